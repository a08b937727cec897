/* Stand-in for XUI's SuperTextView: a row with left, centre and right texts and an optional switch on the right. */
package com.xuexiang.xui.widget.textview.supertextview;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.widget.CompoundButton;
import android.widget.LinearLayout;
import android.widget.Switch;
import android.widget.TextView;

public class SuperTextView extends LinearLayout {

    public interface OnSuperTextViewClickListener {
        void onClick(SuperTextView superTextView);
    }

    private final TextView leftView;
    private final TextView centerView;
    private final TextView rightView;
    private Switch switchView;

    public SuperTextView(Context context) {
        this(context, null);
    }

    public SuperTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(HORIZONTAL);
        setGravity(Gravity.CENTER_VERTICAL);
        float density = context.getResources().getDisplayMetrics().density;
        int pad = (int) (15 * density);
        if (getPaddingLeft() == 0 && getPaddingRight() == 0) {
            setPadding(pad, 0, pad, 0);
        }
        setMinimumHeight((int) (48 * density));
        leftView = newText(0xFF333333);
        centerView = newText(0xFF666666);
        centerView.setGravity(Gravity.CENTER);
        rightView = newText(0xFF999999);
        addView(leftView, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));
        addView(centerView, new LayoutParams(0, LayoutParams.WRAP_CONTENT, 1f));
        addView(rightView, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));
        // From a layout: android:text is the left text, android:hint the right text.
        if (attrs != null) {
            // Only these two platform attributes are read. XUI's SuperTextView takes its texts and
            // styling from its own custom attributes, which this stub ignores.
            TypedArray a = context.obtainStyledAttributes(attrs, new int[]{android.R.attr.text, android.R.attr.hint});
            leftView.setText(a.getText(0));
            rightView.setText(a.getText(1));
            a.recycle();
        }
    }

    private TextView newText(int color) {
        TextView view = new TextView(getContext());
        view.setTextColor(color);
        view.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14);
        view.setSingleLine(true);
        return view;
    }

    public SuperTextView setRightString(String text) {
        rightView.setText(text);
        return this;
    }

    /** Right text. */
    public SuperTextView O000O0O0O0OOO0O0OO0(String text) {
        return setRightString(text);
    }

    /** Centre text. */
    public SuperTextView O000O0O0O0OOO00OO0O(String text) {
        centerView.setText(text);
        return this;
    }

    private Switch switchView() {
        // The switch is added only on the first switch call and sits at the row's end. In XUI's
        // SuperTextView, a layout attribute that picks the right view type shows it.
        if (switchView == null) {
            switchView = new Switch(getContext());
            addView(switchView, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));
        }
        return switchView;
    }

    public SuperTextView setSwitchIsChecked(boolean checked) {
        switchView().setChecked(checked);
        return this;
    }

    public SuperTextView setOnSwitchCheckedChangeListener(CompoundButton.OnCheckedChangeListener listener) {
        switchView().setOnCheckedChangeListener(listener);
        return this;
    }

    public SuperTextView setOnSuperTextViewClickListener(OnSuperTextViewClickListener listener) {
        setOnClickListener(listener == null ? null : v -> listener.onClick(this));
        return this;
    }
}
