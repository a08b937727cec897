/*
 * Returns its stored ConstraintLayout field as the root view that the ViewBinding interface
 * requires, and exposes no child views.
 */
package com.zenretro.fans.databinding;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

public final class FragmentFeedback2Binding implements ViewBinding {
  @NonNull
  private ConstraintLayout rootView;

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }
}
