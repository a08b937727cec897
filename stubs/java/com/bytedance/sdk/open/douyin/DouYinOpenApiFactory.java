/* Stand-in for the Douyin SDK's factory. No Douyin app exists here: requests are only recorded, and answers come as intent extras that a test or run puts on the entry activity's intent. */
package com.bytedance.sdk.open.douyin;

import android.app.Activity;
import android.content.Intent;

import com.bytedance.sdk.open.aweme.authorize.model.Authorization;
import com.bytedance.sdk.open.aweme.common.handler.IApiEventHandler;
import com.bytedance.sdk.open.aweme.common.model.BaseResp;
import com.bytedance.sdk.open.aweme.share.Share;
import com.bytedance.sdk.open.douyin.api.DouYinOpenApi;

public final class DouYinOpenApiFactory {
    /** Intent extras handleIntent reads: type (int: 2 authorization, 4 share), errcode (int, -1 when absent), errmsg. */
    public static final String EXTRA_RESP_TYPE = "_dy_resp_type";
    public static final String EXTRA_RESP_ERRCODE = "_dy_resp_errcode";
    public static final String EXTRA_RESP_ERRMSG = "_dy_resp_errmsg";
    /** For an authorization response: the auth code and state (Strings). */
    public static final String EXTRA_AUTH_CODE = "_dy_auth_code";
    public static final String EXTRA_AUTH_STATE = "_dy_auth_state";

    /** The last authorization request sent through any handle. */
    public static volatile Authorization.Request lastAuthRequest;

    private DouYinOpenApiFactory() {
    }

    /**
     * The activity is ignored in this stub, unlike the Douyin SDK, whose handle uses it to open
     * Douyin for an authorization.
     */
    public static DouYinOpenApi create(Activity activity) {
        return new Api();
    }

    private static final class Api implements DouYinOpenApi {
        @Override
        public boolean authorize(Authorization.Request request) {
            lastAuthRequest = request;
            return true;
        }

        @Override
        public boolean handleIntent(Intent intent, IApiEventHandler handler) {
            if (intent == null || handler == null || !intent.hasExtra(EXTRA_RESP_TYPE)) {
                return false;
            }
            BaseResp resp;
            int type = intent.getIntExtra(EXTRA_RESP_TYPE, 0);
            if (type == Authorization.TYPE) {
                Authorization.Response auth = new Authorization.Response();
                auth.authCode = intent.getStringExtra(EXTRA_AUTH_CODE);
                auth.state = intent.getStringExtra(EXTRA_AUTH_STATE);
                resp = auth;
            } else if (type == Share.TYPE) {
                resp = new Share.Response();
            } else {
                handler.onErrorIntent(intent);
                return false;
            }
            resp.errorCode = intent.getIntExtra(EXTRA_RESP_ERRCODE, -1);
            resp.errorMsg = intent.getStringExtra(EXTRA_RESP_ERRMSG);
            handler.onResp(resp);
            return true;
        }
    }
}
