/*
 * Lets the user edit the wx_number value kept in the stored user profile. initView parses the
 * profile JSON from preferences, fills the field and toggles a clear button. Submit sends the
 * number through MySelfService, and on success the handler updates the stored profile and closes
 * the screen. finish returns result code 2 with the number saved during this visit, which stays
 * empty unless a save succeeded.
 */
package com.by.yuquan.app.myselft.setting;

import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.annotation.Nullable;
import android.support.annotation.RequiresApi;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.by.yuquan.app.R;
import com.by.yuquan.app.base.BaseActivity;
import com.by.yuquan.app.base.utils.ToastUtils;
import com.by.yuquan.app.service.MySelfService;
import com.by.yuquan.base.SharedPreferencesUtils;
import com.by.yuquan.base.liftful.OnLoadLifefulListener;
import com.by.yuquan.base.liftful.OnLoadListener;
import com.google.gson.Gson;
import com.google.gson.JsonObject;

import java.util.HashMap;

public class WeixNumberActivity extends BaseActivity {

    @BindView(R.id.weixNumber)
    public EditText weixNumber;
    @BindView(R.id.clearEdit)
    public LinearLayout clearEdit;

    /**
     * Created in onCreate on the main thread, so the message sent from the success callback is
     * handled there.
     */
    private Handler handler;

    /**
     * The parsed profile; the handler edits it and writes it back under the USERINFO key.
     */
    private JsonObject USERINFO;

    /**
     * Returned by finish. Only the handler sets it, after a successful save, so any other exit
     * returns an empty string.
     */
    private String backWeiXinNumber = "";

    @Override
    @RequiresApi(api = Build.VERSION_CODES.LOLLIPOP)
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.weixnumberactivity_layout);
        unbinder = ButterKnife.bind(this);
        initView();

        handler = new Handler(new Handler.Callback() {
            @Override
            public boolean handleMessage(Message message) {

                ToastUtils.showCenter(WeixNumberActivity.this, "微信号修改成功");
                USERINFO.remove("wx_number");
                USERINFO.addProperty("wx_number", weixNumber.getText().toString().trim());
                SharedPreferencesUtils.put(WeixNumberActivity.this, "USERINFO", new Gson().toJson(USERINFO));
                // Set before finish so that the overridden finish puts this value into the result.
                backWeiXinNumber = weixNumber.getText().toString().trim();
                finish();
                return false;
            }
        });
    }

    private void initView() {
        String userinfo = String.valueOf(SharedPreferencesUtils.get(WeixNumberActivity.this, "USERINFO", ""));
        try {
            USERINFO = new Gson().fromJson(userinfo, JsonObject.class);
            // Empty text (no profile stored yet) parses to null.
            if (USERINFO == null) {
                USERINFO = new JsonObject();
            }
        } catch (Exception e) {
            // If parsing throws, the method stops here: no title, no prefilled number and no
            // watcher that shows the clear button.
            return;
        }

        setTitleName("微信号");
        // A string value prints with its quotes, so a stored "abc" in quotes becomes abc. A
        // missing key or JSON null prints as null, which leaves the field empty.
        String wx_numberString = String.valueOf(USERINFO.get("wx_number")).replace("\"", "");
        if (!"null".equals(wx_numberString)) {
            weixNumber.setText(wx_numberString);
        }

        // Attached after the prefill, so a prefilled number does not show the clear button until
        // the text changes.
        weixNumber.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
                if (charSequence.length() > 0) {
                    clearEdit.setVisibility(View.VISIBLE);
                } else {
                    clearEdit.setVisibility(View.GONE);
                }
            }

            @Override
            public void afterTextChanged(Editable editable) {

            }
        });
    }

    @OnClick(R.id.clearEdit)
    public void clearEdit() {
        weixNumber.setText("");
    }

    @OnClick(R.id.submit)
    public void submit() {
        String weixNumber = this.weixNumber.getText().toString();
        if (TextUtils.isEmpty(weixNumber)) {
            Toast.makeText(this, "微信号不能为空", Toast.LENGTH_SHORT).show();
            return;
        }
        // Only the sixth argument carries a value. On failure its message is shown and the screen
        // stays open.
        MySelfService.getInstance(WeixNumberActivity.this).changeUserInfo("", "", "", "", "", weixNumber, new OnLoadLifefulListener<>(new OnLoadListener<HashMap>() {
            @Override
            public void success(HashMap object) {
                handler.sendEmptyMessage(0);
            }

            @Override
            public void fail(HashMap object) {
                ToastUtils.showCenter(WeixNumberActivity.this, String.valueOf(object.get("msg")));
            }
        }, this));
    }

    @Override
    public void finish() {
        Intent intent = new Intent();//创建Intent对象。
        intent.putExtra("wx_number", backWeiXinNumber);//回传微信号
        // Every call to finish, from the handler or elsewhere, returns code 2 with the wx_number
        // extra.
        setResult(2, intent);
        super.finish();
    }

    @Override
    public void onClick(View view) {

    }
}
