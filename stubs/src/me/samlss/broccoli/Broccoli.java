/*
 * Stand-in for the Broccoli skeleton-screen library (not served by a registry): the views registered with it show a
 * plain grey placeholder block as their background from show() on, until removeAllPlaceholders() gives each its
 * own background back and forgets them.
 */
package me.samlss.broccoli;

import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.view.View;

import java.util.LinkedHashMap;
import java.util.Map;

public class Broccoli {
    private static final int PLACEHOLDER_COLOR = 0xFFDDDDDD;
    /** Each registered view with its own background. */
    private final Map<View, Drawable> views = new LinkedHashMap<>();

    public void addPlaceholders(View... placeholders) {
        for (View view : placeholders) {
            views.put(view, view.getBackground());
        }
    }

    public void show() {
        for (View view : views.keySet()) {
            view.setBackground(new ColorDrawable(PLACEHOLDER_COLOR));
        }
    }

    public void removeAllPlaceholders() {
        for (Map.Entry<View, Drawable> entry : views.entrySet()) {
            entry.getKey().setBackground(entry.getValue());
        }
        views.clear();
    }
}
