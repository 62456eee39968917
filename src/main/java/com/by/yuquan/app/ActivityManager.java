package com.by.yuquan.app;

import android.content.Context;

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
        Object label = map.get("label");
        AutoWebViewActivity1.start(context, String.valueOf(map.get("url")), label == null ? null : String.valueOf(label));
    }
}
