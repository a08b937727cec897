/* Stand-in for the WeChat SDK's factory. No WeChat app exists here: requests are only recorded, and answers come as intent extras that a test or run puts on the entry activity's intent. */
package com.tencent.mm.opensdk.openapi;

import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;

import com.tencent.mm.opensdk.constants.ConstantsAPI;
import com.tencent.mm.opensdk.modelbase.BaseReq;
import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.tencent.mm.opensdk.modelmsg.SendAuth;
import com.tencent.mm.opensdk.modelpay.PayResp;

public final class WXAPIFactory {
    /** Intent extras handleIntent reads: type (int, a ConstantsAPI command), errcode (int, -1 when absent). */
    public static final String EXTRA_RESP_TYPE = "_wxapi_resp_type";
    public static final String EXTRA_RESP_ERRCODE = "_wxapi_resp_errcode";
    /** For a COMMAND_SENDAUTH response: the auth code and state (Strings). */
    public static final String EXTRA_AUTH_CODE = "_wxapi_sendauth_resp_code";
    public static final String EXTRA_AUTH_STATE = "_wxapi_sendauth_resp_state";
    private static final String WECHAT_PACKAGE = "com.tencent.mm";

    /** The last request sent through any handle. */
    public static volatile BaseReq lastSentReq;

    private WXAPIFactory() {
    }

    public static IWXAPI createWXAPI(Context context, String appId) {
        return createWXAPI(context, appId, false);
    }

    /**
     * checkSignature is ignored here, so the WeChat package's signature is never checked, unlike
     * the WeChat SDK.
     */
    public static IWXAPI createWXAPI(Context context, String appId, boolean checkSignature) {
        return new Api(context == null ? null : context.getApplicationContext());
    }

    private static final class Api implements IWXAPI {
        private final Context context;

        Api(Context context) {
            this.context = context;
        }

        /** Nothing to register with: there is no WeChat app to tell. */
        @Override
        public boolean registerApp(String appId) {
            return true;
        }

        private PackageInfo wechat() {
            try {
                return context == null ? null : context.getPackageManager().getPackageInfo(WECHAT_PACKAGE, 0);
            } catch (PackageManager.NameNotFoundException e) {
                return null;
            }
        }

        @Override
        public boolean isWXAppInstalled() {
            return wechat() != null;
        }

        /** The installed WeChat package's version code; 0 when it is not installed. */
        @Override
        public int getWXAppSupportAPI() {
            PackageInfo info = wechat();
            return info == null ? 0 : (int) info.getLongVersionCode();
        }

        @Override
        public boolean sendReq(BaseReq req) {
            // Only records the request and reports success. Unlike the WeChat SDK, no WeChat
            // screen opens, and no answer follows until a test or run puts the extras on an intent
            // given to handleIntent.
            lastSentReq = req;
            return true;
        }

        @Override
        public boolean handleIntent(Intent intent, IWXAPIEventHandler handler) {
            if (intent == null || handler == null || !intent.hasExtra(EXTRA_RESP_TYPE)) {
                return false;
            }
            BaseResp resp;
            int type = intent.getIntExtra(EXTRA_RESP_TYPE, 0);
            if (type == ConstantsAPI.COMMAND_SENDAUTH) {
                SendAuth.Resp auth = new SendAuth.Resp();
                auth.code = intent.getStringExtra(EXTRA_AUTH_CODE);
                auth.state = intent.getStringExtra(EXTRA_AUTH_STATE);
                resp = auth;
            } else if (type == ConstantsAPI.COMMAND_PAY_BY_WX) {
                resp = new PayResp();
            } else {
                // Only sign-in and payment responses are rebuilt. Any other command type gives
                // false with no callback, unlike the WeChat SDK, which handles more types.
                return false;
            }
            resp.errCode = intent.getIntExtra(EXTRA_RESP_ERRCODE, BaseResp.ErrCode.ERR_COMM);
            handler.onResp(resp);
            return true;
        }
    }
}
