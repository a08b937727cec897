/*
 * Binds the fragment_mywallet layout to twenty-five typed views plus its LinearLayout root. The
 * views include image and text views, an EditText, a RecyclerView, an XUI SuperButton and a
 * ShadowLinearLayout. inflate inflates detached, attaches to the parent only when asked, then
 * hands the tree to bind. bind resolves the ids one at a time in field order, and the first null
 * lookup breaks out of the labelled block so the method throws with that id's name. A binding is
 * returned only once every view has been found, so no field of a built instance is null.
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
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.zenretro.fans.R;
import com.zenretro.fans.widget.ShadowLinearLayout;
import com.xuexiang.xui.widget.textview.supertextview.SuperButton;

public final class FragmentMywalletBinding implements ViewBinding {

  /**
   * Kept private and exposed through getRoot; it is the very view passed to bind, narrowed to
   * LinearLayout.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView btnAlipay;

  @NonNull
  public final ImageView btnWeixin;

  @NonNull
  public final TextView coinNumContent;

  @NonNull
  public final TextView colName1;

  @NonNull
  public final TextView colName2;

  @NonNull
  public final TextView content;

  @NonNull
  public final ImageView ivArgee;

  @NonNull
  public final LinearLayout llArgee;

  @NonNull
  public final EditText payCoinQuantiy;

  @NonNull
  public final LinearLayout payQuantiy;

  @NonNull
  public final ShadowLinearLayout slPayMethod;

  @NonNull
  public final TextView tvAccount;

  @NonNull
  public final TextView tvAlipay;

  @NonNull
  public final TextView tvCash;

  @NonNull
  public final ImageView tvCashArrow;

  @NonNull
  public final TextView tvCoinTotal;

  @NonNull
  public final TextView tvFlow;

  @NonNull
  public final TextView tvWeixin;

  @NonNull
  public final View viewSplit;

  @NonNull
  public final RecyclerView vipGoods;

  @NonNull
  public final SuperButton vipPay;

  @NonNull
  public final LinearLayout walletAlipay;

  @NonNull
  public final TextView walletName;

  @NonNull
  public final TextView walletNumber;

  @NonNull
  public final LinearLayout walletWeixin;

  /**
   * Private, so bind is the only path to an instance, and every argument it passes has already
   * been checked for null.
   */
  private FragmentMywalletBinding(@NonNull LinearLayout rootView, @NonNull ImageView btnAlipay,
      @NonNull ImageView btnWeixin, @NonNull TextView coinNumContent, @NonNull TextView colName1,
      @NonNull TextView colName2, @NonNull TextView content, @NonNull ImageView ivArgee,
      @NonNull LinearLayout llArgee, @NonNull EditText payCoinQuantiy,
      @NonNull LinearLayout payQuantiy, @NonNull ShadowLinearLayout slPayMethod,
      @NonNull TextView tvAccount, @NonNull TextView tvAlipay, @NonNull TextView tvCash,
      @NonNull ImageView tvCashArrow, @NonNull TextView tvCoinTotal, @NonNull TextView tvFlow,
      @NonNull TextView tvWeixin, @NonNull View viewSplit, @NonNull RecyclerView vipGoods,
      @NonNull SuperButton vipPay, @NonNull LinearLayout walletAlipay,
      @NonNull TextView walletName, @NonNull TextView walletNumber,
      @NonNull LinearLayout walletWeixin) {
    this.rootView = rootView;
    this.btnAlipay = btnAlipay;
    this.btnWeixin = btnWeixin;
    this.coinNumContent = coinNumContent;
    this.colName1 = colName1;
    this.colName2 = colName2;
    this.content = content;
    this.ivArgee = ivArgee;
    this.llArgee = llArgee;
    this.payCoinQuantiy = payCoinQuantiy;
    this.payQuantiy = payQuantiy;
    this.slPayMethod = slPayMethod;
    this.tvAccount = tvAccount;
    this.tvAlipay = tvAlipay;
    this.tvCash = tvCash;
    this.tvCashArrow = tvCashArrow;
    this.tvCoinTotal = tvCoinTotal;
    this.tvFlow = tvFlow;
    this.tvWeixin = tvWeixin;
    this.viewSplit = viewSplit;
    this.vipGoods = vipGoods;
    this.vipPay = vipPay;
    this.walletAlipay = walletAlipay;
    this.walletName = walletName;
    this.walletNumber = walletNumber;
    this.walletWeixin = walletWeixin;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentMywalletBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent is passed only so the inflater can build layout parameters for the root; attaching,
    // if wanted, happens on the next lines.
    View root = inflater.inflate(R.layout.fragment_mywallet, parent, false);
    if (attachToParent) {
      // With attachToParent true, parent must not be null, or this call throws
      // NullPointerException.
      parent.addView(root);
    }
    // A freshly inflated tree goes through the same lookups as one inflated elsewhere, so a layout
    // lacking a view fails here too.
    return bind(root);
  }

  @NonNull
  public static FragmentMywalletBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    // The checks follow the field order, so when several views are absent the earliest one names
    // the failure: if both tv_flow and vip_goods are missing, id still holds tv_flow when the
    // block breaks and the message names it.
    missingId: {
      id = R.id.btn_alipay;
      // findViewById searches the whole subtree under rootView, not only direct children. A view
      // of another type at this id fails with ClassCastException at the assignment instead of
      // taking the missing-view path.
      ImageView btnAlipay = rootView.findViewById(id);
      if (btnAlipay == null) {
        break missingId;
      }

      id = R.id.btn_weixin;
      ImageView btnWeixin = rootView.findViewById(id);
      if (btnWeixin == null) {
        break missingId;
      }

      id = R.id.coin_num_content;
      TextView coinNumContent = rootView.findViewById(id);
      if (coinNumContent == null) {
        break missingId;
      }

      id = R.id.col_name1;
      TextView colName1 = rootView.findViewById(id);
      if (colName1 == null) {
        break missingId;
      }

      id = R.id.col_name2;
      TextView colName2 = rootView.findViewById(id);
      if (colName2 == null) {
        break missingId;
      }

      id = R.id.content;
      TextView content = rootView.findViewById(id);
      if (content == null) {
        break missingId;
      }

      id = R.id.iv_argee;
      ImageView ivArgee = rootView.findViewById(id);
      if (ivArgee == null) {
        break missingId;
      }

      id = R.id.ll_argee;
      LinearLayout llArgee = rootView.findViewById(id);
      if (llArgee == null) {
        break missingId;
      }

      id = R.id.pay_coin_quantiy;
      // Any EditText, or subclass of it, at pay_coin_quantiy is accepted; only the declared field
      // type is enforced.
      EditText payCoinQuantiy = rootView.findViewById(id);
      if (payCoinQuantiy == null) {
        break missingId;
      }

      id = R.id.pay_quantiy;
      LinearLayout payQuantiy = rootView.findViewById(id);
      if (payQuantiy == null) {
        break missingId;
      }

      id = R.id.sl_payMethod;
      // A plain LinearLayout at sl_payMethod does not satisfy this lookup, because the assignment
      // requires a ShadowLinearLayout.
      ShadowLinearLayout slPayMethod = rootView.findViewById(id);
      if (slPayMethod == null) {
        break missingId;
      }

      id = R.id.tv_account;
      TextView tvAccount = rootView.findViewById(id);
      if (tvAccount == null) {
        break missingId;
      }

      id = R.id.tv_alipay;
      TextView tvAlipay = rootView.findViewById(id);
      if (tvAlipay == null) {
        break missingId;
      }

      id = R.id.tv_cash;
      TextView tvCash = rootView.findViewById(id);
      if (tvCash == null) {
        break missingId;
      }

      id = R.id.tv_cashArrow;
      ImageView tvCashArrow = rootView.findViewById(id);
      if (tvCashArrow == null) {
        break missingId;
      }

      id = R.id.tv_coinTotal;
      TextView tvCoinTotal = rootView.findViewById(id);
      if (tvCoinTotal == null) {
        break missingId;
      }

      id = R.id.tv_flow;
      TextView tvFlow = rootView.findViewById(id);
      if (tvFlow == null) {
        break missingId;
      }

      id = R.id.tv_weixin;
      TextView tvWeixin = rootView.findViewById(id);
      if (tvWeixin == null) {
        break missingId;
      }

      id = R.id.view_split;
      // viewSplit is typed View, so any view type at view_split is accepted.
      View viewSplit = rootView.findViewById(id);
      if (viewSplit == null) {
        break missingId;
      }

      id = R.id.vip_goods;
      RecyclerView vipGoods = rootView.findViewById(id);
      if (vipGoods == null) {
        break missingId;
      }

      id = R.id.vip_pay;
      // The layout must declare the XUI SuperButton, or a subclass of it, at vip_pay.
      SuperButton vipPay = rootView.findViewById(id);
      if (vipPay == null) {
        break missingId;
      }

      id = R.id.wallet_alipay;
      LinearLayout walletAlipay = rootView.findViewById(id);
      if (walletAlipay == null) {
        break missingId;
      }

      id = R.id.wallet_name;
      TextView walletName = rootView.findViewById(id);
      if (walletName == null) {
        break missingId;
      }

      id = R.id.wallet_number;
      TextView walletNumber = rootView.findViewById(id);
      if (walletNumber == null) {
        break missingId;
      }

      id = R.id.wallet_weixin;
      LinearLayout walletWeixin = rootView.findViewById(id);
      if (walletWeixin == null) {
        break missingId;
      }

      // Reached only when all twenty-five lookups succeeded. The cast throws ClassCastException if
      // the layout's root is not a LinearLayout.
      return new FragmentMywalletBinding((LinearLayout) rootView, btnAlipay, btnWeixin,
          coinNumContent, colName1, colName2, content, ivArgee, llArgee, payCoinQuantiy, payQuantiy,
          slPayMethod, tvAccount, tvAlipay, tvCash, tvCashArrow, tvCoinTotal, tvFlow, tvWeixin,
          viewSplit, vipGoods, vipPay, walletAlipay, walletName, walletNumber, walletWeixin);
    }
    // getResourceName turns the numeric id left in id into its full package:type/entry name for
    // the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
