package com.zenretro.fans.utils.update;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;

import com.xuexiang.xui.XUI;
import com.zenretro.fans.utils.XToastUtils;

/**
 * Tip shown when downloading the update fails: an information dialog with one "知道了" button.
 */
public final class UpdateTipDialog {

    private UpdateTipDialog() {
    }

    public static void showTip(String message) {
        Context context = XUI.O000O0O00OO0O0OOOO0();
        // A dialog needs an Activity window; without one the tip is shown as a toast.
        if (context instanceof Activity && !((Activity) context).isFinishing()) {
            new AlertDialog.Builder(context).setMessage(message).setPositiveButton("知道了", null).show();
        } else {
            XToastUtils.showLongToast(message);
        }
    }
}
