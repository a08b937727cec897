package com.zenretro.fans.utils.pay;

import android.app.Activity;
import android.content.Context;

import java.util.Map;

/**
 * Payment stand-in for the Alipay app payment. No payment app exists here, so an order handed to
 * pay or payAndQueryResult stays unpaid and no result comes back on its own; only a test's own
 * call to deliverResult reports a paid result to the listener.
 */
public final class AliPay {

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
        // The order is left unpaid: nothing here answers it.
    }

    public static void payAndQueryResult(Activity activity, Context context, String orderInfo) {
        pay(activity, context, orderInfo);
    }

    /**
     * Callers set the listener after pay, so it is read when a result arrives.
     */
    public static void setPayResultListener(PayResultListener listener) {
        payResultListener = listener;
    }

    /**
     * Delivers a paid result to the listener set last (for tests).
     */
    public static void deliverResult(Map<String, String> result) {
        if (payResultListener != null) {
            payResultListener.onPayResult(result);
        }
    }
}
