/*
 * Screen that receives WeChat's payment result. onCreate builds the API from the stored app id
 * when there is one and passes the launching intent to handleIntent, which calls onResp. A failed
 * result shows its error code and closes the screen. A successful payment refreshes the stored
 * user profile, sends a broadcast, shows a success toast and closes. finish is overridden so every
 * exit skips the window animation.
 */
package com.zenretro.fans.wxapi;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.KeyEvent;

import com.google.gson.Gson;
import com.tencent.mm.opensdk.constants.ConstantsAPI;
import com.tencent.mm.opensdk.modelbase.BaseReq;
import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.IWXAPIEventHandler;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;
import com.zenretro.fans.R;
import com.zenretro.fans.core.http.api.ApiService;
import com.zenretro.fans.core.http.entity.Configure;
import com.zenretro.fans.core.http.entity.UserProfile;
import com.zenretro.fans.core.http.subscriber.NoTipRequestSubscriber;
import com.zenretro.fans.utils.MMKVUtils;
import com.zenretro.fans.utils.XToastUtils;
import com.xuexiang.xaop.logger.XLogger;
import com.xuexiang.xhttp2.XHttp;
import com.xuexiang.xhttp2.request.CustomRequest;
import com.xuexiang.xui.utils.StatusBarUtils;

/**
 * 微信支付结果处理
 */
public class WXPayEntryActivity extends Activity implements IWXAPIEventHandler {
    private Configure configure;
    private UserProfile userProfile;
    private IWXAPI wxApi;
    private CustomRequest request = XHttp.custom();

    /**
     * Only success is handled here. The response is serialized once, and that JSON both fills
     * userProfile and is stored under user_profile. A broadcast with a fixed action is then sent
     * before the toast and finish.
     */
    @SuppressLint("CheckResult")
    private void fetchUserProfile() {
        request
                .O000O0O0O0O0OO0OOO0(request.create(ApiService.IUsers.class).getProfile())
                .subscribeWith(new NoTipRequestSubscriber<Object>() {
                    @Override
                    public void onSuccess(Object data) {
                        String result = new Gson().toJson(data);
                        userProfile = new Gson().fromJson(result, UserProfile.class);
                        MMKVUtils.put("user_profile", result);
                        Intent intent = new Intent();
                        intent.setAction("com.tencent.mm.plugin.openapi.Intent.ACTION_REFRESH_WXAPP");
                        sendBroadcast(intent);
                        XToastUtils.toast("支付成功");
                        finish();
                    }
                });
    }


    /**
     * Every close path, including onKeyDown and onResp, goes through here, so none of them plays a
     * transition animation.
     */
    @Override
    public void finish() {
        super.finish();
        overridePendingTransition(0, 0);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_wxentry);
        StatusBarUtils.O000O0O0O00OOOO0O0O(this, getResources().getColor(R.color.white));
        StatusBarUtils.O000O0O00OOO0OOO0O0(this);

        String config = MMKVUtils.getString("globl_config_info", null);
        if (config != null) {
            configure = new Gson().fromJson(config, Configure.class);
        }
        // The API here is only used to parse result intents. No install check or registration
        // happens on this screen, so without a stored configuration it is made without an app id,
        // as WxPay makes its own.
        wxApi = WXAPIFactory.createWXAPI(this, configure == null ? null : configure.getWxConfig().getAppId());
        wxApi.handleIntent(getIntent(), this);
        XLogger.O000O0O00OOOO0O0O0O("WXPayEntryActivity", "onPaystart ");
    }

    @Override
    public void onReq(BaseReq req) {

    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

    /**
     * Any key, not only back, closes the screen. Returning false leaves the event unconsumed.
     */
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        finish();
        return false;
    }

    /**
     * Keeps getIntent current and parses the new intent, so a second result delivered to this
     * instance still reaches onResp.
     */
    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        setIntent(intent);
        wxApi.handleIntent(intent, this);
    }

    /**
     * The error code is checked before the type, so any failed response closes the screen. A
     * successful response of any type other than COMMAND_PAY_BY_WX does nothing and leaves the
     * screen open.
     */
    @Override
    public void onResp(BaseResp resp) {
        if (resp.errCode != BaseResp.ErrCode.ERR_OK) {
            XToastUtils.toast("支付失败" + resp.errCode);
            finish();
            return;
        }
        if (resp.getType() == ConstantsAPI.COMMAND_PAY_BY_WX) {
            fetchUserProfile();
        }
    }

}
