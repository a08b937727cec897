/*
 * Collects a profile share link in a centered popup, starts an external authorization through
 * UserUtils.authorizeDouyin when the user saves, and waits for the app-local broadcast
 * "action_douyin_grant" that carries the resulting code. The static show method builds a
 * CustomView and keeps it in currentView, so the caller can fetch it with getCurrentView and
 * attach a ConfirmItemClickListener. When the broadcast arrives, the link text and code are posted
 * to the server through loginDouyin, and the listener gets true or false before the popup closes.
 * The receiver is registered in onCreate and unregistered at most once, by whichever of onDismiss
 * or onDestroy runs first.
 */
package com.zenretro.fans.dialog;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.util.Base64;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;

import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.lxj.xpopup.XPopup;
import com.lxj.xpopup.core.CenterPopupView;
import com.zenretro.fans.R;
import com.zenretro.fans.core.http.api.ApiService;
import com.zenretro.fans.core.http.entity.Configure;
import com.zenretro.fans.core.http.subscriber.NoTipRequestSubscriber;
import com.zenretro.fans.utils.MMKVUtils;
import com.zenretro.fans.utils.UserUtils;
import com.zenretro.fans.utils.XToastUtils;
import com.xuexiang.xaop.logger.XLogger;
import com.xuexiang.xhttp2.XHttp;
import com.xuexiang.xhttp2.exception.ApiException;
import com.xuexiang.xhttp2.request.CustomRequest;
import com.xuexiang.xui.widget.textview.supertextview.SuperButton;

import java.net.URLEncoder;

/**
 * 抖音授权窗口
 */
public class DouyinGrantDialog {
    /**
     * Holds the most recently shown view for the whole process, so it stays reachable after
     * dismissal until the next show replaces it.
     */
    @SuppressLint("StaticFieldLeak")
    private static CustomView currentView;


    /**
     * The activity is passed on for launching authorization, and the context hosts both the popup
     * and the receiver registration.
     */
    public static void show(Activity activity, Context context) {
        DouyinGrantDialog.currentView  = new CustomView(activity, context);

        // Uses the same builder chain as the other dialogs in this package, with currentView as
        // the content.
        new XPopup.Builder(context)
                .borderRadius(5)
                .O000O0O00OOO0OO0OO0(true)
                .O000O0O00OOO0O0O0OO(false)
                .O000O0O00OOO0O0OO0O(false)
                .O000O0O00OOO0O0OOO0(false)
                .asCustom(currentView)
                .show();
    }

    /**
     * Returns null until show has been called once; after that it returns the last shown view,
     * even if that view has been dismissed.
     */
    public static CustomView getCurrentView() {
        return currentView;
    }


    /**
     * 自定义view
     */
    @SuppressLint("ViewConstructor")
    public static class CustomView extends CenterPopupView {

        private Context context;
        private Activity activity;
        /**
         * Stays null when no configuration string is stored, and is passed as is to
         * authorizeDouyin.
         */
        private Configure configure;

        /**
         * Used by submitGrant both to create the API interface and to run the call.
         */
        private CustomRequest request = XHttp.custom();

        /**
         * 确定之后回调
         */
        public interface ConfirmItemClickListener {
            void onResult(boolean status);
        }

        /**
         * Must be set through setConfirmListener before any broadcast arrives, because both
         * request callbacks call it without a null check.
         */
        private ConfirmItemClickListener confirmListener;

        public CustomView(Activity activity,@NonNull Context context) {
            super(context);
            this.activity = activity;
            this.context = context;

            // Reads the cached global configuration JSON; a missing key yields null and leaves
            // configure unset.
            String configureString = MMKVUtils.getString2("globl_config_info", null);
            if (configureString != null) {
                configure = new Gson().fromJson(configureString, Configure.class);
            }

        }

        /**
         * Created with the view and registered in onCreate. It reads the link from et_number when
         * the broadcast arrives, so any edits made after tapping save are what get submitted.
         */
        public BroadcastReceiver grantReceiver = new BroadcastReceiver() {
            @Override
            public void onReceive(Context context, Intent intent) {
                String action = intent.getAction();
                // Handles only the one action, which matches the filter set up in onCreate.
                if (action.equals("action_douyin_grant")) {
                    XLogger.O000O0O00OOO0OOO0O0("DouYinEntryActivity wxPayReceiver " + intent.getStringExtra("code"));
                    //将分享链接与授权码提交到服务器
                    EditText et_number = findViewById(R.id.et_number);
                   // Pairs the link text as it is now with the code extra from the broadcast.
                   submitGrant(et_number.getText().toString(),intent.getStringExtra("code"));
                }
            }
        };




        @SuppressLint("CheckResult")
        private void submitGrant(String shareUrl,String code){
            // Base64.DEFAULT wraps the output every 76 characters and ends it with a newline.
            // getBytes uses the platform default charset.
            String base64 = Base64.encodeToString(shareUrl.getBytes(), Base64.DEFAULT);
            // Removes those line breaks so the value becomes a single token; for "ab", the
            // encoding "YWI=\n" becomes "YWI=".
            String escapedStr = base64.replace("\n","");
            // Percent-encodes the Base64 symbols '+', '/' and '=', so "YWI=" is sent as "YWI%3D".
            String encodedStr = URLEncoder.encode(escapedStr);

            JsonObject paramsObj = new JsonObject();
            paramsObj.addProperty("code",code);
            paramsObj.addProperty("shareUrl",encodedStr);
            // Sends the two-field JSON body through loginDouyin; each outcome below reports to the
            // listener and then closes the popup.
            request.O000O0O0O0O0OO0OOO0((request.create(ApiService.IUsers.class)).loginDouyin(paramsObj))
                    .subscribeWith(new NoTipRequestSubscriber<Object>() {

                        @Override
                        public void onError(ApiException e) {
                            XLogger.O000O0O00OOO0OOO0O0("DouYinEntryActivity onError " + e.getMessage());
                            // Reports failure first, then shows the error message, then dismisses,
                            // which also unregisters the receiver.
                            confirmListener.onResult(false);
                            XToastUtils.showLongToast(e.getMessage());
                            dismiss();
                        }

                        @Override
                        public void onSuccess(Object object) {
                            XLogger.O000O0O00OOO0OOO0O0("DouYinEntryActivity onSuccess "+new Gson().toJson(object));
                            // The response body is only logged; the listener receives just true.
                            confirmListener.onResult(true);
                            dismiss();
                        }

                    });



        }

        /**
         * 在该方法执行之前view还未被挂载，即view的各种findViewById()却不到view
         * 如果要对view进行相关设置则需要在onCreate()中
         */
        @Override
        protected void onCreate() {
            super.onCreate();


            /*
               获取控件对象
             */
            ImageView ivCancel = findViewById(R.id.iv_cancel);
            // Save does not submit anything itself; it only starts authorization, and submission
            // waits for the broadcast.
            SuperButton sbSave = findViewById(R.id.sb_save);

            EditText et_number = findViewById(R.id.et_number);

            IntentFilter intentFilter = new IntentFilter();
            intentFilter.addAction("action_douyin_grant");        //添加动作，广播只接收该动作
            // RECEIVER_NOT_EXPORTED keeps out broadcasts from other apps, so only the app's own
            // sends of this action arrive.
            context.registerReceiver(grantReceiver, intentFilter, Context.RECEIVER_NOT_EXPORTED);

            // 点击取消按钮时，取消操作
            ivCancel.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    dismiss();
                }
            });


            //点击保存按钮后 发起抖音授权
            sbSave.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {

                    // An empty link blocks authorization; any non-empty text is accepted without a
                    // format check.
                    if(et_number.getText().toString().equals("")){
                        XToastUtils.showLongToast("请先填入抖音号主页分享链接");
                    }else {
                        UserUtils.authorizeDouyin(activity, configure);
                    }


                }
            });


        }

        @Override
        protected void onDismiss() {
            super.onDismiss();
            // The null check, together with resetting the field to null, stops a second unregister
            // call, which would throw IllegalArgumentException, when both onDismiss and onDestroy
            // run.
            if(grantReceiver!=null){
                XLogger.O000O0O00OOO0OOO0O0("DouYinEntryActivity 注销广播 " );
                context.unregisterReceiver(grantReceiver);
                grantReceiver=null;
            }
        }

        public void setConfirmListener(ConfirmItemClickListener confirmListener) {
            this.confirmListener = confirmListener;
        }

        @Override
        public void onDestroy() {
            super.onDestroy();
            // Uses the same guard as onDismiss, so whichever of the two runs first does the
            // unregistering.
            if(grantReceiver!=null){
                XLogger.O000O0O00OOO0OOO0O0("DouYinEntryActivity 注销广播 " );
                context.unregisterReceiver(grantReceiver);
                grantReceiver=null;
            }
        }

        @Override
        protected int getImplLayoutId() {
            // The layout must contain iv_cancel, sb_save and et_number, which onCreate and the
            // receiver look up.
            return R.layout.dialog_douyin_grant;
        }
    }


}
