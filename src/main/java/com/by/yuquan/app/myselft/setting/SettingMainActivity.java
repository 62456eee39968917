/*
 * Runs the settings screen. onCreate parses the JSON cached under "USERINFO" into userInfo and
 * fills the account rows through value. It also shows the version name and the total size of the
 * app's cache directory. Most rows open a web page through openH5. The nickname is edited in a
 * dialog and sent through MySelfService; on success it goes into userInfo, back into "USERINFO"
 * and onto the screen. clearMemory empties the caches off the main thread and then shows the new
 * size. exitLoginClick blanks TOKEN and USERINFO and closes the screen.
 */
package com.by.yuquan.app.myselft.setting;

import android.app.AlertDialog;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.by.yuquan.app.R;
import com.by.yuquan.app.base.BaseActivity;
import com.by.yuquan.app.base.appupdate.UpdateAppUtil;
import com.by.yuquan.app.base.utils.ToastUtils;
import com.by.yuquan.app.service.MySelfService;
import com.by.yuquan.app.webview.AutoWebViewActivity1;
import com.by.yuquan.base.AppUtils;
import com.by.yuquan.base.SharedPreferencesUtils;
import com.by.yuquan.base.Url;
import com.by.yuquan.base.liftful.OnLoadLifefulListener;
import com.by.yuquan.base.liftful.OnLoadListener;
import com.google.gson.Gson;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.io.File;
import java.util.HashMap;
import java.util.Locale;

/**
 * 设置: the account values cached in "USERINFO", the version and the cache size. Rows whose screen is a web page
 * open it under Url's BASE_HTML_URL.
 */
public class SettingMainActivity extends BaseActivity {
    LinearLayout right_text_layout;
    TextView right_text;
    TextView userid;
    TextView nicheng_text;
    TextView wxNumber_text;
    ImageView user_logo;
    TextView totalcachesize;
    TextView weixin_right_txt;
    RelativeLayout bingding_mobile_layout;
    TextView bingding_mobile_txt;
    TextView bingding_zfb_txt;
    TextView zfbNumber_text;
    TextView weixin_binding_right_txt;
    TextView versionName;
    TextView taobao_shouquan;
    TextView realname_label;
    TextView realname_text;
    TextView changeRealname;
    RelativeLayout setting_ip;

    /**
     * Never null after onCreate; addProperty changes live in memory, and only the nickname change
     * writes them back to "USERINFO".
     */
    private JsonObject userInfo;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.settingmainactivity_layout);
        unbinder = ButterKnife.bind(this);
        setTitleName("设置");
        right_text.setText("编辑");
        // When nothing usable is cached, Gson yields null here, and an empty JsonObject is used
        // instead so every value() returns "".
        userInfo = new Gson().fromJson(String.valueOf(SharedPreferencesUtils.get(this, "USERINFO", "")), JsonObject.class);
        if (userInfo == null) {
            userInfo = new JsonObject();
        }
        userid.setText(value("id"));
        nicheng_text.setText(value("nickname"));
        bingding_mobile_txt.setText(value("mobile"));
        wxNumber_text.setText(value("wx_number"));
        zfbNumber_text.setText(value("alipay"));
        realname_text.setText(value("real_name"));
        // Shows userlogo_default when the avatar value is empty or fails to load.
        Glide.with(this).load(value("avatar")).error(R.mipmap.userlogo_default).into(user_logo);
        versionName.setText(AppUtils.getVerName(this));
        totalcachesize.setText(formatSize(size(getCacheDir())));
    }

    /**
     * Returns "" for a missing key or a JSON null; otherwise getAsString, which gives a number's
     * text, e.g. id 123 becomes "123".
     */
    private String value(String key) {
        JsonElement element = userInfo.get(key);
        return element == null || element.isJsonNull() ? "" : element.getAsString();
    }

    /**
     * listFiles returns null for a plain file, whose length is returned; a directory sums its
     * children recursively, so an empty directory counts 0.
     */
    private static long size(File file) {
        File[] children = file.listFiles();
        if (children == null) {
            return file.length();
        }
        long total = 0;
        for (File child : children) {
            total += size(child);
        }
        return total;
    }

    /**
     * Depth first: each child directory is emptied before its delete call, since File.delete
     * removes only empty directories; dir itself is kept.
     */
    private static void deleteContents(File dir) {
        File[] children = dir.listFiles();
        if (children != null) {
            for (File child : children) {
                deleteContents(child);
                child.delete();
            }
        }
    }

    /**
     * Below 1 MiB the size shows in KB, e.g. 512000 gives "500.0KB"; 3145728 gives "3.0MB".
     * Locale.US keeps '.' as the decimal mark.
     */
    private static String formatSize(long bytes) {
        if (bytes < 1024 * 1024) {
            return String.format(Locale.US, "%.1fKB", bytes / 1024.0);
        }
        return String.format(Locale.US, "%.1fMB", bytes / 1024.0 / 1024.0);
    }

    /**
     * Paths begin with '/', so they join BASE_HTML_URL directly.
     */
    private void openH5(String path, String title) {
        AutoWebViewActivity1.start(this, Url.getInstance().BASE_HTML_URL + path, title);
    }

    void onEditBtnClick() {
        openH5("/editInfo", "编辑资料");
    }

    void setMobile() {
        openH5("/bindMobile", "绑定手机号");
    }

    void changeRealname() {
        openH5("/realName", "实名认证");
    }

    void onSettingIPClcik(View view) {
        startActivity(new Intent(this, SettingIpActivity.class));
    }

    void checkappupdate() {
        UpdateAppUtil.getInstance(this).updateApp(true, null);
    }

    void changeNickname() {
        final EditText edit = new EditText(this);
        // Prefills the field with the nickname currently shown.
        edit.setText(nicheng_text.getText());
        new AlertDialog.Builder(this).setTitle("修改昵称").setView(edit).setNegativeButton("取消", null)
                .setPositiveButton("确定", (dialog, which) -> {
                    final String nickname = edit.getText().toString().trim();
                    // Trimmed first, so "   " is rejected with a toast and no request is sent.
                    if (TextUtils.isEmpty(nickname)) {
                        ToastUtils.showCenter(this, "昵称不能为空");
                        return;
                    }
                    // Only the nickname argument is filled; the other five are passed as empty
                    // strings.
                    MySelfService.getInstance(this).changeUserInfo(nickname, "", "", "", "", "", new OnLoadLifefulListener<>(new OnLoadListener<HashMap>() {
                        @Override
                        public void success(HashMap map) {
                            // Switches to the main thread before touching userInfo and the views.
                            runOnUiThread(() -> {
                                userInfo.addProperty("nickname", nickname);
                                // Saving the updated JSON lets the next onCreate show the new
                                // nickname.
                                SharedPreferencesUtils.put(SettingMainActivity.this, "USERINFO", new Gson().toJson(userInfo));
                                nicheng_text.setText(nickname);
                                ToastUtils.showCenter(SettingMainActivity.this, "昵称修改成功");
                            });
                        }

                        @Override
                        public void fail(HashMap map) {
                            ToastUtils.showCenter(SettingMainActivity.this, String.valueOf(map.get("msg")));
                        }
                    }, this));
                }).show();
    }

    /** Empties Glide's caches and the app's cache folder, then shows the new size. */
    void clearMemory() {
        // Glide requires clearMemory on the main thread and clearDiskCache off it, hence the split
        // around the new thread.
        Glide.get(this).clearMemory();
        new Thread(() -> {
            Glide.get(this).clearDiskCache();
            deleteContents(getCacheDir());
            // Measured after deleting, so it shows whatever is still left in the cache directory.
            final long size = size(getCacheDir());
            runOnUiThread(() -> {
                totalcachesize.setText(formatSize(size));
                ToastUtils.showCenter(this, "清除成功");
            });
        }).start();
    }

    /** Signs out: the mine page shows its logged-out look when it comes back. */
    void exitLoginClick() {
        // With TOKEN blank, BaseService sends an empty token header on later requests.
        SharedPreferencesUtils.put(this, "TOKEN", "");
        SharedPreferencesUtils.put(this, "USERINFO", "");
        finish();
    }

    void addWeiNumber() {
        // onActivityResult does not check this request code 1, only the result code.
        startActivityForResult(new Intent(this, WeixNumberActivity.class), 1);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only result code 2 with a non-empty wx_number changes the row; a cancel leaves it as it
        // was.
        if (resultCode == 2 && data != null && !TextUtils.isEmpty(data.getStringExtra("wx_number"))) {
            wxNumber_text.setText(data.getStringExtra("wx_number"));
            // Kept in memory only; "USERINFO" is not rewritten here.
            userInfo.addProperty("wx_number", data.getStringExtra("wx_number"));
        }
    }

    void settingMsgRemid() {
        openH5("/messageRemind", "消息提醒");
    }

    void bindingZFB() {
        openH5("/bindAlipay", "绑定支付宝");
    }

    void bindingWX() {
        openH5("/bindWeixin", "绑定微信");
    }

    void myLabelClick() {
        openH5("/myLabel", "我的标签");
    }

    void chagedPhone() {
        openH5("/changeMobile", "修改手机号");
    }

    void chagedPWD() {
        openH5("/changePassword", "修改登录密码");
    }

    void setTransactionPWD() {
        openH5("/payPassword", "设置交易密码");
    }

    void setPrivacy() {
        openH5("/privacy", "隐私设置");
    }

    void taobaorenzheng() {
        openH5("/taobaoAuth", "淘宝授权");
    }

    @Override
    public void onClick(View v) {
    }
}
