/*
 * Connects six clickable views of a FollowDetailFragement layout to the fragment's onViewCliked
 * method. Like FollowAddFragement_ViewBinding, it looks up each id in source, stores the view and
 * attaches a debouncing listener. The ids vip_pay, ll_argee, ll_helpVideo and tv_dyUser also
 * appear in that binding, so both layouts must define them. unbind removes the six listeners and
 * references and may run only once.
 */
package com.zenretro.fans.fragment.follow;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.zenretro.fans.R;

public class FollowDetailFragement_ViewBinding implements Unbinder {
  private FollowDetailFragement target;

  private View viewVipPay;

  private View viewLlArgee;

  private View viewLlHelpVideo;

  private View viewTvDyUser;

  private View viewLlMore;

  private View viewTvMore;

  /**
   * Each findRequiredView call throws if its id is missing from source, so the layout passed in
   * must contain all six ids, including both ll_more and tv_more.
   */
  @UiThread
  public FollowDetailFragement_ViewBinding(final FollowDetailFragement target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.vip_pay, "method 'onViewCliked'");
    viewVipPay = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewCliked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_argee, "method 'onViewCliked'");
    viewLlArgee = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewCliked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_helpVideo, "method 'onViewCliked'");
    viewLlHelpVideo = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewCliked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_dyUser, "method 'onViewCliked'");
    viewTvDyUser = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewCliked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_more, "method 'onViewCliked'");
    viewLlMore = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        // ll_more and tv_more both reach the same handler, so a tap on either arrives here, and
        // only v's id separates them.
        target.onViewCliked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_more, "method 'onViewCliked'");
    viewTvMore = view;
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
    // A second unbind finds target null and throws, instead of touching view fields that have
    // already been cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    target = null;

    viewVipPay.setOnClickListener(null);
    viewVipPay = null;
    viewLlArgee.setOnClickListener(null);
    viewLlArgee = null;
    viewLlHelpVideo.setOnClickListener(null);
    viewLlHelpVideo = null;
    viewTvDyUser.setOnClickListener(null);
    viewTvDyUser = null;
    viewLlMore.setOnClickListener(null);
    viewLlMore = null;
    viewTvMore.setOnClickListener(null);
    viewTvMore = null;
  }
}
