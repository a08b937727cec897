/*
 * Meets the ViewBinding contract for a RoundRelativeLayout root from the project's widget package;
 * getRoot returns the private rootView field.
 */
package com.zenretro.fans.databinding;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

import com.zenretro.fans.widget.RoundRelativeLayout;

public final class FloatAppHorizontallyBinding implements ViewBinding {
  @NonNull
  private RoundRelativeLayout rootView;

  @Override
  @NonNull
  public RoundRelativeLayout getRoot() {
    return rootView;
  }

}
