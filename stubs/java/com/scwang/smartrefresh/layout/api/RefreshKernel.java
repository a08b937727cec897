/* Stand-in for SmartRefreshLayout's RefreshKernel: the handle a footer receives when it is set up. */
package com.scwang.smartrefresh.layout.api;

/**
 * Empty here, while the real kernel gives a footer methods such as getRefreshLayout and
 * moveSpinner.
 */
public interface RefreshKernel {
}
