package com.by.yuquan.base;

import android.graphics.Bitmap;
import android.graphics.Matrix;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

/**
 * Saving pictures.
 */
public class ZpImageUtils {
    /** Writes the bitmap, turned by degree, as a JPEG at path; nothing is written without a bitmap. */
    public static File saveImage(String path, Bitmap bitmap, int degree) {
        File file = new File(path);
        if (bitmap != null) {
            Matrix matrix = new Matrix();
            matrix.postRotate(degree);
            Bitmap turned = Bitmap.createBitmap(bitmap, 0, 0, bitmap.getWidth(), bitmap.getHeight(), matrix, true);
            try (FileOutputStream out = new FileOutputStream(file)) {
                turned.compress(Bitmap.CompressFormat.JPEG, 90, out);
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
        return file;
    }
}
