/*
 * Shows a bottom payment sheet that recharges a given quantity. The user must tick the agreement
 * row before either payment row will call pay. pay posts a createBill request and hands the reply
 * to the Alipay or WeChat SDK. Both success paths report onPaid(true) to the OnItemClickListener,
 * show a toast and call O000O0O00OOOO0O0OO0. The static dialogView keeps the latest sheet so
 * callers can reach it after show. A WeChat broadcast receiver is registered on demand and
 * released in onDestroy.
 */
package com.zenretro.fans.dialog;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.Color;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.TextPaint;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.lxj.xpopup.XPopup;
import com.lxj.xpopup.core.BottomPopupView;
import com.zenretro.fans.R;
import com.zenretro.fans.SccuApp;
import com.zenretro.fans.core.http.api.ApiService;
import com.zenretro.fans.core.http.entity.PayBill;
import com.zenretro.fans.core.http.subscriber.NoTipRequestSubscriber;
import com.zenretro.fans.core.webview.XPageWebViewFragment;
import com.zenretro.fans.utils.XToastUtils;
import com.zenretro.fans.utils.pay.AliPay;
import com.zenretro.fans.utils.pay.WxPay;
import com.xuexiang.xaop.logger.XLogger;
import com.xuexiang.xhttp2.XHttp;
import com.xuexiang.xhttp2.exception.ApiException;
import com.xuexiang.xhttp2.request.CustomRequest;
import com.xuexiang.xpage.base.XPageFragment;
import com.xuexiang.xui.adapter.simple.AdapterItem;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

public class PayBottomSingleDialog {

    /**
     * Holds the latest CustomView built by show. Each call replaces it, so getDialogView returns
     * only the most recent sheet.
     */
    private static CustomView dialogView;

    static public CustomView getDialogView() {
        return dialogView;
    }

    /**
     * Builds a fresh CustomView and stores it in dialogView before giving it to the XPopup
     * builder. parentActivity is later passed to the Alipay SDK, and fragment is used to open the
     * agreement page.
     */
    public static void show(Activity parentActivity, Context context, XPageFragment fragment, int quantity) {
        dialogView = new CustomView(parentActivity, context, fragment, quantity);
        new XPopup.Builder(context)
                .O000O0O00OO0OOOO0O0(5.0F)
                .O000O0O00OOO0OO0OO0(true)
                .O000O0O00OOO0O0O0OO(true)
                .O000O0O00OOO0O0OO0O(true)
                .O000O0O00OOO0O0OOO0(true)
                .O000O0O00OO0OO0OO0O(dialogView)
                .O000O0O0O0OO00OO0OO();
    }

    /**
     * Body of the bottom sheet. It holds the agreement state, the WeChat receiver registration and
     * one HTTP request object reused by every pay call.
     */
    public static class CustomView extends BottomPopupView {
        /**
         * Toggled by the agreement row. Both payment rows return early with a toast while it is
         * false.
         */
        private boolean agreed = false;
        /**
         * Becomes true only after pay registers the WeChat receiver, so onDestroy unregisters it
         * only when a WeChat payment was started.
         */
        private boolean receiverRegistered = false;
        private Context context;
        private Activity activity;
        private XPageFragment fragment;
        private int quantity;
        private List<AdapterItem> items = new ArrayList<>();
        /**
         * Created once per view and shared by all createBill requests made from pay.
         */
        private CustomRequest request = XHttp.O000O0O00OO0OO0O0OO();
        // 接收微信支付完成的广播
        public BroadcastReceiver wxPayReceiver = new BroadcastReceiver() {
            @Override
            public void onReceive(Context context, Intent intent) {
                // Only this action counts as a completed payment. It reports onPaid(true), shows a
                // toast, then calls O000O0O00OOOO0O0OO0, the same call the close text makes.
                if (intent.getAction().equals("com.tencent.mm.plugin.openapi.Intent.ACTION_REFRESH_WXAPP")) {
                    itemClickListener.onPaid(true);
                    XToastUtils.showLongToast("支付成功");
                    O000O0O00OOOO0O0OO0();
                }
            }
        };
        /**
         * Both success paths call it without a null check, so setOnItemClickListener must run
         * before a payment finishes.
         */
        private OnItemClickListener itemClickListener;

        public interface OnItemClickListener {
            void onPaid(boolean isPaid);
        }
        public CustomView(Activity activity, @NonNull Context context, XPageFragment fragment, int quantity) {
            super(context);
            this.context = context;
            this.activity = activity;
            this.fragment = fragment;
            this.quantity = quantity;
        }

        /**
         * Posts createBill with the body {type: 2, payMethod, quantity, gid: 0} and routes the
         * reply by payMethod. For a payMethod other than 1 or 2 the request is still sent, but the
         * reply is ignored.
         */
        @SuppressLint("CheckResult")
        private void pay(int payMethod, int quantity) {
            JsonObject jsonObject = new JsonObject();
            jsonObject.addProperty("type",2);
            jsonObject.addProperty("payMethod",payMethod);//支付方式，1=微信APP支付，2=支付宝APP支付
            jsonObject.addProperty("quantity",quantity);
            jsonObject.addProperty("gid",0);

            request.O000O0O0O0O0OO0OOO0(request.O000O0O0O0O0OOO0OO0(ApiService.IPay.class)
                    .createBill(jsonObject)).subscribeWith(new NoTipRequestSubscriber<Object>() {
                @Override
                public void O000O0O00OO0OO0O0OO(ApiException e) {
                    super.O000O0O00OO0OO0O0OO(e);
                    XToastUtils.showLongToast(e.getMessage());
                }

                @Override
                protected void O000O0O00OO0OO0OO0O(Object o) {
                    if (payMethod == 2) { // 支付宝
                        JSONObject billObject;
                        try {
                            Gson gson = new Gson();
                            String jsonstr = gson.toJson(o);
                            // If the reply has no orderInfo string, getString throws. The catch
                            // only prints the stack trace, so no SDK call is made and no result
                            // listener is set.
                            billObject = new JSONObject(jsonstr);
                            // 直接调用支付宝sdk支付
                            AliPay.payAndQueryResult(activity, CustomView.this.context, billObject.getString("orderInfo"));
                            // On a result it reports onPaid(true), calls O000O0O00OOOO0O0OO0, then
                            // shows the toast. In the WeChat path the toast comes before that
                            // call.
                            AliPay.setPayResultListener(new AliPay.PayResultListener() {
                                @Override
                                public void onPayResult(Map<String, String> result) {
                                    String outTradeNo = result.get("out_trade_no");
                                    itemClickListener.onPaid(true);
                                    O000O0O00OOOO0O0OO0();
                                    XToastUtils.showLongToast("支付成功");
                                }
                            });
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    } else if (payMethod == 1) { // 微信支付
                        Gson gson = new Gson();
                        String jsonstr = gson.toJson(o);
                        // Maps the same JSON onto PayBill, which is what WxPay.pay takes.
                        PayBill bill = gson.fromJson(jsonstr, PayBill.class);
                        // 调用微信支付
                        WxPay.pay(CustomView.this.context, bill);
                        // The receiver is registered only after WxPay.pay returns. It stays
                        // registered until onDestroy, which checks receiverRegistered to decide
                        // whether to unregister it.
                        IntentFilter filter = new IntentFilter();
                        filter.addAction("com.tencent.mm.plugin.openapi.Intent.ACTION_REFRESH_WXAPP");
                        CustomView.this.context.registerReceiver(wxPayReceiver, filter);
                        receiverRegistered = true;
                    }
                }
            });
        }
        @Override
        protected void O000O0O0O0O0OO0OOO0() {
            super.O000O0O0O0O0OO0OOO0();

            TextView tvClose = findViewById(R.id.tv_close);
            TextView tvContent = findViewById(R.id.content);

            TextView tvQuantity = findViewById(R.id.tv_payQuantity);
            TextView tvTotal = findViewById(R.id.tv_payTotal);

            ImageView ivAgree = findViewById(R.id.iv_argee);
            LinearLayout llArgee = findViewById(R.id.ll_argee);
            LinearLayout llAlipay = findViewById(R.id.ll_alipay);
            LinearLayout llWxpay = findViewById(R.id.ll_wxpay);

            String content = "我已经阅读并同意《充值协议》";

            // The text has 14 characters, and indices 8 to 13 are 《充值协议》. Because the span end is
            // exclusive, the range 8 to 14 below covers exactly the bracketed title.
            SpannableStringBuilder ssb = new SpannableStringBuilder(content);

            //颜色
            ssb.setSpan(new ForegroundColorSpan(Color.parseColor("#FD3F2B")), 8, 14, Spannable.SPAN_INCLUSIVE_INCLUSIVE);
            //可点击
            ssb.setSpan(new textClick(), 8, 14, Spannable.SPAN_INCLUSIVE_INCLUSIVE);

            // The ClickableSpan receives taps only with LinkMovementMethod set; without it the
            // title would only be coloured.
            tvContent.setMovementMethod(LinkMovementMethod.getInstance());
            tvContent.setText(ssb);

            // Both labels show the raw quantity, so a quantity of 30 shows "30" in each.
            tvQuantity.setText(""+quantity);
            tvTotal.setText(""+quantity);

            llArgee.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Flips agreed and swaps the icon to match it, so the tick always reflects the
                    // flag.
                    if (agreed) {
                        agreed = false;
                        ivAgree.setImageResource(R.mipmap.ic_pay_unselected);
                    } else {
                        agreed = true;
                        ivAgree.setImageResource(R.mipmap.ic_checked);
                    }
                }
            });

            llAlipay.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (!agreed) {
                        XToastUtils.showLongToast("请先阅读并同意充值协议");
                        return;
                    }
                    // 2 selects the Alipay branch of pay.
                    pay(2, quantity);
                }
            });

            llWxpay.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (!agreed) {
                        XToastUtils.showLongToast("请先阅读并同意充值协议");
                        return;
                    }
                    // 1 selects the WeChat branch of pay.
                    pay(1, quantity);
                }
            });

            // Closing does not touch the WeChat receiver; only onDestroy releases it.
            tvClose.setOnClickListener(view -> {
                O000O0O00OOOO0O0OO0();
            });
        }

        /**
         * Call this on the shown instance, for example through getDialogView, before any payment
         * can complete.
         */
        public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
            this.itemClickListener = onItemClickListener;
        }

        /**
         * Span over the agreement title. A tap opens SccuApp.getApiBaseUrl() plus /html/charge.htm
         * in XPageWebViewFragment, using the stored fragment.
         */
        private class textClick extends ClickableSpan {
            @Override
            public void onClick(@NonNull View widget) {
                XLogger.O000O0O00OOO0OOO0O0("textClick onClick");
                XPageWebViewFragment.openUrl(fragment, SccuApp.getApiBaseUrl() + "/html/charge.htm");
            }

            @Override
            public void updateDrawState(@NonNull TextPaint ds) {
                // Replaces the default link look with no underline and the same red as the
                // ForegroundColorSpan, so the two spans match.
                ds.setUnderlineText(false);
                ds.setColor(Color.parseColor("#FD3F2B"));
            }
        }

        @Override
        protected int getImplLayoutId() {
            // Supplies the layout whose ids O000O0O0O0O0OO0OOO0 looks up.
            return R.layout.dialog_pay_bottom_single;
        }
        @Override
        public void onDestroy() {
            super.onDestroy();
            if(wxPayReceiver != null) {
                if (receiverRegistered) {
                    // 注销掉广播
                    context.unregisterReceiver(wxPayReceiver);
                    receiverRegistered = false;
                }
                wxPayReceiver = null;
            }
        }
    }
}
