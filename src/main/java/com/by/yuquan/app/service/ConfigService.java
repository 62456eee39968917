package com.by.yuquan.app.service;

import android.content.Context;

import com.by.yuquan.base.liftful.OnLoadListener;

import java.util.HashMap;

public class ConfigService extends BaseService {
    private static ConfigService instance;

    private ConfigService(Context context) {
        super(context);
    }

    public static synchronized ConfigService getInstance(Context context) {
        if (instance == null) {
            instance = new ConfigService(context);
        }
        remember(context);
        return instance;
    }

    /** The splash ad: data {app_ad_img, app_ad_url, app_ad_time}. */
    public void getAdInfo(OnLoadListener<HashMap> listener) {
        get("/config/ad", null, listener);
    }
}
