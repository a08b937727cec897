/*
 * Drives the speech-to-text tool pages against the local API server. In setUp, each test signs in
 * a fresh user, then opens a tool page through Host. It feeds the page a share link or a picked
 * file and checks the recognized text, the usage report and the values kept in MMKV. Media makes
 * spoken audio files and maps paths or URLs to them, and its Extractor shadow is installed for
 * every test through @Config. Every wait runs the main looper through Host so that answers from
 * other threads are delivered, and settle lets a pending click re-enable run before the next test.
 */
package com.zenretro.fans;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Dialog;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.ContextWrapper;
import android.view.View;
import android.widget.TextView;

import com.google.android.material.tabs.TabLayout;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.xuexiang.xpage.core.CoreSwitchBean;
import com.zenretro.fans.fragment.my.MyVipCenterFragment;
import com.zenretro.fans.utils.MMKVUtils;
import com.zenretro.fans.utils.TokenUtils;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.experimental.LazyApplication;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.IOException;
import java.io.RandomAccessFile;
import java.util.Locale;

import apistub.ApiServer;
import cn.jzvd.JzvdStd;

/** Speech to text: J6 from a share link, J7 from a local video, J9 from a local audio file; J36 the permission dialog. */
@RunWith(RobolectricTestRunner.class)
@LazyApplication(LazyApplication.LazyLoad.ON)
@Config(shadows = Media.Extractor.class)
public class ExtractSpeechTest {
    /**
     * Spoken into audio by Media.speak. Assertions look for two of its words after lowercasing, so
     * exact punctuation or casing of the recognizer's output does not matter.
     */
    private static final String SPEECH = "the weather is sunny today. please open the window.";
    private static final String LINK = "https://v.example.com/s/Sp6aK2/";

    /**
     * One server and one signed-in token per test; server.user(token) reads that user's
     * server-side record, including its usage counts.
     */
    private ApiServer server;
    private String token;

    @Before
    public void setUp() {
        // Must come before Host.app(): it sets the app's base URL, and the lazy application is
        // created by the first Host.app() call.
        server = Host.server();
        Host.app();
        // The returned token keys the user's record on the server and is saved so the pages run
        // signed in.
        token = server.login("wx-speech");
        TokenUtils.saveToken(token);
    }

    /** Lets the click debouncer's re-enable run before the looper is reset. */
    @After
    public void settle() {
        // Without this, the re-enable message of the last tap could be dropped with the looper,
        // which Host.server() then makes up for by reflection.
        Host.idle(100);
    }

    /** A tap, then a moment: the click debouncer takes one tap per looper turn. */
    private static void tap(Activity activity, int id) {
        activity.findViewById(id).performClick();
        Host.idle(100);
    }

    /** Whether an activity was started for a result (the picker); others are listed with requestCode -1. */
    private static boolean pickerOpened(Activity page) {
        // Each getNextStartedActivityForResult call removes one entry, so the loop drains the
        // queue until it finds one with a non-negative request code or runs out.
        for (ShadowActivity.IntentForResult next; (next = shadowOf(page).getNextStartedActivityForResult()) != null; ) {
            if (next.requestCode >= 0) {
                return true;
            }
        }
        return false;
    }

    private static String text(Activity page, int id) {
        return ((TextView) page.findViewById(id)).getText().toString();
    }

    private static void assertSpoken(Activity page, String... words) {
        // Recognition answers from another thread, so the field is polled until it is non-empty
        // before it is read and lowercased with Locale.ROOT.
        Host.waitUntil("the recognized text", () -> !text(page, R.id.result_et_text).isEmpty());
        String said = text(page, R.id.result_et_text).toLowerCase(Locale.ROOT);
        for (String word : words) {
            assertTrue(said, said.contains(word));
        }
    }

    private void assertCounted(String type) {
        // The Tools tab also reads this path with GET, so the wait is for the latest request to be
        // the POST that reports this extraction.
        Host.waitUntil("the usage report", () -> server.last("/event/useRecord").method.equals("POST"));
        JsonObject report = JsonParser.parseString(server.last("/event/useRecord").body).getAsJsonObject();
        assertEquals(type, report.get("type").getAsString());
        // The reported duration is sent as a string; it must parse to more than 1000.
        assertTrue(Long.parseLong(report.get("duration").getAsString()) > 1000);
        // Exactly 1 on the server shows that one extraction was counted once.
        assertEquals(1, (int) server.user(token).counts.get(type));
    }

    private void toast(String expected) {
        // Only the latest toast is compared, so a later toast hides an earlier match.
        Host.waitUntil(expected, () -> expected.equals(ShadowToast.getTextOfLatestToast()));
    }

    private File served(String text, String name) {
        // Files in server.extract.media are what the server's extraction endpoint can hand back;
        // local files go under the app's external files dir for the picker instead.
        return Media.speak(text, server.extract.media, name);
    }

    private static File local(String text, String name) {
        return Media.speak(text, Host.app().getExternalFilesDir(null), name);
    }

    private static void share(Activity page, String text) {
        ((TextView) page.findViewById(R.id.input_et_text)).setText(text);
        // The button parses whatever text is in the input, so share sets the text first.
        tap(page, R.id.btn_bt_poup);
    }

    @Test
    public void linkSpeechIsShownCountedAndKept() {
        // Maps the URL the download will use to the spoken file, so the page's fetch resolves
        // locally.
        Media.host(server.baseUrl() + "/static/speech.mp4", served(SPEECH, "speech.mp4"));
        Activity page = Host.openTool(R.id.ll_video);

        // The link is embedded in other words, so the page has to find the URL inside the text;
        // the whole shared text, not just the link, ends up as shareLastUrl.
        String shared = "看看这个 " + LINK + " 复制打开";
        share(page, shared);

        assertSpoken(page, "weather", "window");
        assertCounted("video");
        assertEquals(shared, MMKVUtils.getString2("shareLastUrl", ""));
        assertEquals(text(page, R.id.result_et_text), MMKVUtils.getString2("shareLastUrlContent", ""));
    }

    @Test
    public void anotherAudioTypeIsDownloadedAndRecognizedAsItIs() {
        // Both files are served; the words checked are only in the mp3, so passing shows the page
        // recognized the mp3 itself rather than the mp4.
        served(SPEECH, "speech.mp4");
        served("my brother likes green apples.", "speech.mp3");
        Activity page = Host.openTool(R.id.ll_video);

        share(page, "https://v.example.com/s/Mp3bR7/");

        assertSpoken(page, "brother", "apples");
    }

    @Test
    public void theLastLinkIsAnsweredFromTheCacheWithoutARequest() {
        // Seeds the cache: the page compares the input with shareLastUrl and, on a match, shows
        // shareLastUrlContent.
        MMKVUtils.putValue("shareLastUrl", LINK);
        MMKVUtils.putValue("shareLastUrlContent", "cached words");
        Activity page = Host.openTool(R.id.ll_video);

        share(page, LINK);

        Host.waitUntil("the cached text", () -> text(page, R.id.result_et_text).equals("cached words"));
        // No extraction request reached the server.
        assertNull(server.last("/extract/video"));
        // After half a second the last usage request is still the Tools tab's GET, so a cached
        // answer posts no usage report.
        Host.idle(500);
        assertEquals("GET", server.last("/event/useRecord").method);
    }

    @Test
    public void anUnknownLinkShowsTheServersError() {
        Activity page = Host.openTool(R.id.ll_video);

        share(page, "https://v.example.com/s/nothing/");

        toast("链接解析失败，请检查分享链接");
        // The server rejected the link, and the results area stays hidden.
        assertEquals(ApiServer.BAD_REQUEST, server.last("/extract/video").code);
        assertEquals(View.GONE, page.findViewById(R.id.ll_reslut).getVisibility());
    }

    @Test
    public void withoutAStoredConfigurationTheVideoPageOpens() {
        // The stored configuration is removed between the splash and the main screen; the video
        // page must still open and show its input hint.
        Activity page = Host.openTool(Host.enterMainWithoutConfig(), R.id.ll_video);

        assertEquals("请粘贴短视频分享链接", ((TextView) page.findViewById(R.id.input_et_text)).getHint().toString());
    }

    @Test
    public void aNewLinkOnTheClipboardIsOfferedForTheInput() {
        ((ClipboardManager) Host.app().getSystemService(Context.CLIPBOARD_SERVICE))
                .setPrimaryClip(ClipData.newPlainText("share", LINK));
        Activity page = Host.openTool(R.id.ll_video);

        // The page's own offer: a page of an earlier test may still offer from its own timer.
        Host.waitUntil("the offer", () -> ShadowDialog.getLatestDialog() != null
                && ((ContextWrapper) ShadowDialog.getLatestDialog().getContext()).getBaseContext() == page);
        // The confirm button copies the clipboard link into the input and dismisses the offer.
        Dialog offer = ShadowDialog.getLatestDialog();
        offer.findViewById(R.id.tv_confirm).performClick();

        assertEquals(LINK, text(page, R.id.input_et_text));
        assertFalse(offer.isShowing());
    }

    @Test
    public void localVideoSpeechIsShownAndKept() {
        // Granting read storage up front lets the add button go straight to the picker instead of
        // the permission dialog.
        shadowOf(Host.app()).grantPermissions(Manifest.permission.READ_EXTERNAL_STORAGE);
        File video = local(SPEECH, "holiday.mp4");
        // The video's path is mapped to itself so the player and extractor can read it by path.
        Media.host(video.getPath(), video);
        Activity page = Host.openTool(R.id.ll_video);
        ((TabLayout) page.findViewById(R.id.tab_layout)).getTabAt(1).select();

        tap(page, R.id.ll_extract_local_add);
        Host.pick(page, video);
        JzvdStd player = page.findViewById(R.id.jz_video);
        // Waits for the player's O000O0O0OO0O0OOO0O0 to hold a drawable before extracting.
        Host.waitUntil("the cover", () -> player.O000O0O0OO0O0OOO0O0.getDrawable() != null);
        tap(page, R.id.local_btn_extract);

        assertSpoken(page, "weather", "window");
        assertCounted("video");
        // The local path, not the text, is what is kept under videoLastUrl.
        assertEquals(video.getPath(), MMKVUtils.getString2("videoLastUrl", ""));
    }

    @Test
    public void thePermissionDialogRequestsTheStoragePermissionAndSavesTheGrant() {
        // No storage permission is granted, so the first tap on add shows the explanation dialog.
        Activity page = Host.openTool(R.id.ll_video);
        ((TabLayout) page.findViewById(R.id.tab_layout)).getTabAt(1).select();

        tap(page, R.id.ll_extract_local_add);
        Host.waitUntil("the dialog", () -> ShadowDialog.getLatestDialog() != null);
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertEquals("读写设备上的照片及文件", ((TextView) dialog.findViewById(R.id.tv_tips_title)).getText().toString());
        assertNotNull(((android.widget.ImageView) dialog.findViewById(R.id.iv_tips_photo)).getDrawable());
        // The open button triggers the runtime request, which Host.allowPermissions answers with a
        // grant.
        dialog.findViewById(R.id.tv_tips_open).performClick();
        Host.allowPermissions(page);

        // The grant is remembered in MMKV under the write permission's name.
        assertTrue(MMKVUtils.getBoolean2(Manifest.permission.WRITE_EXTERNAL_STORAGE, false));
        // With the permission now held, a second tap goes to the picker, started for a result.
        tap(page, R.id.ll_extract_local_add);
        Host.idle(200);
        assertTrue(pickerOpened(page));
    }

    @Test
    public void audioSpeechIsShownAndCountedWithItsDuration() {
        shadowOf(Host.app()).grantPermissions(Manifest.permission.READ_EXTERNAL_STORAGE);
        // An m4a file is accepted as audio.
        File audio = local(SPEECH, "memo.m4a");
        Activity page = Host.openTool(R.id.ll_voice);

        tap(page, R.id.ll_extract_local_add);
        Host.pick(page, audio);
        // The page shows the picked file's name once the pick result is handled; extracting before
        // that would have no file.
        Host.waitUntil("the file name", () -> text(page, R.id.ll_local_photo).equals("memo.m4a"));
        tap(page, R.id.local_btn_extract);

        assertSpoken(page, "weather", "window");
        assertCounted("voice");
    }

    @Test
    public void audioOfAnotherFormatOrOver50MbIsRefused() throws IOException {
        shadowOf(Host.app()).grantPermissions(Manifest.permission.READ_EXTERNAL_STORAGE);
        File dir = Host.app().getExternalFilesDir(null);
        File ogg = new File(dir, "memo.ogg");
        File big = new File(dir, "long.mp3");
        // setLength makes files of the wanted size without writing content: 1 KiB for the ogg,
        // refused for its type, and 51 × 1024 × 1024 = 53,477,376 bytes for the mp3, over the 50
        // MB limit.
        try (RandomAccessFile small = new RandomAccessFile(ogg, "rw"); RandomAccessFile large = new RandomAccessFile(big, "rw")) {
            small.setLength(1024);
            large.setLength(51L * 1024 * 1024);
        }
        Activity page = Host.openTool(R.id.ll_voice);

        tap(page, R.id.ll_extract_local_add);
        Host.pick(page, ogg);
        Host.waitUntil("the file name", () -> text(page, R.id.ll_local_photo).equals("memo.ogg"));
        tap(page, R.id.local_btn_extract);
        toast("文件格式暂不支持");

        tap(page, R.id.ll_extract_local_add);
        Host.pick(page, big);
        Host.waitUntil("the file name", () -> text(page, R.id.ll_local_photo).equals("long.mp3"));
        tap(page, R.id.local_btn_extract);
        toast("音频文件不能超过50M");
        // Neither refused file was counted.
        assertEquals(0, (int) server.user(token).counts.get("voice"));
    }

    @Test
    public void aUsedUpTrialOpensTheVipPage() {
        // Setting the voice count to the server's trial total makes the next use a refusal.
        server.user(token).counts.put("voice", server.settings().tryTotal);
        Activity page = Host.openTool(R.id.ll_voice);

        tap(page, R.id.ll_extract_local_add);

        toast("试用次数已用完");
        // The VIP page is opened as an XPage whose SwitchBean names the fragment, and no picker
        // was started.
        CoreSwitchBean opened = Host.nextStarted().getParcelableExtra("SwitchBean");
        assertEquals(MyVipCenterFragment.class.getName(), opened.getPageName());
        assertFalse(pickerOpened(page));
    }
}
