/*
 * Forwards centred toasts to the app-level ToastUtils of the same name.
 */
package com.by.yuquan.base;

import android.content.Context;

public class ToastUtils {
    public static void showCenter(Context context, String msg) {
        com.by.yuquan.app.base.utils.ToastUtils.showCenter(context, msg);
    }
}
