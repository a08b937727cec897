/*
 * Shows short, long and error toasts through XToast, using the context returned by XUI. The static
 * block configures XToast once, when the class is first used and before any toast is shown.
 */
package com.zenretro.fans.utils;

import androidx.annotation.MainThread;
import androidx.annotation.NonNull;

import com.xuexiang.xui.XUI;
import com.xuexiang.xui.widget.toast.XToast;

/**
 * Toast弹窗信息提示
 */
public final class XToastUtils {

    private XToastUtils() {
        throw new UnsupportedOperationException("u can't instantiate me...");
    }

    static {
        XToast.Config.O000O0O00OOO0O0OO0O().O000O0O00OOO0O0OOO0(200).O000O0O00OOO0O0O0OO(false);
    }

    /**
     * 在主线程中发出消息，防止在多线程中使用控件出现异常
     *
     * @param t
     */
    @MainThread
    public static void showError(@NonNull Throwable t) {
        // Only the throwable's message is shown, not its type or stack trace.
        XToast.O000O0O00OO0O0OOOO0(XUI.O000O0O00OO0O0OOOO0(), t.getMessage()).show();
    }

    @MainThread
    public static void showToast(@NonNull CharSequence text) {
        XToast.O000O0O00OO0OO0OO0O(XUI.O000O0O00OO0O0OOOO0(), text).show();
    }

    @MainThread
    public static void showLongToast(@NonNull CharSequence text) {
        XToast.O000O0O00OO0OOO0O0O(XUI.O000O0O00OO0O0OOOO0(), text).show();
    }

    @MainThread
    public static void toast(@NonNull CharSequence text) {
        // Same as showToast.
        showToast(text);
    }
}
