/*
 * Shows the about screen: the app version name, an update status line, and buttons that open
 * agreement pages or start an update. onCreateView inflates and binds the layout, fills the
 * version text, builds a Handler and passes it to UpdateAppUtil.updateApp(false, handler), whose
 * replies set isupdate_app_txt. The update button later reads that same text, so it starts an
 * update only after a reply with code 0 has set the new-version text.
 */
package com.by.yuquan.app.myselft;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.by.yuquan.app.R;
import com.by.yuquan.app.base.BaseFragment;
import com.by.yuquan.app.base.appupdate.UpdateAppUtil;
import com.by.yuquan.app.base.dialog.CommomDialog;
import com.by.yuquan.base.AppUtils;
import com.by.yuquan.base.ClickUtils;

/**
 * 关于我们
 */
public class AboutFragment extends BaseFragment {
    /**
     * Field names must match AboutFragment_ViewBinding, which assigns them by name.
     */
    @BindView(R.id.version)
    public TextView version;
    @BindView(R.id.isupdate_app_txt)
    public TextView isupdate_app_txt;
    @BindView(R.id.rl_version)
    public RelativeLayout rl_version;

    /**
     * Created in initHander on the thread that runs onCreateView; if creating it throws, it stays
     * null and null is what gets passed to updateApp.
     */
    private Handler handler;

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        mView = inflater.inflate(R.layout.aboutfragment_layout, null);
        // Binding must come before initView, which reads version and rl_version, the fields the
        // binder sets.
        unbinder = ButterKnife.bind(this, mView);
        initView();
        try {
            // The handler is built before the update check below because the check uses it to
            // deliver its reply.
            initHander();
        } catch (Exception e) {
            e.printStackTrace();
        }
        // Starts the check as soon as the view exists; its replies arrive on handler and only
        // change the status text.
        UpdateAppUtil.getInstance(getContext()).updateApp(false, handler);
        return mView;
    }


    private void initHander() throws Exception {
        handler = new Handler(new Handler.Callback() {
            @Override
            public boolean handleMessage(Message msg) {
                try {
                    // Code 0 sets the new-version text that updateApp() later compares against,
                    // and 201 sets the no-update text; any other code leaves the text as it is.
                    switch (msg.what) {
                        case 0: //发现新版本
                            isupdate_app_txt.setText("发现新版本");
                            break;
                        case 201:
                            isupdate_app_txt.setText("暂无更新");
                            break;
                    }
                } catch (Exception e) {
                }
                // Returning false lets the Handler's own handleMessage run too, which does nothing
                // here.
                return false;
            }
        });

    }

    private void initView() {
        setTitleName("关于我们");
        version.setText(AppUtils.getVerName(getContext()));
        rl_version.setOnClickListener(v -> {
            // Html.fromHtml turns the <br/> into a line break and String.valueOf flattens the
            // result to plain text, so the dialog shows the app version and the interface version
            // on two lines; the dialog's result callback does nothing.
            CommomDialog commomDialogPower = new CommomDialog(getContext(), R.style.dialog, String.valueOf(Html.fromHtml("App版本：" + AppUtils.getVerName(getContext()) + "<br/>" + "接口版本：" + AppUtils.getAppVersion())), isok -> {
            }).setTitle("");
            // Only the confirm button is shown.
            commomDialogPower.isShowCancel(View.GONE);
            commomDialogPower.show();
        });

    }

    /**
     * 交易协议
     */
    @OnClick(R.id.jiaoyixieyi)
    public void jiaoyixieyi() {
        // Each click handler goes on only when ClickUtils.isFastClick() returns true, on top of
        // the debouncing in the binding class.
        if (!ClickUtils.isFastClick())
            return;
        Intent intent = new Intent(getContext(), AboutAgreementActivity.class);
        // The three agreement buttons open the same activity and differ only by this type string:
        // 3 here, 2 for the user agreement, 1 for the privacy policy.
        intent.putExtra("type", "3");
        startActivity(intent);
    }

    /**
     * 用户协议
     */
    @OnClick(R.id.userxieyi)
    public void userxieyi() {
        if (!ClickUtils.isFastClick())
            return;
        Intent intent = new Intent(getContext(), AboutAgreementActivity.class);
        intent.putExtra("type", "2");
        startActivity(intent);

    }

    /**
     * 隐私政策
     */
    @OnClick(R.id.yinsizhengce)
    public void yinsizhengce() {
        if (!ClickUtils.isFastClick())
            return;
        Intent intent = new Intent(getContext(), AboutAgreementActivity.class);
        intent.putExtra("type", "1");
        startActivity(intent);
    }
    /**
     * 更新app
     */
    @OnClick(R.id.updateApp)
    public void updateApp() {
        if (!ClickUtils.isFastClick())
            return;
        // Compares against the exact string the handler sets for code 0, so before any reply, or
        // after code 201, a click does nothing.
        if ("发现新版本".equals(String.valueOf(isupdate_app_txt.getText()))) {
            // No handler is passed, so this call never changes the status text.
            UpdateAppUtil.getInstance(getContext()).updateApp(true, null);
        }

    }
}
