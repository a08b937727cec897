/*
 * Binds R.layout.fragment_wordtpis into thirteen final fields: three Buttons, an EditText, a
 * RecyclerView, two TextViews, an ImageView, four LinearLayout containers and one
 * ConstraintLayout. inflate creates the tree and passes its root to bind. bind looks up the
 * thirteen ids in order and builds the binding only if every one resolves; otherwise it throws
 * with the name of the first absent id. getRoot returns the root LinearLayout that holds the whole
 * tree.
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
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.zenretro.fans.R;

public final class FragmentWordtpisBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Button btnBtClear;

  @NonNull
  public final Button btnBtFull;

  @NonNull
  public final Button btnBtPoup;

  @NonNull
  public final TextView floatHelpText;

  @NonNull
  public final LinearLayout floatHistoryInfo;

  @NonNull
  public final RecyclerView floatRecyclerView;

  @NonNull
  public final EditText inputEditText;

  @NonNull
  public final ImageView ivHistoryClear;

  @NonNull
  public final LinearLayout llCopy;

  @NonNull
  public final LinearLayout llEmpty;

  @NonNull
  public final TextView tvCount;

  @NonNull
  public final LinearLayout wordLlBtn;

  @NonNull
  public final ConstraintLayout wordLlInput;

  /**
   * Arguments are matched by position to the call at the end of bind. There are three Buttons, two
   * TextViews and four LinearLayouts among them, so swapping two of the same type still compiles
   * but binds the wrong views.
   */
  private FragmentWordtpisBinding(@NonNull LinearLayout rootView, @NonNull Button btnBtClear,
      @NonNull Button btnBtFull, @NonNull Button btnBtPoup, @NonNull TextView floatHelpText,
      @NonNull LinearLayout floatHistoryInfo, @NonNull RecyclerView floatRecyclerView,
      @NonNull EditText inputEditText, @NonNull ImageView ivHistoryClear,
      @NonNull LinearLayout llCopy, @NonNull LinearLayout llEmpty, @NonNull TextView tvCount,
      @NonNull LinearLayout wordLlBtn, @NonNull ConstraintLayout wordLlInput) {
    this.rootView = rootView;
    this.btnBtClear = btnBtClear;
    this.btnBtFull = btnBtFull;
    this.btnBtPoup = btnBtPoup;
    this.floatHelpText = floatHelpText;
    this.floatHistoryInfo = floatHistoryInfo;
    this.floatRecyclerView = floatRecyclerView;
    this.inputEditText = inputEditText;
    this.ivHistoryClear = ivHistoryClear;
    this.llCopy = llCopy;
    this.llEmpty = llEmpty;
    this.tvCount = tvCount;
    this.wordLlBtn = wordLlBtn;
    this.wordLlInput = wordLlInput;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentWordtpisBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated detached so that the parent supplies layout params while bind still receives the
    // layout's own root, not the parent.
    View root = inflater.inflate(R.layout.fragment_wordtpis, parent, false);
    if (attachToParent) {
      // A null parent combined with attachToParent set to true throws NullPointerException on this
      // call.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentWordtpisBinding bind(@NonNull View rootView) {
    // Leaves the block with id set to the first view that is missing.
    int id;
    // Lookups stop at the first gap. For example, if btn_bt_full and tv_count are both absent, id
    // holds btn_bt_full when the block is left, and only that name is reported.
    missingId: {
      id = R.id.btn_bt_clear;
      Button btnBtClear = rootView.findViewById(id);
      if (btnBtClear == null) {
        break missingId;
      }

      id = R.id.btn_bt_full;
      Button btnBtFull = rootView.findViewById(id);
      if (btnBtFull == null) {
        break missingId;
      }

      id = R.id.btn_bt_poup;
      Button btnBtPoup = rootView.findViewById(id);
      if (btnBtPoup == null) {
        break missingId;
      }

      id = R.id.floatHelpText;
      TextView floatHelpText = rootView.findViewById(id);
      if (floatHelpText == null) {
        break missingId;
      }

      id = R.id.floatHistoryInfo;
      LinearLayout floatHistoryInfo = rootView.findViewById(id);
      if (floatHistoryInfo == null) {
        break missingId;
      }

      id = R.id.floatRecyclerView;
      // The history list must be a RecyclerView; another view type at floatRecyclerView throws
      // ClassCastException here rather than the missing-view exception.
      RecyclerView floatRecyclerView = rootView.findViewById(id);
      if (floatRecyclerView == null) {
        break missingId;
      }

      // inputEditText must be an EditText; a plain TextView at this id fails its assignment instead
      // of being reported missing.
      id = R.id.input_et_text;
      EditText inputEditText = rootView.findViewById(id);
      if (inputEditText == null) {
        break missingId;
      }

      id = R.id.iv_history_clear;
      ImageView ivHistoryClear = rootView.findViewById(id);
      if (ivHistoryClear == null) {
        break missingId;
      }

      id = R.id.ll_copy;
      LinearLayout llCopy = rootView.findViewById(id);
      if (llCopy == null) {
        break missingId;
      }

      id = R.id.ll_empty;
      LinearLayout llEmpty = rootView.findViewById(id);
      if (llEmpty == null) {
        break missingId;
      }

      id = R.id.tv_count;
      TextView tvCount = rootView.findViewById(id);
      if (tvCount == null) {
        break missingId;
      }

      id = R.id.word_ll_btn;
      LinearLayout wordLlBtn = rootView.findViewById(id);
      if (wordLlBtn == null) {
        break missingId;
      }

      id = R.id.word_ll_input;
      // The input area must be a ConstraintLayout, not a LinearLayout like the other containers. A
      // LinearLayout at word_ll_input fails this assignment with ClassCastException.
      ConstraintLayout wordLlInput = rootView.findViewById(id);
      if (wordLlInput == null) {
        break missingId;
      }

      // The root must be a LinearLayout, or this cast throws ClassCastException even after all
      // thirteen lookups have succeeded.
      return new FragmentWordtpisBinding((LinearLayout) rootView, btnBtClear, btnBtFull,
          btnBtPoup, floatHelpText, floatHistoryInfo, floatRecyclerView, inputEditText, ivHistoryClear,
          llCopy, llEmpty, tvCount, wordLlBtn, wordLlInput);
    }
    // Turns the int id into its resource name, so the exception message says which entry of the
    // layout is absent.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
