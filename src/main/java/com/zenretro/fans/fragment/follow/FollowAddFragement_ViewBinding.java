/*
 * Wires the clickable controls of a FollowAddFragement layout to that fragment. The constructor
 * looks up eighteen views by id inside the given root view and keeps each one in a field. It gives
 * each view a debouncing click listener that forwards to the single fragment method onViewCliked,
 * so the fragment can tell the controls apart only by the View it receives. The binding holds the
 * fragment and those views until unbind detaches every listener and drops every reference. Build
 * it on the UI thread, and call unbind at most once.
 */
package com.zenretro.fans.fragment.follow;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.zenretro.fans.R;

public class FollowAddFragement_ViewBinding implements Unbinder {
  /**
   * This field only records whether unbind has run. The listeners capture the constructor
   * parameter, not this field, so clearing it alone would not stop clicks from reaching the
   * fragment.
   */
  private FollowAddFragement target;

  /**
   * Each view field exists so that unbind can reach the same view again to remove its listener.
   * These fields are non-null from construction until unbind.
   */
  private View viewVipPay;

  private View viewLlArgee;

  private View viewLlHelpVideo;

  private View viewIvPlusPrice;

  private View viewIvSubPrice;

  private View viewIvPlusTotal;

  private View viewIvSubTotal;

  private View viewTvFansCustom;

  private View viewTvVideoCustom;

  private View viewTvFt0;

  private View viewTvFt100;

  private View viewTvVideo0;

  private View viewTvVideo3;

  private View viewTvFollowTitle;

  private View viewTvEndTime;

  private View viewIvPriceTips;

  private View viewIvFansTips;

  private View viewTvDyUser;

  /**
   * source must be the inflated root that contains every id used below. If an id is absent,
   * findRequiredView throws an exception whose message includes the text "method 'onViewCliked'",
   * so removing a control from the layout while keeping its binding breaks construction.
   */
  @UiThread
  public FollowAddFragement_ViewBinding(final FollowAddFragement target, View source) {
    this.target = target;

    // This one local is reused for every lookup, and each result is stored in its own field before
    // the next lookup overwrites it.
    View view;
    view = Utils.findRequiredView(source, R.id.vip_pay, "method 'onViewCliked'");
    viewVipPay = view;
    // Butter Knife's debouncing listener suppresses rapid repeat clicks, so a quick double tap
    // does not call the fragment twice in a row.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        // Every listener below makes this same call. For example, a tap on iv_plusPrice arrives
        // with v set to that view, and the fragment must branch on v's id to know which control
        // was pressed.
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
    view = Utils.findRequiredView(source, R.id.iv_plusPrice, "method 'onViewCliked'");
    viewIvPlusPrice = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewCliked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_subPrice, "method 'onViewCliked'");
    viewIvSubPrice = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewCliked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_plusTotal, "method 'onViewCliked'");
    viewIvPlusTotal = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewCliked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_subTotal, "method 'onViewCliked'");
    viewIvSubTotal = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewCliked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_fansCustom, "method 'onViewCliked'");
    viewTvFansCustom = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewCliked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_videoCustom, "method 'onViewCliked'");
    viewTvVideoCustom = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewCliked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_ft0, "method 'onViewCliked'");
    viewTvFt0 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewCliked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_ft100, "method 'onViewCliked'");
    viewTvFt100 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewCliked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_video0, "method 'onViewCliked'");
    viewTvVideo0 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewCliked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_video3, "method 'onViewCliked'");
    viewTvVideo3 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewCliked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_followTitle, "method 'onViewCliked'");
    viewTvFollowTitle = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewCliked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_endTime, "method 'onViewCliked'");
    viewTvEndTime = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewCliked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_priceTips, "method 'onViewCliked'");
    viewIvPriceTips = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewCliked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_fansTips, "method 'onViewCliked'");
    viewIvFansTips = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewCliked(v);
      }
    });
    // This is the last of the eighteen bindings. A new clickable control needs a matching field, a
    // block here and a matching pair of lines in unbind, or its listener will outlive the binding.
    view = Utils.findRequiredView(source, R.id.tv_dyUser, "method 'onViewCliked'");
    viewTvDyUser = view;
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
    // A null target means unbind has already run, so a second call fails fast instead of calling
    // methods on view fields that are null by then.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The listeners still reach the fragment through the captured parameter until they are removed
    // below.
    target = null;

    // Removing the listener is what releases the fragment, because each anonymous listener
    // captured it. Nulling the field afterwards drops the binding's hold on the view.
    viewVipPay.setOnClickListener(null);
    viewVipPay = null;
    viewLlArgee.setOnClickListener(null);
    viewLlArgee = null;
    viewLlHelpVideo.setOnClickListener(null);
    viewLlHelpVideo = null;
    viewIvPlusPrice.setOnClickListener(null);
    viewIvPlusPrice = null;
    viewIvSubPrice.setOnClickListener(null);
    viewIvSubPrice = null;
    viewIvPlusTotal.setOnClickListener(null);
    viewIvPlusTotal = null;
    viewIvSubTotal.setOnClickListener(null);
    viewIvSubTotal = null;
    viewTvFansCustom.setOnClickListener(null);
    viewTvFansCustom = null;
    viewTvVideoCustom.setOnClickListener(null);
    viewTvVideoCustom = null;
    viewTvFt0.setOnClickListener(null);
    viewTvFt0 = null;
    viewTvFt100.setOnClickListener(null);
    viewTvFt100 = null;
    viewTvVideo0.setOnClickListener(null);
    viewTvVideo0 = null;
    viewTvVideo3.setOnClickListener(null);
    viewTvVideo3 = null;
    viewTvFollowTitle.setOnClickListener(null);
    viewTvFollowTitle = null;
    viewTvEndTime.setOnClickListener(null);
    viewTvEndTime = null;
    viewIvPriceTips.setOnClickListener(null);
    viewIvPriceTips = null;
    viewIvFansTips.setOnClickListener(null);
    viewIvFansTips = null;
    viewTvDyUser.setOnClickListener(null);
    viewTvDyUser = null;
  }
}
