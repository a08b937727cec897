/* Stand-in for XUI's LoadingDialog: a dialog with a spinner and a message. */
package com.xuexiang.xui.widget.dialog;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.GradientDrawable;
import android.view.Gravity;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

public class LoadingDialog extends Dialog {

    private final TextView messageView;

    public LoadingDialog(Context context, String message) {
        this(context, message, false);
    }

    protected LoadingDialog(Context context, String message, boolean compact) {
        super(context);
        float density = context.getResources().getDisplayMetrics().density;
        int pad = (int) ((compact ? 12 : 20) * density);
        LinearLayout root = new LinearLayout(context);
        root.setOrientation(compact ? LinearLayout.HORIZONTAL : LinearLayout.VERTICAL);
        root.setGravity(Gravity.CENTER);
        root.setPadding(pad, pad, pad, pad);
        GradientDrawable bg = new GradientDrawable();
        bg.setColor(compact ? 0xCC000000 : Color.WHITE);
        bg.setCornerRadius(8 * density);
        root.setBackground(bg);
        ProgressBar progress = new ProgressBar(context);
        int size = (int) ((compact ? 24 : 40) * density);
        root.addView(progress, new LinearLayout.LayoutParams(size, size));
        messageView = new TextView(context);
        messageView.setTextColor(compact ? Color.WHITE : 0xFF333333);
        messageView.setTextSize(14);
        messageView.setPadding(pad / 2, pad / 2, pad / 2, 0);
        root.addView(messageView);
        setContentView(root);
        if (getWindow() != null) {
            getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        }
        setCanceledOnTouchOutside(false);
        O000O0O00OOO0O0OO0O(message);
    }

    /** Replaces the message under the spinner. */
    public void O000O0O00OOO0O0OO0O(String message) {
        messageView.setText(message);
        messageView.setVisibility(message == null || message.isEmpty() ? TextView.GONE : TextView.VISIBLE);
    }
}
