/*
 * Turns the string passed in the "dialogue" argument into a full-screen teleprompter. A timer
 * scrolls the text view one pixel per tick, an optional countdown can run before the first play,
 * and a rotate button swaps between a layout turned 90 degrees and an upright one. A floating
 * settings panel changes font size, speed, background alpha, countdown length and text color,
 * storing each through MMKVUtils so that setupViews and showSettings read them back. The timer,
 * the scroll listener and resetState all write scrollY. The flags scrolling, startedByTap,
 * countDownRunning and countDownFinished decide how clicks, ticks and the speed slider react.
 */
package com.zenretro.fans.fragment.tools;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.graphics.Point;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.widget.NestedScrollView;

import butterknife.OnClick;

import com.google.gson.Gson;
import com.lzf.easyfloat.EasyFloat;
import com.lzf.easyfloat.enums.ShowPattern;
import com.lzf.easyfloat.interfaces.OnFloatCallbacks;
import com.zenretro.fans.R;
import com.zenretro.fans.adapter.entity.WordHistoryInfo;
import com.zenretro.fans.core.SupportFragment;
import com.zenretro.fans.core.http.entity.Configure;
import com.zenretro.fans.core.http.entity.UseRecord;
import com.zenretro.fans.core.http.entity.UserProfile;
import com.zenretro.fans.databinding.FragmentFullwordtipsVerticallyBinding;
import com.zenretro.fans.utils.MMKVUtils;
import com.zenretro.fans.utils.UserUtils;
import com.zenretro.fans.utils.XToastUtils;
import com.xuexiang.rxutil2.rxjava.RxJavaUtils;
import com.xuexiang.rxutil2.subsciber.SimpleSubscriber;
import com.xuexiang.xaop.annotation.SingleClick;
import com.xuexiang.xaop.logger.XLogger;
import com.xuexiang.xpage.annotation.Page;
import com.xuexiang.xpage.enums.CoreAnim;
import com.xuexiang.xui.utils.DensityUtils;
import com.xuexiang.xui.utils.StatusBarUtils;
import com.xuexiang.xui.widget.actionbar.TitleBar;
import com.xw.repo.BubbleSeekBar;

import io.reactivex.Flowable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;

@Page(name="字幕提词", anim = CoreAnim.fade)
public class TeleprompterBoardFragment extends SupportFragment<FragmentFullwordtipsVerticallyBinding> {
    private String tag = TeleprompterBoardFragment.class.getSimpleName();

    /**
     * Text to show, read from the "dialogue" argument in initViews; it stays null when no
     * arguments were passed, and the text view then shows nothing.
     */
    private String dialogue;

    /**
     * Current vertical offset in pixels. The timer scrolls to it and then adds one per tick, the
     * scroll listener overwrites it with the view's real offset after any scroll, including a
     * finger drag, and resetState sets it back to 0.
     */
    private int scrollY = 0;
    /**
     * Period of the scroll timer, set to 105 minus the play speed in setupViews and by the speed
     * slider; the default speed of 50 gives 55 ms per pixel, about 18 pixels per second.
     */
    private long scrollIntervalMs = 10;
    /**
     * True once a countdown has ended, so the next play press skips it; resetState clears it, and
     * so does the timer when it reaches the end of the text.
     */
    private boolean countDownFinished = false;
    /**
     * True while a countdown is in progress; onViewCliked ignores every click while it is set.
     */
    private boolean countDownRunning = false;
    private List<WordHistoryInfo> historyList = new ArrayList<>();
    private Context appContext;
    /**
     * Host activity stored in onAttach; initTitleBar and the floating panel builder both use it.
     */
    private Activity activity;
    /**
     * Set in setupViews, then read with x and y swapped between the two orientations when sizing
     * the scroll view and the margins.
     */
    private Point screenSize;
    /**
     * Parsed in onAttach from the JSON stored under "globl_config_info"; it is null when nothing
     * is stored, because Gson returns null for a null string.
     */
    private Configure configure;
    private UseRecord useRecord = null;
    /**
     * Read in onAttach and read again in every onResume.
     */
    private UserProfile userProfile;

    /**
     * Layout params of the scroll view and the text view, kept so rotateScreen can resize and
     * re-margin them in place; setupViews fetches both before its rotateScreen call, which needs
     * them.
     */
    private ViewGroup.LayoutParams scrollLayoutParams;
    private LinearLayout.LayoutParams transLayoutParams;

    /**
     * Handle of the running scroll timer; the stop branch of togglePlay and resetState set it to
     * null after disposing it.
     */
    private Disposable scrollDisposable;
    /**
     * Handle of the countdown, disposed only in onDestroyView.
     */
    private Disposable countDownDisposable;
    // 1: text rotated by 90 degrees, 2: upright
    private int orientation = 1;
    /**
     * Copies of the stored preferences: setupViews loads fontSize, playSpeed, countDown and
     * fontColor, and showSettings reloads all five, including bgAlpha, before it builds the panel.
     */
    private int fontSize;
    private int playSpeed;
    private int bgAlpha;
    private int countDown;
    private int fontColor;
    /**
     * True when the current play was started by a tap (trigger 1). The speed slider stops and
     * restarts the timer only while this is set. The tap that stops play clears it, and so do the
     * end of the text and resetState.
     */
    private boolean startedByTap;
    /**
     * True while the scroll timer runs. togglePlay uses it to decide whether to
     * start or stop.
     */
    private boolean scrolling;
    /**
     * Widgets of the floating settings panel, looked up by initSettingViews in case 3; they stay
     * null until the panel has been created once.
     */
    private TextView playValueText;
    private TextView transValueText;
    private TextView fontValueText;
    private TextView countValueText;
    private TextView whiteColorText;
    private TextView blueColorText;
    private TextView greenColorText;
    private TextView redColorText;
    private TextView yellowColorText;
    private boolean countingDown;
    private ImageView closeButton;
    private TextView transText;
    private LinearLayout transLayout;
    /**
     * Stops a second panel from being built: showSettings sets it, and only the panel's dismiss
     * callback clears it.
     */
    private boolean settingsShowing;

    @Override
    protected void initViews() {
        if (getArguments() != null) {
            dialogue = getArguments().getString("dialogue");
        }
        // dialogue must be read first, since setupViews copies it into the text view.
        setupViews();
    }

    @Override
    protected void onLazyInit() {
        // Keeps scrollY in step with the view, so a manual drag changes the offset the next tick
        // continues from.
        binding.ssText.setOnScrollChangeListener(new NestedScrollView.OnScrollChangeListener() {
            @Override
            public void onScrollChange(NestedScrollView v, int scrollX, int scrollY, int oldScrollX, int oldScrollY) {
                TeleprompterBoardFragment.this.scrollY = scrollY;
            }
        });
    }

    @SuppressLint("ResourceType")
    protected void setupViews() {
        screenSize = DensityUtils.O000O0O00OO0OOO0OO0(true);

        // Defaults apply when nothing is stored yet: 20 for the font, 50 for speed, 3 for the
        // countdown and white text.
        fontSize = MMKVUtils.getInt2("floatFontSize", 20);
        playSpeed = MMKVUtils.getInt2("floatPlaySpeed", 50);
        countDown = MMKVUtils.getInt2("floatCountDown", 3);
        fontColor = MMKVUtils.getInt2("floatFontColor", Color.WHITE);
        // A higher play speed gives a shorter scroll tick
        scrollIntervalMs = 105 - playSpeed;
        binding.rlText.setTextColor(fontColor);
        binding.rlText.setText(dialogue);
        binding.rlText.setTextSize(fontSize);
        scrollLayoutParams = binding.ssText.getLayoutParams();
        // The cast requires the text view's parent to be a LinearLayout; with any other parent it
        // throws ClassCastException.
        transLayoutParams = (LinearLayout.LayoutParams)binding.rlText.getLayoutParams();
        // Margins for the rotated layout come from screenSize.x: with x = 1080 the bottom margin
        // is 1080 - 360 = 720 and the top margin 1080 - 540 = 540.
        transLayoutParams.bottomMargin = screenSize.x - screenSize.x / 3;
        transLayoutParams.topMargin = screenSize.x - screenSize.x / 2;
        // For the layout turned 90 degrees, the width comes from screenSize.y, less the value
        // DensityUtils returns for 30, and the height from screenSize.x, so the turned text spans
        // the long axis.
        scrollLayoutParams.width = screenSize.y - DensityUtils.O000O0O00OO0O0OOO0O(30);
        scrollLayoutParams.height = screenSize.x;
        binding.ssText.setLayoutParams(scrollLayoutParams);
        // orientation starts at 1, so this first call switches to the upright layout (orientation
        // 2) and replaces the sizes and margins set above with the upright ones.
        rotateScreen();
    }

    @Override
    protected TitleBar initTitleBar() {
        // Needs activity, which onAttach stores; the shower callback passed below does nothing.
        StatusBarUtils.O000O0O0O00OOOO0O0O(activity, Color.WHITE);
        StatusBarUtils.O000O0O0O00OO0OOO0O(activity.getWindow(), new StatusBarUtils.IWindowShower() {
            @Override
            public void show(Window window) {
            }
        });

        // No TitleBar is created for this page.
        return null;
    }

    @NonNull
    @Override
    protected FragmentFullwordtipsVerticallyBinding createBinding(@NonNull LayoutInflater inflater, ViewGroup container) {
        // attachToRoot is false, so the container only supplies layout params and the fragment
        // adds the root view itself.
        return FragmentFullwordtipsVerticallyBinding.inflate(inflater, container, false);
    }

    @Override
    public void onAttach(@NonNull Context context) {
        super.onAttach(context);
        appContext = getContext();
        activity = getActivity();
        configure = new Gson().fromJson(MMKVUtils.getString2("globl_config_info", null), Configure.class);
        userProfile = UserUtils.getUserProfile();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Stops the countdown and the scroll timer so no tick touches the binding after the views
        // are gone, and closes the settings panel, whose sliders write into that binding.
        if (countDownDisposable != null) {
            countDownDisposable.dispose();
        }
        EasyFloat.O000O0O00OO0O0OOO0O("setting");
        // resetState also clears scrollY and every play flag, so a recreated view starts from the
        // top with the countdown armed again.
        resetState();
    }

    @Override
    public void onResume() {
        super.onResume();
        userProfile = UserUtils.getUserProfile();
    }

    @SingleClick
    @OnClick({R.id.ivClose, R.id.ivPlay, R.id.ivRotate, R.id.ivSetting, R.id.ll_text, R.id.ivrefresh,
            R.id.iv_h_Close, R.id.iv_h_Rotate, R.id.iv_h_Setting, R.id.iv_h_refresh, R.id.rlText})
    @SuppressLint("NonConstantResourceId")
    public void onViewCliked(View v) {
        // While a countdown runs, every button is ignored, including close, refresh and rotate,
        // until its final tick clears the flag.
        if (countDownRunning) return;
        switch (v.getId()) {
            case R.id.ivClose:
            case R.id.iv_h_Close:
                O000O0O0O0O0OOOO00O();
                break;
            case R.id.ivrefresh:
            case R.id.iv_h_refresh:
                // Stops the timer and re-arms the countdown; since resetState sets scrollY to 0,
                // the scrollTo below returns the text to the top.
                resetState();
                binding.ssText.scrollTo(0, scrollY);
                binding.ssText.postInvalidate();
                break;
            case R.id.ivPlay:
                if (countDownRunning) return;
                // The countdown runs only before the first play. Once it ends, countDownFinished
                // stays true, so later presses start at once until a refresh or the end of the
                // text clears it.
                if (!countDownFinished && countDown > 0) {
                    binding.tvCounDown.setVisibility(View.VISIBLE);
                    binding.ivPlay.setVisibility(View.GONE);
                    // A play that follows a countdown always starts from the top: the offset and
                    // the view are reset before the countdown begins.
                    scrollY = 0;
                    binding.ssText.scrollTo(0, 0);
                    countDownRunning = true;
                    // The subscriber treats a tick of 0 as the end. It hides the countdown, marks
                    // it finished and starts the timer as a tap (trigger 1); any other tick is
                    // shown as the remaining number.
                    countDownDisposable = RxJavaUtils.O000O0O00OO0O0OOOO0(countDown,
                            new SimpleSubscriber<Long>() {
                                @Override
                                public void onSuccess(Long tick) {
                                    if (tick == 0) {
                                        countDownRunning = false;
                                        binding.tvCounDown.setVisibility(View.GONE);
                                        countDownFinished = true;
                                        togglePlay(1);
                                    } else {
                                        binding.tvCounDown.setText(tick + "");
                                    }
                                }
                            });
                } else {
                    // With countDown at 0, or once a countdown is done, the press toggles play at
                    // once and continues from scrollY.
                    binding.tvCounDown.setVisibility(View.GONE);
                    togglePlay(1);
                }

                break;
            case R.id.ivSetting:
                // ivSetting passes 2, which makes the panel rotate its content by 90 degrees;
                // iv_h_Setting passes 1 and keeps it upright.
                showSettings(2);
                break;
            case R.id.iv_h_Setting:
                showSettings(1);
                break;
            case R.id.ll_text:
            case R.id.rlText:
                if (countDownRunning) return;
                // Tapping the text toggles play directly and never starts a countdown, so the
                // first play can also begin this way without one.
                togglePlay(1);
                break;
            case R.id.ivRotate:
            case R.id.iv_h_Rotate:
                rotateScreen();
                break;
            default:
                break;
        }
    }

    /**
     * Disposes the scroll timer and clears scrollY and all play flags; the countdown's disposable
     * is left for onDestroyView.
     */
    private void resetState() {
        if (scrollDisposable != null) {
            scrollDisposable.dispose();
            scrollDisposable = null;
        }
        countingDown = false;
        scrollY = 0;
        countDownFinished = false;
        countDownRunning = false;
        startedByTap = false;
        scrolling = false;
    }

    /**
     * Height of the text view inside the scroll view; the timer stops once scrollY reaches it.
     * Before layout it is 0, and the first tick would then end play at once.
     */
    private int getContentHeight() {
        return binding.rlText.getHeight();
    }

    /**
     * Flips orientation between 1 and 2. For 2 the scroll view is unrotated and sized screenSize.x
     * by screenSize.y; for 1 it is turned 90 degrees with the axes swapped, and the play button
     * and countdown text turn with it. Only the control bar for the new orientation is shown.
     */
    private void rotateScreen() {
        if (orientation == 1) {
            orientation = 2;
            binding.ssText.setRotation(0);
            binding.llVertical.setVisibility(View.GONE);
            binding.llHorizontal.setVisibility(View.VISIBLE);
            binding.ivPlay.setRotation(0);
            binding.tvCounDown.setRotation(0);

            scrollLayoutParams.width = screenSize.x;
            scrollLayoutParams.height = screenSize.y;
            binding.ssText.setLayoutParams(scrollLayoutParams);
            // Upright margins use screenSize.y: with y = 2340 the bottom margin is 2340 - 780 =
            // 1560 and the top 2340 - 1560 = 780, since the division happens before the
            // multiplication.
            transLayoutParams.bottomMargin = screenSize.y - screenSize.y / 3;
            transLayoutParams.topMargin = screenSize.y - screenSize.y / 3 * 2;
        } else {
            orientation = 1;
            binding.ssText.setRotation(90);
            binding.llVertical.setVisibility(View.VISIBLE);
            binding.llHorizontal.setVisibility(View.GONE);
            binding.ivPlay.setRotation(90);
            binding.tvCounDown.setRotation(90);

            scrollLayoutParams.width = screenSize.y - DensityUtils.O000O0O00OO0O0OOO0O(30);
            scrollLayoutParams.height = screenSize.x;
            binding.ssText.setLayoutParams(scrollLayoutParams);

            transLayoutParams.bottomMargin = screenSize.x - screenSize.x / 3;
            transLayoutParams.topMargin = screenSize.x - screenSize.x / 2;
        }
    }

    /**
     * Starts the scroll timer if it is not running, and stops it otherwise. Trigger 1 is a user
     * tap and updates startedByTap. Any other trigger leaves startedByTap alone, so the speed slider
     * can stop and restart the timer without losing the tap state.
     */
    private void togglePlay(final int trigger) {
        if (scrolling == false) {
            scrolling = true;
            if (trigger == 1) {
                startedByTap = true;
            }
            // During play the play button and the current orientation's bar are hidden; the stop
            // branch and the end-of-text branch show them again.
            binding.ivPlay.setVisibility(View.GONE);
            if (orientation == 1) {
                binding.llVertical.setVisibility(View.GONE);
            } else {
                binding.llHorizontal.setVisibility(View.GONE);
            }

            // The period is fixed at subscription, so a new scrollIntervalMs takes effect only
            // after the timer is disposed and subscribed again; the first tick fires at once.
            // observeOn moves each tick to the main thread because the handler touches views.
            scrollDisposable = Flowable.interval(0, scrollIntervalMs, TimeUnit.MILLISECONDS)
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(new Consumer<Long>() {

                        @Override
                        public void accept(Long aLong) throws Exception {
                            // At the end of the text, scrollY and the play flags are reset, so the
                            // next press starts from the top with the countdown again. The
                            // controls come back and the timer disposes itself from inside its own
                            // tick.
                            if (scrollY >= getContentHeight()) {
                                scrollY = 0;
                                scrolling = false;
                                countDownFinished = false;
                                countDownRunning = false;
                                startedByTap = false;

                                binding.ivPlay.setVisibility(View.VISIBLE);
                                if (orientation == 1) {
                                    binding.llVertical.setVisibility(View.VISIBLE);
                                } else {
                                    binding.llHorizontal.setVisibility(View.VISIBLE);
                                }
                                scrollDisposable.dispose();
                            } else {
                                // scrollTo triggers the scroll listener, which writes the view's
                                // offset back into scrollY before the increment below.
                                binding.ssText.scrollTo(0, scrollY);
                                binding.ssText.postInvalidate();
                                // One pixel per tick: at 55 ms per tick, a 3000-pixel text reaches
                                // the end after 3000 ticks, about 165 seconds.
                                scrollY++;
                                XLogger.O000O0O00OOO0OOO0O0("NestedScrollViewWidget " + scrollY + " " + getContentHeight());
                            }
                        }
                    });
        } else {
            // Stopping keeps scrollY, so the next start resumes at the same offset.
            scrolling = false;
            if (trigger == 1) {
                startedByTap = false;
            }
            binding.ivPlay.setVisibility(View.VISIBLE);
            if (orientation == 1) {
                binding.llVertical.setVisibility(View.VISIBLE);
            } else {
                binding.llHorizontal.setVisibility(View.VISIBLE);
            }

            if (scrollDisposable != null) {
                scrollDisposable.dispose();
                scrollDisposable = null;
            }
        }
    }

    /**
     * The parameter orientation shadows the field, so inside the callbacks it holds the value from
     * the button that opened the panel, not the page's current orientation.
     */
    private void showSettings(final int orientation) {
        if (settingsShowing) {
            return;
        }
        settingsShowing = true;

        // Reloads the stored values so the sliders open at what was last saved; bgAlpha defaults
        // to 70 and is read only here.
        this.fontSize = MMKVUtils.getInt2("floatFontSize", 20);
        this.playSpeed = MMKVUtils.getInt2("floatPlaySpeed", 50);
        this.bgAlpha = MMKVUtils.getInt2("floatBgAlhpa", 70);
        this.countDown = MMKVUtils.getInt2("floatCountDown", 3);
        this.fontColor = MMKVUtils.getInt2("floatFontColor", Color.WHITE);
        XLogger.O000O0O00OOO0OOO0O0("floatPlaySpeed:" + playSpeed);

        // Builds the floating panel from float_app_setting under the "setting" string, shown on
        // the current activity only, with a y offset of screenSize.y minus the value DensityUtils
        // returns for 360.
        EasyFloat.O000O0O00OO0OOO0OO0(activity)
                .O000O0O00OOO0OOO0O0("setting")
                .O000O0O00OO0OOOO0O0(R.layout.float_app_setting)
                .setShowPattern(ShowPattern.CURRENT_ACTIVITY)
                .O000O0O00OO0OOO0O0O(null)
                .O000O0O00OOO0O0OOO0(0, screenSize.y - DensityUtils.O000O0O00OO0O0OOO0O(360))
                .O000O0O00OOO0OO0O0O(true, false)
                .O000O0O00OO0OOO0OO0(false)
                .registerCallbacks(new OnFloatCallbacks() {


                    @SuppressLint("SetTextI18n")
                    @Override
                    public void createdResult(boolean b, @Nullable String s, @Nullable View view) {
                        view.setBackgroundColor(Color.parseColor("#AC000000"));
                        BubbleSeekBar fontSeekBar = view.findViewById(R.id.bs_font_size);
                        BubbleSeekBar playSeekBar = view.findViewById(R.id.bs_play_speed);
                        BubbleSeekBar transSeekBar = view.findViewById(R.id.bs_bg_trans);
                        BubbleSeekBar countDownSeekBar = view.findViewById(R.id.bs_count_down);
                        if (orientation == 2) {
                            LinearLayout rpContent = view.findViewById(R.id.rpContent);
                            rpContent.setRotation(90);
                        }
                        // Must run before the lines below, which use the panel fields it assigns;
                        // trigger 3 is the only case that looks them up.
                        initSettingViews(view, 3);

                        // The background transparency row is hidden in this panel.
                        transText.setVisibility(View.GONE);
                        transLayout.setVisibility(View.GONE);

                        bindColorListeners();

                        fontSeekBar.getConfigBuilder()
                                .O000O0O00OO0OO0OO0O(10)
                                .O000O0O00OO0OO0O0OO(40)
                                .O000O0O00OO0OO0OOO0(fontSize)
                                .O000O0O00OO0O0OOOO0()
                                .O000O0O00OO0O0OOO0O();

                        playSeekBar.getConfigBuilder()
                                .O000O0O00OO0OO0OO0O(10)
                                .O000O0O00OO0OO0O0OO(100)
                                .O000O0O00OO0OO0OOO0(playSpeed)
                                .O000O0O00OO0O0OOOO0()
                                .O000O0O00OO0O0OOO0O();

                        transSeekBar.getConfigBuilder()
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

                        // The labels start from the stored values, with a percent sign on the
                        // alpha label.
                        fontValueText.setText("" + fontSize);
                        playValueText.setText("" + playSpeed);
                        transValueText.setText(bgAlpha + "%");
                        countValueText.setText("" + countDown);
                        // Passes the same "setting" string the panel was built with.
                        closeButton.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                EasyFloat.O000O0O00OO0O0OOO0O("setting");
                            }
                        });
                        fontSeekBar.setOnProgressChangedListener(new BubbleSeekBar.OnProgressChangedListener() {
                            @Override
                            public void O000O0O00OO0O0OOO0O(BubbleSeekBar bubbleSeekBar, int progress, float progressFloat, boolean fromUser) {
                                // Applies the size live as a float in sp and stores the truncated
                                // int that setupViews reads next time, so 24.7 is shown and saved
                                // as 24.
                                binding.rlText.setTextSize(progressFloat);
                                fontValueText.setText("" + ((int) progressFloat));
                                MMKVUtils.putValue("floatFontSize", (int) progressFloat);
                            }

                            @Override
                            public void getProgressOnActionUp(BubbleSeekBar bubbleSeekBar, int progress, float progressFloat) {

                            }

                            @Override
                            public void O000O0O00OO0OO0O0OO(BubbleSeekBar bubbleSeekBar, int progress, float progressFloat, boolean fromUser) {

                            }
                        });
                        playSeekBar.setOnProgressChangedListener(new BubbleSeekBar.OnProgressChangedListener() {
                            @Override
                            public void O000O0O00OO0O0OOO0O(BubbleSeekBar bubbleSeekBar, int progress, float progressFloat, boolean fromUser) {
                                // Each change recomputes the period; progress 80 gives 25 ms. For
                                // a tap-started play that is running, togglePlay(2) stops the
                                // timer and keeps startedByTap. Dragging from 50 to 80 therefore
                                // stops play on the first change and restarts it at 25 ms on
                                // release.
                                scrollIntervalMs = 105 - progress;
                                playValueText.setText("" + progress);
                                MMKVUtils.putValue("floatPlaySpeed", progress);
                                if (startedByTap && scrolling) {
                                    togglePlay(2);
                                }
                            }

                            @Override
                            public void getProgressOnActionUp(BubbleSeekBar bubbleSeekBar, int progress, float progressFloat) {
                                // Restarts the timer that the drag stopped. Trigger 2 keeps
                                // startedByTap, so repeated drags keep working.
                                if (startedByTap && !scrolling) {
                                    togglePlay(2);
                                }
                            }

                            @Override
                            public void O000O0O00OO0OO0O0OO(BubbleSeekBar bubbleSeekBar, int progress, float progressFloat, boolean fromUser) {

                            }
                        });
                        transSeekBar.setOnProgressChangedListener(new BubbleSeekBar.OnProgressChangedListener() {
                            @Override
                            public void O000O0O00OO0O0OOO0O(BubbleSeekBar bubbleSeekBar, int progress, float progressFloat, boolean fromUser) {
                                // mutate keeps the alpha change from reaching other views that
                                // share this background's state; progress 70 gives alpha 170 out
                                // of 255.
                                binding.roundBox.getBackground().mutate().setAlpha(progress + 100);
                                transValueText.setText(progress + "%");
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
                                countValueText.setText("" + progress);
                                // The new value matters only when a countdown is next armed, that
                                // is before the first play, after a refresh or after the end of
                                // the text; 0 skips the countdown.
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
                    public void dismiss() {
                        // Lets showSettings build the panel again.
                        settingsShowing = false;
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
                    public void O000O0O00OO0OO0OO0O(@NonNull View view) {

                    }

                    @Override
                    public void O000O0O00OO0OOO0O0O(@NonNull View view) {

                    }
                })
                .O000O0O00OOOO0O0O0O();
    }

    /**
     * Only trigger 3 looks up the panel widgets; 1 and 2 show a toast with that number, and any
     * other value does nothing.
     */
    private void initSettingViews(View v, int trigger) {
        switch (trigger) {
            case 1:
                XToastUtils.showLongToast("1");
                break;
            case 2:
                XToastUtils.showLongToast("2");
                break;
            case 3:
                closeButton = v.findViewById(R.id.iv_setting_close);
                playValueText = v.findViewById(R.id.tv_play_value);
                transValueText = v.findViewById(R.id.tv_tans_value);
                fontValueText = v.findViewById(R.id.tv_font_value);
                countValueText = v.findViewById(R.id.tv_count_value);
                whiteColorText = v.findViewById(R.id.tv_color_white);
                blueColorText = v.findViewById(R.id.tv_color_blue);
                greenColorText = v.findViewById(R.id.tv_color_green);
                redColorText = v.findViewById(R.id.tv_color_red);
                yellowColorText = v.findViewById(R.id.tv_color_yellow);
                transLayout = v.findViewById(R.id.ll_trans);
                transText = v.findViewById(R.id.tv_trans);
                break;
        }
    }

    /**
     * Each button applies its color and stores it under "floatFontColor", which setupViews reads
     * when the page next opens.
     */
    private void bindColorListeners() {
        blueColorText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The blue button applies and stores the color R.color.font_purple_color.
                binding.rlText.setTextColor(getResources().getColor(R.color.font_purple_color));
                MMKVUtils.putValue("floatFontColor", getResources().getColor(R.color.font_purple_color));
                binding.rlText.setTextColor(getResources().getColor(R.color.font_purple_color));
            }
        });
        redColorText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                binding.rlText.setTextColor(Color.RED);
                MMKVUtils.putValue("floatFontColor", Color.RED);
                binding.rlText.setTextColor(Color.RED);
            }
        });
        yellowColorText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                binding.rlText.setTextColor(Color.YELLOW);
                MMKVUtils.putValue("floatFontColor", Color.YELLOW);
                binding.rlText.setTextColor(Color.YELLOW);
            }
        });
        whiteColorText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                binding.rlText.setTextColor(Color.WHITE);
                MMKVUtils.putValue("floatFontColor", Color.WHITE);
                binding.rlText.setTextColor(Color.WHITE);
            }
        });
        greenColorText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                binding.rlText.setTextColor(Color.GREEN);
                MMKVUtils.putValue("floatFontColor", Color.GREEN);
                binding.rlText.setTextColor(Color.GREEN);
            }
        });
    }
}
