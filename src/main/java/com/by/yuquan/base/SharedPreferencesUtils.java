/*
 * Stores and reads single values in the private "share_data" preferences of the application
 * context. put picks the typed setter by instanceof on the value, and get picks the typed getter
 * by instanceof on the default.
 */
package com.by.yuquan.base;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * The app's stored values. The type stored and read follows the value, or the default given to get.
 */
public class SharedPreferencesUtils {
    public static final String FILE_NAME = "share_data";

    private static SharedPreferences preferences(Context context) {
        return context.getApplicationContext().getSharedPreferences(FILE_NAME, Context.MODE_PRIVATE);
    }

    public static void put(Context context, String key, Object value) {
        SharedPreferences.Editor editor = preferences(context).edit();
        // Integer, Boolean, Float and Long each use their own setter. Anything else, Double and
        // null included, is saved as String.valueOf text, so a null value is stored as "null".
        if (value instanceof Integer) {
            editor.putInt(key, (Integer) value);
        } else if (value instanceof Boolean) {
            editor.putBoolean(key, (Boolean) value);
        } else if (value instanceof Float) {
            editor.putFloat(key, (Float) value);
        } else if (value instanceof Long) {
            editor.putLong(key, (Long) value);
        } else {
            editor.putString(key, String.valueOf(value));
        }
        // apply writes to disk without reporting a result, but a get made right after still sees
        // the new value in memory.
        editor.apply();
    }

    public static Object get(Context context, String key, Object defaultObject) {
        SharedPreferences sp = preferences(context);
        // The default's type must match the stored type: reading a key stored as a Long with an
        // Integer default throws ClassCastException.
        if (defaultObject instanceof Integer) {
            return sp.getInt(key, (Integer) defaultObject);
        } else if (defaultObject instanceof Boolean) {
            return sp.getBoolean(key, (Boolean) defaultObject);
        } else if (defaultObject instanceof Float) {
            return sp.getFloat(key, (Float) defaultObject);
        } else if (defaultObject instanceof Long) {
            return sp.getLong(key, (Long) defaultObject);
        }
        // Other defaults are read as strings: a Double default 1.5 returns "1.5" when the key is
        // absent, and a null default returns null.
        return sp.getString(key, defaultObject == null ? null : String.valueOf(defaultObject));
    }
}
