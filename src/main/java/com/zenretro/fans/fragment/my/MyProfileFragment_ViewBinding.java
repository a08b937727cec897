/*
 * Connects the profile page's phone, invite-code and Douyin rows to the fragment's click handler.
 * Each row is found by id and gets a debouncing listener that passes the tapped view to
 * onViewCliked, where the view id chooses the action. The three views are kept so unbind can
 * remove their listeners.
 */
package com.zenretro.fans.fragment.my;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.zenretro.fans.R;

public class MyProfileFragment_ViewBinding implements Unbinder {
  private MyProfileFragment target;

  private View phoneView;

  private View inviteCodeView;

  private View douyinView;

  @UiThread
  public MyProfileFragment_ViewBinding(final MyProfileFragment fragment, View source) {
    this.target = fragment;

    View view;
    // If the layout has no view with this id, findRequiredView fails with the given description
    // instead of returning null.
    view = Utils.findRequiredView(source, R.id.pro_phone, "method 'onViewCliked'");
    phoneView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        fragment.onViewCliked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.pro_ivniteCode, "method 'onViewCliked'");
    inviteCodeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        fragment.onViewCliked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.pro_douyin, "method 'onViewCliked'");
    douyinView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        fragment.onViewCliked(v);
      }
    });
  }

  /**
   * Guarded against a second call by the null check on target. It detaches all three listeners so
   * that none of them keeps the fragment reachable.
   */
  @Override
  @CallSuper
  public void unbind() {
    if (this.target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    this.phoneView.setOnClickListener(null);
    this.phoneView = null;
    this.inviteCodeView.setOnClickListener(null);
    this.inviteCodeView = null;
    this.douyinView.setOnClickListener(null);
    this.douyinView = null;
  }
}
