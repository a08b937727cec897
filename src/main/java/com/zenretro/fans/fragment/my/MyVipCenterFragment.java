/*
 * Shows the VIP membership page: the user's header, a list of VIP rights from the stored
 * configuration, a horizontal list of goods loaded from the server, a choice of payment method and
 * a link to the membership agreement. onCreate reads the stored configuration before initData
 * builds the views, and initGoodsList creates goodsAdapter before loadGoods fills it. The chosen
 * good is kept in selectedGid and the payment method in payType. The goods adapter reads
 * selectedGid to highlight a row and label the pay button, and createOrder sends both values to
 * the server. When the Alipay helper reports a result, the profile is fetched again, stored and
 * redrawn in the header.
 */
package com.zenretro.fans.fragment.my;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Color;
import android.graphics.Paint;
import android.os.Bundle;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.TextPaint;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.text.style.ForegroundColorSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;

import butterknife.OnClick;

import com.alibaba.android.vlayout.layout.LinearLayoutHelper;
import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.google.gson.reflect.TypeToken;
import com.zenretro.fans.R;
import com.zenretro.fans.SccuApp;
import com.zenretro.fans.adapter.base.delegate.SimpleDelegateAdapter;
import com.zenretro.fans.adapter.entity.PayGoods;
import com.zenretro.fans.core.SupportFragment;
import com.zenretro.fans.core.http.api.ApiService;
import com.zenretro.fans.core.http.entity.Configure;
import com.zenretro.fans.core.http.entity.PayBill;
import com.zenretro.fans.core.http.entity.UserProfile;
import com.zenretro.fans.core.http.subscriber.NoTipRequestSubscriber;
import com.zenretro.fans.core.webview.XPageWebViewFragment;
import com.zenretro.fans.databinding.FragmentVipcenterBinding;
import com.zenretro.fans.utils.MMKVUtils;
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
import com.xuexiang.xui.utils.StatusBarUtils;
import com.xuexiang.xui.utils.Utils;
import com.xuexiang.xui.utils.WidgetUtils;
import com.xuexiang.xui.widget.actionbar.TitleBar;
import com.xuexiang.xui.widget.actionbar.TitleUtils;
import com.xuexiang.xui.widget.imageview.ImageLoader;

import java.lang.reflect.Type;
import java.util.List;
import java.util.Map;
import java.util.Objects;

import org.json.JSONException;
import org.json.JSONObject;

@Page(name = "会员中心", anim = CoreAnim.slide)
public class MyVipCenterFragment extends SupportFragment<FragmentVipcenterBinding> {
    /**
     * Tag passed to the log calls in the goods adapter and in createOrder.
     */
    private String TAG = MyVipCenterFragment.class.getSimpleName();
    private Context context;
    /**
     * One request object is shared by loadGoods, createOrder and fetchUserProfile; each builds its
     * service interface from it and subscribes through it.
     */
    private CustomRequest customRequest = XHttp.custom();
    /**
     * Parsed from the stored global configuration in onCreate, and null when none is stored; both
     * places that read it check for null first.
     */
    private Configure configure;
    /**
     * In createOrder, 1 picks WeChat Pay and 2 picks Alipay; it starts at 2, so an order placed
     * without touching either option goes through Alipay.
     */
    private int payType = 2;
    /**
     * gid of the highlighted good, sent as gid in createOrder; it holds the int default 0 until
     * loadGoods succeeds and picks the first item.
     */
    private int selectedGid;

    /**
     * Refreshed by updateUserInfo; onViewCliked reads its vipType to refuse an order from a
     * permanent member.
     */
    private UserProfile userProfile;

    private SimpleDelegateAdapter goodsAdapter;
    private SimpleDelegateAdapter equityAdapter;


    @Override
    protected void initViews() {
        getActivity();
    }

    /**
     * 标题栏返回按钮
     *
     * @param view
     */
    private void onTitleBarBackClick(View view) {
        //点击返回的监听事件
        popBack();
    }

    /**
     * Requests the goods with argument 1 and preselects the first item before handing the list to
     * goodsAdapter, so initGoodsList must create the adapter first. An error only shows a toast
     * and leaves the list as it was.
     */
    @SuppressLint("CheckResult")
    private void loadGoods() {
        customRequest
                .O000O0O0O0O0OO0OOO0(customRequest.create(ApiService.IPay.class)
                        .getGoods(1))
                .subscribeWith(new NoTipRequestSubscriber<Object>() {

                    @Override
                    public void onError(ApiException e) {
                        super.onError(e);
                        XToastUtils.toast(e.getMessage());
                    }

                    @Override
                    public void onSuccess(Object result) {
                        XLogger.O000O0O00OOO0OOO0O0(" response " + new Gson().toJson(result));
                        // The anonymous TypeToken subclass keeps the generic element type, so the
                        // JSON round trip below builds PayGoods objects rather than maps.
                        Type type = new TypeToken<List<PayGoods>>() {
                        }.getType();
                        List<PayGoods> goodsList = new Gson().fromJson(new Gson().toJson(result), type);
                        // Selecting before setData lets the first bind already highlight item 0
                        // and put its price on the pay button.
                        selectedGid = goodsList.get(0).getGid();
                        goodsAdapter.setData(goodsList);
                    }
                });
    }

    /**
     * Fills the rights list from configure and puts the count in the title; for example, three
     * configured rights put 3 into the title text.
     */
    private void initEquityList() {
        // With no stored configuration or no VIP rights configured, the title text and the equity
        // list are left as they are.
        if (configure == null || configure.getVipRight().size() <= 0) {
            return;
        }
        binding.vipTitle.setText("开通超级会员，享受" + configure.getVipRight().size() + "大特权");
        WidgetUtils.O000O0O00OO0OOO0O0O(binding.vipEquity, 3, DensityUtils.O000O0O00OO0O0OOO0O(10f), getResources().getColor(R.color.app_trans));
        equityAdapter = new SimpleDelegateAdapter<Configure.VipRightDTO>(R.layout.adapter_vip_pay_equity_item, new LinearLayoutHelper()) {
            @Override
            protected void onBind(@NonNull RecyclerViewHolder holder, int position, Configure.VipRightDTO model) {
                holder.O000O0O00OO0OOO0OO0(R.id.vip_equityTitle, model.getTitle());
                holder.O000O0O00OO0OOO0OO0(R.id.vip_equitySubTitle, model.getSubtitle());
                holder.O000O0O00OO0OOO0O0O(R.id.vip_equityIcon, model.getIcon());
            }
        };
        binding.vipEquity.setAdapter(equityAdapter);
        equityAdapter.setData(configure.getVipRight());
    }

    /**
     * Builds the horizontal goods list, then starts loadGoods; the adapter has to exist before
     * that request's success callback calls setData on it.
     */
    private void initGoodsList() {
        WidgetUtils.O000O0O00OO0OOO0O0O(binding.vipGoods, 5, DensityUtils.O000O0O00OO0O0OOO0O(10f), getResources().getColor(R.color.app_trans));
        LinearLayoutManager layoutManager = new LinearLayoutManager(context);
        layoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
        // Binding reads selectedGid and writes binding.vipPayBtn, so the adapter depends on
        // this fragment's state.
        goodsAdapter = new SimpleDelegateAdapter<PayGoods>(R.layout.adapter_vip_pay_goods_item, new LinearLayoutHelper()) {

            // Changing selectedGid and rebinding every row moves the pink background to the tapped
            // row and lets its bind rewrite the pay button. For example, tapping gid 7 while gid 3
            // is selected gives row 3 the white background and row 7 the pink one.
            private void onGoodsClick(PayGoods model, View v) {
                selectedGid = model.getGid();
                notifyDataSetChanged();
            }


            @SuppressLint("UseCompatLoadingForDrawables")
            @Override
            protected void onBind(@NonNull RecyclerViewHolder holder, int position, PayGoods model) {
                holder.O000O0O00OO0OOO0OO0(R.id.vip_goodsName, model.getName());
                holder.O000O0O00OO0OOO0OO0(R.id.vip_goodsPrice, "¥" + model.getPrice());
                holder.O000O0O00OO0OOO0OO0(R.id.vip_goodsOriginalPrice, "原价" + model.getMarketPrice() + "元");
                holder.O000O0O00OO0OOO0OO0(R.id.vip_label, model.getLabel());
                holder.O000O0O00OO0OOO0OO0(R.id.vip_goodsDiscount, model.getAvg());
                // An empty label hides the badge instead of showing an empty one.
                if (model.getLabel().equals("")) {
                    holder.O000O0O00OO0OO0OOO0(R.id.vip_label).setVisibility(View.GONE);
                } else {
                    holder.O000O0O00OO0OO0OOO0(R.id.vip_label).setVisibility(View.VISIBLE);
                }
                TextView vipGoodsOriginal = holder.O000O0O00OO0OO0OO0O(R.id.vip_goodsOriginalPrice);
                // setFlags replaces every paint flag with strikethrough alone, so anti-aliasing is
                // switched back on in the next line.
                vipGoodsOriginal.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG);
                vipGoodsOriginal.getPaint().setAntiAlias(true);

                LinearLayout llBox = holder.O000O0O00OO0OO0OOO0(R.id.ll_vipBox);
                XLogger.O000O0O00OOOO0O0O0O(TAG, " position " + position);
                // Only the selected row writes the pay button; for example, price 30 and name Gold
                // give "¥30 成为Gold".
                if (selectedGid == model.getGid()) {
                    XLogger.O000O0O00OOOO0O0O0O(TAG, " position gid " + selectedGid);
                    llBox.setBackground(context.getDrawable(R.drawable.bg_pink_round_15));
                    binding.vipPayBtn.setText("¥" + model.getPrice() + " 成为" + model.getName());
                } else {
                    llBox.setBackground(context.getDrawable(R.drawable.bg_white_round_15));
                }
                holder.O000O0O00OO0O0OOO0O(R.id.ll_vipBox, v -> {
                    onGoodsClick(model, v);
                });
            }
        };

        binding.vipGoods.setLayoutManager(layoutManager);
        binding.vipGoods.setAdapter(goodsAdapter);
        loadGoods();
    }

    /**
     * Posts a bill for quantity 1 of the selected good with type 1 and the chosen pay method. The
     * response then goes to the Alipay or the WeChat Pay helper.
     */
    @SuppressLint("CheckResult")
    private void createOrder() {
        // The callback below captures this local copy, so taps on the payment options while the
        // request is pending do not change it.
        int method = payType;
        JsonObject jsonObject = new JsonObject();
        jsonObject.addProperty("type", 1);
        jsonObject.addProperty("payMethod", method);
        jsonObject.addProperty("quantity", 1);
        jsonObject.addProperty("gid", selectedGid);

        customRequest
                .O000O0O0O0O0OO0OOO0(customRequest.create(ApiService.IPay.class)
                        .createBill(jsonObject))
                .subscribeWith(new NoTipRequestSubscriber<Object>() {
                    @Override
                    public void onError(ApiException e) {
                        super.onError(e);
                        XToastUtils.toast(e.getMessage());
                        XLogger.O000O0O00OOOO0O0O0O(TAG, " onError " + e.getMessage());
                    }

                    @Override
                    protected void onSuccess(Object result) {
                        XLogger.O000O0O00OOOO0O0O0O(TAG, " onSuccess " + result);
                        // The method is the one the order was sent with.
                        if (method == 2) {
                            try {
                                // The result is serialized again so org.json can read its
                                // orderInfo string; a missing key throws JSONException, which is
                                // only logged.
                                JSONObject jsonObject = new JSONObject(new Gson().toJson(result));
                                AliPay.pay(getActivity(), getContext(), jsonObject.getString("orderInfo"));
                                // The listener is registered after pay is called; on a result it
                                // fetches the profile from the server so the header is redrawn.
                                AliPay.setPayResultListener(new AliPay.PayResultListener() {
                                    @Override
                                    public void onPayResult(Map<String, String> orderInfo) {
                                        String outTradeNo = orderInfo.get("out_trade_no");
                                        fetchUserProfile();
                                        XToastUtils.toast("支付成功");
                                    }
                                });
                            } catch (JSONException e) {
                                XLogger.O000O0O00OOOO0O0O0O(TAG, " JSONException " + e.getMessage());

                                e.printStackTrace();
                            }
                        } else if (method == 1) {
                            // The WeChat response is mapped onto PayBill through a JSON round trip
                            // before it goes to WxPay.
                            String wxPayInfo = new Gson().toJson(result);
                            PayBill payBill = new Gson().fromJson(wxPayInfo, PayBill.class);
                            WxPay.pay(context, payBill);
                        }
                    }
                });
    }

    /**
     * Redraws the avatar, nickname and VIP mark from the profile UserUtils returns; with no
     * profile the header keeps what it showed.
     */
    private void updateUserInfo() {
        userProfile = UserUtils.getUserProfile();
        if (userProfile != null) {
            ImageLoader.get().O000O0O00OO0OO0O0OO(binding.vipUserAvatar, userProfile.getAvatar());
            binding.vipUserName.setText(userProfile.getNickname());
            // vipType 1 shows an expiry time and 2 shows a permanent membership. Any other value
            // leaves vipMark untouched.
            if (userProfile.getVipType() == 1) {
                binding.vipMark.setText("会员到期时间： " + userProfile.getVipExpirationTime());
            } else if (userProfile.getVipType() == 2) {
                binding.vipMark.setText("会员到期时间： 永久会员");
            }
        }
    }

    /**
     * On success, stores the response as JSON under user_profile in MMKV and then redraws the
     * header; no error handling is added here beyond the subscriber's own.
     */
    @SuppressLint("CheckResult")
    public void fetchUserProfile() {
        customRequest
                .O000O0O0O0O0OO0OOO0(customRequest.create(ApiService.IUsers.class)
                        .getProfile())
                .subscribeWith(new NoTipRequestSubscriber<Object>() {
                    @Override
                    public void onSuccess(Object data) {
                        new Gson().toJson(data);
                        MMKVUtils.put("user_profile", new Gson().toJson(data));
                        updateUserInfo();
                    }
                });
    }


    /**
     * The header is filled first, then the configured quantity and rights, then the goods list,
     * which also starts the network load.
     */
    @Override
    protected void initData() {
        updateUserInfo();
        if (configure != null) {
            binding.vipQuantity.setText(configure.getVipQuantity());
        }
        initEquityList();
        initGoodsList();

        SpannableStringBuilder builder = new SpannableStringBuilder("开通即同意《付费会员协议》");
        //ForegroundColorSpan 为文字前景色，BackgroundColorSpan为文字背景色
        ForegroundColorSpan foregroundColorSpan = new ForegroundColorSpan(Color.parseColor("#FD3F2B"));
        // Offsets 5 to 13 cover the bracketed agreement title: the lead-in is five characters, and
        // the title with its brackets is eight, ending the string at 13.
        builder.setSpan(foregroundColorSpan, 5, 13, Spannable.SPAN_INCLUSIVE_INCLUSIVE);
        builder.setSpan(new textClick(), 5, 13, Spannable.SPAN_INCLUSIVE_INCLUSIVE);


        // Without LinkMovementMethod the TextView would not pass taps to the textClick span.
        binding.content.setMovementMethod(LinkMovementMethod.getInstance());
        binding.content.setText(builder);

        binding.llTop.setPadding(0, Utils.O000O0O00OOO0OO0OO0(context), 0, 0);
    }

    @Override
    protected TitleBar initTitleBar() {
        // The same colour is used for the status bar and the title bar so they form one band.
        final int color = getResources().getColor(R.color.color_vip_background);

        StatusBarUtils.O000O0O00OO0OOOO0O0(Objects.requireNonNull(getActivity()), true, color);

        TitleBar titleBar = TitleUtils.O000O0O00OO0O0OOO0O((ViewGroup) getContentView(), getPageTitle(), view -> onTitleBarBackClick(view));
        titleBar.setBackgroundColor(color);
        titleBar.O000O0O00OOO0OOO0O0(Color.WHITE);
        //返回按钮图片
        titleBar.O000O0O00OOO0O0OOO0(R.drawable.ic_action_white_back);
        return titleBar;
    }

    @NonNull
    @Override
    protected FragmentVipcenterBinding createBinding(LayoutInflater inflater, ViewGroup container) {
        return FragmentVipcenterBinding.inflate(inflater, container, false);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // context is kept for the layout manager and for the drawable lookups in the goods
        // adapter.
        context = getContext();
        // configure is read here, before initData calls configure.getVipQuantity() and
        // initEquityList uses it, so this must stay ahead of those calls. Without a stored
        // configuration it stays null and the page opens without the configured parts.
        String configData = MMKVUtils.getString("globl_config_info", null);
        if (configData != null) {
            configure = new Gson().fromJson(configData, Configure.class);
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // Each return to the page redraws the header, because updateUserInfo is the only place
        // that fills those views.
        updateUserInfo();
    }

    @OnClick({R.id.ll_payBtn, R.id.vip_payWeXin, R.id.vip_payAliPay})
    @SingleClick
    @SuppressLint("NonConstantResourceId")
    public void onViewCliked(View view) {
        switch (view.getId()) {
            case R.id.ll_payBtn:// 付款
                // vipType 2 is the value updateUserInfo shows as permanent membership, so no order
                // is created for it; a null profile still goes on to createOrder.
                if (userProfile != null && userProfile.getVipType() == 2) {
                    XToastUtils.toast("您已经是永久VIP会员了");
                } else {
                    createOrder();
                }
                break;
            case R.id.vip_payWeXin:// 微信支付
                // Only payType and the two icons change here; nothing is sent until the pay button
                // is tapped.
                payType = 1;
                binding.payWxBtn.setImageResource(R.mipmap.ic_pay_selected);
                binding.payAliBtn.setImageResource(R.mipmap.ic_pay_unselected);
                break;
            case R.id.vip_payAliPay:// 支付宝支付
                payType = 2;
                binding.payWxBtn.setImageResource(R.mipmap.ic_pay_unselected);
                binding.payAliBtn.setImageResource(R.mipmap.ic_pay_selected);
                break;
        }
    }


    /**
     * Clickable span over the agreement title; a tap opens the API base URL plus /html/member.htm
     * in the web view page.
     */
    private class textClick extends ClickableSpan {
        @Override
        public void onClick(@NonNull View widget) {
            XLogger.O000O0O00OOO0OOO0O0("textClick onClick");
            XPageWebViewFragment.openUrl(MyVipCenterFragment.this, SccuApp.getApiBaseUrl() + "/html" +
                    "/member.htm");
        }

        @Override
        public void updateDrawState(@NonNull TextPaint ds) {
            // This replaces the default link styling: no underline, and the same colour as the
            // foreground span set in initData.
            ds.setUnderlineText(false);// 去除下划线
            ds.setColor(Color.parseColor("#FD3F2B"));
        }
    }

}
