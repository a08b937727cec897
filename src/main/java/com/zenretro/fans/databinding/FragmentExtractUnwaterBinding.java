/*
 * Holds direct references to the thirteen child views of the fragment_extract_unwater layout, plus
 * its LinearLayout root, so a fragment can use them without repeated lookups. inflate builds the
 * layout and passes its root to bind, and bind can also be called on a tree inflated elsewhere;
 * either way, bind returns only once every required view has been found. Besides buttons, an input
 * field and layouts, the tree includes a JzvdStd video player view and a help link TextView.
 */
package com.zenretro.fans.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import cn.jzvd.JzvdStd;

import com.zenretro.fans.R;

/**
 * Uses several of the same view ids as FragmentExtractSensitiveBinding, such as btn_bt_clear,
 * input_et_text and word_ll_input, but has a save button, a help link and a video player in place
 * of that class's replace button, result text field and tab views.
 */
public final class FragmentExtractUnwaterBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Button clearButton;

  @NonNull
  public final Button popupButton;

  @NonNull
  public final Button copyButton;

  @NonNull
  public final Button saveButton;

  @NonNull
  public final TextView helpLinkView;

  @NonNull
  public final EditText inputText;

  /**
   * Typed as the library's JzvdStd view, so the layout element with id jz_video must be that class
   * or a subclass; otherwise the assignment in bind fails with a ClassCastException.
   */
  @NonNull
  public final JzvdStd videoPlayer;

  @NonNull
  public final LinearLayout extractButtonLayout;

  @NonNull
  public final LinearLayout extractResultLayout;

  @NonNull
  public final LinearLayout resultLayout;

  @NonNull
  public final LinearLayout onlineTabLayout;

  @NonNull
  public final LinearLayout wordButtonLayout;

  @NonNull
  public final LinearLayout wordInputLayout;

  /**
   * Called only by bind after each view has been confirmed present, so no argument is checked
   * here.
   */
  private FragmentExtractUnwaterBinding(@NonNull LinearLayout rootView, @NonNull Button clearButton,
      @NonNull Button popupButton, @NonNull Button copyButton, @NonNull Button saveButton,
      @NonNull TextView helpLinkView, @NonNull EditText inputText, @NonNull JzvdStd videoPlayer,
      @NonNull LinearLayout extractButtonLayout, @NonNull LinearLayout extractResultLayout,
      @NonNull LinearLayout resultLayout, @NonNull LinearLayout onlineTabLayout,
      @NonNull LinearLayout wordButtonLayout, @NonNull LinearLayout wordInputLayout) {
    this.rootView = rootView;
    this.clearButton = clearButton;
    this.popupButton = popupButton;
    this.copyButton = copyButton;
    this.saveButton = saveButton;
    this.helpLinkView = helpLinkView;
    this.inputText = inputText;
    this.videoPlayer = videoPlayer;
    this.extractButtonLayout = extractButtonLayout;
    this.extractResultLayout = extractResultLayout;
    this.resultLayout = resultLayout;
    this.onlineTabLayout = onlineTabLayout;
    this.wordButtonLayout = wordButtonLayout;
    this.wordInputLayout = wordInputLayout;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * Follows the same sequence as FragmentExtractSensitiveBinding.inflate: inflate detached,
   * optionally add to parent, then bind; parent must be non-null whenever attachToParent is true.
   */
  @NonNull
  public static FragmentExtractUnwaterBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_extract_unwater, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentExtractUnwaterBinding bind(@NonNull View rootView) {
    // Holds the id of the current lookup so that the error path can name the view that was
    // missing.
    int id;
    // The thirteen lookups run in the listed order, and the first missing view ends the block, so
    // any later ids are left unchecked.
    missingId: {
      id = R.id.btn_bt_clear;
      Button clearButton = rootView.findViewById(id);
      if (clearButton == null) {
        break missingId;
      }

      id = R.id.btn_bt_poup;
      Button popupButton = rootView.findViewById(id);
      if (popupButton == null) {
        break missingId;
      }

      id = R.id.btn_reslut_copy;
      Button copyButton = rootView.findViewById(id);
      if (copyButton == null) {
        break missingId;
      }

      id = R.id.btn_reslut_save;
      Button saveButton = rootView.findViewById(id);
      if (saveButton == null) {
        break missingId;
      }

      id = R.id.extractHelpLink;
      TextView helpLinkView = rootView.findViewById(id);
      if (helpLinkView == null) {
        break missingId;
      }

      id = R.id.input_et_text;
      EditText inputText = rootView.findViewById(id);
      if (inputText == null) {
        break missingId;
      }

      id = R.id.jz_video;
      JzvdStd videoPlayer = rootView.findViewById(id);
      if (videoPlayer == null) {
        break missingId;
      }

      id = R.id.ll_extract_btn;
      LinearLayout extractButtonLayout = rootView.findViewById(id);
      if (extractButtonLayout == null) {
        break missingId;
      }

      id = R.id.ll_extract_result;
      LinearLayout extractResultLayout = rootView.findViewById(id);
      if (extractResultLayout == null) {
        break missingId;
      }

      id = R.id.ll_reslut;
      LinearLayout resultLayout = rootView.findViewById(id);
      if (resultLayout == null) {
        break missingId;
      }

      id = R.id.ll_tab_online;
      LinearLayout onlineTabLayout = rootView.findViewById(id);
      if (onlineTabLayout == null) {
        break missingId;
      }

      id = R.id.word_ll_btn;
      LinearLayout wordButtonLayout = rootView.findViewById(id);
      if (wordButtonLayout == null) {
        break missingId;
      }

      id = R.id.word_ll_input;
      LinearLayout wordInputLayout = rootView.findViewById(id);
      if (wordInputLayout == null) {
        break missingId;
      }

      // Reached only when every lookup succeeded; the root is cast to LinearLayout, so a layout
      // with a different root type fails here.
      return new FragmentExtractUnwaterBinding((LinearLayout) rootView, clearButton, popupButton,
          copyButton, saveButton, helpLinkView, inputText, videoPlayer, extractButtonLayout,
          extractResultLayout, resultLayout, onlineTabLayout, wordButtonLayout, wordInputLayout);
    }
    // Converts the numeric id into its package:type/entry resource name so that the exception
    // message names the missing layout id.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
