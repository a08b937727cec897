/*
 * Wraps the fragment_extract_vioce layout and hands out typed references to its thirteen required
 * child views and its LinearLayout root. inflate builds the view tree from that layout and passes
 * it to bind, and bind can also be called on an existing tree. bind looks up each child by ID in a
 * fixed order and throws on the first one it cannot find, so a returned instance holds only
 * non-null views. Fields are final and set once in the private constructor.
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

/**
 * Instances are made only by bind, since the constructor is private.
 */
public final class FragmentExtractVioceBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Button btnReslutCopy;

  @NonNull
  public final TextView extractLocalHelpLink;

  @NonNull
  public final LinearLayout llExtractBtn;

  @NonNull
  public final LinearLayout llExtractLocal;

  /**
   * Though named like the LinearLayout fields, this is an ImageView, and bind looks it up with
   * that type.
   */
  @NonNull
  public final ImageView llExtractLocalAdd;

  @NonNull
  public final LinearLayout llExtractLocalPhoto;

  @NonNull
  public final LinearLayout llExtractResult;

  /**
   * Though named like the LinearLayout fields, this is a TextView, and bind looks it up with that
   * type.
   */
  @NonNull
  public final TextView llLocalPhoto;

  @NonNull
  public final LinearLayout llReslut;

  @NonNull
  public final LinearLayout llTabLocal;

  @NonNull
  public final Button localBtnClear;

  @NonNull
  public final Button localBtnExtract;

  @NonNull
  public final EditText resultEtText;

  /**
   * Only stores its arguments, each already checked for null by bind.
   */
  private FragmentExtractVioceBinding(@NonNull LinearLayout rootView, @NonNull Button btnReslutCopy,
      @NonNull TextView extractLocalHelpLink, @NonNull LinearLayout llExtractBtn,
      @NonNull LinearLayout llExtractLocal, @NonNull ImageView llExtractLocalAdd,
      @NonNull LinearLayout llExtractLocalPhoto, @NonNull LinearLayout llExtractResult,
      @NonNull TextView llLocalPhoto, @NonNull LinearLayout llReslut,
      @NonNull LinearLayout llTabLocal, @NonNull Button localBtnClear,
      @NonNull Button localBtnExtract, @NonNull EditText resultEtText) {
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

  /**
   * Inflates R.layout.fragment_extract_vioce without attaching it, so parent only shapes layout
   * params, then adds the view itself when attachToParent is true; in that case parent must be
   * non-null.
   */
  @NonNull
  public static FragmentExtractVioceBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_extract_vioce, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * rootView is cast to LinearLayout before construction, so another root type raises
   * ClassCastException.
   */
  @NonNull
  public static FragmentExtractVioceBinding bind(@NonNull View rootView) {
    // Each required child view is looked up in turn; a missing one breaks out to the exception below.
    int id;
    // On a failed lookup, control leaves this block with id still set to the missing view's ID;
    // for example, if R.id.ll_local_photo is absent, the five lookups after it are skipped and the
    // exception names ll_local_photo.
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
      TextView llLocalPhoto = rootView.findViewById(id);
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

      // Reached only when all thirteen lookups returned views.
      return new FragmentExtractVioceBinding((LinearLayout) rootView, btnReslutCopy,
          extractLocalHelpLink, llExtractBtn, llExtractLocal, llExtractLocalAdd, llExtractLocalPhoto,
          llExtractResult, llLocalPhoto, llReslut, llTabLocal, localBtnClear, localBtnExtract,
          resultEtText);
    }
    // Converts the ID to its package:type/entry name so the message is readable.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
