/*
 * Binds the views of the fragment_followfeed layout: a SmartRefreshLayout, a RecyclerView and a
 * ClassicsFooter under a LinearLayout root. inflate builds the view tree and passes it to bind.
 * bind looks up each child by id, in a fixed order, and either returns a binding holding all three
 * or throws an exception that names the first id it could not find.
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

public final class FragmentFollowfeedBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final SmartRefreshLayout refreshLayout;

  @NonNull
  public final RecyclerView rlFollow;

  @NonNull
  public final ClassicsFooter rlFooter;

  private FragmentFollowfeedBinding(@NonNull LinearLayout rootView,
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

  @NonNull
  public static FragmentFollowfeedBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attachToRoot false lets parent supply layout params without adding the view.
    // The view is added only in the next step, so parent must be non-null when attachToParent is
    // true.
    View root = inflater.inflate(R.layout.fragment_followfeed, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentFollowfeedBinding bind(@NonNull View rootView) {
    int id;
    // Each failed lookup breaks out of this block with id still set to that view's id, so the
    // exception below names the first missing view. For example, a layout without rl_footer
    // reaches the throw with id equal to R.id.rl_footer.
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

      // The cast throws ClassCastException if the layout's root is not a LinearLayout.
      return new FragmentFollowfeedBinding((LinearLayout) rootView, refreshLayout, rlFollow,
          rlFooter);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
