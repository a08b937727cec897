/* Stand-in for XUI's OptionsPickerBuilder: collects the settings of a single-column options picker. */
package com.xuexiang.xui.widget.picker.widget.builder;

import android.content.Context;

import com.xuexiang.xui.widget.picker.widget.OptionsPickerView;
import com.xuexiang.xui.widget.picker.widget.listener.OnOptionsSelectListener;

public class OptionsPickerBuilder {

    private final Context context;
    private final OnOptionsSelectListener listener;
    private String title;
    private int titleSizeSp = 16;
    private int contentSizeSp = 16;
    private int selectedIndex;

    public OptionsPickerBuilder(Context context, OnOptionsSelectListener listener) {
        this.context = context;
        this.listener = listener;
    }

    /** Title text. */
    public OptionsPickerBuilder O000O0O00OO0OO0OOO0(String title) {
        this.title = title;
        return this;
    }

    /** Title text size in sp. */
    public OptionsPickerBuilder O000O0O00OO0OO0OO0O(int sizeSp) {
        this.titleSizeSp = sizeSp;
        return this;
    }

    /** Option text size in sp. */
    public OptionsPickerBuilder O000O0O00OO0O0OOOO0(int sizeSp) {
        this.contentSizeSp = sizeSp;
        return this;
    }

    /** Index selected when the picker opens. */
    public OptionsPickerBuilder O000O0O00OO0OO0O0OO(int index) {
        this.selectedIndex = index;
        return this;
    }

    public OptionsPickerView build() {
        return new OptionsPickerView(context, listener, title, titleSizeSp, contentSizeSp, selectedIndex);
    }

    public OptionsPickerView O000O0O00OO0O0OOO0O() {
        return build();
    }
}
