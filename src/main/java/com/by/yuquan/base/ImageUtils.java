package com.by.yuquan.base;

import android.content.Context;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;

public class ImageUtils {
    /** The loading animation a build may ship as the asset loading_img.gif: its bytes, or null without one. */
    public static byte[] getLoading_img(Context context) {
        try (InputStream in = context.getAssets().open("loading_img.gif")) {
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            byte[] buffer = new byte[8192];
            for (int n; (n = in.read(buffer)) > 0; ) {
                out.write(buffer, 0, n);
            }
            return out.toByteArray();
        } catch (IOException e) {
            return null;
        }
    }
}
