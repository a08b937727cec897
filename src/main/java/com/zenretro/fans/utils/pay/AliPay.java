/*
 * Runs an Alipay app payment from a server-made order string. payOrder calls the SDK on a new
 * thread and posts the result map back to the main thread. onResult keeps only a paid order and
 * extracts out_trade_no from it. The listener is then told directly, or only after the server's
 * verifyAlipay call succeeds. Unpaid, cancelled or unreadable results are logged and never reach
 * the listener.
 */
package com.zenretro.fans.utils.pay;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.alipay.sdk.app.PayTask;
import com.zenretro.fans.core.http.api.ApiService;
import com.zenretro.fans.core.http.subscriber.NoTipRequestSubscriber;
import com.xuexiang.xaop.logger.XLogger;
import com.xuexiang.xhttp2.XHttp;
import com.xuexiang.xhttp2.request.CustomRequest;

import org.json.JSONException;
import org.json.JSONObject;

import java.util.HashMap;
import java.util.Map;

/**
 * Alipay app payment: hands the server's order string to the Alipay SDK off the main thread and
 * tells the listener of a paid order only ("out_trade_no" in the result map).
 */
public final class AliPay {

    /** Alipay's resultStatus of a paid order. */
    private static final String PAID = "9000";

    /**
     * One static listener serves every payment. It is kept until replaced, and a result reaching
     * onResult after a later set goes to the newer listener.
     */
    private static PayResultListener payResultListener;

    private AliPay() {
    }

    /**
     * Told of a paid order; the result map holds "out_trade_no".
     */
    public interface PayResultListener {
        void onPayResult(Map<String, String> result);
    }

    public static void pay(Activity activity, Context context, String orderInfo) {
        // Passes query false, so a paid order goes straight to the listener.
        payOrder(activity, orderInfo, false);
    }

    /**
     * As pay, but a paid order is confirmed with the server (IPay.verifyAlipay) before the listener
     * is told.
     */
    public static void payAndQueryResult(Activity activity, Context context, String orderInfo) {
        // Passes query true, so the listener waits for verifyAlipay's success.
        payOrder(activity, orderInfo, true);
    }

    /**
     * Callers set the listener after pay, so it is read when a result arrives.
     */
    public static void setPayResultListener(PayResultListener listener) {
        payResultListener = listener;
    }

    private static void payOrder(Activity activity, String orderInfo, boolean query) {
        Handler main = new Handler(Looper.getMainLooper());
        // payV2 blocks until the user leaves the Alipay screen, so it runs on its own thread. The
        // post brings onResult and the listener back onto the main thread.
        new Thread(() -> {
            Map<String, String> result = new PayTask(activity).payV2(orderInfo, true);
            main.post(() -> onResult(result, query));
        }).start();
    }

    private static void onResult(Map<String, String> result, boolean query) {
        // A missing resultStatus is null, which also fails the equals check and is treated as not
        // paid.
        if (!PAID.equals(result.get("resultStatus"))) {
            XLogger.O000O0O00OOO0OOO0O0("AliPay not paid " + result.get("resultStatus") + " " + result.get("memo"));
            return;
        }
        Map<String, String> paid = new HashMap<>();
        try {
            // The "result" entry is JSON text. out_trade_no sits inside its
            // alipay_trade_app_pay_response object, and a missing key throws JSONException.
            JSONObject response = new JSONObject(result.get("result")).getJSONObject("alipay_trade_app_pay_response");
            // The listener gets a fresh map holding only out_trade_no, not the SDK's whole result.
            paid.put("out_trade_no", response.getString("out_trade_no"));
        } catch (JSONException e) {
            XLogger.O000O0O00OOO0OOO0O0("AliPay result unreadable " + e.getMessage());
            return;
        }
        if (query) {
            queryResult(paid);
        } else {
            notifyPaid(paid);
        }
    }

    @SuppressLint("CheckResult")
    private static void queryResult(Map<String, String> paid) {
        CustomRequest request = XHttp.custom();
        // The request's completion is handled only in onSuccess, so the listener is told only when
        // verification succeeds.
        request.O000O0O0O0O0OO0OOO0(request.create(ApiService.IPay.class).verifyAlipay(paid.get("out_trade_no")))
                .subscribeWith(new NoTipRequestSubscriber<Object>() {
                    @Override
                    protected void onSuccess(Object o) {
                        notifyPaid(paid);
                    }
                });
    }

    private static void notifyPaid(Map<String, String> paid) {
        // With no listener set, a paid result is dropped silently.
        if (payResultListener != null) {
            payResultListener.onPayResult(paid);
        }
    }
}
