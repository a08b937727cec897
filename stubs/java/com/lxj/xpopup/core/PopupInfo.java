/* Stand-in for XPopup's popup options: what an XPopup.Builder hands to the popup it builds. */
package com.lxj.xpopup.core;

public class PopupInfo {
    /** Corner radius in dp. */
    public float borderRadius;
    /** Whether onDestroy() runs after the popup is dismissed (a later show() builds it anew). */
    public boolean destroyOnDismiss;
    public boolean dismissOnBackPressed = true;
    public boolean dismissOnTouchOutside = true;
    /** Whether the first editable field takes the focus and the soft keyboard opens on show. */
    public boolean autoOpenSoftInput;
    /** Whether the popup moves up (the window resizes) when the soft keyboard opens. */
    public boolean moveUpToKeyboard = true;
}
