/*
 * Base activity, generic over a ViewBinding, that takes its content view from createBinding. It
 * sets up the status bar before super.onCreate and slide-back after it, and releases slide-back
 * before super in O000O0O0O0O0OOO00OO. It wraps the base context with ViewPump and swallows a
 * touch-down that comes within 200 ms of the previous one.
 */
package com.zenretro.fans.core;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;

import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.xuexiang.xpage.base.XPageActivity;
import com.xuexiang.xpage.core.CoreSwitchBean;
import com.xuexiang.xui.utils.ResUtils;
import com.xuexiang.xui.utils.StatusBarUtils;
import com.xuexiang.xui.widget.slideback.SlideBack;

import io.github.inflationx.viewpump.ViewPumpContextWrapper;

public class SupportActivity<Binding extends ViewBinding> extends XPageActivity {
    protected Binding binding;
    private long lastClickTime;

    @Override
    protected View O000O0O0O00OOO0OOO0() {
        binding = createBinding(getLayoutInflater());
        // createBinding returns null unless a subclass overrides it, and then no root view is
        // supplied and binding stays null.
        return binding != null ? binding.getRoot() : null;
    }

    @Override
    protected void O000O0O0O0O0OOO00OO() {
        releaseSlideBack();
        super.O000O0O0O0O0OOO00OO();
    }

    protected void initStatusBar() {
        StatusBarUtils.O000O0O00OOO0OOO0O0(this);
    }

    protected boolean isSlideBackEnabled() {
        CoreSwitchBean switchBean = getIntent().getParcelableExtra("SwitchBean");
        // Slide-back defaults to on. It is disabled only when the SwitchBean extra and its bundle
        // both exist and key_support_slide_back is explicitly false.
        return switchBean == null || switchBean.O000O0O00OO0OO0OO0O() == null
                || switchBean.O000O0O00OO0OO0OO0O().getBoolean("key_support_slide_back", true);
    }

    protected void initSlideBack() {
        if (isSlideBackEnabled()) {
            SlideBack.O000O0O00OO0O0OOOO0(this).O000O0O00OO0OOO0OO0(true).O000O0O00OO0OOO0O0O(ResUtils.O000O0O00OOO0OOO0O0() ? 1 : 0)
                    .O000O0O00OO0OO0OO0O(this::O000O0O00OO0O0OOO0O).O000O0O00OO0OOOO0O0();
        }
    }

    protected void releaseSlideBack() {
        // This recomputes the same intent check as initSlideBack, so the release matches the
        // earlier registration only while the intent is unchanged.
        if (isSlideBackEnabled()) {
            SlideBack.O000O0O00OO0O0OOO0O(this);
        }
    }

    /**
     * Subclasses return true to bypass the fast double-tap filter in dispatchTouchEvent.
     */
    public boolean isTouchIntercepted() {
        return false;
    }

    @Nullable
    protected Binding createBinding(LayoutInflater inflater) {
        return null;
    }

    @Override
    protected void attachBaseContext(Context newBase) {
        super.attachBaseContext(ViewPumpContextWrapper.O000O0O00OO0O0OOOO0(newBase));
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent event) {
        // Only ACTION_DOWN is filtered; returning true consumes it, so views never see that
        // gesture, while moves and ups of accepted gestures pass through.
        if (event.getAction() == MotionEvent.ACTION_DOWN) {
            if (!isTouchIntercepted()) {
                if (isFastDoubleClick()) {
                    return true;
                }
            }
        }
        return super.dispatchTouchEvent(event);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        initStatusBar();
        super.onCreate(savedInstanceState);
        initSlideBack();
    }

    private boolean isFastDoubleClick() {
        long time = System.currentTimeMillis();
        // lastClickTime starts at 0, so the first tap passes. With taps at 1000 and 1150 ms, 150 <
        // 200 swallows the second. The time updates even on swallowed taps, so taps every 150 ms
        // keep being dropped after the first.
        boolean fast = time - lastClickTime < 200L; //规定时长200毫秒
        lastClickTime = time;
        return fast;
    }
}
