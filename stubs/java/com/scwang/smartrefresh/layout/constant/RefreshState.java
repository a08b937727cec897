/* Stand-in for SmartRefreshLayout's RefreshState: where a pull or a refresh/load-more stands. */
package com.scwang.smartrefresh.layout.constant;

public enum RefreshState {
    /**
     * Fewer states than the real enum, which also has RefreshFinish, LoadFinish and others.
     */
    None, PullDownToRefresh, ReleaseToRefresh, Refreshing, PullUpToLoad, ReleaseToLoad, Loading
}
