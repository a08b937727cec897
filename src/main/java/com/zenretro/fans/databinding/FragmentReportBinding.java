/*
 * getRoot returns the binding's ConstraintLayout root, narrowing ViewBinding's View return type;
 * no child views are bound here.
 */
package com.zenretro.fans.databinding;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

public final class FragmentReportBinding implements ViewBinding {

  @NonNull
  private ConstraintLayout rootView;

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }
}
