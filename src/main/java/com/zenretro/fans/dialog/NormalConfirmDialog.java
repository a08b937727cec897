/*
 * Shows a centered popup with a title, a message and two buttons, and forwards each button tap to
 * its own listener. show keeps the layout's default button labels, while showWithOptions replaces
 * them from a list. Both store the view in currentView so the caller can fetch it and set the
 * listeners. Neither button closes the popup, so dismissing is up to the listeners.
 */
package com.zenretro.fans.dialog;

import android.annotation.SuppressLint;
import android.content.Context;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.lxj.xpopup.XPopup;
import com.lxj.xpopup.core.CenterPopupView;
import com.zenretro.fans.R;

import java.util.ArrayList;
import java.util.List;

/**
 * 常规确认弹出框
 */
public class NormalConfirmDialog {

    /**
     * Keeps the last shown view until the next call to show or showWithOptions replaces it.
     */
    private static CustomView currentView;

    public static void show(Context context, String title,String content) {
        // An empty list makes onCreate skip relabeling, so the layout's own button texts stay.
        NormalConfirmDialog.currentView = new CustomView(context, title,content,new ArrayList<String>());

        new XPopup.Builder(context)
                .borderRadius(5)
                .O000O0O00OOO0OO0OO0(true)
                .O000O0O00OOO0O0O0OO(false)
                .O000O0O00OOO0O0OO0O(false)
                .O000O0O00OOO0O0OOO0(false)
                .asCustom(currentView)
                .show();
    }

    /**
     * options must be empty or hold at least two entries: index 0 labels cancel and index 1 labels
     * confirm. A one-element list throws in onCreate.
     */
    public static void showWithOptions(Context context, String title, String content, List<String> options) {
        NormalConfirmDialog.currentView = new CustomView(context, title,content,options);

        new XPopup.Builder(context)
                .borderRadius(5)
                .O000O0O00OOO0OO0OO0(true)
                .O000O0O00OOO0O0O0OO(false)
                .O000O0O00OOO0O0OO0O(false)
                .O000O0O00OOO0O0OOO0(false)
                .asCustom(currentView)
                .show();
    }

    public static CustomView getCurrentView(){
        return currentView;
    }

    /**
     * Alias of getCurrentView that returns the same instance.
     */
    public static CustomView getCustomView() {
        return getCurrentView();
    }

    /**
     * 自定义view
     */
    @SuppressLint("ViewConstructor")
    public static class CustomView extends CenterPopupView {

        private final String title;
        private final String content;
        /**
         * The constructor always replaces this initial empty list with its argument, which must
         * not be null because onCreate calls size on it.
         */
        private List<String> options = new ArrayList<>();

        /**
         * 确定之后回调
         */
        public interface ConfirmItemClickListener {
            /**
             * Both callbacks always receive true; which listener fires is what tells the caller
             * which button was tapped.
             */
            void onResult(Boolean status);
        }

        public interface CancelItemClickListener {
            void onResult(Boolean status);
        }

        private ConfirmItemClickListener confirmListener;

        private CancelItemClickListener cancelListener;

        public CustomView(@NonNull Context context, String title, String content,List<String> options) {
            super(context);
            this.title = title;
            this.content = content;
            this.options = options;
        }

        /**
         * 在该方法执行之前view还未被挂载，即view的各种findViewById()却不到view
         * 如果要对view进行相关设置则需要在onCreate()中
         */
        @Override
        protected void onCreate() {
            super.onCreate();

            /*
               获取控件对象
             */
            TextView tvTitle = findViewById(R.id.tv_tips_title);
            TextView tvContent = findViewById(R.id.tv_tips_content);

            TextView tvCancel = findViewById(R.id.tv_cancel);
            TextView tvConfirm = findViewById(R.id.tv_confirm);

            //设置内容
            tvTitle.setText(title);
            tvContent.setText(content);

            // Entries beyond index 1 are ignored.
            if(options.size()>0){
                tvCancel.setText(options.get(0));
                tvConfirm.setText(options.get(1));
            }


            // 点击取消按钮时，调用取消回调
            tvCancel.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    // cancelListener must be set before the tap because it is called without a
                    // null check, and the popup stays open afterwards.
                    cancelListener.onResult(true);
                }
            });


            //点击确认按钮后 调用确认回调
            tvConfirm.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The same rule applies as for cancel: the listener is required and must call
                    // dismiss itself to close the popup.
                    confirmListener.onResult(true);
                }
            });
        }


        public void setCancelListener(CancelItemClickListener cancelListener){
            this.cancelListener = cancelListener;
        }

        public void setConfirmListener(ConfirmItemClickListener confirmListener) {
            this.confirmListener = confirmListener;
        }

        @Override
        protected int getImplLayoutId() {
            return R.layout.dialog_normal_confirm;
        }
    }


}
