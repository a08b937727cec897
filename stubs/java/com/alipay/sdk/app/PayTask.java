/* Stand-in for the Alipay SDK's pay task (a billing service). No Alipay app exists here: every order is answered "6001" (cancelled by the user), unless a test's own call to payNextWith has the next order paid. */
package com.alipay.sdk.app;

import android.app.Activity;
import android.net.Uri;

import org.json.JSONException;
import org.json.JSONObject;

import java.util.HashMap;
import java.util.Map;
import java.util.UUID;

public class PayTask {

    /** Plays the payer of an order in a test: true when it paid the order with this out_trade_no. */
    public interface Payer {
        boolean pay(String outTradeNo);
    }

    private static Payer nextPayer;

    /**
     * The activity is ignored here; the Alipay SDK uses it to show its payment page.
     */
    public PayTask(Activity activity) {
    }

    /** For tests only: the next order goes to this payer instead of being cancelled. */
    public static synchronized void payNextWith(Payer payer) {
        nextPayer = payer;
    }

    private static synchronized Payer takePayer() {
        Payer payer = nextPayer;
        nextPayer = null;
        return payer;
    }

    /**
     * Pays an order string (key=value pairs, biz_content a JSON with out_trade_no and
     * total_amount). Returns resultStatus, memo and result (JSON with
     * alipay_trade_app_pay_response when paid).
     */
    public Map<String, String> payV2(String orderInfo, boolean isShowPayLoading) {
        // Returns at once without any payment screen, unlike the SDK, whose payV2 blocks until the
        // payer finishes.
        Map<String, String> result = new HashMap<>();
        result.put("resultStatus", "6001");
        result.put("memo", "用户中途取消");
        result.put("result", "");
        try {
            Uri order = Uri.parse("?" + orderInfo);
            JSONObject content = new JSONObject(String.valueOf(order.getQueryParameter("biz_content")));
            Payer payer = takePayer();
            if (payer == null || !payer.pay(content.getString("out_trade_no"))) {
                return result;
            }
            JSONObject response = new JSONObject()
                    .put("code", "10000")
                    .put("msg", "Success")
                    .put("app_id", order.getQueryParameter("app_id"))
                    .put("out_trade_no", content.getString("out_trade_no"))
                    .put("trade_no", UUID.randomUUID().toString().replace("-", ""))
                    .put("total_amount", content.optString("total_amount"));
            result.put("resultStatus", "9000");
            result.put("memo", "");
            result.put("result", new JSONObject().put("alipay_trade_app_pay_response", response).toString());
        } catch (JSONException e) {
            result.put("resultStatus", "4000");
            result.put("memo", "订单信息错误");
        }
        return result;
    }
}
