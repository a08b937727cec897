/*
 * Connects the clicks of twelve rows in MyFragment's layout to MyFragment.onClick, and removes
 * them again. The constructor finds each view by id in source, keeps it in a field and gives it a
 * DebouncingOnClickListener that forwards the tapped view to the fragment. unbind clears target
 * and then each listener and field. It must follow the constructor and run only once, because a
 * second call throws IllegalStateException.
 */
package com.zenretro.fans.fragment;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.zenretro.fans.R;

public class MyFragment_ViewBinding implements Unbinder {
  /**
   * Stays non-null from construction until unbind; null marks the bindings as cleared.
   */
  private MyFragment target;

  /**
   * Each view field is kept only so unbind can remove the listener it was given.
   */
  private View viewLayoutUserinfo;

  private View viewVipBanner;

  private View viewMyWallet;

  private View viewAbout;

  private View viewSetting;

  private View viewProfile;

  private View viewUserProfile;

  private View viewVipCenter;

  private View viewHelp;

  private View viewService;

  private View viewPublish;

  private View viewHave;

  /**
   * Runs on the main thread, because it sets listeners on views.
   */
  @UiThread
  public MyFragment_ViewBinding(final MyFragment target, View source) {
    this.target = target;

    View view;
    // findRequiredView fails with an exception naming method 'onClick' when source lacks the id,
    // so each bound id must exist in the inflated layout.
    view = Utils.findRequiredView(source, R.id.layout_userinfo, "method 'onClick'");
    viewLayoutUserinfo = view;
    // The debouncing listener ignores further taps until it re-enables itself on the main thread,
    // so a quick double tap opens one page, not two.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        // The listener uses the constructor's captured target parameter, not the field, so nulling
        // the field in unbind does not stop forwarding; removing the listener does.
        target.onClick(v);
      }
    });
    // Each block below repeats the same find, store and listen steps for one more id.
    view = Utils.findRequiredView(source, R.id.ll_vip_banner, "method 'onClick'");
    viewVipBanner = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_my_wallet, "method 'onClick'");
    viewMyWallet = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_about, "method 'onClick'");
    viewAbout = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_setting, "method 'onClick'");
    viewSetting = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_profile, "method 'onClick'");
    viewProfile = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.user_profile, "method 'onClick'");
    viewUserProfile = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_vipCenter, "method 'onClick'");
    viewVipCenter = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_help, "method 'onClick'");
    viewHelp = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_service, "method 'onClick'");
    viewService = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_publish, "method 'onClick'");
    viewPublish = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_have, "method 'onClick'");
    viewHave = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
  }

  /**
   * A subclass that overrides unbind must call this version so these listeners are still removed.
   */
  @Override
  @CallSuper
  public void unbind() {
    // A second unbind finds target already null and throws here before touching the views.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    target = null;

    // Setting the listener to null drops the view's reference to a listener that holds the
    // fragment; then the field is cleared.
    viewLayoutUserinfo.setOnClickListener(null);
    viewLayoutUserinfo = null;
    viewVipBanner.setOnClickListener(null);
    viewVipBanner = null;
    viewMyWallet.setOnClickListener(null);
    viewMyWallet = null;
    viewAbout.setOnClickListener(null);
    viewAbout = null;
    viewSetting.setOnClickListener(null);
    viewSetting = null;
    viewProfile.setOnClickListener(null);
    viewProfile = null;
    viewUserProfile.setOnClickListener(null);
    viewUserProfile = null;
    viewVipCenter.setOnClickListener(null);
    viewVipCenter = null;
    viewHelp.setOnClickListener(null);
    viewHelp = null;
    viewService.setOnClickListener(null);
    viewService = null;
    viewPublish.setOnClickListener(null);
    viewPublish = null;
    viewHave.setOnClickListener(null);
    viewHave = null;
  }
}
