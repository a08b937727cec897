/*
 * Gives typed access to the views of the login fragment layout, so each is looked up once and not
 * on every use. inflate builds the tree from R.layout.fragment_login, adds it to the parent only
 * when asked, and passes the root to bind. bind finds the eleven child views by id in a fixed
 * order. It either hands them all to the private constructor or throws, naming the first id it
 * could not find. Every field is final and set once, so one binding always describes one inflated
 * tree.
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
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.zenretro.fans.R;
import com.xuexiang.xui.widget.alpha.XUIAlphaTextView;

public final class FragmentLoginBinding implements ViewBinding {
  /**
   * Top of the inflated tree, reached only through getRoot; bind requires it to be a
   * ConstraintLayout.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView appName;

  @NonNull
  public final TextView appText;

  @NonNull
  public final ImageView btnLogin;

  @NonNull
  public final ImageView cbProtocol;

  @NonNull
  public final ImageView ivClose;

  @NonNull
  public final LinearLayout llArgee;

  @NonNull
  public final TextView loginTips;

  @NonNull
  public final AppCompatImageView topBg;

  @NonNull
  public final ImageView topFuqi;

  @NonNull
  public final XUIAlphaTextView tvPrivacyProtocol;

  @NonNull
  public final XUIAlphaTextView tvUserProtocol;

  private FragmentLoginBinding(@NonNull ConstraintLayout rootView, @NonNull TextView appName,
      @NonNull TextView appText, @NonNull ImageView btnLogin, @NonNull ImageView cbProtocol,
      @NonNull ImageView ivClose, @NonNull LinearLayout llArgee, @NonNull TextView loginTips,
      @NonNull AppCompatImageView topBg, @NonNull ImageView topFuqi,
      @NonNull XUIAlphaTextView tvPrivacyProtocol, @NonNull XUIAlphaTextView tvUserProtocol) {
    this.rootView = rootView;
    this.appName = appName;
    this.appText = appText;
    this.btnLogin = btnLogin;
    this.cbProtocol = cbProtocol;
    this.ivClose = ivClose;
    this.llArgee = llArgee;
    this.loginTips = loginTips;
    this.topBg = topBg;
    this.topFuqi = topFuqi;
    this.tvPrivacyProtocol = tvPrivacyProtocol;
    this.tvUserProtocol = tvUserProtocol;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Passes parent to the inflater with attach set to false, so the root still gets layout params
   * built from parent, then attaches it by hand. When attachToParent is true, parent must not be
   * null or addView throws NullPointerException.
   */
  @NonNull
  public static FragmentLoginBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_login, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Each findViewById searches rootView and its descendants. Assigning the result to the declared
   * type casts it, so a view with the right id but another class fails with ClassCastException
   * instead of the missing-view error.
   */
  @NonNull
  public static FragmentLoginBinding bind(@NonNull View rootView) {
    // Leaves the block at the first missing view and reports its id below.
    int id;
    missingId: {
      id = R.id.app_name;
      TextView appName = rootView.findViewById(id);
      if (appName == null) {
        break missingId;
      }

      id = R.id.app_text;
      TextView appText = rootView.findViewById(id);
      if (appText == null) {
        break missingId;
      }

      id = R.id.btn_login;
      ImageView btnLogin = rootView.findViewById(id);
      if (btnLogin == null) {
        break missingId;
      }

      id = R.id.cb_protocol;
      ImageView cbProtocol = rootView.findViewById(id);
      if (cbProtocol == null) {
        break missingId;
      }

      id = R.id.iv_close;
      ImageView ivClose = rootView.findViewById(id);
      if (ivClose == null) {
        break missingId;
      }

      id = R.id.ll_argee;
      LinearLayout llArgee = rootView.findViewById(id);
      if (llArgee == null) {
        break missingId;
      }

      id = R.id.login_tips;
      TextView loginTips = rootView.findViewById(id);
      if (loginTips == null) {
        break missingId;
      }

      id = R.id.top_bg;
      AppCompatImageView topBg = rootView.findViewById(id);
      if (topBg == null) {
        break missingId;
      }

      id = R.id.top_fuqi;
      ImageView topFuqi = rootView.findViewById(id);
      if (topFuqi == null) {
        break missingId;
      }

      id = R.id.tv_privacy_protocol;
      XUIAlphaTextView tvPrivacyProtocol = rootView.findViewById(id);
      if (tvPrivacyProtocol == null) {
        break missingId;
      }

      id = R.id.tv_user_protocol;
      XUIAlphaTextView tvUserProtocol = rootView.findViewById(id);
      if (tvUserProtocol == null) {
        break missingId;
      }

      // The cast needs the layout's top element to be a ConstraintLayout; any other root type
      // throws ClassCastException here, after all lookups have succeeded.
      return new FragmentLoginBinding((ConstraintLayout) rootView, appName, appText, btnLogin,
          cbProtocol, ivClose, llArgee, loginTips, topBg, topFuqi, tvPrivacyProtocol,
          tvUserProtocol);
    }
    // Turns the numeric id into its full resource name, text of the form package:id/app_name, so
    // the message shows which view the layout lacks.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
