/*
 * Robolectric tests that drive four tool pages of the app from end to end against an in-process
 * API server: reading text from a photo, marking banned words, giving a video a new MD5, and
 * fetching a watermark-free video from a share link. Each test signs in through the server and
 * opens a Tools tile from the main screen. It then taps views, answers the picker or camera
 * requests the page starts, and taps entries in the dialogs it shows, letting the main looper run
 * after each step. Assertions check the UI (text, spans, visibility, toasts, clipboard) and what
 * reached the server (last request bodies, usage reports), or the files saved and announced to the
 * media scanner. The tests share only the server field, set before each test, and the app's global
 * state: token, MMKV values, clipboard and the broadcasts recorded by the shadow application.
 */
package com.zenretro.fans;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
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
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.net.Uri;
import android.os.Environment;
import android.provider.MediaStore;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;


import com.google.gson.JsonParser;
import com.xuexiang.xpage.core.CoreSwitchBean;
import com.zenretro.fans.activity.MainActivity;
import com.zenretro.fans.fragment.my.MyVipCenterFragment;
import com.zenretro.fans.utils.MMKVUtils;
import com.zenretro.fans.utils.TokenUtils;
import com.zenretro.fans.utils.UserUtils;
import com.zenretro.fans.utils.encryption.MD5Utils;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.annotation.experimental.LazyApplication;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowMediaMetadataRetriever;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.nio.file.Files;
import java.util.List;

import apistub.ApiServer;

/** J8 text from a photo, J10 banned words, J11 a video's new MD5, J12 a watermark-free video. */
@RunWith(RobolectricTestRunner.class)
@LazyApplication(LazyApplication.LazyLoad.ON)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class TextAndVideoToolsTest {

    /**
     * Used both as clipboard text for the page to paste and as the expected field content; the
     * unknown-link test uses another link of the same form to reach the failure path.
     */
    private static final String SHARE_LINK = "https://v.douyin.com/Ab12Cd/";

    /**
     * Taken from Host before each test; tests read its recorded requests with last(path), which
     * gives null when no such request arrived, as several assertions rely on.
     */
    private ApiServer server;

    @Before
    public void setUp() {
        server = Host.server();
    }

    /** Signed in, on the main screen with profile and usage counts loaded: taps a Tools tile. */
    private Activity openTool(int tile) {
        // Creates the application before the token is written, so the token lands in the storage
        // the tool page reads.
        Host.app();
        TokenUtils.saveToken(server.login("wx-tools"));
        return Host.openTool(tile);
    }

    /** A tap, then the main looper runs (the click handlers ignore a second tap until it has). */
    private static void tap(Activity activity, int id) {
        activity.findViewById(id).performClick();
        Host.idle(100);
    }

    private static void grantStorage() {
        // Granted on the shadow application, so any page's permission check sees it from then on.
        shadowOf(Host.app()).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE);
    }

    /** The next activity the page started for a result with this action (the system picker or camera). */
    private static Intent started(Activity page, String action) {
        ShadowActivity shadow = shadowOf(page);
        Intent[] found = new Intent[1];
        // The drain runs inside the wait, so a request the page starts only after the looper
        // advances is still found.
        Host.waitUntil(action, () -> {
            // Drains the activities started for a result, oldest first, dropping any whose action
            // differs until one matches; a dropped intent is gone for later calls too.
            for (ShadowActivity.IntentForResult next; found[0] == null && (next = shadow.getNextStartedActivityForResult()) != null; ) {
                found[0] = action.equals(next.intent.getAction()) ? next.intent : null;
            }
            return found[0] != null;
        });
        return found[0];
    }

    /** The user picks this file in the system picker the page opened. */
    private static void pick(Activity page, File file) {
        Intent request = started(page, Intent.ACTION_GET_CONTENT);
        shadowOf(page).receiveResult(request, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(file)));
    }

    /** Taps the view showing this text in the latest dialog. */
    private static void tapInDialog(String text) {
        // Waits for both a dialog and a matching view, because the dialog may only appear after
        // the tap's looper run.
        Host.waitUntil("a dialog with " + text, () -> ShadowDialog.getLatestDialog() != null
                && withText(ShadowDialog.getLatestDialog().getWindow().getDecorView(), text) != null);
        Dialog dialog = ShadowDialog.getLatestDialog();
        withText(dialog.getWindow().getDecorView(), text).performClick();
        Host.idle(100);
    }

    /**
     * Depth-first search for the first TextView (buttons included) whose whole text equals the
     * given text exactly; returns null when none matches.
     */
    private static View withText(View view, String text) {
        if (view instanceof TextView && text.equals(((TextView) view).getText().toString())) {
            return view;
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                View found = withText(((ViewGroup) view).getChildAt(i), text);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    private static String text(Activity page, int id) {
        // Throws ClassCastException if the id is not a TextView or subclass.
        return ((TextView) page.findViewById(id)).getText().toString();
    }

    private static String clipboard() {
        // Expects a clip to be present; with an empty clipboard getPrimaryClip gives null and this
        // fails.
        ClipData clip = ((ClipboardManager) Host.app().getSystemService(Context.CLIPBOARD_SERVICE)).getPrimaryClip();
        return clip.getItemAt(0).getText().toString();
    }

    private static File cameraFolder() {
        // Created if missing; the save tests compare the saved file's parent folder with this one.
        File folder = new File(Environment.getExternalStorageDirectory(), "DCIM/Camera");
        folder.mkdirs();
        return folder;
    }

    /** The media scan broadcast the app sent last. */
    private static Uri scanned() {
        List<Intent> sent = shadowOf(Host.app()).getBroadcastIntents();
        // Walks from the newest broadcast back, so the latest scan wins; with no scan it gives
        // null and the caller's getPath fails.
        for (int i = sent.size() - 1; i >= 0; i--) {
            if (Intent.ACTION_MEDIA_SCANNER_SCAN_FILE.equals(sent.get(i).getAction())) {
                return sent.get(i).getData();
            }
        }
        return null;
    }

    private static byte[] cleanVideo() throws Exception {
        // The same bytes the server serves at /static/clean.mp4, as the watermark test compares a
        // downloaded save against them.
        try (InputStream in = ApiServer.class.getResourceAsStream("/apistub/static/clean.mp4")) {
            return in.readAllBytes();
        }
    }

    /** A photo of a line of text, drawn now. */
    private static File drawPhoto(String words) throws Exception {
        // 64px text on a 160px-high canvas with its baseline at y=100 keeps the glyphs inside the
        // image for text recognition.
        Bitmap bitmap = Bitmap.createBitmap(900, 160, Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bitmap);
        canvas.drawColor(Color.WHITE);
        Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        paint.setColor(Color.BLACK);
        paint.setTextSize(64);
        canvas.drawText(words, 30, 100, paint);
        // Always the same cache path, so each call overwrites the previous photo.
        File photo = new File(Host.app().getCacheDir(), "photo.png");
        try (OutputStream out = new FileOutputStream(photo)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        return photo;
    }

    /** The photo page with a drawn photo picked from the album. */
    private Activity pickPhoto(String words) throws Exception {
        // Storage is granted before the page opens; the camera test shows that a missing
        // permission stops the flow at a dialog.
        grantStorage();
        Activity page = openTool(R.id.ll_photo);
        tap(page, R.id.ll_extract_local_add);
        tapInDialog("相册选择");
        pick(page, drawPhoto(words));
        // The picked photo is loaded asynchronously; its view becomes visible only once it has
        // been read.
        Host.waitUntil("the photo", () -> page.findViewById(R.id.ll_extract_local_photo).getVisibility() == View.VISIBLE);
        return page;
    }

    @Test
    public void textIsReadFromAPhoto() throws Exception {
        Activity page = pickPhoto("HELLO CREATORS");
        tap(page, R.id.local_btn_extract);
        Host.waitUntil("the text", () -> !text(page, R.id.result_et_text).isEmpty());

        // The recognised text must match exactly what was drawn, spaces and case included.
        assertEquals("HELLO CREATORS", text(page, R.id.result_et_text));
        // The extract request carries the uploaded file's key as imageUrl, not the image itself.
        String key = JsonParser.parseString(server.last("/extract/photo").body).getAsJsonObject().get("imageUrl").getAsString();
        // The key is the stored upload path plus "/images/" and ends in ".jpg" even though the
        // picked photo was PNG; with a path "p" it reads "p/images/<name>.jpg".
        assertTrue(key, key.startsWith(UserUtils.getQiNiuToken().getPath() + "/images/") && key.endsWith(".jpg"));
        // The usage report is sent asynchronously after the result, hence the wait; its body names
        // the tool ("photo").
        Host.waitUntil("the usage report", () -> server.last("/event/useRecord").body.contains("photo"));
        tap(page, R.id.btn_reslut_copy);
        assertEquals("HELLO CREATORS", clipboard());
        // Clearing returns the page to the empty add view, and extracting then only asks for a
        // picture with a toast.
        tap(page, R.id.local_btn_clear);
        assertEquals(View.VISIBLE, page.findViewById(R.id.ll_extract_local).getVisibility());
        tap(page, R.id.local_btn_extract);
        assertEquals("请先选择图片", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void theUploadHostRefusesAFileTokenItDidNotIssue() throws Exception {
        Activity page = pickPhoto("FORGED");
        // Replaces the stored upload token after the page opened with one the server never issued;
        // the upload is refused, and the extract request is never sent.
        MMKVUtils.putValue("qiniu_file_info", "{\"path\":\"upload/\",\"token\":\"forged\"}");
        tap(page, R.id.local_btn_extract);
        Host.waitUntil("the upload answer", () -> "图片上传失败".equals(ShadowToast.getTextOfLatestToast()));
        assertNull(server.last("/extract/photo"));
    }

    @Test
    public void theCameraAsksForItsPermissionThenTakesThePhoto() throws Exception {
        grantStorage();
        Activity page = openTool(R.id.ll_photo);
        tap(page, R.id.ll_extract_local_add);
        tapInDialog("拍照");
        // Without CAMERA the camera entry shows a dialog explaining the permission and starts no
        // activity.
        assertNotNull(withText(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "相机&读写设备上的照片、文件"));
        assertNull(shadowOf(Host.app()).peekNextStartedActivity());

        shadowOf(Host.app()).grantPermissions(Manifest.permission.CAMERA);
        tap(page, R.id.ll_extract_local_add);
        tapInDialog("拍照");
        Intent capture = started(page, MediaStore.ACTION_IMAGE_CAPTURE);
        // The page passes its own output URI; the test serves a drawn photo at that URI, and
        // returns RESULT_OK with null data, as the camera writes the image there rather than into
        // the result.
        Uri output = capture.getParcelableExtra(MediaStore.EXTRA_OUTPUT);
        shadowOf(Host.app().getContentResolver()).registerInputStream(output, new FileInputStream(drawPhoto("CAMERA")));
        shadowOf(page).receiveResult(capture, Activity.RESULT_OK, null);
        Host.waitUntil("the photo", () -> page.findViewById(R.id.ll_extract_local_photo).getVisibility() == View.VISIBLE);
    }

    @Test
    public void bannedWordsAreMarkedAndCanBeReplaced() {
        Activity page = openTool(R.id.ll_sensitive);
        ((EditText) page.findViewById(R.id.input_et_text)).setText("全网最好的美白面霜，点关注抽奖");
        tap(page, R.id.btn_bt_poup);
        Host.waitUntil("the check", () -> !text(page, R.id.result_et_text).isEmpty());

        EditText result = page.findViewById(R.id.result_et_text);
        // The check keeps the text unchanged and only adds colour spans.
        assertEquals("全网最好的美白面霜，点关注抽奖", result.getText().toString());
        ForegroundColorSpan[] marks = result.getText().getSpans(0, result.length(), ForegroundColorSpan.class);
        // Three words are marked; marks[1] relies on the spans coming back in text order.
        assertEquals(3, marks.length);
        assertEquals("美白", result.getText().subSequence(
                result.getText().getSpanStart(marks[1]), result.getText().getSpanEnd(marks[1])).toString());
        tap(page, R.id.btn_reslut_replace);
        // Each marked word is masked with one * per character: "最好" becomes "**", "美白" becomes
        // "**" and "点关注抽奖" becomes "*****", while unmarked text stays.
        assertEquals("全网**的**面霜，*****", text(page, R.id.result_et_text));
        Host.waitUntil("the usage report", () -> server.last("/event/useRecord").body.contains("sensitive"));
    }

    @Test
    public void withNoCategoryChosenNothingIsChecked() {
        Activity page = openTool(R.id.ll_sensitive);
        ((EditText) page.findViewById(R.id.input_et_text)).setText("最好的福利");
        // Each tab tap toggles its category; the four taps are expected to leave none chosen.
        for (int tab : new int[]{R.id.sTab1, R.id.sTab2, R.id.sTab3, R.id.sTab4}) {
            tap(page, tab);
        }
        tap(page, R.id.btn_bt_poup);
        // There is no state to wait on, so the looper simply runs for a while before asserting.
        Host.idle(300);
        assertEquals("至少选择一项需要检测的分类!", ShadowToast.getTextOfLatestToast());
        // The category check stops the flow before any request reaches the server.
        assertNull(server.last("/extract/content"));
    }

    @Test
    public void aSpentTrialLeadsToTheVipCenterInsteadOfTheCheck() {
        Host.app();
        String token = server.login("wx-tools");
        // Sets the user's "sensitive" count on the server to the trial total from its settings, so
        // the trial is used up when the page loads the counts.
        server.user(token).counts.put("sensitive", server.settings().tryTotal);
        Activity page = openTool(R.id.ll_sensitive);
        ((EditText) page.findViewById(R.id.input_et_text)).setText("最好的福利");
        tap(page, R.id.btn_bt_poup);
        assertEquals("试用次数已用完", ShadowToast.getTextOfLatestToast());
        // The next started activity carries a CoreSwitchBean under "SwitchBean" naming the page to
        // open.
        CoreSwitchBean next = Host.nextStarted().getParcelableExtra("SwitchBean");
        assertEquals(MyVipCenterFragment.class.getName(), next.getPageName());
        // The check request is never sent once the trial is spent.
        assertNull(server.last("/extract/content"));
    }

    @Test
    public void aVideoGetsANewMd5AndIsSavedWithIt() throws Exception {
        grantStorage();
        Activity page = openTool(R.id.ll_md5);
        File video = new File(Host.app().getCacheDir(), "clip.mp4");
        Files.write(video.toPath(), cleanVideo());
        tap(page, R.id.ll_extract_local_add);
        pick(page, video);
        Host.waitUntil("the old MD5", () -> page.findViewById(R.id.ll_local_video).getVisibility() == View.VISIBLE);
        String oldMd5 = centre(page, R.id.superText_oldMd5);
        // The page shows the MD5 of the picked file's current bytes.
        assertEquals(MD5Utils.md5File(video), oldMd5);

        tap(page, R.id.local_btn_start);
        Host.waitUntil("the new MD5", () -> !centre(page, R.id.superText_newMd5).isEmpty());
        String newMd5 = centre(page, R.id.superText_newMd5);
        // Transcoding must change the bytes, so the MD5 must differ.
        assertNotEquals(oldMd5, newMd5);
        assertEquals("转码成功", ShadowToast.getTextOfLatestToast());

        // Created before saving; the save must land in this folder.
        File folder = cameraFolder();
        tap(page, R.id.local_btn_save);
        Host.waitUntil("the save", () -> "已经保存至相册".equals(ShadowToast.getTextOfLatestToast()));
        // The saved file's path is taken from the media scan broadcast the app sent.
        File saved = new File(scanned().getPath());
        assertEquals(folder, saved.getParentFile());
        assertTrue(saved.getName().endsWith(".mp4"));
        // The saved file must carry exactly the MD5 shown on the page.
        assertEquals(newMd5, MD5Utils.md5File(saved));
        Host.waitUntil("the usage report", () -> server.last("/event/useRecord").body.contains("md5"));
    }

    private static String centre(Activity page, int id) {
        // Reads the text at child index 1 of the row view, so it relies on that child order.
        return ((TextView) ((ViewGroup) page.findViewById(id)).getChildAt(1)).getText().toString();
    }

    @Test
    public void aSharedLinkGivesACleanVideoThatIsSaved() throws Exception {
        ((ClipboardManager) Host.app().getSystemService(Context.CLIPBOARD_SERVICE))
                .setPrimaryClip(ClipData.newPlainText("share", "复制打开抖音，看看作品 " + SHARE_LINK));
        String cleanUrl = server.baseUrl() + "/static/clean.mp4";
        // Registers a frame for the clean video URL, so the player's cover can be drawn from that
        // URL.
        ShadowMediaMetadataRetriever.addFrame(cleanUrl, 1, Bitmap.createBitmap(32, 32, Bitmap.Config.ARGB_8888));
        Activity page = openTool(R.id.ll_unwater);
        // On opening, the page offers to paste the clipboard's link through a dialog.
        tapInDialog("立即解析");
        // Contains rather than equals, because the clipboard text has words before the link.
        assertTrue(text(page, R.id.input_et_text).contains(SHARE_LINK));

        tap(page, R.id.btn_bt_poup);
        // A notice dialog must be dismissed before the result appears.
        tapInDialog("我知道了");
        Host.waitUntil("the clean video", () -> page.findViewById(R.id.ll_reslut).getVisibility() == View.VISIBLE);
        Host.waitUntil("the player's cover", () -> ((cn.jzvd.JzvdStd) page.findViewById(R.id.jz_video)).O000O0O0OO0O0OOO0O0.getDrawable() != null);
        Host.waitUntil("the usage report", () -> server.last("/event/useRecord").body.contains("water"));
        tap(page, R.id.btn_reslut_copy);
        // Copy puts the clean video's URL, not the share link, on the clipboard.
        assertEquals(cleanUrl, clipboard());

        grantStorage();
        // A plain file sits where the camera folder should be, so the folder cannot be created and
        // the download fails.
        File blocked = new File(Environment.getExternalStorageDirectory(), "DCIM/Camera");
        blocked.getParentFile().mkdirs();
        assertTrue(blocked.createNewFile());
        tap(page, R.id.btn_reslut_save);
        // Taken right after the tap, whose looper run has already shown the saving dialog.
        Dialog saving = ShadowDialog.getLatestDialog();
        Host.waitUntil("the failed download", () -> !saving.isShowing());
        // With the blocking file gone, the second save can create the folder and succeed.
        blocked.delete();
        tap(page, R.id.btn_reslut_save);
        Host.waitUntil("the download", () -> "保存成功".equals(ShadowToast.getTextOfLatestToast()));
        File saved = new File(scanned().getPath());
        assertEquals(cameraFolder(), saved.getParentFile());
        // The saved file must be byte-for-byte the video the server serves.
        assertArrayEquals(cleanVideo(), Files.readAllBytes(saved.toPath()));
    }

    @Test
    public void withoutAStoredConfigurationTheTextPagesOpen() {
        Host.app();
        TokenUtils.saveToken(server.login("wx-tools"));
        // Enters the main screen with no stored configuration; the text pages must still open with
        // their default hints.
        MainActivity main = Host.enterMainWithoutConfig();
        Activity page = Host.openTool(main, R.id.ll_sensitive);
        assertEquals("请输入需要检测的文案", ((EditText) page.findViewById(R.id.input_et_text)).getHint().toString());
        // Closes the first page so the next tool opens from the same main screen.
        page.finish();
        ((ClipboardManager) Host.app().getSystemService(Context.CLIPBOARD_SERVICE))
                .setPrimaryClip(ClipData.newPlainText("share", SHARE_LINK));
        page = Host.openTool(main, R.id.ll_unwater);
        assertEquals("请粘贴短视频分享链接", ((EditText) page.findViewById(R.id.input_et_text)).getHint().toString());
        tapInDialog("立即解析");
        assertEquals(SHARE_LINK, text(page, R.id.input_et_text));
    }

    @Test
    public void anUnknownShareLinkShowsTheError() {
        Activity page = openTool(R.id.ll_unwater);
        ((EditText) page.findViewById(R.id.input_et_text)).setText("https://v.douyin.com/Zz99Yy/");
        tap(page, R.id.btn_bt_poup);
        tapInDialog("我知道了");
        // The failure is reported only by a toast, and the result area stays hidden.
        Host.waitUntil("the error", () -> "视频解析失败，请检查链接".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals(View.GONE, page.findViewById(R.id.ll_reslut).getVisibility());
    }
}
