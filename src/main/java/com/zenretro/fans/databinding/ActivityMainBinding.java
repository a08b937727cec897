/*
 * Ties the activity_main layout to typed fields: inflate builds the view tree and passes it to
 * bind, which checks the root and the include_main child. bind then wraps that child in its own
 * LayoutMainContentBinding. The constructor only stores the three references. Both rootView and
 * mainLayout point at the same ConstraintLayout root.
 */
package com.zenretro.fans.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.zenretro.fans.R;

public final class ActivityMainBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout mainLayout;

  @NonNull
  public final LayoutMainContentBinding mainContent;

  private ActivityMainBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout mainLayout, @NonNull LayoutMainContentBinding mainContent) {
    this.rootView = rootView;
    this.mainLayout = mainLayout;
    this.mainContent = mainContent;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityMainBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityMainBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent while attachToParent is false lets the inflater use the parent's layout
    // params without adding the view yet; parent must be non-null whenever attachToParent is true.
    View root = inflater.inflate(R.layout.activity_main, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityMainBinding bind(@NonNull View rootView) {
    // The root must itself be a ConstraintLayout, or this cast throws ClassCastException.
    ConstraintLayout mainLayout = (ConstraintLayout) rootView;

    View includeMain = rootView.findViewById(R.id.include_main);
    // A layout lacking include_main fails fast here, and the message carries that ID's resource
    // name.
    if (includeMain == null) {
      throw new NullPointerException("Missing required view with ID: ".concat(
              rootView.getResources().getResourceName(R.id.include_main)));
    }
    LayoutMainContentBinding mainContent = LayoutMainContentBinding.bind(includeMain);

    return new ActivityMainBinding((ConstraintLayout) rootView, mainLayout, mainContent);
  }
}
