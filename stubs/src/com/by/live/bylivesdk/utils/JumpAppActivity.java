/*
 * Stand-in for the live SDK's JumpAppActivity (a separate module, served nowhere): opens one of the app's screens
 * by its class name with the page address in the extra "url".
 */
package com.by.live.bylivesdk.utils;

import android.content.Context;
import android.content.Intent;

public class JumpAppActivity {
    private final Context context;

    private JumpAppActivity(Context context) {
        this.context = context;
    }

    public static JumpAppActivity getInstance(Context context) {
        return new JumpAppActivity(context);
    }

    public void StartJump(String activityClassName, String url) {
        Intent intent = new Intent().setClassName(context, activityClassName);
        intent.putExtra("url", url);
        context.startActivity(intent);
    }
}
