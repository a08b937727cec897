/*
 * Holds typed references to the twenty-three child views of the fragment_my layout plus its
 * ConstraintLayout root. inflate creates the tree from R.layout.fragment_my and delegates to bind.
 * bind looks up every child by id, one after another, and builds the binding only when all are
 * present. The first absent id ends the lookups and is reported by resource name in a
 * NullPointerException. Fields are final and assigned once in the private constructor, so callers
 * read them directly and never repeat the lookups.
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
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.zenretro.fans.R;
import com.xuexiang.xui.widget.imageview.RadiusImageView;

public final class FragmentMyBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView ivVipBanner;

  @NonNull
  public final LinearLayout layoutUserinfo;

  @NonNull
  public final LinearLayout llAbout;

  @NonNull
  public final LinearLayout llHave;

  @NonNull
  public final LinearLayout llHelp;

  @NonNull
  public final LinearLayout llInfo;

  @NonNull
  public final LinearLayout llItem;

  @NonNull
  public final LinearLayout llMyTask;

  @NonNull
  public final LinearLayout llMyWallet;

  @NonNull
  public final LinearLayout llProfile;

  @NonNull
  public final LinearLayout llPublish;

  @NonNull
  public final LinearLayout llService;

  @NonNull
  public final LinearLayout llSetting;

  /**
   * Declared as a ConstraintLayout, so the view with id ll_vip_banner must be one; otherwise bind
   * fails with ClassCastException at its lookup.
   */
  @NonNull
  public final ConstraintLayout llVipBanner;

  @NonNull
  public final LinearLayout llVipCenter;

  @NonNull
  public final TextView tvVipMark;

  /**
   * Typed as the XUI RadiusImageView, so the user_icon element must be that class or a subclass
   * for the lookup's cast to succeed.
   */
  @NonNull
  public final RadiusImageView userIcon;

  @NonNull
  public final TextView userId;

  @NonNull
  public final TextView userName;

  @NonNull
  public final ImageView userProfile;

  /**
   * Typed as plain View, so its lookup accepts any view class and only its presence is checked;
   * the same holds for view2 and view3.
   */
  @NonNull
  public final View view1;

  @NonNull
  public final View view2;

  @NonNull
  public final View view3;

  /**
   * Arguments are positional and many share the type LinearLayout, so the call in bind must list
   * them in exactly this order. If two same-typed arguments are swapped, it still compiles but the
   * fields hold the wrong views.
   */
  private FragmentMyBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView ivVipBanner,
      @NonNull LinearLayout layoutUserinfo, @NonNull LinearLayout llAbout,
      @NonNull LinearLayout llHave, @NonNull LinearLayout llHelp, @NonNull LinearLayout llInfo,
      @NonNull LinearLayout llItem, @NonNull LinearLayout llMyTask,
      @NonNull LinearLayout llMyWallet, @NonNull LinearLayout llProfile,
      @NonNull LinearLayout llPublish, @NonNull LinearLayout llService,
      @NonNull LinearLayout llSetting, @NonNull ConstraintLayout llVipBanner,
      @NonNull LinearLayout llVipCenter, @NonNull TextView tvVipMark,
      @NonNull RadiusImageView userIcon, @NonNull TextView userId, @NonNull TextView userName,
      @NonNull ImageView userProfile, @NonNull View view1, @NonNull View view2,
      @NonNull View view3) {
    this.rootView = rootView;
    this.ivVipBanner = ivVipBanner;
    this.layoutUserinfo = layoutUserinfo;
    this.llAbout = llAbout;
    this.llHave = llHave;
    this.llHelp = llHelp;
    this.llInfo = llInfo;
    this.llItem = llItem;
    this.llMyTask = llMyTask;
    this.llMyWallet = llMyWallet;
    this.llProfile = llProfile;
    this.llPublish = llPublish;
    this.llService = llService;
    this.llSetting = llSetting;
    this.llVipBanner = llVipBanner;
    this.llVipCenter = llVipCenter;
    this.tvVipMark = tvVipMark;
    this.userIcon = userIcon;
    this.userId = userId;
    this.userName = userName;
    this.userProfile = userProfile;
    this.view1 = view1;
    this.view2 = view2;
    this.view3 = view3;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * When attachToParent is true, parent must be non-null, because the root is added by addView
   * after inflating with attach set to false. Layout params still come from parent either way.
   */
  @NonNull
  public static FragmentMyBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_my, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * The check order decides which id the error names. With both ll_help and view3 absent, the
   * lookups stop at ll_help, the fifth check, and view3 is never searched.
   */
  @NonNull
  public static FragmentMyBinding bind(@NonNull View rootView) {
    // Leaves the block at the first missing view and reports its id below.
    int id;
    missingId: {
      id = R.id.iv_vipBanner;
      ImageView ivVipBanner = rootView.findViewById(id);
      if (ivVipBanner == null) {
        break missingId;
      }

      id = R.id.layout_userinfo;
      LinearLayout layoutUserinfo = rootView.findViewById(id);
      if (layoutUserinfo == null) {
        break missingId;
      }

      id = R.id.ll_about;
      LinearLayout llAbout = rootView.findViewById(id);
      if (llAbout == null) {
        break missingId;
      }

      id = R.id.ll_have;
      LinearLayout llHave = rootView.findViewById(id);
      if (llHave == null) {
        break missingId;
      }

      id = R.id.ll_help;
      LinearLayout llHelp = rootView.findViewById(id);
      if (llHelp == null) {
        break missingId;
      }

      id = R.id.ll_info;
      LinearLayout llInfo = rootView.findViewById(id);
      if (llInfo == null) {
        break missingId;
      }

      id = R.id.ll_item;
      LinearLayout llItem = rootView.findViewById(id);
      if (llItem == null) {
        break missingId;
      }

      id = R.id.ll_my_task;
      LinearLayout llMyTask = rootView.findViewById(id);
      if (llMyTask == null) {
        break missingId;
      }

      id = R.id.ll_my_wallet;
      LinearLayout llMyWallet = rootView.findViewById(id);
      if (llMyWallet == null) {
        break missingId;
      }

      id = R.id.ll_profile;
      LinearLayout llProfile = rootView.findViewById(id);
      if (llProfile == null) {
        break missingId;
      }

      id = R.id.ll_publish;
      LinearLayout llPublish = rootView.findViewById(id);
      if (llPublish == null) {
        break missingId;
      }

      id = R.id.ll_service;
      LinearLayout llService = rootView.findViewById(id);
      if (llService == null) {
        break missingId;
      }

      id = R.id.ll_setting;
      LinearLayout llSetting = rootView.findViewById(id);
      if (llSetting == null) {
        break missingId;
      }

      // Found as a ConstraintLayout although most ll_ ids in this layout are LinearLayout; the
      // declared type here must match the layout element.
      id = R.id.ll_vip_banner;
      ConstraintLayout llVipBanner = rootView.findViewById(id);
      if (llVipBanner == null) {
        break missingId;
      }

      id = R.id.ll_vipCenter;
      LinearLayout llVipCenter = rootView.findViewById(id);
      if (llVipCenter == null) {
        break missingId;
      }

      id = R.id.tv_vipMark;
      TextView tvVipMark = rootView.findViewById(id);
      if (tvVipMark == null) {
        break missingId;
      }

      id = R.id.user_icon;
      RadiusImageView userIcon = rootView.findViewById(id);
      if (userIcon == null) {
        break missingId;
      }

      id = R.id.user_id;
      TextView userId = rootView.findViewById(id);
      if (userId == null) {
        break missingId;
      }

      id = R.id.user_name;
      TextView userName = rootView.findViewById(id);
      if (userName == null) {
        break missingId;
      }

      id = R.id.user_profile;
      ImageView userProfile = rootView.findViewById(id);
      if (userProfile == null) {
        break missingId;
      }

      id = R.id.view1;
      View view1 = rootView.findViewById(id);
      if (view1 == null) {
        break missingId;
      }

      id = R.id.view2;
      View view2 = rootView.findViewById(id);
      if (view2 == null) {
        break missingId;
      }

      id = R.id.view3;
      View view3 = rootView.findViewById(id);
      if (view3 == null) {
        break missingId;
      }

      // The cast requires the layout's root element to be a ConstraintLayout; it is reached only
      // after all twenty-three lookups succeed.
      return new FragmentMyBinding((ConstraintLayout) rootView, ivVipBanner, layoutUserinfo,
          llAbout, llHave, llHelp, llInfo, llItem, llMyTask, llMyWallet, llProfile, llPublish,
          llService, llSetting, llVipBanner, llVipCenter, tvVipMark, userIcon, userId, userName,
          userProfile, view1, view2, view3);
    }
    // getResourceName gives the full name, such as package:id/ll_help, which is the text the
    // message shows.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
