/*
 * Wallet screen that shows the user's cash and coin totals, offers six fixed recharge amounts or a
 * typed amount, and starts a recharge through Alipay or WeChat Pay. initViews builds the amount
 * grid and the agreement link and makes the first purse load; onResume reloads the purse each time
 * the page comes back. The fields amount, selectedGoodsId, payMethod and agreed are written by
 * tile clicks, the amount text watcher and the button handler. The pay button reads them and calls
 * submitPay only after the amount and agreement checks pass.
 */
package com.zenretro.fans.fragment.my;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Color;
import android.os.Bundle;
import android.text.Editable;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.TextPaint;
import android.text.TextWatcher;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.text.style.ForegroundColorSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;

import butterknife.OnClick;

import com.alibaba.android.vlayout.layout.LinearLayoutHelper;
import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.zenretro.fans.R;
import com.zenretro.fans.SccuApp;
import com.zenretro.fans.adapter.base.delegate.SimpleDelegateAdapter;
import com.zenretro.fans.adapter.entity.PayGoods;
import com.zenretro.fans.core.SupportFragment;
import com.zenretro.fans.core.http.api.ApiService;
import com.zenretro.fans.core.http.entity.PayBill;
import com.zenretro.fans.core.http.entity.PurseInfo;
import com.zenretro.fans.core.http.entity.UserProfile;
import com.zenretro.fans.core.http.subscriber.NoTipRequestSubscriber;
import com.zenretro.fans.core.webview.XPageWebViewFragment;
import com.zenretro.fans.databinding.FragmentMywalletBinding;
import com.zenretro.fans.utils.UserUtils;
import com.zenretro.fans.utils.XToastUtils;
import com.zenretro.fans.utils.pay.AliPay;
import com.zenretro.fans.utils.pay.WxPay;
import com.xuexiang.xaop.annotation.SingleClick;
import com.xuexiang.xaop.logger.XLogger;
import com.xuexiang.xhttp2.XHttp;
import com.xuexiang.xhttp2.exception.ApiException;
import com.xuexiang.xhttp2.request.CustomRequest;
import com.xuexiang.xpage.annotation.Page;
import com.xuexiang.xpage.enums.CoreAnim;
import com.xuexiang.xui.adapter.recyclerview.RecyclerViewHolder;
import com.xuexiang.xui.utils.DensityUtils;
import com.xuexiang.xui.utils.WidgetUtils;
import com.xuexiang.xui.widget.actionbar.TitleBar;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * @desc 我的钱包页面
 */
@Page(name = "我的钱包", anim = CoreAnim.slide)
public class MyWalletFragment extends SupportFragment<FragmentMywalletBinding> {

    /**
     * One CustomRequest is created with the fragment and reused for both the purse request and the
     * bill request.
     */
    private CustomRequest request = XHttp.custom();

    private Context context;

    private UserProfile userProfile;

    private SimpleDelegateAdapter adapter;
    private List<PayGoods> goodsList = new ArrayList<>();
    /**
     * Holds the gid of the highlighted tile, or -1 once a typed amount has taken over. It starts
     * at the int default 0, so the first tile (gid 0, amount 10) is highlighted, matching amount's
     * starting value.
     */
    private int selectedGoodsId;
    private EditText amountEdit;
    private PurseInfo purseInfo;

    /**
     * Indexed by gid 0 to 5 in initGoodsGrid, and each value is used as both price and quantity:
     * gid 3 gives a tile showing 100 and "¥100".
     */
    private int[] amounts = {10, 30, 50, 100, 300, 500};

    /**
     * 2 selects the Alipay branch of submitPay and 1 the WeChat branch; the payment buttons in
     * onViewCliked switch between them.
     */
    private int payMethod = 2;

    /**
     * Sent as the bill quantity; 0 means nothing chosen and blocks payment.
     */
    private int amount = 10;

    private boolean agreed = false;

    /**
     * The response arrives as an untyped Object, so it is written to JSON with Gson and read back
     * as PurseInfo before display. On error the code only logs and defers to the superclass, so
     * purseInfo keeps its last value. The method runs from initGoodsGrid, from onResume and after
     * an Alipay result.
     */
    @SuppressLint("CheckResult")
    private void loadPurseInfo() {

        request.O000O0O0O0O0OO0OOO0(request.create(ApiService.IUsers.class).getPurse())
                .subscribeWith(new NoTipRequestSubscriber<Object>() {
                    @Override
                    public void onError(ApiException e) {
                        XLogger.O000O0O00OOO0OOO0O0("getPurseInfo onError " + e.getCode() + " " + e.getMessage());
                        super.onError(e);
                    }

                    @Override
                    public void onSuccess(Object o) {
                        XLogger.O000O0O00OOO0OOO0O0("getPurseInfo onSuccess  " + new Gson().toJson(o));
                        String json = new Gson().toJson(o);
                        purseInfo = new Gson().fromJson(json, PurseInfo.class);
                        showPurseInfo();
                    }
                });
    }

    /**
     * Posts a bill with type 2, the chosen payMethod, quantity set to amount and gid 0. For
     * example, Alipay with the 50 tile sends {"type":2,"payMethod":2,"quantity":50,"gid":0}.
     */
    @SuppressLint("CheckResult")
    private void submitPay() {
        int method = payMethod;
        JsonObject params = new JsonObject();
        params.addProperty("type", 2);
        params.addProperty("payMethod", method);
        params.addProperty("quantity", amount);
        params.addProperty("gid", 0);
        request.O000O0O0O0O0OO0OOO0(request.create(ApiService.IPay.class).createBill(params))
                .subscribeWith(new NoTipRequestSubscriber<Object>() {
                    @Override
                    public void onError(ApiException e) {
                        super.onError(e);
                        // After the superclass handles the error, the server's message is shown to
                        // the user.
                        XToastUtils.toast(e.getMessage());
                    }

                    @Override
                    protected void onSuccess(Object o) {

                        // The method is the one the order was sent with, even if the user has
                        // switched since.
                        if (method == 2) {
                            try {
                                // The Alipay response is written back to JSON so its orderInfo
                                // string can be handed to AliPay.pay. A missing orderInfo raises
                                // JSONException, which is only printed, so no payment starts.
                                JSONObject payObj = new JSONObject(new Gson().toJson(o));
                                AliPay.pay(getActivity(), getContext(), payObj.getString("orderInfo"));
                                // The listener shows a success toast and reloads the purse so the
                                // new totals appear.
                                AliPay.setPayResultListener(new AliPay.PayResultListener() {
                                    @Override
                                    public void onPayResult(Map<String, String> result) {
                                        String tradeNo = result.get("out_trade_no");
                                        XToastUtils.toast("支付成功");
                                        loadPurseInfo();
                                    }
                                });
                            } catch (JSONException e) {
                                e.printStackTrace();
                            }
                        } else if (method == 1) {
                            // The WeChat response is mapped to PayBill and passed with the context
                            // captured in onCreate. No result listener is set here; the totals are
                            // next reloaded by onResume.
                            String json = new Gson().toJson(o);
                            PayBill payObj = new Gson().fromJson(json, PayBill.class);
                            WxPay.pay(context, payObj);
                        }

                    }
                });
    }

    /**
     * 展示用户钱包信息
     */
    private void showPurseInfo(){
        // This reads purseInfo without a null check; it is only called after a successful load has
        // set it.
        binding.walletNumber.setText(purseInfo.getCashTotal().toString());
        binding.tvCoinTotal.setText(purseInfo.getCoinTotal().toString());
    }

    @Override
    protected void initViews() {
        super.initViews();
        // initGoodsGrid also makes the first purse request, after the grid has been filled.
        initGoodsGrid();
    }

    /**
     * The watcher lets a typed amount override the tiles. With tile 100 selected, typing "25" sets
     * amount to 25 and selectedGoodsId to -1, and the redraw shows every tile unselected.
     */
    @Override
    protected void onLazyInit() {

        // 自定义输入数量
        ((FragmentMywalletBinding)binding).payCoinQuantiy.addTextChangedListener(new TextWatcher() {
            @SuppressLint("NotifyDataSetChanged")
            @Override
            public void afterTextChanged(Editable editable) {
                XLogger.O000O0O00OOOO0O0O0O("initGridRecyclerView afterTextChanged", " " + selectedGoodsId);
                // Empty text with no tile selected clears the amount, so a deleted number is not
                // paid; clearing the box after a tile click keeps that tile's amount.
                if (!editable.toString().equals("")){
                    amount = Integer.parseInt(editable.toString());
                    // The grid is redrawn only when a tile was still highlighted, so later
                    // keystrokes leave it alone.
                    if (selectedGoodsId > -1){
                        selectedGoodsId = -1;
                        adapter.notifyDataSetChanged();
                    }
                } else if (selectedGoodsId == -1) {
                    amount = 0;
                }
            }

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }
        });


    }

    protected void initGoodsGrid() {

        // Builds one PayGoods per entry of amounts, using the index as gid.
        for (int i = 0; i < 6; i++) {
            PayGoods payGoods = new PayGoods();
            payGoods.setGid(i);
            payGoods.setPrice(amounts[i]);
            payGoods.setQuantity(amounts[i]);
            goodsList.add(payGoods);
        }

        // Positions 8 to 14 cover the six characters of 《充值协议》 after the eight-character lead-in,
        // so only the agreement title is coloured and clickable.
        SpannableStringBuilder style=new SpannableStringBuilder("我已经阅读并同意《充值协议》");
        //设置文字的前景色
        style.setSpan(new ForegroundColorSpan(Color.parseColor("#FD3F2B")), 8, 14, Spannable.SPAN_INCLUSIVE_INCLUSIVE);//前景色
        //点击文本内容颜色
        style.setSpan(new textClick(), 8, 14, Spannable.SPAN_INCLUSIVE_INCLUSIVE);
        // Without LinkMovementMethod the TextView would not pass taps on to the textClick span.
        binding.content.setMovementMethod(LinkMovementMethod.getInstance());
        binding.content.setText(style);
        amountEdit = binding.payCoinQuantiy;
        WidgetUtils.O000O0O00OO0OOO0O0O(binding.vipGoods, 3, DensityUtils.O000O0O00OO0O0OOO0O(10), getResources().getColor(R.color.app_trans));

        // convert draws each tile with its price as the amount text and "¥" plus the price as the
        // price text.
        adapter = new SimpleDelegateAdapter<PayGoods>(R.layout.adapter_my_coin_grid_item, new LinearLayoutHelper()) {
            @SuppressLint("NotifyDataSetChanged")
            @Override
            protected void convert(@NonNull RecyclerViewHolder holder, final int position, PayGoods item) {

                holder.O000O0O00OO0OOO0OO0(R.id.tv_amount, item.getPrice()+"");
                holder.O000O0O00OO0OOO0OO0(R.id.tv_price, "¥"+item.getPrice());

                LinearLayout infoBg = holder.O000O0O00OO0OO0OOO0(R.id.ll_coin_item);
                // Only the tile whose gid equals selectedGoodsId gets the bordered background;
                // with -1, no tile does.
                if (selectedGoodsId == item.getGid()){
                    infoBg.setBackground(getContext().getDrawable(R.drawable.bg_coin_border_info));
                }else {
                    infoBg.setBackground(getContext().getDrawable(R.drawable.bg_coin_info));
                }
                holder.O000O0O00OO0O0OOO0O(R.id.ll_coin_item, view -> {
                    // selectedGoodsId and amount are set before the text box is emptied below. The
                    // afterTextChanged that follows then sees a selected tile and keeps amount; in
                    // the reverse order amount would drop to 0.
                    selectedGoodsId = item.getGid();
                    amount = item.getQuantity();
                    notifyDataSetChanged();
                    XLogger.O000O0O00OOOO0O0O0O("initGridRecyclerView", ""+selectedGoodsId);
                    ((FragmentMywalletBinding)binding).payCoinQuantiy.clearFocus();
                    if (!((FragmentMywalletBinding)binding).payCoinQuantiy.getText().toString().equals("")){
                        ((FragmentMywalletBinding)binding).payCoinQuantiy.setText("");
                    }
                });
            }
        };
        binding.vipGoods.setAdapter(adapter);
        // Fills the adapter with the six tiles, then fetches the purse totals.
        adapter.refresh(goodsList);
        loadPurseInfo();
    }

    @Override
    protected TitleBar initTitleBar() {
        return super.initTitleBar();
    }

    @Override
    @NonNull
    protected FragmentMywalletBinding createBinding(LayoutInflater inflater, ViewGroup container) {
        // The binding is inflated without attaching to container, leaving attachment to the
        // fragment framework.
        return FragmentMywalletBinding.inflate(inflater, container, false);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The context is kept for WxPay.pay, and the profile for the withdrawal check in
        // onViewCliked.
        context = getContext();
        userProfile = UserUtils.getUserProfile();
    }

    @Override
    public void onResume() {
        super.onResume();
        // Reloading on every resume refreshes the totals after the user comes back from other
        // pages or payment apps.
        loadPurseInfo();
    }

    /**
     * A tap opens the user.htm page under the API base URL in a web view page. updateDrawState
     * drops the underline and keeps the same red as the foreground span, so the link looks like
     * plain coloured text.
     */
    private class textClick extends ClickableSpan {
        @Override
        public void onClick(@NonNull View view) {
            XLogger.O000O0O00OOO0OOO0O0("textClick onClick");
            String url = SccuApp.getApiBaseUrl()+"/html/user.htm";
            XPageWebViewFragment.O000O0O0OO0O00OO0OO(MyWalletFragment.this, url);
        }

        @Override
        public void updateDrawState(@NonNull TextPaint ds) {
            ds.setUnderlineText(false);
            ds.setColor(Color.parseColor("#FD3F2B"));
        }
    }

    @SingleClick
    @OnClick({R.id.tv_weixin, R.id.tv_alipay,
            R.id.vip_pay, R.id.btn_weixin, R.id.btn_alipay, R.id.tv_cash, R.id.ll_argee, R.id.tv_flow,
        R.id.tv_account, R.id.tv_cashArrow})
    @SuppressLint("NonConstantResourceId")
    public void onViewCliked(View view) {

        // One handler serves every listed id, branching on the clicked view's id.
        switch (view.getId()) {
            case R.id.ll_argee:
                // Each tap flips agreed and swaps the checkbox icon to match.
                if (agreed) {
                    ((FragmentMywalletBinding)binding).ivArgee.setImageResource(R.mipmap.ic_pay_unselected);
                    agreed = false;
                } else {
                    ((FragmentMywalletBinding)binding).ivArgee.setImageResource(R.mipmap.ic_checked);
                    agreed = true;
                }
                break;
            case R.id.btn_alipay:
            case R.id.tv_alipay:
                // The Alipay button and label both select method 2, check its icon and clear the
                // WeChat icon; the WeChat case below mirrors this with method 1.
                payMethod = 2;
                ((FragmentMywalletBinding)binding).btnAlipay.setImageResource(R.mipmap.ic_checked);
                ((FragmentMywalletBinding)binding).btnWeixin.setImageResource(R.mipmap.ic_pay_unselected);
                break;
            case R.id.btn_weixin:
            case R.id.tv_weixin:
                payMethod = 1;
                ((FragmentMywalletBinding)binding).btnWeixin.setImageResource(R.mipmap.ic_checked);
                ((FragmentMywalletBinding)binding).btnAlipay.setImageResource(R.mipmap.ic_pay_unselected);
                break;

            case R.id.vip_pay:
                // amount is 0 only when 0 was typed or the typed number deleted, since tiles and
                // the default are at least 10.
                if (amount == 0) {
                    XToastUtils.toast("请选择充值金额");
                    return;
                }
                // The amount check runs first, so an empty amount is reported even when the
                // agreement is unchecked.
                if (!agreed) {
                    XToastUtils.toast("请先阅读并同意充值协议");
                    return;
                }
                submitPay();
                break;
            case R.id.tv_cash:
            case R.id.tv_cashArrow:
                // userProfile is the copy read in onCreate. No stored profile or an empty account
                // sends the user to MyCollectFragment instead of withdrawal.
                if (userProfile == null || userProfile.getAlipayAccount().equals("")){
                    openPage(MyCollectFragment.class);
                    return;
                }
                openPage(MyWithDrawFragment.class);
                break;
            case R.id.tv_account:
                // The account entry always opens MyCollectFragment, whatever the profile holds.
                openPage(MyCollectFragment.class);
                break;
            case R.id.tv_flow:
                openPage(MyFlowFragment.class);
                break;
        }
    }

}
