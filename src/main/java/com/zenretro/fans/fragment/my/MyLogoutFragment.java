/*
 * Runs the account-deletion request page. Opening the page asks the server whether an application
 * already exists, and any successful answer switches the page into a pending state. The user must
 * tick the agreement row before the submit button sends a new application. Two flags, agreed and
 * logoutAllowed, carry the state between the status query, the click handler and the submission.
 */
package com.zenretro.fans.fragment.my;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Color;
import android.os.Bundle;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.TextPaint;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.text.style.ForegroundColorSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;

import butterknife.OnClick;

import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.zenretro.fans.R;
import com.zenretro.fans.SccuApp;
import com.zenretro.fans.core.SupportFragment;
import com.zenretro.fans.core.http.api.ApiService;
import com.zenretro.fans.core.http.entity.UserProfile;
import com.zenretro.fans.core.http.subscriber.NoTipRequestSubscriber;
import com.zenretro.fans.core.webview.XPageWebViewFragment;
import com.zenretro.fans.databinding.FragmentLogoutBinding;
import com.zenretro.fans.utils.MMKVUtils;
import com.zenretro.fans.utils.XToastUtils;
import com.xuexiang.xaop.annotation.SingleClick;
import com.xuexiang.xaop.logger.XLogger;
import com.xuexiang.xhttp2.XHttp;
import com.xuexiang.xhttp2.exception.ApiException;
import com.xuexiang.xhttp2.request.CustomRequest;
import com.xuexiang.xpage.annotation.Page;
import com.xuexiang.xpage.enums.CoreAnim;
import com.xuexiang.xui.widget.actionbar.TitleBar;

@Page(name = "申请注销", anim = CoreAnim.slide)
public class MyLogoutFragment extends SupportFragment<FragmentLogoutBinding> {

    private Context context;

    private UserProfile userProfile;

    /**
     * Flipped by each tap on the agreement row. Submission needs it to be true.
     */
    private boolean agreed = false;

    /**
     * One request object is shared by the status query and the submission.
     */
    private CustomRequest request = XHttp.custom();

    /**
     * Starts true and becomes false only when the status query succeeds. From then on the submit
     * button shows a toast instead of sending.
     */
    private boolean logoutAllowed = true;

    @Override
    protected void initViews() {
        // When nothing is stored, the default empty string is parsed, so userProfile can end up
        // null.
        String profile = (String) MMKVUtils.getValue("user_profile", "");
        userProfile = new Gson().fromJson(profile, UserProfile.class);
    }

    @Override
    protected void initContent() {
        // The text is 14 characters long. Indices 8 to 14 run from the opening bracket to the end,
        // so both spans cover exactly the bracketed notice title.
        SpannableStringBuilder multiStyleStr = new SpannableStringBuilder("我已经阅读并同意《注销须知》");
        //设置文字颜色
        multiStyleStr.setSpan(new ForegroundColorSpan(Color.parseColor("#FD3F2B")), 8, 14, Spanned.SPAN_INCLUSIVE_INCLUSIVE);
        // This click span also sets its own color in updateDrawState, so the link stays red when
        // the span redraws.
        multiStyleStr.setSpan(new textClick(), 8, 14, Spanned.SPAN_INCLUSIVE_INCLUSIVE);
        // Without LinkMovementMethod, taps never reach the ClickableSpan and the link does
        // nothing.
        binding.content.setMovementMethod(LinkMovementMethod.getInstance());
        binding.content.setText(multiStyleStr);
    }

    @Override
    protected TitleBar initTitleBar() {
        return super.initTitleBar();
    }

    //点击《注销须知》打开说明页面
    private class textClick extends ClickableSpan {


        /**
         * Removes the default link underline and reapplies the same red as the foreground span.
         */
        @Override
        public void updateDrawState(@NonNull TextPaint ds) {
            ds.setUnderlineText(false);
            ds.setColor(Color.parseColor("#FD3F2B"));
        }

        @Override
        public void onClick(@NonNull View widget) {
            XLogger.O000O0O00OOO0OOO0O0("textClick onClick");
            // The page URL is built from the current API base at click time.
            String webUrl = SccuApp.getApiBaseUrl() + "/html/logout.htm";
            XPageWebViewFragment.openUrl(MyLogoutFragment.this, webUrl);
        }
    }


    /**
     * Any successful response counts as an application already in progress, whatever the data
     * holds. It hides the agreement row, relabels the button and blocks resubmission. An error is
     * only logged, so submission stays allowed.
     */
    @SuppressLint("CheckResult")
    public void queryLogoutStatus() {
        request.O000O0O0O0O0OO0OOO0(request.create(ApiService.IUsers.class).getLogout())
                .subscribeWith(new NoTipRequestSubscriber<Object>() {
                    @Override
                    public void onError(ApiException e) {
                        XLogger.O000O0O00OOO0OOO0O0("onError " + e.getMessage());
                    }

                    @Override
                    public void onSuccess(Object data) {
                        XLogger.O000O0O00OOO0OOO0O0("onSuccess " + data.toString());
                        logoutAllowed = false;
                        binding.llArgee.setVisibility(View.GONE);
                        binding.sbLogout.setText("注销申请中");
                    }
                });
    }

    /**
     * Sends a body of {"type":1}. On success it shows a toast and pops this page, so the pending
     * state is never shown after a fresh submission.
     */
    @SuppressLint("CheckResult")
    public void submitLogoutApplication() {
        JsonObject json = new JsonObject();
        json.addProperty("type", 1);
        // A failure is logged and its message shown; the page stays open.
        request.O000O0O0O0O0OO0OOO0(request.create(ApiService.IUsers.class).logout(json))
                .subscribeWith(new NoTipRequestSubscriber<Object>() {
                    @Override
                    public void onError(ApiException e) {
                        XLogger.O000O0O00OOO0OOO0O0("onError " + e.getMessage());
                        XToastUtils.showLongToast(e.getMessage());
                    }

                    @Override
                    public void onSuccess(Object data) {
                        XLogger.O000O0O00OOO0OOO0O0("onSuccess " + data.toString());
                        XToastUtils.showLongToast("申请注销成功");
                        popBack();
                    }
                });
    }

    @NonNull
    @Override
    protected FragmentLogoutBinding createBinding(LayoutInflater inflater, ViewGroup container) {
        return FragmentLogoutBinding.inflate(inflater, container, false);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        context = getContext();
        // The status query starts in onCreate, before the user can tap anything on this page.
        queryLogoutStatus();
    }

    /**
     * Clicks arrive through the view binder. The agreement row swaps the check icon together with
     * the flag so the two stay in step.
     */
    @SuppressLint("NonConstantResourceId")
    @OnClick({R.id.ll_argee, R.id.sb_logout})
    @SingleClick
    public void onViewCliked(View view) {
        switch (view.getId()) {
            case R.id.ll_argee:
                if (agreed) {
                    binding.ivArgee.setImageResource(R.mipmap.ic_pay_unselected);
                    agreed = false;
                } else {
                    binding.ivArgee.setImageResource(R.mipmap.ic_checked);
                    agreed = true;
                }
                break;
            case R.id.sb_logout:
                // The pending check comes first. While an application is in progress, the user
                // sees the pending toast even if the agreement is ticked.
                if (!logoutAllowed) {
                    XToastUtils.showLongToast("注销申请中");
                    return;
                }
                if (!agreed) {
                    XToastUtils.showLongToast("请先阅读并同意注销须知");
                    return;
                }
                submitLogoutApplication();
                break;
            default:
                break;

        }
    }
}
