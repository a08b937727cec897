/*
 * Screen that receives WeChat's answer to a login request and turns it into an app session.
 * onCreate builds the API from the app id in the stored configuration, checks the installed
 * client, and passes the launching intent to handleIntent, which calls onReq or onResp. A
 * successful auth response sends its code to the login endpoint; after that succeeds, the token is
 * saved and the profile is fetched and stored. Every path ends in finish, and both requests go
 * through the one CustomRequest held in request.
 */
package com.zenretro.fans.wxapi;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.tencent.mm.opensdk.constants.ConstantsAPI;
import com.tencent.mm.opensdk.modelbase.BaseReq;
import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.tencent.mm.opensdk.modelmsg.SendAuth;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.IWXAPIEventHandler;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;
import com.zenretro.fans.R;
import com.zenretro.fans.core.http.api.ApiService;
import com.zenretro.fans.core.http.entity.Configure;
import com.zenretro.fans.core.http.entity.LoginResult;
import com.zenretro.fans.core.http.subscriber.NoTipRequestSubscriber;
import com.zenretro.fans.utils.MMKVUtils;
import com.zenretro.fans.utils.TokenUtils;
import com.zenretro.fans.utils.XToastUtils;
import com.xuexiang.xaop.logger.XLogger;
import com.xuexiang.xhttp2.XHttp;
import com.xuexiang.xhttp2.exception.ApiException;
import com.xuexiang.xhttp2.request.CustomRequest;
import com.xuexiang.xui.utils.StatusBarUtils;

public class WXEntryActivity extends Activity implements IWXAPIEventHandler {
    private String          logTag         = "WXEntryActivity";
    private Configure       configure;
    private IWXAPI          wxApi;
    /**
     * Created once per activity and shared by the login call and the profile call.
     */
    private CustomRequest   request        = XHttp.custom();

    /**
     * Second step after login. The response is serialized to JSON and stored under user_profile.
     * Both success and error call XHttp's O000O0O00OO0O0OOOO0 and then close the screen; an error
     * also shows its message.
     */
    @SuppressLint("CheckResult")
    private void fetchUserProfile() {
        request
            .O000O0O0O0O0OO0OOO0(request.create(ApiService.IUsers.class).getProfile())
            .subscribeWith(new NoTipRequestSubscriber<Object>() {
                @Override
                public void onError(ApiException e) {
                    XLogger.O000O0O00OOOO0O0O0O(logTag, "getUserProfile onError " + e.getCode() + " " + e.getMessage());
                    XToastUtils.showToast(e.getMessage());
                    XHttp.O000O0O00OO0O0OOOO0();
                    finish();
                }

                @Override
                public void onSuccess(Object data) {
                    XLogger.O000O0O00OOOO0O0O0O(logTag, "getUserInfo getUserProfile data " + new Gson().toJson(data));
                    MMKVUtils.put("user_profile", new Gson().toJson(data));
                    XHttp.O000O0O00OO0O0OOOO0();
                    finish();
                }
            });
    }

    /**
     * Sends {"code": code} to the login endpoint. On error, the subscriber's default handling runs
     * before the toast, the XHttp call and the close.
     */
    @SuppressLint("CheckResult")
    private void postLogin(String code) {
        JsonObject jsonObject = new JsonObject();
        jsonObject.addProperty("code", code);
        XLogger.O000O0O00OOOO0O0O0O(logTag, "postUserLogin  start");
        request
            .O000O0O0O0O0OO0OOO0(request.create(ApiService.IUsers.class).login(jsonObject))
            .subscribeWith(new NoTipRequestSubscriber<Object>() {
                @Override
                public void onError(ApiException e) {
                    XLogger.O000O0O00OOOO0O0O0O(logTag, "postUserLogin onError " + e.getCode() + " " + e.getMessage());
                    super.onError(e);
                    XToastUtils.showToast(e.getMessage());
                    XHttp.O000O0O00OO0O0OOOO0();
                    finish();
                }

                @Override
                public void onSuccess(Object data) {
                    XLogger.O000O0O00OOOO0O0O0O(logTag, "postUserLogin success");
                    // data arrives as a plain Object, so it is written to JSON and read back to
                    // get a typed LoginResult.
                    LoginResult loginResult = new Gson().fromJson(new Gson().toJson(data), LoginResult.class);
                    // 保存token
                    TokenUtils.saveToken(loginResult.getToken());
                    // The profile call is chained only here, after the token is saved, and the
                    // screen stays open until that call ends.
                    fetchUserProfile();
                }
            });
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        XLogger.O000O0O00OOOO0O0O0O("WXEntryActivityStatus", " onCreate");
        setContentView(R.layout.activity_wxentry);
        StatusBarUtils.O000O0O0O00OOOO0O0O(this, getResources().getColor(R.color.white));
        StatusBarUtils.O000O0O00OOO0OOO0O0(this);

        // The configuration is read as JSON from MMKV under globl_config_info. A missing key
        // leaves configure null.
        String config = MMKVUtils.getString("globl_config_info", null);
        if (config != null) {
            configure = new Gson().fromJson(config, Configure.class);
        }
        // Without the stored configuration there is no app id to answer WeChat with.
        if (configure == null) {
            finish();
            return;
        }
        wxApi = WXAPIFactory.createWXAPI(this, configure.getWxConfig().getAppId(), false);
        // 检测安装微信客户端及版本
        if (!wxApi.isWXAppInstalled()) {
            XToastUtils.toast("未检测到微信客户端，请自行前往安装微信客户端");
            finish();
            return;
        }
        // A client whose reported API level is below 620756998 is turned away with a toast.
        if (wxApi.getWXAppSupportAPI() < 620756998) {
            XToastUtils.toast("微信客户端版本过低，请自行前往升级微信客户端");
            finish();
            return;
        }
        // Registration and intent handling happen only after both client checks pass. A failure
        // inside handleIntent is printed and otherwise ignored.
        wxApi.registerApp(configure.getWxConfig().getAppId());
        try {
            wxApi.handleIntent(getIntent(), this);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        XLogger.O000O0O00OOOO0O0O0O("WXEntryActivityStatus", " onDestroy");
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // setIntent keeps getIntent in step with the newest intent before that intent is parsed
        // into onReq or onResp.
        setIntent(intent);
        wxApi.handleIntent(intent, this);
    }

    /**
     * Requests coming from WeChat are only logged; this screen acts only on responses.
     */
    @Override
    public void onReq(BaseReq req) {
        XLogger.O000O0O00OOOO0O0O0O(logTag, "baseReq: " + req.openId);
    }

    @Override
    public void onResp(BaseResp resp) {
        XLogger.O000O0O00OOOO0O0O0O(logTag, "resp.Type: " + resp.getType());
        XLogger.O000O0O00OOOO0O0O0O(logTag, "resp.errCode: " + resp.errCode);
        // Only a successful auth response continues. Other types or error codes (cancelled,
        // denied) close the screen.
        if (resp.getType() == ConstantsAPI.COMMAND_SENDAUTH && resp.errCode == BaseResp.ErrCode.ERR_OK) {
            // The type check above is what makes this cast valid.
            SendAuth.Resp wxResp = (SendAuth.Resp) resp;
            XLogger.O000O0O00OOOO0O0O0O(logTag, "code received");
            postLogin(wxResp.code);
        } else {
            finish();
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        XLogger.O000O0O00OOOO0O0O0O("WXEntryActivityStatus", " onResume");
    }
}
