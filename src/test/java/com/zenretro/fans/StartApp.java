/*
 * Walks once through the app and saves screenshots instead of asserting anything: the launcher,
 * the consent dialog, the main screen and then the profile tab. Host supplies the ApiServer, the
 * launch helpers, the waits and the image writer. Each screen is captured from its window's decor
 * view after the main looper has been idled, so pending layout and request answers are drawn
 * first.
 */
package com.zenretro.fans;

import android.app.Activity;
import android.app.Dialog;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.annotation.experimental.LazyApplication;
import org.robolectric.shadows.ShadowDialog;

/**
 * The start command (see README): runs the app from its launcher against the API stand-in, agrees
 * to the privacy dialog, reaches the main screen, opens the second tab, and saves a screenshot of
 * each screen under target/start/.
 */
@RunWith(RobolectricTestRunner.class)
@LazyApplication(LazyApplication.LazyLoad.ON)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class StartApp {

    @Test
    public void run() {
        System.out.println("API stand-in at " + Host.server().baseUrl());
        Activity splash = Host.launchApp();
        Host.screenshot(splash.getWindow().getDecorView(), "start/1-splash");

        Host.waitUntil("the privacy dialog", () -> ShadowDialog.getLatestDialog() != null);
        Dialog privacy = ShadowDialog.getLatestDialog();
        Host.screenshot(privacy.getWindow().getDecorView(), "start/2-privacy");
        privacy.findViewById(R.id.privacy_yes).performClick();

        // Agreeing only records an intent for the main activity; launching that intent here is
        // what creates the screen.
        Activity main = Host.launch(Host.nextStarted());
        Host.idle(1000);
        Host.screenshot(main.getWindow().getDecorView(), "start/3-main-tools");
        main.findViewById(R.id.nav_profile).performClick();
        Host.idle(1000);
        Host.screenshot(main.getWindow().getDecorView(), "start/4-main-profile");
        System.out.println("Screens saved under target/start/");
    }
}
