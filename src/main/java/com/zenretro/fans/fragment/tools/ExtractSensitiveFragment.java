/*
 * Runs a text check screen. The user's text is Base64- and URL-encoded and posted to the extract
 * API together with four category flags, and the result is shown as highlighted HTML plus a stored
 * replacement text. onAttach loads the stored configuration and the user profile before initViews
 * parses the use record from the arguments and applies the configured hint. Every click first
 * passes through the use-record gate in onViewCliked. A successful check stores the result,
 * refreshes the keywords and raises the local use count that the same gate reads.
 */
package com.zenretro.fans.fragment.tools;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.graphics.Point;
import android.text.Html;
import android.util.Base64;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;

import butterknife.OnClick;

import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.google.gson.reflect.TypeToken;
import com.zenretro.fans.R;
import com.zenretro.fans.core.SupportFragment;
import com.zenretro.fans.core.http.GlobalRequest;
import com.zenretro.fans.core.http.api.ApiService;
import com.zenretro.fans.core.http.entity.Configure;
import com.zenretro.fans.core.http.entity.ExtractContent;
import com.zenretro.fans.core.http.entity.UseRecord;
import com.zenretro.fans.core.http.entity.UserProfile;
import com.zenretro.fans.core.http.subscriber.NoTipRequestSubscriber;
import com.zenretro.fans.databinding.FragmentExtractSensitiveBinding;
import com.zenretro.fans.fragment.my.MyVipCenterFragment;
import com.zenretro.fans.utils.BaseUtils;
import com.zenretro.fans.utils.MMKVUtils;
import com.zenretro.fans.utils.UserUtils;
import com.zenretro.fans.utils.XToastUtils;
import com.xuexiang.xaop.annotation.SingleClick;
import com.xuexiang.xaop.logger.XLogger;
import com.xuexiang.xhttp2.XHttp;
import com.xuexiang.xhttp2.exception.ApiException;
import com.xuexiang.xhttp2.request.CustomRequest;
import com.xuexiang.xpage.annotation.Page;
import com.xuexiang.xpage.enums.CoreAnim;
import com.xuexiang.xui.utils.DensityUtils;
import com.xuexiang.xui.utils.WidgetUtils;
import com.xuexiang.xui.widget.actionbar.TitleBar;
import com.xuexiang.xui.widget.dialog.LoadingDialog;

import java.lang.reflect.Type;
import java.net.URLEncoder;
import java.util.ArrayList;
import java.util.List;

@Page(name = "违规词检测", anim = CoreAnim.slide)
public class ExtractSensitiveFragment extends SupportFragment<FragmentExtractSensitiveBinding> {
    /**
     * Log tag for both request callbacks.
     */
    private String tag = ExtractSensitiveFragment.class.getSimpleName();
    private Context context;
    private Activity activity;
    /**
     * A single CustomRequest is reused for every check made from this screen.
     */
    private CustomRequest request = XHttp.custom();
    /**
     * Category flags: 1 means selected and 0 means deselected. All four start selected and are
     * sent as the "type" object of each request.
     */
    private int adFlag = 1;
    private int allFlag = 1;
    private int beautyFlag = 1;
    private int liveFlag = 1;
    /**
     * Indexed 0 to 3 in the order ad, all, beauty, live, matching the index each tab case passes
     * to toggleTab.
     */
    private int tabColors[] = {
            R.color.sensitive_ad,
            R.color.sensitive_nomarl,
            R.color.sensitive_beauty,
            R.color.sensitive_zhibo
    };
    private int tabIcons[] = {
            R.drawable.ic_sensitive_ad,
            R.drawable.ic_sensitive_nomarl,
            R.drawable.ic_sensitive_beauty,
            R.drawable.ic_sensitive_zhibo
    };
    /**
     * Keywords from the last successful check. While it is empty, the replace button refuses to
     * act.
     */
    private List<String> replaceWords = new ArrayList<>();
    private Point screenSize;
    private ExtractContent extractContent;
    private Configure configure;
    private UserProfile userProfile;
    /**
     * Null until initViews parses the arguments. While it is null, onViewCliked ignores every
     * click.
     */
    private UseRecord useRecord = null;

    @SuppressLint("CheckResult")
    private void postExtractContent(String content, LoadingDialog loadingDialog) {
        // The body is {"content": encoded, "type": {"ad": a, "all": b, "beauty": c, "live": d}}.
        // For example, with only tab 1 turned off it carries ad 0 and the other three as 1.
        JsonObject body = new JsonObject();
        JsonObject type = new JsonObject();
        type.addProperty("ad", adFlag);
        type.addProperty("all", allFlag);
        type.addProperty("beauty", beautyFlag);
        type.addProperty("live", liveFlag);
        body.addProperty("content", content);
        body.add("type", type);
        // The caller's loading dialog is dismissed on both the error and the success path, so it
        // never stays on screen after the call ends.
        request.O000O0O0O0O0OO0OOO0(request.create(ApiService.IExtract.class)
                .extractContent(body))
                .subscribeWith(new NoTipRequestSubscriber<Object>() {
                    @Override
                    public void onError(ApiException e) {
                        XLogger.O000O0O00OOOO0O0O0O(tag, "postExtractContent onError " + e.getCode() + " " + e.getMessage());
                        loadingDialog.dismiss();
                        XToastUtils.showLongToast(e.getMessage());
                    }

                    @Override
                    public void onSuccess(Object response) {
                        XLogger.O000O0O00OOOO0O0O0O(tag, "postExtractContent onSuccess " + new Gson().toJson(response));
                        // The subscriber hands back an untyped Object, so it is serialized back to
                        // JSON and parsed again into ExtractContent.
                        Type resultType = new TypeToken<ExtractContent>() {
                        }.getType();
                        extractContent = new Gson().fromJson(new Gson().toJson(response), resultType);
                        // The returned content is HTML and is rendered, not shown as raw markup.
                        binding.resultText.setText(Html.fromHtml(extractContent.getContent()));
                        replaceWords = extractContent.getKeywords();
                        loadingDialog.dismiss();
                        //更新检测使用次数
                        useRecord.setSensitiveTotal(useRecord.getSensitiveTotal() + 1);
                        // The count raised above is the value the try-limit check in onViewCliked
                        // compares, so the next click already sees it.
                        GlobalRequest.reportEvent("sensitive");
                    }
                });
    }

    /**
     * mode is the tab's current flag. A 1 greys the tab and shows the cancel icon, then returns 0.
     * Any other value restores the tab's own color and icon, then returns 1. Callers store the
     * result back into the flag, so adFlag 1 becomes 0 and a second click brings it back to 1.
     */
    private int toggleTab(int index, int mode, TextView textView, ImageView imageView) {
        if (mode == 1) {//close
            textView.setTextColor(getResources().getColor(R.color.font_grey_color));
            imageView.setImageResource(R.drawable.ic_sensitive_cancel);
            return 0;
        } else {
            textView.setTextColor(getResources().getColor(tabColors[index]));
            imageView.setImageResource(tabIcons[index]);
            return 1;
        }
    }

    @Override
    protected void initViews() {
        // The record arrives as JSON under "useRecord". With no arguments it stays null and the
        // buttons do nothing.
        if (getArguments() != null) {
            String recordJson = getArguments().getString("useRecord");
            useRecord = new Gson().fromJson(recordJson, UseRecord.class);
        }
        // Runs after onAttach, so configure is already loaded when the hint is applied.
        setupViews();
    }

    @Override
    protected void onLazyInit() {
        // While a finger is down or moving on the result text, the parent is told not to
        // intercept, so the text can scroll inside a scrolling parent. UP hands control back.
        // Returning false lets the view still process the event.
        binding.resultText.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                if (event.getAction() == MotionEvent.ACTION_DOWN) {
                    v.getParent().requestDisallowInterceptTouchEvent(true);
                }
                if (event.getAction() == MotionEvent.ACTION_MOVE) {
                    v.getParent().requestDisallowInterceptTouchEvent(true);
                }
                if (event.getAction() == MotionEvent.ACTION_UP) {
                    v.getParent().requestDisallowInterceptTouchEvent(false);
                }
                return false;
            }
        });
    }

    protected void setupViews() {
        screenSize = DensityUtils.O000O0O00OO0OOO0OO0(true);
        // The hint comes from the configuration read from MMKV in onAttach; without a stored
        // configuration the input keeps its layout hint.
        if (configure != null) {
            binding.inputText.setHint(Html.fromHtml(configure.getDefaultTips().getSensitive()));
        }
    }

    @Override
    protected TitleBar initTitleBar() {
        return super.initTitleBar();
    }

    @NonNull
    @Override
    protected FragmentExtractSensitiveBinding createBinding(LayoutInflater inflater, ViewGroup container) {
        return FragmentExtractSensitiveBinding.inflate(inflater, container, false);
    }

    @Override
    public void onAttach(@NonNull Context context) {
        super.onAttach(context);
        // The captured context is used for the loading dialog and for clipboard access.
        this.context = getContext();
        this.activity = getActivity();
        configure = new Gson().fromJson(MMKVUtils.getString2("globl_config_info", null), Configure.class);
        userProfile = UserUtils.getUserProfile();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
    }

    @Override
    public void onResume() {
        super.onResume();
        // Reread on every resume, so a VIP change made on the VIP center page opened by the limit
        // check applies when the user returns.
        userProfile = UserUtils.getUserProfile();
    }

    @SingleClick
    @OnClick({
            R.id.btn_bt_poup, R.id.btn_reslut_copy, R.id.btn_bt_clear, R.id.btn_reslut_replace,
            R.id.sTab1, R.id.sTab2, R.id.sTab3, R.id.sTab4
    })
    @SuppressLint("NonConstantResourceId")
    public void onViewCliked(View v) {
        if (useRecord == null) {
            return;
        }
        // The gate blocks when the count has reached the try total and isVip is 0. Copy is the
        // only button exempt. For example, with tryTotal 3, a count of 3 and a non-VIP user,
        // check, clear, replace and the tabs all open the VIP center instead.
        if ((useRecord.getSensitiveTotal() >= useRecord.getTryTotal() && userProfile.getIsVip() == 0 && v.getId() != R.id.btn_reslut_copy)) {
            XToastUtils.showLongToast("试用次数已用完");
            openPage(MyVipCenterFragment.class);
            return;
        }
        switch (v.getId()) {
            case R.id.btn_bt_poup:
                if (binding.inputText.getText().toString().equals("")) {
                    XToastUtils.showLongToast("检测内容不能为空!");
                    return;
                }
                XLogger.O000O0O00OOO0OOO0O0("stab " + adFlag + " " + allFlag + " " + beautyFlag + " " + liveFlag + " ");
                // A request with all four categories off is rejected before any call is made.
                if (adFlag == 0 && allFlag == 0 && beautyFlag == 0 && liveFlag == 0) {
                    XToastUtils.showLongToast("至少选择一项需要检测的分类!");
                    return;
                }
                LoadingDialog loadingDialog = WidgetUtils.getLoadingDialog(context, "检测中...");
                loadingDialog.show();
                // Base64.DEFAULT inserts line breaks into long output. These are stripped before
                // URL-encoding, which turns '+', '/' and '=' into percent escapes.
                String base64 = Base64.encodeToString(binding.inputText.getText().toString().getBytes(), Base64.DEFAULT);
                String content = URLEncoder.encode(base64.replace("\n", ""));
                // The dialog is passed in so each callback can dismiss it.
                postExtractContent(content, loadingDialog);
                break;
            case R.id.btn_reslut_copy:
                if (BaseUtils.copyToClipboard(context, binding.resultText.getText().toString())) {
                    XToastUtils.showLongToast("复制成功");
                } else {
                    XToastUtils.showLongToast("复制失败");
                }
                break;
            case R.id.btn_bt_clear:
                // Only the input is cleared. The result text and the stored keywords and
                // replacement stay.
                binding.inputText.setText("");
                break;
            case R.id.sTab1:
                adFlag = toggleTab(0, adFlag, binding.tab1Text, binding.tab1Icon);
                break;
            case R.id.sTab2:
                allFlag = toggleTab(1, allFlag, binding.tab2Text, binding.tab2Icon);
                break;
            case R.id.sTab3:
                beautyFlag = toggleTab(2, beautyFlag, binding.tab3Text, binding.tab3Icon);
                break;
            case R.id.sTab4:
                liveFlag = toggleTab(3, liveFlag, binding.tab4Text, binding.tab4Icon);
                break;
            case R.id.btn_reslut_replace:
                // Replace needs non-empty input and the keywords from an earlier successful check.
                if (binding.inputText.getText().toString().equals("")) {
                    XToastUtils.showLongToast("还没有需要替换的内容");
                    return;
                }
                if (replaceWords.size() == 0) {
                    XToastUtils.showLongToast("还没有需要替换的内容");
                    return;
                }
                // Shows the replacement stored with the last result, even if the input has been
                // edited since that check.
                binding.resultText.setText(extractContent.getReplace());
                break;
            default:
                break;
        }
    }
}
