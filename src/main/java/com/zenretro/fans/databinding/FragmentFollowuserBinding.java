/*
 * Wraps the fragment_followuser layout, whose LinearLayout root holds a SmartRefreshLayout, a
 * RecyclerView and a ClassicsFooter. Callers use inflate to create the tree or bind for an
 * existing one, and both end in bind. bind resolves the three ids in order and returns a binding
 * only when all of them are found.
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

public final class FragmentFollowuserBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final SmartRefreshLayout refreshLayout;

  @NonNull
  public final RecyclerView rlFollow;

  @NonNull
  public final ClassicsFooter rlFooter;

  private FragmentFollowuserBinding(@NonNull LinearLayout rootView,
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
  public static FragmentFollowuserBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The view is inflated unattached so that the parent's layout params still apply. It is added
    // to parent only when attachToParent is true, and that case needs a non-null parent.
    View root = inflater.inflate(R.layout.fragment_followuser, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentFollowuserBinding bind(@NonNull View rootView) {
    int id;
    // A null from findViewById jumps past the return to the throw with id left on the failed
    // lookup. getResourceName then turns, for example, R.id.refreshLayout into its full resource
    // name for the message.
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

      // The cast throws ClassCastException if the root view is not a LinearLayout.
      return new FragmentFollowuserBinding((LinearLayout) rootView, refreshLayout, rlFollow,
          rlFooter);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
