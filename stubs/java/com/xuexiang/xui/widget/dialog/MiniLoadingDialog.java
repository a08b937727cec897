/* Stand-in for XUI's MiniLoadingDialog: a small dark loading dialog with a spinner and a message. */
package com.xuexiang.xui.widget.dialog;

import android.content.Context;

public class MiniLoadingDialog extends LoadingDialog {

    public MiniLoadingDialog(Context context, String message) {
        super(context, message, true);
    }
}
