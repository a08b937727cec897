/* Stand-in for SmartRefreshLayout's SpinnerStyle: how a footer moves; Translate = along with the content. */
package com.scwang.smartrefresh.layout.constant;

public enum SpinnerStyle {
    /**
     * The real enum also has Scale, FixedBehind, FixedFront and MatchLayout.
     */
    Translate
}
