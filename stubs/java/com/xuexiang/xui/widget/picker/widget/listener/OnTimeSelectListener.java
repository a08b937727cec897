/* Stand-in for XUI's OnTimeSelectListener: told which date was confirmed. */
package com.xuexiang.xui.widget.picker.widget.listener;

import android.view.View;

import java.util.Date;

public interface OnTimeSelectListener {

    void O000O0O00OO0O0OOO0O(Date date, View view);
}
