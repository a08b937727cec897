/*
 * Binds the fragment_profile layout to five XUI SuperTextView rows and one RadiusImageView, plus
 * its LinearLayout root. inflate builds the tree without attaching, adds it to the parent when
 * asked, and passes it to bind. bind finds the six views in a fixed order and throws, naming the
 * id, at the first that is missing, so a returned binding never holds a null view.
 */
package com.zenretro.fans.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.zenretro.fans.R;
import com.xuexiang.xui.widget.imageview.RadiusImageView;
import com.xuexiang.xui.widget.textview.supertextview.SuperTextView;

public final class FragmentProfileBinding implements ViewBinding {

  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final SuperTextView proAvatar;

  @NonNull
  public final SuperTextView proDouyin;

  @NonNull
  public final SuperTextView proIvniteCode;

  @NonNull
  public final SuperTextView proNickname;

  @NonNull
  public final SuperTextView proPhone;

  @NonNull
  public final RadiusImageView rivHeadPic;

  /**
   * Only bind calls this private constructor, after all six lookups have succeeded.
   */
  private FragmentProfileBinding(@NonNull LinearLayout rootView, @NonNull SuperTextView proAvatar,
      @NonNull SuperTextView proDouyin, @NonNull SuperTextView proIvniteCode,
      @NonNull SuperTextView proNickname, @NonNull SuperTextView proPhone,
      @NonNull RadiusImageView rivHeadPic) {
    this.rootView = rootView;
    this.proAvatar = proAvatar;
    this.proDouyin = proDouyin;
    this.proIvniteCode = proIvniteCode;
    this.proNickname = proNickname;
    this.proPhone = proPhone;
    this.rivHeadPic = rivHeadPic;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentProfileBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating detached returns the layout's own root, which bind then casts to LinearLayout.
    View root = inflater.inflate(R.layout.fragment_profile, parent, false);
    if (attachToParent) {
      // attachToParent true requires a non-null parent; otherwise addView is called on null and
      // throws.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentProfileBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    // With both pro_phone and riv_head_pic missing, the break happens at pro_phone, so only that
    // name appears in the message.
    missingId: {
      id = R.id.pro_avatar;
      SuperTextView proAvatar = rootView.findViewById(id);
      if (proAvatar == null) {
        break missingId;
      }

      id = R.id.pro_douyin;
      SuperTextView proDouyin = rootView.findViewById(id);
      if (proDouyin == null) {
        break missingId;
      }

      id = R.id.pro_ivniteCode;
      SuperTextView proIvniteCode = rootView.findViewById(id);
      if (proIvniteCode == null) {
        break missingId;
      }

      id = R.id.pro_nickname;
      SuperTextView proNickname = rootView.findViewById(id);
      if (proNickname == null) {
        break missingId;
      }

      id = R.id.pro_phone;
      SuperTextView proPhone = rootView.findViewById(id);
      if (proPhone == null) {
        break missingId;
      }

      id = R.id.riv_head_pic;
      RadiusImageView rivHeadPic = rootView.findViewById(id);
      if (rivHeadPic == null) {
        break missingId;
      }

      // The cast fails with ClassCastException if the layout root is not a LinearLayout, even when
      // all children were found.
      return new FragmentProfileBinding((LinearLayout) rootView, proAvatar, proDouyin,
          proIvniteCode, proNickname, proPhone, rivHeadPic);
    }
    // getResourceName gives the package:type/entry form of the id for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
