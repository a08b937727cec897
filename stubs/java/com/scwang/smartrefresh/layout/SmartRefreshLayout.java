/* Stand-in for SmartRefreshLayout: holds a content view and an optional footer below it; pulling the content down when it can't scroll up starts a refresh, pulling it up at its end starts a load-more. */
package com.scwang.smartrefresh.layout;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.FrameLayout;

import com.scwang.smartrefresh.layout.api.RefreshFooter;
import com.scwang.smartrefresh.layout.api.RefreshKernel;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.constant.RefreshState;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.scwang.smartrefresh.layout.util.DensityUtil;

public class SmartRefreshLayout extends FrameLayout implements RefreshLayout {
    private final int touchSlop;
    private final int refreshDistance = DensityUtil.dp2px(60);
    private final RefreshKernel kernel = new RefreshKernel() { };
    private OnRefreshListener refreshListener;
    private OnLoadMoreListener loadMoreListener;
    private RefreshState state = RefreshState.None;
    private RefreshFooter initializedFooter;
    private boolean refreshing;
    private boolean loading;
    /**
     * True from the start here; the real layout starts with load-more off and turns it on when a
     * load-more listener is set, unless it was set by hand.
     */
    private boolean enableLoadMore = true;
    private boolean noMoreData;
    private float downY;
    private int dragDirection; // 1 = pulling down, -1 = pulling up, 0 = no pull
    private float offset;

    public SmartRefreshLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
        setMeasureAllChildren(true);
    }

    public void setOnRefreshListener(OnRefreshListener listener) {
        refreshListener = listener;
    }

    public void O000O0O0O0OO0OO0O0O(OnRefreshListener listener) {
        setOnRefreshListener(listener);
    }

    public void setOnLoadMoreListener(OnLoadMoreListener listener) {
        loadMoreListener = listener;
    }

    public void O000O0O0O0OO0OO00OO(OnLoadMoreListener listener) {
        setOnLoadMoreListener(listener);
    }

    /** Starts a refresh as if the user had pulled: the listener runs from the message queue. */
    public void autoRefresh() {
        if (loading) {
            return;
        }
        refreshing = true;
        setState(RefreshState.Refreshing);
        // Only the state changes and the listener is posted; the real layout animates its header
        // down first and returns whether the refresh started.
        post(() -> {
            if (refreshing && refreshListener != null) {
                refreshListener.onRefresh(this);
            }
        });
    }

    public void O000O0O00OOO0OO0OO0() {
        autoRefresh();
    }

    public void finishRefresh() {
        if (refreshing) {
            refreshing = false;
            if (state == RefreshState.Refreshing) {
                setState(RefreshState.None);
            }
        }
    }

    public void O000O0O0O0O0OOOO00O() {
        finishRefresh();
    }

    public void finishLoadMore() {
        if (!loading) {
            return;
        }
        loading = false;
        RefreshFooter footer = footer();
        int delay = footer != null ? footer.onFinish(this, true) : 0;
        setState(RefreshState.None);
        animateTo(0, delay);
    }

    public void O000O0O00OOOO0O0O0O() {
        finishLoadMore();
    }

    /** Ends the load-more and stops further ones until resetNoMoreData(). */
    public void finishLoadMoreWithNoMoreData() {
        finishLoadMore();
        setNoMoreData(true);
    }

    public void O000O0O0O00OO0OOOO0() {
        finishLoadMoreWithNoMoreData();
    }

    public void resetNoMoreData() {
        setNoMoreData(false);
    }

    public void O000O0O0O00OOO0O0OO() {
        resetNoMoreData();
    }

    public void setEnableLoadMore(boolean enabled) {
        enableLoadMore = enabled;
    }

    public void O000O0O0O0OO00OOO0O(boolean enabled) {
        setEnableLoadMore(enabled);
    }

    private void setNoMoreData(boolean noMore) {
        noMoreData = noMore;
        RefreshFooter footer = footer();
        if (footer != null) {
            footer.setNoMoreData(noMore);
        }
    }

    /**
     * This stub knows no header, so a header view put in the layout is taken as content or left
     * stacked by FrameLayout, while the real layout treats a RefreshHeader child as its header.
     */
    private View content() {
        for (int i = 0; i < getChildCount(); i++) {
            if (!(getChildAt(i) instanceof RefreshFooter)) {
                return getChildAt(i);
            }
        }
        return null;
    }

    private RefreshFooter footer() {
        for (int i = 0; i < getChildCount(); i++) {
            if (getChildAt(i) instanceof RefreshFooter) {
                return (RefreshFooter) getChildAt(i);
            }
        }
        return null;
    }

    /** How far a pull up must go to load, and where the content rests while loading. */
    private int footerHeight() {
        RefreshFooter footer = footer();
        int height = footer != null ? footer.getView().getMeasuredHeight() : 0;
        return height > 0 ? height : refreshDistance;
    }

    @Override
    protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
        super.onLayout(changed, left, top, right, bottom);
        RefreshFooter footer = footer();
        if (footer == null) {
            return;
        }
        // The footer sits just below the visible area and slides in with the content.
        View view = footer.getView();
        int height = bottom - top;
        view.layout(getPaddingLeft(), height, getPaddingLeft() + view.getMeasuredWidth(), height + view.getMeasuredHeight());
        if (footer != initializedFooter) {
            initializedFooter = footer;
            footer.onInitialized(kernel, footerHeight(), 2 * footerHeight());
        }
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent event) {
        if (event.getActionMasked() == MotionEvent.ACTION_DOWN) {
            downY = event.getY();
            dragDirection = 0;
        } else if (event.getActionMasked() == MotionEvent.ACTION_MOVE && dragDirection == 0) {
            startDrag(event.getY() - downY);
        }
        return dragDirection != 0;
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                downY = event.getY();
                dragDirection = 0;
                return true;
            case MotionEvent.ACTION_MOVE:
                float dy = event.getY() - downY;
                if (dragDirection == 0) {
                    startDrag(dy);
                }
                if (dragDirection != 0) {
                    drag(dragDirection > 0 ? Math.max(0, dy / 2) : Math.min(0, dy / 2), event);
                }
                return true;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                if (dragDirection != 0) {
                    release();
                }
                dragDirection = 0;
                return true;
            default:
                return super.onTouchEvent(event);
        }
    }

    private void startDrag(float dy) {
        View content = content();
        if (content == null || Math.abs(dy) < touchSlop || loading) {
            return;
        }
        if (dy > 0 && !content.canScrollVertically(-1)) {
            dragDirection = 1;
            downY += touchSlop;
        } else if (dy < 0 && enableLoadMore && !content.canScrollVertically(1)) {
            dragDirection = -1;
            downY -= touchSlop;
        } else {
            return;
        }
        content.animate().cancel();
        RefreshFooter footer = footer();
        if (footer != null) {
            footer.getView().animate().cancel();
        }
    }

    private void drag(float value, MotionEvent event) {
        moveTo(value);
        RefreshFooter footer = footer();
        if (dragDirection > 0) {
            if (!refreshing) {
                setState(value >= refreshDistance ? RefreshState.ReleaseToRefresh : RefreshState.PullDownToRefresh);
            }
            return;
        }
        setState(-value >= footerHeight() && !noMoreData ? RefreshState.ReleaseToLoad : RefreshState.PullUpToLoad);
        if (footer != null) {
            footer.onMoving(true, -value / footerHeight(), (int) -value, footerHeight(), 2 * footerHeight());
            if (footer.isSupportHorizontalDrag() && getWidth() > 0) {
                footer.onHorizontalDrag(event.getX() / getWidth(), (int) event.getX(), getWidth());
            }
        }
    }

    private void release() {
        if (dragDirection > 0) {
            boolean pulledFarEnough = offset >= refreshDistance;
            // The content springs back to 0 at once even while refreshing, while the real layout
            // holds the header open until finishRefresh.
            animateTo(0, 0);
            if (pulledFarEnough) {
                refreshing = true;
                setState(RefreshState.Refreshing);
                if (refreshListener != null) {
                    refreshListener.onRefresh(this);
                }
            } else if (!refreshing) {
                setState(RefreshState.None);
            }
            return;
        }
        if (state != RefreshState.ReleaseToLoad) {
            setState(refreshing ? RefreshState.Refreshing : RefreshState.None);
            animateTo(0, 0);
            return;
        }
        loading = true;
        RefreshFooter footer = footer();
        if (footer != null) {
            footer.O000O0O00OOO0O0OOO0(this, footerHeight(), 2 * footerHeight());
        }
        setState(RefreshState.Loading);
        if (footer != null) {
            footer.O000O0O00OO0O0OOOO0(this, footerHeight(), 2 * footerHeight());
        }
        animateTo(-footerHeight(), 0);
        if (loadMoreListener != null) {
            loadMoreListener.onLoadMore(this);
        }
    }

    private void moveTo(float value) {
        offset = value;
        View content = content();
        if (content != null) {
            content.setTranslationY(value);
        }
        RefreshFooter footer = footer();
        if (footer != null) {
            footer.getView().setTranslationY(value);
        }
    }

    private void animateTo(float value, long delay) {
        offset = value;
        View content = content();
        if (content != null) {
            content.animate().translationY(value).setStartDelay(delay).setDuration(250).start();
        }
        RefreshFooter footer = footer();
        if (footer != null) {
            footer.getView().animate().translationY(value).setStartDelay(delay).setDuration(250).start();
        }
    }

    private void setState(RefreshState newState) {
        RefreshState oldState = state;
        if (oldState == newState) {
            return;
        }
        state = newState;
        RefreshFooter footer = footer();
        if (footer != null) {
            footer.onStateChanged(this, oldState, newState);
        }
    }
}
