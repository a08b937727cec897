/*
 * Wires four views of the withdrawal layout to MyWithDrawFragment.onViewCliked: the account row,
 * the clear icon, the fill-total text and the submit button. These are the ids that method
 * switches on. The constructor finds each view by id, stores it, and gives it a debouncing
 * listener that passes the clicked view on. unbind may run once and clears every listener and
 * field.
 */
package com.zenretro.fans.fragment.my;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.zenretro.fans.R;

public class MyWithDrawFragment_ViewBinding implements Unbinder {
  private MyWithDrawFragment target;

  private View stAccount;

  private View ivClear;

  private View tvSetTotal;

  private View sbCash;

  @UiThread
  public MyWithDrawFragment_ViewBinding(final MyWithDrawFragment fragment, View source) {
    this.target = fragment;

    View view;
    // A missing id throws during construction, with onViewCliked named in the message.
    view = Utils.findRequiredView(source, R.id.st_account, "method 'onViewCliked'");
    stAccount = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        fragment.onViewCliked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_clear, "method 'onViewCliked'");
    ivClear = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        fragment.onViewCliked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_setTotal, "method 'onViewCliked'");
    tvSetTotal = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        fragment.onViewCliked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.sb_cash, "method 'onViewCliked'");
    sbCash = view;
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
    // Nulling target first makes any later unbind throw. Clearing the listeners then releases the
    // fragment they captured.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    target = null;

    stAccount.setOnClickListener(null);
    stAccount = null;
    ivClear.setOnClickListener(null);
    ivClear = null;
    tvSetTotal.setOnClickListener(null);
    tvSetTotal = null;
    sbCash.setOnClickListener(null);
    sbCash = null;
  }
}
