package com.by.yuquan.app.service;

import android.content.Context;

import com.by.yuquan.base.liftful.OnLoadListener;

import java.util.HashMap;

public class MySelfService extends BaseService {
    private static MySelfService instance;

    private MySelfService(Context context) {
        super(context);
    }

    public static synchronized MySelfService getInstance(Context context) {
        if (instance == null) {
            instance = new MySelfService(context);
        }
        remember(context);
        return instance;
    }

    /** What a share shows: data {img, appDownTitle, appDownDesc, downloadUrl, appDownLogo, data}. */
    public void getInvitationInfo(OnLoadListener<HashMap> listener) {
        get("/user/invitation", null, listener);
    }
}
