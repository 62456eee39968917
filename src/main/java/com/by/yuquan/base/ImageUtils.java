package com.by.yuquan.base;

import android.content.Context;

public class ImageUtils {
    /** The loading animation's bytes: no build here ships one, so null, and callers take their bundled drawable. */
    public static byte[] getLoading_img(Context context) {
        return null;
    }
}
