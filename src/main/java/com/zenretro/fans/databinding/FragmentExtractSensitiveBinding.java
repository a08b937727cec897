/*
 * Holds direct references to the views of the fragment_extract_sensitive layout so callers can
 * reach them without repeated lookups. An instance comes either from inflate, which builds the
 * layout from resources and then hands its root to bind, or from bind called on a view tree that
 * is already inflated. bind looks up all twenty-four child views by resource id and constructs the
 * binding only once every one of them is present, so each public field is non-null for the life of
 * the instance. The root must be a LinearLayout, because bind casts it before passing it to the
 * private constructor.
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
 * Every field is final and assigned exactly once in the private constructor, so the view
 * references never change after bind returns.
 */
public final class FragmentExtractSensitiveBinding implements ViewBinding {
  /**
   * Kept private and exposed only through getRoot, which is how the ViewBinding contract hands
   * back the layout's top-level view.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Button clearButton;

  @NonNull
  public final Button popupButton;

  @NonNull
  public final Button copyButton;

  @NonNull
  public final Button replaceButton;

  @NonNull
  public final EditText inputText;

  @NonNull
  public final LinearLayout extractButtonLayout;

  @NonNull
  public final LinearLayout extractResultLayout;

  @NonNull
  public final LinearLayout resultLayout;

  @NonNull
  public final LinearLayout onlineTabLayout;

  @NonNull
  public final EditText resultText;

  /**
   * The four tab groups are looked up from sTab1 to sTab4, sTabIcon1 to sTabIcon4 and sTabText1 to
   * sTabText4, so the digit in each field name matches the digit in its id.
   */
  @NonNull
  public final LinearLayout tab1Layout;

  @NonNull
  public final LinearLayout tab2Layout;

  @NonNull
  public final LinearLayout tab3Layout;

  @NonNull
  public final LinearLayout tab4Layout;

  @NonNull
  public final ImageView tab1Icon;

  @NonNull
  public final ImageView tab2Icon;

  @NonNull
  public final ImageView tab3Icon;

  @NonNull
  public final ImageView tab4Icon;

  @NonNull
  public final TextView tab1Text;

  @NonNull
  public final TextView tab2Text;

  @NonNull
  public final TextView tab3Text;

  @NonNull
  public final TextView tab4Text;

  @NonNull
  public final LinearLayout wordButtonLayout;

  @NonNull
  public final LinearLayout wordInputLayout;

  /**
   * Private so that instances come only from bind, which has already confirmed that every argument
   * was found in the view tree; the constructor just stores the references and checks nothing.
   */
  private FragmentExtractSensitiveBinding(@NonNull LinearLayout rootView, @NonNull Button clearButton,
      @NonNull Button popupButton, @NonNull Button copyButton, @NonNull Button replaceButton,
      @NonNull EditText inputText, @NonNull LinearLayout extractButtonLayout,
      @NonNull LinearLayout extractResultLayout, @NonNull LinearLayout resultLayout,
      @NonNull LinearLayout onlineTabLayout, @NonNull EditText resultText,
      @NonNull LinearLayout tab1Layout, @NonNull LinearLayout tab2Layout,
      @NonNull LinearLayout tab3Layout, @NonNull LinearLayout tab4Layout,
      @NonNull ImageView tab1Icon, @NonNull ImageView tab2Icon, @NonNull ImageView tab3Icon,
      @NonNull ImageView tab4Icon, @NonNull TextView tab1Text, @NonNull TextView tab2Text,
      @NonNull TextView tab3Text, @NonNull TextView tab4Text,
      @NonNull LinearLayout wordButtonLayout, @NonNull LinearLayout wordInputLayout) {
    this.rootView = rootView;
    this.clearButton = clearButton;
    this.popupButton = popupButton;
    this.copyButton = copyButton;
    this.replaceButton = replaceButton;
    this.inputText = inputText;
    this.extractButtonLayout = extractButtonLayout;
    this.extractResultLayout = extractResultLayout;
    this.resultLayout = resultLayout;
    this.onlineTabLayout = onlineTabLayout;
    this.resultText = resultText;
    this.tab1Layout = tab1Layout;
    this.tab2Layout = tab2Layout;
    this.tab3Layout = tab3Layout;
    this.tab4Layout = tab4Layout;
    this.tab1Icon = tab1Icon;
    this.tab2Icon = tab2Icon;
    this.tab3Icon = tab3Icon;
    this.tab4Icon = tab4Icon;
    this.tab1Text = tab1Text;
    this.tab2Text = tab2Text;
    this.tab3Text = tab3Text;
    this.tab4Text = tab4Text;
    this.wordButtonLayout = wordButtonLayout;
    this.wordInputLayout = wordInputLayout;
  }

  /**
   * Returns the same view object that was passed to bind, typed as LinearLayout.
   */
  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * parent is used for layout parameters during inflation and as the target of addView; when
   * attachToParent is true it must be non-null, because addView is called on it directly.
   */
  @NonNull
  public static FragmentExtractSensitiveBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attachToRoot set to false makes the call return the layout's own root rather
    // than parent, which is the view bind needs; parent still supplies the LayoutParams for that
    // root.
    View root = inflater.inflate(R.layout.fragment_extract_sensitive, parent, false);
    // Adding the view by hand after inflation attaches it to parent while root keeps pointing at
    // the inflated layout itself.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentExtractSensitiveBinding bind(@NonNull View rootView) {
    // Set before every lookup so that, when a lookup fails, it still holds the id that was not
    // found.
    int id;
    // Each failed lookup breaks out of this labeled block to the error path below it, and reaching
    // the return inside the block means all twenty-four views were found. The lookups run in a
    // fixed order, so if several ids are absent, only the first one in this order is reported.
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

      id = R.id.btn_reslut_replace;
      Button replaceButton = rootView.findViewById(id);
      if (replaceButton == null) {
        break missingId;
      }

      id = R.id.input_et_text;
      EditText inputText = rootView.findViewById(id);
      if (inputText == null) {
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

      id = R.id.result_et_text;
      EditText resultText = rootView.findViewById(id);
      if (resultText == null) {
        break missingId;
      }

      id = R.id.sTab1;
      LinearLayout tab1Layout = rootView.findViewById(id);
      if (tab1Layout == null) {
        break missingId;
      }

      id = R.id.sTab2;
      LinearLayout tab2Layout = rootView.findViewById(id);
      if (tab2Layout == null) {
        break missingId;
      }

      id = R.id.sTab3;
      LinearLayout tab3Layout = rootView.findViewById(id);
      if (tab3Layout == null) {
        break missingId;
      }

      id = R.id.sTab4;
      LinearLayout tab4Layout = rootView.findViewById(id);
      if (tab4Layout == null) {
        break missingId;
      }

      id = R.id.sTabIcon1;
      ImageView tab1Icon = rootView.findViewById(id);
      if (tab1Icon == null) {
        break missingId;
      }

      id = R.id.sTabIcon2;
      ImageView tab2Icon = rootView.findViewById(id);
      if (tab2Icon == null) {
        break missingId;
      }

      id = R.id.sTabIcon3;
      ImageView tab3Icon = rootView.findViewById(id);
      if (tab3Icon == null) {
        break missingId;
      }

      id = R.id.sTabIcon4;
      ImageView tab4Icon = rootView.findViewById(id);
      if (tab4Icon == null) {
        break missingId;
      }

      id = R.id.sTabText1;
      TextView tab1Text = rootView.findViewById(id);
      if (tab1Text == null) {
        break missingId;
      }

      id = R.id.sTabText2;
      TextView tab2Text = rootView.findViewById(id);
      if (tab2Text == null) {
        break missingId;
      }

      id = R.id.sTabText3;
      TextView tab3Text = rootView.findViewById(id);
      if (tab3Text == null) {
        break missingId;
      }

      id = R.id.sTabText4;
      TextView tab4Text = rootView.findViewById(id);
      if (tab4Text == null) {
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

      // The cast requires the layout root to be a LinearLayout; any other root type throws
      // ClassCastException here, even though all child lookups succeeded.
      return new FragmentExtractSensitiveBinding((LinearLayout) rootView, clearButton, popupButton,
          copyButton, replaceButton, inputText, extractButtonLayout, extractResultLayout,
          resultLayout, onlineTabLayout, resultText, tab1Layout, tab2Layout, tab3Layout, tab4Layout,
          tab1Icon, tab2Icon, tab3Icon, tab4Icon, tab1Text, tab2Text, tab3Text, tab4Text,
          wordButtonLayout, wordInputLayout);
    }
    // getResourceName turns the numeric id into its package:type/entry form, so a missing replace
    // button is reported with the entry btn_reslut_replace instead of a bare integer.
    String missingId = rootView.getResources().getResourceName(id);
    // Thrown as a NullPointerException because the binding cannot supply the non-null reference
    // that a required view field promises.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
