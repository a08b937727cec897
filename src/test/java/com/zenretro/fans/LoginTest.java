/*
 * Covers signing in. A tool tile tapped without a token opens LoginFragment in an XPageActivity,
 * and the login button needs the agreement box checked and a stored configuration before it sends
 * a WeChat SendAuth request. WXEntryActivity turns WeChat's answer into a /user/login call, a
 * saved token and a fetched profile. WXAPIFactory.lastSentReq records the request the app sent and
 * is cleared before each test. wechatAnswers installs a WeChat package and launches
 * WXEntryActivity with the answer extras.
 */
package com.zenretro.fans;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.content.pm.PackageInfo;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import com.google.gson.JsonParser;
import com.tencent.mm.opensdk.constants.ConstantsAPI;
import com.tencent.mm.opensdk.modelmsg.SendAuth;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;
import com.xuexiang.xpage.base.XPageActivity;
import com.xuexiang.xpage.core.CoreSwitchBean;
import com.zenretro.fans.activity.MainActivity;
import com.zenretro.fans.core.webview.XPageWebViewFragment;
import com.zenretro.fans.fragment.other.LoginFragment;
import com.zenretro.fans.utils.MMKVUtils;
import com.zenretro.fans.utils.TokenUtils;
import com.zenretro.fans.utils.UserUtils;
import com.zenretro.fans.wxapi.WXEntryActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.experimental.LazyApplication;
import org.robolectric.shadows.ShadowToast;

import apistub.ApiServer;

/** J4: the login guard, the login page and WeChat's answer to WXEntryActivity. */
@RunWith(RobolectricTestRunner.class)
@LazyApplication(LazyApplication.LazyLoad.ON)
public class LoginTest {

    private ApiServer server;

    @Before
    public void setUp() {
        server = Host.server();
        // A static field, so it is cleared here or a request from an earlier test would be seen.
        WXAPIFactory.lastSentReq = null;
    }

    /** From the main screen, a tool tile tapped without a token opens the login page in its own activity. */
    private ActivityController<XPageActivity> openLoginFromTools(MainActivity main) {
        main.findViewById(R.id.ll_video).performClick();
        Intent intent = Host.nextStarted();
        // The started intent's SwitchBean must name the login fragment.
        assertEquals(LoginFragment.class.getName(), ((CoreSwitchBean) intent.getParcelableExtra("SwitchBean")).getPageName());
        // Built here rather than with Host.launch so the test keeps the controller to pause and
        // resume the page.
        ActivityController<XPageActivity> controller = Robolectric.buildActivity(XPageActivity.class, intent).setup();
        Host.idle(100);
        return controller;
    }

    private static Fragment topPage(XPageActivity activity) {
        Host.idle(100);
        // Fragments are listed in the order they were added, so the last one not hidden is the one
        // on top; the result is null if all are hidden.
        Fragment top = null;
        for (Fragment f : activity.getSupportFragmentManager().getFragments()) {
            top = f.isHidden() ? top : f;
        }
        return top;
    }

    /** WeChat, installed here, answers the sign-in request with errCode and code. */
    private WXEntryActivity wechatAnswers(int errCode, String code) {
        // The package is installed before the answer is launched so WeChat counts as installed.
        PackageInfo wechat = new PackageInfo();
        wechat.packageName = "com.tencent.mm";
        wechat.setLongVersionCode(670000000);
        shadowOf(Host.app().getPackageManager()).installPackage(wechat);
        // The extras carry the response type, error code, auth code and the state sent with the
        // request.
        Intent answer = new Intent(Host.app(), WXEntryActivity.class)
                .putExtra(WXAPIFactory.EXTRA_RESP_TYPE, ConstantsAPI.COMMAND_SENDAUTH)
                .putExtra(WXAPIFactory.EXTRA_RESP_ERRCODE, errCode)
                .putExtra(WXAPIFactory.EXTRA_AUTH_CODE, code)
                .putExtra(WXAPIFactory.EXTRA_AUTH_STATE, "none");
        return Host.launch(answer);
    }

    @Test
    public void wechatLoginSavesTokenAndProfileClosesTheLoginPageAndFillsTheHeader() {
        MainActivity main = Host.enterMain();
        ActivityController<XPageActivity> login = openLoginFromTools(main);
        XPageActivity page = login.get();

        page.findViewById(R.id.btn_login).performClick();
        // With the box unchecked, a toast appears and nothing is sent.
        assertEquals("请勾选用户协议跟隐私政策", ShadowToast.getTextOfLatestToast());
        assertNull(WXAPIFactory.lastSentReq);
        // The box must be checked before the second tap, or the request stays null.
        page.findViewById(R.id.cb_protocol).performClick();
        Host.idle(100);
        page.findViewById(R.id.btn_login).performClick();
        SendAuth.Req req = (SendAuth.Req) WXAPIFactory.lastSentReq;
        assertEquals("snsapi_userinfo", req.scope);
        assertEquals("none", req.state);

        // The login page is paused, as when the user leaves for WeChat.
        login.pause();
        WXEntryActivity entry = wechatAnswers(0, "wx-code-7");
        // The entry activity finishes once the login call is handled; by then the server has the
        // code from the body.
        Host.waitUntil("the entry activity closing", entry::isFinishing);
        assertEquals("wx-code-7", JsonParser.parseString(server.last("/user/login").body).getAsJsonObject().get("code").getAsString());
        assertEquals("wx-code-7", server.user(TokenUtils.getToken()).code);
        assertEquals(server.user(TokenUtils.getToken()).nickname, UserUtils.getUserProfile().getNickname());

        // Resuming after a successful login closes the login page.
        login.resume();
        assertTrue(page.isFinishing());
        main.findViewById(R.id.nav_profile).performClick();
        Host.idle(200);
        assertEquals(UserUtils.getUserProfile().getNickname(), ((TextView) main.findViewById(R.id.user_name)).getText().toString());
    }

    @Test
    public void agreementLinksOpenTheirWebPagesAndCloseGoesBack() {
        XPageActivity page = openLoginFromTools(Host.enterMain()).get();
        // Links and view ids pair by index.
        String[] links = {"/html/user.htm", "/html/privacy.htm"};
        int[] ids = {R.id.tv_user_protocol, R.id.tv_privacy_protocol};
        for (int i = 0; i < ids.length; i++) {
            page.findViewById(ids[i]).performClick();
            Fragment web = topPage(page);
            assertTrue(web instanceof XPageWebViewFragment);
            assertEquals(server.baseUrl() + links[i], web.requireArguments().getString(XPageWebViewFragment.KEY_URL));
            // Back pops the web page and leaves the login page on top.
            page.onBackPressed();
            assertTrue(topPage(page) instanceof LoginFragment);
        }
        page.findViewById(R.id.iv_close).performClick();
        assertTrue(page.isFinishing());
    }

    @Test
    public void aCancelledAnswerLogsNobodyInAndCloses() {
        Host.enterMain();
        // -2 with no code: no login request, no token, and the entry activity still closes.
        WXEntryActivity entry = wechatAnswers(-2, null);
        Host.idle(500);
        assertNull(server.last("/user/login"));
        assertFalse(TokenUtils.hasToken());
        assertTrue(entry.isFinishing());
    }

    @Test
    public void withoutTheStoredConfigurationLoginSaysSoAndAnAnswerCloses() {
        MainActivity main = Host.enterMain();
        // The configuration is removed after the main screen starts, so only the login page lacks
        // it.
        MMKVUtils.remove2("globl_config_info");
        XPageActivity page = openLoginFromTools(main).get();
        page.findViewById(R.id.cb_protocol).performClick();
        Host.idle(100);
        page.findViewById(R.id.btn_login).performClick();
        assertEquals("未获取到配置信息", ShadowToast.getTextOfLatestToast());
        assertNull(WXAPIFactory.lastSentReq);

        // An answer arriving anyway closes the entry activity at once and sends no login request.
        assertTrue(wechatAnswers(0, "wx-code-8").isFinishing());
        Host.idle(500);
        assertNull(server.last("/user/login"));
    }

    @Test
    public void aRefusedCodeIsToldAndSavesNoTokenNorFetchesAProfile() {
        Host.enterMain();
        // The server refuses an empty code; the app shows the refusal and neither saves a token
        // nor asks for a profile.
        WXEntryActivity entry = wechatAnswers(0, "");
        Host.waitUntil("the entry activity closing", entry::isFinishing);
        assertEquals(ApiServer.BAD_REQUEST, server.last("/user/login").code);
        assertEquals("缺少授权码", ShadowToast.getTextOfLatestToast());
        assertFalse(TokenUtils.hasToken());
        assertNull(server.last("/user/profile"));
    }
}
