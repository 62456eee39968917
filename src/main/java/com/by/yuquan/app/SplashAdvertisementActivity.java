/*
 * Shows a splash advertisement: a loading dialog appears, ConfigService fetches the ad data, and
 * the result decides when and how the main tab screen opens. All callback work is posted to one
 * Handler, which also holds the delayed jump that onDestroy cancels. On success the image is
 * loaded with Glide, a tap opens the main tab plus the ad url when one exists, and a timer opens
 * the main tab after app_ad_time seconds. A failed request or any exception while handling the
 * data dismisses the dialog and opens the main tab at once; the skip view does the same without
 * waiting.
 */
package com.by.yuquan.app;

import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.support.annotation.Nullable;
import android.support.annotation.RequiresApi;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.request.RequestOptions;
import com.by.yuquan.app.base.BaseActivity;
import com.by.yuquan.app.base.dialog.LoadingDialog;
import com.by.yuquan.app.base.utils.ToastUtils;
import com.by.yuquan.app.service.ConfigService;
import com.by.yuquan.base.ClickUtils;
import com.by.yuquan.base.liftful.OnLoadListener;
import com.felipecsl.gifimageview.library.GifImageView;
import com.google.gson.internal.LinkedTreeMap;

import java.util.HashMap;

@Deprecated
public class SplashAdvertisementActivity extends BaseActivity {
    /**
     * Filled in by SplashAdvertisementActivity_ViewBinding during ButterKnife.bind in onCreate; it
     * receives the ad image.
     */
    @BindView(R.id.iv_bg)
    GifImageView ivBg;
    @BindView(R.id.tv_jump)
    TextView tvJump;
    /**
     * Shown in onCreate and dismissed on each success, error and failure path, and again in
     * onDestroy if still showing.
     */
    private LoadingDialog loadingDialog;

    /**
     * Created with no Looper argument in initView, so it runs its callbacks on the thread that ran
     * onCreate.
     */
    private Handler handler;

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Returns false for every key without calling super, so the default Activity key handling
        // does not run here.
        return false;
    }

    @Override
    public void onClick(View v) {
    }

    @Override
    @RequiresApi(api = Build.VERSION_CODES.LOLLIPOP)
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_splash_ad_layout);
        loadingDialog = new LoadingDialog(this, R.style.common_dialog);
        loadingDialog.show();
        // Binding must happen before dealData, because the request callbacks use ivBg; unbinder is
        // inherited, as it is not declared here.
        unbinder = ButterKnife.bind(this);
        // Must run before dealData, since both request callbacks post to handler and would fail on
        // a null handler.
        initView();
        dealData();
    }

    private void initView() {
        handler = new Handler();
    }

    private void dealData() {
        requetData();

    }

    private void requetData() {
        // Both callbacks only post their work to handler, so the view and dialog work runs on the
        // handler's thread.
        ConfigService.getInstance(this).getAdInfo(new OnLoadListener<HashMap>() {
            @Override
            public void success(HashMap map) {
                handler.post(new Runnable() {
                    @Override
                    public void run() {
                        try {
                            // A missing or non-HashMap "data" entry throws here and goes to the
                            // catch block, which opens the main tab at once.
                            HashMap appAdMap = (HashMap) map.get("data");

                            // A missing app_ad_url counts as empty, so the image then takes no tap.
                            String img = String.valueOf(appAdMap.get("app_ad_img"));
                            final String url = appAdMap.get("app_ad_url") == null ? "" : String.valueOf(appAdMap.get("app_ad_url"));
                            // The value's text must be a plain integer: "5" gives 5, while "5.0"
                            // or a missing value (which becomes "null") throws
                            // NumberFormatException and takes the catch path.
                            int app_ad_time = Integer.valueOf(String.valueOf(appAdMap.get("app_ad_time")));

                            RequestOptions requestOptions = RequestOptions.diskCacheStrategyOf(DiskCacheStrategy.RESOURCE); //缓存解码后的资源

                            // thumbnail(0.5f) asks Glide to load a half-size version of the same
                            // image alongside the full one.
                            Glide.with(SplashAdvertisementActivity.this).load(img)
                                    .thumbnail(0.5f)
                                    .apply(requestOptions)
                                    .into(ivBg);
                            if (!TextUtils.isEmpty(url)) {
                                // Replaces the debounced listener the ViewBinding set on ivBg, so
                                // after this a tap on the image no longer reaches onViewClicked.
                                ivBg.setOnClickListener(new View.OnClickListener() {
                                    @Override
                                    public void onClick(View v) {
                                        // Goes on only when ClickUtils.isFastClick() returns true;
                                        // otherwise the tap is dropped.
                                        if (!ClickUtils.isFastClick()) {
                                            return;
                                        }
                                        Intent intent = new Intent(SplashAdvertisementActivity.this, MainTabAcitivity.class);
                                        startActivity(intent);

                                        // The url is handed to ActivityManager under the key "url"
                                        // after the main tab has been started.
                                        LinkedTreeMap map = new LinkedTreeMap<>();
                                        map.put("url", url);

                                        ActivityManager.getInstance().startActivity(SplashAdvertisementActivity.this, map);

                                        // Finishing leads to onDestroy, which removes the still
                                        // pending delayed jump so the main tab is not started
                                        // twice.
                                        SplashAdvertisementActivity.this.finish();
                                        handler.removeMessages(0);
                                    }
                                });
                            }
                            // A zero falls back to 2 seconds; for example 5 becomes a delay of 5 *
                            // 1000 = 5000 ms.
                            if (app_ad_time == 0) {
                                app_ad_time = 2;
                            }
                            // Pending jump held by handler; onDestroy removes it if the activity
                            // leaves earlier through the skip view or an ad tap.
                            handler.postDelayed(new Runnable() {
                                @Override
                                public void run() {
                                    Intent intent = new Intent(SplashAdvertisementActivity.this, MainTabAcitivity.class);
                                    startActivity(intent);
                                    SplashAdvertisementActivity.this.finish();
                                }
                            }, app_ad_time * 1000);
                            // The dialog stays up until the image load is requested and the timer
                            // is set.
                            if (loadingDialog != null && loadingDialog.isShowing()) {
                                loadingDialog.dismiss();
                            }
                        } catch (Exception e) {
                            // On this path the dialog is closed and, as on a failed load, the
                            // main tab opens at once.
                            if (loadingDialog != null && loadingDialog.isShowing()) {
                                loadingDialog.dismiss();
                            }
                            e.printStackTrace();
                            Intent intent = new Intent(SplashAdvertisementActivity.this, MainTabAcitivity.class);
                            startActivity(intent);
                            SplashAdvertisementActivity.this.finish();
                        }
                    }
                });
            }

            @Override
            public void fail(HashMap map) {
                handler.post(new Runnable() {
                    @Override
                    public void run() {
                        if (loadingDialog != null && loadingDialog.isShowing()) {
                            loadingDialog.dismiss();
                        }
                        // A missing "msg" entry is shown as the text "null" through
                        // String.valueOf.
                        ToastUtils.show(SplashAdvertisementActivity.this, String.valueOf(map.get("msg")));
                        Intent intent = new Intent(SplashAdvertisementActivity.this, MainTabAcitivity.class);
                        startActivity(intent);
                        SplashAdvertisementActivity.this.finish();
                    }
                });
            }
        });
    }

    /**
     * Reached through the debounced listeners that the ViewBinding attaches to both views.
     */
    @OnClick({R.id.iv_bg, R.id.tv_jump})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            // With no ad url the image keeps the bound listener, so a tap lands here and does
            // nothing.
            case R.id.iv_bg:

                break;
            // The skip view opens the main tab at once; finishing also cancels the pending timer
            // through onDestroy.
            case R.id.tv_jump:
                //跳转到主页
                Intent intents = new Intent(SplashAdvertisementActivity.this, MainTabAcitivity.class);
                startActivity(intents);
                this.finish();
                break;
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Closes a dialog still showing when the activity is destroyed, for example if the request
        // has not returned yet.
        if (loadingDialog != null && loadingDialog.isShowing()) {
            loadingDialog.dismiss();
        }
        // 取消尚未执行的延时跳转
        if (handler != null) {
            handler.removeCallbacksAndMessages(null);
        }
    }

    /**
     * 屏蔽手机返回键
     */
    @Override
    public void onBackPressed() {

    }
}
