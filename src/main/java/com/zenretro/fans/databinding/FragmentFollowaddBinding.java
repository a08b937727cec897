/*
 * Wraps the view tree inflated from the fragment_followadd layout and hands out its named child
 * views as typed public fields. A caller either calls inflate, which inflates the layout and then
 * binds it, or calls bind on a tree it already has. bind looks up every required child by id, in a
 * fixed order, and stops at the first one that is absent. Instances are immutable: every reference
 * is set once in the private constructor and never changes.
 */
package com.zenretro.fans.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.zenretro.fans.R;
import com.xuexiang.xui.widget.textview.supertextview.SuperButton;
import com.xuexiang.xui.widget.textview.supertextview.SuperTextView;

public final class FragmentFollowaddBinding implements ViewBinding {
  /**
   * Kept private and exposed only through getRoot, which is the single accessor the ViewBinding
   * interface requires.
   */
  @NonNull
  private final LinearLayout rootLayout;

  @NonNull
  public final TextView content;

  /**
   * The two EditText fields take user input, while the other text fields are read-only TextView or
   * SuperTextView widgets.
   */
  @NonNull
  public final EditText bonusAmount;

  @NonNull
  public final EditText fansTotal;

  @NonNull
  public final ImageView argeeIcon;

  @NonNull
  public final ImageView fansTipsIcon;

  @NonNull
  public final ImageView plusPriceIcon;

  @NonNull
  public final ImageView plusTotalIcon;

  @NonNull
  public final ImageView priceTipsIcon;

  @NonNull
  public final ImageView subPriceIcon;

  @NonNull
  public final ImageView subTotalIcon;

  @NonNull
  public final LinearLayout argeeLayout;

  @NonNull
  public final LinearLayout bottomLayout;

  @NonNull
  public final LinearLayout helpVideoLayout;

  /**
   * Declared as the XUI SuperTextView, so the layout element for this id must be that widget or a
   * subclass, or the typed lookup in bind fails with a ClassCastException.
   */
  @NonNull
  public final SuperTextView dyUser;

  @NonNull
  public final SuperTextView endTime;

  @NonNull
  public final TextView fansCustom;

  @NonNull
  public final SuperTextView followTitle;

  @NonNull
  public final TextView ft0;

  @NonNull
  public final TextView ft100;

  @NonNull
  public final TextView payTotal;

  @NonNull
  public final TextView serviceRate;

  @NonNull
  public final TextView serviceTips;

  @NonNull
  public final TextView video0;

  @NonNull
  public final TextView video3;

  @NonNull
  public final TextView videoCustom;

  @NonNull
  public final SuperButton vipPay;

  private FragmentFollowaddBinding(@NonNull LinearLayout rootLayout, @NonNull TextView content,
      @NonNull EditText bonusAmount, @NonNull EditText fansTotal, @NonNull ImageView argeeIcon,
      @NonNull ImageView fansTipsIcon, @NonNull ImageView plusPriceIcon,
      @NonNull ImageView plusTotalIcon, @NonNull ImageView priceTipsIcon,
      @NonNull ImageView subPriceIcon, @NonNull ImageView subTotalIcon,
      @NonNull LinearLayout argeeLayout, @NonNull LinearLayout bottomLayout,
      @NonNull LinearLayout helpVideoLayout, @NonNull SuperTextView dyUser,
      @NonNull SuperTextView endTime, @NonNull TextView fansCustom,
      @NonNull SuperTextView followTitle, @NonNull TextView ft0, @NonNull TextView ft100,
      @NonNull TextView payTotal, @NonNull TextView serviceRate, @NonNull TextView serviceTips,
      @NonNull TextView video0, @NonNull TextView video3, @NonNull TextView videoCustom,
      @NonNull SuperButton vipPay) {
    this.rootLayout = rootLayout;
    this.content = content;
    this.bonusAmount = bonusAmount;
    this.fansTotal = fansTotal;
    this.argeeIcon = argeeIcon;
    this.fansTipsIcon = fansTipsIcon;
    this.plusPriceIcon = plusPriceIcon;
    this.plusTotalIcon = plusTotalIcon;
    this.priceTipsIcon = priceTipsIcon;
    this.subPriceIcon = subPriceIcon;
    this.subTotalIcon = subTotalIcon;
    this.argeeLayout = argeeLayout;
    this.bottomLayout = bottomLayout;
    this.helpVideoLayout = helpVideoLayout;
    this.dyUser = dyUser;
    this.endTime = endTime;
    this.fansCustom = fansCustom;
    this.followTitle = followTitle;
    this.ft0 = ft0;
    this.ft100 = ft100;
    this.payTotal = payTotal;
    this.serviceRate = serviceRate;
    this.serviceTips = serviceTips;
    this.video0 = video0;
    this.video3 = video3;
    this.videoCustom = videoCustom;
    this.vipPay = vipPay;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootLayout;
  }

  /**
   * Inflates the layout and binds it in one step, so the caller gets either a fully populated
   * binding or an exception.
   */
  @NonNull
  public static FragmentFollowaddBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent while attachToRoot is false lets the inflater build the root's layout params
    // from the parent without adding it yet.
    View root = inflater.inflate(R.layout.fragment_followadd, parent, false);
    if (attachToParent) {
      // Attaching happens manually and only on request, which makes parent a required argument
      // whenever attachToParent is true, since calling addView on null throws a
      // NullPointerException.
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Binds an already inflated tree. rootView.findViewById searches rootView and its descendants,
   * so each id only has to occur somewhere in the tree.
   */
  @NonNull
  public static FragmentFollowaddBinding bind(@NonNull View rootView) {
    // Each lookup records its id first, so a missing view can be named in the exception.
    int id;
    // A break leaves this block and skips the return, so control reaches the exception code with
    // id still holding the lookup that failed.
    missingId: {
      // The order of lookups decides which id is reported. If et_fansTotal and vip_pay are both
      // missing, content and et_bonusAmount succeed, id becomes R.id.et_fansTotal, the block
      // breaks there, and vip_pay is never checked.
      id = R.id.content;
      TextView content = rootView.findViewById(id);
      if (content == null) {
        break missingId;
      }

      id = R.id.et_bonusAmount;
      EditText bonusAmount = rootView.findViewById(id);
      if (bonusAmount == null) {
        break missingId;
      }

      id = R.id.et_fansTotal;
      EditText fansTotal = rootView.findViewById(id);
      if (fansTotal == null) {
        break missingId;
      }

      id = R.id.iv_argee;
      ImageView argeeIcon = rootView.findViewById(id);
      if (argeeIcon == null) {
        break missingId;
      }

      id = R.id.iv_fansTips;
      ImageView fansTipsIcon = rootView.findViewById(id);
      if (fansTipsIcon == null) {
        break missingId;
      }

      id = R.id.iv_plusPrice;
      ImageView plusPriceIcon = rootView.findViewById(id);
      if (plusPriceIcon == null) {
        break missingId;
      }

      id = R.id.iv_plusTotal;
      ImageView plusTotalIcon = rootView.findViewById(id);
      if (plusTotalIcon == null) {
        break missingId;
      }

      id = R.id.iv_priceTips;
      ImageView priceTipsIcon = rootView.findViewById(id);
      if (priceTipsIcon == null) {
        break missingId;
      }

      id = R.id.iv_subPrice;
      ImageView subPriceIcon = rootView.findViewById(id);
      if (subPriceIcon == null) {
        break missingId;
      }

      id = R.id.iv_subTotal;
      ImageView subTotalIcon = rootView.findViewById(id);
      if (subTotalIcon == null) {
        break missingId;
      }

      id = R.id.ll_argee;
      LinearLayout argeeLayout = rootView.findViewById(id);
      if (argeeLayout == null) {
        break missingId;
      }

      id = R.id.ll_bottom;
      LinearLayout bottomLayout = rootView.findViewById(id);
      if (bottomLayout == null) {
        break missingId;
      }

      id = R.id.ll_helpVideo;
      LinearLayout helpVideoLayout = rootView.findViewById(id);
      if (helpVideoLayout == null) {
        break missingId;
      }

      id = R.id.tv_dyUser;
      SuperTextView dyUser = rootView.findViewById(id);
      if (dyUser == null) {
        break missingId;
      }

      id = R.id.tv_endTime;
      SuperTextView endTime = rootView.findViewById(id);
      if (endTime == null) {
        break missingId;
      }

      id = R.id.tv_fansCustom;
      TextView fansCustom = rootView.findViewById(id);
      if (fansCustom == null) {
        break missingId;
      }

      id = R.id.tv_followTitle;
      SuperTextView followTitle = rootView.findViewById(id);
      if (followTitle == null) {
        break missingId;
      }

      id = R.id.tv_ft0;
      TextView ft0 = rootView.findViewById(id);
      if (ft0 == null) {
        break missingId;
      }

      id = R.id.tv_ft100;
      TextView ft100 = rootView.findViewById(id);
      if (ft100 == null) {
        break missingId;
      }

      id = R.id.tv_payTotal;
      TextView payTotal = rootView.findViewById(id);
      if (payTotal == null) {
        break missingId;
      }

      id = R.id.tv_serviceRate;
      TextView serviceRate = rootView.findViewById(id);
      if (serviceRate == null) {
        break missingId;
      }

      id = R.id.tv_serviceTips;
      TextView serviceTips = rootView.findViewById(id);
      if (serviceTips == null) {
        break missingId;
      }

      id = R.id.tv_video0;
      TextView video0 = rootView.findViewById(id);
      if (video0 == null) {
        break missingId;
      }

      id = R.id.tv_video3;
      TextView video3 = rootView.findViewById(id);
      if (video3 == null) {
        break missingId;
      }

      id = R.id.tv_videoCustom;
      TextView videoCustom = rootView.findViewById(id);
      if (videoCustom == null) {
        break missingId;
      }

      id = R.id.vip_pay;
      SuperButton vipPay = rootView.findViewById(id);
      if (vipPay == null) {
        break missingId;
      }

      // The root itself is cast rather than looked up, so a layout whose top element is not a
      // LinearLayout fails here with a ClassCastException, but only after every child lookup has
      // succeeded.
      return new FragmentFollowaddBinding((LinearLayout) rootView, content, bonusAmount, fansTotal,
          argeeIcon, fansTipsIcon, plusPriceIcon, plusTotalIcon, priceTipsIcon, subPriceIcon,
          subTotalIcon, argeeLayout, bottomLayout, helpVideoLayout, dyUser, endTime, fansCustom,
          followTitle, ft0, ft100, payTotal, serviceRate, serviceTips, video0, video3, videoCustom,
          vipPay);
    }
    // getResourceName turns the numeric id into its full package:type/entry resource name, so the
    // message names the view rather than a bare integer.
    String missingId = rootView.getResources().getResourceName(id);
    // The failure is thrown rather than returned as null, so it surfaces immediately inside
    // inflate or bind.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
