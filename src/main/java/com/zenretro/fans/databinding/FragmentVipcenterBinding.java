/*
 * Binds R.layout.fragment_vipcenter into seventeen final fields: two RecyclerViews, two
 * ImageViews, a RadiusImageView, several TextViews and several LinearLayout containers. inflate
 * creates the tree and passes its root to bind. bind resolves sixteen ids in order and throws
 * naming the first one absent. llTop is not looked up: bind assigns the root to it, so rootView
 * and llTop refer to the same LinearLayout, and getRoot returns that object.
 */
package com.zenretro.fans.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.zenretro.fans.R;
import com.xuexiang.xui.widget.imageview.RadiusImageView;

public final class FragmentVipcenterBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView content;

  @NonNull
  public final LinearLayout llArgee;

  /**
   * The same object as rootView, because bind assigns the root here instead of searching for an
   * id; it can therefore never be the view reported as missing.
   */
  @NonNull
  public final LinearLayout llTop;

  @NonNull
  public final LinearLayout llPayBtn;

  @NonNull
  public final ImageView payAliBtn;

  @NonNull
  public final ImageView payWxBtn;

  @NonNull
  public final RecyclerView vipEquity;

  @NonNull
  public final RecyclerView vipGoods;

  @NonNull
  public final TextView vipMark;

  @NonNull
  public final LinearLayout vipPayAliPay;

  @NonNull
  public final TextView vipPayBtn;

  @NonNull
  public final LinearLayout vipPayWeXin;

  @NonNull
  public final TextView vipQuantity;

  @NonNull
  public final TextView vipTitle;

  @NonNull
  public final RadiusImageView vipUserAvatar;

  @NonNull
  public final LinearLayout vipUserInfo;

  @NonNull
  public final TextView vipUserName;

  /**
   * Arguments are matched by position to the call at the end of bind. Many share a type (seven
   * TextView, six LinearLayout), so swapping two still compiles but silently binds the wrong
   * views.
   */
  private FragmentVipcenterBinding(@NonNull LinearLayout rootView, @NonNull TextView content,
      @NonNull LinearLayout llArgee, @NonNull LinearLayout llTop, @NonNull LinearLayout llPayBtn,
      @NonNull ImageView payAliBtn, @NonNull ImageView payWxBtn, @NonNull RecyclerView vipEquity,
      @NonNull RecyclerView vipGoods, @NonNull TextView vipMark,
      @NonNull LinearLayout vipPayAliPay, @NonNull TextView vipPayBtn,
      @NonNull LinearLayout vipPayWeXin, @NonNull TextView vipQuantity, @NonNull TextView vipTitle,
      @NonNull RadiusImageView vipUserAvatar, @NonNull LinearLayout vipUserInfo,
      @NonNull TextView vipUserName) {
    this.rootView = rootView;
    this.content = content;
    this.llArgee = llArgee;
    this.llTop = llTop;
    this.llPayBtn = llPayBtn;
    this.payAliBtn = payAliBtn;
    this.payWxBtn = payWxBtn;
    this.vipEquity = vipEquity;
    this.vipGoods = vipGoods;
    this.vipMark = vipMark;
    this.vipPayAliPay = vipPayAliPay;
    this.vipPayBtn = vipPayBtn;
    this.vipPayWeXin = vipPayWeXin;
    this.vipQuantity = vipQuantity;
    this.vipTitle = vipTitle;
    this.vipUserAvatar = vipUserAvatar;
    this.vipUserInfo = vipUserInfo;
    this.vipUserName = vipUserName;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentVipcenterBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated detached so that the parent supplies layout params while bind receives the layout's
    // own root rather than the parent.
    View root = inflater.inflate(R.layout.fragment_vipcenter, parent, false);
    if (attachToParent) {
      // With attachToParent true, parent must be non-null, or this line throws
      // NullPointerException.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentVipcenterBinding bind(@NonNull View rootView) {
    // Leaves the block with id set to the first view that is missing.
    int id;
    // The first failing lookup wins: if content is absent, the exception names content even when
    // later ids are also missing.
    missingId: {
      id = R.id.content;
      TextView content = rootView.findViewById(id);
      if (content == null) {
        break missingId;
      }

      id = R.id.ll_argee;
      LinearLayout llArgee = rootView.findViewById(id);
      if (llArgee == null) {
        break missingId;
      }

      // This cast runs after the content and ll_argee lookups. A root that is not a LinearLayout
      // therefore fails here with ClassCastException, but only once those two lookups have
      // succeeded; if either is absent, the missing-view NullPointerException comes first.
      LinearLayout llTop = (LinearLayout) rootView;

      id = R.id.ll_payBtn;
      LinearLayout llPayBtn = rootView.findViewById(id);
      if (llPayBtn == null) {
        break missingId;
      }

      id = R.id.pay_aliBtn;
      ImageView payAliBtn = rootView.findViewById(id);
      if (payAliBtn == null) {
        break missingId;
      }

      id = R.id.pay_wxBtn;
      ImageView payWxBtn = rootView.findViewById(id);
      if (payWxBtn == null) {
        break missingId;
      }

      id = R.id.vip_Equity;
      // Both lists must be RecyclerViews; a different view type at either id throws
      // ClassCastException here rather than the missing-view exception.
      RecyclerView vipEquity = rootView.findViewById(id);
      if (vipEquity == null) {
        break missingId;
      }

      id = R.id.vip_goods;
      RecyclerView vipGoods = rootView.findViewById(id);
      if (vipGoods == null) {
        break missingId;
      }

      id = R.id.vip_mark;
      TextView vipMark = rootView.findViewById(id);
      if (vipMark == null) {
        break missingId;
      }

      id = R.id.vip_payAliPay;
      LinearLayout vipPayAliPay = rootView.findViewById(id);
      if (vipPayAliPay == null) {
        break missingId;
      }

      id = R.id.vip_payBtn;
      TextView vipPayBtn = rootView.findViewById(id);
      if (vipPayBtn == null) {
        break missingId;
      }

      id = R.id.vip_payWeXin;
      LinearLayout vipPayWeXin = rootView.findViewById(id);
      if (vipPayWeXin == null) {
        break missingId;
      }

      id = R.id.vip_quantity;
      TextView vipQuantity = rootView.findViewById(id);
      if (vipQuantity == null) {
        break missingId;
      }

      id = R.id.vip_title;
      TextView vipTitle = rootView.findViewById(id);
      if (vipTitle == null) {
        break missingId;
      }

      id = R.id.vip_userAvatar;
      // The avatar must be a RadiusImageView; a plain ImageView at this id fails its assignment.
      RadiusImageView vipUserAvatar = rootView.findViewById(id);
      if (vipUserAvatar == null) {
        break missingId;
      }

      id = R.id.vip_UserInfo;
      LinearLayout vipUserInfo = rootView.findViewById(id);
      if (vipUserInfo == null) {
        break missingId;
      }

      id = R.id.vip_userName;
      TextView vipUserName = rootView.findViewById(id);
      if (vipUserName == null) {
        break missingId;
      }

      // llTop and the cast root are passed as two arguments but are the same object, and the cast
      // cannot fail here because the same cast already succeeded when llTop was assigned.
      return new FragmentVipcenterBinding((LinearLayout) rootView, content, llArgee, llTop,
          llPayBtn, payAliBtn, payWxBtn, vipEquity, vipGoods, vipMark, vipPayAliPay, vipPayBtn,
          vipPayWeXin, vipQuantity, vipTitle, vipUserAvatar, vipUserInfo, vipUserName);
    }
    // Converts the int id held when the block was left into its resource name for the exception
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
