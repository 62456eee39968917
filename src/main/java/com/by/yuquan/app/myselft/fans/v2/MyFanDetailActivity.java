/*
 * Shows one user's profile and earnings, fetched from the server by the uid passed in the
 * launching intent, and lets the viewer copy that profile's invite code, WeChat ID or phone number
 * to the clipboard. onCreate binds the views and calls dealData, which reads the uid and starts
 * requestData. The success callback posts its work to a Handler created on the main thread, so all
 * view updates run there. The placeholder strings written for empty fields are the same strings
 * onViewClicked compares against to refuse copying, so the two must be changed together.
 */
package com.by.yuquan.app.myselft.fans.v2;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.support.annotation.Nullable;
import android.support.annotation.RequiresApi;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.by.yuquan.app.R;
import com.by.yuquan.app.base.BaseActivity;
import com.by.yuquan.app.base.RoundImageView;
import com.by.yuquan.app.service.MySelfService;
import com.by.yuquan.base.ClickUtils;
import com.by.yuquan.base.DateUtils;
import com.by.yuquan.base.liftful.OnLoadLifefulListener;
import com.by.yuquan.base.liftful.OnLoadListener;

import java.util.HashMap;

public class MyFanDetailActivity extends BaseActivity {


    @BindView(R.id.tv_userName)
    TextView tvUserName;
    @BindView(R.id.tv_userId)
    TextView tvUserId;
    @BindView(R.id.tv_lastMonthEstimateProfit)
    TextView tvLastMonthEstimateProfit;
    @BindView(R.id.tv_cumulativeEstimateProfit)
    TextView tvCumulativeEstimateProfit;
    @BindView(R.id.tv_inviteIdValue)
    TextView tvInviteIdValue;
    @BindView(R.id.tv_wxNumValue)
    TextView tvWxNumValue;
    @BindView(R.id.tv_phoneNumValue)
    TextView tvPhoneNumValue;
    @BindView(R.id.tv_registerTime)
    TextView tvRegisterTime;
    @BindView(R.id.riv_img)
    RoundImageView rivImg;
    /**
     * Created in dealData during onCreate, so it is bound to the main thread's looper and lets the
     * network callback touch views.
     */
    private Handler handler;
    /**
     * Id of the profile shown. It is sent with the request and also printed in the UID label, so
     * the label reflects the intent's value, not a server value.
     */
    private int uid;

    /**
     * Order matters: views must be bound before dealData, because the request's result writes into
     * the bound fields.
     */
    @RequiresApi(api = Build.VERSION_CODES.LOLLIPOP)
    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_my_fan_detail);
        unbinder = ButterKnife.bind(this);
        dealData();
    }

    private void dealData() {
        handler = new Handler();
        // getExtras() must be non-null, so the launching intent has to carry a bundle;
        // MyFansListFragment puts the uid under "uid". If the bundle lacks that key, getInt yields
        // 0 and the request is made for uid 0.
        uid = getIntent().getExtras().getInt("uid");
        requestData();
    }

    /**
     * 请求数据
     */
    private void requestData() {
        // Only the success path updates the screen; fail leaves every field at its layout default.
        MySelfService.getInstance(this).userTeamInfo(uid,new OnLoadLifefulListener(new OnLoadListener<HashMap>() {
            @Override
            public void success(HashMap returnData) {
                handler.post(new Runnable() {
                    @Override
                    public void run() {
                        try {
                            HashMap dataMap = (HashMap) returnData.get("data");
                            // A null or empty "data" map leaves the screen untouched.
                            if (dataMap != null && dataMap.size() > 0) {
                                HashMap userInfo = (HashMap) dataMap.get("userInfo");
                                String moneying = String.valueOf(dataMap.get("moneying"));
                                String moneyed = String.valueOf(dataMap.get("moneyed"));
                                // Every value goes through String.valueOf, so a missing key
                                // becomes the text "null" instead of a null reference. Only
                                // mobile, invite_code and wx_number are checked for null first and
                                // replaced by a placeholder.
                                tvUserName.setText(String.valueOf(userInfo.get("nickname")));
                                // For example, uid 123 shows "(UID:123)".
                                tvUserId.setText("(UID:"+uid+")");
                                tvPhoneNumValue.setText(userInfo.get("mobile") == null || TextUtils.isEmpty(String.valueOf(userInfo.get("mobile"))) ? "未填写" : String.valueOf(userInfo.get("mobile")));
                                tvInviteIdValue.setText(userInfo.get("invite_code") == null || TextUtils.isEmpty(String.valueOf(userInfo.get("invite_code"))) ? "未绑定": String.valueOf(userInfo.get("invite_code")));
                                tvWxNumValue.setText(userInfo.get("wx_number") == null || TextUtils.isEmpty(String.valueOf(userInfo.get("wx_number"))) ? "未填写" : String.valueOf(userInfo.get("wx_number")));
                                String userImg = String.valueOf(userInfo.get("avatar"));
                                // String.valueOf never yields null, so a missing avatar arrives as
                                // "null" and is handled by error rather than fallback. override
                                // decodes the image at 200x200, and thumbnail first shows a
                                // tenth-size version.
                                Glide.with(MyFanDetailActivity.this)
                                        .load(userImg)
                                        .fallback(R.mipmap.logo)
                                        .error(R.mipmap.logo)
                                        .override(200,200)
                                        .thumbnail(0.1f)
                                        .into(rivImg);
                                // created_at must be numeric text for DateUtils.longToString. If
                                // it is absent it becomes "null", Long.valueOf throws, and the
                                // catch below leaves the registration time and both profit fields
                                // unset, because they are written after this line.
                                String crTime = DateUtils.longToString(Long.valueOf(String.valueOf(userInfo.get("created_at"))), DateUtils.DATE_TO_STRING_DETAIAL_PATTERN);
                                // An empty formatted time clears the label instead of showing the
                                // prefix alone.
                                tvRegisterTime.setText(TextUtils.isEmpty(crTime) ? "" : "注册时间："+ crTime);
                                tvLastMonthEstimateProfit.setText(moneying);
                                tvCumulativeEstimateProfit.setText(moneyed);
                            }
                        }catch (Exception e){
                            e.printStackTrace();
                        }
                    }
                });
            }

            @Override
            public void fail(HashMap returnData) {

            }
        },this));
    }


    @Override
    public void onClick(View v) {
    }

    /**
     * Each copy case reads back the text the success callback wrote, so a placeholder value is
     * refused rather than copied.
     */
    @OnClick({R.id.tv_copyInviteId, R.id.tv_copyWxNum, R.id.tv_copyPhoneNum,R.id.iv_close})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_close:
                MyFanDetailActivity.this.finish();
                break;
            case R.id.tv_copyInviteId://复制邀请码
                // The branch goes on only when ClickUtils.isFastClick() returns true; otherwise
                // the tap is dropped with no feedback.
                if(!ClickUtils.isFastClick()){//不得连续点击
                    return;
                }
                String inviteId = tvInviteIdValue.getText().toString().trim();
                // "未绑定" is the placeholder written for a missing invite code. Matching it, or
                // empty text, shows the "未填写" toast and copies nothing.
                if("未绑定".equals(inviteId) || TextUtils.isEmpty(inviteId)){
                    Toast toast = Toast.makeText(MyFanDetailActivity.this, "未填写", Toast.LENGTH_SHORT);
                    toast.setGravity(Gravity.CENTER, 0, 0);
                    toast.show();
                    return;
                }else {
                    ClipboardManager cm = (ClipboardManager) getSystemService(Context.CLIPBOARD_SERVICE);
                    // 将文本内容放到系统剪贴板里。
                    cm.setPrimaryClip(ClipData.newPlainText("text",inviteId));
                    Toast toast = Toast.makeText(MyFanDetailActivity.this, "复制成功", Toast.LENGTH_SHORT);
                    toast.setGravity(Gravity.CENTER, 0, 0);
                    toast.show();
                }
                break;
            case R.id.tv_copyWxNum://复制微信号
                if(!ClickUtils.isFastClick()){//不得连续点击
                    return;
                }
                String wxNum = tvWxNumValue.getText().toString().trim();
                // Compares against the same "未填写" placeholder the success callback writes for a
                // missing WeChat ID.
                if("未填写".equals(wxNum) || TextUtils.isEmpty(wxNum)){
                    Toast toast = Toast.makeText(MyFanDetailActivity.this, "未填写", Toast.LENGTH_SHORT);
                    toast.setGravity(Gravity.CENTER, 0, 0);
                    toast.show();
                    return;
                }else {
                    ClipboardManager cmm = (ClipboardManager) getSystemService(Context.CLIPBOARD_SERVICE);
                    // 将文本内容放到系统剪贴板里。
                    cmm.setPrimaryClip(ClipData.newPlainText("text",wxNum));
                    Toast toast = Toast.makeText(MyFanDetailActivity.this, "复制成功", Toast.LENGTH_SHORT);
                    toast.setGravity(Gravity.CENTER, 0, 0);
                    toast.show();
                }
                break;
            case R.id.tv_copyPhoneNum://复制手机号
                // Unlike the other two copy cases, no ClickUtils check guards this one, so each
                // tap that reaches here copies again.
                String phoneNum = tvPhoneNumValue.getText().toString().trim();
                if("未填写".equals(phoneNum) || TextUtils.isEmpty(phoneNum)){
                    Toast toast = Toast.makeText(MyFanDetailActivity.this, "未填写", Toast.LENGTH_SHORT);
                    toast.setGravity(Gravity.CENTER, 0, 0);
                    toast.show();
                    return;
                }else {
                    ClipboardManager cmManager = (ClipboardManager) getSystemService(Context.CLIPBOARD_SERVICE);
                    // 将文本内容放到系统剪贴板里。
                    cmManager.setPrimaryClip(ClipData.newPlainText("text",phoneNum));
                    Toast toast = Toast.makeText(MyFanDetailActivity.this, "复制成功", Toast.LENGTH_SHORT);
                    toast.setGravity(Gravity.CENTER, 0, 0);
                    toast.show();
                }
                break;
        }
    }
}
