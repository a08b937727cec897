/*
 * Binds the fragment_home layout: a LinearLayout root holding a publish ImageView; views named for
 * bonus and for time, each being a LinearLayout, a TextView and up and down ImageViews; and a
 * SmartRefreshLayout with a RecyclerView and a ClassicsFooter. inflate builds the tree and calls
 * bind. bind checks twelve ids in a fixed order and returns a binding only when every one of them
 * resolves. Otherwise it throws with the resource name of the first id it could not find.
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

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.footer.ClassicsFooter;
import com.zenretro.fans.R;

public final class FragmentHomeBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView ivBonusDown;

  @NonNull
  public final ImageView ivBonusUp;

  @NonNull
  public final ImageView ivPublish;

  @NonNull
  public final ImageView ivTimeDown;

  @NonNull
  public final ImageView ivTimeUp;

  @NonNull
  public final LinearLayout llBonus;

  @NonNull
  public final LinearLayout llTime;

  @NonNull
  public final SmartRefreshLayout refreshLayout;

  @NonNull
  public final RecyclerView rlFollow;

  @NonNull
  public final ClassicsFooter rlFooter;

  @NonNull
  public final TextView tvBonus;

  @NonNull
  public final TextView tvTime;

  private FragmentHomeBinding(@NonNull LinearLayout rootView, @NonNull ImageView ivBonusDown,
      @NonNull ImageView ivBonusUp, @NonNull ImageView ivPublish, @NonNull ImageView ivTimeDown,
      @NonNull ImageView ivTimeUp, @NonNull LinearLayout llBonus, @NonNull LinearLayout llTime,
      @NonNull SmartRefreshLayout refreshLayout, @NonNull RecyclerView rlFollow,
      @NonNull ClassicsFooter rlFooter, @NonNull TextView tvBonus, @NonNull TextView tvTime) {
    this.rootView = rootView;
    this.ivBonusDown = ivBonusDown;
    this.ivBonusUp = ivBonusUp;
    this.ivPublish = ivPublish;
    this.ivTimeDown = ivTimeDown;
    this.ivTimeUp = ivTimeUp;
    this.llBonus = llBonus;
    this.llTime = llTime;
    this.refreshLayout = refreshLayout;
    this.rlFollow = rlFollow;
    this.rlFooter = rlFooter;
    this.tvBonus = tvBonus;
    this.tvTime = tvTime;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentHomeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false keeps the inflater from attaching the view while still using parent for layout
    // params. Attachment then depends only on attachToParent, and that flag needs a non-null
    // parent.
    View root = inflater.inflate(R.layout.fragment_home, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentHomeBinding bind(@NonNull View rootView) {
    int id;
    // A labeled block replaces a chain of nested ifs. Any null result breaks straight to the
    // throw, and id holds the id that was just searched. For example, if iv_time_up is missing,
    // the five lookups before it have succeeded, the later seven are skipped, and the message
    // names iv_time_up.
    missingId: {
      id = R.id.iv_bonus_down;
      ImageView ivBonusDown = rootView.findViewById(id);
      if (ivBonusDown == null) {
        break missingId;
      }

      id = R.id.iv_bonus_up;
      ImageView ivBonusUp = rootView.findViewById(id);
      if (ivBonusUp == null) {
        break missingId;
      }

      id = R.id.iv_publish;
      ImageView ivPublish = rootView.findViewById(id);
      if (ivPublish == null) {
        break missingId;
      }

      id = R.id.iv_time_down;
      ImageView ivTimeDown = rootView.findViewById(id);
      if (ivTimeDown == null) {
        break missingId;
      }

      id = R.id.iv_time_up;
      ImageView ivTimeUp = rootView.findViewById(id);
      if (ivTimeUp == null) {
        break missingId;
      }

      id = R.id.ll_bonus;
      LinearLayout llBonus = rootView.findViewById(id);
      if (llBonus == null) {
        break missingId;
      }

      id = R.id.ll_time;
      LinearLayout llTime = rootView.findViewById(id);
      if (llTime == null) {
        break missingId;
      }

      id = R.id.refreshLayout;
      SmartRefreshLayout refreshLayout = rootView.findViewById(id);
      if (refreshLayout == null) {
        break missingId;
      }

      id = R.id.rl_follow;
      RecyclerView rlFollow = rootView.findViewById(id);
      if (rlFollow == null) {
        break missingId;
      }

      id = R.id.rl_footer;
      ClassicsFooter rlFooter = rootView.findViewById(id);
      if (rlFooter == null) {
        break missingId;
      }

      id = R.id.tv_bonus;
      TextView tvBonus = rootView.findViewById(id);
      if (tvBonus == null) {
        break missingId;
      }

      id = R.id.tv_time;
      TextView tvTime = rootView.findViewById(id);
      if (tvTime == null) {
        break missingId;
      }

      // Every view argument here is non-null, which the null checks above guarantee. The cast
      // throws ClassCastException if the root is not a LinearLayout.
      return new FragmentHomeBinding((LinearLayout) rootView, ivBonusDown, ivBonusUp, ivPublish,
          ivTimeDown, ivTimeUp, llBonus, llTime, refreshLayout, rlFollow, rlFooter, tvBonus, tvTime);
    }
    // getResourceName gives a package-qualified name rather than the raw integer, so the failure
    // points at the layout entry that is absent.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
