/*
 * Binds the about screen's layout to typed fields. inflate builds the view tree and hands its root
 * to bind, which finds each required child by ID and stores them all in a new instance. Callers
 * either inflate a fresh tree or bind one that is already inflated, then reach the views through
 * the public final fields and getRoot. A missing child stops construction with an exception, so an
 * instance always holds every view.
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

/**
 * Holds one reference per required child view of the about layout; all are set once in the
 * constructor and never change.
 */
public final class FragmentAboutBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout llPrivAgreement;

  @NonNull
  public final LinearLayout llSdkAgreement;

  @NonNull
  public final LinearLayout llServiceAgreement;

  @NonNull
  public final LinearLayout llUserAgreement;

  @NonNull
  public final ImageView tvOpenBox;

  @NonNull
  public final TextView tvVersion;

  @NonNull
  public final LinearLayout userInfo;

  @NonNull
  public final View view2;

  /**
   * Private, so instances come only from bind, which has already checked every argument for null.
   */
  private FragmentAboutBinding(@NonNull LinearLayout rootView, @NonNull LinearLayout llPrivAgreement,
      @NonNull LinearLayout llSdkAgreement, @NonNull LinearLayout llServiceAgreement,
      @NonNull LinearLayout llUserAgreement, @NonNull ImageView tvOpenBox,
      @NonNull TextView tvVersion, @NonNull LinearLayout userInfo, @NonNull View view2) {
    this.rootView = rootView;
    this.llPrivAgreement = llPrivAgreement;
    this.llSdkAgreement = llSdkAgreement;
    this.llServiceAgreement = llServiceAgreement;
    this.llUserAgreement = llUserAgreement;
    this.tvOpenBox = tvOpenBox;
    this.tvVersion = tvVersion;
    this.userInfo = userInfo;
    this.view2 = view2;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentAboutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent without attaching lets the inflater build layout params that suit that
    // parent; attaching is done by hand below.
    View root = inflater.inflate(R.layout.fragment_about, parent, false);
    // When attachToParent is true, parent must not be null, since addView is called on it.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentAboutBinding bind(@NonNull View rootView) {
    // Looks up each child view in turn; the first one missing is reported by its resource name.
    int id;
    // Each lookup writes its ID into id before searching, so a break leaves id naming the view
    // just found missing; for example, a tree without tv_version exits here with id equal to
    // R.id.tv_version.
    missingId: {
      id = R.id.ll_priv_agreement;
      LinearLayout llPrivAgreement = rootView.findViewById(id);
      if (llPrivAgreement == null) {
        break missingId;
      }

      id = R.id.ll_sdk_agreement;
      LinearLayout llSdkAgreement = rootView.findViewById(id);
      if (llSdkAgreement == null) {
        break missingId;
      }

      id = R.id.ll_service_agreement;
      LinearLayout llServiceAgreement = rootView.findViewById(id);
      if (llServiceAgreement == null) {
        break missingId;
      }

      id = R.id.ll_user_agreement;
      LinearLayout llUserAgreement = rootView.findViewById(id);
      if (llUserAgreement == null) {
        break missingId;
      }

      id = R.id.tv_open_box;
      ImageView tvOpenBox = rootView.findViewById(id);
      if (tvOpenBox == null) {
        break missingId;
      }

      id = R.id.tv_version;
      TextView tvVersion = rootView.findViewById(id);
      if (tvVersion == null) {
        break missingId;
      }

      id = R.id.user_info;
      LinearLayout userInfo = rootView.findViewById(id);
      if (userInfo == null) {
        break missingId;
      }

      id = R.id.view2;
      View view2 = rootView.findViewById(id);
      if (view2 == null) {
        break missingId;
      }

      // The cast requires the root itself to be a LinearLayout, otherwise a ClassCastException is
      // thrown.
      return new FragmentAboutBinding((LinearLayout) rootView, llPrivAgreement, llSdkAgreement,
          llServiceAgreement, llUserAgreement, tvOpenBox, tvVersion, userInfo, view2);
    }
    // getResourceName yields the package:type/entry form, so the message names the missing view
    // rather than a bare integer.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
