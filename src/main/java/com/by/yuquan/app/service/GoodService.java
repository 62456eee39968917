package com.by.yuquan.app.service;

import android.content.Context;

public class GoodService extends BaseService {
    private static GoodService instance;

    private GoodService(Context context) {
        super(context);
    }

    public static synchronized GoodService getInstance(Context context) {
        if (instance == null) {
            instance = new GoodService(context);
        }
        remember(context);
        return instance;
    }
}
