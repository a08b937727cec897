/* Stand-in for XUI's StatusBarUtils: status bar colour, icon mode and immersive windows. */
package com.xuexiang.xui.utils;

import android.app.Activity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;

public final class StatusBarUtils {

    private StatusBarUtils() {
    }

    public interface IWindowShower {
        void show(Window window);
    }

    /** Lets the content draw under a status bar of the given (often transparent) colour. */
    public static void O000O0O0O00OOOO0O0O(Activity activity, int color) {
        Window window = activity.getWindow();
        window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
        View decor = window.getDecorView();
        decor.setSystemUiVisibility(decor.getSystemUiVisibility()
                | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN | View.SYSTEM_UI_FLAG_LAYOUT_STABLE);
        window.setStatusBarColor(color);
    }

    /** Dark status bar icons, for light pages. */
    public static void O000O0O00OOO0OOO0O0(Activity activity) {
        // Only the platform's light-status-bar flag is set, so this has effect only on Android 6.0
        // and later. XUI's StatusBarUtils also tries vendor-specific flags on some ROMs.
        setLightIcons(activity.getWindow(), false);
    }

    /** Status bar of the given colour; darkBackground picks light icons, else dark ones. */
    public static void O000O0O00OO0OOOO0O0(Activity activity, boolean darkBackground, int color) {
        Window window = activity.getWindow();
        window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
        window.setStatusBarColor(color);
        setLightIcons(window, darkBackground);
    }

    /** Shows the window without taking focus, then switches it to immersive full screen. */
    public static void O000O0O0O00OO0OOO0O(Window window, IWindowShower shower) {
        if (window == null) {
            return;
        }
        window.addFlags(WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE);
        shower.show(window);
        window.getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_STABLE
                | View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN
                | View.SYSTEM_UI_FLAG_HIDE_NAVIGATION | View.SYSTEM_UI_FLAG_FULLSCREEN
                | View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY);
        window.clearFlags(WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE);
    }

    private static void setLightIcons(Window window, boolean lightIcons) {
        View decor = window.getDecorView();
        int flags = decor.getSystemUiVisibility();
        flags = lightIcons ? flags & ~View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR
                : flags | View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR;
        decor.setSystemUiVisibility(flags);
    }
}
