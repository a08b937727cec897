/*
 * Wraps the fragment_follow_eachother layout, which binds no child views, so the binding holds
 * only its LinearLayout root. inflate builds the tree and passes it to bind, and bind only checks
 * for null and casts.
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

public final class FragmentFollowEachotherBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  private FragmentFollowEachotherBinding(@NonNull LinearLayout rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates without attaching, then adds the root when attachToParent is true, which needs a
   * non-null parent.
   */
  @NonNull
  public static FragmentFollowEachotherBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_follow_eachother, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentFollowEachotherBinding bind(@NonNull View rootView) {
    // With no child lookups to fail, this check is the only guard; a null rootView raises
    // NullPointerException with the message rootView.
    if (rootView == null) {
        throw new NullPointerException("rootView");
    }

    // A root that is not a LinearLayout raises ClassCastException here.
    return new FragmentFollowEachotherBinding((LinearLayout) rootView);
  }
}
