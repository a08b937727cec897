/*
 * Builds and shows a consent dialog that presents personal-information terms and reports the
 * user's agree or disagree choice to a caller-supplied callback. The constructor prepares the
 * title, body text and a styled agreement sentence, and onCreate later inflates the layout and
 * binds those prepared values to the views. Three highlighted phrases in the agreement sentence
 * are tappable, and each opens a web page in AgentWebActivity. Button taps go to a ClickInterface
 * set through setClickInterface.
 */
package com.zenretro.fans.dialog;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.TextPaint;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.text.style.ForegroundColorSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.zenretro.fans.R;
import com.zenretro.fans.SccuApp;
import com.zenretro.fans.activity.SplashActivity;
import com.zenretro.fans.core.webview.AgentWebActivity;
import com.zenretro.fans.core.webview.XPageWebViewFragment;

public class PrivacyDialog extends Dialog {
    //链接
    public static final String privacyUrl = SccuApp.apiBaseUrl + "/html/privacy.htm";
    /**
     * Each URL is built by appending a fixed path to SccuApp.apiBaseUrl once, when the class is
     * initialised.
     */
    public static final String userUrl = SccuApp.apiBaseUrl + "/html/user.htm";
    public static final String sdkExplainUrl = SccuApp.apiBaseUrl + "/html/sdk-explain.htm";
    public Window window;
    public Bundle bundle;
    Context context;
    SplashActivity activity;
    private TextView noView, titleView, contentView, linkView;
    private Button yesView;
    private ClickInterface listener;
    String title, content, confirmText;
    SpannableStringBuilder agreementText;

    /**
     * initData runs here rather than in onCreate, so the text fields are already filled when
     * initView reads them.
     */
    public PrivacyDialog(Context context, SplashActivity activity) {
        super(context, R.style.DialogTheme);
        this.context = context;
        this.activity = activity;
        bundle = new Bundle();
        initData();
    }

    /**
     * 打开链接
     *
     * @param context 上下文
     * @param url     链接
     */
    public static void openWebPage(Context context, String url) {
        // The URL travels as an extra under XPageWebViewFragment.KEY_URL, which is the key the web
        // activity's fragment reads.
        Intent intent = new Intent(context, AgentWebActivity.class);
        intent.putExtra(XPageWebViewFragment.KEY_URL, url);
        context.startActivity(intent);
    }

    private void initView() {
        // Only onCreate calls this. The layout is inflated with no parent and then set as the
        // whole dialog content.
        final View view = LayoutInflater.from(context).inflate(R.layout.privacy_dialog, null);
        setContentView(view);
        noView = view.findViewById(R.id.privacy_no);
        titleView = view.findViewById(R.id.privacy_title);
        contentView = view.findViewById(R.id.privacy_content);
        linkView = view.findViewById(R.id.tv_link);
        yesView = view.findViewById(R.id.privacy_yes);
        titleView.setText(title);
        contentView.setText(content);
        linkView.setText(agreementText);
        // Without LinkMovementMethod the TextView would not send touches to the ClickableSpans,
        // and the three links would not respond.
        linkView.setMovementMethod(LinkMovementMethod.getInstance());
        yesView.setText(confirmText);
        ClickListener clickListener = new ClickListener();
        noView.setOnClickListener(clickListener);
        yesView.setOnClickListener(clickListener);
        window = this.getWindow();
        WindowManager.LayoutParams params = window.getAttributes();
        // The width is 85% of the screen width, truncated to an int; for example, 1080 px wide
        // gives 918 px.
        params.width = (int) (context.getResources().getDisplayMetrics().widthPixels * 0.85);
        window.setAttributes(params);
    }

    /**
     * 初始化数据
     */
    private void initData() {
        this.title = "个人信息保护指引";
        this.confirmText = "同意并继续";
        String temp1 = "为了给您提供更好的服务，特向您说明如下：";
        // The body is built up by concatenation, and each numbered item starts with a space and a
        // line break so that it shows on its own line.
        String temp2 = temp1 + " \n1、在使用APP前，我们可能会申请系统设备权限手机国际移动设备识别码(设备序列号)，以及手机其他设备信息如网络沈北硬件地址(MAC地址)、日志信息、用于识别设备，进行信息推送和安全风控，并申请存储权限，用于下载缓存相关文件。";
        String temp3 = temp2 + " \n2、上述权限以及摄像头、相册、存储空间等敏感权限均不会默认或者强制开启收集。";
        String temp4 = temp3 + " \n3、为实现信息分享、第三方登陆、参加相关活动、综合统计分析目的所必需，我们会调用剪切板并使用与功能相关的最小必要信息(口令、链接、统计参数等)。";
        String temp5 = temp4 + " \n4、在使用APP时，第三方SDK友盟会收集设备信息，以提供统计分析服务，进行个性化内容推荐。";
        String temp6 = temp5 + " \n5、您可以查询、更正、删除您的个人信息，我们也提供账户注销的渠道";
        String temp7 = temp6 + " \n您可以在设备的系统设置功能中选择打开后者关闭相应的权限，从而允许或者拒绝我们收集和使用您的个人信息。";
        agreementText = new SpannableStringBuilder("根据最新监管要求，请您充分阅读并理解《用户协议》和《隐私政策》,《第三方SDK服务商目录》的全部内容，以了解个人信息处理规则。");
        // Span offsets are char indices with an exclusive end into the sentence above. 18–24
        // covers 《用户协议》 (《 at 18, 》 at 23), 25–31 covers 《隐私政策》, and 32–45 covers 《第三方SDK服务商目录》.
        // Editing the sentence means recounting these offsets.
        agreementText.setSpan(new ForegroundColorSpan(Color.parseColor("#FC3B70")), 18, 24, Spannable.SPAN_INCLUSIVE_INCLUSIVE);
        agreementText.setSpan(new ForegroundColorSpan(Color.parseColor("#FC3B70")), 25, 31, Spannable.SPAN_INCLUSIVE_INCLUSIVE);
        agreementText.setSpan(new ForegroundColorSpan(Color.parseColor("#FC3B70")), 32, 45, Spannable.SPAN_INCLUSIVE_INCLUSIVE);
        // The ClickableSpan ranges repeat the colour ranges, so the coloured text and the tappable
        // text stay the same. getContext() is the dialog's own context.
        agreementText.setSpan(new ClickableSpan() {
            @Override
            public void onClick(@NonNull View widget) {
                openWebPage(getContext(), userUrl);
            }

            @Override
            public void updateDrawState(@NonNull TextPaint ds) {
                super.updateDrawState(ds);
                // The default link drawing is applied first, then underlining is forced on so the
                // links stand out.
                ds.setUnderlineText(true);
            }
        }, 18, 24, Spannable.SPAN_INCLUSIVE_INCLUSIVE);
        agreementText.setSpan(new ClickableSpan() {
            @Override
            public void onClick(@NonNull View widget) {
                openWebPage(getContext(), privacyUrl);
            }

            @Override
            public void updateDrawState(@NonNull TextPaint ds) {
                super.updateDrawState(ds);
                ds.setUnderlineText(true);
            }
        }, 25, 31, Spannable.SPAN_INCLUSIVE_INCLUSIVE);
        agreementText.setSpan(new ClickableSpan() {
            @Override
            public void onClick(@NonNull View widget) {
                openWebPage(getContext(), sdkExplainUrl);
            }

            @Override
            public void updateDrawState(@NonNull TextPaint ds) {
                super.updateDrawState(ds);
                ds.setUnderlineText(true);
            }
        }, 32, 45, Spannable.SPAN_INCLUSIVE_INCLUSIVE);
        this.content = temp7;
    }

    /**
     * 设置按钮监听
     *
     * @param listener 按钮监听
     */
    public void setClickInterface(ClickInterface listener) {
        // The listener is read only at click time, so it can be set before or after the dialog is
        // shown.
        this.listener = listener;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        initView();
    }

    public interface ClickInterface {
        void onDisagree();

        void onAgree();
    }

    /**
     * 按钮监听
     */
    private class ClickListener implements View.OnClickListener {
        @Override
        public void onClick(View view) {
            // Buttons are told apart by view id. With no listener set, a tap does nothing, and
            // this handler never dismisses the dialog itself.
            switch (view.getId()) {
                case R.id.privacy_no:
                    if (listener != null) {
                        listener.onDisagree();
                    }
                    break;
                case R.id.privacy_yes:
                    if (listener != null) {
                        listener.onAgree();
                    }
                    break;
            }
        }
    }
}
