/*
 * Wraps the fragment_feedback layout, exposing its LinearLayout root, a FrameLayout and a
 * SuperButton from the xui library. inflate builds the view tree from the layout and passes it to
 * bind, and bind finds both children by ID, throwing with the missing view's resource name if
 * either is absent. Instances are made only by bind, so both child fields are always non-null.
 */
package com.zenretro.fans.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.zenretro.fans.R;
import com.xuexiang.xui.widget.textview.supertextview.SuperButton;

public final class FragmentFeedbackBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * FrameLayout found under R.id.fl_container; as a FrameLayout it can stack child views on top of
   * one another.
   */
  @NonNull
  public final FrameLayout flContainer;

  @NonNull
  public final SuperButton sbService;

  private FragmentFeedbackBinding(@NonNull LinearLayout rootView, @NonNull FrameLayout flContainer,
      @NonNull SuperButton sbService) {
    this.rootView = rootView;
    this.flContainer = flContainer;
    this.sbService = sbService;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentFeedbackBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_feedback, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Looks up fl_container first and then sb_service; if only sb_service is absent, id still holds
   * its ID at the break, so the message names sb_service.
   */
  @NonNull
  public static FragmentFeedbackBinding bind(@NonNull View rootView) {
    // Each required child view is looked up in turn; a missing one breaks out to the exception below.
    int id;
    missingId: {
      id = R.id.fl_container;
      FrameLayout flContainer = rootView.findViewById(id);
      if (flContainer == null) {
        break missingId;
      }

      id = R.id.sb_service;
      SuperButton sbService = rootView.findViewById(id);
      if (sbService == null) {
        break missingId;
      }

      // The root is cast to LinearLayout, so a different root type raises ClassCastException.
      return new FragmentFeedbackBinding((LinearLayout) rootView, flContainer, sbService);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
