/*
 * Runs the app's paid flows end to end against the in-process ApiServer: buying VIP, recharging
 * coins, withdrawing cash, saving the payout account, and paging statements. setUp signs in one
 * server user. Most tests enter the main screen on the My tab and open pages by tapping rows,
 * launching each started intent as an XPageActivity. Alipay results are scripted with
 * PayTask.payNextWith, and WeChat ones by launching WXPayEntryActivity with response extras.
 * Outcomes are checked on screen and in server state: the user record, its purse and the recorded
 * requests.
 */
package com.zenretro.fans;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.text.Spanned;
import android.text.style.ClickableSpan;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager2.widget.ViewPager2;

import com.alipay.sdk.app.PayTask;
import com.google.android.material.tabs.TabLayout;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.tencent.mm.opensdk.constants.ConstantsAPI;
import com.tencent.mm.opensdk.modelpay.PayReq;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;
import com.xuexiang.xpage.base.XPageActivity;
import com.zenretro.fans.activity.MainActivity;
import com.zenretro.fans.core.webview.XPageWebViewFragment;
import com.zenretro.fans.dialog.PhoneDialog;
import com.zenretro.fans.fragment.my.MyCollectFragment;
import com.zenretro.fans.fragment.my.MyFlowFragment;
import com.zenretro.fans.fragment.my.MyVipCenterFragment;
import com.zenretro.fans.fragment.my.MyWithDrawFragment;
import com.zenretro.fans.fragment.other.FlowFeedFragement;
import com.zenretro.fans.utils.MMKVUtils;
import com.zenretro.fans.utils.TokenUtils;
import com.zenretro.fans.utils.UserUtils;
import com.zenretro.fans.utils.pay.AliPay;
import com.zenretro.fans.wxapi.WXPayEntryActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.experimental.LazyApplication;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.List;

import apistub.ApiServer;
import apistub.PayRoutes;

/** J21 VIP, J22 wallet and recharge, J23 withdraw, J24 payout account, J25 statements, J26 the WeChat Pay result; Alipay's result rules. */
@RunWith(RobolectricTestRunner.class)
@LazyApplication(LazyApplication.LazyLoad.ON)
public class PayTest {

    private ApiServer server;
    private String token;
    /**
     * The server-side record of the signed-in user. Tests set its phone and payout account before
     * entering, and read isVip after paying.
     */
    private ApiServer.User user;

    @Before
    public void setUp() {
        server = Host.server();
        token = server.login("wx-pay");
        user = server.user(token);
        // lastSentReq is static and outlives a test, so it is cleared here; tests wait for it to
        // become a PayReq to know a WeChat order went out.
        WXAPIFactory.lastSentReq = null;
    }

    /** Signed in before: the main screen with the profile loaded, on the My tab. */
    private MainActivity enterMyTab() {
        Host.app();
        // Token and consent are stored before launch so the app starts as a returning, signed-in
        // user.
        TokenUtils.saveToken(token);
        Host.consentGivenBefore();
        MMKVUtils.putValue("is_action", true);
        Host.launchApp();
        // launchApp starts the first screen, which starts the main screen; that started intent is
        // what gets launched here.
        MainActivity main = Host.launch(Host.nextStarted());
        // Waits for the profile to be cached, since the My tab and the pay pages read it.
        Host.waitUntil("the profile", () -> UserUtils.getUserProfile() != null);
        main.findViewById(R.id.nav_profile).performClick();
        Host.idle(200);
        return main;
    }

    /** Taps a row and returns the page activity it opens. */
    private static XPageActivity open(Activity from, int id) {
        return Host.launch(tapFor(from, id));
    }

    /** The page of that class the activity shows. */
    private static <T> T page(XPageActivity activity, Class<T> type) {
        // Returns the first fragment of the requested type; otherwise the error lists the
        // fragments found.
        List<Fragment> pages = activity.getSupportFragmentManager().getFragments();
        for (Fragment page : pages) {
            if (type.isInstance(page)) {
                return type.cast(page);
            }
        }
        throw new AssertionError("no " + type.getSimpleName() + " in " + pages);
    }

    private static String text(Activity activity, int id) {
        // Searches the whole window so views inside the page fragment are found.
        return text(activity.getWindow().getDecorView(), id);
    }

    /**
     * Also used on list rows and dialog views, which are not activities.
     */
    private static String text(View root, int id) {
        return ((TextView) root.findViewById(id)).getText().toString();
    }

    private static void tap(Activity activity, int id) {
        activity.findViewById(id).performClick();
        Host.idle(100);
    }

    @Test
    public void vipBoughtWithAPaidAlipayResultShowsOnTheProfile() {
        XPageActivity vip = open(enterMyTab(), R.id.ll_vipCenter);
        page(vip, MyVipCenterFragment.class);
        RecyclerView goods = vip.findViewById(R.id.vip_goods);
        // The goods load from the server asynchronously: three tiers, of which the third, at
        // position 2, is the permanent one.
        Host.waitUntil("the goods", () -> goods.getAdapter().getItemCount() == 3);
        Host.idle(100);
        assertEquals("12860", text(vip, R.id.vip_quantity));
        assertEquals("开通超级会员，享受3大特权", text(vip, R.id.vip_title));
        assertEquals("¥18 成为月度会员", text(vip, R.id.vip_payBtn));
        assertEquals(3, ((RecyclerView) vip.findViewById(R.id.vip_Equity)).getAdapter().getItemCount());
        // findViewByPosition needs the row to be laid out, which the idle above allows.
        View permanent = goods.getLayoutManager().findViewByPosition(2);
        assertEquals("原价998元", text(permanent, R.id.vip_goodsOriginalPrice));
        assertEquals("一次开通永久有效", text(permanent, R.id.vip_goodsDiscount));

        permanent.findViewById(R.id.ll_vipBox).performClick();
        Host.idle(100);
        assertEquals("¥198 成为永久会员", text(vip, R.id.vip_payBtn));
        // The next Alipay pay call receives the order number. server.pay::markPaid marks that
        // order paid on the server, and its boolean is the result the call reports.
        PayTask.payNextWith(server.pay::markPaid);
        tap(vip, R.id.ll_payBtn);

        Host.waitUntil("the paid result", () -> "支付成功".equals(ShadowToast.getTextOfLatestToast()));
        // A paid result makes the app fetch the profile again; vipType 2 is the permanent tier.
        Host.waitUntil("the fresh profile", () -> UserUtils.getUserProfile().getVipType() == 2);
        assertEquals(1, user.isVip);
        assertEquals("会员到期时间： 永久会员", text(vip, R.id.vip_mark));

        // A second tap by a permanent member must only toast. The bill count stays the same, so no
        // order reaches the server.
        int bills = count("/pay/bill");
        tap(vip, R.id.ll_payBtn);
        assertEquals("您已经是永久VIP会员了", ShadowToast.getTextOfLatestToast());
        assertEquals(bills, count("/pay/bill"));
    }

    @Test
    public void withoutAStoredProfileOrConfigurationTheVipCentreOrdersAndTheCashRowAsksForAnAccount() {
        // Every profile request now fails, so no profile is stored. Together with removing the
        // configuration below, the VIP centre and the wallet must work without either.
        server.down("/user/profile", true);
        Host.app();
        TokenUtils.saveToken(token);
        MainActivity main = Host.enterMain();
        // Waits until the failing request has been made, so what follows runs with no profile.
        Host.waitUntil("the failed profile", () -> server.last("/user/profile") != null);
        MMKVUtils.remove2("globl_config_info");
        main.findViewById(R.id.nav_profile).performClick();
        Host.idle(200);

        XPageActivity vip = open(main, R.id.ll_vipCenter);
        RecyclerView goods = vip.findViewById(R.id.vip_goods);
        Host.waitUntil("the goods", () -> goods.getAdapter().getItemCount() == 3);
        tap(vip, R.id.ll_payBtn);
        // The order still reaches the server, but nothing marks it paid, so the user stays
        // non-VIP.
        Host.waitUntil("the order", () -> server.last("/pay/bill") != null);
        Host.idle(300);
        assertEquals(0, user.isVip);

        // With no profile there is no payout account, so the wallet's cash row opens the account
        // page.
        page(open(open(main, R.id.ll_my_wallet), R.id.tv_cash), MyCollectFragment.class);
    }

    @Test
    public void aWeChatOrderGivesNothingWithoutItsResult() {
        XPageActivity vip = open(enterMyTab(), R.id.ll_vipCenter);
        RecyclerView goods = vip.findViewById(R.id.vip_goods);
        Host.waitUntil("the goods", () -> goods.getAdapter().getItemCount() == 3);
        // Choosing WeChat before paying sends the order as a PayReq instead of an Alipay call.
        tap(vip, R.id.vip_payWeXin);
        tap(vip, R.id.ll_payBtn);
        Host.waitUntil("the WeChat request", () -> WXAPIFactory.lastSentReq instanceof PayReq);
        PayReq req = (PayReq) WXAPIFactory.lastSentReq;
        assertEquals("wx_stub_app_id", req.appId);
        assertEquals("Sign=WXPay", req.packageValue);
        // Sending the request alone must change nothing: neither the server user nor the cached
        // profile turns VIP.
        Host.idle(300);
        assertEquals(0, user.isVip);
        assertEquals(0, (int) UserUtils.getUserProfile().getIsVip());
    }

    @Test
    public void payAndQueryResultTellsOnlyOfOrdersTheServerHasPaid() {
        XPageActivity wallet = open(enterMyTab(), R.id.ll_my_wallet);
        // Holds the order number the Alipay call receives; it is an array so the lambda can write
        // to it.
        String[] order = new String[1];
        PayTask.payNextWith(no -> {
            order[0] = no;
            // false: the call reports no payment and the server has none either, so no coins
            // arrive.
            return false;
        });
        tap(wallet, R.id.ll_argee);
        tap(wallet, R.id.vip_pay);
        Host.waitUntil("the Alipay order", () -> order[0] != null);
        Host.idle(300);
        assertEquals(0, server.pay.purse(user).coin, 0);

        List<String> told = new ArrayList<>();
        AliPay.setPayResultListener(result -> told.add(result.get("out_trade_no")));
        // Builds order info whose biz_content holds the captured out_trade_no as URL-encoded JSON.
        String orderInfo = "biz_content=" + Uri.encode("{\"out_trade_no\":\"" + order[0] + "\"}");
        // The client now reports paid but the server has not marked the order. The app's server
        // check fails with 400 and the listener is not told.
        PayTask.payNextWith(no -> true);
        AliPay.payAndQueryResult(wallet, wallet, orderInfo);
        Host.waitUntil("the check", () -> server.last("/pay/aliverify") != null);
        Host.idle(200);
        assertEquals(ApiServer.BAD_REQUEST, server.last("/pay/aliverify").code);
        assertTrue(told.isEmpty());

        // With the order marked paid, the check passes, the listener gets the order number, and
        // the purse gains the order's 10 coins.
        PayTask.payNextWith(server.pay::markPaid);
        AliPay.payAndQueryResult(wallet, wallet, orderInfo);
        Host.waitUntil("the paid result", () -> !told.isEmpty());
        assertEquals(order[0], told.get(0));
        assertEquals(10, server.pay.purse(user).coin, 0);
    }

    @Test
    public void coinsRechargedWithWeChatArriveWithItsResult() {
        // A payout account is set so the cash row later opens the withdraw page rather than the
        // account page.
        user.alipayAccount = "pay@example.com";
        // Built with a controller instead of Host.launch so the wallet can be paused and resumed
        // around the WeChat result.
        ActivityController<XPageActivity> controller = Robolectric.buildActivity(XPageActivity.class,
                tapFor(enterMyTab(), R.id.ll_my_wallet)).setup();
        XPageActivity wallet = controller.get();
        Host.waitUntil("the purse", () -> "0.0".equals(text(wallet, R.id.tv_coinTotal)));

        RecyclerView tiles = wallet.findViewById(R.id.vip_goods);
        assertEquals(6, tiles.getAdapter().getItemCount());
        // The fourth tile is the 100-coin amount, as the bill below confirms.
        tiles.getLayoutManager().findViewByPosition(3).findViewById(R.id.ll_coin_item).performClick();
        Host.idle(100);
        tap(wallet, R.id.ll_argee);
        tap(wallet, R.id.tv_weixin);
        tap(wallet, R.id.vip_pay);
        Host.waitUntil("the WeChat request", () -> WXAPIFactory.lastSentReq instanceof PayReq);
        JsonObject bill = JsonParser.parseString(server.last("/pay/bill").body).getAsJsonObject();
        assertEquals(100, bill.get("quantity").getAsInt());
        // payMethod 1 is what this WeChat order sends.
        assertEquals(1, bill.get("payMethod").getAsInt());
        // Paused as if WeChat had come to the front.
        controller.pause();

        // Marks the order paid through the prepay id the WeChat request carried; true means the
        // server knew that order.
        assertTrue(server.pay.markPaid(((PayReq) WXAPIFactory.lastSentReq).prepayId));
        // errcode 0 reports a successful WeChat payment; the result page must toast and close.
        WXPayEntryActivity result = Host.launch(new Intent(Host.app(), WXPayEntryActivity.class)
                .putExtra(WXAPIFactory.EXTRA_RESP_TYPE, ConstantsAPI.COMMAND_PAY_BY_WX)
                .putExtra(WXAPIFactory.EXTRA_RESP_ERRCODE, 0));
        Host.waitUntil("the result page to close", result::isFinishing);
        assertEquals("支付成功", ShadowToast.getTextOfLatestToast());
        assertTrue(shadowOf(Host.app()).getBroadcastIntents().stream()
                .anyMatch(i -> "com.tencent.mm.plugin.openapi.Intent.ACTION_REFRESH_WXAPP".equals(i.getAction())));

        // Resuming the wallet brings the new purse onto the screen, now 100.0.
        controller.resume();
        Host.waitUntil("the new coins", () -> text(wallet, R.id.tv_coinTotal).equals("100.0"));
        assertEquals("+100", server.pay.purse(user).coinFlows.get(0).amount);

        // With the account set, the cash row opens withdraw and the account row opens the account
        // page.
        page(open(wallet, R.id.tv_cash), MyWithDrawFragment.class);
        page(open(wallet, R.id.tv_account), MyCollectFragment.class);
    }

    @Test
    public void aFailedWeChatPaymentSaysSoAndClosesEvenWithoutTheStoredConfiguration() {
        enterMyTab();
        MMKVUtils.remove2("globl_config_info");
        // The splash and the main screen each ask for the profile; a failed payment asks for none.
        Host.waitUntil("both profile requests", () -> count("/user/profile") == 2);
        // Taken after both requests, so any further profile request would show up in the count.
        int profiles = count("/user/profile");
        WXPayEntryActivity result = Host.launch(new Intent(Host.app(), WXPayEntryActivity.class)
                .putExtra(WXAPIFactory.EXTRA_RESP_TYPE, ConstantsAPI.COMMAND_PAY_BY_WX)
                .putExtra(WXAPIFactory.EXTRA_RESP_ERRCODE, -2));
        assertTrue(result.isFinishing());
        assertEquals("支付失败-2", ShadowToast.getTextOfLatestToast());
        Host.idle(200);
        // No profile refresh follows a failed payment.
        assertEquals(profiles, count("/user/profile"));
    }

    @Test
    public void rechargeNeedsAnAmountAndTheAgreement() {
        XPageActivity wallet = open(enterMyTab(), R.id.ll_my_wallet);
        // Without the agreement ticked, paying only toasts.
        tap(wallet, R.id.vip_pay);
        assertEquals("请先阅读并同意充值协议", ShadowToast.getTextOfLatestToast());
        tap(wallet, R.id.ll_argee);
        ((TextView) wallet.findViewById(R.id.pay_coin_quantiy)).setText("0");
        tap(wallet, R.id.vip_pay);
        assertEquals("请选择充值金额", ShadowToast.getTextOfLatestToast());
        // A typed amount, deleted again: nothing is left to pay.
        ((TextView) wallet.findViewById(R.id.pay_coin_quantiy)).setText("50");
        ((TextView) wallet.findViewById(R.id.pay_coin_quantiy)).setText("");
        // Cleared so the assertion below sees a toast from this tap rather than the identical one
        // left by the previous tap.
        ShadowToast.reset();
        tap(wallet, R.id.vip_pay);
        assertEquals("请选择充值金额", ShadowToast.getTextOfLatestToast());
        Host.idle(200);
        // None of the refused taps posted a bill.
        assertNull(server.last("/pay/bill"));

        TextView agreement = wallet.findViewById(R.id.content);
        ((Spanned) agreement.getText()).getSpans(0, agreement.length(), ClickableSpan.class)[0].onClick(agreement);
        Fragment web = page(Host.launch(Host.nextStarted()), XPageWebViewFragment.class);
        assertEquals(server.baseUrl() + "/html/user.htm", web.requireArguments().getString(XPageWebViewFragment.KEY_URL));
    }

    @Test
    public void withoutAPayoutAccountTheCashRowOpensTheAccountPage() {
        XPageActivity wallet = open(enterMyTab(), R.id.ll_my_wallet);
        // setUp's user has no payout account, so the cash row sends the user to the account page.
        page(open(wallet, R.id.tv_cash), MyCollectFragment.class);
    }

    /** The wallet's cash row with a payout account and a phone on the profile: the withdraw page, its purse loaded. */
    private XPageActivity openWithdraw(double cash) {
        user.phone = "13800138000";
        user.alipayAccount = "pay@example.com";
        user.alipayName = "张三";
        // The user's cash is given through the stand-in's state, as earnings the app doesn't make.
        server.pay.purse(user).cash = cash;
        XPageActivity withdraw = open(open(enterMyTab(), R.id.ll_my_wallet), R.id.tv_cash);
        page(withdraw, MyWithDrawFragment.class);
        // The hint shows the balance as a double, so a cash of 50 reads 50.0 in it.
        Host.waitUntil("the purse", () -> amount(withdraw).getHint().toString().equals("可转出" + cash + "元"));
        return withdraw;
    }

    private static EditText amount(Activity withdraw) {
        return withdraw.findViewById(R.id.et_amount);
    }

    @Test
    public void aVerifiedWithdrawalBecomesAPendingCashStatement() {
        XPageActivity withdraw = openWithdraw(50);
        // setTotal fills in the whole balance, and clear empties the field again.
        tap(withdraw, R.id.tv_setTotal);
        assertEquals("50.0", text(withdraw, R.id.et_amount));
        tap(withdraw, R.id.iv_clear);
        assertEquals("", text(withdraw, R.id.et_amount));

        amount(withdraw).setText("20");
        // A valid amount opens the phone dialog; the texted code must be entered before the server
        // takes the withdrawal.
        tap(withdraw, R.id.sb_cash);
        ProfileTest.sendAndEnterCode(server, PhoneDialog.getCurrentView(), user.phone, true);
        Host.waitUntil("the withdrawal", () -> "提现成功".equals(ShadowToast.getTextOfLatestToast()));
        Host.waitUntil("the reloaded purse", () -> amount(withdraw).getHint().toString().equals("可转出30.0元"));
        PayRoutes.Purse purse = server.pay.purse(user);
        assertEquals(30, purse.cash, 0);
        assertEquals("-20", purse.cashFlows.get(0).amount);
        // The new cash flow is a withdrawal of -20 in state 0, and the balance has already dropped
        // from 50 to 30.
        assertEquals(PayRoutes.CASH_WITHDRAW, purse.cashFlows.get(0).type);
        assertEquals(0, purse.cashFlows.get(0).state);
    }

    @Test
    public void aWithdrawalAboveTheBalanceIsRefused() {
        XPageActivity withdraw = openWithdraw(50);
        PhoneDialog.CustomView before = PhoneDialog.getCurrentView();
        // 50.01 is above the 50 shown, so the page refuses before any verification, and the dialog
        // view is unchanged.
        amount(withdraw).setText("50.01");
        tap(withdraw, R.id.sb_cash);
        assertEquals("请输入正确的提现金额", ShadowToast.getTextOfLatestToast());
        assertSame(before, PhoneDialog.getCurrentView());

        // Spent after the page loaded: the server refuses what the page still allows.
        server.pay.purse(user).cash = 10;
        // 30 fits the page's 50 but not the server's 10. The server refuses after the code, and
        // the balance and statements stay as they were.
        amount(withdraw).setText("30");
        tap(withdraw, R.id.sb_cash);
        ProfileTest.sendAndEnterCode(server, PhoneDialog.getCurrentView(), user.phone, true);
        Host.waitUntil("the refusal", () -> "提现金额不正确".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals(10, server.pay.purse(user).cash, 0);
        assertTrue(server.pay.purse(user).cashFlows.isEmpty());
    }

    @Test
    public void thePayoutAccountIsSavedWithABoundThenAVerifiedPhone() {
        user.alipayName = "张三";
        user.alipayAccount = "old@example.com";
        // The account page opens filled in from the user's stored name and account.
        XPageActivity collect = open(open(enterMyTab(), R.id.ll_my_wallet), R.id.tv_account);
        page(collect, MyCollectFragment.class);
        assertEquals("张三", text(collect, R.id.et_name));
        assertEquals("old@example.com", text(collect, R.id.et_account));
        ((TextView) collect.findViewById(R.id.et_account)).setText("");
        tap(collect, R.id.sb_save);
        assertEquals("请输入支付宝账号", ShadowToast.getTextOfLatestToast());

        // No phone yet: the phone is bound with its texted code; the account is saved, '+' and all.
        ((TextView) collect.findViewById(R.id.et_account)).setText("pay+new@example.com");
        // With profile requests failing, the save that follows the binding fails too.
        server.down("/user/profile", true);
        tap(collect, R.id.sb_save);
        ProfileTest.sendAndEnterCode(server, PhoneDialog.getCurrentView(), "13800138000", true);
        Host.waitUntil("the failed save", () -> "服务器繁忙".equals(ShadowToast.getTextOfLatestToast()));
        // The bound phone's failed save is sent again by the next tap.
        server.down("/user/profile", false);
        tap(collect, R.id.sb_save);
        Host.waitUntil("the saved account", () -> "设置成功".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals("pay+new@example.com", user.alipayAccount);
        assertEquals("13800138000", UserUtils.getUserProfile().getPhone());
        assertEquals("pay+new@example.com", UserUtils.getUserProfile().getAlipayAccount());

        // Now the phone is verified before each save.
        ((TextView) collect.findViewById(R.id.et_name)).setText("李四");
        // Once a phone is bound, each save first opens a verification dialog for it.
        tap(collect, R.id.sb_save);
        PhoneDialog.CustomView verify = PhoneDialog.getCurrentView();
        assertEquals("验证手机", text(verify, R.id.tv_title));
        ProfileTest.sendAndEnterCode(server, verify, "13800138000", true);
        // The new name reaches both the cached profile and the server user.
        Host.waitUntil("the second save", () -> UserUtils.getUserProfile().getAlipayName().equals("李四"));
        assertEquals("李四", user.alipayName);
    }

    @Test
    public void statementsPageByTenInBothTabs() {
        PayRoutes.Purse purse = server.pay.purse(user);
        // Twelve coin recharges, amounts 1 to 12: one page of ten and a second page of two.
        for (int i = 1; i <= 12; i++) {
            purse.add(purse.coinFlows, PayRoutes.COIN_RECHARGE, "充值", i, 1);
        }
        // Two withdrawals, the later in state 0; the list shows the later one first.
        purse.add(purse.cashFlows, PayRoutes.CASH_WITHDRAW, "提现", -5, 1);
        purse.add(purse.cashFlows, PayRoutes.CASH_WITHDRAW, "提现", -8, 0);
        XPageActivity flow = open(open(enterMyTab(), R.id.ll_my_wallet), R.id.tv_flow);
        MyFlowFragment page = page(flow, MyFlowFragment.class);
        TabLayout tabs = flow.findViewById(R.id.tab_layout);
        assertEquals("粉币明细", tabs.getTabAt(0).getText().toString());
        assertEquals("现金明细", tabs.getTabAt(1).getText().toString());

        // Statement tabs are told apart by tag: 1 is coins, 2 is cash.
        View coinTab = feed(page, 1).getView();
        RecyclerView coins = coinTab.findViewById(R.id.rl_follow);
        Host.waitUntil("the first coin page", () -> coins.getAdapter() != null && coins.getAdapter().getItemCount() == 10);
        // Scrolled to the last row so that an upward pull loads more instead of refreshing.
        coins.scrollToPosition(9);
        Host.idle(100);
        // A load-more that fails is asked for again with the same page.
        server.down("/flow/coin", true);
        // A negative distance drags upward, asking for the next page.
        Host.pull(coinTab.findViewById(R.id.refreshLayout), -400);
        Host.waitUntil("the failed page", () -> server.last("/flow/coin").code == ApiServer.SERVER_ERROR);
        // Waits for the load-more spinner to stop before pulling again.
        Host.waitUntil("the failed page's end", () -> !Host.spinning(coinTab.findViewById(R.id.refreshLayout), "loading"));
        server.down("/flow/coin", false);
        Host.idle(400);
        Host.pull(coinTab.findViewById(R.id.refreshLayout), -400);
        Host.waitUntil("the second coin page", () -> coins.getAdapter().getItemCount() == 12);
        // Pages count from 0, so the retry asks for page 1 again rather than moving on to page 2.
        assertEquals("1", server.last("/flow/coin").query.get("page"));

        purse.add(purse.coinFlows, PayRoutes.COIN_RECHARGE, "充值", 13, 1);
        coins.scrollToPosition(0);
        Host.idle(100);
        // A downward pull at the top refreshes from page 0. The list is one page of ten again, led
        // by the newest row, +13.
        Host.pull(coinTab.findViewById(R.id.refreshLayout), 400);
        Host.waitUntil("the refreshed first page", () -> coins.getAdapter().getItemCount() == 10);
        assertEquals("0", server.last("/flow/coin").query.get("page"));
        assertEquals("+13", text(coins.getLayoutManager().findViewByPosition(0), R.id.tv_amount));

        ((ViewPager2) flow.findViewById(R.id.view_pager)).setCurrentItem(1, false);
        Host.idle(100);
        RecyclerView cash = feed(page, 2).getView().findViewById(R.id.rl_follow);
        Host.waitUntil("the cash page", () -> cash.getAdapter() != null && cash.getAdapter().getItemCount() == 2);
        Host.idle(100);
        // Newest first: the later withdrawal, in state 0, shows the in-progress label, and the
        // earlier one, in state 1, the success label.
        assertEquals("提现中", text(cash.getLayoutManager().findViewByPosition(0), R.id.tv_state));
        assertEquals("提现成功", text(cash.getLayoutManager().findViewByPosition(1), R.id.tv_state));
    }

    private static FlowFeedFragement feed(MyFlowFragment page, int tag) {
        for (Fragment child : page.getChildFragmentManager().getFragments()) {
            // Both tabs use the same fragment class, so the tag argument decides which one is
            // meant.
            if (child instanceof FlowFeedFragement && child.requireArguments().getInt("tag") == tag) {
                return (FlowFeedFragement) child;
            }
        }
        throw new AssertionError("no statements tab " + tag);
    }

    /** Taps a row and returns the intent of the page activity it starts. */
    private static Intent tapFor(Activity from, int id) {
        // Returns the started intent without launching it, so callers can launch it themselves or
        // through a controller.
        from.findViewById(id).performClick();
        return Host.nextStarted();
    }

    private int count(String path) {
        // Counts every recorded request with exactly that path, used to check that a step sent
        // nothing new.
        return (int) server.requests().stream().filter(r -> r.path.equals(path)).count();
    }
}
