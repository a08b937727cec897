/*
 * Receives the result that the Douyin open SDK sends back to the app and turns it into app
 * behaviour. onCreate builds a DouYinOpenApi and passes it the launching Intent with this activity
 * as handler, which is how onResp is reached. A share result is shown as a toast, and a successful
 * authorization is passed on as an in-app broadcast carrying the auth code. The activity has no
 * layout of its own and finishes itself once it handles a share or authorization result.
 */
package com.zenretro.fans.dyapi;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import com.bytedance.sdk.open.aweme.authorize.model.Authorization;
import com.bytedance.sdk.open.aweme.common.handler.IApiEventHandler;
import com.bytedance.sdk.open.aweme.common.model.BaseReq;
import com.bytedance.sdk.open.aweme.common.model.BaseResp;
import com.bytedance.sdk.open.aweme.share.Share;
import com.bytedance.sdk.open.douyin.DouYinOpenApiFactory;
import com.bytedance.sdk.open.douyin.api.DouYinOpenApi;
import com.zenretro.fans.R;
import com.zenretro.fans.utils.XToastUtils;
import com.xuexiang.xaop.logger.XLogger;
import com.xuexiang.xui.utils.StatusBarUtils;

public class DouYinEntryActivity extends Activity implements IApiEventHandler {
    DouYinOpenApi openApi;
    @Override

    public void onResp(BaseResp resp) {
        // The type picks the response class for the cast: 4 is read as a share response and 2 as
        // an authorization response. Any other type is left unhandled, and the activity stays
        // open.
        if (resp.getType() == 4) {
            // 分享返回
            Share.Response response = (Share.Response) resp;
            XToastUtils.showLongToast(" code：" + response.errorCode + " 文案：" + response.errorMsg);
            finish();
        } else if (resp.getType() == 2) {
            // 授权返回
            Authorization.Response response = (Authorization.Response) resp;
            if (resp.isSuccess()) {
                XLogger.O000O0O00OOO0OOO0O0("DouYinEntryActivity code " + response.authCode);

                Intent intent = new Intent();
                intent.setAction("action_douyin_grant");
                // Limiting the broadcast to this app's package keeps the auth code inside the app;
                // a receiver has to match the action_douyin_grant action and read the "code"
                // extra.
                intent.setPackage(getPackageName());
                intent.putExtra("code", "" + response.authCode);
                sendBroadcast(intent);
                finish();
            } else {
                // Cancelled or refused: nothing to hand on, so the empty screen closes.
                finish();
            }

        }
    }
    @Override
    public void onReq(BaseReq req) {
    }
    @Override
    public void onErrorIntent(Intent intent) {

    }


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        openApi = DouYinOpenApiFactory.create(this);
       // 解析这次启动的来源Intent，并触发onReq()或onResp()
        openApi.handleIntent(getIntent(), this);
        StatusBarUtils.O000O0O0O00OOOO0O0O(this, getResources().getColor(R.color.white));
        StatusBarUtils.O000O0O00OOO0OOO0O0(this);
    }
}
