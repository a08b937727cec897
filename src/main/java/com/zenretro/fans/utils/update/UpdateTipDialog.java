/*
 * Shows a message from anywhere in the app by launching a see-through activity that holds one
 * AlertDialog. Closing the dialog finishes the activity.
 */
package com.zenretro.fans.utils.update;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;

import com.xuexiang.xui.XUI;

/**
 * Tip shown when downloading the update fails: a see-through activity, so that it can be shown
 * from the application context, holding an information dialog with one "知道了" button.
 */
public class UpdateTipDialog extends Activity implements DialogInterface.OnDismissListener {

    private static final String KEY_CONTENT = "content";

    public static void showTip(String content) {
        // The context comes from XUI.O000O0O00OO0O0OOOO0(); starting an activity from a context
        // outside any activity requires FLAG_ACTIVITY_NEW_TASK.
        Context context = XUI.O000O0O00OO0O0OOOO0();
        context.startActivity(new Intent(context, UpdateTipDialog.class)
                .putExtra(KEY_CONTENT, content)
                .addFlags(Intent.FLAG_ACTIVITY_NEW_TASK));
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The button's listener is null, so tapping it only dismisses the dialog. Back or an
        // outside tap also dismisses it, and each path ends in onDismiss.
        new AlertDialog.Builder(this)
                .setTitle("提示")
                .setMessage(getIntent().getStringExtra(KEY_CONTENT))
                .setPositiveButton("知道了", null)
                .setOnDismissListener(this)
                .show();
    }

    @Override
    public void onDismiss(DialogInterface dialog) {
        // Finishing here keeps the see-through activity from staying on screen after the dialog is
        // gone.
        finish();
    }
}
