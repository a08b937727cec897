/*
 * Wires the logout page's two clickable views to the fragment. It looks each view up by id and
 * attaches a debouncing click listener that forwards the tapped view to onViewCliked, where the id
 * picks the action. The binder keeps the views so that unbind can detach the listeners.
 */
package com.zenretro.fans.fragment.my;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.zenretro.fans.R;

public class MyLogoutFragment_ViewBinding implements Unbinder {
  private MyLogoutFragment target;

  private View sbLogoutView;

  private View llAgreeView;

  @UiThread
  public MyLogoutFragment_ViewBinding(final MyLogoutFragment fragment, View source) {
    this.target = fragment;

    View view;
    // findRequiredView fails with the given description if the layout lacks this id.
    view = Utils.findRequiredView(source, R.id.sb_logout, "method 'onViewCliked'");
    sbLogoutView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        fragment.onViewCliked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_argee, "method 'onViewCliked'");
    llAgreeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        fragment.onViewCliked(v);
      }
    });
  }

  /**
   * Can run only once. A second call throws because target is already null. Clearing the listeners
   * releases their hold on the fragment.
   */
  @Override
  @CallSuper
  public void unbind() {
    if (this.target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    this.sbLogoutView.setOnClickListener(null);
    this.sbLogoutView = null;
    this.llAgreeView.setOnClickListener(null);
    this.llAgreeView = null;
  }
}
