/*
 * Wraps the fragment_flowfeed layout, exposing its LinearLayout root, a SmartRefreshLayout, a
 * RecyclerView and a ClassicsFooter from the smartrefresh library. inflate builds the view tree
 * and passes it to bind, which looks up the three children by ID in order and constructs the
 * binding only when all three are found. A lookup that fails ends bind with a NullPointerException
 * naming that view's resource.
 */
package com.zenretro.fans.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.footer.ClassicsFooter;
import com.zenretro.fans.R;

public final class FragmentFlowfeedBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Refresh container from the smartrefresh library, found under R.id.refreshLayout.
   */
  @NonNull
  public final SmartRefreshLayout refreshLayout;

  @NonNull
  public final RecyclerView rlFollow;

  /**
   * Footer view from the same library, found under R.id.rl_footer.
   */
  @NonNull
  public final ClassicsFooter rlFooter;

  /**
   * Only stores its arguments, which bind has checked for null.
   */
  private FragmentFlowfeedBinding(@NonNull LinearLayout rootView,
      @NonNull SmartRefreshLayout refreshLayout, @NonNull RecyclerView rlFollow,
      @NonNull ClassicsFooter rlFooter) {
    this.rootView = rootView;
    this.refreshLayout = refreshLayout;
    this.rlFollow = rlFollow;
    this.rlFooter = rlFooter;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates R.layout.fragment_flowfeed without attaching, so parent only shapes layout params,
   * then adds the view when attachToParent is true; parent must then be non-null.
   */
  @NonNull
  public static FragmentFlowfeedBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_flowfeed, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Lookups run as refreshLayout, rl_follow, then rl_footer; for example, if rl_follow is missing,
   * rl_footer is never looked up and the exception names rl_follow.
   */
  @NonNull
  public static FragmentFlowfeedBinding bind(@NonNull View rootView) {
    // Each required child view is looked up in turn; a missing one breaks out to the exception below.
    int id;
    missingId: {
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

      // Reached only when all three views were found; the root must be a LinearLayout or the cast
      // throws ClassCastException.
      return new FragmentFlowfeedBinding((LinearLayout) rootView, refreshLayout, rlFollow,
          rlFooter);
    }
    // Converts the failing ID to its package:type/entry name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
