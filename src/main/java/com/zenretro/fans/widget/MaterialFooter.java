/*
 * Load-more footer for SmartRefreshLayout, built from a plain ProgressBar. It starts hidden,
 * becomes visible when the layout calls O000O0O00OO0O0OOOO0, and hides again in onFinish, so the
 * spinner shows only between those two calls. Every other RefreshFooter callback is left empty, so
 * the bar shows no drag progress and ignores primary colors.
 */
package com.zenretro.fans.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;

import com.scwang.smartrefresh.layout.api.RefreshFooter;
import com.scwang.smartrefresh.layout.api.RefreshKernel;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.constant.RefreshState;
import com.scwang.smartrefresh.layout.constant.SpinnerStyle;
import com.scwang.smartrefresh.layout.util.DensityUtil;

public class MaterialFooter extends ProgressBar implements RefreshFooter {
    /**
     * Delegates to the two-argument constructor, which is the one that runs initView.
     */
    public MaterialFooter(Context context) {
        this(context, null);
    }

    /**
     * The footer stays hidden until loading starts. It spans the full width, wraps its height, and
     * gets 10 dp of padding above and below the spinner.
     */
    private void initView() {
        setVisibility(GONE);
        FrameLayout.LayoutParams lp = new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.WRAP_CONTENT);
        setPadding(0, DensityUtil.dp2px(10f), 0, DensityUtil.dp2px(10f));
        setLayoutParams(lp);
    }

    @Override
    public boolean setNoMoreData(boolean noMoreData) {
        return false;
    }

    @Override
    public void onStateChanged(@NonNull RefreshLayout refreshLayout, @NonNull RefreshState oldState, @NonNull RefreshState newState) {

    }

    @Override
    public void onHorizontalDrag(float percentX, int offsetX, int offsetMax) {

    }

    @Override
    public boolean isSupportHorizontalDrag() {
        return false;
    }

    @Override
    public void O000O0O00OOO0O0OOO0(@NonNull RefreshLayout layout, int height, int maxDragHeight) {

    }

    @Override
    public void onInitialized(@NonNull RefreshKernel kernel, int height, int maxDragHeight) {

    }

    @Override
    public void onMoving(boolean isDragging, float percent, int offset, int height, int maxDragHeight) {

    }

    @Override
    public void O000O0O00OO0O0OOOO0(@NonNull RefreshLayout layout, int height, int maxDragHeight) {
        setVisibility(VISIBLE);
    }

    /**
     * Hides the bar. The returned 100 is the delay in milliseconds the refresh layout waits before
     * it closes the footer.
     */
    @Override
    public int onFinish(@NonNull RefreshLayout layout, boolean success) {
        setVisibility(GONE);
        return 100;
    }

    @Override
    public void setPrimaryColors(int... colors) {

    }

    @NonNull
    @Override
    public View getView() {

        return this;

    }

    /**
     * With Translate style the footer moves along with the content instead of staying fixed.
     */
    @NonNull
    @Override
    public SpinnerStyle getSpinnerStyle() {

        return SpinnerStyle.Translate;

    }
    /**
     * Both constructors end here, so initView runs once per instance.
     */
    public MaterialFooter(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView();
    }
}
