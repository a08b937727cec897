/*
 * Implements ViewBinding with an XUIAlphaLinearLayout root from the XUI library; getRoot hands
 * back whatever the rootView field holds.
 */
package com.zenretro.fans.databinding;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

import com.xuexiang.xui.widget.alpha.XUIAlphaLinearLayout;

public final class AdapterVipPayGoodsItemBinding implements ViewBinding {
  @NonNull
  private XUIAlphaLinearLayout rootView;

  @Override
  @NonNull
  public XUIAlphaLinearLayout getRoot() {
    return rootView;
  }

}
