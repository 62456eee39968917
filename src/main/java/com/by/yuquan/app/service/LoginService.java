/*
 * Wraps the two sign-in calls to the backend behind one shared instance: a phone sign-in that
 * yields a token, and the fetch of the signed-in user's profile, each answered through the
 * listener passed in.
 */
package com.by.yuquan.app.service;

import android.content.Context;

import com.by.yuquan.base.liftful.OnLoadListener;

import java.util.HashMap;

public class LoginService extends BaseService {
    private static LoginService instance;

    private LoginService(Context context) {
        super(context);
    }

    /**
     * The constructor runs only on the first call, but every call, first or later, hands its
     * context to remember.
     */
    public static synchronized LoginService getInstance(Context context) {
        if (instance == null) {
            instance = new LoginService(context);
        }
        remember(context);
        return instance;
    }

    /** Phone sign-in: data {token}. */
    public void login(String mobile, OnLoadListener<HashMap> listener) {
        post("/user/login", params("mobile", mobile), listener);
    }

    /** The signed-in user: data {nickname, mobile, avatar, wx_number, invite_code, lv, lv_logo, ...}. */
    public void getUserInfo(OnLoadListener<HashMap> listener) {
        get("/user/info", null, listener);
    }
}
