/* Stand-in for SmartRefreshLayout's RefreshLayout: the layout as its listeners and footers see it. */
package com.scwang.smartrefresh.layout.api;

/**
 * Empty here, so listeners can't call finishRefresh through it, unlike the real interface.
 */
public interface RefreshLayout {
}
