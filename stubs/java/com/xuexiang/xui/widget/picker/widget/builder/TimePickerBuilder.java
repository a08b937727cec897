/* Stand-in for XUI's TimePickerBuilder: collects the date range and title of a date picker. */
package com.xuexiang.xui.widget.picker.widget.builder;

import android.content.Context;

import com.xuexiang.xui.widget.picker.widget.TimePickerView;
import com.xuexiang.xui.widget.picker.widget.listener.OnTimeSelectListener;

import java.util.Calendar;

public class TimePickerBuilder {

    private final Context context;
    private final OnTimeSelectListener listener;
    private Calendar start;
    private Calendar end;
    private String title;

    public TimePickerBuilder(Context context, OnTimeSelectListener listener) {
        this.context = context;
        this.listener = listener;
    }

    /** Earliest and latest selectable dates (either may be null). */
    public TimePickerBuilder O000O0O00OO0O0OOOO0(Calendar start, Calendar end) {
        this.start = start;
        this.end = end;
        return this;
    }

    /** Title text. */
    public TimePickerBuilder O000O0O00OO0OO0O0OO(String title) {
        this.title = title;
        return this;
    }

    public TimePickerView build() {
        return new TimePickerView(context, listener, title, start, end);
    }
}
