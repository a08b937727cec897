/* Stand-in for vlayout's LinearLayoutHelper: a list section laid out as one vertical column. */
package com.alibaba.android.vlayout.layout;

import com.alibaba.android.vlayout.LayoutHelper;

/**
 * Empty here, so no divider height can be set, unlike vlayout's LinearLayoutHelper.
 */
public class LinearLayoutHelper extends LayoutHelper {
}
