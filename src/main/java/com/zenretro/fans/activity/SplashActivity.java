/*
 * Runs the launch screen and chooses the startup work based on whether the privacy policy has been
 * accepted. Without consent, a non-cancelable privacy dialog is shown: disagreeing closes the
 * screen, while agreeing records consent, initializes device info and the SDKs, and then fetches
 * the file token and the system configuration. With consent already given, onCreate loads the
 * profile when a token exists and fetches both right away. A device registration is sent until one
 * succeeds and sets "is_action". Only a successful configuration fetch opens MainActivity, after
 * the configuration has been cached under the key MainActivity reads.
 */
package com.zenretro.fans.activity;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.view.KeyEvent;

import androidx.annotation.RequiresApi;

import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.umeng.commonsdk.UMConfigure;
import com.zenretro.fans.R;
import com.zenretro.fans.core.http.GlobalRequest;
import com.zenretro.fans.core.http.api.ApiService;
import com.zenretro.fans.core.http.subscriber.NoTipRequestSubscriber;
import com.zenretro.fans.dialog.PrivacyDialog;
import com.zenretro.fans.utils.MMKVUtils;
import com.zenretro.fans.utils.SettingUtils;
import com.zenretro.fans.utils.TokenUtils;
import com.zenretro.fans.utils.XToastUtils;
import com.zenretro.fans.utils.sdkinit.AppInfoManagerUtils;
import com.zenretro.fans.utils.sdkinit.BuglyInit;
import com.zenretro.fans.utils.sdkinit.SystemUtils;
import com.zenretro.fans.utils.sdkinit.UMengInit;
import com.zenretro.fans.utils.sdkinit.XUpdateInit;
import com.xuexiang.rxutil2.rxjava.RxJavaUtils;
import com.xuexiang.xaop.logger.XLogger;
import com.xuexiang.xhttp2.XHttp;
import com.xuexiang.xhttp2.exception.ApiException;
import com.xuexiang.xhttp2.request.CustomRequest;
import com.xuexiang.xui.utils.KeyboardUtils;
import com.xuexiang.xui.utils.StatusBarUtils;
import com.xuexiang.xui.widget.activity.BaseSplashActivity;
import com.xuexiang.xutil.app.ActivityUtils;

import io.reactivex.functions.Consumer;

/**
 * 启动页
 */
public class SplashActivity extends BaseSplashActivity {

    /**
     * Created once by showPrivacyDialog; a non-null value means the dialog was already shown, so
     * it is never opened twice.
     */
    private PrivacyDialog privacyDialog;
    /**
     * One request builder shared by every request on this screen.
     */
    private CustomRequest httpRequest = XHttp.custom();


    /**
     * 获取文件存储凭证
     */
    @SuppressLint("CheckResult")
    private void fetchFileToken() {
        // The token response is stored as JSON under "qiniu_file_info". Errors get only
        // NoTipRequestSubscriber's default handling, and the stored value is left unchanged.
        httpRequest
                .O000O0O0O0O0OO0OOO0(httpRequest.create(ApiService.IService.class).getFileToken())
                .subscribeWith(
                        new NoTipRequestSubscriber<Object>() {

                            @Override
                            public void onSuccess(Object fileToken) {
                                XLogger.O000O0O00OOOO0O0O0O("getFileToken onSuccess", "file token received");
                                MMKVUtils.putValue("qiniu_file_info", new Gson().toJson(fileToken));
                            }
                        });
    }

    /**
     * Gate for leaving the splash screen: only onSuccess calls enterMainActivity, so a failed
     * request leaves the user on this screen and shows the error message as a toast.
     */
    @SuppressLint("CheckResult")
    private void fetchSysConfigure() {
        httpRequest
                .O000O0O0O0O0OO0OOO0(httpRequest.create(ApiService.ISys.class).getConfigure())
                .subscribeWith(
                        new NoTipRequestSubscriber<Object>() {

                            @Override
                            public void onError(ApiException e) {
                                XLogger.O000O0O00OOO0OOO0O0(
                                        "MainActivity getSysConfigure onError "
                                                + e.getCode()
                                                + " "
                                                + e.getMessage());
                                super.onError(e);
                                XToastUtils.showLongToast(e.getMessage());
                            }

                            @Override
                            public void onSuccess(Object result) {
                                String globlConfigInfo = new Gson().toJson(result);
                                XLogger.O000O0O00OOO0OOO0O0(
                                        "getSysConfigure onSuccess " + new Gson().toJson(result));
                                // Must be saved before MainActivity starts, because
                                // MainActivity.onCreate parses this key from MMKV.
                                MMKVUtils.putValue("globl_config_info", globlConfigInfo);
                                enterMainActivity();
                            }
                        });
    }

    /** 进入主页 */
    private void enterMainActivity() {
        ActivityUtils.O000O0O00OO0OO0OO0O(MainActivity.class);
    }

    /**
     * Sends a JSON body of the form {"model": ..., "network": ...}. Only a successful response
     * sets "is_action" to true, so after a failure the next check of that flag sends the request
     * again.
     */
    @SuppressLint("CheckResult")
    private void postSysInitialization() {
        JsonObject jsonObject = new JsonObject();
        jsonObject.addProperty("model", SystemUtils.getDeviceModel());
        jsonObject.addProperty(
                "network", SystemUtils.getNetworkType(getApplicationContext()));
        XLogger.O000O0O00OOO0OOO0O0("postSysInitialization jsonObject" + jsonObject);

        httpRequest
                .O000O0O0O0O0OO0OOO0(httpRequest.create(ApiService.ISys.class).initializeSys(jsonObject))
                .subscribeWith(
                        new NoTipRequestSubscriber<Object>() {

                            @Override
                            public void onError(ApiException e) {
                                XLogger.O000O0O00OOO0OOO0O0(
                                        "postSysInitialization onError "
                                                + e.getCode()
                                                + " "
                                                + e.getMessage());
                                super.onError(e);
                            }

                            @Override
                            public void onSuccess(Object result) {
                                XLogger.O000O0O00OOO0OOO0O0(
                                        "postSysInitialization onSuccess " + new Gson().toJson(result));
                                MMKVUtils.putValue("is_action", true);
                            }
                        });
    }

    /** 显示隐私弹窗 */
    private void showPrivacyDialog() {
        // Guard that keeps one dialog instance even if this method is reached again.
        if (privacyDialog != null) {
            return;
        }
        privacyDialog = new PrivacyDialog(this, this);
        privacyDialog.show();
        // Back presses and taps outside cannot close the dialog, so the user has to pick agree or
        // disagree.
        privacyDialog.setCancelable(false);
        privacyDialog.setClickInterface(
                new PrivacyDialog.ClickInterface() {
                    @Override
                    public void onDisagree() {
                        // Consent is not recorded on this path, so isPrivacyAgreed stays false and
                        // the dialog is shown again the next time the consent check runs.
                        if (null != privacyDialog) {
                            privacyDialog.dismiss();
                        }
                        finish();
                    }

                    @RequiresApi(api = 26)
                    @Override
                    public void onAgree() {
                        // Consent is saved before device info, UMConfigure and the other SDKs are
                        // initialized.
                        privacyDialog.dismiss();
                        SettingUtils.setPrivacyAgreed(true);

                        // 进行初始化
                        AppInfoManagerUtils.initDeviceInfo(getApplicationContext());
                        UMConfigure.submitPolicyGrantResult(getApplicationContext(), true);

                        // The Consumer passed with 1L repeats the registration check, initializes
                        // Bugly, UMeng and XUpdate with the Application, and then makes the same
                        // token and configuration requests that onCreate makes when consent
                        // already exists.
                        RxJavaUtils.O000O0O00OO0OO0O0OO(
                                1L,
                                new Consumer<Long>() {
                                    @Override
                                    public void accept(Long number) throws Exception {
                                        boolean hasAction =
                                                MMKVUtils.getBoolean("is_action", false);
                                        if (!hasAction) {
                                            postSysInitialization();
                                        }

                                        BuglyInit.init(getApplication());
                                        UMengInit.init(getApplication());
                                        XUpdateInit.initXUpdate(getApplication());
                                        // 获取文件上传凭证
                                        fetchFileToken();
                                        fetchSysConfigure();
                                    }
                                });
                    }
                });
    }

    @Override
    protected void O000O0O0O00OOO0OOO0() {
        // Sets the splash image resource and passes false to the base class.
        O000O0O0O00OOO0O0OO(R.mipmap.ic_splash);
        O000O0O0O0O0O0OOO0O(false);
    }

    @Override
    protected void O000O0O0O00OOOO0O0O() {
        // Without consent the dialog takes over all remaining startup work. With consent, only the
        // one-time registration is checked here, because onCreate has already started the other
        // requests.
        if (!SettingUtils.isPrivacyAgreed()) {
            showPrivacyDialog();
        } else {
            boolean hasAction = MMKVUtils.getBoolean("is_action", false);
            if (!hasAction) {
                postSysInitialization();
            }
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        StatusBarUtils.O000O0O0O00OOOO0O0O(this, getResources().getColor(R.color.app_trans));
        // No requests are made before consent; on a first launch they are deferred to the dialog's
        // agree handler.
        if (SettingUtils.isPrivacyAgreed()) {
            if (TokenUtils.hasToken()) {
                GlobalRequest.loadUserProfile();
            }
            // 获取文件上传凭证
            fetchFileToken();
            fetchSysConfigure();
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // super receives the key only when KeyboardUtils.O000O0O00OOO0O0OOO0 returns true for
        // keyCode; otherwise false is returned and super is not called.
        return KeyboardUtils.O000O0O00OOO0O0OOO0(keyCode) && super.onKeyDown(keyCode, event);
    }

    @Override
    protected long O000O0O0O00OO0OOO0O() {
        // Returns 500 to the base splash class.
        return 500;
    }
}
