/*
 * Checks the main screen after a full launch through Host.enterMain. The tests cover the two pager
 * tabs and their navigation, the double-back exit, the Tools banner fed from the stored
 * configuration, the profile and usage counts loaded for a saved token, and the version check at
 * start. Each test gets a cleared server in setUp. Only the token test saves a token, so the
 * others run signed out.
 */
package com.zenretro.fans;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.view.KeyEvent;
import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;

import com.zenretro.fans.activity.MainActivity;
import com.zenretro.fans.activity.custom.NoScrollViewPager;
import com.zenretro.fans.core.http.entity.UserProfile;
import com.zenretro.fans.fragment.MyFragment;
import com.zenretro.fans.fragment.ToolsFragment;
import com.zenretro.fans.utils.TokenUtils;
import com.zenretro.fans.utils.UserUtils;
import com.zenretro.fans.widget.RadiusImageBanner;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.experimental.LazyApplication;
import org.robolectric.shadows.ShadowToast;

import apistub.ApiServer;

/** J3 and the two tabs (J5 banner and usage counts, the profile header). */
@RunWith(RobolectricTestRunner.class)
@LazyApplication(LazyApplication.LazyLoad.ON)
public class MainTest {

    private ApiServer server;

    @Before
    public void setUp() {
        server = Host.server();
    }

    @Test
    public void tabsFollowTheNavigationMenu() {
        MainActivity main = Host.enterMain();
        NoScrollViewPager pager = main.findViewById(R.id.view_pager);
        // Two pages, Tools at 0 and My at 1, with Tools shown first.
        assertEquals(2, pager.getAdapter().getCount());
        assertTrue(((com.xuexiang.xui.adapter.FragmentAdapter<?>) pager.getAdapter()).getItem(0) instanceof ToolsFragment);
        assertTrue(((com.xuexiang.xui.adapter.FragmentAdapter<?>) pager.getAdapter()).getItem(1) instanceof MyFragment);
        assertEquals(0, pager.getCurrentItem());

        // The idle lets the tab switch take effect before the current item is read.
        main.findViewById(R.id.nav_profile).performClick();
        Host.idle(200);
        assertEquals(1, pager.getCurrentItem());
        main.findViewById(R.id.nav_tool).performClick();
        Host.idle(200);
        assertEquals(0, pager.getCurrentItem());
    }

    @Test
    public void backTwiceWithinTwoSecondsExitsAndOtherKeysKeepTheirDefault() {
        MainActivity main = Host.enterMain();
        // A volume key is left unhandled, for the system to change the volume.
        assertFalse(main.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_VOLUME_DOWN)));
        KeyEvent back = new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK);

        // The first back only shows a toast; the second comes with no looper time passed, well
        // within the two-second window, and finishes the activity.
        main.onKeyDown(KeyEvent.KEYCODE_BACK, back);
        assertEquals("再按一次退出程序", ShadowToast.getTextOfLatestToast());
        assertFalse(main.isFinishing());
        main.onKeyDown(KeyEvent.KEYCODE_BACK, back);
        assertTrue(main.isFinishing());
    }

    @Test
    public void toolsBannerComesFromTheConfiguration() {
        MainActivity main = Host.enterMain();
        RadiusImageBanner banner = main.findViewById(R.id.sib_tool_banner);
        // The banner's first child is its ViewPager, and it holds two pages.
        assertEquals(2, ((ViewPager) banner.getChildAt(0)).getAdapter().getCount());
        // Signed out, the Tools tab never asks for usage counts.
        assertTrue("no usage counts without login", server.last("/event/useRecord") == null);
    }

    @Test
    public void withATokenProfileAndUsageCountsLoadAndShow() {
        // The application is created after server() set the base URL, so the token is saved into
        // the started app's storage.
        Host.app();
        TokenUtils.saveToken(server.login("wx-code"));
        MainActivity main = Host.enterMain();

        Host.waitUntil("the profile", () -> UserUtils.getUserProfile() != null);
        UserProfile profile = UserUtils.getUserProfile();
        assertEquals(server.user(TokenUtils.getToken()).nickname, profile.getNickname());
        // With a token, the usage counts are requested and answered OK.
        Host.waitUntil("the usage counts", () -> server.last("/event/useRecord") != null);
        assertEquals(ApiServer.OK, server.last("/event/useRecord").code);

        // The profile tab's header shows the nickname fetched at start.
        main.findViewById(R.id.nav_profile).performClick();
        Host.idle(200);
        assertEquals(profile.getNickname(), ((TextView) main.findViewById(R.id.user_name)).getText().toString());
    }

    @Test
    public void startAsksForTheLatestVersion() {
        Host.enterMain();
        // The version request is made at start even when signed out.
        Host.waitUntil("the version check", () -> server.last("/sys/version") != null);
        assertEquals(ApiServer.OK, server.last("/sys/version").code);
    }
}
