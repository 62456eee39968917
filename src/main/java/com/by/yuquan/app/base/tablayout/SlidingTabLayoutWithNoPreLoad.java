package com.by.yuquan.app.base.tablayout;

import android.content.Context;
import android.util.AttributeSet;

/**
 * The tab strip of the goods search's no-preload pair (with NoPreloadViewPager). The search binds it and keeps it
 * hidden, so it is a plain SlidingTabLayout.
 */
public class SlidingTabLayoutWithNoPreLoad extends SlidingTabLayout {
    public SlidingTabLayoutWithNoPreLoad(Context context) {
        super(context);
    }

    public SlidingTabLayoutWithNoPreLoad(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
