/*
 * Drives the teleprompter tool from a signed-in main screen on a phone-sized display: its editor
 * and saved history, the floating script windows and the full-screen board. Floats are found by
 * scanning WindowManagerGlobal's window views. Timed behaviour (the start countdown and the scroll
 * ticks) is stepped by replacing RxJava's computation scheduler with a TestScheduler and idling
 * the main looper after each step. Usage reporting is checked on the server's per-user counts, and
 * settings and history are read back from MMKV. tearDown resets the RxJava hooks and dismisses the
 * floats by tag.
 */
package com.zenretro.fans;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.graphics.Color;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.WindowManager;
import android.view.WindowManagerGlobal;
import android.widget.EditText;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;

import com.lzf.easyfloat.EasyFloat;
import com.xuexiang.xpage.base.XPageActivity;
import com.zenretro.fans.activity.MainActivity;
import com.zenretro.fans.utils.MMKVUtils;
import com.zenretro.fans.utils.TokenUtils;
import com.zenretro.fans.utils.UserUtils;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.experimental.LazyApplication;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowSettings;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;

import apistub.ApiServer;
import io.reactivex.plugins.RxJavaPlugins;
import io.reactivex.schedulers.TestScheduler;

/** J13-J15: the teleprompter's editor and history, its floating windows and its full-screen board, on a phone's screen. */
@RunWith(RobolectricTestRunner.class)
@LazyApplication(LazyApplication.LazyLoad.ON)
@Config(qualifiers = "w393dp-h851dp")
public class TeleprompterTest {

    /**
     * Forty copies of one line give a script tall enough for the scroll view to move.
     */
    private static final String SCRIPT = "大家好，欢迎来到今天的直播间。\n".repeat(40);

    private ApiServer server;
    private String token;
    private MainActivity main;
    private Activity page;
    /** RxJava's clock for the countdowns and the scroll timers, moved on by the tests. */
    private final TestScheduler clock = new TestScheduler();

    @Before
    public void setUp() {
        server = Host.server();
        Host.app();
        token = server.login("wx-code");
        TokenUtils.saveToken(token);
    }

    /** Floating windows outlive their activity, as they do on a device: the next test starts without them. */
    @After
    public void tearDown() {
        // The scheduler and error-handler hooks set by holdTheClock and by the countdown test are
        // global, so they are reset after every test.
        RxJavaPlugins.reset();
        for (String tag : new String[]{"one", "two", "minWindow", "setting"}) {
            EasyFloat.O000O0O00OO0O0OOO0O(tag);
        }
    }

    /** A signed-in user on the main screen taps the Tools tile. */
    private Activity openTeleprompter() {
        Host.consentGivenBefore();
        // Setting is_action before launch skips the initialization post.
        MMKVUtils.putValue("is_action", true);
        Host.launchApp();
        main = Host.launch(Host.nextStarted());
        Host.waitUntil("the profile", () -> UserUtils.getUserProfile() != null);
        // The wait matches ToolsFragment's success log line for getEventUserRecord in
        // Robolectric's captured logs.
        Host.waitUntil("the usage counts", () -> ShadowLog.getLogsForTag("XLogger").stream()
                .anyMatch(log -> log.msg.startsWith("[ToolsFragment] getEventUserRecord onSuccess")));
        return tapTile();
    }

    /** With the overlay permission, the user types a script and taps the float button: the float. */
    private View openFloat() {
        // Without this grant, the float button shows the permission dialog instead, as the
        // overlay-permission test checks.
        ShadowSettings.setCanDrawOverlays(true);
        page = openTeleprompter();
        type(SCRIPT);
        tap(page.findViewById(R.id.btn_bt_poup));
        return floatWith(R.id.rlText);
    }

    private Activity tapTile() {
        tap(main.findViewById(R.id.ll_float));
        return Host.launch(Host.nextStarted());
    }

    private void type(String text) {
        ((EditText) page.findViewById(R.id.input_et_text)).setText(text);
    }

    /** Taps a view and runs what the tap posted (ButterKnife's clicks are enabled again by a post). */
    private static void tap(View view) {
        view.performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** The floating window holding this view id, or null. */
    private static View floatWith(int id) {
        for (View root : WindowManagerGlobal.getInstance().getWindowViews()) {
            WindowManager.LayoutParams params = (WindowManager.LayoutParams) root.getLayoutParams();
            // Activity windows are skipped by their type, and so are hidden floats; the first
            // visible window that holds the id is returned.
            if (params.type != WindowManager.LayoutParams.TYPE_BASE_APPLICATION
                    && root.getVisibility() == View.VISIBLE && root.findViewById(id) != null) {
                return root;
            }
        }
        return null;
    }

    /** From here on RxJava's timers run on the test's clock. */
    private void holdTheClock() {
        // The handler applies to every lookup of the computation scheduler after this call, so it
        // is set after the page exists but before play is tapped.
        RxJavaPlugins.setComputationSchedulerHandler(scheduler -> clock);
    }

    /** Moves the clock on by ms in steps, running the main looper after each. */
    private void advance(long ms, long step) {
        // advance(3000, 1000) makes three steps, and each is followed by a looper idle so timer
        // callbacks reach the views in order.
        for (long done = 0; done < ms; done += step) {
            clock.advanceTimeBy(step, TimeUnit.MILLISECONDS);
            shadowOf(Looper.getMainLooper()).idle();
        }
    }

    @Test
    public void aUsedScriptIsKeptOnceAndCanBeTakenBack() {
        page = openTeleprompter();
        EditText input = page.findViewById(R.id.input_et_text);
        assertEquals("请输入或粘贴提词内容", input.getHint().toString());
        assertTrue(page.findViewById(R.id.ll_empty).isShown());
        type("第一条文案");
        // The counter shows the typed length against a limit of 5000: five characters give 5/5000.
        assertEquals("5/5000", ((TextView) page.findViewById(R.id.tv_count)).getText().toString());
        tap(page.findViewById(R.id.btn_bt_poup));
        // Tapping twice with the same text still saves a single history entry.
        tap(page.findViewById(R.id.btn_bt_poup));
        assertEquals("[{\"content\":\"第一条文案\"}]", MMKVUtils.getString2("wordText", ""));

        tap(page.findViewById(R.id.btn_bt_clear));
        ClipboardManager clipboard = (ClipboardManager) page.getSystemService(Context.CLIPBOARD_SERVICE);
        clipboard.setPrimaryClip(ClipData.newPlainText("", "剪贴板里的文案"));
        // The copy button pastes the clipboard's plain text into the editor.
        tap(page.findViewById(R.id.ll_copy));
        assertEquals("剪贴板里的文案", input.getText().toString());

        page.finish();
        // Reopening the tile after finishing the page shows the history reloaded from storage.
        page = tapTile();
        RecyclerView list = page.findViewById(R.id.floatRecyclerView);
        Host.idle(100);
        assertEquals(1, list.getAdapter().getItemCount());
        tap(list.getChildAt(0).findViewById(R.id.tv_text));
        assertEquals("第一条文案", ((EditText) page.findViewById(R.id.input_et_text)).getText().toString());

        tap(page.findViewById(R.id.iv_history_clear));
        // Clearing the history stores an empty string rather than removing the key, so the null
        // default is not returned.
        assertEquals("", MMKVUtils.getString2("wordText", null));
        assertTrue(page.findViewById(R.id.ll_empty).isShown());
        type("第二条文案");
        tap(page.findViewById(R.id.btn_bt_poup));
        assertEquals("[{\"content\":\"第二条文案\"}]", MMKVUtils.getString2("wordText", ""));
    }

    @Test
    public void withoutAStoredConfigurationTheToolsTabAndTheEditorOpen() {
        main = Host.enterMainWithoutConfig();
        // With no stored configuration, the editor shows a different hint from the one seen in the
        // history test.
        page = Host.openTool(main, R.id.ll_float);
        assertEquals("请输入提词文案", ((EditText) page.findViewById(R.id.input_et_text)).getHint().toString());
    }

    @Test
    public void theFloatShowsTheScriptAndScrollsWhilePlaying() {
        View window = openFloat();
        assertNotNull("a floating window", window);
        // Opening a float reports one use of the word tool to the server.
        Host.waitUntil("the reported use", () -> server.user(token).counts.get("word") == 1);
        assertEquals(SCRIPT, ((TextView) window.findViewById(R.id.rlText)).getText().toString());
        NestedScrollView scroll = window.findViewById(R.id.ssText);
        TextView countDown = window.findViewById(R.id.tv_counDown);

        holdTheClock();
        tap(window.findViewById(R.id.ivPlay));
        // One second into the countdown it shows 2; after three seconds it is hidden and the text
        // has not yet scrolled.
        advance(1000, 1000);
        assertEquals("2", countDown.getText().toString());
        assertTrue(countDown.isShown());
        advance(2000, 1000);
        assertFalse(countDown.isShown());
        assertEquals(0, scroll.getScrollY());
        // Twenty ticks of 55 ms then scroll the text 20 pixels, one per tick, at the default
        // speed.
        advance(55 * 20, 55);
        assertEquals(20, scroll.getScrollY());

        // A second play tap pauses, so another twenty ticks leave the scroll at 20.
        tap(window.findViewById(R.id.ivPlay));
        advance(55 * 20, 55);
        assertEquals(20, scroll.getScrollY());
    }

    @Test
    public void aSettingChangesTheOpenFloatAndIsSaved() {
        View window = openFloat();
        TextView text = window.findViewById(R.id.rlText);

        tap(window.findViewById(R.id.ivSetting));
        View settings = floatWith(R.id.bs_font_size);
        assertNotNull("the settings window", settings);
        SeekBar fontSize = settings.findViewById(R.id.bs_font_size);
        // Ten steps up give 30, which is saved as floatFontSize, shown in the label and applied in
        // sp to the open float.
        fontSize.setProgress(fontSize.getProgress() + 10);
        assertEquals(30, MMKVUtils.getInt2("floatFontSize", 0));
        assertEquals("30", ((TextView) settings.findViewById(R.id.tv_font_value)).getText().toString());
        assertEquals(30 * window.getResources().getDisplayMetrics().scaledDensity, text.getTextSize(), 0.01);
        // The red swatch changes the open float's colour and stores it as floatFontColor.
        tap(settings.findViewById(R.id.tv_color_red));
        assertEquals(Color.RED, text.getCurrentTextColor());
        assertEquals(Color.RED, MMKVUtils.getInt2("floatFontColor", 0));

        tap(settings.findViewById(R.id.iv_setting_close));
        assertNull(floatWith(R.id.bs_font_size));
    }

    @Test
    public void theFloatTurnsShrinksToAnIconAndCloses() {
        View one = openFloat();
        int[] handle = new int[2];
        one.findViewById(R.id.ivScale).getLocationInWindow(handle);
        long now = SystemClock.uptimeMillis();
        // The touch starts five pixels inside the resize handle and moves 300 pixels down, which
        // grows the window from 220 to 520 high.
        one.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, handle[0] + 5, handle[1] + 5, 0));
        one.dispatchTouchEvent(MotionEvent.obtain(now, now + 50, MotionEvent.ACTION_MOVE, handle[0] + 5, handle[1] + 305, 0));
        assertEquals(220 + 300, ((WindowManager.LayoutParams) one.getLayoutParams()).height);

        // Rotating replaces the window with a new one that keeps the script.
        tap(one.findViewById(R.id.ivRotate));
        View two = floatWith(R.id.rlText);
        assertTrue(two != one);
        assertEquals(SCRIPT, ((TextView) two.findViewById(R.id.rlText)).getText().toString());

        // Zoom hides the script window behind a mini icon; tapping the icon brings back the same
        // window and removes the icon.
        tap(two.findViewById(R.id.ivZoom));
        assertNull(floatWith(R.id.rlText));
        tap(floatWith(R.id.ivMiniIcon).findViewById(R.id.ivMiniIcon));
        assertEquals(two, floatWith(R.id.rlText));
        assertNull(floatWith(R.id.ivMiniIcon));

        tap(two.findViewById(R.id.ivClose));
        assertNull(floatWith(R.id.rlText));
    }

    @Test
    public void theBoardPlaysTheScriptFullScreen() {
        // A stored speed of 75 makes each scroll tick 30 ms instead of 55.
        MMKVUtils.putValue("floatPlaySpeed", 75);
        page = openTeleprompter();
        type(SCRIPT);
        tap(page.findViewById(R.id.btn_bt_full));
        Activity board = Host.launch(Host.nextStarted());
        Host.waitUntil("the reported use", () -> server.user(token).counts.get("word") == 1);
        assertEquals(SCRIPT, ((TextView) board.findViewById(R.id.rlText)).getText().toString());
        assertTrue(MMKVUtils.getString2("wordText", "").contains("欢迎来到今天的直播间"));
        NestedScrollView scroll = board.findViewById(R.id.ssText);

        holdTheClock();
        tap(board.findViewById(R.id.ivPlay));
        // The three-second countdown runs first, and then twenty ticks of 30 ms scroll 20 pixels.
        advance(3000, 1000);
        advance(30 * 20, 30);
        assertEquals(20, scroll.getScrollY());
        // Tapping the text pauses the board, so the next ticks leave the scroll at 20.
        tap(board.findViewById(R.id.rlText));
        advance(30 * 20, 30);
        assertEquals(20, scroll.getScrollY());

        tap(board.findViewById(R.id.ivrefresh));
        assertEquals(0, scroll.getScrollY());
        tap(board.findViewById(R.id.ivSetting));
        SeekBar countDown = floatWith(R.id.bs_count_down).findViewById(R.id.bs_count_down);
        // A countdown of 0 is saved, and the next play scrolls from the first tick: ten ticks give
        // ten pixels.
        countDown.setProgress(0);
        assertEquals(0, MMKVUtils.getInt2("floatCountDown", -1));
        tap(board.findViewById(R.id.ivPlay));
        advance(30 * 10, 30);
        assertEquals(10, scroll.getScrollY());
        tap(board.findViewById(R.id.rlText));

        tap(board.findViewById(R.id.ivRotate));
        assertEquals(90f, scroll.getRotation(), 0);
        tap(board.findViewById(R.id.iv_h_Close));
        assertTrue(board.isFinishing());
    }

    @Test
    public void leavingTheBoardDuringItsCountdownStopsIt() {
        List<Throwable> errors = new ArrayList<>();
        RxJavaPlugins.setErrorHandler(errors::add);
        page = openTeleprompter();
        type(SCRIPT);
        tap(page.findViewById(R.id.btn_bt_full));
        // The board is built with an ActivityController so the test can pause, stop and destroy it
        // in the middle of the countdown.
        ActivityController<XPageActivity> board = Robolectric.buildActivity(XPageActivity.class, Host.nextStarted()).setup();
        // The clock is taken after the board exists, so the countdown that the play tap starts
        // runs on the test scheduler.
        holdTheClock();
        tap(board.get().findViewById(R.id.ivPlay));
        board.get().onBackPressed();
        board.pause().stop().destroy();
        // Running past the countdown and twenty ticks must deliver no error to the handler
        // installed above.
        advance(3000 + 30 * 20, 30);
        assertEquals(List.of(), errors);
    }

    @Test
    public void withoutTheOverlayPermissionTheDialogAsksForIt() {
        page = openTeleprompter();
        type(SCRIPT);
        // Overlay permission is not granted in this test, so the tap opens a dialog instead of a
        // float.
        tap(page.findViewById(R.id.btn_bt_poup));
        assertNull(floatWith(R.id.rlText));
        TextView title = ShadowDialog.getLatestDialog().findViewById(R.id.tv_tips_title);
        assertEquals("悬浮窗权限申请", title.getText().toString());
    }

    @Test
    public void eachFloatCountsAgainstTheScriptTrials() {
        // One use short of the trial total lets exactly one float open; the next tap is refused.
        server.user(token).counts.put("word", server.settings().tryTotal - 1);
        tap(openFloat().findViewById(R.id.ivClose));

        tap(page.findViewById(R.id.btn_bt_poup));
        assertEquals("试用次数已用完", ShadowToast.getTextOfLatestToast());
        assertNull(floatWith(R.id.rlText));
    }

    @Test
    public void anEmptyScriptIsRefused() {
        ShadowSettings.setCanDrawOverlays(true);
        page = openTeleprompter();
        tap(page.findViewById(R.id.btn_bt_poup));
        assertEquals("文案不能为空", ShadowToast.getTextOfLatestToast());
        tap(page.findViewById(R.id.btn_bt_full));
        assertNull(shadowOf(Host.app()).getNextStartedActivity());
        assertNull(floatWith(R.id.rlText));
        assertEquals("", MMKVUtils.getString2("wordText", ""));
    }
}
