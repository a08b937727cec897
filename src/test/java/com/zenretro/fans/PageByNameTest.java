/*
 * Launches XPageTransferActivity with Intents carrying a "pageName" extra. A known name must leave
 * the activity open with exactly one fragment of the matching page, whose arguments are the
 * Intent's other extras. An unknown or missing name must make the activity finish.
 */
package com.zenretro.fans;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Intent;

import androidx.fragment.app.Fragment;

import com.zenretro.fans.core.XPageTransferActivity;
import com.zenretro.fans.core.webview.XPageWebViewFragment;
import com.zenretro.fans.fragment.HomeFragment;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.experimental.LazyApplication;
import org.robolectric.shadows.ShadowToast;

import apistub.ApiServer;

/** J37: XPageTransferActivity opens the @Page named by its "pageName" extra. */
@RunWith(RobolectricTestRunner.class)
@LazyApplication(LazyApplication.LazyLoad.ON)
public class PageByNameTest {

    private ApiServer server;

    @Before
    public void setUp() {
        server = Host.server();
        // Consent is recorded as already given before any activity starts.
        Host.consentGivenBefore();
    }

    private XPageTransferActivity open(Intent intent) {
        // Addresses the Intent to XPageTransferActivity here, so tests only fill in extras.
        return Host.launch(intent.setClass(Host.app(), XPageTransferActivity.class));
    }

    private static Fragment page(XPageTransferActivity activity) {
        // A page counts as shown only if the activity stayed open and holds exactly one fragment.
        assertFalse(activity.isFinishing());
        assertEquals(1, activity.getSupportFragmentManager().getFragments().size());
        return activity.getSupportFragmentManager().getFragments().get(0);
    }

    @Test
    public void aPageNameOpensThatPageWithTheOtherExtrasAsArguments() {
        String url = server.baseUrl() + "/html/help.htm";
        Fragment web = page(open(new Intent().putExtra("pageName", "网页").putExtra(XPageWebViewFragment.KEY_URL, url)));
        assertTrue(web instanceof XPageWebViewFragment);
        assertEquals(url, web.requireArguments().getString(XPageWebViewFragment.KEY_URL));

        // A name also works with no other extras at all.
        assertTrue(page(open(new Intent().putExtra("pageName", "任务"))) instanceof HomeFragment);
    }

    @Test
    public void anUnknownOrMissingNameToastsAndCloses() {
        XPageTransferActivity unknown = open(new Intent().putExtra("pageName", "没有这页"));
        assertTrue(unknown.isFinishing());
        assertEquals("页面未找到！", ShadowToast.getTextOfLatestToast());

        // With no pageName the activity also finishes; its toast is not checked.
        assertTrue(open(new Intent()).isFinishing());
    }
}
