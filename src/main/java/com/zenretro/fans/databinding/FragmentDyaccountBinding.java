/*
 * Binds the account list screen layout: a SuperButton, a SmartRefreshLayout, a RecyclerView, a
 * ClassicsFooter and a TextView are looked up by ID and kept as final fields. inflate builds the
 * tree and forwards it to bind. bind throws an exception naming the first absent view, so callers
 * get either a complete binding or none.
 */
package com.zenretro.fans.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.footer.ClassicsFooter;
import com.zenretro.fans.R;
import com.xuexiang.xui.widget.textview.supertextview.SuperButton;

/**
 * All five view fields and the root are assigned once in the private constructor.
 */
public final class FragmentDyaccountBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final SuperButton ivAdd;

  @NonNull
  public final SmartRefreshLayout refreshLayout;

  @NonNull
  public final RecyclerView rlFollow;

  @NonNull
  public final ClassicsFooter rlFooter;

  @NonNull
  public final TextView tvTips;

  private FragmentDyaccountBinding(@NonNull LinearLayout rootView, @NonNull SuperButton ivAdd,
      @NonNull SmartRefreshLayout refreshLayout, @NonNull RecyclerView rlFollow,
      @NonNull ClassicsFooter rlFooter, @NonNull TextView tvTips) {
    this.rootView = rootView;
    this.ivAdd = ivAdd;
    this.refreshLayout = refreshLayout;
    this.rlFollow = rlFollow;
    this.rlFooter = rlFooter;
    this.tvTips = tvTips;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentDyaccountBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating against parent without attaching gives the root layout params suited to that
    // parent; the manual addView follows only when attachToParent is true.
    View root = inflater.inflate(R.layout.fragment_dyaccount, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentDyaccountBinding bind(@NonNull View rootView) {
    // Looks up each child view in turn; the first one missing is reported by its resource name.
    int id;
    // The search order decides which view is reported when several are absent: iv_add is checked
    // first, so a tree lacking both iv_add and tv_tips reports iv_add.
    missingId: {
      id = R.id.iv_add;
      SuperButton ivAdd = rootView.findViewById(id);
      if (ivAdd == null) {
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

      id = R.id.tv_tips;
      TextView tvTips = rootView.findViewById(id);
      if (tvTips == null) {
        break missingId;
      }

      // Casting the root to LinearLayout means bind accepts only trees whose top view is a
      // LinearLayout.
      return new FragmentDyaccountBinding((LinearLayout) rootView, ivAdd, refreshLayout, rlFollow,
          rlFooter, tvTips);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
