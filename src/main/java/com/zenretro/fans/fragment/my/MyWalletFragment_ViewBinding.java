/*
 * Connects eleven views of the wallet fragment's layout to the fragment's onViewCliked method, and
 * disconnects them later. The constructor looks up each view by id in source and stores it in a
 * field. It then gives the view a debouncing click listener that forwards the clicked view to
 * onViewCliked. unbind may run only once, and it clears every listener and field. The listeners
 * hold the fragment passed to the constructor, not the target field, so the views keep a reference
 * to the fragment until unbind removes the listeners.
 */
package com.zenretro.fans.fragment.my;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.zenretro.fans.R;

public class MyWalletFragment_ViewBinding implements Unbinder {
  /**
   * Non-null from construction until the first unbind, which is how a second unbind is detected.
   */
  private MyWalletFragment target;

  /**
   * Each bound view is kept in a private field only so unbind can reach it again to remove its
   * listener.
   */
  private View vipPay;

  private View btnAlipay;

  private View btnWeixin;

  private View tvAlipay;

  private View tvWeixin;

  private View payCoinQuantity;

  private View llArgee;

  private View tvCash;

  private View tvCashArrow;

  private View tvAccount;

  private View tvFlow;

  @UiThread
  public MyWalletFragment_ViewBinding(final MyWalletFragment fragment, View source) {
    this.target = fragment;

    View view;
    // findRequiredView throws if the layout lacks the id, naming onViewCliked in the message. A
    // layout that drops any of these ids therefore fails at construction instead of leaving a view
    // unwired.
    view = Utils.findRequiredView(source, R.id.vip_pay, "method 'onViewCliked'");
    vipPay = view;
    // DebouncingOnClickListener drops a click that arrives before its previous click has been
    // released on the main thread, and passes the others to doClick. All eleven listeners call the
    // same method, so onViewCliked has to tell the views apart by id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        fragment.onViewCliked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_alipay, "method 'onViewCliked'");
    btnAlipay = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        fragment.onViewCliked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_weixin, "method 'onViewCliked'");
    btnWeixin = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        fragment.onViewCliked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_alipay, "method 'onViewCliked'");
    tvAlipay = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        fragment.onViewCliked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_weixin, "method 'onViewCliked'");
    tvWeixin = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        fragment.onViewCliked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.pay_coin_quantiy, "method 'onViewCliked'");
    payCoinQuantity = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        fragment.onViewCliked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_argee, "method 'onViewCliked'");
    llArgee = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        fragment.onViewCliked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_cash, "method 'onViewCliked'");
    tvCash = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        fragment.onViewCliked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_cashArrow, "method 'onViewCliked'");
    tvCashArrow = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        fragment.onViewCliked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_account, "method 'onViewCliked'");
    tvAccount = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        fragment.onViewCliked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_flow, "method 'onViewCliked'");
    tvFlow = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        fragment.onViewCliked(v);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    // The check comes before any clearing, so a second call throws at once instead of reaching
    // view fields that are already null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    target = null;

    // Removing each listener matters because the anonymous listeners capture the fragment. Nulling
    // the field alone would leave the view still holding it.
    vipPay.setOnClickListener(null);
    vipPay = null;
    btnAlipay.setOnClickListener(null);
    btnAlipay = null;
    btnWeixin.setOnClickListener(null);
    btnWeixin = null;
    tvAlipay.setOnClickListener(null);
    tvAlipay = null;
    tvWeixin.setOnClickListener(null);
    tvWeixin = null;
    payCoinQuantity.setOnClickListener(null);
    payCoinQuantity = null;
    llArgee.setOnClickListener(null);
    llArgee = null;
    tvCash.setOnClickListener(null);
    tvCash = null;
    tvCashArrow.setOnClickListener(null);
    tvCashArrow = null;
    tvAccount.setOnClickListener(null);
    tvAccount = null;
    tvFlow.setOnClickListener(null);
    tvFlow = null;
  }
}
