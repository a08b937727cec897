/*
 * Connects three views in a fragment's root view to the fragment's onViewCliked handler and later
 * disconnects them. The constructor looks each view up by id, keeps a reference to it, and gives
 * it a DebouncingOnClickListener that passes the clicked view to target.onViewCliked. unbind
 * clears the fragment reference first, then removes each listener and drops each view reference. A
 * second unbind finds fragment already null and throws.
 */
package com.zenretro.fans.fragment.my;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.zenretro.fans.R;

public class MyVipCenterFragment_ViewBinding implements Unbinder {
  private MyVipCenterFragment fragment;

  private View payWeXin;

  private View payAliPay;

  private View payBtn;

  @UiThread
  public MyVipCenterFragment_ViewBinding(final MyVipCenterFragment target, View source) {
    this.fragment = target;

    View view;
    // findRequiredView fails when the id is absent from source, and the quoted text names the
    // bound method in that error. All three views share the same handler, so onViewCliked tells
    // them apart by the view it is passed.
    view = Utils.findRequiredView(source, R.id.vip_payWeXin, "method 'onViewCliked'");
    payWeXin = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewCliked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.vip_payAliPay, "method 'onViewCliked'");
    payAliPay = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewCliked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_payBtn, "method 'onViewCliked'");
    payBtn = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewCliked(v);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    // The null fragment marks a binding that has already been released, so unbind can run only
    // once per constructed binding.
    if (this.fragment == null) {
      throw new IllegalStateException("Bindings already cleared.");
    }
    this.fragment = null;

    this.payWeXin.setOnClickListener(null);
    this.payWeXin = null;
    this.payAliPay.setOnClickListener(null);
    this.payAliPay = null;
    this.payBtn.setOnClickListener(null);
    this.payBtn = null;
  }
}
