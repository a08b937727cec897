/*
 * Binds the mycollect fragment layout, whose root is a LinearLayout holding two EditTexts, three
 * LinearLayouts, a SuperButton and a plain View. inflate builds the tree from
 * R.layout.fragment_mycollect and passes it to bind. bind looks each view up by id in declaration
 * order and builds the binding only if all seven are found. Otherwise it throws with the first
 * missing id's resource name.
 */
package com.zenretro.fans.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.zenretro.fans.R;
import com.xuexiang.xui.widget.textview.supertextview.SuperButton;

public final class FragmentMycollectBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final EditText etAccount;

  @NonNull
  public final EditText etName;

  @NonNull
  public final LinearLayout llAccount;

  @NonNull
  public final LinearLayout llName;

  @NonNull
  public final LinearLayout llWarn;

  @NonNull
  public final SuperButton sbSave;

  /**
   * Typed as plain View, so any view class with id v_line satisfies the lookup.
   */
  @NonNull
  public final View vLine;

  private FragmentMycollectBinding(@NonNull LinearLayout rootView, @NonNull EditText etAccount,
      @NonNull EditText etName, @NonNull LinearLayout llAccount, @NonNull LinearLayout llName,
      @NonNull LinearLayout llWarn, @NonNull SuperButton sbSave, @NonNull View vLine) {
    this.rootView = rootView;
    this.etAccount = etAccount;
    this.etName = etName;
    this.llAccount = llAccount;
    this.llName = llName;
    this.llWarn = llWarn;
    this.sbSave = sbSave;
    this.vLine = vLine;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * Passes parent for layout params but never attaches during inflation. Adding happens only when
   * attachToParent is true, and then parent must not be null.
   */
  @NonNull
  public static FragmentMycollectBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_mycollect, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * EditText results are cast on assignment, so an id bound to another widget class throws
   * ClassCastException rather than the missing-view error. With et_name and sb_save both absent,
   * the message names et_name, since it is checked second.
   */
  @NonNull
  public static FragmentMycollectBinding bind(@NonNull View rootView) {
    // Leaves the block at the first missing view and reports its id below.
    int id;
    missingId: {
      id = R.id.et_account;
      EditText etAccount = rootView.findViewById(id);
      if (etAccount == null) {
        break missingId;
      }

      id = R.id.et_name;
      EditText etName = rootView.findViewById(id);
      if (etName == null) {
        break missingId;
      }

      id = R.id.ll_account;
      LinearLayout llAccount = rootView.findViewById(id);
      if (llAccount == null) {
        break missingId;
      }

      id = R.id.ll_name;
      LinearLayout llName = rootView.findViewById(id);
      if (llName == null) {
        break missingId;
      }

      id = R.id.ll_warn;
      LinearLayout llWarn = rootView.findViewById(id);
      if (llWarn == null) {
        break missingId;
      }

      id = R.id.sb_save;
      SuperButton sbSave = rootView.findViewById(id);
      if (sbSave == null) {
        break missingId;
      }

      id = R.id.v_line;
      View vLine = rootView.findViewById(id);
      if (vLine == null) {
        break missingId;
      }

      // The root cast needs a LinearLayout at the top of the layout; every lookup has already
      // passed when it runs.
      return new FragmentMycollectBinding((LinearLayout) rootView, etAccount, etName, llAccount,
          llName, llWarn, sbSave, vLine);
    }
    // Resolves the failing id to its full package:id/name form for the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
