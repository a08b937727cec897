/*
 * Exercises the task pages end to end. Tasks are published directly through the ApiServer's tasks
 * API. The app's lists, detail page, enrolment, takers list, task feed and publish form are then
 * driven by taps, while the server's request log and purses are checked. setUp signs in the same
 * user for every test; extra users come from server.login with other codes. The helpers share one
 * pattern: tap, let the main looper run, wait for a list to hold an exact row count or for a
 * request to appear, then settle so the answer lands before asserting.
 */
package com.zenretro.fans;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.alipay.sdk.app.PayTask;
import com.google.gson.JsonObject;
import com.xuexiang.xui.widget.textview.supertextview.SuperTextView;
import com.xuexiang.xpage.core.CoreSwitchBean;
import com.zenretro.fans.core.XPageTransferActivity;
import com.zenretro.fans.dialog.CustomConfirmDialog;
import com.zenretro.fans.dialog.EditTextDialog;
import com.zenretro.fans.dialog.PayBottomSingleDialog;
import com.zenretro.fans.fragment.other.LoginFragment;
import com.zenretro.fans.utils.TokenUtils;
import com.zenretro.fans.utils.UserUtils;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.experimental.LazyApplication;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

import java.text.SimpleDateFormat;
import java.util.Date;

import apistub.ApiServer;

/** J31 my tasks, J32 detail and enrol, J33 takers, J34 the task feed, J35 publishing. */
@RunWith(RobolectricTestRunner.class)
@LazyApplication(LazyApplication.LazyLoad.ON)
public class TaskTest {

    private ApiServer server;
    private ApiServer.User user;

    @Before
    public void setUp() {
        server = Host.server();
        // Touching Host.app() makes the lazily loaded application exist before the token is saved
        // through the app's utilities.
        Host.app();
        // The token is stored before any page opens, so the app's requests are made as this user;
        // the guest test clears it again.
        String token = server.login("wx-code");
        TokenUtils.saveToken(token);
        user = server.user(token);
    }

    /** A task published straight at the API by that user, with one of their Douyin accounts. */
    private JsonObject publish(ApiServer.User owner, String title, double bonus, int fansMin) {
        // Grants the owner a Douyin account named after the title and sets their coins to 1000, so
        // the publish can always be paid.
        JsonObject account = server.douyin.grant(owner, "c-" + title, "https://v.douyin.com/" + owner.uid + "a/");
        server.pay.purse(owner).buyCoin = 1000;
        JsonObject form = new JsonObject();
        form.addProperty("taskTitle", title);
        form.add("dyId", account.get("dyid"));
        form.addProperty("bonusAmount", bonus);
        form.addProperty("fansTotal", 10);
        form.addProperty("fansMinTotal", fansMin);
        form.addProperty("videoMinTotal", 0);
        // payTotal is the bonus times eleven, truncated: 1.0 gives 11, and 0.5 gives 5 because 5.5
        // is cut down.
        form.addProperty("payTotal", (int) (bonus * 11));
        // The end date is tomorrow (one day of milliseconds ahead), formatted as year-month-day in
        // the default time zone.
        form.addProperty("endTime", new SimpleDateFormat("yyyy-MM-dd").format(new Date(System.currentTimeMillis() + 86400000L)));
        return server.tasks.publish(owner, form);
    }

    /** Launcher → main screen (logged in) → My tab. */
    private Activity myTab() {
        Activity main = Host.enterMain();
        Host.waitUntil("the profile", () -> UserUtils.getUserProfile() != null);
        tap(main, R.id.nav_profile);
        Host.idle(200);
        return main;
    }

    private static RecyclerView list(Activity page) {
        return page.findViewById(R.id.rl_follow);
    }

    private static View row(Activity page, int position) {
        // findViewHolderForAdapterPosition only finds bound rows, so a position that is not laid
        // out or is scrolled out of view gives null.
        RecyclerView.ViewHolder row = list(page).findViewHolderForAdapterPosition(position);
        return row == null ? null : row.itemView;
    }

    private static String rowText(Activity page, int position, int id) {
        // An empty string for a missing row lets waitUntil predicates poll rowText before the list
        // has rows, without a NullPointerException.
        return row(page, position) == null ? "" : text(row(page, position), id);
    }

    /** Opens the page that a tap started, and waits for its list to hold that many rows. */
    private static Activity listed(int rows) {
        return listed(Host.launch(Host.nextStarted()), rows);
    }

    private static Activity listed(Activity page, int rows) {
        // The count must match exactly: a list that holds more rows never satisfies the wait. The
        // 100 ms idle afterwards lets the rows be laid out so row() finds them.
        Host.waitUntil(rows + " rows", () -> list(page).getAdapter() != null && list(page).getAdapter().getItemCount() == rows);
        Host.idle(100);
        return page;
    }

    /**
     * The task feed, opened by its page name. Its start may load twice (the page and onResume's
     * refresh); the second answer is let arrive, as it would otherwise end a later tap's refresh
     * before that refresh has asked for anything.
     */
    private Activity feed(int rows) {
        Host.consentGivenBefore();
        Activity feed = listed(Host.launch(new Intent(Host.app(), XPageTransferActivity.class).putExtra("pageName", "任务")), rows);
        settle();
        return feed;
    }

    private static String right(Activity page, int id) {
        // The right-hand text of a SuperTextView is taken as its third child, so this depends on
        // that widget's child order.
        return ((TextView) ((SuperTextView) page.findViewById(id)).getChildAt(2)).getText().toString();
    }

    private static String text(Activity page, int id) {
        return text(page.getWindow().getDecorView(), id);
    }

    private static String text(View root, int id) {
        return ((TextView) root.findViewById(id)).getText().toString();
    }

    /** Taps a view (each tap lets the main looper run, as taps a moment apart would). */
    private static void tap(Activity page, int id) {
        tap(page.getWindow().getDecorView(), id);
    }

    private static void tap(View root, int id) {
        root.findViewById(id).performClick();
        Host.idle(100);
    }

    /** After a request was seen: lets its answer arrive (300 ms) with the main looper running. */
    private static void settle() {
        // The deadline is wall-clock time, so the wait ends after about 300 ms of real time
        // however much the looper has to run.
        long end = System.currentTimeMillis() + 300;
        Host.waitUntil("a moment", () -> System.currentTimeMillis() > end);
    }

    private static void pull(Activity page, float dy) {
        // A positive dy pulls down to refresh. The tests pass a negative dy after scrolling to the
        // last row, to pull up for the next page.
        Host.pull(page.findViewById(R.id.refreshLayout), dy);
    }

    /** A pull while the list's path fails: once its answer is in, no refresh or load-more still runs. */
    private void failedPull(Activity page, String path, float dy) {
        server.down(path, true);
        // Requests logged before the pull are skipped below, so an earlier call to the same path
        // cannot end the wait early.
        int before = server.requests().size();
        pull(page, dy);
        Host.waitUntil("the failed " + path, () -> server.requests().stream().skip(before).anyMatch(r -> r.path.equals(path)));
        settle();
        // The path comes back up only after the failed answer has arrived, so the pull saw the
        // failure and later requests succeed.
        server.down(path, false);
        assertFalse("refreshing", Host.spinning(page.findViewById(R.id.refreshLayout), "refreshing"));
        assertFalse("loading more", Host.spinning(page.findViewById(R.id.refreshLayout), "loading"));
    }

    /** Confirms the picker or date dialog on top. */
    private static void confirmPicker() {
        // Confirms whatever the dialog selected by default; these tests never change the selection
        // first.
        ShadowAlertDialog.getLatestAlertDialog().getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        Host.idle(100);
    }

    @Test
    public void myPublishedTasksAreListedAndOpen() {
        publish(user, "点个关注，交个朋友", 0.5, 0);
        publish(user, "听说关注我的都发财了", 1.0, 100);
        tap(myTab(), R.id.ll_publish);
        // Two rows are expected, newest first: row 0 is the second task published.
        Activity page = listed(2);
        assertEquals("听说关注我的都发财了", rowText(page, 0, R.id.tv_title));
        assertEquals("10.0", rowText(page, 0, R.id.tv_bonusTotal));
        assertEquals("报名中", rowText(page, 0, R.id.tv_state));
        assertEquals("已关注：0", rowText(page, 0, R.id.tv_total));
        // type 1 is the query that the published-by-me list sends to /task/record.
        assertEquals("1", server.last("/task/record").query.get("type"));

        tap(row(page, 0), R.id.ll_follow);
        Activity detail = Host.launch(Host.nextStarted());
        // The requirement line reflects the fansMin of 100 given to publish for this task.
        assertEquals("粉丝数:≥100 | 作品数:≥0", right(detail, R.id.tv_require));
        assertEquals("(0/10)", text(detail, R.id.tv_progress));
    }

    @Test
    public void anAccountEnrolsAndTheTaskShowsAsJoined() {
        // A second user owns the task, so the signed-in user can enrol in it.
        ApiServer.User owner = server.user(server.login("owner"));
        publish(owner, "动动手指就有赏金哦！", 1.0, 0);
        server.douyin.grant(user, "mine", "https://v.douyin.com/mine/");
        Activity feed = feed(1);
        tap(row(feed, 0), R.id.ll_follow);
        Activity detail = Host.launch(Host.nextStarted());
        // The accounts must have arrived before the enrol tap, because the picker that follows
        // offers them; settle lets that answer land.
        Host.waitUntil("the accounts", () -> server.last("/user/douyin") != null);
        settle();

        tap(detail, R.id.ll_argee);
        // With the agreement ticked, the pay button opens the account picker, and confirming it
        // enrols with the one granted account.
        tap(detail, R.id.vip_pay);
        confirmPicker();
        Host.waitUntil("the enrolment", () -> text(detail, R.id.tv_progress).equals("(1/10)"));
        assertEquals("换号赚钱", text(detail, R.id.vip_pay));

        // The same account again is refused, and the task stays at one taker.
        tap(detail, R.id.vip_pay);
        confirmPicker();
        Host.waitUntil("the refusal", () -> "该抖音号已报名此任务".equals(ShadowToast.getTextOfLatestToast()));
        // Only requests the server answered with OK are counted, so the refused second enrolment
        // does not add to the one.
        assertEquals(1, server.requests().stream().filter(r -> r.method.equals("POST") && r.path.equals("/task/enroll")
                && r.code == ApiServer.OK).count());

        // My tab → "我接的" lists the task with the enrolment's state.
        tap(myTab(), R.id.ll_have);
        // This list waits for exactly one row: the task just enrolled in.
        assertEquals("待关注", rowText(listed(1), 0, R.id.tv_verifyState));
    }

    /** Ten takers fill the first page; failed loads of both lists end and ask for the same page again. */
    @Test
    public void theOwnerSeesTheTakers() {
        JsonObject task = publish(user, "点个关注，交个朋友", 0.5, 0);
        // Ten takers, each with their own login and account, enrol straight through the server
        // API, so the owner's takers list starts with exactly one full page of ten.
        for (int i = 0; i < 10; i++) {
            ApiServer.User taker = server.user(server.login("taker" + i));
            JsonObject account = server.douyin.grant(taker, "t", "https://v.douyin.com/taker" + i + "/");
            server.tasks.enrol(taker, task.get("tid").getAsInt(), account.get("dyid").getAsString());
        }
        tap(myTab(), R.id.ll_publish);
        Activity records = listed(1);
        // A failed refresh of the published list is checked before its row is used to open the
        // detail.
        failedPull(records, "/task/record", 400);
        tap(row(records, 0), R.id.ll_follow);
        Activity detail = Host.launch(Host.nextStarted());
        Host.waitUntil("the takers row", () -> detail.findViewById(R.id.ll_more).isShown());

        tap(detail, R.id.ll_more);
        Activity takers = listed(10);
        assertEquals("抖音用户taker0", rowText(takers, 0, R.id.tv_userNickname));
        assertEquals("待关注", rowText(takers, 0, R.id.tv_state));
        failedPull(takers, "/task/fusers", 400);
        // Scrolling to the last of the ten rows makes the upward pull below ask for the next page
        // instead of refreshing.
        list(takers).scrollToPosition(9);
        Host.idle(100);
        failedPull(takers, "/task/fusers", -400);
        // The same upward pull is repeated with the path back up. Its page parameter, checked
        // below, shows the failed loads did not move the page counter on.
        pull(takers, -400);
        Host.waitUntil("the second page", () -> server.last("/task/fusers").code == ApiServer.OK);
        assertEquals("1", server.last("/task/fusers").query.get("page"));
    }

    @Test
    public void theFeedSortsByBonus() {
        ApiServer.User owner = server.user(server.login("owner"));
        publish(owner, "a", 0.5, 0);
        publish(owner, "b", 2.0, 0);
        publish(owner, "c", 1.0, 0);
        Activity feed = feed(3);
        // Row 0 is the last task published, so the feed starts newest first rather than by bonus.
        assertEquals("c", rowText(feed, 0, R.id.tv_title));
        assertEquals("已发放0.0元", rowText(feed, 0, R.id.tv_grant));

        // The first tap sorts by bonus, high first, and a second tap reverses it; rowText
        // returning empty keeps the waits polling while the list reloads.
        tap(feed, R.id.ll_bonus);
        Host.waitUntil("bonus, high first", () -> rowText(feed, 0, R.id.tv_price).equals("2.0"));
        tap(feed, R.id.ll_bonus);
        Host.waitUntil("bonus, low first", () -> rowText(feed, 0, R.id.tv_price).equals("0.5"));
    }

    @Test
    public void aFailedFeedLoadEndsItsSpinnerAndLoadsTheSamePageAgain() {
        ApiServer.User owner = server.user(server.login("owner"));
        for (int i = 0; i < 10; i++) {
            publish(owner, "t" + i, 0.5, 0);
        }
        // Ten tasks fill the feed's first page, so the upward pull after scrolling to the end asks
        // for more.
        Activity feed = feed(10);
        failedPull(feed, "/task/follow", 400);
        list(feed).scrollToPosition(9);
        Host.idle(100);
        failedPull(feed, "/task/follow", -400);
        pull(feed, -400);
        Host.waitUntil("the page again", () -> server.last("/task/follow").code == ApiServer.OK);
        assertEquals("1", server.last("/task/follow").query.get("page"));
    }

    @Test
    public void theSecondFeedPageListsTheOpenTasksAndEndsAFailedRefresh() {
        publish(server.user(server.login("owner")), "a", 0.5, 0);
        Host.consentGivenBefore();
        Activity feed = listed(Host.launch(new Intent(Host.app(), XPageTransferActivity.class)
                .putExtra("pageName", "FollowFeedFragement")), 1);
        assertEquals("a", rowText(feed, 0, R.id.tv_title));
        assertEquals("报名", rowText(feed, 0, R.id.iv_signUp));
        // As in feed(), this lets a second start-up load answer before the failing pull, so that
        // answer cannot end the pull's refresh early.
        settle();
        failedPull(feed, "/task/follow", 400);
    }

    @Test
    public void publishingAsksAGuestToLogIn() {
        // With no token, the app treats the user as a guest.
        TokenUtils.clearToken();
        tap(feed(0), R.id.iv_publish);
        // XPage passes the page to open in the SwitchBean extra; its page name identifies the
        // login fragment.
        CoreSwitchBean page = Host.nextStarted().getParcelableExtra("SwitchBean");
        assertEquals(LoginFragment.class.getName(), page.getPageName());
    }

    /** Feed → publish → the form filled: title, account, end date, agreement. */
    private Activity fillForm() {
        server.douyin.grant(user, "mine", "https://v.douyin.com/mine/");
        Activity feed = feed(0);
        tap(feed, R.id.iv_publish);
        Activity form = Host.launch(Host.nextStarted());
        // The wallet must be answered before the form is used, because paying checks it; the
        // purse-down test relies on this request failing instead.
        Host.waitUntil("the purse", () -> server.last("/user/purse") != null);
        settle();
        // Each picker is confirmed with its default choice: the title, then the single granted
        // account, then the end date. The agreement tick comes last.
        tap(form, R.id.tv_followTitle);
        confirmPicker();
        tap(form, R.id.tv_dyUser);
        confirmPicker();
        tap(form, R.id.tv_endTime);
        confirmPicker();
        tap(form, R.id.ll_argee);
        return form;
    }

    @Test
    public void withEnoughCoinsTheTaskIsPublishedAndShown() {
        // Publishing costs 100 coins here, so 150 leaves 50 afterwards.
        server.pay.purse(user).buyCoin = 150;
        Activity form = fillForm();
        tap(form, R.id.vip_pay);
        // CustomConfirmDialog exposes its current view statically, which is how the test reaches
        // its confirm button.
        tap(CustomConfirmDialog.getCustomView(), R.id.tv_confirm);
        Activity detail = Host.launch(Host.nextStarted());
        assertEquals(ApiServer.OK, server.last("/task/follow").code);
        assertEquals("抖音用户mine", text(detail, R.id.tv_dyNickname));
        assertEquals("1.0元", right(detail, R.id.tv_bonusAmount));
        assertEquals(50, server.pay.purse(user).buyCoin, 0);
        assertTrue(form.isFinishing());
    }

    @Test
    public void shortOfCoinsTheTaskWaitsForAPaidRecharge() {
        server.pay.purse(user).buyCoin = 30;
        Activity form = fillForm();
        tap(form, R.id.vip_pay);
        // 30 coins against a cost of 100 leave 70 to recharge, the amount the pay sheet then
        // offers.
        assertEquals("您当前可用粉币为30.0\n\n发布此任务需要100个\n\n需要充值70个粉币",
                text(CustomConfirmDialog.getCustomView(), R.id.tv_content));
        tap(CustomConfirmDialog.getCustomView(), R.id.tv_confirm);
        PayBottomSingleDialog.CustomView sheet = PayBottomSingleDialog.getDialogView();
        assertEquals("70", text(sheet, R.id.tv_payQuantity));
        tap(sheet, R.id.ll_argee);
        tap(sheet, R.id.ll_alipay);
        Host.waitUntil("the bill", () -> server.last("/pay/bill") != null);
        // The bill body for the 70-coin recharge is compared as exact JSON, field order included.
        assertEquals("{\"type\":2,\"payMethod\":2,\"quantity\":70,\"gid\":0}", server.last("/pay/bill").body);
        // Half a second later no task has been posted and the purse is unchanged, so an unpaid
        // bill publishes nothing.
        Host.idle(500);
        assertTrue(server.requests().stream().noneMatch(r -> r.method.equals("POST") && r.path.equals("/task/follow")));
        assertEquals(30, server.pay.purse(user).buyCoin, 0);

        // Paid this time: the coins arrive, and the task is published with them.
        PayTask.payNextWith(server.pay::markPaid);
        tap(sheet, R.id.ll_alipay);
        Host.launch(Host.nextStarted());
        assertEquals(ApiServer.OK, server.last("/task/follow").code);
        assertEquals(0, server.pay.purse(user).buyCoin, 0);
    }

    @Test
    public void payingBeforeTheWalletIsKnownGoesNoFurther() {
        server.down("/user/purse", true);
        // With /user/purse down, the wallet never loads, and the pay tap stops at a toast.
        tap(fillForm(), R.id.vip_pay);
        assertEquals("未获取到钱包信息", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void anEmptyOrPartialNumberCountsAsZero() {
        Activity form = fillForm();
        ((EditText) form.findViewById(R.id.et_bonusAmount)).setText(".");
        assertEquals("0粉币", text(form, R.id.tv_payTotal));
        tap(form, R.id.iv_plusPrice);
        assertEquals("0.1", text(form, R.id.et_bonusAmount));
        ((EditText) form.findViewById(R.id.et_fansTotal)).setText("");
        tap(form, R.id.iv_subTotal);
        assertEquals("涨关注人数不能低于10人", ShadowToast.getTextOfLatestToast());
        assertEquals("10", text(form, R.id.et_fansTotal));
    }

    @Test
    public void theBonusStaysAtItsMinimum() {
        Activity form = fillForm();
        ((EditText) form.findViewById(R.id.et_bonusAmount)).setText("0.2");
        tap(form, R.id.iv_subPrice);
        assertEquals("出价不能低于0.3元", ShadowToast.getTextOfLatestToast());
        assertEquals("0.3", text(form, R.id.et_bonusAmount));
        assertEquals("33粉币", text(form, R.id.tv_payTotal));
    }

    @Test
    public void aRequirementShowsItsTotalAndOutsideItsRangeIsRefused() {
        Activity form = fillForm();
        tap(form, R.id.tv_fansCustom);
        EditTextDialog.CustomView dialog = EditTextDialog.getCurrentView();
        // 50 yuan a thousand fans, 75 for 1500, plus the 10% service fee.
        ((EditText) dialog.findViewById(R.id.et_number)).setText("1500");
        assertEquals("您当前的需求需要总赏金82元", text(dialog, R.id.tv_allTotal));
        ((EditText) dialog.findViewById(R.id.et_number)).setText("5");
        // Saving an out-of-range number is refused: the dialog stays open and the form's label
        // keeps its default.
        tap(dialog, R.id.sb_save);
        assertEquals("请输入10-10000之间的数值", ShadowToast.getTextOfLatestToast());
        assertTrue(dialog.isShown());
        assertEquals("自定义", text(form, R.id.tv_fansCustom));
    }
}
