/*
 * Drives the My tab of the main screen under Robolectric and checks its header and where each row
 * leads. Each test enters the tab signed in or not through openMyTab and taps rows. It then reads
 * the CoreSwitchBean from the started intent's "SwitchBean" extra to learn which page would open
 * and with which values, without launching that page. The header test edits the profile JSON
 * cached under "user_profile" and switches tabs away and back so the header shows it, then checks
 * the labels and the banner's resource id.
 */
package com.zenretro.fans;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.os.Bundle;
import android.widget.ImageView;
import android.widget.TextView;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.xuexiang.xpage.core.CoreSwitchBean;
import com.zenretro.fans.activity.MainActivity;
import com.zenretro.fans.core.webview.XPageWebViewFragment;
import com.zenretro.fans.fragment.follow.FollowRecordFragement;
import com.zenretro.fans.fragment.my.MyFeedBackFragment;
import com.zenretro.fans.fragment.my.MyProfileFragment;
import com.zenretro.fans.fragment.my.MyVipCenterFragment;
import com.zenretro.fans.fragment.my.MyWalletFragment;
import com.zenretro.fans.fragment.other.AboutFragment;
import com.zenretro.fans.fragment.other.LoginFragment;
import com.zenretro.fans.fragment.other.SettingsFragment;
import com.zenretro.fans.utils.MMKVUtils;
import com.zenretro.fans.utils.TokenUtils;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.experimental.LazyApplication;

import apistub.ApiServer;

/** J16: the My page's header from the cached profile, and where each row leads. */
@RunWith(RobolectricTestRunner.class)
@LazyApplication(LazyApplication.LazyLoad.ON)
public class MyPageTest {

    /**
     * Rows that need a signed-in user: without a token each must open LoginFragment. The about,
     * publish and have rows are not listed here and are checked only with a token.
     */
    private static final int[] GUARDED = {R.id.layout_userinfo, R.id.user_profile, R.id.ll_profile, R.id.ll_vip_banner,
            R.id.ll_vipCenter, R.id.ll_my_wallet, R.id.ll_setting, R.id.ll_help, R.id.ll_service};

    private ApiServer server;
    private MainActivity main;

    @Before
    public void setUp() {
        server = Host.server();
    }

    /**
     * The order matters. The app is created first, and the token is saved before the main screen
     * starts so the tab sees a signed-in user. Only then is the My tab clicked and given time to
     * load.
     */
    private void openMyTab(boolean loggedIn) {
        Host.app();
        if (loggedIn) {
            TokenUtils.saveToken(server.login("wx-my"));
        }
        main = Host.enterMain();
        main.findViewById(R.id.nav_profile).performClick();
        Host.idle(200);
    }

    /** The page the row opens in a new page activity. */
    private CoreSwitchBean tap(int row) {
        main.findViewById(row).performClick();
        Host.idle(50);
        // Only the started intent is read; the page activity itself is never launched.
        return Host.nextStarted().getParcelableExtra("SwitchBean");
    }

    private Bundle opens(Class<?> page, int row) {
        CoreSwitchBean bean = tap(row);
        // The bean names the page by the fragment class's fully qualified name.
        assertEquals(page.getName(), bean.getPageName());
        // The Bundle from the bean holds the values the row hands to its page, which the callers
        // below read.
        return bean.O000O0O00OO0OO0OO0O();
    }

    @Test
    public void withATokenEveryRowOpensItsPage() {
        openMyTab(true);
        // The name, the avatar and the profile row all lead to the same profile page.
        for (int row : new int[]{R.id.layout_userinfo, R.id.user_profile, R.id.ll_profile}) {
            opens(MyProfileFragment.class, row);
        }
        opens(MyVipCenterFragment.class, R.id.ll_vip_banner);
        opens(MyVipCenterFragment.class, R.id.ll_vipCenter);
        opens(MyWalletFragment.class, R.id.ll_my_wallet);
        opens(SettingsFragment.class, R.id.ll_setting);
        opens(AboutFragment.class, R.id.ll_about);
        // The two record rows open the same page and differ only in type, 1 and 2.
        assertEquals(1, opens(FollowRecordFragement.class, R.id.ll_publish).getInt("type"));
        assertEquals(2, opens(FollowRecordFragement.class, R.id.ll_have).getInt("type"));
        assertEquals(server.baseUrl() + "/html/course.htm",
                opens(XPageWebViewFragment.class, R.id.ll_help).getString(XPageWebViewFragment.KEY_URL));
        // The service row opens the feedback page with lastPage set to help.
        assertEquals("help", opens(MyFeedBackFragment.class, R.id.ll_service).getString("lastPage"));
    }

    @Test
    public void withoutATokenGuardedRowsOpenTheLoginPage() {
        openMyTab(false);
        for (int row : GUARDED) {
            opens(LoginFragment.class, row);
        }
    }

    @Test
    public void headerShowsTheCachedProfileAndItsVipType() {
        openMyTab(true);
        // Reads back the profile the sign-in cached, so the expected nickname is whatever the
        // server returned.
        JsonObject profile = JsonParser.parseString(MMKVUtils.getString("user_profile", "")).getAsJsonObject();
        assertEquals(profile.get("nickname").getAsString(), text(R.id.user_name));
        assertEquals("普通用户", text(R.id.user_id));

        // vipType 1 with an expiry date: the mark text carries that date and the banner changes to
        // the first image.
        profile.addProperty("vipType", 1);
        profile.addProperty("vipExpirationTime", "2030-01-01");
        showHeader(profile);
        assertEquals("超级会员用户", text(R.id.user_id));
        assertEquals("您的权益将于2030-01-01过期", text(R.id.tv_vipMark));
        assertEquals(R.mipmap.ic_revip_banner, banner());

        // vipType 2 keeps the expiry property yet shows the permanent text, so the type, not the
        // date, picks the text and banner.
        profile.addProperty("vipType", 2);
        showHeader(profile);
        assertEquals("您正在享受永久VIP权益", text(R.id.tv_vipMark));
        assertEquals(R.mipmap.ic_isvip_banner, banner());
    }

    /** Caches the profile and comes back to the My tab. */
    private void showHeader(JsonObject profile) {
        // The header is only checked after leaving for the tool tab and coming back, which makes
        // the tab show the cached profile again.
        MMKVUtils.put("user_profile", profile.toString());
        main.findViewById(R.id.nav_tool).performClick();
        Host.idle(100);
        main.findViewById(R.id.nav_profile).performClick();
        Host.idle(100);
    }

    private String text(int id) {
        return ((TextView) main.findViewById(id)).getText().toString();
    }

    private int banner() {
        // Robolectric's drawable shadow reports the resource id the drawable was created from,
        // which can be compared with R.mipmap ids.
        return shadowOf(((ImageView) main.findViewById(R.id.iv_vipBanner)).getDrawable()).getCreatedFromResId();
    }
}
