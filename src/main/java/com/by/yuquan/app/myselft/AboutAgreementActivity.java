/*
 * Titles the screen from the "type" extra and asks ConfigService for that agreement's text. The
 * reply's data.content is then set into agreement_text on the UI thread, and a failure shows the
 * reply's msg.
 */
package com.by.yuquan.app.myselft;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.by.yuquan.app.R;
import com.by.yuquan.app.base.BaseActivity;
import com.by.yuquan.app.base.utils.ToastUtils;
import com.by.yuquan.app.service.ConfigService;
import com.by.yuquan.base.liftful.OnLoadLifefulListener;
import com.by.yuquan.base.liftful.OnLoadListener;

import java.util.HashMap;

/**
 * An agreement of the extra "type": "1" 隐私政策, "2" 用户协议, "3" 交易协议; its text comes from the server.
 */
public class AboutAgreementActivity extends BaseActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.aboutagreementactivity_layout);
        String type = getIntent().getStringExtra("type");
        // Any other type, including a missing extra (null), gets 交易协议: for null both equals checks
        // are false.
        setTitleName("1".equals(type) ? "隐私政策" : "2".equals(type) ? "用户协议" : "交易协议");
        final TextView text = findViewById(R.id.agreement_text);
        ConfigService.getInstance(this).getAgreement(type, new OnLoadLifefulListener<>(new OnLoadListener<HashMap>() {
            @Override
            public void success(HashMap map) {
                // String.valueOf turns a missing content into the text "null".
                final String content = String.valueOf(((HashMap) map.get("data")).get("content"));
                runOnUiThread(() -> text.setText(content));
            }

            @Override
            public void fail(HashMap map) {
                ToastUtils.showCenter(AboutAgreementActivity.this, String.valueOf(map.get("msg")));
            }
        }, this));
    }

    /**
     * Left empty; nothing here registers this activity as a click listener.
     */
    @Override
    public void onClick(View v) {
    }
}
