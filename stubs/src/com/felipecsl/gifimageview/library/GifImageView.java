/*
 * Stand-in for the GifImageView library (not served by a registry): an ImageView. The app has Glide put the
 * image (a GIF too) into it, so the animation calls here have nothing of their own to play.
 */
package com.felipecsl.gifimageview.library;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ImageView;

public class GifImageView extends ImageView {
    public GifImageView(Context context) {
        super(context);
    }

    public GifImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void startAnimation() {
    }
}
