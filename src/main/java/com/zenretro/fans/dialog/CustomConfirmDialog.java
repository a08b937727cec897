/*
 * Shows a centered popup with a title, a message, a confirm label and a cancel icon. show stores
 * the new CustomView in a static field, where getCustomView can reach it to set the confirm
 * listener. It then passes the view to an XPopup builder. A tap on the confirm label tells the
 * listener and then makes the same call that the cancel icon makes. A tap on the cancel icon does
 * not tell the listener.
 */
package com.zenretro.fans.dialog;

import android.annotation.SuppressLint;
import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.lxj.xpopup.XPopup;
import com.lxj.xpopup.core.CenterPopupView;
import com.zenretro.fans.R;

public class CustomConfirmDialog {
    /**
     * Replaced on every call to show; it stays null until the first call.
     */
    private static CustomView customView;

    public static void show(Context context, String title, String content, String confirmText) {
        customView = new CustomView(context, title, content, confirmText);
        new XPopup.Builder(context)
                .O000O0O00OO0OOOO0O0(5.0F)
                .O000O0O00OOO0OO0OO0(true)
                .O000O0O00OOO0O0O0OO(Boolean.FALSE)
                .O000O0O00OOO0O0OO0O(Boolean.FALSE)
                .O000O0O00OOO0O0OOO0(false)
                .O000O0O00OO0OO0OO0O(customView)
                .O000O0O0O0OO00OO0OO();
    }

    public static CustomView getCustomView() {
        return customView;
    }

    @SuppressLint("ViewConstructor")
    public static class CustomView extends CenterPopupView {
        private ConfirmItemClickListener listener;
        /**
         * These are fixed when the view is built and applied in the hook below.
         */
        private final String title;
        private final String content;
        private final String confirmText;

        public CustomView(@NonNull Context context, String title, String content, String confirmText) {
            super(context);
            this.title = title;
            this.content = content;
            this.confirmText = confirmText;
        }

        @Override
        protected void O000O0O0O0O0OO0OOO0() {
            super.O000O0O0O0O0OO0OOO0();
            TextView top_title = findViewById(R.id.tv_title);
            TextView top_content = findViewById(R.id.tv_content);
            ImageView mIvCancel = findViewById(R.id.iv_cancel);
            TextView confirm_text = findViewById(R.id.tv_confirm);

            // An empty title hides the title view, but its text is still set. A null title makes
            // this equals call throw NullPointerException.
            if (title.equals("")) top_title.setVisibility(View.GONE);
            top_title.setText(title);
            top_content.setText(content);
            confirm_text.setText(confirmText);

            mIvCancel.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Cancel bypasses the listener entirely, so callers get no onConfirm call for
                    // it.
                    CustomView.this.O000O0O00OOOO0O0OO0();
                }
            });

            confirm_text.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The listener must be set before confirm is tapped. Boolean.TRUE is the only
                    // value this class ever passes to it.
                    listener.onConfirm(Boolean.TRUE);
                    CustomView.this.O000O0O00OOOO0O0OO0();
                }
            });
        }

        @Override
        protected int getImplLayoutId() {
            return R.layout.dialog_custom_confirm;
        }

        /**
         * 设置item的单击事件
         */
        public void setOnConfirmItemClickListener(ConfirmItemClickListener listener) {
            this.listener = listener;
        }

        public interface ConfirmItemClickListener {
            /**
             * @param isConfirm 是否确认
             */
            void onConfirm(Boolean isConfirm);
        }
    }
}
