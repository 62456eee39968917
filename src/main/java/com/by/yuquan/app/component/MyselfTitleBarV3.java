/*
 * Fills a profile header view with the current user's avatar, name, invite code, level badge, an
 * upgrade banner and a tip layout tied to the wx_number field. All of these come from the JSON
 * user record cached under the USERINFO preference key. initData fetches fresh user info through
 * LoginService and posts the reply onto the view's Handler. It then stores the record and several
 * derived keys, and initView re-reads those keys to fill the views. onWindowVisibilityChanged
 * re-parses the cached record whenever the window becomes visible. The click handlers use that
 * record, or the TOKEN key, to choose between the login screen and the signed-in destinations.
 */
package com.by.yuquan.app.component;

import android.app.Activity;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.model.GlideUrl;
import com.bumptech.glide.load.model.LazyHeaders;
import com.bumptech.glide.load.resource.bitmap.RoundedCorners;
import com.bumptech.glide.request.RequestOptions;
import com.by.yuquan.app.ActivityManager;
import com.by.yuquan.app.AppApplication;
import com.by.yuquan.app.R;
import com.by.yuquan.app.base.CenterCropRoundCornerTransform;
import com.by.yuquan.app.base.RoundImageView;
import com.by.yuquan.app.base.utils.ToastUtils;
import com.by.yuquan.app.login.MyLoginSelectActivity;
import com.by.yuquan.app.myselft.setting.SettingMainActivity;
import com.by.yuquan.app.service.LoginService;
import com.by.yuquan.app.webview.AutoWebViewActivity1;
import com.by.yuquan.base.ScreenTools;
import com.by.yuquan.base.SharedPreferencesUtils;
import com.by.yuquan.base.Url;
import com.by.yuquan.base.liftful.OnLoadListener;
import com.google.gson.Gson;
import com.google.gson.internal.LinkedTreeMap;

import java.util.HashMap;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

public class MyselfTitleBarV3 extends BaseVewLinearlayout {
    @BindView(R.id.user_logo)
    RoundImageView userLogo;
    @BindView(R.id.tv_name)
    TextView tvName;
    @BindView(R.id.iv_leve_img)
    ImageView ivLeveImg;
    @BindView(R.id.tv_level)
    TextView tvLevel;
    @BindView(R.id.ll_level)
    LinearLayout llLevel;
    @BindView(R.id.tv_user_yqm)
    TextView tvUserYqm;
    @BindView(R.id.yaoqingma_layout)
    LinearLayout yaoqingmaLayout;
    @BindView(R.id.yqm_layout)
    RelativeLayout yqmLayout;
    @BindView(R.id.login_layout)
    LinearLayout loginLayout;
    @BindView(R.id.ll_usrifo)
    LinearLayout llUsrifo;
    @BindView(R.id.rl_upgrade)
    RelativeLayout rlUpgrade;
    /**
     * Context passed to the constructor, used for preference access and for starting activities;
     * onFuzhiClick casts it to Activity, so the view must be created with an Activity context.
     */
    private Context mContext;
    @BindView(R.id.bingdingweixin_tishi_layout)
    LinearLayout bingdingweixin_tishi_layout;

    /**
     * Created in the constructor, so it posts to the looper of the thread that built the view;
     * initData relies on this to move the LoginService reply back before touching views.
     */
    private Handler handler;


    public MyselfTitleBarV3(final Context context) {
        super(context);
        mContext = context;
        View view = LayoutInflater.from(context).inflate(
                R.layout.myself_title_v3, this);
        setTag("myselftitlebarv3");
        // Binding has to follow the inflate, because the bound fields and the @OnClick targets are
        // looked up inside the layout just attached to this view.
        ButterKnife.bind(this, view);
        handler = new Handler();
        bingdingweixin_tishi_layout.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                // The tip only opens settings while it is mostly opaque (alpha above 0.8), so taps
                // on a faded-out tip are ignored.
                if (bingdingweixin_tishi_layout.getAlpha() > 0.8) {
                    Intent intent = new Intent(context, SettingMainActivity.class);
                    context.startActivity(intent);
                }

            }
        });
    }

    @Override
    protected void onWindowVisibilityChanged(int visibility) {
        super.onWindowVisibilityChanged(visibility);
        // Only the transition to VISIBLE refreshes state; hiding the window leaves the views as
        // they are.
        if (visibility == View.VISIBLE) {
            String userinfo = String.valueOf(SharedPreferencesUtils.get(mContext, "USERINFO", ""));
            HashMap map = null;
            try {
                Gson gson = new Gson();
                map = gson.fromJson(userinfo, HashMap.class);
                // If the stored text does not parse to a map, map is null here, the
                // NullPointerException is swallowed by the empty catch, and the logged-out branch
                // below takes over.
                String wxnumber = String.valueOf(map.get("wx_number"));
                // String.valueOf turns a missing or JSON-null wx_number into the text "null", so
                // both that and an empty string count as having no number and show the tip.
                if (TextUtils.isEmpty(wxnumber) || "null".equals(wxnumber)) {
                    bingdingweixin_tishi_layout.setVisibility(VISIBLE);
                } else {
                    bingdingweixin_tishi_layout.setVisibility(GONE);
                }

            } catch (Exception e) {
            }
            // Logged-out state: default avatar, invite-code row gone, level row kept in layout but
            // invisible, the login prompt as the name, and the tip hidden.
            if (map == null) {
                userLogo.setImageDrawable(getResources().getDrawable(R.mipmap.userlogo_default));
                yqmLayout.setVisibility(View.GONE);
                llLevel.setVisibility(View.INVISIBLE);
                tvName.setText("点击登录");
                bingdingweixin_tishi_layout.setVisibility(GONE);
            }
        }
    }


    /**
     * Fetches the user record from the server and, on a successful reply, refreshes both the
     * cached preferences and the views; a failed reply is only logged.
     */
    public void initData() {
        Log.i("USERS", "=========initData===");
        String token = String.valueOf(SharedPreferencesUtils.get(mContext, "TOKEN", ""));
        // Shows the upgrade banner right away when no token is stored and IS_APP_STORE is 0,
        // before any server reply arrives.
        if(TextUtils.isEmpty(token) &&  0 == AppApplication.IS_APP_STORE) {
            rlUpgrade.setVisibility(View.VISIBLE);
        }

        LoginService.getInstance(getContext()).getUserInfo(new OnLoadListener<HashMap>() {
            @Override
            public void success(final HashMap msg) {

                // The listener may be called off the UI thread, so all view updates and preference
                // writes are posted through the handler.
                handler.post(new Runnable() {
                    @Override
                    public void run() {
                        // Only a reply whose code reads "0" with a non-empty data map is applied;
                        // any other reply leaves the cache and views untouched.
                        if ("0".equals(String.valueOf(msg.get("code")))) {
                            Log.i("USERS", "==========success=======");
                            HashMap hashMap = (HashMap) msg.get("data");
                            if (hashMap != null && hashMap.size() > 0) {
                                // The whole data map is cached as JSON first, because initView,
                                // onWindowVisibilityChanged, settingClick and onViewClicked all
                                // re-parse USERINFO rather than reading this map.
                                SharedPreferencesUtils.put(mContext, "USERINFO", new Gson().toJson(hashMap));
                                String pass = String.valueOf(hashMap.get("pay_password"));
                                String inviter_code = String.valueOf(hashMap.get("invite_code"));
                                String isTopLevel = String.valueOf(hashMap.get("isTopLevel"));
                                String lv = String.valueOf(hashMap.get("lv"));
                                String lv_logo = String.valueOf(hashMap.get("lv_logo"));
                                String dingzhi_isauth = String.valueOf(hashMap.get("dingzhi_isauth"));
                                // Each derived key gets a default only when the value is an empty
                                // string: "0" for the pay password, and an empty string for the
                                // invite code and level fields.
                                SharedPreferencesUtils.put(mContext, "PAY_PASSWORD", TextUtils.isEmpty(pass) ? "0" : pass);
                                SharedPreferencesUtils.put(mContext, "INVITE_CODE", TextUtils.isEmpty(inviter_code) ? "" : inviter_code);
                                SharedPreferencesUtils.put(mContext, "LV", TextUtils.isEmpty(lv) ? "" : lv);
                                SharedPreferencesUtils.put(mContext, "LV_LOGO", TextUtils.isEmpty(lv_logo) ? "" : lv_logo);
                                // 升级标识
                                if ("1".equals(isTopLevel) || 1 == AppApplication.IS_APP_STORE) {
                                    // INVISIBLE rather than GONE keeps the banner's space in the
                                    // layout when the user is top level or IS_APP_STORE is 1.
                                    rlUpgrade.setVisibility(View.INVISIBLE);
                                } else {
                                    rlUpgrade.setVisibility(View.VISIBLE);
                                }
                                // initView must run after the preference writes above, since it
                                // reads INVITE_CODE, LV and LV_LOGO back from preferences.
                                initView();
                                // A dingzhi_isauth of "0" opens the shiming page of the web app in
                                // AutoWebViewActivity1 every time this reply is applied.
                                if ("0".equals(dingzhi_isauth)) {
                                    Intent intent = new Intent(getContext(), AutoWebViewActivity1.class);
                                    intent.putExtra("url", Url.getInstance().BASEURL + "/dist/index.html#/texuanka/shiming");
                                    getContext().startActivity(intent);
                                }
                            }
                        }
                    }
                });

            }

            @Override
            public void fail(HashMap msg) {
                Log.i("USERS", "==========fail=======");
            }
        });
    }

    @Override
    protected void onVisibilityChanged(View changedView, int visibility) {
        super.onVisibilityChanged(changedView, visibility);
    }

    /**
     * Returns true as soon as any entry's total parses to a positive int; for totals [0, 3] it
     * returns true at index 1. It returns false for a null or empty list, and throws
     * NumberFormatException if a total is missing or not an integer.
     */
    private boolean getIsHaveNewMessage(List<HashMap> list) {
        if (list != null && list.size() > 0) {
            for (int i = 0; i < list.size(); i++) {
                HashMap map = list.get(i);
                int total = Integer.parseInt(String.valueOf(map.get("total")));
                if (total > 0) {
                    return true;
                }
            }
        }
        return false;
    }

    /**
     * Rebuilds the header from cached preferences only, and finally posts a Message with what = 72
     * on the default EventBus so subscribers know the header was refreshed.
     */
    private void initView() {
        // 用户信息
        String userinfo = String.valueOf(SharedPreferencesUtils.get(mContext, "USERINFO", ""));
        String invite_code = String.valueOf(SharedPreferencesUtils.get(mContext, "INVITE_CODE", ""));
        String lv = String.valueOf(SharedPreferencesUtils.get(mContext, "LV", ""));
        String lv_logo = String.valueOf(SharedPreferencesUtils.get(mContext, "LV_LOGO", ""));
        HashMap map = null;
        try {
            Gson gson = new Gson();
            map = gson.fromJson(userinfo, HashMap.class);
        } catch (Exception e) {
        }
        // With no parseable record, it hides the invite-code row, level row and tip, and returns
        // before any image or text is set.
        if (map == null) {
            yqmLayout.setVisibility(View.GONE);
            llLevel.setVisibility(View.INVISIBLE);
            bingdingweixin_tishi_layout.setVisibility(GONE);
            return;
        }
        String wxnumber = String.valueOf(map.get("wx_number"));
        if (TextUtils.isEmpty(wxnumber) || "null".equals(wxnumber)) {
            bingdingweixin_tishi_layout.setVisibility(VISIBLE);
        } else {
            bingdingweixin_tishi_layout.setVisibility(GONE);
        }
        // This only ever shows the two rows; when the flag is false they keep whatever visibility
        // they already had.
        if (AppApplication.isLevelYqmShow) {
            yqmLayout.setVisibility(View.VISIBLE);
            llLevel.setVisibility(View.VISIBLE);
        }
        String avatar = String.valueOf(map.get("avatar"));
        // Both transforms use a 30dp radius converted to pixels for the current screen density.
        RequestOptions options = RequestOptions.bitmapTransform(new RoundedCorners(ScreenTools.instance(getContext())
                .dip2px(30))).transform(new CenterCropRoundCornerTransform(ScreenTools.instance(getContext())
                .dip2px(30)));
        if (!TextUtils.isEmpty(avatar)) {
            try {
                GlideUrl glideUrl = new GlideUrl(avatar, new LazyHeaders.Builder()
                        .build());
                // The GlideUrl is stored as the view's tag; Glide loads go through the GlideUrl
                // with an empty header set, and any exception while starting the load is swallowed
                // so the old avatar stays.
                userLogo.setTag(glideUrl);
                Glide.with(getContext()).load(glideUrl).apply(options).override(200, 200).error(R.mipmap.userlogo_default).fallback(R.mipmap.userlogo_default).into(userLogo);
            } catch (Exception e) {

            }
        }
        String nickname = String.valueOf(map.get("nickname"));
        // Name falls back to the mobile number and then to a fixed placeholder; a record with
        // nickname null and mobile "138..." shows the mobile number.
        if (TextUtils.isEmpty(nickname) || "null".equals(nickname)) {
            String mobile = String.valueOf(map.get("mobile"));
            nickname = TextUtils.isEmpty(mobile) || "null".equals(mobile) ? "暂无昵称" : mobile;
        }
        tvName.setText(nickname);
        tvUserYqm.setText(invite_code);
        tvLevel.setText(lv);
        Glide.with(getContext()).load(lv_logo).error(R.mipmap.level_default).fallback(R.mipmap.level_default).into(ivLeveImg);
        Message message = new Message();
        message.what = 72;
        EventBus.getDefault().post(message);
    }


    @Override
    public void updateView(LinkedTreeMap config) throws Exception {
    }

    /**
     * Opens the login chooser when USERINFO does not parse to a map, otherwise the settings
     * screen.
     */
    public void settingClick() {
        String userinfo = String.valueOf(SharedPreferencesUtils.get(mContext, "USERINFO", ""));
        HashMap map = null;
        try {
            Gson gson = new Gson();
            map = gson.fromJson(userinfo, HashMap.class);
        } catch (Exception e) {
        }
        if (map == null) {
            Intent intent = new Intent(mContext, MyLoginSelectActivity.class);
            mContext.startActivity(intent);
        } else {
            Intent intent = new Intent(mContext, SettingMainActivity.class);
            mContext.startActivity(intent);
        }
    }

    public void onFuzhiClick() {
        // The copied text is whatever tvUserYqm currently shows, which initView sets from
        // INVITE_CODE.
        ClipboardManager cm = (ClipboardManager) ((Activity) mContext).getSystemService(Context.CLIPBOARD_SERVICE);
        // 将文本内容放到系统剪贴板里。
        cm.setPrimaryClip(ClipData.newPlainText("text", tvUserYqm.getText().toString()));
        ToastUtils.showCenter(getContext(), "复制成功");
    }


    /**
     * ll_usrifo only reacts for logged-out users; fuzhi copies the invite code; btn_join needs a
     * stored token before it opens the vipte page.
     */
    @OnClick({R.id.ll_usrifo, R.id.fuzhi, R.id.btn_join})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.ll_usrifo: {
                String userinfo = String.valueOf(SharedPreferencesUtils.get(mContext, "USERINFO", ""));
                try {
                    Gson gson = new Gson();
                    HashMap map = gson.fromJson(userinfo, HashMap.class);
                    // A parsed record means the user is logged in, and this tap then does nothing.
                    if (map == null) {
                        Intent intent = new Intent(mContext, MyLoginSelectActivity.class);
                        mContext.startActivity(intent);
                    }
                } catch (Exception e) {
                }
                break;
            }
            case R.id.fuzhi: {
                onFuzhiClick();
                break;
            }
            case R.id.btn_join: {
                Intent intent = new Intent();
                String token = String.valueOf(SharedPreferencesUtils.get(mContext, "TOKEN", ""));
                if(TextUtils.isEmpty(token)) {
                    intent.setClass(mContext, MyLoginSelectActivity.class);
                    mContext.startActivity(intent);
                }else{
                    // Describes the page as url, label and type "12" and hands it to
                    // ActivityManager, which chooses how to open it.
                    LinkedTreeMap m = new LinkedTreeMap();
                    m.put("url", Url.getInstance().BASEURL + "/dist/index.html#/texuanka/vipte");
                    m.put("label", "特选卡");
                    m.put("type","12");
                    ActivityManager.getInstance().startActivity(getContext(), m);
                }
                break;
            }
        }
    }
}
