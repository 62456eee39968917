/*
 * Runs the app's launch once under Robolectric with native graphics. It starts a fresh backend,
 * builds the splash activity and advances the main looper in small steps until the splash starts
 * another activity or the step limit runs out. The intent it started is then used to build the
 * next screen. Each screen reached goes through show, which prints every visible non-empty text
 * and writes a PNG of the window. The backend is stopped at the end.
 */
package com.by.yuquan.app;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import backend.BackendServer;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

import java.io.FileOutputStream;
import java.time.Duration;

import static org.robolectric.Shadows.shadowOf;

/**
 * The program's start (README): the backend, then the launcher activity, until MainTabAcitivity shows; prints each
 * screen's texts and saves screenshots under target/. A run, not a test: the test suite leaves it out.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class AppStart {

    @Test
    public void start() throws Exception {
        BackendServer server = TestBackend.start();
        System.out.println("backend: " + server.url());

        Activity splash = Robolectric.buildActivity(SplashAdvertisementActivity.class).setup().get();
        Intent next = null;
        // Each step sleeps 20 ms of real time so background replies can land, then advances 50 ms
        // of looper time. With at most 200 steps this comes to about 4 s of sleep and 10 s of
        // looper time.
        for (int i = 0; i < 200 && next == null; i++) {
            Thread.sleep(20);
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
            // By the eleventh step 550 ms of looper time have passed, enough for the splash to
            // have drawn.
            if (i == 10) {
                show("splash", splash);
            }
            next = shadowOf(splash).getNextStartedActivity();
        }
        if (next == null) {
            System.out.println("the splash opened nothing");
        } else {
            // Built from the captured intent so its extras reach the next screen. The intent's
            // target is not checked.
            Activity main = Robolectric.buildActivity(MainTabAcitivity.class, next).setup().get();
            // Runs the work posted during setup so the first layout and data appear before the
            // capture.
            shadowOf(Looper.getMainLooper()).idle();
            show("main", main);
        }
        server.stop();
    }

    private static void show(String name, Activity activity) throws Exception {
        View root = activity.getWindow().getDecorView();
        System.out.println("== " + activity.getClass().getSimpleName() + " ==");
        printTexts(root);
        // The decor view must already be laid out, because createBitmap throws for a width or
        // height of 0.
        Bitmap bitmap = Bitmap.createBitmap(root.getWidth(), root.getHeight(), Bitmap.Config.ARGB_8888);
        root.draw(new android.graphics.Canvas(bitmap));
        // The path is relative to the working directory, and FileOutputStream fails if target/
        // does not exist.
        String file = "target/" + name + ".png";
        try (FileOutputStream out = new FileOutputStream(file)) {
            // PNG is lossless, so the quality argument has no effect.
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        System.out.println("screenshot: " + file);
    }

    private static void printTexts(View view) {
        // isShown is false when this view or any ancestor is not visible, so a hidden subtree is
        // skipped as a whole.
        if (!view.isShown()) {
            return;
        }
        // Views with empty text are left out so the printout lists only real texts.
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            System.out.println("  " + ((TextView) view).getText());
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                printTexts(((ViewGroup) view).getChildAt(i));
            }
        }
    }
}
