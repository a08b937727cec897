/*
 * Binds the five SuperTextView menu rows of R.layout.fragment_settings to final fields, so callers
 * reach them without their own lookups. inflate builds the view tree and hands its root to bind.
 * bind resolves each row by id and calls the private constructor only once all five are found;
 * otherwise it throws. A binding never changes after construction, and getRoot returns the
 * LinearLayout at the head of the tree.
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
import com.xuexiang.xui.widget.textview.supertextview.SuperTextView;

public final class FragmentSettingsBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final SuperTextView menuClear;

  @NonNull
  public final SuperTextView menuCommon;

  @NonNull
  public final SuperTextView menuDestroy;

  @NonNull
  public final SuperTextView menuLogout;

  @NonNull
  public final SuperTextView menuVersion;

  /**
   * Private, so every instance comes from bind, which has already checked that each argument is
   * non-null.
   */
  private FragmentSettingsBinding(@NonNull LinearLayout rootView, @NonNull SuperTextView menuClear,
      @NonNull SuperTextView menuCommon, @NonNull SuperTextView menuDestroy,
      @NonNull SuperTextView menuLogout, @NonNull SuperTextView menuVersion) {
    this.rootView = rootView;
    this.menuClear = menuClear;
    this.menuCommon = menuCommon;
    this.menuDestroy = menuDestroy;
    this.menuLogout = menuLogout;
    this.menuVersion = menuVersion;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentSettingsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates with attach set to false, so the parent still supplies layout params while bind
    // receives the layout's own root. With attach set to true, the inflater would return the
    // parent instead.
    View root = inflater.inflate(R.layout.fragment_settings, parent, false);
    if (attachToParent) {
      // Precondition: passing attachToParent as true with a null parent throws
      // NullPointerException here.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentSettingsBinding bind(@NonNull View rootView) {
    // Leaves the block with id set to the first view that is missing.
    int id;
    // Lookups run in a fixed order, so only the first gap is reported: if both menu_clear and
    // menu_logout are absent, the exception names menu_clear.
    missingId: {
      id = R.id.menu_clear;
      SuperTextView menuClear = rootView.findViewById(id);
      if (menuClear == null) {
        break missingId;
      }

      id = R.id.menu_common;
      SuperTextView menuCommon = rootView.findViewById(id);
      if (menuCommon == null) {
        break missingId;
      }

      id = R.id.menu_destory;
      SuperTextView menuDestroy = rootView.findViewById(id);
      if (menuDestroy == null) {
        break missingId;
      }

      id = R.id.menu_logout;
      SuperTextView menuLogout = rootView.findViewById(id);
      if (menuLogout == null) {
        break missingId;
      }

      id = R.id.menu_version;
      SuperTextView menuVersion = rootView.findViewById(id);
      if (menuVersion == null) {
        break missingId;
      }

      // The cast needs the layout's top view to be a LinearLayout; any other type fails with
      // ClassCastException rather than the missing-view error.
      return new FragmentSettingsBinding((LinearLayout) rootView, menuClear, menuCommon,
          menuDestroy, menuLogout, menuVersion);
    }
    // Turns the int id into its resource name, so the message names the absent entry instead of a
    // bare number.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
