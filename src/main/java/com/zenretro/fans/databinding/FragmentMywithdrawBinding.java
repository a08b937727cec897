/*
 * Binds the fragment_mywithdraw layout to six typed views plus its LinearLayout root: an amount
 * field, a clear icon, two XUI text widgets and a shadowed container among them. inflate creates
 * the tree detached, optionally attaches it to the parent, then calls bind. bind resolves each id
 * in turn and throws with the name of the first one it cannot find.
 */
package com.zenretro.fans.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.zenretro.fans.R;
import com.zenretro.fans.widget.ShadowLinearLayout;
import com.xuexiang.xui.widget.textview.supertextview.SuperButton;
import com.xuexiang.xui.widget.textview.supertextview.SuperTextView;

public final class FragmentMywithdrawBinding implements ViewBinding {

  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final EditText etAmount;

  @NonNull
  public final ImageView ivClear;

  @NonNull
  public final ShadowLinearLayout llWithDraw;

  @NonNull
  public final SuperButton sbCash;

  @NonNull
  public final SuperTextView stAccount;

  @NonNull
  public final TextView tvSetTotal;

  private FragmentMywithdrawBinding(@NonNull LinearLayout rootView, @NonNull EditText etAmount,
      @NonNull ImageView ivClear, @NonNull ShadowLinearLayout llWithDraw,
      @NonNull SuperButton sbCash, @NonNull SuperTextView stAccount, @NonNull TextView tvSetTotal) {
    this.rootView = rootView;
    this.etAmount = etAmount;
    this.ivClear = ivClear;
    this.llWithDraw = llWithDraw;
    this.sbCash = sbCash;
    this.stAccount = stAccount;
    this.tvSetTotal = tvSetTotal;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentMywithdrawBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false keeps the returned view as the layout root; attaching afterwards lets one
    // method serve both cases.
    View root = inflater.inflate(R.layout.fragment_mywithdraw, parent, false);
    if (attachToParent) {
      // A null parent with attachToParent true throws NullPointerException here.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentMywithdrawBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    // Order matters only for the error: if et_amount and sb_cash are both absent, id is still
    // et_amount when the block breaks, so that is the name reported.
    missingId: {
      id = R.id.et_amount;
      EditText etAmount = rootView.findViewById(id);
      if (etAmount == null) {
        break missingId;
      }

      id = R.id.iv_clear;
      ImageView ivClear = rootView.findViewById(id);
      if (ivClear == null) {
        break missingId;
      }

      id = R.id.ll_withDraw;
      ShadowLinearLayout llWithDraw = rootView.findViewById(id);
      if (llWithDraw == null) {
        break missingId;
      }

      id = R.id.sb_cash;
      SuperButton sbCash = rootView.findViewById(id);
      if (sbCash == null) {
        break missingId;
      }

      id = R.id.st_account;
      // st_account must hold a SuperTextView; another widget type here raises ClassCastException
      // rather than the missing-view error.
      SuperTextView stAccount = rootView.findViewById(id);
      if (stAccount == null) {
        break missingId;
      }

      id = R.id.tv_setTotal;
      TextView tvSetTotal = rootView.findViewById(id);
      if (tvSetTotal == null) {
        break missingId;
      }

      return new FragmentMywithdrawBinding((LinearLayout) rootView, etAmount, ivClear, llWithDraw,
          sbCash, stAccount, tvSetTotal);
    }
    // Reached only through a break, with id holding the first unresolved view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
