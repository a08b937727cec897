/*
 * Shows a centered popup that asks for a whole number and reports it through a
 * ConfirmItemClickListener, with the rules chosen by an int type. Type 1 shows the price row,
 * allows five characters and accepts 10 to 10000. Any other type hides the price row and allows
 * two characters, and type 2 accepts 3 to 50. For every type, a text watcher updates a reward
 * total as the user types. As in the other dialogs, show stores the new view in currentView so the
 * caller can attach the listener through getCurrentView.
 */
package com.zenretro.fans.dialog;

import android.annotation.SuppressLint;
import android.content.Context;
import android.text.Editable;
import android.text.InputFilter;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.lxj.xpopup.XPopup;
import com.lxj.xpopup.core.CenterPopupView;
import com.zenretro.fans.R;
import com.zenretro.fans.utils.XToastUtils;
import com.xuexiang.xui.widget.textview.supertextview.SuperButton;

/**
 * 编辑数字弹出框
 */
public class EditTextDialog {

    @SuppressLint("StaticFieldLeak")
    private static CustomView currentView;

    /**
     * rate is unboxed in the total calculation, so it must be non-null once any text is typed.
     */
    public static void show(Context context, String title, int type, Double rate) {
        EditTextDialog.currentView = new CustomView(context, title,type,rate);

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
     * 自定义view
     */
    @SuppressLint("ViewConstructor")
    public static class CustomView extends CenterPopupView {

        private String title;
        private int type;

        /**
         * Added on top of the base reward as a fraction: 0.2 adds twenty percent, truncated to a
         * whole number.
         */
        private Double rate;

        /**
         * 确定之后回调
         */
        public interface ConfirmItemClickListener {
            void onResult(int status);
        }

        /**
         * Must be set before save is tapped with a valid value, because it is called without a
         * null check.
         */
        private ConfirmItemClickListener confirmListener;

        public CustomView(@NonNull Context context, String title,int type,Double rate) {
            super(context);
            this.title = title;
            this.type = type;
            this.rate = rate;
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
            TextView tvTitle = findViewById(R.id.tv_title);
            TextView tvFans = findViewById(R.id.tv_fans);
            TextView allTotal = findViewById(R.id.tv_allTotal);
            ImageView ivCancel = findViewById(R.id.iv_cancel);
            SuperButton sbSave = findViewById(R.id.sb_save);
            EditText et_number = findViewById(R.id.et_number);
            LinearLayout ll_price = findViewById(R.id.ll_price);

            // Type 1 is the only case with a five-character limit. Every other type, including 2,
            // gets two characters, which caps type 2 input at 99.
            if(type ==1){
                ll_price.setVisibility(View.VISIBLE);
                tvFans.setVisibility(View.GONE);
                et_number.setFilters(new InputFilter[]{new InputFilter.LengthFilter(5)});
            }else{
                ll_price.setVisibility(View.GONE);
                tvFans.setVisibility(View.VISIBLE);
                et_number.setFilters(new InputFilter[]{new InputFilter.LengthFilter(2)});
            }

            et_number.addTextChangedListener(new TextWatcher() {
                @Override
                public void beforeTextChanged(CharSequence s, int start, int count, int after) {

                }

                @Override
                public void onTextChanged(CharSequence s, int start, int before, int count) {


                }

                @Override
                public void afterTextChanged(Editable s) {

                    if(s.toString().equals("")){
                        // An empty field shows the fixed minimum of 10 instead of computing it.
                        allTotal.setText("您当前的需求需要总赏金"+10+"元");
                    }else {
                        // Parsing assumes digits only; the length filter keeps the value well
                        // within int range.
                        int value = Integer.parseInt(s.toString());
                        // Clamps to 10..10000 for the preview only; the typed text itself is not
                        // changed.
                        if(value>10000){
                            value = 10000;
                        }else if(value<10){
                            value = 10;
                        }
                        //每千粉丝50块
                        int money = value * 50 / 1000;
                        // With rate 0.2, a base of 125 adds (int)25.0 = 25, for a total of 150.
                        int ratioMoney = (int)(money * rate);
                        int allTotalInt = money + ratioMoney;
                        allTotal.setText("您当前的需求需要总赏金"+allTotalInt+"元");
                    }

                }
            });

            tvTitle.setText(title);

            // 点击取消按钮时，取消操作
            ivCancel.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    dismiss();
                }
            });


            //点击保存按钮后 校验数值并调用回调
            sbSave.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {

                    // Validation runs on the raw text, not on the clamped preview value.
                    if(et_number.getText().toString().equals("")){
                        XToastUtils.showLongToast("请输入数值");
                        return;
                    }

                    int value = Integer.parseInt(et_number.getText().toString());

                    // Range checks apply only to types 1 and 2; any other type passes any parsed
                    // value.
                    if(type ==1 && (value<10 || value>10000)){
                        XToastUtils.showLongToast("请输入10-10000之间的数值");
                        return;
                    }

                    if(type ==2 && (value<3 || value>50)){
                        XToastUtils.showLongToast("请输入3-50之间的数值");
                        return;
                    }

                    // Reports first and then closes, so the listener runs while the popup is still
                    // showing.
                    confirmListener.onResult(value);
                    dismiss();
                }
            });


        }


        public void setConfirmListener(ConfirmItemClickListener confirmListener) {
            this.confirmListener = confirmListener;
        }

        @Override
        public void onDestroy() {
            // Adds nothing beyond the base behavior, since this view holds no receiver or request
            // to release.
            super.onDestroy();
        }

        @Override
        protected int getImplLayoutId() {
            // The layout must provide every id looked up in onCreate, including ll_price and
            // tv_allTotal.
            return R.layout.dialog_edit_text;
        }
    }


}
