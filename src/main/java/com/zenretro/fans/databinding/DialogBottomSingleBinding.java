/*
 * Meets the ViewBinding contract for a ConstraintLayout root; getRoot returns whatever value the
 * private rootView field currently holds.
 */
package com.zenretro.fans.databinding;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

public final class DialogBottomSingleBinding implements ViewBinding {
  @NonNull
  private ConstraintLayout rootView;

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

}
