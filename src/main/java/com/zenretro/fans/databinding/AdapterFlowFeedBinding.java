/*
 * Implements ViewBinding around an XUIFrameLayout root from the XUI library; getRoot just returns
 * what rootView currently holds.
 */
package com.zenretro.fans.databinding;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

import com.xuexiang.xui.widget.layout.XUIFrameLayout;

public final class AdapterFlowFeedBinding implements ViewBinding {
  @NonNull
  private XUIFrameLayout rootView;

  @Override
  @NonNull
  public XUIFrameLayout getRoot() {
    return rootView;
  }

}
