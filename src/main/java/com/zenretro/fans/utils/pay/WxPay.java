/*
 * Turns a server-issued PayBill into a WeChat PayReq and sends it. Each request field is copied
 * unchanged from the matching getter.
 */
package com.zenretro.fans.utils.pay;

import android.content.Context;

import com.tencent.mm.opensdk.modelpay.PayReq;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;
import com.zenretro.fans.core.http.entity.PayBill;

/**
 * WeChat app payment: sends the server's bill to WeChat as a PayReq. The result comes back through
 * wxapi/WXPayEntryActivity.
 */
public final class WxPay {

    private WxPay() {
    }

    public static void pay(Context context, PayBill bill) {
        // The API object is created without an app id, and registerApp then supplies the bill's
        // app id before sending.
        IWXAPI api = WXAPIFactory.createWXAPI(context, null, false);
        api.registerApp(bill.getAppId());
        PayReq req = new PayReq();
        req.appId = bill.getAppId();
        req.partnerId = bill.getPartnerId();
        req.prepayId = bill.getPrepayId();
        req.packageValue = bill.getPackageName();
        req.nonceStr = bill.getNonceStr();
        req.timeStamp = bill.getTimestamp();
        req.sign = bill.getSign();
        // sendReq returns without waiting; nothing in this class tracks the payment afterwards.
        api.sendReq(req);
    }
}
