/* Stand-in for XPopup's OnConfirmListener: called when the user confirms a confirm popup. */
package com.lxj.xpopup.interfaces;

public interface OnConfirmListener {
    void onConfirm();
}
