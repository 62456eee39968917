/*
 * offset is the single state that header and target positions derive from. onLayout places the
 * header offset pixels down from just above the top, and the target offset pixels down when it
 * moves along; between layouts, moveTo shifts both by the change in offset. onInterceptTouchEvent
 * takes over a downward drag past touch slop when the target is at its top, and onTouchEvent turns
 * the drag into offset at half rate. On release, the layout either refreshes at header height or
 * springs back. The target is found lazily as the first child that is not the header.
 */
package com.by.yuquan.base.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;

/**
 * Pull-to-refresh around one scrolling child (the target) with a header view of the caller's. Pulling down on a
 * target that cannot scroll up draws the header in from the top; past the header's height the listener hears
 * onPullEnable(true), and a release there starts the refresh (onRefresh), the header staying shown until
 * setRefreshing(false). While disabled or refreshing, touches are left to the target.
 */
public class SuperSwipeRefreshLayout extends ViewGroup {
    /**
     * The header moves half the finger's travel: a 200 px pull moves it 100 px.
     */
    private static final float DRAG_RATE = 0.5f;

    public interface OnPullRefreshListener {
        void onRefresh();

        void onPullDistance(int distance);

        void onPullEnable(boolean enable);
    }

    /**
     * Protected so the horizontal subclass measures its own drags with the same slop.
     */
    protected final int touchSlop;
    private View header;
    private View target;
    private OnPullRefreshListener listener;
    /**
     * True by default, so the target is pushed down along with the header.
     */
    private boolean targetScrollWithLayout = true;
    private boolean refreshing;
    private boolean dragging;
    private float downY;
    private float startY;
    /** How far the header has come down. */
    private int offset;

    public SuperSwipeRefreshLayout(Context context) {
        this(context, null);
    }

    public SuperSwipeRefreshLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
    }

    /**
     * Removing the previous header keeps only one header child in the layout.
     */
    public void setHeaderView(View view) {
        if (header != null) {
            removeView(header);
        }
        header = view;
        addView(view);
    }

    /** Whether the target moves down with the header (else the header comes down over it). */
    public void setTargetScrollWithLayout(boolean targetScrollWithLayout) {
        this.targetScrollWithLayout = targetScrollWithLayout;
        requestLayout();
    }

    public void setOnPullRefreshListener(OnPullRefreshListener listener) {
        this.listener = listener;
    }

    /** Shows (without calling onRefresh) or hides the refreshing header. */
    public void setRefreshing(boolean refreshing) {
        if (this.refreshing != refreshing) {
            this.refreshing = refreshing;
            // Jumps straight to header height or to 0 without animation, and never calls
            // onRefresh.
            moveTo(refreshing ? triggerDistance() : 0);
        }
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        setMeasuredDimension(getDefaultSize(getSuggestedMinimumWidth(), widthMeasureSpec),
                getDefaultSize(getSuggestedMinimumHeight(), heightMeasureSpec));
        if (header != null) {
            // The header gets the parent's specs; its measured height becomes the trigger
            // distance.
            measureChild(header, widthMeasureSpec, heightMeasureSpec);
        }
        View target = target();
        if (target != null) {
            // The target exactly fills the area inside the padding.
            target.measure(
                    MeasureSpec.makeMeasureSpec(getMeasuredWidth() - getPaddingLeft() - getPaddingRight(), MeasureSpec.EXACTLY),
                    MeasureSpec.makeMeasureSpec(getMeasuredHeight() - getPaddingTop() - getPaddingBottom(), MeasureSpec.EXACTLY));
        }
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        if (header != null) {
            // top = paddingTop + offset − header height: at offset 0 the header sits just above
            // the visible area, and with height 120 and offset 60 it is half shown.
            int top = getPaddingTop() + offset - header.getMeasuredHeight();
            header.layout(getPaddingLeft(), top, getPaddingLeft() + header.getMeasuredWidth(), top + header.getMeasuredHeight());
        }
        View target = target();
        if (target != null) {
            // The target shifts by offset only when it moves with the layout; otherwise it stays
            // at the top and the header covers it.
            int top = getPaddingTop() + (targetScrollWithLayout ? offset : 0);
            target.layout(getPaddingLeft(), top, getPaddingLeft() + target.getMeasuredWidth(), top + target.getMeasuredHeight());
        }
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        // Checked on every event, so once the target can scroll up, or a refresh is running, the
        // whole gesture goes to the child.
        if (!canPull()) {
            return false;
        }
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                downY = ev.getY();
                dragging = false;
                break;
            case MotionEvent.ACTION_MOVE:
                // Only a downward move past the slop counts; an upward move never intercepts.
                if (!dragging && ev.getY() - downY > touchSlop) {
                    // Starting the distance where the slop ends makes the pull begin at 0 instead
                    // of jumping by the slop.
                    startY = downY + touchSlop;
                    dragging = true;
                }
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                dragging = false;
                break;
        }
        // Once this returns true, the child receives CANCEL and the rest of the gesture comes to
        // onTouchEvent.
        return dragging;
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        int action = ev.getActionMasked();
        if (action == MotionEvent.ACTION_DOWN) {
            // No child took the touch: the pull starts here.
            dragging = canPull();
            startY = ev.getY();
            return dragging;
        }
        if (!dragging) {
            return false;
        }
        if (action == MotionEvent.ACTION_MOVE) {
            // With startY 300 and the finger at 540, distance is 120. Moving above the start
            // clamps it at 0, and there is no upper cap.
            int distance = Math.max(0, (int) ((ev.getY() - startY) * DRAG_RATE));
            moveTo(distance);
            if (listener != null) {
                listener.onPullDistance(distance);
                // Both callbacks fire on every move; onPullEnable turns true once the distance
                // reaches the header's height.
                listener.onPullEnable(distance >= triggerDistance());
            }
        } else if (action == MotionEvent.ACTION_UP || action == MotionEvent.ACTION_CANCEL) {
            dragging = false;
            // CANCEL always springs back, even past the trigger; only UP can start a refresh.
            if (action == MotionEvent.ACTION_UP && offset >= triggerDistance()) {
                // Moves from wherever the pull ended to exactly header height, for example from
                // 200 back to 120.
                setRefreshing(true);
                if (listener != null) {
                    listener.onRefresh();
                }
            } else {
                moveTo(0);
            }
        }
        return true;
    }

    private boolean canPull() {
        View target = target();
        // canScrollVertically(-1) is true while the target can still scroll up, so a pull starts
        // only at the very top of its content.
        return isEnabled() && !refreshing && header != null && target != null && !target.canScrollVertically(-1);
    }

    private int triggerDistance() {
        // 0 without a header, although canPull already refuses to start a pull without one.
        return header == null ? 0 : header.getMeasuredHeight();
    }

    private void moveTo(int newOffset) {
        // offsetTopAndBottom moves the views without a layout pass. Applying only the change keeps
        // them in step with offset, so the next onLayout places them at the same positions.
        int delta = newOffset - offset;
        offset = newOffset;
        if (header != null) {
            header.offsetTopAndBottom(delta);
        }
        View target = target();
        if (targetScrollWithLayout && target != null) {
            target.offsetTopAndBottom(delta);
        }
        invalidate();
    }

    /** The first child that is not the header. */
    private View target() {
        // Cached after the first lookup; replacing that child afterwards does not change the
        // cached target.
        if (target == null) {
            for (int i = 0; i < getChildCount(); i++) {
                if (getChildAt(i) != header) {
                    target = getChildAt(i);
                    break;
                }
            }
        }
        return target;
    }
}
