package com.by.yuquan.app;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

import com.by.yuquan.app.webview.AutoWebViewActivity1;
import com.google.gson.internal.LinkedTreeMap;

/**
 * Opens what a server-configured item points at: its "url" in the web screen, titled with its "label".
 */
public class ActivityManager {
    private static ActivityManager instance;

    public static synchronized ActivityManager getInstance() {
        if (instance == null) {
            instance = new ActivityManager();
        }
        return instance;
    }

    public void startActivity(Context context, LinkedTreeMap map) {
        Intent intent = new Intent(context, AutoWebViewActivity1.class);
        intent.putExtra("url", String.valueOf(map.get("url")));
        if (map.get("label") != null) {
            intent.putExtra("title", String.valueOf(map.get("label")));
        }
        if (!(context instanceof Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        context.startActivity(intent);
    }
}
