/*
 * Binds the fragment_fullwordtips_vertically layout, whose root is a RoundRelativeLayout holding
 * nine ImageViews, five layout containers, two TextViews and a NestedScrollView. inflate creates
 * the tree and hands it to bind. bind looks up seventeen views by id in a fixed order and takes
 * roundBox from the root itself, so the root is stored twice, as rootView and as roundBox. If any
 * lookup fails, no binding is built and the exception names the id that failed.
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
import androidx.core.widget.NestedScrollView;
import androidx.viewbinding.ViewBinding;

import com.zenretro.fans.R;
import com.zenretro.fans.widget.RoundRelativeLayout;

public final class FragmentFullwordtipsVerticallyBinding implements ViewBinding {
  @NonNull
  private final RoundRelativeLayout rootView;

  @NonNull
  public final ImageView ivClose;

  @NonNull
  public final ImageView ivHClose;

  @NonNull
  public final ImageView ivHRefresh;

  @NonNull
  public final ImageView ivHRotate;

  @NonNull
  public final ImageView ivHSetting;

  @NonNull
  public final ImageView ivPlay;

  @NonNull
  public final ImageView ivRotate;

  @NonNull
  public final ImageView ivSetting;

  @NonNull
  public final ImageView ivrefresh;

  @NonNull
  public final ConstraintLayout llCenterText;

  @NonNull
  public final LinearLayout llHorizontal;

  @NonNull
  public final LinearLayout llText;

  @NonNull
  public final LinearLayout llVertical;

  @NonNull
  public final LinearLayout rlBox;

  /**
   * Holds the same object as rootView. bind fills it by casting the root, not by searching for an
   * id.
   */
  @NonNull
  public final RoundRelativeLayout roundBox;

  @NonNull
  public final TextView rlText;

  @NonNull
  public final NestedScrollView ssText;

  @NonNull
  public final TextView tvCounDown;

  private FragmentFullwordtipsVerticallyBinding(@NonNull RoundRelativeLayout rootView,
      @NonNull ImageView ivClose, @NonNull ImageView ivHClose, @NonNull ImageView ivHRefresh,
      @NonNull ImageView ivHRotate, @NonNull ImageView ivHSetting, @NonNull ImageView ivPlay,
      @NonNull ImageView ivRotate, @NonNull ImageView ivSetting, @NonNull ImageView ivrefresh,
      @NonNull ConstraintLayout llCenterText, @NonNull LinearLayout llHorizontal,
      @NonNull LinearLayout llText, @NonNull LinearLayout llVertical,
      @NonNull LinearLayout rlBox, @NonNull RoundRelativeLayout roundBox,
      @NonNull TextView rlText, @NonNull NestedScrollView ssText,
      @NonNull TextView tvCounDown) {
    this.rootView = rootView;
    this.ivClose = ivClose;
    this.ivHClose = ivHClose;
    this.ivHRefresh = ivHRefresh;
    this.ivHRotate = ivHRotate;
    this.ivHSetting = ivHSetting;
    this.ivPlay = ivPlay;
    this.ivRotate = ivRotate;
    this.ivSetting = ivSetting;
    this.ivrefresh = ivrefresh;
    this.llCenterText = llCenterText;
    this.llHorizontal = llHorizontal;
    this.llText = llText;
    this.llVertical = llVertical;
    this.rlBox = rlBox;
    this.roundBox = roundBox;
    this.rlText = rlText;
    this.ssText = ssText;
    this.tvCounDown = tvCounDown;
  }

  @Override
  @NonNull
  public RoundRelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentFullwordtipsVerticallyBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The view is inflated unattached so the parent's layout params apply, then added to parent
    // only when attachToParent is true. In that case parent must not be null.
    View root = inflater.inflate(R.layout.fragment_fullwordtips_vertically, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentFullwordtipsVerticallyBinding bind(@NonNull View rootView) {
    int id;
    // Every lookup stores its id before searching, so a break leaves id on the first view that is
    // absent. Later lookups are skipped. For example, if ll_text is missing, the checks for
    // ll_vertical onward never run and id equals R.id.ll_text.
    missingId: {
      id = R.id.ivClose;
      ImageView ivClose = rootView.findViewById(id);
      if (ivClose == null) {
        break missingId;
      }

      id = R.id.iv_h_Close;
      ImageView ivHClose = rootView.findViewById(id);
      if (ivHClose == null) {
        break missingId;
      }

      id = R.id.iv_h_refresh;
      ImageView ivHRefresh = rootView.findViewById(id);
      if (ivHRefresh == null) {
        break missingId;
      }

      id = R.id.iv_h_Rotate;
      ImageView ivHRotate = rootView.findViewById(id);
      if (ivHRotate == null) {
        break missingId;
      }

      id = R.id.iv_h_Setting;
      ImageView ivHSetting = rootView.findViewById(id);
      if (ivHSetting == null) {
        break missingId;
      }

      id = R.id.ivPlay;
      ImageView ivPlay = rootView.findViewById(id);
      if (ivPlay == null) {
        break missingId;
      }

      id = R.id.ivRotate;
      ImageView ivRotate = rootView.findViewById(id);
      if (ivRotate == null) {
        break missingId;
      }

      id = R.id.ivSetting;
      ImageView ivSetting = rootView.findViewById(id);
      if (ivSetting == null) {
        break missingId;
      }

      id = R.id.ivrefresh;
      ImageView ivrefresh = rootView.findViewById(id);
      if (ivrefresh == null) {
        break missingId;
      }

      id = R.id.ll_center_text;
      ConstraintLayout llCenterText = rootView.findViewById(id);
      if (llCenterText == null) {
        break missingId;
      }

      id = R.id.ll_horizontal;
      LinearLayout llHorizontal = rootView.findViewById(id);
      if (llHorizontal == null) {
        break missingId;
      }

      id = R.id.ll_text;
      LinearLayout llText = rootView.findViewById(id);
      if (llText == null) {
        break missingId;
      }

      id = R.id.ll_vertical;
      LinearLayout llVertical = rootView.findViewById(id);
      if (llVertical == null) {
        break missingId;
      }

      id = R.id.rlBox;
      LinearLayout rlBox = rootView.findViewById(id);
      if (rlBox == null) {
        break missingId;
      }

      // The root itself serves as roundBox, so there is no null check here and id keeps R.id.rlBox
      // until the next lookup. The cast throws ClassCastException if the layout's root is not a
      // RoundRelativeLayout.
      RoundRelativeLayout roundBox = (RoundRelativeLayout) rootView;

      id = R.id.rlText;
      TextView rlText = rootView.findViewById(id);
      if (rlText == null) {
        break missingId;
      }

      id = R.id.ssText;
      NestedScrollView ssText = rootView.findViewById(id);
      if (ssText == null) {
        break missingId;
      }

      id = R.id.tv_counDown;
      TextView tvCounDown = rootView.findViewById(id);
      if (tvCounDown == null) {
        break missingId;
      }

      // The first argument and roundBox are the same root object. Both fields therefore change
      // together and point at the outermost view.
      return new FragmentFullwordtipsVerticallyBinding((RoundRelativeLayout) rootView, ivClose,
          ivHClose, ivHRefresh, ivHRotate, ivHSetting, ivPlay, ivRotate, ivSetting, ivrefresh,
          llCenterText, llHorizontal, llText, llVertical, rlBox, roundBox, rlText, ssText,
          tvCounDown);
    }
    // Reached only through a break. getResourceName converts the integer id into a
    // package-qualified name such as one ending in id/tv_counDown, which makes the message
    // readable.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
