/* Stand-in for XPage's CoreAnim: the page animations the app's @Page annotations name. */
package com.xuexiang.xpage.enums;

public enum CoreAnim {
    none, slide, fade
}
