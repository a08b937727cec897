/*
 * Holds the package-wide static CloseListener that CloseDialogListener calls after dismissing its
 * dialog.
 */
package com.zenretro.fans.dialog;

import android.view.View;

public class PayResultDialog {
    static CloseListener closeListener;
    public interface CloseListener{
        void onClose(View view);
    }



}
