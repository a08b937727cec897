/*
 * A root-only binding: getRoot hands back the stored LinearLayout, and no child view fields are
 * declared.
 */
package com.zenretro.fans.databinding;

import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

public final class FragmentServiceProtocolBinding implements ViewBinding {

  @NonNull
  private LinearLayout rootView;

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }
}
