/*
 * Binds the photo extraction screen layout to typed fields. There are thirteen child views, among
 * them three Buttons, two ImageViews and an EditText, under a LinearLayout root. inflate creates
 * the tree and delegates to bind, which finds each child by ID and calls the private constructor
 * only after all are found. The first absent child stops bind with a NullPointerException. Callers
 * then reach the views through the public final fields and getRoot.
 */
package com.zenretro.fans.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.zenretro.fans.R;

public final class FragmentExtractPhotoBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Every field is non-null by construction, since bind refuses to build an instance while any
   * lookup returned null.
   */
  @NonNull
  public final Button btnReslutCopy;

  @NonNull
  public final TextView extractLocalHelpLink;

  @NonNull
  public final LinearLayout llExtractBtn;

  @NonNull
  public final LinearLayout llExtractLocal;

  @NonNull
  public final ImageView llExtractLocalAdd;

  @NonNull
  public final LinearLayout llExtractLocalPhoto;

  @NonNull
  public final LinearLayout llExtractResult;

  /**
   * llLocalPhoto and llExtractLocalAdd are ImageViews, unlike the other ll-prefixed fields, which
   * are LinearLayouts.
   */
  @NonNull
  public final ImageView llLocalPhoto;

  @NonNull
  public final LinearLayout llReslut;

  @NonNull
  public final LinearLayout llTabLocal;

  @NonNull
  public final Button localBtnClear;

  @NonNull
  public final Button localBtnExtract;

  /**
   * The only EditText in this binding, found under result_et_text.
   */
  @NonNull
  public final EditText resultEtText;

  /**
   * Private constructor whose parameter order mirrors the lookup order in bind, where the non-null
   * guarantee comes from.
   */
  private FragmentExtractPhotoBinding(@NonNull LinearLayout rootView,
      @NonNull Button btnReslutCopy, @NonNull TextView extractLocalHelpLink,
      @NonNull LinearLayout llExtractBtn, @NonNull LinearLayout llExtractLocal,
      @NonNull ImageView llExtractLocalAdd, @NonNull LinearLayout llExtractLocalPhoto,
      @NonNull LinearLayout llExtractResult, @NonNull ImageView llLocalPhoto,
      @NonNull LinearLayout llReslut, @NonNull LinearLayout llTabLocal,
      @NonNull Button localBtnClear, @NonNull Button localBtnExtract,
      @NonNull EditText resultEtText) {
    this.rootView = rootView;
    this.btnReslutCopy = btnReslutCopy;
    this.extractLocalHelpLink = extractLocalHelpLink;
    this.llExtractBtn = llExtractBtn;
    this.llExtractLocal = llExtractLocal;
    this.llExtractLocalAdd = llExtractLocalAdd;
    this.llExtractLocalPhoto = llExtractLocalPhoto;
    this.llExtractResult = llExtractResult;
    this.llLocalPhoto = llLocalPhoto;
    this.llReslut = llReslut;
    this.llTabLocal = llTabLocal;
    this.localBtnClear = localBtnClear;
    this.localBtnExtract = localBtnExtract;
    this.resultEtText = resultEtText;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentExtractPhotoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent supplies layout params during inflation, but attaching happens only through the
    // addView below, which needs a non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.fragment_extract_photo, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentExtractPhotoBinding bind(@NonNull View rootView) {
    // Looks up each child view in turn; the first one missing is reported by its resource name.
    int id;
    // The block exits at the first failure, so order decides the report: if both ll_reslut and
    // result_et_text are missing, ll_reslut is checked ninth and is the one named.
    missingId: {
      id = R.id.btn_reslut_copy;
      Button btnReslutCopy = rootView.findViewById(id);
      if (btnReslutCopy == null) {
        break missingId;
      }

      id = R.id.extractLocalHelpLink;
      TextView extractLocalHelpLink = rootView.findViewById(id);
      if (extractLocalHelpLink == null) {
        break missingId;
      }

      id = R.id.ll_extract_btn;
      LinearLayout llExtractBtn = rootView.findViewById(id);
      if (llExtractBtn == null) {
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

      id = R.id.ll_extract_local_photo;
      LinearLayout llExtractLocalPhoto = rootView.findViewById(id);
      if (llExtractLocalPhoto == null) {
        break missingId;
      }

      id = R.id.ll_extract_result;
      LinearLayout llExtractResult = rootView.findViewById(id);
      if (llExtractResult == null) {
        break missingId;
      }

      id = R.id.ll_local_photo;
      ImageView llLocalPhoto = rootView.findViewById(id);
      if (llLocalPhoto == null) {
        break missingId;
      }

      id = R.id.ll_reslut;
      LinearLayout llReslut = rootView.findViewById(id);
      if (llReslut == null) {
        break missingId;
      }

      id = R.id.ll_tab_local;
      LinearLayout llTabLocal = rootView.findViewById(id);
      if (llTabLocal == null) {
        break missingId;
      }

      id = R.id.local_btn_clear;
      Button localBtnClear = rootView.findViewById(id);
      if (localBtnClear == null) {
        break missingId;
      }

      id = R.id.local_btn_extract;
      Button localBtnExtract = rootView.findViewById(id);
      if (localBtnExtract == null) {
        break missingId;
      }

      id = R.id.result_et_text;
      EditText resultEtText = rootView.findViewById(id);
      if (resultEtText == null) {
        break missingId;
      }

      // Casting the root to LinearLayout means a tree with any other top view type throws
      // ClassCastException here.
      return new FragmentExtractPhotoBinding((LinearLayout) rootView, btnReslutCopy,
          extractLocalHelpLink, llExtractBtn, llExtractLocal, llExtractLocalAdd,
          llExtractLocalPhoto, llExtractResult, llLocalPhoto, llReslut, llTabLocal, localBtnClear,
          localBtnExtract, resultEtText);
    }
    // Looking up the name through the root's Resources turns the stored integer ID into a readable
    // package:type/entry string for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
