/*
 * Records where each gesture starts. Once a move is past the slop and wider than it is tall, the
 * rest of the gesture is marked horizontal and never intercepted; every other event goes to the
 * parent's pull logic.
 */
package com.by.yuquan.base.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;

/**
 * A SuperSwipeRefreshLayout that leaves a mostly horizontal drag to its child (tabs, pagers, banners inside it).
 */
public class SwipeRefreshLayoutHorizontal extends SuperSwipeRefreshLayout {
    private float downX;
    private float downY;
    private boolean horizontal;

    public SwipeRefreshLayoutHorizontal(Context context) {
        super(context);
    }

    public SwipeRefreshLayoutHorizontal(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                downX = ev.getX();
                downY = ev.getY();
                horizontal = false;
                break;
            case MotionEvent.ACTION_MOVE:
                float dx = Math.abs(ev.getX() - downX);
                // With dx 30, dy 10 and slop 16 the gesture turns horizontal, and it stays
                // horizontal because only the next DOWN clears the flag.
                if (horizontal || (dx > touchSlop && dx > Math.abs(ev.getY() - downY))) {
                    horizontal = true;
                    return false;
                }
                break;
        }
        // DOWN and vertical moves still reach the parent, so its own downY and dragging state stay
        // current.
        return super.onInterceptTouchEvent(ev);
    }
}
