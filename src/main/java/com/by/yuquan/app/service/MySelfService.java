package com.by.yuquan.app.service;

import android.content.Context;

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
}
