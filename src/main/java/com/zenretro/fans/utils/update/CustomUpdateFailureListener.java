/*
 * Reports update failures by optionally showing an error toast and, for one specific error code,
 * also opening a tip dialog. Whether the toast appears is fixed at construction and defaults to
 * on.
 */
package com.zenretro.fans.utils.update;

import com.zenretro.fans.utils.XToastUtils;
import com.xuexiang.xupdate.entity.UpdateError;
import com.xuexiang.xupdate.listener.OnUpdateFailureListener;

public class CustomUpdateFailureListener implements OnUpdateFailureListener {
    private boolean showToast;

    public CustomUpdateFailureListener() {
        this(true);
    }

    public CustomUpdateFailureListener(boolean showToast) {
        this.showToast = showToast;
    }

    @Override
    public void onFailure(UpdateError error) {
        if (showToast) {
            XToastUtils.showError(error);
        }
        // This check runs whatever showToast is, so with code 4000 the dialog appears even when
        // toasts are off, and after the toast when they are on.
        if (error.getCode() == 4000) {
            UpdateTipDialog.showTip("应用下载失败，是否考虑切换蒲公英下载？");
        }
    }

}
