/*
 * Shows a centered phone popup in one of two modes. With an empty phone it collects a number and a
 * code and binds them; with a given phone it shows that number read-only and verifies the code for
 * it. Each show call builds a new CustomView, keeps it in a static field and hands it to an XPopup
 * builder. Inside the view, the code link sends an SMS request and starts a 60-second lockout
 * timer, and the save button posts either the bind request or the verify request. Outcomes go to
 * the listener set through setListener, and all requests share one static CustomRequest.
 */
package com.zenretro.fans.dialog;

import android.annotation.SuppressLint;
import android.content.Context;
import android.os.CountDownTimer;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.google.gson.JsonObject;
import com.lxj.xpopup.XPopup;
import com.lxj.xpopup.core.CenterPopupView;
import com.zenretro.fans.R;
import com.zenretro.fans.core.http.api.ApiService;
import com.zenretro.fans.core.http.subscriber.NoTipRequestSubscriber;
import com.zenretro.fans.utils.XToastUtils;
import com.xuexiang.xhttp2.XHttp;
import com.xuexiang.xhttp2.exception.ApiException;
import com.xuexiang.xhttp2.request.CustomRequest;
import com.xuexiang.xui.widget.textview.supertextview.SuperButton;

public class PhoneDialog {
    /**
     * Replaced by each show call; stays null until the first one.
     */
    private static CustomView currentView;
    /**
     * Created once when the class loads and reused by every request from every popup.
     */
    private static CustomRequest request = XHttp.custom();

    /**
     * Returns the view built by the most recent show call.
     */
    public static CustomView getCurrentView() {
        return currentView;
    }

    /**
     * Passes an empty phone, which puts the view in bind mode.
     */
    public static void showBindDialog(Context context, String btnText) {
        currentView = new CustomView(context, btnText, "");
        new XPopup.Builder(context)
                .O000O0O00OO0OOOO0O0(5.0F)
                .O000O0O00OOO0OO0OO0(true)
                .O000O0O00OOO0O0O0OO(false)
                .O000O0O00OOO0O0OO0O(false)
                .O000O0O00OOO0O0OOO0(false)
                .asCustom(currentView)
                .O000O0O0O0OO00OO0OO();
    }

    /**
     * Same builder chain as showBindDialog except true for O000O0O00OOO0O0OOO0 and the extra
     * O000O0O00OOO0OO0O0O(false) call; the given phone switches the view to verify mode.
     */
    public static void showVerifyDialog(Context context, String btnText, String phone) {
        currentView = new CustomView(context, btnText, phone);
        new XPopup.Builder(context)
                .O000O0O00OO0OOOO0O0(5.0F)
                .O000O0O00OOO0OO0OO0(true)
                .O000O0O00OOO0O0O0OO(false)
                .O000O0O00OOO0O0OO0O(false)
                .O000O0O00OOO0O0OOO0(true)
                .O000O0O00OOO0OO0O0O(false)
                .asCustom(currentView)
                .O000O0O0O0OO00OO0OO();
    }

    /**
     * The phone string picks the mode everywhere below: empty means bind, anything else means
     * verify.
     */
    @SuppressLint("ViewConstructor")
    public static class CustomView extends CenterPopupView {
        private String buttonText;
        private String phone;
        private ConfirmItemClickListener listener;
        /**
         * Package-visible; created on each code click and cleared in onFinish and onDestroy.
         */
        CountDownTimer countDownTimer;
        /**
         * Lockout length, multiplied into 60000 ms when the timer is built.
         */
        private int countdownSeconds = 60;

        public CustomView(@NonNull Context context, String btnText, String phone) {
            super(context);
            this.buttonText = btnText;
            this.phone = phone;
        }

        public interface ConfirmItemClickListener {
            void onResult(Boolean bl);
        }

        /**
         * Sends the number and code as JSON numbers. On success it reports true, shows a toast and
         * calls O000O0O00OOOO0O0OO0; on error it reports false and toasts the exception message.
         */
        @SuppressLint("CheckResult")
        private void bindPhone(long phone, int code) {
            JsonObject jsonObject = new JsonObject();
            jsonObject.addProperty("phone", phone);
            jsonObject.addProperty("code", code);
            request.O000O0O0O0O0OO0OOO0(request.create(ApiService.ISms.class)
                    .bindPhone(jsonObject)).subscribeWith(new NoTipRequestSubscriber<Object>() {
                @Override
                public void onError(ApiException e) {
                    super.onError(e);
                    listener.onResult(false);
                    XToastUtils.showToast(e.getMessage());
                }

                @Override
                public void onSuccess(Object o) {
                    listener.onResult(true);
                    XToastUtils.showToast("绑定成功");
                    O000O0O00OOOO0O0OO0();
                }
            });
        }

        /**
         * Reads the phone field, so the phone goes into the JSON as a string, unlike bindPhone
         * which sends a number; the callbacks match bindPhone.
         */
        @SuppressLint("CheckResult")
        private void verifyCode(int code) {
            JsonObject jsonObject = new JsonObject();
            jsonObject.addProperty("phone", phone);
            jsonObject.addProperty("code", code);
            request.O000O0O0O0O0OO0OOO0(request.create(ApiService.ISms.class)
                    .verifySmsCode(jsonObject)).subscribeWith(new NoTipRequestSubscriber<Object>() {
                @Override
                public void onError(ApiException e) {
                    super.onError(e);
                    listener.onResult(false);
                    XToastUtils.showToast(e.getMessage());
                }

                @Override
                public void onSuccess(Object o) {
                    listener.onResult(true);
                    XToastUtils.showToast("验证成功");
                    O000O0O00OOOO0O0OO0();
                }
            });
        }

        /**
         * Neither callback does anything beyond the base error handling, so no outcome reaches the
         * listener and the lockout runs whether or not the send succeeds.
         */
        @SuppressLint("CheckResult")
        final void sendCode(long phone) {
            JsonObject jsonObject = new JsonObject();
            jsonObject.addProperty("phone", phone);
            request.O000O0O0O0O0OO0OOO0(request.create(ApiService.ISms.class)
                    .bindSms(jsonObject)).subscribeWith(new NoTipRequestSubscriber<Object>() {
                @Override
                public void onError(ApiException e) {
                    super.onError(e);
                }

                @Override
                public void onSuccess(Object o) {

                }
            });
        }

        @Override
        protected int getImplLayoutId() {
            return R.layout.dialog_phone_confirm;
        }

        /**
         * Finds the layout's views and attaches the three click handlers; the save button's text
         * comes from the text passed to the show call.
         */
        @Override
        protected void O000O0O0O0O0OO0OOO0() {
            super.O000O0O0O0O0OO0OOO0();
            TextView tv_title = findViewById(R.id.tv_title);
            ImageView iv_cancel = findViewById(R.id.iv_cancel);
            SuperButton sb_save = findViewById(R.id.sb_save);
            EditText et_phone = findViewById(R.id.et_phone);
            EditText et_code = findViewById(R.id.et_code);
            TextView tv_getCode = findViewById(R.id.tv_getCode);

            sb_save.setText(buttonText);

            // Verify mode: the fixed number is filled in and made non-focusable so it cannot be
            // edited.
            if (!phone.equals("")) {
                tv_title.setText("验证手机");
                et_phone.setText("" + phone);
                et_phone.setFocusable(false);
                et_phone.setFocusableInTouchMode(false);
            }

            iv_cancel.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    O000O0O00OOOO0O0OO0();
                }
            });

            sb_save.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    // An empty phone or code stops here with a toast, and no request is sent.
                    if (et_phone.getText().toString().equals("")) {
                        XToastUtils.showToast("请输入需要绑定的手机号码");
                        return;
                    }

                    if (et_code.getText().toString().equals("")) {
                        XToastUtils.showToast("请输入验证码");
                        return;
                    }

                    int code = Integer.parseInt(et_code.getText().toString());
                    // The mode check reads the field; the local phone declared in the else branch
                    // shadows it only there.
                    if (!phone.equals("")) {
                        verifyCode(code);
                    } else {
                        long phone = Long.parseLong(et_phone.getText().toString());
                        bindPhone(phone, code);
                    }
                }
            });

            tv_getCode.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (et_phone.getText().toString().equals("")) {
                        XToastUtils.showToast("请输入需要绑定的手机号码");
                        return;
                    }

                    // Disabled before the request goes out, so repeated taps cannot send again
                    // during the lockout.
                    tv_getCode.setClickable(false);
                    tv_getCode.setTextColor(getResources().getColor(R.color.font_grey_color));
                    long phone = Long.parseLong(et_phone.getText().toString());
                    sendCode(phone);

                    // Starts right after the request is issued, without waiting for its result.
                    countDownTimer = new CountDownTimer(countdownSeconds * 1000, 1000) {
                        @SuppressLint("SetTextI18n")
                        @Override
                        public void onTick(long millisUntilFinished) {
                            // The division and addition run before the string joins, so with 59400
                            // ms left it computes 59 + 1 = 60 and the label reads 60s.
                            tv_getCode.setText(millisUntilFinished / 1000 + 1 + "s" + "后重新获取");
                        }

                        @Override
                        public void onFinish() {
                            // Re-enables the link and restores its colour and text; nulling the
                            // field afterwards lets onDestroy skip a finished timer and lets the
                            // next click create a fresh one.
                            tv_getCode.setClickable(true);
                            tv_getCode.setTextColor(getResources().getColor(R.color.tips_font_color));
                            tv_getCode.setText("获取验证码");
                            countDownTimer.cancel();
                            countDownTimer = null;
                        }
                    };
                    countDownTimer.start();
                }
            });
        }

        public void setListener(ConfirmItemClickListener listener) {
            this.listener = listener;
        }

        @Override
        public void onDestroy() {
            super.onDestroy();
            // Stops a running countdown so its ticks no longer update the label once the popup is
            // destroyed.
            if (countDownTimer != null) {
                countDownTimer.cancel();
                countDownTimer = null;
            }
        }
    }
}
