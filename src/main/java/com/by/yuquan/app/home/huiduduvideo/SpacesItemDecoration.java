/*
 * RecyclerView item decoration that adds a gap of space pixels on the sides of each item that
 * style selects.
 */
package com.by.yuquan.app.home.huiduduvideo;

import android.graphics.Rect;
import android.support.v7.widget.RecyclerView;
import android.view.View;

public class SpacesItemDecoration extends RecyclerView.ItemDecoration {
    private int space;
    /**
     * 0 and any unknown value pad all four sides; 1 pads only left, 2 only top, 3 only right and 4
     * only bottom.
     */
    private int style = 0;

    public SpacesItemDecoration(int space, int style) {
        this.space = space;
        this.style = style;
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {


        // Each branch sets all four sides, so values left in outRect are always overwritten.
        // Example: space 8 with style 2 gives top 8 and 0 elsewhere. With style 0, two
        // neighbouring items end up 16 apart, because each adds its own 8.
        if (style == 0) {
            outRect.left = space;
            outRect.right = space;
            outRect.bottom = space;
            outRect.top = space;
        } else if (style == 1) {
            outRect.top = 0;
            outRect.left = space;
            outRect.right = 0;
            outRect.bottom = 0;
        } else if (style == 2) {
            outRect.top = space;
            outRect.left = 0;
            outRect.right = 0;
            outRect.bottom = 0;
        } else if (style == 3) {
            outRect.top = 0;
            outRect.left = 0;
            outRect.right = space;
            outRect.bottom = 0;
        } else if (style == 4) {
            outRect.top = 0;
            outRect.left = 0;
            outRect.right = 0;
            outRect.bottom = space;
        } else {
            outRect.left = space;
            outRect.right = space;
            outRect.bottom = space;
            outRect.top = space;
        }
    }
}
