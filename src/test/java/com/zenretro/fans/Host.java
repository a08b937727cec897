/*
 * Shared helpers for the Robolectric tests. They point the app at the local API server, then walk
 * a launch from the launcher activity through the splash to MainActivity and on to a Tools page.
 * They also act for the user at pickers, permission prompts, drags and screenshots. The main
 * looper is paused, so every wait goes through waitUntil and idle, which advance the looper's
 * clock and sleep briefly so network threads can answer. Order matters: server() before app(),
 * because the base URL must be set before the lazily created application starts.
 */
package com.zenretro.fans;

import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.net.Uri;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;

import androidx.fragment.app.Fragment;
import androidx.test.core.app.ApplicationProvider;
import androidx.viewpager.widget.ViewPager;

import com.qiniu.android.storage.UploadManager;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.xuexiang.xui.adapter.FragmentAdapter;
import com.zenretro.fans.activity.MainActivity;
import com.zenretro.fans.fragment.ToolsFragment;
import com.zenretro.fans.utils.MMKVUtils;
import com.zenretro.fans.utils.SettingUtils;
import com.zenretro.fans.utils.UserUtils;

import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowActivity;

import butterknife.internal.DebouncingOnClickListener;

import java.io.File;
import java.io.FileOutputStream;
import java.io.OutputStream;
import java.lang.reflect.Field;
import java.time.Duration;
import java.util.Arrays;
import java.util.function.BooleanSupplier;

import apistub.ApiServer;

/**
 * What the tests and the start share: the API stand-in, the main looper, started activities and
 * screenshots. Test classes run with a lazy application, so the base URL is set before the app
 * starts.
 */
final class Host {

    private Host() {
    }

    /** The API stand-in, cleared, with the app and its upload host pointed at it. */
    static ApiServer server() {
        // reset clears users and recorded requests left by an earlier test.
        ApiServer server = ApiServer.start();
        server.reset();
        // A static field the application reads when it starts, which is why this precedes the
        // first app() call.
        SccuApp.apiBaseUrl = server.baseUrl();
        UploadManager.setUploadHost(server.baseUrl() + "/upload");
        // ButterKnife's click debouncer is enabled again by a main-looper message, which the end of
        // an earlier test may have cleared with the looper.
        try {
            // The field is static, so it is set with a null instance.
            Field enabled = DebouncingOnClickListener.class.getDeclaredField("enabled");
            enabled.setAccessible(true);
            enabled.setBoolean(null, true);
        } catch (ReflectiveOperationException e) {
            // A missing or renamed field fails the test loudly instead of leaving clicks disabled.
            throw new AssertionError(e);
        }
        return server;
    }

    static Application app() {
        // Under LazyApplication, the first call creates and starts the application.
        return ApplicationProvider.getApplicationContext();
    }

    /**
     * A later launch: consent was given in an earlier run, so the application's start takes the
     * consented path (device info, crash reporting, statistics, update).
     */
    static void consentGivenBefore() {
        Application app = app();
        // Agreement is stored first; running onCreate again on the already created application
        // then takes the consented start path.
        SettingUtils.setPrivacyAgreed(true);
        app.onCreate();
    }

    /** A later launch, as a user starts the app: the splash fetches the configuration and opens the main screen. */
    static MainActivity enterMain() {
        consentGivenBefore();
        MMKVUtils.putValue("is_action", true);
        launchApp();
        // The splash starts MainActivity once the configuration is fetched; its intent is taken
        // from the queue and built here.
        return launch(nextStarted());
    }

    /** As enterMain, but the stored configuration is gone by the time the main screen starts. */
    static MainActivity enterMainWithoutConfig() {
        consentGivenBefore();
        MMKVUtils.putValue("is_action", true);
        launchApp();
        // The main intent is taken before the configuration is removed, and the activity is built
        // after, so MainActivity starts without it.
        Intent main = nextStarted();
        MMKVUtils.remove2("globl_config_info");
        return launch(main);
    }

    static Activity openTool(int tile) {
        return openTool(enterMain(), tile);
    }

    /**
     * A signed-in user on the main screen taps a Tools tile once the profile and the Tools tab's
     * usage counts have arrived (without them the tool pages ignore their buttons): the tool's page.
     */
    static Activity openTool(MainActivity main, int tile) {
        // Item 0 of the pager's adapter is the Tools fragment.
        Fragment tools = ((FragmentAdapter<?>) ((ViewPager) main.findViewById(R.id.view_pager)).getAdapter()).getItem(0);
        // Both must be present or the tool pages ignore their buttons.
        waitUntil("profile and usage counts", () -> UserUtils.getUserProfile() != null && usageCounts(tools) != null);
        main.findViewById(tile).performClick();
        idle(100);
        // The tile's click starts the tool page's activity, built here as the system would.
        return launch(nextStarted());
    }

    /** What the Tools tab holds of the usage counts (it shows none of them). */
    private static Object usageCounts(Fragment tools) {
        try {
            // Reads the private useRecord field, which stays null until the counts arrive.
            Field field = ToolsFragment.class.getDeclaredField("useRecord");
            field.setAccessible(true);
            return field.get(tools);
        } catch (ReflectiveOperationException e) {
            throw new AssertionError(e);
        }
    }

    /**
     * Runs the main looper, its clock included, until cond holds; answers come from other threads.
     */
    static void waitUntil(String what, BooleanSupplier cond) {
        // A 15-second wall-clock deadline, not looper time; each turn advances the looper 50 ms,
        // so timers due later still fire while waiting.
        long end = System.currentTimeMillis() + 15000;
        while (!cond.getAsBoolean()) {
            // Fails with the name of what was awaited, so a hang shows which step stalled.
            assertTrue("timed out waiting for " + what, System.currentTimeMillis() < end);
            idle(50);
        }
    }

    /** Runs the main looper for ms of its clock, giving other threads a moment too. */
    static void idle(long ms) {
        // Runs every task due within ms of looper time and advances its clock; the 10 ms sleep
        // lets background threads post their answers.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(ms));
        try {
            Thread.sleep(10);
        } catch (InterruptedException e) {
            // The interrupt flag is restored rather than swallowed.
            Thread.currentThread().interrupt();
        }
    }

    /** The next activity the app started, once it has started one. */
    static Intent nextStarted() {
        Intent[] next = new Intent[1];
        // getNextStartedActivity removes the intent it returns, so each started activity is handed
        // out once; the array lets the lambda keep the result.
        waitUntil("a started activity", () -> (next[0] = shadowOf(app()).getNextStartedActivity()) != null);
        return next[0];
    }

    /** Creates, starts and resumes the activity an intent names, as the system would. */
    @SuppressWarnings("unchecked")
    static <T extends Activity> T launch(Intent intent) {
        try {
            // The class comes from the intent's component, so the intent must name an explicit
            // class.
            Class<T> type = (Class<T>) Class.forName(intent.getComponent().getClassName());
            // setup runs create, start and resume, and makes the activity visible.
            T activity = Robolectric.buildActivity(type, intent).setup().get();
            idle(100);
            return activity;
        } catch (ClassNotFoundException e) {
            throw new AssertionError(e);
        }
    }

    /** The manifest's launcher activity, started. */
    static Activity launchApp() {
        Intent intent = app().getPackageManager().getLaunchIntentForPackage(app().getPackageName());
        // Null here means the manifest declares no launcher activity.
        assertNotNull("a launcher activity", intent);
        return launch(intent);
    }

    /** Draws the view's window into target/NAME.png (needs native graphics). */
    static void screenshot(View root, String name) {
        // The view must already be laid out; a zero width or height makes createBitmap throw.
        Bitmap bitmap = Bitmap.createBitmap(root.getWidth(), root.getHeight(), Bitmap.Config.ARGB_8888);
        root.draw(new Canvas(bitmap));
        File file = new File("target/" + name + ".png");
        // Creates target/ when missing so the write does not fail.
        file.getParentFile().mkdirs();
        try (OutputStream out = new FileOutputStream(file)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        } catch (Exception e) {
            throw new AssertionError(e);
        }
    }

    /**
     * The user answers the app's last permission request with "allow": the system grants what was
     * asked (write storage implies read storage) and reports it to the activity.
     */
    static void allowPermissions(Activity activity) {
        ShadowActivity.PermissionsRequest[] asked = new ShadowActivity.PermissionsRequest[1];
        waitUntil("a permission request", () -> (asked[0] = shadowOf(activity).getLastRequestedPermission()) != null);
        String[] permissions = asked[0].requestedPermissions;
        // Grants exactly what was asked.
        shadowOf(app()).grantPermissions(permissions);
        if (Arrays.asList(permissions).contains(Manifest.permission.WRITE_EXTERNAL_STORAGE)) {
            shadowOf(app()).grantPermissions(Manifest.permission.READ_EXTERNAL_STORAGE);
        }
        // New int arrays are zero-filled, and 0 is PERMISSION_GRANTED.
        int[] results = new int[permissions.length]; // all PERMISSION_GRANTED (0)
        // The callback is called directly so the activity handles the grant as after a real
        // prompt.
        activity.onRequestPermissionsResult(asked[0].requestCode, permissions, results);
        idle(100);
    }

    /** The user picks the file in the system picker (or camera) that the activity started for a result. */
    static void pick(Activity activity, File file) {
        ShadowActivity.IntentForResult[] started = new ShadowActivity.IntentForResult[1];
        // Activities started without a result (requestCode -1) are listed here too.
        waitUntil("the picker", () -> (started[0] = shadowOf(activity).getNextStartedActivityForResult()) != null
                && started[0].requestCode >= 0);
        // The result carries the file's Uri as its data, as a picker returns it.
        shadowOf(activity).receiveResult(started[0].intent, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(file)));
        idle(100);
    }

    /** Drags the view's content by dy px (up when negative) and lets go, as a pull to load or refresh. */
    static void pull(View view, float dy) {
        long t = SystemClock.uptimeMillis();
        // For dy = -400 the points are 500, 480, 300 and 100: a slow start, then the rest of the
        // drag, 20 ms apart.
        float[] ys = {500, 500 + dy / 20, 500 + dy / 2, 500 + dy};
        for (int i = 0; i < ys.length; i++) {
            int action = i == 0 ? MotionEvent.ACTION_DOWN : MotionEvent.ACTION_MOVE;
            view.dispatchTouchEvent(MotionEvent.obtain(t, t + i * 20, action, 100, ys[i], 0));
        }
        // The release comes at t+100 at the final y, so the layout decides whether to refresh or
        // load.
        view.dispatchTouchEvent(MotionEvent.obtain(t, t + 100, MotionEvent.ACTION_UP, 100, 500 + dy, 0));
        Host.idle(100);
    }

    /** The SmartRefreshLayout stand-in's own state (its spinners). */
    static boolean spinning(View refreshLayout, String state) {
        try {
            // state names a private boolean field of SmartRefreshLayout; a wrong name fails as an
            // AssertionError.
            Field field = SmartRefreshLayout.class.getDeclaredField(state);
            field.setAccessible(true);
            return field.getBoolean(refreshLayout);
        } catch (ReflectiveOperationException e) {
            throw new AssertionError(e);
        }
    }
}
