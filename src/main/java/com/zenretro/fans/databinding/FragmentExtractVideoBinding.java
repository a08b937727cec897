/*
 * Wraps the fragment_extract_video layout and hands out typed references to its twenty-one
 * required child views and its LinearLayout root. A caller either calls inflate, which builds the
 * view tree from the layout and passes it to bind, or calls bind directly on a view tree it
 * already holds. bind looks up each child by resource ID in a fixed order and constructs the
 * object only when every lookup returns a view, so a returned instance never holds a null view.
 * All fields are final and set once in the private constructor, so the references stay fixed for
 * the binding's life.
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

import cn.jzvd.JzvdStd;

import com.google.android.material.tabs.TabLayout;
import com.zenretro.fans.R;

/**
 * Holds the root and child views of one bound layout; instances come only from bind, because the
 * constructor is private.
 */
public final class FragmentExtractVideoBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Button btnBtClear;

  @NonNull
  public final Button btnBtPoup;

  @NonNull
  public final Button btnReslutCopy;

  @NonNull
  public final TextView extractHelpLink;

  @NonNull
  public final TextView extractLocalHelpLink;

  @NonNull
  public final EditText inputEtText;

  /**
   * Video player view from the cn.jzvd library, found under R.id.jz_video the same way as the
   * plain widgets.
   */
  @NonNull
  public final JzvdStd jzVideo;

  @NonNull
  public final LinearLayout llExtractBtn;

  @NonNull
  public final LinearLayout llExtractLocal;

  @NonNull
  public final ImageView llExtractLocalAdd;

  @NonNull
  public final LinearLayout llExtractResult;

  @NonNull
  public final LinearLayout llLocalVideo;

  @NonNull
  public final LinearLayout llReslut;

  @NonNull
  public final LinearLayout llTabLocal;

  @NonNull
  public final LinearLayout llTabOnline;

  @NonNull
  public final Button localBtnClear;

  @NonNull
  public final Button localBtnExtract;

  @NonNull
  public final EditText resultEtText;

  @NonNull
  public final TabLayout tabLayout;

  @NonNull
  public final LinearLayout wordLlBtn;

  @NonNull
  public final LinearLayout wordLlInput;

  /**
   * Only stores its arguments; bind, its one caller here, has already checked each argument for
   * null.
   */
  private FragmentExtractVideoBinding(@NonNull LinearLayout rootView, @NonNull Button btnBtClear,
      @NonNull Button btnBtPoup, @NonNull Button btnReslutCopy, @NonNull TextView extractHelpLink,
      @NonNull TextView extractLocalHelpLink, @NonNull EditText inputEtText,
      @NonNull JzvdStd jzVideo, @NonNull LinearLayout llExtractBtn,
      @NonNull LinearLayout llExtractLocal, @NonNull ImageView llExtractLocalAdd,
      @NonNull LinearLayout llExtractResult, @NonNull LinearLayout llLocalVideo,
      @NonNull LinearLayout llReslut, @NonNull LinearLayout llTabLocal,
      @NonNull LinearLayout llTabOnline, @NonNull Button localBtnClear,
      @NonNull Button localBtnExtract, @NonNull EditText resultEtText, @NonNull TabLayout tabLayout,
      @NonNull LinearLayout wordLlBtn, @NonNull LinearLayout wordLlInput) {
    this.rootView = rootView;
    this.btnBtClear = btnBtClear;
    this.btnBtPoup = btnBtPoup;
    this.btnReslutCopy = btnReslutCopy;
    this.extractHelpLink = extractHelpLink;
    this.extractLocalHelpLink = extractLocalHelpLink;
    this.inputEtText = inputEtText;
    this.jzVideo = jzVideo;
    this.llExtractBtn = llExtractBtn;
    this.llExtractLocal = llExtractLocal;
    this.llExtractLocalAdd = llExtractLocalAdd;
    this.llExtractResult = llExtractResult;
    this.llLocalVideo = llLocalVideo;
    this.llReslut = llReslut;
    this.llTabLocal = llTabLocal;
    this.llTabOnline = llTabOnline;
    this.localBtnClear = localBtnClear;
    this.localBtnExtract = localBtnExtract;
    this.resultEtText = resultEtText;
    this.tabLayout = tabLayout;
    this.wordLlBtn = wordLlBtn;
    this.wordLlInput = wordLlInput;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * Builds the view tree from R.layout.fragment_extract_video and binds it in one step, returning
   * the same result bind would give for that tree.
   */
  @NonNull
  public static FragmentExtractVideoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with false lets the inflater build layout params suited to parent without
    // adding the view, so adding it stays under this method's control.
    View root = inflater.inflate(R.layout.fragment_extract_video, parent, false);
    // When attachToParent is true, parent must be non-null, because addView is then called on it.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Finds every required child under rootView and wraps them. rootView must itself be a
   * LinearLayout, since it is cast before the constructor call, and a different root type raises
   * ClassCastException.
   */
  @NonNull
  public static FragmentExtractVideoBinding bind(@NonNull View rootView) {
    // Each required child view is looked up in turn; a missing one breaks out to the exception below.
    int id;
    // The labelled block lets any failed lookup jump past the constructor call while id still
    // holds the ID that failed; for example, if R.id.jz_video is absent, the lookups after it
    // never run and the exception names that ID.
    missingId: {
      // id is set before each lookup rather than after, so that at a break it names the view that
      // was just missing.
      id = R.id.btn_bt_clear;
      Button btnBtClear = rootView.findViewById(id);
      if (btnBtClear == null) {
        break missingId;
      }

      id = R.id.btn_bt_poup;
      Button btnBtPoup = rootView.findViewById(id);
      if (btnBtPoup == null) {
        break missingId;
      }

      id = R.id.btn_reslut_copy;
      Button btnReslutCopy = rootView.findViewById(id);
      if (btnReslutCopy == null) {
        break missingId;
      }

      id = R.id.extractHelpLink;
      TextView extractHelpLink = rootView.findViewById(id);
      if (extractHelpLink == null) {
        break missingId;
      }

      id = R.id.extractLocalHelpLink;
      TextView extractLocalHelpLink = rootView.findViewById(id);
      if (extractLocalHelpLink == null) {
        break missingId;
      }

      id = R.id.input_et_text;
      EditText inputEtText = rootView.findViewById(id);
      if (inputEtText == null) {
        break missingId;
      }

      id = R.id.jz_video;
      JzvdStd jzVideo = rootView.findViewById(id);
      if (jzVideo == null) {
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

      id = R.id.ll_extract_result;
      LinearLayout llExtractResult = rootView.findViewById(id);
      if (llExtractResult == null) {
        break missingId;
      }

      id = R.id.ll_local_video;
      LinearLayout llLocalVideo = rootView.findViewById(id);
      if (llLocalVideo == null) {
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

      id = R.id.ll_tab_online;
      LinearLayout llTabOnline = rootView.findViewById(id);
      if (llTabOnline == null) {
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

      id = R.id.tab_layout;
      TabLayout tabLayout = rootView.findViewById(id);
      if (tabLayout == null) {
        break missingId;
      }

      id = R.id.word_ll_btn;
      LinearLayout wordLlBtn = rootView.findViewById(id);
      if (wordLlBtn == null) {
        break missingId;
      }

      id = R.id.word_ll_input;
      LinearLayout wordLlInput = rootView.findViewById(id);
      if (wordLlInput == null) {
        break missingId;
      }

      // Reached only after all twenty-one lookups returned views, which is what makes the non-null
      // fields hold.
      return new FragmentExtractVideoBinding((LinearLayout) rootView, btnBtClear, btnBtPoup,
          btnReslutCopy, extractHelpLink, extractLocalHelpLink, inputEtText, jzVideo, llExtractBtn,
          llExtractLocal, llExtractLocalAdd, llExtractResult, llLocalVideo, llReslut, llTabLocal,
          llTabOnline, localBtnClear, localBtnExtract, resultEtText, tabLayout, wordLlBtn,
          wordLlInput);
    }
    // Turns the numeric ID into its resource name in package:type/entry form, so the message names
    // the view rather than a bare number.
    String missingId = rootView.getResources().getResourceName(id);
    // Failing here means a partly bound object never reaches the caller.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
