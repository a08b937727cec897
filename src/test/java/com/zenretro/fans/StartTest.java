/*
 * Checks the app's first moments against the ApiServer: the consent dialog on first launch, what
 * agreeing or refusing saves and requests, the skipped dialog on later launches, a failed
 * configuration load, and the agreement links. Each test starts with Host.launchApp. Results are
 * read from three places: the server's request log, MMKV-backed settings, and the intents, dialogs
 * and toasts Robolectric recorded. Tests that need consent from an earlier run call
 * Host.consentGivenBefore before launching.
 */
package com.zenretro.fans;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.text.Spanned;
import android.text.style.ClickableSpan;
import android.webkit.WebView;
import android.widget.TextView;

import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.zenretro.fans.activity.MainActivity;
import com.zenretro.fans.activity.SplashActivity;
import com.zenretro.fans.core.http.entity.Configure;
import com.zenretro.fans.core.http.entity.QiNiuToken;
import com.zenretro.fans.core.webview.AgentWebActivity;
import com.zenretro.fans.dialog.PrivacyDialog;
import com.zenretro.fans.utils.MMKVUtils;
import com.zenretro.fans.utils.SettingUtils;
import com.zenretro.fans.utils.UserUtils;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.experimental.LazyApplication;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import apistub.ApiServer;

/** J1–J2: the launcher, the privacy consent and the bootstrap requests. */
@RunWith(RobolectricTestRunner.class)
@LazyApplication(LazyApplication.LazyLoad.ON)
public class StartTest {

    private ApiServer server;

    @Before
    public void setUp() {
        server = Host.server();
    }

    /**
     * Waits for a PrivacyDialog in particular, so another dialog shown first does not end the
     * wait; the cast below relies on that.
     */
    private PrivacyDialog consentDialog() {
        Host.waitUntil("the privacy dialog", () -> ShadowDialog.getLatestDialog() instanceof PrivacyDialog);
        return (PrivacyDialog) ShadowDialog.getLatestDialog();
    }

    @Test
    public void firstLaunchAsksConsentBeforeAnyRequestAndBackCannotCloseIt() {
        Activity splash = Host.launchApp();
        assertTrue(splash instanceof SplashActivity);
        Dialog dialog = consentDialog();

        // The half-second idle gives any dismissal or finish that back might post time to run
        // before the checks.
        dialog.onBackPressed();
        Host.idle(500);
        assertTrue(dialog.isShowing());
        assertFalse(splash.isFinishing());
        assertTrue("nothing is fetched before consent", server.requests().isEmpty());
    }

    @Test
    public void agreeSavesConsentFetchesBootstrapDataAndEntersMain() {
        Host.launchApp();
        consentDialog().findViewById(R.id.privacy_yes).performClick();

        Intent next = Host.nextStarted();
        assertEquals(MainActivity.class.getName(), next.getComponent().getClassName());
        assertTrue(SettingUtils.isPrivacyAgreed());
        // Waiting on the is_action flag means the initialization post has gone out before its
        // logged body is parsed.
        Host.waitUntil("the initialization post", () -> MMKVUtils.getBoolean("is_action", false));
        JsonObject device = JsonParser.parseString(server.last("/sys/initialization").body).getAsJsonObject();
        assertTrue(device.has("model") && device.has("network"));

        // Both values below are read from local storage, not from the server, so they show that
        // the bootstrap answers were saved.
        QiNiuToken fileToken = UserUtils.getQiNiuToken();
        assertTrue(server.fileTokens().contains(fileToken.getToken()));
        Configure configure = new Gson().fromJson(MMKVUtils.getString("globl_config_info", null), Configure.class);
        assertEquals(2, configure.getBanner().getHome().size());
    }

    @Test
    public void disagreeFinishesAndSavesNothing() {
        Activity splash = Host.launchApp();
        consentDialog().findViewById(R.id.privacy_no).performClick();
        // 1.5 s of idling gives any request or started activity time to show up before the checks
        // that none did.
        Host.idle(1500);

        assertTrue(splash.isFinishing());
        assertFalse(SettingUtils.isPrivacyAgreed());
        assertTrue(server.requests().isEmpty());
        assertNull(shadowOf(Host.app()).getNextStartedActivity());
    }

    @Test
    public void laterLaunchSkipsTheDialogAndPostsInitializationOnlyUntilItSucceeded() {
        Host.consentGivenBefore();
        // Setting is_action beforehand marks initialization as done, so only the configure request
        // should follow.
        MMKVUtils.putValue("is_action", true);
        Host.launchApp();

        assertEquals(MainActivity.class.getName(), Host.nextStarted().getComponent().getClassName());
        Host.idle(1000);
        assertFalse(ShadowDialog.getLatestDialog() instanceof PrivacyDialog);
        assertNotNull(server.last("/sys/configure"));
        assertNull("already initialized", server.last("/sys/initialization"));
    }

    @Test
    public void configureErrorLeavesAToastAndTheSplash() {
        // Port 1 on localhost points the app away from the ApiServer, so the configure request
        // fails and the error path runs.
        SccuApp.apiBaseUrl = "http://127.0.0.1:1";
        Host.consentGivenBefore();
        Activity splash = Host.launchApp();

        Host.waitUntil("the error toast", () -> ShadowToast.getLatestToast() != null);
        assertFalse(ShadowToast.getTextOfLatestToast().isEmpty());
        // The extra idle checks that the splash does not move on some time after the toast.
        Host.idle(1000);
        assertNull(shadowOf(Host.app()).getNextStartedActivity());
        assertFalse(splash.isFinishing());
    }

    @Test
    public void agreementLinksOpenTheirPagesInTheWebActivity() {
        Host.launchApp();
        TextView links = consentDialog().findViewById(R.id.tv_link);
        // The three clickable spans in the link text are expected in the same order as the pages
        // listed below.
        ClickableSpan[] spans = ((Spanned) links.getText()).getSpans(0, links.length(), ClickableSpan.class);
        assertEquals(3, spans.length);
        String[] pages = {"/html/user.htm", "/html/privacy.htm", "/html/sdk-explain.htm"};
        for (int i = 0; i < spans.length; i++) {
            spans[i].onClick(links);
            Intent intent = Host.nextStarted();
            assertEquals(AgentWebActivity.class.getName(), intent.getComponent().getClassName());
            // Each span is clicked, and its intent is taken and launched before the next span is
            // clicked, which pairs span i with pages[i].
            AgentWebActivity page = Host.launch(intent);
            assertEquals(server.baseUrl() + pages[i], shadowOf(firstWebView(page)).getLastLoadedUrl());
        }
    }

    /**
     * Assumes the web activity places its WebView as the first child of the content frame; any
     * other first child makes the cast fail.
     */
    private static WebView firstWebView(Activity activity) {
        android.view.ViewGroup content = activity.findViewById(android.R.id.content);
        return (WebView) content.getChildAt(0);
    }
}
