/* Stand-in for SmartRefreshLayout's RefreshFooter: a footer view the layout drives through a load-more. */
package com.scwang.smartrefresh.layout.api;

import android.view.View;

import com.scwang.smartrefresh.layout.constant.RefreshState;
import com.scwang.smartrefresh.layout.constant.SpinnerStyle;

public interface RefreshFooter {

    View getView();

    SpinnerStyle getSpinnerStyle();

    void setPrimaryColors(int... colors);

    /** Called once the layout has laid the footer out. */
    void onInitialized(RefreshKernel kernel, int height, int maxDragHeight);

    /** Called while the content is pulled up (or springs back); percent 1 = footer height. */
    void onMoving(boolean isDragging, float percent, int offset, int height, int maxDragHeight);

    /** The user let go far enough for a load-more. */
    void O000O0O00OOO0O0OOO0(RefreshLayout layout, int height, int maxDragHeight);

    /** The load-more starts. */
    void O000O0O00OO0O0OOOO0(RefreshLayout layout, int height, int maxDragHeight);

    /** The load-more ended; returns how many ms the footer stays before it slides away. */
    int onFinish(RefreshLayout layout, boolean success);

    void onHorizontalDrag(float percentX, int offsetX, int offsetMax);

    boolean isSupportHorizontalDrag();

    void onStateChanged(RefreshLayout refreshLayout, RefreshState oldState, RefreshState newState);

    /** Returns whether the footer shows the no-more-data state itself. */
    boolean setNoMoreData(boolean noMoreData);
}
