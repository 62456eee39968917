package com.by.yuquan.app;

import android.app.Application;
import android.content.Context;

import com.bumptech.glide.request.target.ViewTarget;
import com.by.yuquan.base.SharedPreferencesUtils;
import com.by.yuquan.base.Url;

import java.util.HashMap;

public class AppApplication extends Application {
    /** Server-side switches of the app (INVITE_POSTER ...). */
    public static HashMap USER_CONFIG = new HashMap();
    /** 1 in an app-store build: the upgrade offers stay hidden. */
    public static int IS_APP_STORE = 0;
    /** Shows the invite code and the level on the mine page. */
    public static boolean isLevelYqmShow = true;

    @Override
    public void onCreate() {
        super.onCreate();
        try {
            ViewTarget.setTagId(R.id.glide_tag);
        } catch (IllegalArgumentException e) {
            // Glide takes the tag id once per process; an Application made again in the same process keeps it.
        }
        restoreServer(this);
    }

    /**
     * Puts back the server chosen in SettingIpActivity: ip_state 1 production, 2 test, 3 the custom ip_zdy_url.
     */
    public static void restoreServer(Context context) {
        Url url = Url.getInstance();
        int state = (int) SharedPreferencesUtils.get(context, "ip_state", 2);
        if (state == 1) {
            url.BASEURL = "http://prod.example";
        } else if (state == 2) {
            url.BASEURL = "http://test.example";
        } else if (state == 3) {
            url.BASEURL = String.valueOf(SharedPreferencesUtils.get(context, "ip_zdy_url", url.BASEURL));
        }
        url.BASE_HTML_URL = String.valueOf(SharedPreferencesUtils.get(context, "ip_h5_url", url.BASE_HTML_URL));
        url.setAttributeValue();
    }
}
