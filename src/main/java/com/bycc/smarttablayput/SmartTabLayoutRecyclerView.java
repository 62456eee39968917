/*
 * Shows one title per page of an attached RecyclerView in a horizontally scrolling row and keeps
 * one title marked as current. attachToRecyclerView has to run, with the adapter already set,
 * before anything calls populate, including the adapter observer. populate reads that adapter as a
 * PageRecyclerViewAdapter. Scrolling the list picks the page nearest the scroll offset, and
 * tapping a title jumps to its page. Both paths go through select, which records the index,
 * recolours every title and invalidates so that onDraw paints the underline under the current
 * title.
 */
package com.bycc.smarttablayput;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.support.v7.widget.RecyclerView;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.HorizontalScrollView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.by.yuquan.app.adapter.PageRecyclerViewAdapter;

/**
 * A strip of tabs over a horizontal RecyclerView of pages (PageRecyclerViewAdapter): one title per page, the page
 * in view marked in the indicator colour and underlined; a tap on a title turns to its page.
 */
public class SmartTabLayoutRecyclerView extends HorizontalScrollView {
    /**
     * Holds only TextViews, one per adapter item in adapter order, because select and onDraw treat
     * a child's index as its page index.
     */
    private final LinearLayout tabs;
    /**
     * The paint's colour also serves as the text colour of the selected title.
     */
    private final Paint indicator = new Paint();
    /**
     * Stays 0, which is fully transparent in ARGB, until setDefaultTabTextColor is called.
     */
    private int defaultTabTextColor;
    private RecyclerView recyclerView;
    /**
     * Not clamped, so after the adapter shrinks it can point past the last title; then no title is
     * selected and onDraw finds no child to underline.
     */
    private int current;
    /**
     * Only onChanged rebuilds the titles. The item-range callbacks keep their empty defaults, and
     * the caller must register this observer on the adapter through getAdapterDataObserver.
     */
    private final RecyclerView.AdapterDataObserver observer = new RecyclerView.AdapterDataObserver() {
        @Override
        public void onChanged() {
            populate();
        }
    };

    public SmartTabLayoutRecyclerView(Context context) {
        this(context, null);
    }

    public SmartTabLayoutRecyclerView(Context context, AttributeSet attrs) {
        super(context, attrs);
        // Stretches the tab row to this view's width so the weight-1 titles share it equally
        // instead of collapsing to their text width.
        setFillViewport(true);
        // ViewGroups skip onDraw by default; without this the underline is never painted.
        setWillNotDraw(false);
        setHorizontalScrollBarEnabled(false);
        tabs = new LinearLayout(context);
        addView(tabs, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
    }

    public void setDefaultTabTextColor(int color) {
        defaultTabTextColor = color;
        // Reapplies the current selection so titles already built pick up the new colour.
        select(current);
    }

    /** The colour of the underline and of the selected title. */
    public void setSelectedIndicatorColors(int... colors) {
        // Only the first colour is used; an empty argument array throws
        // ArrayIndexOutOfBoundsException.
        indicator.setColor(colors[0]);
        select(current);
    }

    public void attachToRecyclerView(RecyclerView recyclerView) {
        this.recyclerView = recyclerView;
        recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(RecyclerView view, int dx, int dy) {
                // Before layout the width is 0, and dividing by it would give a meaningless index.
                if (view.getWidth() > 0) {
                    // Assumes every page is as wide as the list. With width 1080 and offset 1700,
                    // 1.57 rounds to 2; with offset 1600, 1.48 rounds to 1. The mark therefore
                    // moves once a page is more than half in view.
                    select(Math.round((float) view.computeHorizontalScrollOffset() / view.getWidth()));
                }
            }
        });
        // Builds the titles right away instead of waiting for a data change; getAdapter must not
        // be null here.
        populate();
    }

    public RecyclerView.AdapterDataObserver getAdapterDataObserver() {
        return observer;
    }

    public int getCurrentItem() {
        return current;
    }

    private void populate() {
        // Rebuilt from scratch, so each click listener captures the position of its own title.
        tabs.removeAllViews();
        PageRecyclerViewAdapter adapter = (PageRecyclerViewAdapter) recyclerView.getAdapter();
        for (int i = 0; i < adapter.getItemCount(); i++) {
            final int position = i;
            TextView title = new TextView(getContext());
            title.setText(adapter.getPageTitle(i));
            title.setGravity(Gravity.CENTER);
            title.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    // scrollToPosition jumps without animation, and select is called directly so
                    // the mark moves even without a scroll callback.
                    recyclerView.scrollToPosition(position);
                    select(position);
                }
            });
            // A width of 0 with weight 1 gives every title an equal share of the row.
            tabs.addView(title, new LinearLayout.LayoutParams(0, LayoutParams.MATCH_PARENT, 1));
        }
        // Keeps the previous index across rebuilds.
        select(current);
    }

    private void select(int position) {
        current = position;
        for (int i = 0; i < tabs.getChildCount(); i++) {
            TextView title = (TextView) tabs.getChildAt(i);
            title.setTextColor(i == position ? indicator.getColor() : defaultTabTextColor);
            title.setSelected(i == position);
        }
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        View tab = tabs.getChildAt(current);
        if (tab != null) {
            // The underline is 2dp converted to pixels; at density 3 that is 6px, drawn flush with
            // the bottom edge.
            float height = 2 * getResources().getDisplayMetrics().density;
            // The tab's left and right are in the tab row's coordinates, and the row is this
            // view's only child, so the bar spans exactly the selected title.
            canvas.drawRect(tab.getLeft(), getHeight() - height, tab.getRight(), getHeight(), indicator);
        }
    }
}
