/*
 * Binds the logout fragment layout: inflate builds the tree from R.layout.fragment_logout and
 * calls bind. bind looks up the four required child views by id and stores them with the root in
 * final fields. A missing view stops the lookups at that point and throws with the view's resource
 * name. The root must be a LinearLayout for the final cast.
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
import androidx.viewbinding.ViewBinding;

import com.zenretro.fans.R;
import com.xuexiang.xui.widget.textview.supertextview.SuperButton;

public final class FragmentLogoutBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView content;

  @NonNull
  public final ImageView ivArgee;

  @NonNull
  public final LinearLayout llArgee;

  @NonNull
  public final SuperButton sbLogout;

  private FragmentLogoutBinding(@NonNull LinearLayout rootView, @NonNull TextView content,
      @NonNull ImageView ivArgee, @NonNull LinearLayout llArgee, @NonNull SuperButton sbLogout) {
    this.rootView = rootView;
    this.content = content;
    this.ivArgee = ivArgee;
    this.llArgee = llArgee;
    this.sbLogout = sbLogout;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates against parent without attaching, so layout params are taken from it. It then adds
   * the root only if attachToParent is true, in which case parent must be non-null.
   */
  @NonNull
  public static FragmentLogoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_logout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Lookups run in the order content, iv_argee, ll_argee, sb_logout, so if several are absent the
   * error names the earliest. For example, with iv_argee and sb_logout both gone, the message
   * reports iv_argee.
   */
  @NonNull
  public static FragmentLogoutBinding bind(@NonNull View rootView) {
    // Leaves the block at the first missing view and reports its id below.
    int id;
    missingId: {
      id = R.id.content;
      TextView content = rootView.findViewById(id);
      if (content == null) {
        break missingId;
      }

      id = R.id.iv_argee;
      ImageView ivArgee = rootView.findViewById(id);
      if (ivArgee == null) {
        break missingId;
      }

      id = R.id.ll_argee;
      LinearLayout llArgee = rootView.findViewById(id);
      if (llArgee == null) {
        break missingId;
      }

      id = R.id.sb_logout;
      SuperButton sbLogout = rootView.findViewById(id);
      if (sbLogout == null) {
        break missingId;
      }

      // The root cast needs a LinearLayout at the top of the layout, or it throws
      // ClassCastException.
      return new FragmentLogoutBinding((LinearLayout) rootView, content, ivArgee, llArgee,
          sbLogout);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
