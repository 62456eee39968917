/*
 * A tap on submit sends the trimmed phone number to LoginService.login. Only after its data.token
 * has been saved as "TOKEN" does the screen ask getUserInfo, and then it closes. The two requests
 * run one inside the other's success, so the user info is never asked for before the token is
 * stored. Each failure shows the reply's msg and leaves the screen open.
 */
package com.by.yuquan.app.login;

import android.os.Bundle;
import android.view.View;
import android.widget.EditText;

import com.by.yuquan.app.R;
import com.by.yuquan.app.base.BaseActivity;
import com.by.yuquan.app.base.utils.ToastUtils;
import com.by.yuquan.app.service.LoginService;
import com.by.yuquan.base.SharedPreferencesUtils;
import com.by.yuquan.base.liftful.OnLoadLifefulListener;
import com.by.yuquan.base.liftful.OnLoadListener;
import com.google.gson.Gson;

import java.util.HashMap;

/**
 * Phone sign-in: stores the issued TOKEN and the user's info as "USERINFO", then returns.
 */
public class MyLoginSelectActivity extends BaseActivity {
    private EditText mobile;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.myloginselectactivity_layout);
        setTitleName("登录");
        mobile = findViewById(R.id.login_mobile);
        // The activity itself is the listener, and login_submit is the only view it is set on, so
        // onClick does not check v.
        findViewById(R.id.login_submit).setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        // The number is sent as typed, even when empty; any checking is left to the server's
        // reply.
        LoginService.getInstance(this).login(mobile.getText().toString().trim(), new OnLoadLifefulListener<>(new OnLoadListener<HashMap>() {
            @Override
            public void success(HashMap map) {
                SharedPreferencesUtils.put(MyLoginSelectActivity.this, "TOKEN", ((HashMap) map.get("data")).get("token"));
                LoginService.getInstance(MyLoginSelectActivity.this).getUserInfo(new OnLoadLifefulListener<>(new OnLoadListener<HashMap>() {
                    @Override
                    public void success(HashMap map) {
                        SharedPreferencesUtils.put(MyLoginSelectActivity.this, "USERINFO", new Gson().toJson(map.get("data")));
                        ToastUtils.showCenter(MyLoginSelectActivity.this, "登录成功");
                        // runOnUiThread runs finish on the main thread, whichever thread delivers
                        // success.
                        runOnUiThread(() -> finish());
                    }

                    @Override
                    public void fail(HashMap map) {
                        // The token saved just before stays stored when this second request fails.
                        ToastUtils.showCenter(MyLoginSelectActivity.this, String.valueOf(map.get("msg")));
                    }
                }, MyLoginSelectActivity.this));
            }

            @Override
            public void fail(HashMap map) {
                ToastUtils.showCenter(MyLoginSelectActivity.this, String.valueOf(map.get("msg")));
            }
        }, this));
    }
}
