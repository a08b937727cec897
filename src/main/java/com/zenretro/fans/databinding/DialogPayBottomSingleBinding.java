/*
 * Implements ViewBinding around a LinearLayout root; getRoot returns whatever value the private
 * rootView field currently holds.
 */
package com.zenretro.fans.databinding;

import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

public final class DialogPayBottomSingleBinding implements ViewBinding {
  @NonNull
  private LinearLayout rootView;

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

}
