package com.by.yuquan.app;

import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import backend.BackendServer;

import butterknife.internal.DebouncingOnClickListener;

import com.by.yuquan.base.ClickUtils;
import com.by.yuquan.base.SharedPreferencesUtils;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

import java.lang.reflect.Field;
import java.time.Duration;
import java.util.function.BooleanSupplier;

import static org.robolectric.Shadows.shadowOf;

/**
 * Starts a fresh backend for a test and points the app at it the way SettingIpActivity does (custom server).
 */
public final class TestBackend {
    private TestBackend() {
    }

    public static BackendServer start() throws Exception {
        allowClicks();
        BackendServer server = BackendServer.start(0);
        pointAt(server.url());
        return server;
    }

    /**
     * Stops the backend and lets the replies still on their way (failures now) reach this test's screens, so that
     * none of them runs in the next test.
     */
    public static void stop(BackendServer server) throws InterruptedException {
        server.stop();
        Thread.sleep(100);
        shadowOf(Looper.getMainLooper()).idle();
    }

    private static void pointAt(String url) {
        Context context = RuntimeEnvironment.getApplication();
        SharedPreferencesUtils.put(context, "ip_state", 3);
        SharedPreferencesUtils.put(context, "ip_zdy_url", url);
        AppApplication.restoreServer(context);
    }

    /** Signs in as the seeded user of this mobile number (a token the backend issued). */
    public static void login(BackendServer server, String mobile) {
        Object id = server.find("users", "mobile", mobile).get("id");
        SharedPreferencesUtils.put(RuntimeEnvironment.getApplication(), "TOKEN", server.issueToken(id));
    }

    /**
     * Lets ButterKnife's bound clicks through again. A click shuts them until the main looper runs the re-enable
     * it posted; a test that ends before that leaves them shut for the next tests (the looper is reset between them).
     */
    private static void allowClicks() throws ReflectiveOperationException {
        Field enabled = DebouncingOnClickListener.class.getDeclaredField("enabled");
        enabled.setAccessible(true);
        enabled.setBoolean(null, true);
    }

    /** Runs the main looper until the condition holds (replies arrive on background threads). */
    public static void waitFor(BooleanSupplier condition) throws InterruptedException {
        long end = System.currentTimeMillis() + 10000;
        while (true) {
            shadowOf(Looper.getMainLooper()).idle();
            if (condition.getAsBoolean()) {
                return;
            }
            if (System.currentTimeMillis() > end) {
                throw new AssertionError("timed out waiting");
            }
            Thread.sleep(10);
        }
    }

    /** The main screen showing its 我的 tab. */
    public static MainTabAcitivity mineTab() {
        MainTabAcitivity main = Robolectric.buildActivity(MainTabAcitivity.class).setup().get();
        main.findViewById(R.id.tab_mine).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        return main;
    }

    /** Taps the mine page's row of this name and returns the screen it started. */
    public static Intent tapMineRow(MainTabAcitivity main, String name) {
        ViewGroup rows = main.findViewById(R.id.myself_rows);
        for (int i = 0; i < rows.getChildCount(); i++) {
            if (name.equals(((TextView) rows.getChildAt(i)).getText().toString())) {
                rows.getChildAt(i).performClick();
                return shadowOf(main).getNextStartedActivity();
            }
        }
        throw new AssertionError("no row " + name);
    }

    /** Taps a view once the last tap's debouncing has passed, and runs what the tap posted. */
    public static void tap(View view) {
        readyForClick();
        view.performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Pulls a pull-to-refresh layout down far enough and lets go. */
    public static void pull(View swipe) {
        long now = SystemClock.uptimeMillis();
        int[] ys = {10, 60, 500, 500};
        int[] actions = {MotionEvent.ACTION_DOWN, MotionEvent.ACTION_MOVE, MotionEvent.ACTION_MOVE, MotionEvent.ACTION_UP};
        for (int i = 0; i < ys.length; i++) {
            swipe.dispatchTouchEvent(MotionEvent.obtain(now, now, actions[i], 100, ys[i], 0));
        }
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Lets the next ClickUtils-gated tap through (the last one may be from an earlier test on the same clock). */
    public static void readyForClick() {
        while (!ClickUtils.isFastClick()) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
        }
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(600));
    }
}
