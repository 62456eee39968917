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

    /** The newest version of the app: data {version_code, version_name, download_url, content}. */
    public void getNewVersion(OnLoadListener<HashMap> listener) {
        get("/app/version", null, listener);
    }

    /** An agreement's text by type ("1" privacy, "2" user, "3" trading): data {content}. */
    public void getAgreement(String type, OnLoadListener<HashMap> listener) {
        get("/app/agreement", params("type", type), listener);
    }
}
