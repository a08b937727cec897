/*
 * Click handler that dismisses its MaterialDialog, then passes the clicked view to the static
 * close listener held by PayResultDialog.
 */
package com.zenretro.fans.dialog;

import android.view.View;

import com.xuexiang.xui.widget.dialog.materialdialog.MaterialDialog;

/**
 * 关闭弹窗监听器
 */
class CloseDialogListener implements View.OnClickListener {
    MaterialDialog dialog;
    @Override
    public void onClick(View v) {
        dialog.dismiss();
        PayResultDialog.closeListener.onClose(v);
    }
}
