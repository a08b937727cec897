/*
 * Walks the My tab rows of a logged-in app: feedback, settings, account deletion, about, and the
 * update check at start. setUp saves a server-issued token and clears the WeChat SDK's static last
 * request. enterMain starts past consent and initialization to the main screen, and openFromMy
 * taps a My row and returns the page it starts. Tests find views by type or text with a
 * depth-first search and read WebView URLs through Robolectric shadows. They set the server's
 * version settings to bring up the update dialog.
 */
package com.zenretro.fans;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.Switch;
import android.widget.TextView;

import com.google.gson.JsonParser;
import com.tencent.mm.opensdk.modelbiz.WXOpenCustomerServiceChat;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;
import com.xuexiang.xpage.base.XPageActivity;
import com.zenretro.fans.activity.MainActivity;
import com.zenretro.fans.activity.SplashActivity;
import com.zenretro.fans.core.XPageTransferActivity;
import com.zenretro.fans.utils.CacheDataManager;
import com.zenretro.fans.utils.MMKVUtils;
import com.zenretro.fans.utils.TokenUtils;
import com.zenretro.fans.utils.update.UpdateTipDialog;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.experimental.LazyApplication;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.InputStream;
import java.nio.file.Files;
import java.util.function.Predicate;

import apistub.ApiServer;

/** J27 help & feedback, J28 settings, J29 account deletion, J30 about, J38 the update check. */
@RunWith(RobolectricTestRunner.class)
@LazyApplication(LazyApplication.LazyLoad.ON)
public class SettingsTest {

    private ApiServer server;

    @Before
    public void setUp() {
        server = Host.server();
        Host.app();
        TokenUtils.saveToken(server.login("wx-code"));
        // Otherwise a request left by an earlier test would show up here, and
        // feedbackServiceWithoutTheStoredConfigurationSaysSo expects none.
        WXAPIFactory.lastSentReq = null;
    }

    /** A later launch with a saved token: the main screen. */
    private MainActivity enterMain() {
        Host.consentGivenBefore();
        // Marks the initialization as already posted, so the splash goes straight to the main
        // screen.
        MMKVUtils.putValue("is_action", true);
        Host.launchApp();
        return Host.launch(Host.nextStarted());
    }

    /** Main screen, My tab, the row tapped: the page it opens. */
    private XPageActivity openFromMy(int row) {
        MainActivity main = enterMain();
        main.findViewById(R.id.nav_profile).performClick();
        // A short idle lets the tab switch settle before a row inside it is tapped.
        Host.idle(200);
        main.findViewById(row).performClick();
        return Host.launch(Host.nextStarted());
    }

    /** Settings, then its account deletion row, once the page has asked for the request's state. */
    private XPageActivity openDeletion() {
        openFromMy(R.id.ll_setting).findViewById(R.id.menu_destory).performClick();
        XPageActivity page = Host.launch(Host.nextStarted());
        // The page asks for the deletion state with a GET to /user/logout. Waiting for that
        // request lets the button reflect the server's answer.
        Host.waitUntil("the deletion state", () -> server.last("/user/logout") != null);
        return page;
    }

    /** The first view in the tree below root (root included) that passes the test. */
    private static View find(View root, Predicate<View> test) {
        // Pre-order depth-first: the root is tested before its children, and the first match in
        // child order wins. Returns null when nothing matches.
        if (test.test(root)) {
            return root;
        }
        // A root that is not a ViewGroup ends the loop at once, so leaves are only tested
        // themselves.
        for (int i = 0; root instanceof ViewGroup && i < ((ViewGroup) root).getChildCount(); i++) {
            View found = find(((ViewGroup) root).getChildAt(i), test);
            if (found != null) {
                return found;
            }
        }
        return null;
    }

    private static String loadedUrl(View root) {
        return shadowOf((WebView) find(root, WebView.class::isInstance)).getLastLoadedUrl();
    }

    private static View withText(View root, String text) {
        // contentEquals compares the CharSequence text, which need not be a String.
        return find(root, v -> v instanceof TextView && text.contentEquals(((TextView) v).getText()));
    }

    @Test
    public void feedbackLoadsTheQuestionPageAndSendsTheServiceRequest() {
        PackageInfo wechat = new PackageInfo();
        wechat.packageName = "com.tencent.mm";
        wechat.setLongVersionCode(671090490);
        // The WeChat package, with a version code set, is installed in the shadow package manager
        // before the feedback page opens.
        shadowOf(Host.app().getPackageManager()).installPackage(wechat);
        XPageActivity page = openFromMy(R.id.ll_service);
        // The question page URL is built on the server's base URL.
        assertEquals(server.baseUrl() + "/html/question.htm", loadedUrl(page.findViewById(R.id.fl_container)));

        page.findViewById(R.id.sb_service).performClick();
        WXOpenCustomerServiceChat.Req req = (WXOpenCustomerServiceChat.Req) WXAPIFactory.lastSentReq;
        // The corpId and the help page URL come from the stored configuration.
        assertEquals("ww_stub_corp_id", req.corpId);
        assertEquals(server.baseUrl() + "/html/help.htm", req.url);
    }

    @Test
    public void feedbackServiceWithoutTheStoredConfigurationSaysSo() {
        MainActivity main = enterMain();
        // The stored configuration is removed after the main screen has started, so the feedback
        // page finds none when its service button is tapped.
        MMKVUtils.remove2("globl_config_info");
        main.findViewById(R.id.nav_profile).performClick();
        Host.idle(200);
        main.findViewById(R.id.ll_service).performClick();
        Host.launch(Host.nextStarted()).findViewById(R.id.sb_service).performClick();
        assertEquals("未获取到配置信息", ShadowToast.getTextOfLatestToast());
        assertNull(WXAPIFactory.lastSentReq);
    }

    @Test
    public void feedbackByNameWithoutLastPageShowsTheTutorial() {
        Host.consentGivenBefore();
        // Opened by page name alone, with no page before it. This shows the tutorial variant,
        // which loads course.htm and hides the service button.
        XPageTransferActivity page = Host.launch(new Intent(Host.app(), XPageTransferActivity.class)
                .putExtra("pageName", "帮助与反馈"));
        assertEquals(server.baseUrl() + "/html/course.htm", loadedUrl(page.findViewById(R.id.fl_container)));
        assertNotNull(withText(page.getWindow().getDecorView(), "使用教程"));
        assertEquals(View.GONE, page.findViewById(R.id.sb_service).getVisibility());
    }

    @Test
    public void settingsSaveTheNoticeSwitchAndClearTheCacheClosingThePopup() throws Exception {
        File cache = Host.app().getCacheDir();
        File old = new File(cache, "old/page.bin");
        old.getParentFile().mkdirs();
        // A 4096-byte file in a nested folder gives the cache something to clear.
        Files.write(old.toPath(), new byte[4096]);
        XPageActivity page = openFromMy(R.id.ll_setting);
        Switch notice = (Switch) find(page.findViewById(R.id.menu_common), Switch.class::isInstance);
        // The notice switch is on by default, and one tap stores false under settingNoticeStatus.
        assertTrue(notice.isChecked());
        notice.performClick();
        assertFalse(MMKVUtils.getBoolean("settingNoticeStatus", true));

        page.findViewById(R.id.menu_clear).performClick();
        Dialog popup = ShadowDialog.getLatestDialog();
        assertTrue(popup.isShowing());
        // Clearing deletes the cache folder itself, not only its contents.
        Host.waitUntil("the cache cleared", () -> !cache.exists());
        // written while the page waits: the popup closes all the same
        cache.mkdirs();
        Files.write(new File(cache, "new.bin").toPath(), new byte[2048]);
        Host.waitUntil("the popup closed", () -> !popup.isShowing());
        assertEquals("清理完成", ShadowToast.getTextOfLatestToast());
        // The row then shows the size computed now, which includes the 2048-byte file written
        // after clearing.
        assertNotNull(withText(page.findViewById(R.id.menu_clear), CacheDataManager.getTotalCacheSize(Host.app())));
    }

    @Test
    public void logoutReturnsToTheSplashWithNothingCached() {
        XPageActivity page = openFromMy(R.id.ll_setting);
        // The profile is stored after the page has opened, so logout must clear whatever is cached
        // at the moment of the tap.
        MMKVUtils.putValue("user_profile", "{\"nickname\":\"用户1\"}");
        page.findViewById(R.id.menu_logout).performClick();
        withText(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "确定").performClick();

        assertFalse(TokenUtils.hasToken());
        // Logout leaves empty strings rather than removing the keys, so the null defaults never
        // come back.
        assertEquals("", MMKVUtils.getString("user_profile", null));
        assertEquals("", MMKVUtils.getString("selected_address_info", null));
        assertTrue(page.isFinishing());
        // The finished settings page is followed by the splash screen.
        assertEquals(SplashActivity.class.getName(), Host.nextStarted().getComponent().getClassName());
    }

    @Test
    public void deletionRequestIsSentThenShownPending() {
        XPageActivity page = openDeletion();
        assertEquals("申请注销", ((TextView) page.findViewById(R.id.sb_logout)).getText().toString());
        // Ticking the agreement row is required; without it the request is refused, as
        // deletionWithoutTheAgreementSendsNothing shows.
        page.findViewById(R.id.ll_argee).performClick();
        Host.idle(100);
        page.findViewById(R.id.sb_logout).performClick();
        Host.waitUntil("the page closed", page::isFinishing);
        assertEquals("申请注销成功", ShadowToast.getTextOfLatestToast());
        ApiServer.Recorded sent = server.last("/user/logout");
        assertEquals("POST", sent.method);
        // The deletion request is a POST whose JSON body has type 1.
        assertEquals(1, JsonParser.parseString(sent.body).getAsJsonObject().get("type").getAsInt());

        // Reopening asks for the state again. The server now reports the request as pending: the
        // button shows it, and the agreement row is hidden.
        XPageActivity again = openDeletion();
        TextView button = again.findViewById(R.id.sb_logout);
        Host.waitUntil("the pending state", () -> "注销申请中".contentEquals(button.getText()));
        assertEquals(View.GONE, again.findViewById(R.id.ll_argee).getVisibility());
    }

    @Test
    public void deletionWithoutTheAgreementSendsNothing() {
        XPageActivity page = openDeletion();
        page.findViewById(R.id.sb_logout).performClick();
        Host.idle(300);
        assertEquals("请先阅读并同意注销须知", ShadowToast.getTextOfLatestToast());
        // The last /user/logout request is still the GET made when the page opened, so no POST
        // went out.
        assertEquals("GET", server.last("/user/logout").method);
        assertFalse(page.isFinishing());
    }

    @Test
    public void aboutShowsTheVersionAndOpensTheAgreementPage() {
        XPageActivity about = openFromMy(R.id.ll_about);
        // The version shown matches the 1.0.0 version header sent with every request.
        assertEquals("v1.0.0", ((TextView) about.findViewById(R.id.tv_version)).getText().toString());
        about.findViewById(R.id.ll_user_agreement).performClick();
        XPageActivity web = Host.launch(Host.nextStarted());
        assertEquals(server.baseUrl() + "/html/user.htm", loadedUrl(web.getWindow().getDecorView()));
    }

    /** The start's check against a newer version on the stand-in: the update dialog. */
    private AlertDialog updateDialog() {
        // 1.1.0 is newer than the app's 1.0.0, and force 1 makes the update mandatory: the dialog
        // cannot be cancelled and its negative button is hidden.
        server.settings().setVersion("1.1.0");
        server.settings().setForce(1);
        enterMain();
        // The update check runs during start, so the dialog appears only after waiting.
        Host.waitUntil("the update dialog", () -> ShadowAlertDialog.getLatestAlertDialog() != null);
        return ShadowAlertDialog.getLatestAlertDialog();
    }

    @Test
    public void newerVersionShowsAForcedUpdateThatDownloadsAndOpensTheApk() throws Exception {
        AlertDialog dialog = updateDialog();
        assertEquals("发现新版本 1.1.0", shadowOf(dialog).getTitle().toString());
        assertFalse(shadowOf(dialog).isCancelable());
        assertEquals(View.GONE, dialog.getButton(DialogInterface.BUTTON_NEGATIVE).getVisibility());

        // The positive button downloads the package and starts a view intent of the APK type on
        // the saved file. That file's bytes must equal the served app.apk resource.
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        Intent install = Host.nextStarted();
        assertEquals(Intent.ACTION_VIEW, install.getAction());
        assertEquals("application/vnd.android.package-archive", install.getType());
        try (InputStream served = ApiServer.class.getResourceAsStream("/apistub/static/app.apk")) {
            assertArrayEquals(served.readAllBytes(), Files.readAllBytes(new File(install.getData().getPath()).toPath()));
        }
    }

    @Test
    public void aFailedDownloadShowsTheUpdateTip() {
        // Points the download at a file this test expects to be missing, so the download fails.
        server.settings().url = "{base}/static/missing.apk";
        updateDialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        Intent tip = Host.nextStarted();
        // A failed download starts UpdateTipDialog instead of an install.
        assertEquals(UpdateTipDialog.class.getName(), tip.getComponent().getClassName());
        Host.launch(tip);
        assertTrue(shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage().toString().contains("蒲公英"));
    }

    @Test
    public void settingsCheckWithNoNewerVersionOnlySaysSo() {
        XPageActivity page = openFromMy(R.id.ll_setting);
        page.findViewById(R.id.menu_version).performClick();
        // With no newer version on the server, a manual check only shows a toast and opens no
        // alert dialog.
        Host.waitUntil("the tip", () -> "已是最新版本".equals(ShadowToast.getTextOfLatestToast()));
        assertNull(ShadowAlertDialog.getLatestAlertDialog());
    }
}
