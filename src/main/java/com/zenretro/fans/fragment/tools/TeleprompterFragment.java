/*
 * Lets the user type or paste a script, keeps a local history of scripts, and shows the script
 * either on a full-screen board page or in EasyFloat floating windows that scroll it
 * automatically. Clicks go through onViewCliked, which checks the trial count against the VIP flag
 * before saveHistory records the text and the board page or startFloatWindow takes over. The
 * floats are keyed by tag: 'one' for the horizontal layout, 'two' for the vertical one,
 * 'minWindow' for the small icon and 'setting' for the settings panel. Each float's callbacks
 * store its views in shared fields through bindViews, so those fields point at the float bound
 * last. Playback state (isPlaying, isPlayStarted, the countdown flags, scrollY and playDisposable)
 * is shared by both orientations and cleared by resetState, while settings are read from MMKV when
 * a prompter float or the panel is created and written back whenever a slider or colour button
 * changes one.
 */
package com.zenretro.fans.fragment.tools;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.graphics.Point;
import android.text.Editable;
import android.text.Html;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.NestedScrollView;

import butterknife.OnClick;

import com.alibaba.android.vlayout.layout.LinearLayoutHelper;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.hjq.permissions.XXPermissions;
import com.lzf.easyfloat.EasyFloat;
import com.lzf.easyfloat.enums.ShowPattern;
import com.lzf.easyfloat.interfaces.OnFloatCallbacks;
import com.lzf.easyfloat.interfaces.OnInvokeView;
import com.zenretro.fans.R;
import com.zenretro.fans.SccuApp;
import com.zenretro.fans.adapter.base.delegate.SimpleDelegateAdapter;
import com.zenretro.fans.adapter.entity.WordHistoryInfo;
import com.zenretro.fans.core.SupportFragment;
import com.zenretro.fans.core.http.GlobalRequest;
import com.zenretro.fans.core.http.entity.Configure;
import com.zenretro.fans.core.http.entity.UseRecord;
import com.zenretro.fans.core.http.entity.UserProfile;
import com.zenretro.fans.core.webview.XPageWebViewFragment;
import com.zenretro.fans.databinding.FragmentWordtpisBinding;
import com.zenretro.fans.dialog.PermissionDialog;
import com.zenretro.fans.fragment.my.MyVipCenterFragment;
import com.zenretro.fans.utils.BaseUtils;
import com.zenretro.fans.utils.MMKVUtils;
import com.zenretro.fans.utils.UserUtils;
import com.zenretro.fans.utils.XToastUtils;
import com.zenretro.fans.widget.ScaleImage;
import com.xuexiang.rxutil2.rxjava.RxJavaUtils;
import com.xuexiang.rxutil2.subsciber.SimpleSubscriber;
import com.xuexiang.xaop.annotation.SingleClick;
import com.xuexiang.xaop.logger.XLogger;
import com.xuexiang.xhttp2.XHttp;
import com.xuexiang.xhttp2.request.CustomRequest;
import com.xuexiang.xpage.annotation.Page;
import com.xuexiang.xpage.enums.CoreAnim;
import com.xuexiang.xpage.utils.Utils;
import com.xuexiang.xui.adapter.recyclerview.RecyclerViewHolder;
import com.xuexiang.xui.utils.DensityUtils;
import com.xuexiang.xui.utils.WidgetUtils;
import com.xuexiang.xui.widget.actionbar.TitleBar;
import com.xw.repo.BubbleSeekBar;

import io.reactivex.Flowable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;

/**
 * @Description: 悬浮提词器
 */
@Page(name = "悬浮提词器", anim = CoreAnim.slide)
public class TeleprompterFragment extends SupportFragment<FragmentWordtpisBinding> {
    /**
     * Set in onAttach from getContext() and getActivity(). The activity is the owner passed to
     * each EasyFloat builder, and the context is used for the clipboard and the permission check.
     */
    private Context context;
    private Activity activity;
    /**
     * Parsed in onAttach from MMKV key 'globl_config_info'; setupViews uses it for the input hint.
     */
    private Configure configure;
    /**
     * Read again on each resume; its VIP flag decides in onViewCliked whether a used-up trial
     * count blocks the action.
     */
    private UserProfile userProfile; //用户信息
    /**
     * Trial counters parsed from the 'useRecord' argument. While null, every click except the help
     * link returns early in onViewCliked. startFloatWindow raises its word total locally, so the
     * limit can be reached within this page without reloading.
     */
    private UseRecord useRecord = null;

    /**
     * These view fields are filled by bindViews from whichever float was bound last; they stay
     * null until a float has been created, so they must not be used before that.
     */
    private TextView promptText;
    private NestedScrollView scrollView;
    private RelativeLayout contentLayout;
    private ImageView closeButton;
    private ImageView settingButton;
    private TextView countDownText;
    private ImageView playButton;
    private ImageView zoomButton;
    private ImageView rotateButton;
    /**
     * Bound from the settings panel (bindViews type 3), not from the prompter float, and shows the
     * stored countdown value.
     */
    private TextView countDownValue;
    /**
     * Timer that drives auto-scroll; created in togglePlay and disposed on pause, on reaching the
     * end of the text, in resetState and in onDestroyView.
     */
    private Disposable playDisposable;
    /**
     * Countdown subscription started by a float's play button; disposed in the two floats' dismiss
     * callbacks.
     */
    private Disposable countDownDisposable;

    private ImageView settingCloseButton;
    private TextView playSpeedValue;
    private TextView bgAlphaValue;
    private TextView fontSizeValue;
    private TextView whiteColorView;
    private TextView greenColorView;
    private TextView yellowColorView;
    private TextView blueColorView;
    private TextView redColorView;
    private ScaleImage scaleView;
    private LinearLayout textContainer;
    /**
     * Holds the prompt text's layout params as last edited by updateTextMargin.
     */
    private LinearLayout.LayoutParams textLayoutParams;
    private ConstraintLayout centerTextLayout;

    /**
     * Log tag, also put in front of several log messages.
     */
    private String tag = TeleprompterFragment.class.getSimpleName();
    private CustomRequest httpRequest = XHttp.O000O0O00OO0OO0O0OO();

    // 悬浮窗状态
    private boolean isPlayStarted; // 点击了播放
    /**
     * True from the start of a countdown until its final tick; while set, play clicks are ignored,
     * so a second countdown cannot start on top of the first.
     */
    private boolean isCountDownRunning;
    /**
     * Set when the countdown reaches its final tick, so later play clicks pause or resume instead
     * of counting down again; cleared by resetState and when scrolling reaches the end.
     */
    private boolean isCountDownFinished;
    private boolean isPlaying; //是否正在播放
    private boolean isFloatShowing; //浮窗正在显示
    private boolean isSettingShowing; // 设置窗口正在显示

    /**
     * Read once in setupViews; x bounds float widths and y bounds heights in the scale listeners
     * and float positions.
     */
    private Point screenSize;
    /**
     * Shared by the scroll listeners, which copy the view's position here on any scroll including
     * a finger drag, and by the play timer, which advances it by one pixel per tick. A drag
     * therefore moves the point where auto-scroll continues.
     */
    private int scrollY = 0; // 滚动距离
    /**
     * Replaced by 105 minus the play speed when a float is created or the speed slider moves;
     * speed 50 gives 55 ms per pixel, speed 100 gives 5 ms and speed 10 gives 95 ms.
     */
    private long scrollDelay = 10; // 滚动频率ms
    // 设置窗口变量
    private int fontSize;
    /**
     * With fontSize above, these mirror the MMKV keys 'floatFontSize', 'floatPlaySpeed',
     * 'floatBgAlhpa', 'floatCountDown' and 'floatFontColor'; the read defaults are 20, 50, 70, 3
     * and white.
     */
    private int playSpeed;
    private int bgAlpha;
    /**
     * Also updated in memory by the countdown slider, and read by the play buttons as the
     * countdown length; 0 skips the countdown.
     */
    private int countDown;
    private int fontColor;
    /**
     * Script text read from the input on the full-screen and float clicks; saveHistory stores it
     * and both prompter floats show it.
     */
    private String inputText;
    /**
     * Backs wordAdapter. setupViews replaces it with the list parsed from 'wordText', saveHistory
     * appends to it and the history clear button empties it.
     */
    private List<WordHistoryInfo> historyList = new ArrayList<WordHistoryInfo>();
    private SimpleDelegateAdapter<WordHistoryInfo> wordAdapter;

    /**
     * Parses the trial record before setupViews builds the views; without arguments useRecord
     * keeps its null value.
     */
    @Override
    protected void initViews() {
        if (getArguments() != null) {
            String useRecordStr = getArguments().getString("useRecord");
            useRecord = new Gson().fromJson(useRecordStr, UseRecord.class);
        }
        setupViews();
    }

    /**
     * Keeps the counter under the input as 'length/5000', e.g. 12 characters show '12/5000'. The
     * watcher is added here, so the counter only changes after the first edit.
     */
    @Override
    protected void onLazyInit() {
        binding.inputEditText.addTextChangedListener(new TextWatcher() {
            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                binding.tvCount.setText(String.valueOf(s.length() + "/5000"));
            }
        });
    }

    /**
     * Builds the page: reads the screen size, sets the help link and input hint, attaches the
     * history adapter, then loads saved history or shows the empty page. Runs from initViews,
     * after onAttach has set configure.
     */
    @SuppressLint("ResourceType")
    protected void setupViews() {
        // screenSize must be set here, before any float is shown, because float positions and
        // scale clamps read it.
        screenSize = DensityUtils.O000O0O00OO0OOO0OO0(true);
        XLogger.O000O0O00OOOO0O0O0O(tag, "enter");

        // 文字提词内容
        binding.floatHelpText.setText(Html.fromHtml("<u>点击查看悬浮提词器使用说明</u>"));
        // configure is set in onAttach, which runs before the views are created; it is null when
        // no config is stored, and the input then keeps its layout hint.
        if (configure != null) {
            binding.inputEditText.setHint(Html.fromHtml(configure.getDefaultTips().getWord()));
        }
        // 历史话术列表
        wordAdapter = new SimpleDelegateAdapter<WordHistoryInfo>(R.layout.adapter_word_tips_history_list_item, new LinearLayoutHelper()) {
            // Shows one history entry; only the last row hides its divider, e.g. with 3 entries
            // only position 2 hides it.
            @Override
            protected void bindData(@NonNull RecyclerViewHolder holder, int position, WordHistoryInfo model) {
                XLogger.O000O0O00OOO0OOO0O0(tag + " RecyclerViewHolder position:" + position + " size:" + historyList.size());
                holder.O000O0O00OO0OOO0OO0(R.id.tv_text, model.getContent());
                // Reset to visible first. Holders are reused, and one that was the last row
                // would otherwise keep its divider hidden.
                holder.O000O0O00OO0OOOO0O0(R.id.tv_line, View.VISIBLE);

                if (position + 1 == historyList.size()) {
                    holder.O000O0O00OO0OOOO0O0(R.id.tv_line, View.GONE);
                }
                // A fresh click listener is set on each bind, so a reused holder acts on the model
                // it now shows.
                holder.O000O0O00OO0O0OOO0O(R.id.tv_text, v -> bindHistoryItem(model, v));
            }

            // Copies the picked entry into the input and hides the paste button, the same result
            // as a manual paste.
            private void bindHistoryItem(WordHistoryInfo wordHistoryInfo, View view) {
                binding.inputEditText.setText(wordHistoryInfo.getContent());
                binding.llCopy.setVisibility(View.GONE);
            }
        };
        WidgetUtils.O000O0O00OO0OOO0OO0(binding.floatRecyclerView, 0);
        binding.floatRecyclerView.setAdapter(wordAdapter);
        // 如果有本地缓存话术则显示， 没有则显示空页面
        String textStr = MMKVUtils.getString2("wordText", "");
        // An empty string, which is both the read default and what the history clear button
        // writes, means there is no history.
        if (!textStr.equals("")) {
            Type type = new TypeToken<List<WordHistoryInfo>>() {
            }.getType();
            // The parsed list replaces the field, so saveHistory later appends to the stored
            // entries rather than to an empty list.
            historyList = new Gson().fromJson(textStr, type);
            XLogger.O000O0O00OOO0OOO0O0(tag + " WordHistoryInfo " + historyList);
            // On the other branch the adapter is left empty and the empty page shows in its place.
            wordAdapter.refresh(historyList);
        } else {
            binding.llEmpty.setVisibility(View.VISIBLE);
            binding.floatRecyclerView.setVisibility(View.GONE);
        }
    }

    @Override
    protected TitleBar initTitleBar() {
        return super.initTitleBar();
    }

    @Override
    @NonNull
    protected FragmentWordtpisBinding createBinding(LayoutInflater inflater, ViewGroup container) {
        return FragmentWordtpisBinding.inflate(inflater, container, false);
    }

    /**
     * Loads config and profile before the views exist, since setupViews reads configure.
     */
    @Override
    public void onAttach(@NonNull Context context) {
        super.onAttach(context);
        this.context = getContext();
        this.activity = getActivity();
        this.configure = new Gson().fromJson(MMKVUtils.getString2("globl_config_info", null), Configure.class);
        this.userProfile = UserUtils.getUserProfile();
    }

    /**
     * Stops the scroll timer together with the page's views; the countdown is disposed only in the
     * floats' dismiss callbacks.
     */
    @Override
    public void onDestroyView() {
        super.onDestroyView();
        if (playDisposable != null) {
            playDisposable.dispose();
            playDisposable = null;
        }
    }

    /**
     * Re-reads the profile on each resume so the VIP check in onViewCliked uses the current one.
     */
    @Override
    public void onResume() {
        super.onResume();
        this.userProfile = UserUtils.getUserProfile();
    }

    /**
     * Handles the page's button clicks by view id; every id except the help link first passes the
     * trial gate.
     */
    @OnClick
    @SingleClick
    @SuppressLint("NonConstantResourceId")
    public void onViewCliked(View view) {
        Utils.O000O0O00OOO0O0OO0O(binding.inputEditText);
        // The help link is exempt from the gate: it works even when useRecord is null or the trial
        // is used up.
        if (view.getId() != R.id.floatHelpText) {
            // With no record the click does nothing. Otherwise, e.g. wordTotal 3 and tryTotal 3
            // for a non-VIP user (isVip 0) stops below with a toast and the VIP page, while a VIP
            // passes whatever the counts are.
            if (useRecord == null) return;
            // 试用次数用完且不是会员时提示并跳转会员中心
            if (useRecord.getWordTotal() >= useRecord.getTryTotal() && userProfile.getIsVip() == 0) {
                XToastUtils.showLongToast("试用次数已用完");
                openPage(MyVipCenterFragment.class);
                return;
            }
        }
        switch (view.getId()) {
            case R.id.floatHelpText:
                // The help page URL is built from SccuApp.apiBaseUrl with the 'teleprompter' page
                // parameter.
                XPageWebViewFragment.openUrl(this, SccuApp.apiBaseUrl + "/html/help.htm?page=teleprompter");
                break;
            // Clearing also brings back the paste button, which is hidden whenever text is filled
            // in from the clipboard or from history.
            case R.id.btn_bt_clear:
                binding.inputEditText.setText("");
                binding.llCopy.setVisibility(View.VISIBLE);
                break;
            // Opens the full-screen board. If a float is showing, EasyFloat is first called with
            // each of the four tags before the board opens.
            case R.id.btn_bt_full:
                if (isFloatShowing) {
                    EasyFloat.O000O0O00OO0O0OOO0O("one");
                    EasyFloat.O000O0O00OO0O0OOO0O("two");
                    EasyFloat.O000O0O00OO0O0OOO0O("minWindow");
                    EasyFloat.O000O0O00OO0O0OOO0O("setting");
                }
                // The text is read and checked before any event or history write, so an empty
                // input reports and saves nothing.
                inputText = binding.inputEditText.getText().toString();
                if (inputText.equals("")) {
                    XToastUtils.showLongToast("文案不能为空");
                    return;
                }
                // This path reports the event but does not raise useRecord's word total; only
                // startFloatWindow does that.
                GlobalRequest.reportEvent("word");
                saveHistory();
                // The board receives the script as the 'dialogue' argument, read again from the
                // input.
                openPageWithArg(TeleprompterBoardFragment.class, "dialogue", binding.inputEditText.getText().toString());
                break;
            // Ignored while a float is showing, so a second float cannot be stacked on the first;
            // resetState clears isFloatShowing.
            case R.id.btn_bt_poup:
                if (isFloatShowing) {
                    return;
                }
                // Same empty-text check as the full-screen path, but the event is reported later,
                // in startFloatWindow, and only when the permission is granted.
                inputText = binding.inputEditText.getText().toString();
                if (inputText.equals("")) {
                    XToastUtils.showLongToast("文案不能为空");
                    return;
                }
                // History is saved before the permission check, so it is kept even when the float
                // cannot be shown yet.
                saveHistory();
                startFloatWindow();
                break;
            case R.id.iv_history_clear:
                // Stores an empty string so the next load takes the empty-page branch, and empties
                // the list that saveHistory appends to.
                MMKVUtils.putValue("wordText", "");
                historyList.clear();
                binding.llEmpty.setVisibility(View.VISIBLE);
                binding.floatRecyclerView.setVisibility(View.GONE);
                break;
            // 从系统粘贴板复制文本
            case R.id.ll_copy:
                // The clipboard text is compared with the empty string, so an empty clipboard
                // gives a toast and leaves the input as it was.
                String copyText = BaseUtils.getClipboardText(context);
                if (!copyText.equals("")) {
                    binding.inputEditText.setText(copyText);
                    binding.llCopy.setVisibility(View.GONE);
                } else {
                    XToastUtils.showLongToast("没有可以粘贴的内容");
                }
                break;
        }
    }

    // 显示设置浮窗
    private void showSettingFloat(final int orientation) {
        // One settings panel at a time: the flag is set here and cleared in the panel's dismiss
        // callback. orientation 2 comes from the vertical float and turns the panel content by 90
        // degrees; 1 comes from the horizontal float.
        if (isSettingShowing) {
            return;
        }
        // All five settings are reloaded from MMKV on each open, so the sliders start at the
        // stored values with the same defaults the floats use.
        isSettingShowing = true;
        // 读取本地缓存设置信息
        fontSize = MMKVUtils.getInt2("floatFontSize", 20);
        playSpeed = MMKVUtils.getInt2("floatPlaySpeed", 50);
        bgAlpha = MMKVUtils.getInt2("floatBgAlhpa", 70);
        countDown = MMKVUtils.getInt2("floatCountDown", 3);
        fontColor = MMKVUtils.getInt2("floatFontColor", Color.WHITE);
        XLogger.O000O0O00OOO0OOO0O0("floatPlaySpeed:" + playSpeed);
        // Builds the 'setting' float from float_app_setting at x 0 and y equal to screen.y minus
        // the DensityUtils value for 360, e.g. 2340 minus 1080 gives 1260 when that value is 1080.
        EasyFloat.O000O0O00OO0OOO0OO0(activity).O000O0O00OOO0OOO0O0("setting")
                .O000O0O00OO0OOOO0O0(R.layout.float_app_setting)
                .O000O0O00OOO0OO0OO0(ShowPattern.ALL_TIME)
                .O000O0O00OO0OOO0O0O(null)
                .O000O0O00OOO0O0OOO0(0, screenSize.y - DensityUtils.O000O0O00OO0O0OOO0O(360))
                .O000O0O00OOO0OO0O0O(true, false)
                .O000O0O00OO0OOO0OO0(false)
                .O000O0O00OO0OO0OO0O(new OnFloatCallbacks() {
                    @Override
                    public void O000O0O00OO0OO0OO0O(@NonNull View view) {
                    }

                    // Binds the panel views, applies the orientation, configures the four sliders
                    // from the loaded values and wires their listeners; each listener applies its
                    // change to the current float at once and stores it.
                    @Override
                    @SuppressLint("SetTextI18n")
                    public void createdResult(boolean isCreate, @Nullable String tag, @Nullable View view) {
                        BubbleSeekBar fontSizeSeekBar = view.findViewById(R.id.bs_font_size);
                        BubbleSeekBar playSpeedSeekBar = view.findViewById(R.id.bs_play_speed);
                        BubbleSeekBar bgAlphaSeekBar = view.findViewById(R.id.bs_bg_trans);
                        BubbleSeekBar countDownSeekBar = view.findViewById(R.id.bs_count_down);
                        LinearLayout rpContent = view.findViewById(R.id.rpContent);
                        if (orientation == 2) {
                            rpContent.setRotation(90);
                        }
                        // bindViews type 3 must run before setColorListeners and the value labels
                        // below, since they use the fields it sets.
                        bindViews(view, 3);
                        setColorListeners(); // 设置文字颜色按钮
                        // 配置进度条信息
                        fontSizeSeekBar.getConfigBuilder()
                                .O000O0O00OO0OO0OO0O(10)
                                .O000O0O00OO0OO0O0OO(40)
                                .O000O0O00OO0OO0OOO0(fontSize)
                                .O000O0O00OO0O0OOOO0()
                                .O000O0O00OO0O0OOO0O();
                        playSpeedSeekBar.getConfigBuilder()
                                .O000O0O00OO0OO0OO0O(10)
                                .O000O0O00OO0OO0O0OO(100)
                                .O000O0O00OO0OO0OOO0(playSpeed)
                                .O000O0O00OO0O0OOOO0()
                                .O000O0O00OO0O0OOO0O();
                        bgAlphaSeekBar.getConfigBuilder()
                                .O000O0O00OO0OO0OO0O(10)
                                .O000O0O00OO0OO0O0OO(100)
                                .O000O0O00OO0OO0OOO0(bgAlpha)
                                .O000O0O00OO0O0OOOO0()
                                .O000O0O00OO0O0OOO0O();
                        countDownSeekBar.getConfigBuilder()
                                .O000O0O00OO0OO0OO0O(0)
                                .O000O0O00OO0OO0O0OO(10)
                                .O000O0O00OO0OO0OOO0(countDown)
                                .O000O0O00OO0O0OOOO0()
                                .O000O0O00OO0O0OOO0O();
                        // Labels show the loaded values; the background is shown as a percentage,
                        // e.g. 70%.
                        fontSizeValue.setText("" + fontSize); // 文字大小
                        playSpeedValue.setText("" + playSpeed); // 播放速度
                        bgAlphaValue.setText(bgAlpha + "%");  // 背景透明度
                        countDownValue.setText("" + countDown); // 倒计时
                        // 设置浮窗
                        // 关闭事件
                        settingCloseButton.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View view) {
                                EasyFloat.O000O0O00OO0O0OOO0O("setting");
                            }
                        });
                        // 进度变化监听
                        fontSizeSeekBar.setOnProgressChangedListener(new BubbleSeekBar.OnProgressChangedListener() {
                            @Override
                            public void O000O0O00OO0O0OOO0O(BubbleSeekBar bubbleSeekBar, int progress, float progressFloat, boolean fromUser) {
                                promptText.setTextSize(progressFloat);
                                fontSizeValue.setText(((int) progressFloat) + "");
                                MMKVUtils.putValue("floatFontSize", (int) progressFloat);
                            }

                            @Override
                            public void getProgressOnActionUp(BubbleSeekBar bubbleSeekBar, int progress, float progressFloat) {

                            }

                            @Override
                            public void O000O0O00OO0OO0O0OO(BubbleSeekBar bubbleSeekBar, int progress, float progressFloat, boolean fromUser) {

                            }
                        });
                        playSpeedSeekBar.setOnProgressChangedListener(new BubbleSeekBar.OnProgressChangedListener() {
                            @Override
                            public void O000O0O00OO0O0OOO0O(BubbleSeekBar bubbleSeekBar, int progress, float progressFloat, boolean fromUser) {
                                // The interval keeps the period it was created with, so a new
                                // scrollDelay only takes effect once togglePlay restarts the
                                // timer; e.g. speed 80 gives 25 ms. While playing, togglePlay(2)
                                // below stops the timer but leaves isPlayStarted true.
                                scrollDelay = 105 - progress;
                                playSpeedValue.setText(progress + "");
                                MMKVUtils.putValue("floatPlaySpeed", progress);
                                // 播放中改变了速度需要更新timer
                                if (isPlayStarted && isPlaying) {
                                    togglePlay(2);
                                }
                            }

                            // On release, a play paused by the speed change above (isPlayStarted
                            // true, isPlaying false) restarts via togglePlay(2) with the new
                            // delay. A pause from the play button clears isPlayStarted, so
                            // releasing the slider does not resume it.
                            @Override
                            public void getProgressOnActionUp(BubbleSeekBar bubbleSeekBar, int progress, float progressFloat) {
                                // 单击恢复播放
                                if (isPlayStarted && !isPlaying) {
                                    togglePlay(2);
                                }
                            }

                            @Override
                            public void O000O0O00OO0OO0O0OO(BubbleSeekBar bubbleSeekBar, int progress, float progressFloat, boolean fromUser) {

                            }
                        });
                        bgAlphaSeekBar.setOnProgressChangedListener(new BubbleSeekBar.OnProgressChangedListener() {
                            @Override
                            public void O000O0O00OO0O0OOO0O(BubbleSeekBar bubbleSeekBar, int progress, float progressFloat, boolean fromUser) {
                                // Alpha is the progress plus 100, e.g. 70 gives 170 and 100 gives
                                // 200 out of 255. mutate() keeps the change on this view's own
                                // background drawable rather than on shared drawable state.
                                contentLayout.getBackground().mutate().setAlpha(progress + 100);
                                bgAlphaValue.setText(progress + "%");
                                MMKVUtils.putValue("floatBgAlhpa", progress);
                            }

                            @Override
                            public void getProgressOnActionUp(BubbleSeekBar bubbleSeekBar, int progress, float progressFloat) {

                            }

                            @Override
                            public void O000O0O00OO0OO0O0OO(BubbleSeekBar bubbleSeekBar, int progress, float progressFloat, boolean fromUser) {

                            }
                        });
                        countDownSeekBar.setOnProgressChangedListener(new BubbleSeekBar.OnProgressChangedListener() {
                            @Override
                            public void O000O0O00OO0O0OOO0O(BubbleSeekBar bubbleSeekBar, int progress, float progressFloat, boolean fromUser) {
                                countDownValue.setText(progress + "");
                                // countDown is updated in memory as well as stored, so the next
                                // play click uses it without reopening a float.
                                countDown = progress;
                                MMKVUtils.putValue("floatCountDown", progress);
                            }

                            @Override
                            public void getProgressOnActionUp(BubbleSeekBar bubbleSeekBar, int progress, float progressFloat) {

                            }

                            @Override
                            public void O000O0O00OO0OO0O0OO(BubbleSeekBar bubbleSeekBar, int progress, float progressFloat, boolean fromUser) {

                            }
                        });
                    }

                    @Override
                    public void O000O0O00OO0O0OOO0O(@NonNull View view, @NonNull MotionEvent motionEvent) {

                    }

                    @Override
                    public void O000O0O00OO0O0OOOO0(@NonNull View view, @NonNull MotionEvent motionEvent) {

                    }

                    @Override
                    public void O000O0O00OO0OO0O0OO(@NonNull View view) {

                    }

                    @Override
                    public void O000O0O00OO0OOO0O0O(@NonNull View view) {
                    }

                    // Clears the guard so the settings button can open the panel again.
                    @Override
                    public void dismiss() {
                        isSettingShowing = false;
                    }
                })
                .O000O0O00OOOO0O0O0O();
    }

    // 显示缩小后的小图标
    private void showMiniWindow(final int target) {
        // target is 1 for the horizontal float 'one' and 2 for the vertical float 'two'; the icon
        // and close taps act on that tag and on 'minWindow'. The icon sits at x = screen.x minus
        // DensityUtils of 60 and y = (screen.y minus DensityUtils of 80) / 3, e.g. on 1080 by 2340
        // with values 180 and 240 it is at (900, 700).
        EasyFloat.O000O0O00OO0OOO0OO0(activity).O000O0O00OOO0OOO0O0("minWindow")
                .O000O0O00OOO0O0O0OO(R.layout.float_app_mini, view -> {
                    ImageView iconView = view.findViewById(R.id.ivMiniIcon);
                    ImageView closeView = view.findViewById(R.id.ivMiniClose);
                    iconView.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            // The icon tap calls EasyFloat on 'minWindow', then makes a separate
                            // EasyFloat call on the target's tag; playback flags are left as they
                            // were.
                            EasyFloat.O000O0O00OO0O0OOO0O("minWindow");
                            if (target == 1) {
                                EasyFloat.O000O0O00OO0OO0OOO0("one");
                            }
                            if (target == 2) {
                                EasyFloat.O000O0O00OO0OO0OOO0("two");
                            }
                        }
                    });
                    closeView.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            // The close tap makes the same EasyFloat call on the mini icon, the
                            // target float and 'setting', then resetState clears playback so a
                            // later float starts from the top.
                            EasyFloat.O000O0O00OO0O0OOO0O("minWindow");
                            if (target == 1) {
                                EasyFloat.O000O0O00OO0O0OOO0O("one");
                            }
                            if (target == 2) {
                                EasyFloat.O000O0O00OO0O0OOO0O("two");
                            }
                            EasyFloat.O000O0O00OO0O0OOO0O("setting");
                            resetState();
                        }
                    });
                })
                .O000O0O00OOO0OO0OO0(ShowPattern.ALL_TIME).O000O0O00OOO0O0OOO0(screenSize.x - DensityUtils.O000O0O00OO0O0OOO0O(60), (screenSize.y - DensityUtils.O000O0O00OO0O0OOO0O(80)) / 3).O000O0O00OOOO0O0O0O();
    }

    // 显示坚向浮窗
    private void showVerticalFloat() {
        // Builds the vertical float 'two' at (screen.x, 0). The invoke callback binds the
        // resizable box and its scale handle; createdResult binds the controls, loads settings and
        // wires play, rotate, zoom, close and settings; dismiss stops the countdown and resets
        // state.
        EasyFloat.O000O0O00OO0OOO0OO0(activity).O000O0O00OOO0OOO0O0("two")
                .O000O0O00OOO0O0O0OO(R.layout.float_app_vertically, new OnInvokeView() {
                    @Override
                    public void invoke(View view) {
                        // Type 1 binding sets contentLayout and scaleView; the scale listener
                        // captures contentLayout's params, and createdResult also reads
                        // contentLayout before its own bindViews call.
                        bindViews(view, 1);

                        // The same params object is edited on each scale event, so size changes
                        // accumulate across drags.
                        FrameLayout.LayoutParams rlLayoutParams = (FrameLayout.LayoutParams) contentLayout.getLayoutParams();
                        scaleView.setOnScaledListener(new ScaleImage.onScaledListener() {
                            @Override
                            public void onScaled(float dx, float dy, MotionEvent motionEvent) {
                                // Width shrinks by a third of dx while height grows by dy, then
                                // both are clamped: width to screen.x/3 up to screen.x, height to
                                // 300 up to screen.y minus 50. E.g. on a 1080 by 2340 screen with
                                // width MATCH_PARENT, dx 30 and dy 40 from height 800: width
                                // becomes 1080 then 1070, and height 840.
                                int dxform = (int) dx;
                                int dyfrom = (int) dy;
                                // MATCH_PARENT is a negative constant, so it is replaced by the
                                // screen width before any arithmetic.
                                if (rlLayoutParams.width == ViewGroup.LayoutParams.MATCH_PARENT) {
                                    rlLayoutParams.width = screenSize.x;
                                }
                                rlLayoutParams.height += dyfrom;
                                rlLayoutParams.width -= dxform / 3;
                                if (rlLayoutParams.width > screenSize.x) {
                                    rlLayoutParams.width = screenSize.x;
                                }
                                if (rlLayoutParams.width < screenSize.x / 3) {
                                    rlLayoutParams.width = screenSize.x / 3;
                                }
                                if (rlLayoutParams.height > screenSize.y - 50) {
                                    rlLayoutParams.height = screenSize.y - 50;
                                }
                                if (rlLayoutParams.height < 300) {
                                    rlLayoutParams.height = 300;
                                }

                                // 控制滚动条位置
                                ViewGroup.LayoutParams scrollParams = scrollView.getLayoutParams();
                                // The scroll view takes the float's height as its width and the
                                // float's width minus DensityUtils of 80 as its height, so its
                                // axes are swapped against the float; e.g. width 1070 with 240
                                // gives a scroll height of 830.
                                scrollParams.width = rlLayoutParams.height;
                                scrollParams.height = rlLayoutParams.width - DensityUtils.O000O0O00OO0O0OOO0O(80);
                                scrollView.setLayoutParams(scrollParams);
                                // The vertical float passes its width to updateTextMargin, the
                                // horizontal float its height, matching the swapped axes above.
                                updateTextMargin(rlLayoutParams.width);
                                // The float is resized through EasyFloat to the clamped width and
                                // height; both other arguments are -1.
                                EasyFloat.O000O0O00OO0OOO0O0O("two", -1, -1, rlLayoutParams.width, rlLayoutParams.height);
                            }
                        });
                    }
                }).O000O0O00OOO0O0OOO0(screenSize.x, 0)
                .O000O0O00OOO0OO0O0O(true, false)
                .O000O0O00OO0OOO0O0O(null)
                .O000O0O00OOO0OO0OO0(ShowPattern.ALL_TIME)
                .O000O0O00OO0OO0OO0O(new OnFloatCallbacks() {
                    // Resets playback flags and disposes any timer left from an earlier float,
                    // then marks this float showing.
                    @Override
                    public void O000O0O00OO0OO0OO0O(@NonNull View view) {
                        resetState();
                        isFloatShowing = true;
                    }

                    @Override
                    @SuppressLint("ClickableViewAccessibility")
                    public void createdResult(boolean show, @Nullable String msg, @Nullable View view) {
                        // Uses contentLayout from bindViews type 1 in invoke; these params are
                        // shared with the scale listener, so the width set below is where scaling
                        // starts.
                        FrameLayout.LayoutParams rlLayoutParams = (FrameLayout.LayoutParams) contentLayout.getLayoutParams();
                        isFloatShowing = true;

                        // Type 2 binding replaces the shared control fields, so from here
                        // togglePlay and the settings panel act on this float.
                        bindViews(view, 2); // 绑定视图
                        // 获取本地保存的信息
                        fontSize = MMKVUtils.getInt2("floatFontSize", 20);
                        playSpeed = MMKVUtils.getInt2("floatPlaySpeed", 50);
                        bgAlpha = MMKVUtils.getInt2("floatBgAlhpa", 70);
                        countDown = MMKVUtils.getInt2("floatCountDown", 3);
                        // White is the default text colour.
                        fontColor = MMKVUtils.getInt2("floatFontColor", Color.WHITE);
                        scrollDelay = 105 - playSpeed;
                        // 设置提词器自己
                        promptText.setText(inputText);
                        promptText.setTextColor(fontColor);
                        promptText.setTextSize(fontSize);
                        // Background alpha is the stored value plus 100, the same rule the
                        // settings slider uses.
                        contentLayout.getBackground().mutate().setAlpha(bgAlpha + 100);

                        ViewGroup.LayoutParams scrollParams = scrollView.getLayoutParams();
                        // The float starts at the full screen width, and the scroll view's height
                        // is that width minus DensityUtils of 80, the same rule as in scaling.
                        rlLayoutParams.width = screenSize.x;
                        scrollParams.height = rlLayoutParams.width - DensityUtils.O000O0O00OO0O0OOO0O(80);
                        scrollView.setLayoutParams(scrollParams);
                        XLogger.O000O0O00OOO0OOO0O0("resetRlTextMargin" + rlLayoutParams.width);
                        updateTextMargin(rlLayoutParams.width);

                        // Keeps scrollY equal to the view's position, including after a finger
                        // drag, so the timer continues from where the user left the text.
                        scrollView.setOnScrollChangeListener(new NestedScrollView.OnScrollChangeListener() {
                            @Override
                            public void onScrollChange(NestedScrollView v, int scrollX, int scrollY, int oldScrollX, int oldScrollY) {
                                TeleprompterFragment.this.scrollY = scrollY;
                            }
                        });


                        scrollView.setOnTouchListener(new View.OnTouchListener() {
                            @Override
                            public boolean onTouch(View v, MotionEvent event) {
                                XLogger.O000O0O00OOO0OOO0O0(tag + " event " + event);
                                if (event.getAction() == MotionEvent.ACTION_DOWN) {
                                    // 按下暂停拖动
                                    EasyFloat.O000O0O00OO0O0OOOO0(false, "two");
                                } else if (event.getAction() == MotionEvent.ACTION_UP) {
                                    // 恢复拖动
                                    EasyFloat.O000O0O00OO0O0OOOO0(true, "two");
                                }
                                return false; // 在后面，必须放行
                            }
                        });
                        promptText.setOnTouchListener(new View.OnTouchListener() {
                            @Override
                            public boolean onTouch(View v, MotionEvent event) {
                                if (event.getAction() == MotionEvent.ACTION_DOWN) {
                                    // 按下暂停拖动
                                    EasyFloat.O000O0O00OO0O0OOOO0(false, "two");
                                } else if (event.getAction() == MotionEvent.ACTION_UP) {
                                    // 恢复拖动
                                    EasyFloat.O000O0O00OO0O0OOOO0(true, "two");
                                }
                                return false; // 在后面，必须放行
                            }
                        });
                        // 浮窗按钮事件
                        zoomButton.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                showMiniWindow(2);
                                EasyFloat.O000O0O00OO0OO0O0OO("two");
                                EasyFloat.O000O0O00OO0O0OOO0O("setting");
                            }
                        });
                        // Rotating calls EasyFloat on 'two' and builds the horizontal float, whose
                        // callbacks bind the shared fields to its own views.
                        rotateButton.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                XLogger.O000O0O00OOO0OOO0O0(tag + " ivRotate");
                                EasyFloat.O000O0O00OO0O0OOO0O("two");
                                showHorizontalFloat();
                            }
                        });
                        playButton.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                // Three paths: ignore the click while a countdown runs; toggle
                                // playback directly when a countdown already finished or countDown
                                // is 0; otherwise rewind to the top and count down first.
                                if (isCountDownRunning) {
                                    return;
                                }
                                // isCountDownFinished is true once a countdown has already finished
                                // in this run, so this click just pauses or resumes. With countDown
                                // 0 there is no countdown at all.
                                if (isCountDownFinished || countDown <= 0) {
                                    togglePlay(1);
                                } else {
                                    // A countdown starts from the top: scrollY and the view are
                                    // both set to 0 first.
                                    scrollY = 0;
                                    scrollView.scrollTo(0, scrollY);
                                    isCountDownRunning = true;
                                    countDownText.setVisibility(View.VISIBLE);
                                    // The subscriber treats tick 0 as the end: it hides the label,
                                    // marks the countdown finished and starts playback with
                                    // togglePlay(1). Any other tick is shown as the label's text.
                                    countDownDisposable = RxJavaUtils.O000O0O00OO0O0OOOO0(countDown, new SimpleSubscriber<Long>() {
                                        @Override
                                        public void O000O0O00OO0OO0OO0O(Long tick) {
                                            if (tick == 0L) {
                                                isCountDownRunning = false;
                                                countDownText.setVisibility(View.GONE);
                                                isCountDownFinished = true;
                                                togglePlay(1);
                                            } else {
                                                countDownText.setText("" + tick);
                                            }
                                        }
                                    });
                                }

                            }
                        });
                        // Close makes the same EasyFloat call for this float and for the settings
                        // panel.
                        closeButton.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                EasyFloat.O000O0O00OO0O0OOO0O("two");
                                EasyFloat.O000O0O00OO0O0OOO0O("setting");
                            }
                        });
                        // The panel opens turned, with orientation 2, and only when the EasyFloat
                        // query on 'setting' returns false.
                        settingButton.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                if (!EasyFloat.O000O0O00OO0OO0OO0O("setting")) {
                                    showSettingFloat(2);
                                }
                            }
                        });
                    }

                    @Override
                    public void dismiss() {
                        // Clears every play flag and stops the countdown and the timer once this
                        // float is gone.
                        if (countDownDisposable != null) {
                            countDownDisposable.dispose();
                        }
                        resetState();
                    }

                    @Override
                    public void O000O0O00OO0O0OOO0O(@NonNull View view, @NonNull MotionEvent motionEvent) {

                    }

                    @Override
                    public void O000O0O00OO0O0OOOO0(@NonNull View view, @NonNull MotionEvent motionEvent) {

                    }

                    @Override
                    public void O000O0O00OO0OO0O0OO(@NonNull View view) {

                    }

                    @Override
                    public void O000O0O00OO0OOO0O0O(@NonNull View view) {
                    }
                })
                .O000O0O00OOOO0O0O0O();
    }

    // 显示横向浮窗
    private void showHorizontalFloat() {
        // Builds the horizontal float 'one' at x = (screen.x minus DensityUtils of 340) / 2 and y
        // 0, e.g. width 1080 with 1020 for 340 gives x 30. Its callbacks follow showVerticalFloat
        // without the swapped axes, and its settings button opens the panel unturned.
        EasyFloat.O000O0O00OO0OOO0OO0(activity).O000O0O00OOO0OOO0O0("one")
                .O000O0O00OOO0O0O0OO(R.layout.float_app_horizontally, new OnInvokeView() {
                    @Override
                    public void invoke(View view) {
                        bindViews(view, 1);

                        FrameLayout.LayoutParams rlLayoutParams = (FrameLayout.LayoutParams) contentLayout.getLayoutParams();
                        scaleView.setOnScaledListener(new ScaleImage.onScaledListener() {
                            @Override
                            public void onScaled(float dx, float dy, MotionEvent motionEvent) {
                                // Height gets a floor of 400 and width a floor of 300 before being
                                // capped at screen.y minus 50 and screen.x. E.g. width 900 with dx
                                // 250 on a 1080-wide screen gives 1150, capped to 1080; height 350
                                // with dy of minus 20 gives 330, raised to 400.
                                rlLayoutParams.height = Math.max(rlLayoutParams.height + (int) dy, 400);
                                rlLayoutParams.width = Math.max(rlLayoutParams.width + (int) dx, 300);
                                if (rlLayoutParams.width > screenSize.x) {
                                    rlLayoutParams.width = screenSize.x;
                                }
                                if (rlLayoutParams.height > screenSize.y - 50) {
                                    rlLayoutParams.height = screenSize.y - 50;
                                }
                                if (rlLayoutParams.height < 300) {
                                    rlLayoutParams.height = 300;
                                }

                                // 控制滚动条位置
                                updateTextMargin(rlLayoutParams.height);
                                EasyFloat.O000O0O00OO0OOO0O0O("one", -1, -1, rlLayoutParams.width, rlLayoutParams.height);
                            }
                        });
                    }
                })
                .O000O0O00OOO0O0OOO0((screenSize.x - DensityUtils.O000O0O00OO0O0OOO0O(340)) / 2, 0)
                .O000O0O00OOO0OO0O0O(true, false)
                .O000O0O00OO0OOO0O0O(null)
                .O000O0O00OOO0OO0OO0(ShowPattern.ALL_TIME)
                .O000O0O00OO0OO0OO0O(new OnFloatCallbacks() {
                    @Override
                    public void O000O0O00OO0OO0OO0O(@NonNull View view) {
                        resetState();
                        isFloatShowing = true;
                    }

                    @Override
                    @SuppressLint("ClickableViewAccessibility")
                    public void createdResult(boolean show, @Nullable String msg, @Nullable View view) {
                        isFloatShowing = true;
                        FrameLayout.LayoutParams rlLayoutParams = (FrameLayout.LayoutParams) contentLayout.getLayoutParams();
                        // The float is sized to contentLayout's current params right away, before
                        // the control views are bound.
                        EasyFloat.O000O0O00OO0OOO0O0O("one", -1, -1, rlLayoutParams.width, rlLayoutParams.height);
                        bindViews(view, 2); // 绑定视图
                        // 获取本机保存的设置信息
                        fontSize = MMKVUtils.getInt2("floatFontSize", 20);
                        playSpeed = MMKVUtils.getInt2("floatPlaySpeed", 50);
                        bgAlpha = MMKVUtils.getInt2("floatBgAlhpa", 70);
                        countDown = MMKVUtils.getInt2("floatCountDown", 3);
                        fontColor = MMKVUtils.getInt2("floatFontColor", Color.WHITE);
                        // Same derivation as the vertical float, so both orientations play at the
                        // stored speed.
                        scrollDelay = 105 - playSpeed;
                        // 设置提词器浮窗信息
                        promptText.setText(inputText);
                        promptText.setTextSize(fontSize);
                        promptText.setTextColor(fontColor);
                        contentLayout.getBackground().mutate().setAlpha(bgAlpha + 100);
                        // Text margins here follow the content height, and the scroll view's size
                        // is left to the layout.
                        updateTextMargin(rlLayoutParams.height);
                        // Unlike the vertical float, this listener also logs each position and the
                        // view height.
                        scrollView.setOnScrollChangeListener(new NestedScrollView.OnScrollChangeListener() {
                            @Override
                            public void onScrollChange(NestedScrollView v, int scrollX, int scrollY, int oldScrollX, int oldScrollY) {
                                XLogger.O000O0O00OOO0OOO0O0(tag + " scrollY " + scrollY + " oldScrollX" + oldScrollX + " height " + v.getHeight());
                                TeleprompterFragment.this.scrollY = scrollY;
                            }
                        });

                        scrollView.setOnTouchListener(new View.OnTouchListener() {
                            @Override
                            public boolean onTouch(View v, MotionEvent event) {
                                XLogger.O000O0O00OOO0OOO0O0(tag + " event " + event);
                                if (event.getAction() == MotionEvent.ACTION_DOWN) {
                                    // 按下暂停拖动
                                    EasyFloat.O000O0O00OO0O0OOOO0(false, "one");
                                } else if (event.getAction() == MotionEvent.ACTION_UP) {
                                    // 恢复拖动
                                    EasyFloat.O000O0O00OO0O0OOOO0(true, "one");
                                }
                                return false; // 在后面，必须放行
                            }
                        });


                        promptText.setOnTouchListener(new View.OnTouchListener() {
                            @Override
                            public boolean onTouch(View v, MotionEvent event) {
                                if (event.getAction() == MotionEvent.ACTION_DOWN) {
                                    // 按下暂停拖动
                                    EasyFloat.O000O0O00OO0O0OOOO0(false, "one");
                                } else if (event.getAction() == MotionEvent.ACTION_UP) {
                                    // 恢复拖动
                                    EasyFloat.O000O0O00OO0O0OOOO0(true, "one");
                                }
                                return false; // 在后面，必须放行
                            }
                        });
                        // 浮窗按钮事件
                        zoomButton.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                showMiniWindow(1);
                                EasyFloat.O000O0O00OO0OO0O0OO("one");
                                EasyFloat.O000O0O00OO0O0OOO0O("setting");
                            }
                        });
                        rotateButton.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                EasyFloat.O000O0O00OO0O0OOO0O("one");
                                showVerticalFloat();
                            }
                        });
                        // Same play logic as the vertical float, acting on the same shared flags.
                        playButton.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                if (isCountDownRunning) {
                                    return;
                                }
                                if (isCountDownFinished || countDown <= 0) {
                                    togglePlay(1);
                                } else {
                                    scrollY = 0;
                                    scrollView.scrollTo(0, scrollY);
                                    isCountDownRunning = true;
                                    countDownText.setVisibility(View.VISIBLE);
                                    countDownDisposable = RxJavaUtils.O000O0O00OO0O0OOOO0(countDown, new SimpleSubscriber<Long>() {
                                        @Override
                                        public void O000O0O00OO0OO0OO0O(Long tick) {
                                            if (tick == 0L) {
                                                isCountDownRunning = false;
                                                countDownText.setVisibility(View.GONE);
                                                isCountDownFinished = true;
                                                togglePlay(1);
                                            } else {
                                                countDownText.setText("" + tick);
                                            }
                                        }
                                    });
                                }
                            }
                        });
                        closeButton.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                EasyFloat.O000O0O00OO0O0OOO0O("one");
                                EasyFloat.O000O0O00OO0O0OOO0O("setting");
                            }
                        });
                        settingButton.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                if (!EasyFloat.O000O0O00OO0OO0OO0O("setting")) {
                                    showSettingFloat(1);
                                }
                            }
                        });
                    }

                    // Same cleanup as the vertical float: dispose the countdown, then resetState.
                    @Override
                    public void dismiss() {
                        if (countDownDisposable != null) {
                            countDownDisposable.dispose();
                        }
                        resetState();
                    }

                    @Override
                    public void O000O0O00OO0O0OOO0O(@NonNull View view, @NonNull MotionEvent motionEvent) {

                    }

                    @Override
                    public void O000O0O00OO0O0OOOO0(@NonNull View view, @NonNull MotionEvent motionEvent) {

                    }

                    @Override
                    public void O000O0O00OO0OO0O0OO(@NonNull View view) {

                    }

                    @Override
                    public void O000O0O00OO0OOO0O0O(@NonNull View view) {

                    }
                })
                .O000O0O00OOOO0O0O0O();
    }

    // 绑定视图
    private void bindViews(View view, int floatType) {
        // Type 1 binds the resizable box and its handle, 2 the prompter controls and text, 3 the
        // settings panel labels and colour buttons; other values bind nothing. Each call
        // overwrites the fields, so these fields no longer refer to an earlier float's views.
        switch (floatType) {
            case 1: {
                contentLayout = view.findViewById(R.id.rlContent);
                scaleView = view.findViewById(R.id.ivScale);
                break;
            }
            case 2: {
                promptText = view.findViewById(R.id.rlText);
                closeButton = view.findViewById(R.id.ivClose);
                settingButton = view.findViewById(R.id.ivSetting);
                playButton = view.findViewById(R.id.ivPlay);
                countDownText = view.findViewById(R.id.tv_counDown);
                scrollView = view.findViewById(R.id.ssText);
                zoomButton = view.findViewById(R.id.ivZoom);
                rotateButton = view.findViewById(R.id.ivRotate);
                textContainer = view.findViewById(R.id.ll_text);
                centerTextLayout = view.findViewById(R.id.ll_center_text);
                break;
            }
            case 3: {
                settingCloseButton = view.findViewById(R.id.iv_setting_close);
                playSpeedValue = view.findViewById(R.id.tv_play_value);
                bgAlphaValue = view.findViewById(R.id.tv_tans_value);
                fontSizeValue = view.findViewById(R.id.tv_font_value);
                countDownValue = view.findViewById(R.id.tv_count_value);
                whiteColorView = view.findViewById(R.id.tv_color_white);
                blueColorView = view.findViewById(R.id.tv_color_blue);
                greenColorView = view.findViewById(R.id.tv_color_green);
                redColorView = view.findViewById(R.id.tv_color_red);
                yellowColorView = view.findViewById(R.id.tv_color_yellow);
                break;
            }
        }
    }

    // 有悬浮窗权限时显示浮窗，否则申请权限
    private void startFloatWindow() {
        // Only with the overlay permission is the float built, the local word total raised by one
        // (e.g. 2 becomes 3, which the gate in onViewCliked compares with tryTotal) and the event
        // reported. Without it a PermissionDialog asks for the permission and nothing is counted.
        boolean canShowFloat = XXPermissions.O000O0O00OO0OO0O0OO(context, "android.permission.SYSTEM_ALERT_WINDOW");
        if (canShowFloat) {
            showHorizontalFloat();
            // 上报数据
            useRecord.setWordTotal(useRecord.getWordTotal() + 1);
            GlobalRequest.reportEvent("word");
        } else {
            PermissionDialog.show(context, "悬浮窗权限申请", "打开软件【最上层显示权限】\n开启后即可使用悬浮提词功能", "android.permission.SYSTEM_ALERT_WINDOW", R.mipmap.ic_per_window);
        }
    }

    // 保存本地历史
    private void saveHistory() {
        // Reads inputText, so callers must set it first. Entries are compared by content: a
        // duplicate is not added again, and a new entry goes to the end. The whole list is
        // rewritten to 'wordText' as JSON, which setupViews reads back.
        WordHistoryInfo wordHistoryInfo = new WordHistoryInfo();
        wordHistoryInfo.setContent(inputText);

        boolean isSame = false;

        if (historyList.size() > 0) {
            // The loop checks each entry and does not stop at a match; content is compared with
            // equals, so entries differing only in spaces or letter case are kept separately.
            for (int i = 0; i < historyList.size(); i++) {
                if (historyList.get(i).getContent().equals(wordHistoryInfo.getContent())) {
                    isSame = true;
                }
            }
        }
        if (!isSame) {
            historyList.add(wordHistoryInfo);
        }

        // The list is shown and the empty page hidden even for a duplicate, since the list is
        // non-empty either way.
        binding.floatRecyclerView.setVisibility(View.VISIBLE);
        wordAdapter.refresh(historyList);
        binding.llEmpty.setVisibility(View.GONE);

        String str = new Gson().toJson(historyList);

        MMKVUtils.putValue("wordText", str);
    }


    // 重置状态
    private void resetState() {
        // Stops the scroll timer first so no tick runs on cleared state. The countdown
        // subscription and the settings flag are not touched; the dismiss callbacks dispose the
        // countdown.
        if (playDisposable != null) {
            playDisposable.dispose();
            playDisposable = null;
        }
        isPlayStarted = false;
        scrollY = 0;
        isCountDownRunning = false;
        isCountDownFinished = false;
        isPlaying = false;
        // isFloatShowing is cleared too, so the floats' first callback sets it again right after
        // calling this.
        isFloatShowing = false;
    }

    // 更新textview距离
    private void updateTextMargin(int rlLayoutHeight) {
        // promptText must already be bound by bindViews type 2. Top margin is DensityUtils of 90;
        // bottom margin is the given size minus DensityUtils of 90 and of 80, e.g. 1000 with 270
        // and 240 gives 490.
        textLayoutParams = (LinearLayout.LayoutParams) promptText.getLayoutParams();
        textLayoutParams.bottomMargin = rlLayoutHeight - DensityUtils.O000O0O00OO0O0OOO0O(90) - DensityUtils.O000O0O00OO0O0OOO0O(80);
        textLayoutParams.topMargin = DensityUtils.O000O0O00OO0O0OOO0O(90);
        XLogger.O000O0O00OOO0OOO0O0("resetRlTextMargin rlcontent:" + rlLayoutHeight);
        XLogger.O000O0O00OOO0OOO0O0("resetRlTextMargin rlText:" + textLayoutParams.height);
        XLogger.O000O0O00OOO0OOO0O0("resetRlTextMargin bottom:" + textLayoutParams.bottomMargin);
    }

    // 控制播放暂停
    private void togglePlay(int trigger) {
        // Starts or stops the auto scroll. trigger 1 comes from the play button and also sets or
        // clears isPlayStarted. 2 comes from the speed slider and leaves isPlayStarted as it was,
        // so a pause made only to change speed can be resumed on release.
        if (isPlaying) {
            isPlaying = false;
            if (trigger == 1) {
                isPlayStarted = false;
            }
            playButton.setImageResource(R.drawable.ic_float_play);
            if (playDisposable != null) {
                playDisposable.dispose();
                playDisposable = null;
            }
        } else {
            isPlaying = true;
            if (trigger == 1) {
                isPlayStarted = true;
            }
            playButton.setImageResource(R.drawable.ic_float_pause);
            // A new interval starts with no initial delay and a period of scrollDelay, delivered
            // on the main thread so views can be changed. The period is fixed when subscribed,
            // which is why the speed slider restarts the timer.
            playDisposable = Flowable.interval(0L, scrollDelay, TimeUnit.MILLISECONDS)
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(new Consumer<Long>() {
                        @Override
                        public void accept(Long aLong) throws Exception {
                            // Stops once scrollY reaches the text height. All flags are cleared,
                            // including isCountDownFinished, so the next play click goes through
                            // the countdown again when countDown is above 0.
                            if (scrollY >= promptText.getHeight()) {
                                isPlaying = false;
                                isCountDownFinished = false;
                                isCountDownRunning = false;
                                isPlayStarted = false;
                                playButton.setImageResource(R.drawable.ic_float_play);
                                playDisposable.dispose();
                            } else {
                                // Each tick scrolls to scrollY and then adds one pixel, e.g. at 55
                                // ms a 1100-pixel text takes about a minute to reach the end.
                                scrollView.scrollTo(0, scrollY);
                                scrollView.postInvalidate();
                                scrollY = scrollY + 1;
                                XLogger.O000O0O00OOO0OOO0O0("NestedScrollViewWidget " + scrollY);
                            }
                        }
                    });
        }
    }

    // 文字颜色按钮监听
    private void setColorListeners(){
        // Each colour button sets promptText's colour and stores it under 'floatFontColor', which
        // the floats read when created. bindViews type 3 and a bound promptText are both needed;
        // blueColorView applies the font_purple_color resource.
        blueColorView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                promptText.setTextColor(getResources().getColor(R.color.font_purple_color));
                MMKVUtils.putValue("floatFontColor",getResources().getColor(R.color.font_purple_color));
                promptText.setTextColor(getResources().getColor(R.color.font_purple_color));
            }
        });
        redColorView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                promptText.setTextColor(Color.RED);
                MMKVUtils.putValue("floatFontColor",Color.RED);
                promptText.setTextColor(Color.RED);
            }
        });
        yellowColorView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                promptText.setTextColor(Color.YELLOW);
                MMKVUtils.putValue("floatFontColor",Color.YELLOW);
                promptText.setTextColor(Color.YELLOW);
            }
        });
        // White matches the default read when no colour is stored.
        whiteColorView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                promptText.setTextColor(Color.WHITE);
                MMKVUtils.putValue("floatFontColor",Color.WHITE);
                promptText.setTextColor(Color.WHITE);
            }
        });
        greenColorView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                promptText.setTextColor(Color.GREEN);
                MMKVUtils.putValue("floatFontColor",Color.GREEN);
                promptText.setTextColor(Color.GREEN);
            }
        });
    }
}
