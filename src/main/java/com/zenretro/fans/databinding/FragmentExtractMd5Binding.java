/*
 * Binds the MD5 extraction screen layout. Its thirteen child views become public final fields:
 * three Buttons, a TextView, five LinearLayouts, an ImageView, a JzvdStd player and two
 * SuperTextViews. The root must itself be a LinearLayout. inflate builds the view tree and passes
 * its root to bind, which resolves each child by ID in a fixed order and constructs the binding
 * only when all are found. A failed lookup ends bind with a NullPointerException naming that view,
 * so no partial binding is ever returned.
 */
package com.zenretro.fans.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import cn.jzvd.JzvdStd;

import com.zenretro.fans.R;
import com.xuexiang.xui.widget.textview.supertextview.SuperTextView;

/**
 * Each field refers to a view inside the tree returned by getRoot; the fields are final, so
 * rebinding means calling bind again and getting a new instance.
 */
public final class FragmentExtractMd5Binding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Button btnBtSelect;

  @NonNull
  public final TextView extractLocalHelpLink;

  /**
   * JzvdStd video player widget found under jz_video; it is held like any other view, with no
   * player setup done here.
   */
  @NonNull
  public final JzvdStd jzVideo;

  @NonNull
  public final LinearLayout llBtnCompute;

  @NonNull
  public final LinearLayout llBtnSave;

  @NonNull
  public final LinearLayout llExtractLocal;

  @NonNull
  public final ImageView llExtractLocalAdd;

  @NonNull
  public final LinearLayout llLocalVideo;

  @NonNull
  public final LinearLayout llTabLocal;

  @NonNull
  public final Button localBtnSave;

  @NonNull
  public final Button localBtnStart;

  @NonNull
  public final SuperTextView superTextNewMd5;

  @NonNull
  public final SuperTextView superTextOldMd5;

  /**
   * Constructor arguments follow the same order as the lookups in bind, and the constructor is
   * private, so every instance has passed those null checks.
   */
  private FragmentExtractMd5Binding(@NonNull LinearLayout rootView, @NonNull Button btnBtSelect,
      @NonNull TextView extractLocalHelpLink, @NonNull JzvdStd jzVideo,
      @NonNull LinearLayout llBtnCompute, @NonNull LinearLayout llBtnSave,
      @NonNull LinearLayout llExtractLocal, @NonNull ImageView llExtractLocalAdd,
      @NonNull LinearLayout llLocalVideo, @NonNull LinearLayout llTabLocal,
      @NonNull Button localBtnSave, @NonNull Button localBtnStart,
      @NonNull SuperTextView superTextNewMd5, @NonNull SuperTextView superTextOldMd5) {
    this.rootView = rootView;
    this.btnBtSelect = btnBtSelect;
    this.extractLocalHelpLink = extractLocalHelpLink;
    this.jzVideo = jzVideo;
    this.llBtnCompute = llBtnCompute;
    this.llBtnSave = llBtnSave;
    this.llExtractLocal = llExtractLocal;
    this.llExtractLocalAdd = llExtractLocalAdd;
    this.llLocalVideo = llLocalVideo;
    this.llTabLocal = llTabLocal;
    this.localBtnSave = localBtnSave;
    this.localBtnStart = localBtnStart;
    this.superTextNewMd5 = superTextNewMd5;
    this.superTextOldMd5 = superTextOldMd5;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentExtractMd5Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The layout is inflated with parent for layout params but is never attached by the inflater;
    // the following addView does the attaching and needs a non-null parent when attachToParent is
    // true.
    View root = inflater.inflate(R.layout.fragment_extract_md5, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentExtractMd5Binding bind(@NonNull View rootView) {
    // Looks up each child view in turn; the first one missing is reported by its resource name.
    int id;
    // Thirteen lookups run in order, and each assigns id first, so whichever one breaks out leaves
    // its own ID in id; for example, a layout lacking only local_btn_start passes ten checks and
    // leaves id at R.id.local_btn_start.
    missingId: {
      id = R.id.btn_bt_select;
      Button btnBtSelect = rootView.findViewById(id);
      if (btnBtSelect == null) {
        break missingId;
      }

      id = R.id.extractLocalHelpLink;
      TextView extractLocalHelpLink = rootView.findViewById(id);
      if (extractLocalHelpLink == null) {
        break missingId;
      }

      id = R.id.jz_video;
      JzvdStd jzVideo = rootView.findViewById(id);
      if (jzVideo == null) {
        break missingId;
      }

      id = R.id.ll_btn_compute;
      LinearLayout llBtnCompute = rootView.findViewById(id);
      if (llBtnCompute == null) {
        break missingId;
      }

      id = R.id.ll_btn_save;
      LinearLayout llBtnSave = rootView.findViewById(id);
      if (llBtnSave == null) {
        break missingId;
      }

      id = R.id.ll_extract_local;
      LinearLayout llExtractLocal = rootView.findViewById(id);
      if (llExtractLocal == null) {
        break missingId;
      }

      id = R.id.ll_extract_local_add;
      ImageView llExtractLocalAdd = rootView.findViewById(id);
      if (llExtractLocalAdd == null) {
        break missingId;
      }

      id = R.id.ll_local_video;
      LinearLayout llLocalVideo = rootView.findViewById(id);
      if (llLocalVideo == null) {
        break missingId;
      }

      id = R.id.ll_tab_local;
      LinearLayout llTabLocal = rootView.findViewById(id);
      if (llTabLocal == null) {
        break missingId;
      }

      id = R.id.local_btn_save;
      Button localBtnSave = rootView.findViewById(id);
      if (localBtnSave == null) {
        break missingId;
      }

      id = R.id.local_btn_start;
      Button localBtnStart = rootView.findViewById(id);
      if (localBtnStart == null) {
        break missingId;
      }

      // The two SuperTextView IDs are checked last, so they are reported only when every earlier
      // view is present.
      id = R.id.superText_newMd5;
      SuperTextView superTextNewMd5 = rootView.findViewById(id);
      if (superTextNewMd5 == null) {
        break missingId;
      }

      id = R.id.superText_oldMd5;
      SuperTextView superTextOldMd5 = rootView.findViewById(id);
      if (superTextOldMd5 == null) {
        break missingId;
      }

      // The root is cast to LinearLayout here; a different root type throws ClassCastException
      // even though every child was found.
      return new FragmentExtractMd5Binding((LinearLayout) rootView, btnBtSelect,
          extractLocalHelpLink, jzVideo, llBtnCompute, llBtnSave, llExtractLocal, llExtractLocalAdd,
          llLocalVideo, llTabLocal, localBtnSave, localBtnStart, superTextNewMd5, superTextOldMd5);
    }
    // Resolving the name through the root's Resources turns the raw integer into a
    // package:type/entry string for the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
