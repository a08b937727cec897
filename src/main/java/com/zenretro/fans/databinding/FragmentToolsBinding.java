/*
 * Binds the tools screen from R.layout.fragment_tools: seven ShadowLinearLayout entries and one
 * RadiusImageBanner, each exposed as a final field. inflate creates the tree and passes its root
 * to bind. bind looks up the eight ids in a fixed order and builds the binding only when all of
 * them exist; otherwise it throws an exception naming the first absent id. getRoot returns the
 * LinearLayout root, so the whole tree can be placed on screen.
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
import com.zenretro.fans.widget.RadiusImageBanner;
import com.zenretro.fans.widget.ShadowLinearLayout;

public final class FragmentToolsBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ShadowLinearLayout floatLayout;

  @NonNull
  public final ShadowLinearLayout md5Layout;

  @NonNull
  public final ShadowLinearLayout photoLayout;

  @NonNull
  public final ShadowLinearLayout sensitiveLayout;

  @NonNull
  public final ShadowLinearLayout unwaterLayout;

  @NonNull
  public final ShadowLinearLayout videoLayout;

  @NonNull
  public final ShadowLinearLayout voiceLayout;

  @NonNull
  public final RadiusImageBanner toolBanner;

  /**
   * Private, so bind is the only way to build an instance, and every argument has already passed
   * its null check.
   */
  private FragmentToolsBinding(@NonNull LinearLayout rootView,
      @NonNull ShadowLinearLayout floatLayout, @NonNull ShadowLinearLayout md5Layout,
      @NonNull ShadowLinearLayout photoLayout, @NonNull ShadowLinearLayout sensitiveLayout,
      @NonNull ShadowLinearLayout unwaterLayout, @NonNull ShadowLinearLayout videoLayout,
      @NonNull ShadowLinearLayout voiceLayout, @NonNull RadiusImageBanner toolBanner) {
    this.rootView = rootView;
    this.floatLayout = floatLayout;
    this.md5Layout = md5Layout;
    this.photoLayout = photoLayout;
    this.sensitiveLayout = sensitiveLayout;
    this.unwaterLayout = unwaterLayout;
    this.videoLayout = videoLayout;
    this.voiceLayout = voiceLayout;
    this.toolBanner = toolBanner;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentToolsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated detached so that layout params come from the parent while bind still gets the
    // layout's own root; attaching is done by hand below.
    View root = inflater.inflate(R.layout.fragment_tools, parent, false);
    if (attachToParent) {
      // Needs a non-null parent whenever attachToParent is true; otherwise this throws
      // NullPointerException.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentToolsBinding bind(@NonNull View rootView) {
    // Leaves the block with id set to the first view that is missing.
    int id;
    // Order matters only for reporting. With ll_md5 and sib_tool_banner both absent, id still
    // holds ll_md5 when the block is left, so that name is the one thrown.
    missingId: {
      id = R.id.ll_float;
      ShadowLinearLayout floatLayout = rootView.findViewById(id);
      if (floatLayout == null) {
        break missingId;
      }

      id = R.id.ll_md5;
      ShadowLinearLayout md5Layout = rootView.findViewById(id);
      if (md5Layout == null) {
        break missingId;
      }

      id = R.id.ll_photo;
      ShadowLinearLayout photoLayout = rootView.findViewById(id);
      if (photoLayout == null) {
        break missingId;
      }

      id = R.id.ll_sensitive;
      ShadowLinearLayout sensitiveLayout = rootView.findViewById(id);
      if (sensitiveLayout == null) {
        break missingId;
      }

      id = R.id.ll_unwater;
      ShadowLinearLayout unwaterLayout = rootView.findViewById(id);
      if (unwaterLayout == null) {
        break missingId;
      }

      id = R.id.ll_video;
      ShadowLinearLayout videoLayout = rootView.findViewById(id);
      if (videoLayout == null) {
        break missingId;
      }

      id = R.id.ll_voice;
      ShadowLinearLayout voiceLayout = rootView.findViewById(id);
      if (voiceLayout == null) {
        break missingId;
      }

      id = R.id.sib_tool_banner;
      // Checked last. A view at sib_tool_banner that is not a RadiusImageView fails this
      // assignment with ClassCastException instead of being reported missing.
      RadiusImageBanner toolBanner = rootView.findViewById(id);
      if (toolBanner == null) {
        break missingId;
      }

      // The root must be a LinearLayout, or this cast throws ClassCastException after all eight
      // lookups have succeeded.
      return new FragmentToolsBinding((LinearLayout) rootView, floatLayout, md5Layout, photoLayout,
          sensitiveLayout, unwaterLayout, videoLayout, voiceLayout, toolBanner);
    }
    // Resolves the failing int id to its resource name, so the NullPointerException message
    // identifies which layout entry is absent.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
