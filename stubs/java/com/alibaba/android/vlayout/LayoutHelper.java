/* Stand-in for vlayout's LayoutHelper: describes how a list section is laid out. */
package com.alibaba.android.vlayout;

/**
 * Empty here; vlayout's LayoutHelper declares the layout methods its subclasses implement.
 */
public abstract class LayoutHelper {
}
