/*
 * Meets the ViewBinding contract for a FrameLayout root; getRoot returns whatever the private
 * rootView field holds.
 */
package com.zenretro.fans.databinding;

import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

public final class ActivityAgentWebBinding implements ViewBinding {
  @NonNull
  private FrameLayout rootView;

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

}
