package com.by.yuquan.app;

import android.content.Context;
import android.os.Looper;

import backend.BackendServer;

import butterknife.internal.DebouncingOnClickListener;

import com.by.yuquan.base.SharedPreferencesUtils;

import org.robolectric.RuntimeEnvironment;

import java.lang.reflect.Field;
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

    public static void pointAt(String url) {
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
}
