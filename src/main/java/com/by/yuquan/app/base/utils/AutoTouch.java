package com.by.yuquan.app.base.utils;

import android.app.Activity;
import android.os.SystemClock;
import android.view.MotionEvent;

/**
 * Taps the screen of an activity at a point (pixels), as a finger would: a press and a release.
 */
public class AutoTouch {
    public void autoClickPos(Activity activity, double x, double y) {
        if (activity == null) {
            return;
        }
        long now = SystemClock.uptimeMillis();
        MotionEvent down = MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, (float) x, (float) y, 0);
        MotionEvent up = MotionEvent.obtain(now, now + 50, MotionEvent.ACTION_UP, (float) x, (float) y, 0);
        activity.dispatchTouchEvent(down);
        activity.dispatchTouchEvent(up);
        down.recycle();
        up.recycle();
    }
}
