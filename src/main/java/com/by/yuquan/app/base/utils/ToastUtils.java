/*
 * Shows a short toast, optionally centred, from whatever thread calls it. The toast is always
 * built and shown on the main thread, either at once or posted there.
 */
package com.by.yuquan.app.base.utils;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.view.Gravity;
import android.widget.Toast;

/**
 * Toasts from any thread; a null context (a detached fragment) shows nothing.
 */
public class ToastUtils {
    public static void show(Context context, String msg) {
        toast(context, msg, false);
    }

    public static void showCenter(Context context, String msg) {
        toast(context, msg, true);
    }

    private static void toast(Context context, final String msg, final boolean center) {
        if (context == null) {
            return;
        }
        // The application context is taken before any thread hop, so the posted runnable holds no
        // reference to the caller's activity or fragment context.
        final Context app = context.getApplicationContext();
        Runnable show = new Runnable() {
            @Override
            public void run() {
                Toast toast = Toast.makeText(app, msg, Toast.LENGTH_SHORT);
                if (center) {
                    toast.setGravity(Gravity.CENTER, 0, 0);
                }
                toast.show();
            }
        };
        // On the main thread the toast shows synchronously; from any other thread it is posted to
        // the main looper and shows later.
        if (Looper.myLooper() == Looper.getMainLooper()) {
            show.run();
        } else {
            new Handler(Looper.getMainLooper()).post(show);
        }
    }
}
