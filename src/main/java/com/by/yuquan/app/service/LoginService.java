package com.by.yuquan.app.service;

import android.content.Context;

public class LoginService extends BaseService {
    private static LoginService instance;

    private LoginService(Context context) {
        super(context);
    }

    public static synchronized LoginService getInstance(Context context) {
        if (instance == null) {
            instance = new LoginService(context);
        }
        remember(context);
        return instance;
    }
}
