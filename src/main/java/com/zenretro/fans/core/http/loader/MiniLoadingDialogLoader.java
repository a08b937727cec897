package com.zenretro.fans.core.http.loader;

import android.content.DialogInterface;

import com.xuexiang.xhttp2.subsciber.impl.IProgressLoader;
import com.xuexiang.xhttp2.subsciber.impl.OnProgressCancelListener;
import com.xuexiang.xui.widget.dialog.MiniLoadingDialog;

/**
 * Wraps the MiniLoadingDialog it is given. The null checks make show, hide and isLoading no-ops
 * when it is given none.
 */
public class MiniLoadingDialogLoader implements IProgressLoader {

    private MiniLoadingDialog loadingDialog;

    private OnProgressCancelListener cancelListener;

    public MiniLoadingDialogLoader(MiniLoadingDialog loadingDialog) {
        this.loadingDialog = loadingDialog;
    }

    // 显示加载框
    @Override
    public void O000O0O00OO0O0OOO0O() {
        // Shows only when not already showing, so repeated calls change nothing.
        if (loadingDialog != null && !loadingDialog.isShowing()) {
            loadingDialog.show();
        }
    }

    // 隐藏加载框
    @Override
    public void O000O0O00OO0O0OOOO0() {
        if (loadingDialog != null && loadingDialog.isShowing()) {
            loadingDialog.dismiss();
        }
    }

    @Override
    public void setCancelable(boolean cancelable) {
        // Requires a dialog given to the constructor. Passing false does not remove a cancel
        // listener attached earlier.
        loadingDialog.setCancelable(cancelable);
        if (cancelable) {
            // cancelListener is read at cancel time, so a listener set later through
            // setOnProgressCancelListener still fires.
            loadingDialog.setOnCancelListener(new DialogInterface.OnCancelListener() {
                @Override
                public void onCancel(DialogInterface dialog) {
                    if (cancelListener != null) {
                        cancelListener.onCancelProgress();
                    }
                }
            });
        }
    }

    @Override
    public void setOnProgressCancelListener(OnProgressCancelListener listener) {
        this.cancelListener = listener;
    }

    @Override
    public boolean isLoading() {
        return loadingDialog != null && loadingDialog.isShowing();
    }

}
