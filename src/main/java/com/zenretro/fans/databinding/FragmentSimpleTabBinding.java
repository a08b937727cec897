/*
 * Holds the LinearLayout root of a tab layout and returns it from getRoot, the one method
 * ViewBinding requires.
 */
package com.zenretro.fans.databinding;

import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

public final class FragmentSimpleTabBinding implements ViewBinding {
  @NonNull
  private LinearLayout rootView;

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }
}
