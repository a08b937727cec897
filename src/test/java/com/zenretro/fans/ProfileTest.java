/*
 * Drives the profile screens while a logged-in user exists on both sides. setUp logs in on the
 * server, saves the token in the app and keeps the server's User record, which tests change before
 * opening screens and read back afterwards. openProfile goes from the launcher to the main screen,
 * the My tab and the profile row. It keeps the controller so that a test can pause and resume the
 * page, which makes the page ask for the profile again. Phone binding reads the texted code from
 * the server's SMS record. Douyin authorisation is completed by launching DouYinEntryActivity with
 * a built answer intent.
 */
package com.zenretro.fans;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.bytedance.sdk.open.aweme.authorize.model.Authorization;
import com.bytedance.sdk.open.douyin.DouYinOpenApiFactory;
import com.zenretro.fans.dialog.DouyinGrantDialog;
import com.zenretro.fans.dialog.NormalConfirmDialog;
import com.zenretro.fans.dialog.PhoneDialog;
import com.zenretro.fans.dyapi.DouYinEntryActivity;
import com.zenretro.fans.utils.MMKVUtils;
import com.zenretro.fans.utils.TokenUtils;
import com.zenretro.fans.utils.UserUtils;
import com.xuexiang.xpage.base.XPageActivity;
import com.xuexiang.xui.widget.textview.supertextview.SuperTextView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.experimental.LazyApplication;
import org.robolectric.shadows.ShadowToast;

import java.util.function.BooleanSupplier;

import apistub.ApiServer;

/** J17 profile, J18 phone by SMS code, J19 Douyin accounts, J20 authorising one. */
@RunWith(RobolectricTestRunner.class)
@LazyApplication(LazyApplication.LazyLoad.ON)
public class ProfileTest {

    private ApiServer server;
    /**
     * The server-side record of the logged-in user. Tests set fields such as phone before opening
     * a screen and check phone and dyUserTotal after an action.
     */
    private ApiServer.User user;
    /**
     * Kept from openProfile so that tests can call pause().resume() on the same profile page.
     */
    private ActivityController<XPageActivity> profileScreen;

    @Before
    public void setUp() {
        server = Host.server();
        Host.app();
        // The token is issued by the server itself, so every later request is answered as this
        // user.
        String token = server.login("wx-code");
        TokenUtils.saveToken(token);
        user = server.user(token);
    }

    /** Launcher → main screen (logged in) → My tab → profile row. */
    private Activity openProfile() {
        return openProfile(() -> UserUtils.getUserProfile() != null);
    }

    /** The same, once the main screen's profile request has reached the state asked for. */
    private Activity openProfile(BooleanSupplier profileState) {
        Host.consentGivenBefore();
        // Marks the initialization as already posted, which startApp in PipelineTest otherwise
        // waits for, so the launch goes straight on to the main screen.
        MMKVUtils.putValue("is_action", true);
        Host.launchApp();
        Activity main = Host.launch(Host.nextStarted());
        // The My tab and profile rows are tapped only after the main screen's profile request has
        // reached the asked state, because those rows show that profile.
        Host.waitUntil("the profile", profileState);
        main.findViewById(R.id.nav_profile).performClick();
        Host.idle(200);
        main.findViewById(R.id.ll_profile).performClick();
        // Built with Robolectric's controller rather than Host.launch, so that profileScreen can
        // drive this page's lifecycle later.
        profileScreen = Robolectric.buildActivity(XPageActivity.class, Host.nextStarted()).setup();
        Host.idle(100);
        return profileScreen.get();
    }

    /** Profile → Douyin row → the accounts page, its list loaded. */
    private Activity openDouyinAccounts(int rows) {
        openProfile().findViewById(R.id.pro_douyin).performClick();
        Activity page = Host.launch(Host.nextStarted());
        // Waits for the exact count, so openDouyinAccounts(0) returns once an empty list has been
        // set on the adapter.
        Host.waitUntil(rows + " rows", () -> list(page).getAdapter().getItemCount() == rows);
        Host.idle(100);
        return page;
    }

    private static String right(Activity page, int row) {
        // Reads the third child of the SuperTextView as the row's right-hand text, so it depends
        // on the widget's child order.
        return ((TextView) ((SuperTextView) page.findViewById(row)).getChildAt(2)).getText().toString();
    }

    private static RecyclerView list(Activity page) {
        return page.findViewById(R.id.rl_follow);
    }

    private static TextView rowText(Activity page, int position, int id) {
        // Uses the laid-out child at that position, not the adapter item, so it only reaches rows
        // currently attached to the list.
        return list(page).getChildAt(position).findViewById(id);
    }

    private static void type(View dialog, int id, String text) {
        ((EditText) dialog.findViewById(id)).setText(text);
    }

    /** Fills the phone dialog: the phone (bind mode), get code, then the texted code (or another), and saves. */
    static void sendAndEnterCode(ApiServer server, PhoneDialog.CustomView dialog, String phone, boolean rightCode) {
        // The phone field is focusable only in bind mode. In verify mode the number is already
        // filled in, so typing is skipped.
        if (((EditText) dialog.findViewById(R.id.et_phone)).isFocusable()) {
            type(dialog, R.id.et_phone, phone);
        }
        dialog.findViewById(R.id.tv_getCode).performClick();
        Host.waitUntil("the SMS", () -> server.sms.codeSentTo(phone) != null);
        int code = Integer.parseInt(server.sms.codeSentTo(phone));
        // The wrong code is 1099999 minus the real one. It can never equal the real code, because
        // their sum 1099999 is odd. A six-digit code stays six digits, e.g. 123456 becomes 976543.
        type(dialog, R.id.et_code, String.valueOf(rightCode ? code : 1099999 - code));
        dialog.findViewById(R.id.sb_save).performClick();
    }

    /** Add → the grant dialog: the share link, then save, which asks Douyin for authorisation. */
    private static DouyinGrantDialog.CustomView grant(Activity page) {
        page.findViewById(R.id.iv_add).performClick();
        DouyinGrantDialog.CustomView dialog = DouyinGrantDialog.getCurrentView();
        // The account row later shows the last path segment of this link, iRNBho6u, as its Douyin
        // id.
        type(dialog, R.id.et_number, "https://v.douyin.com/iRNBho6u/");
        dialog.findViewById(R.id.sb_save).performClick();
        return dialog;
    }

    private Intent douyinAnswer(int errorCode, String authCode) {
        // Mimics the answer Douyin delivers to the entry activity: an Authorization response with
        // the given error code and auth code, plus the state "ww" that the app put into its
        // request.
        return new Intent(Host.app(), DouYinEntryActivity.class)
                .putExtra(DouYinOpenApiFactory.EXTRA_RESP_TYPE, Authorization.TYPE)
                .putExtra(DouYinOpenApiFactory.EXTRA_RESP_ERRCODE, errorCode)
                .putExtra(DouYinOpenApiFactory.EXTRA_AUTH_CODE, authCode)
                .putExtra(DouYinOpenApiFactory.EXTRA_AUTH_STATE, "ww");
    }

    @Test
    public void profileShowsRefreshesAndCopiesTheInviteCode() {
        // A profile without a phone: the server leaves the field out.
        user.phone = null;
        Activity profile = openProfile();
        assertEquals("去绑定", right(profile, R.id.pro_phone));
        assertEquals(user.nickname, right(profile, R.id.pro_nickname));
        assertEquals(user.inviteCode, right(profile, R.id.pro_ivniteCode));
        assertEquals("点击授权", right(profile, R.id.pro_douyin));

        // Accounts are granted on the server only, so the page shows them only after it asks for
        // the profile again.
        server.douyin.grant(user, "c1", "https://v.douyin.com/abc1/");
        server.douyin.grant(user, "c2", "https://v.douyin.com/abc2/");
        // The user comes back to the page: it asks for the profile again.
        profileScreen.pause().resume();
        Host.waitUntil("the refreshed row", () -> right(profile, R.id.pro_douyin).equals("已经授权2个"));
        // The cached profile is replaced by the refreshed one, so UserUtils holds the count of two
        // as well.
        assertEquals(2, (int) UserUtils.getUserProfile().getDyUserTotal());

        profile.findViewById(R.id.pro_ivniteCode).performClick();
        ClipboardManager clipboard = (ClipboardManager) profile.getSystemService(Context.CLIPBOARD_SERVICE);
        assertEquals(user.inviteCode, clipboard.getPrimaryClip().getItemAt(0).getText().toString());
    }

    @Test
    public void beforeAnyProfileHasArrivedThePhoneAndInviteRowsWait() {
        // The profile endpoint fails, so the wait below only ensures that the request was made,
        // not that a profile arrived.
        server.down("/user/profile", true);
        Activity profile = openProfile(() -> server.last("/user/profile") != null);
        PhoneDialog.CustomView before = PhoneDialog.getCurrentView();
        profile.findViewById(R.id.pro_phone).performClick();
        // The same dialog instance means tapping the phone row opened nothing while no profile was
        // cached.
        assertSame(before, PhoneDialog.getCurrentView());
        profile.findViewById(R.id.pro_ivniteCode).performClick();
        // The invite row put nothing on the clipboard either.
        assertFalse(((ClipboardManager) profile.getSystemService(Context.CLIPBOARD_SERVICE)).hasPrimaryClip());

        server.down("/user/profile", false);
        // Resuming asks for the profile again, and this time it is answered.
        profileScreen.pause().resume();
        Host.waitUntil("the profile", () -> UserUtils.getUserProfile() != null);
        profile.findViewById(R.id.pro_phone).performClick();
        // A new dialog instance shows that the phone row reacts once the profile exists.
        assertNotSame(before, PhoneDialog.getCurrentView());
    }

    @Test
    public void aPhoneIsBoundWithTheTextedCodeAndRebound() {
        Activity profile = openProfile();
        profile.findViewById(R.id.pro_phone).performClick();
        sendAndEnterCode(server, PhoneDialog.getCurrentView(), "13800138000", true);
        Host.waitUntil("the bound phone", () -> right(profile, R.id.pro_phone).equals("13800138000"));
        // Both the server record and the cached profile hold the new number.
        assertEquals("13800138000", user.phone);
        assertEquals("13800138000", UserUtils.getUserProfile().getPhone());

        // With a phone, the old number is verified first, then the new one is bound.
        profile.findViewById(R.id.pro_phone).performClick();
        PhoneDialog.CustomView verify = PhoneDialog.getCurrentView();
        assertEquals("验证手机", ((TextView) verify.findViewById(R.id.tv_title)).getText().toString());
        sendAndEnterCode(server, verify, "13800138000", true);
        // Once the old number's code is accepted, the verify dialog is replaced by a bind dialog;
        // the wait watches the current instance change.
        Host.waitUntil("the bind dialog", () -> PhoneDialog.getCurrentView() != verify);
        sendAndEnterCode(server, PhoneDialog.getCurrentView(), "13900139000", true);
        Host.waitUntil("the new phone", () -> right(profile, R.id.pro_phone).equals("13900139000"));
        assertEquals("13900139000", user.phone);
    }

    @Test
    public void aWrongSmsCodeIsRefused() {
        Activity profile = openProfile();
        profile.findViewById(R.id.pro_phone).performClick();
        PhoneDialog.CustomView dialog = PhoneDialog.getCurrentView();
        sendAndEnterCode(server, dialog, "13800138000", false);
        // The wrong code is refused with the toast text checked here.
        Host.waitUntil("the refusal", () -> "验证码错误".equals(ShadowToast.getTextOfLatestToast()));
        // The dialog stays open, and neither the server record nor the row changes. The user's
        // phone keeps the empty string it started with.
        assertTrue(dialog.isShown());
        assertEquals("", user.phone);
        assertEquals("去绑定", right(profile, R.id.pro_phone));
    }

    @Test
    public void accountsAreSetDefaultAndDeleted() {
        server.douyin.grant(user, "c1", "https://v.douyin.com/first/");
        server.douyin.grant(user, "c2", "https://v.douyin.com/second/");
        Activity page = openDouyinAccounts(2);
        // The first granted account is the default and sits in row 0.
        assertEquals("已设为默认", rowText(page, 0, R.id.tv_default).getText().toString());
        assertEquals("设为默认", rowText(page, 1, R.id.tv_default).getText().toString());

        // The labels are read only after the app has sent its /user/dyprofile request for the new
        // default.
        list(page).getChildAt(1).findViewById(R.id.iv_default).performClick();
        Host.waitUntil("the new default", () -> server.last("/user/dyprofile") != null);
        Host.idle(100);
        assertEquals("设为默认", rowText(page, 0, R.id.tv_default).getText().toString());
        assertEquals("已设为默认", rowText(page, 1, R.id.tv_default).getText().toString());

        // Both are removed, one after the other, each after its confirmation.
        for (int left = 1; left >= 0; left--) {
            list(page).getChildAt(0).findViewById(R.id.bt_del).performClick();
            NormalConfirmDialog.getCurrentView().findViewById(R.id.tv_confirm).performClick();
            // Copied into a final local because the lambda cannot capture the changing loop
            // variable.
            int expected = left;
            Host.waitUntil("the removal", () -> user.dyUserTotal == expected);
            Host.idle(100);
            assertEquals(left, list(page).getAdapter().getItemCount());
        }
        // The last /user/dyprofile request recorded was answered OK.
        assertEquals(ApiServer.OK, server.last("/user/dyprofile").code);
    }

    @Test
    public void anAuthorisedAccountIsListed() {
        Activity page = openDouyinAccounts(0);
        DouyinGrantDialog.CustomView dialog = grant(page);

        // The request the app handed to the Douyin SDK factory when save was tapped in the grant
        // dialog.
        Authorization.Request request = DouYinOpenApiFactory.lastAuthRequest;
        assertEquals("user_info,following.list,fans.list", request.scope);
        assertEquals("ww", request.state);
        assertEquals(DouYinEntryActivity.class.getName(), request.callerLocalEntry);

        // Error code 0 with an auth code is the successful answer, after which the app adds the
        // account.
        Host.launch(douyinAnswer(0, "dy-auth-code"));
        Host.waitUntil("the new row", () -> list(page).getAdapter().getItemCount() == 1);
        Host.idle(100);
        assertEquals("抖音号：iRNBho6u", rowText(page, 0, R.id.tv_dyuuid).getText().toString());
        // As the only account it is made the default, and the grant dialog is closed.
        assertEquals("已设为默认", rowText(page, 0, R.id.tv_default).getText().toString());
        assertFalse(dialog.isShown());
        assertEquals(1, user.dyUserTotal);
    }

    @Test
    public void aFailedDouyinAnswerAddsNothing() {
        Activity page = openDouyinAccounts(0);
        grant(page);

        // The entry activity finishes at once on error code -2.
        assertTrue(Host.launch(douyinAnswer(-2, null)).isFinishing());
        Host.idle(500);
        // Half a second later no POST to /user/douyin has been recorded, so the failed answer sent
        // nothing to the server.
        assertTrue(server.requests().stream().noneMatch(r -> r.method.equals("POST") && r.path.equals("/user/douyin")));
        assertEquals(0, list(page).getAdapter().getItemCount());
        assertEquals(0, user.dyUserTotal);
    }
}
