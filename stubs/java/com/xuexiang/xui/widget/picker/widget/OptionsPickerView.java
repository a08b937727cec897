/* Stand-in for XUI's OptionsPickerView: a dialog with a NumberPicker over the options and a confirm button. */
package com.xuexiang.xui.widget.picker.widget;

import android.app.AlertDialog;
import android.content.Context;
import android.util.TypedValue;
import android.view.Gravity;
import android.widget.NumberPicker;
import android.widget.TextView;

import com.xuexiang.xui.widget.picker.widget.listener.OnOptionsSelectListener;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class OptionsPickerView {

    private final Context context;
    private final OnOptionsSelectListener listener;
    private final String title;
    private final int titleSizeSp;
    private final int contentSizeSp;
    private final int selectedIndex;
    private final List<String> items = new ArrayList<>();

    public OptionsPickerView(Context context, OnOptionsSelectListener listener, String title,
                             int titleSizeSp, int contentSizeSp, int selectedIndex) {
        this.context = context;
        this.listener = listener;
        this.title = title;
        this.titleSizeSp = titleSizeSp;
        this.contentSizeSp = contentSizeSp;
        this.selectedIndex = selectedIndex;
    }

    public void setPicker(List<String> options) {
        items.clear();
        items.addAll(options);
    }

    public void O000O0O0O0O0OOO00OO(List<String> options) {
        setPicker(options);
    }

    public void O000O0O0O0O0OOO0OO0(String[] options) {
        setPicker(Arrays.asList(options));
    }

    public void show() {
        if (items.isEmpty()) {
            return;
        }
        TextView titleView = new TextView(context);
        titleView.setText(title);
        titleView.setGravity(Gravity.CENTER);
        titleView.setTextSize(TypedValue.COMPLEX_UNIT_SP, titleSizeSp);
        int pad = (int) (12 * context.getResources().getDisplayMetrics().density);
        titleView.setPadding(pad, pad, pad, pad);
        NumberPicker picker = new NumberPicker(context);
        picker.setMinValue(0);
        picker.setMaxValue(items.size() - 1);
        picker.setDisplayedValues(items.toArray(new String[0]));
        picker.setWrapSelectorWheel(false);
        picker.setValue(Math.max(0, Math.min(selectedIndex, items.size() - 1)));
        picker.setTextSize(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, contentSizeSp,
                context.getResources().getDisplayMetrics()));
        AlertDialog dialog = new AlertDialog.Builder(context)
                .setCustomTitle(titleView)
                .setView(picker)
                .setNegativeButton("取消", null)
                .setPositiveButton("确定", null)
                .create();
        dialog.show();
        dialog.getButton(AlertDialog.BUTTON_POSITIVE).setOnClickListener(v -> {
            // options2 and options3 are always 0 because this stub shows one column, unlike XUI's
            // picker, which can show three linked columns.
            if (listener == null || !listener.O000O0O00OO0O0OOO0O(v, picker.getValue(), 0, 0)) {
                dialog.dismiss();
            }
        });
    }

    public void O000O0O0O0O0O0OOO0O() {
        show();
    }
}
