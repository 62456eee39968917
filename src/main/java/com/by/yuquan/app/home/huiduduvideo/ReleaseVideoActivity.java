package com.by.yuquan.app.home.huiduduvideo;

import android.view.View;

import com.by.yuquan.app.base.BaseActivity;

/** TEMP placeholder: the release issue brings the real screen. */
public class ReleaseVideoActivity extends BaseActivity {
    @Override
    public void onClick(View v) {
    }
}
