/* Stand-in for XUI's TimePickerView: a dialog with a DatePicker limited to a range and a confirm button. */
package com.xuexiang.xui.widget.picker.widget;

import android.app.AlertDialog;
import android.content.Context;
import android.widget.DatePicker;

import com.xuexiang.xui.widget.picker.widget.listener.OnTimeSelectListener;

import java.util.Calendar;

public class TimePickerView {

    private final Context context;
    private final OnTimeSelectListener listener;
    private final String title;
    private final Calendar start;
    private final Calendar end;

    public TimePickerView(Context context, OnTimeSelectListener listener, String title,
                          Calendar start, Calendar end) {
        this.context = context;
        this.listener = listener;
        this.title = title;
        this.start = start;
        this.end = end;
    }

    public void show() {
        DatePicker picker = new DatePicker(context);
        Calendar initial = (Calendar) (start != null ? start : Calendar.getInstance()).clone();
        if (start != null) {
            picker.setMinDate(start.getTimeInMillis());
        }
        if (end != null && (start == null || !end.before(start))) {
            picker.setMaxDate(end.getTimeInMillis());
        }
        picker.updateDate(initial.get(Calendar.YEAR), initial.get(Calendar.MONTH),
                initial.get(Calendar.DAY_OF_MONTH));
        AlertDialog dialog = new AlertDialog.Builder(context)
                .setTitle(title)
                .setView(picker)
                .setNegativeButton("取消", null)
                .setPositiveButton("确定", null)
                .create();
        dialog.show();
        dialog.getButton(AlertDialog.BUTTON_POSITIVE).setOnClickListener(v -> {
            // Only the date is taken from the picker, and hour and minute stay those of start or
            // now, unlike XUI's TimePickerView, which can also pick a time of day.
            initial.set(picker.getYear(), picker.getMonth(), picker.getDayOfMonth());
            if (listener != null) {
                listener.O000O0O00OO0O0OOO0O(initial.getTime(), v);
            }
            dialog.dismiss();
        });
    }
}
