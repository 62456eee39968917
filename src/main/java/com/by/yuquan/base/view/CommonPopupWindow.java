/*
 * Builder gathers the layout, the size, the dim level, the outside-touch flag and a wiring
 * callback. create inflates the layout, builds a focusable popup with a transparent background,
 * lets the ViewInterface find its child views, and dims the activity window when the level is
 * below 1, restoring it on dismiss. create does not show the popup; the caller shows the returned
 * window.
 */
package com.by.yuquan.base.view;

import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.widget.PopupWindow;

/**
 * A popup built from a layout: the Builder inflates it, hands it to the ViewInterface to wire, and dims the
 * activity behind it (background level, 1 = no dimming) until it is dismissed.
 */
public class CommonPopupWindow extends PopupWindow {
    public interface ViewInterface {
        void getChildView(View view, int layoutResId);
    }

    private CommonPopupWindow(View view, int width, int height) {
        // The last argument true makes the popup focusable, so it takes key events such as back
        // before the window beneath it.
        super(view, width, height, true);
    }

    public static class Builder {
        private final Context context;
        private int layoutResId;
        /**
         * Width and height default to WRAP_CONTENT until setWidthAndHeight sets them.
         */
        private int width = WindowManager.LayoutParams.WRAP_CONTENT;
        private int height = WindowManager.LayoutParams.WRAP_CONTENT;
        /**
         * A level of 1 keeps the window at full alpha, so no dimming happens unless a smaller
         * level is set.
         */
        private float backGroundLevel = 1f;
        /**
         * True by default, so a touch outside the popup dismisses it.
         */
        private boolean outsideTouchable = true;
        private ViewInterface viewInterface;

        public Builder(Context context) {
            this.context = context;
        }

        public Builder setView(int layoutResId) {
            this.layoutResId = layoutResId;
            return this;
        }

        public Builder setWidthAndHeight(int width, int height) {
            this.width = width;
            this.height = height;
            return this;
        }

        public Builder setBackGroundLevel(float level) {
            this.backGroundLevel = level;
            return this;
        }

        public Builder setOutsideTouchable(boolean touchable) {
            this.outsideTouchable = touchable;
            return this;
        }

        public Builder setViewOnclickListener(ViewInterface viewInterface) {
            this.viewInterface = viewInterface;
            return this;
        }

        public CommonPopupWindow create() {
            // With a null root, the layout's root layout params are not applied; the popup's size
            // comes only from the builder.
            View view = LayoutInflater.from(context).inflate(layoutResId, null);
            CommonPopupWindow popup = new CommonPopupWindow(view, width, height);
            // The transparent drawable gives the popup a background without colour, which
            // outside-touch dismissal relies on.
            popup.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
            popup.setOutsideTouchable(outsideTouchable);
            if (viewInterface != null) {
                // Runs with the inflated root before any dimming; passing the layout id lets one
                // ViewInterface serve several layouts.
                viewInterface.getChildView(view, layoutResId);
            }
            // Dimming needs an Activity window. A non-activity context or a level of 1 or more
            // leaves the screen undimmed and sets no dismiss listener; at 0.5 the window stays at
            // half alpha until dismissal.
            if (context instanceof Activity && backGroundLevel < 1f) {
                final Activity activity = (Activity) context;
                setAlpha(activity, backGroundLevel);
                // A dismiss listener the caller sets later replaces this one, and the window then
                // stays dimmed.
                popup.setOnDismissListener(new OnDismissListener() {
                    @Override
                    public void onDismiss() {
                        setAlpha(activity, 1f);
                    }
                });
            }
            return popup;
        }

        private static void setAlpha(Activity activity, float alpha) {
            WindowManager.LayoutParams params = activity.getWindow().getAttributes();
            // This is the alpha of the whole activity window: 0 is fully transparent and 1 is
            // opaque.
            params.alpha = alpha;
            activity.getWindow().setAttributes(params);
        }
    }
}
