package com.by.yuquan.app.base.utils;

import android.view.View;

import me.samlss.broccoli.Broccoli;

/**
 * Skeleton screens: registers a view to show a placeholder block when the Broccoli is shown.
 */
public class BroccoliUtils {
    public static void addPlaceholder(Broccoli broccoli, View view) {
        broccoli.addPlaceholders(view);
    }
}
