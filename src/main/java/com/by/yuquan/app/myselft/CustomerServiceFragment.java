/*
 * Shows a contact screen: it requests service details from MySelfService, puts the opening days
 * and times and a contact ID into two text views, and lets the user copy that ID and open an
 * external app. onViewCreated builds the Handler first, because initData's success callback posts
 * its result to it, and the Handler then writes the views. The copy button and the add button
 * share copyAndGoWx. The close icon and the add button both hide rlPartA.
 */
package com.by.yuquan.app.myselft;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.ComponentName;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.by.yuquan.app.R;
import com.by.yuquan.app.base.BaseFragment;
import com.by.yuquan.app.base.RoundImageView;
import com.by.yuquan.app.service.MySelfService;
import com.by.yuquan.base.ClickUtils;
import com.by.yuquan.base.ToastUtils;
import com.by.yuquan.base.liftful.OnLoadLifefulListener;
import com.by.yuquan.base.liftful.OnLoadListener;

import java.util.HashMap;

/**
 * 联系客服
 */
public class CustomerServiceFragment extends BaseFragment {
    @BindView(R.id.riv_imageview)
    RoundImageView rivImageview;
    @BindView(R.id.iv_closeWin)
    ImageView ivCloseWin;
    @BindView(R.id.btn_goAdd)
    Button btnGoAdd;
    @BindView(R.id.rl_partA)
    RelativeLayout rlPartA;
    @BindView(R.id.service_time)
    public TextView service_time;
    @BindView(R.id.service_weixin)
    public TextView service_weixin;

    /**
     * Set in initHandler; it must exist before the success callback in initData runs.
     */
    private Handler handler;


    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        mView = inflater.inflate(R.layout.customerservicefragment_layout, null);
        unbinder = ButterKnife.bind(this, mView);
        return mView;
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // initHandler runs before initData so handler is non-null when the request succeeds.
        initHandler();
        initView();
        initData();

    }

    private void initView() {
        setTitleName("联系客服");
    }

    /**
     * 复制
     */
    @OnClick(R.id.fuzhi)
    public void fuzhi(){
        if (!ClickUtils.isFastClick())
            return;
        copyAndGoWx();
    }

    /**
     * Hides the panel without the fast-click check the other buttons use.
     */
    @OnClick(R.id.iv_closeWin)
    public void onIvCloseWinClicked() {

        rlPartA.setVisibility(View.GONE);
    }

    @OnClick(R.id.btn_goAdd)
    public void onBtnGoAddClicked() {
        if (!ClickUtils.isFastClick())
            return;
        copyAndGoWx();
        // The panel is hidden after the copy and launch attempt, whether or not the launch worked.
        rlPartA.setVisibility(View.GONE);

    }


    /**
     * 复制和转跳微信
     */
    private void copyAndGoWx() {

        // Reaches the clipboard service through getActivity(), so the fragment must be attached
        // when this runs.
        ClipboardManager cm = (ClipboardManager) getActivity().getSystemService(getActivity().CLIPBOARD_SERVICE);
// 将文本内容放到系统剪贴板里。
        cm.setPrimaryClip(ClipData.newPlainText("text", service_weixin.getText().toString()));
        //跳转微信
        try {
            // The copy above happens outside this block, so the text stays on the clipboard even
            // when the launch fails.
            Intent intent = new Intent();
            // Targets a fixed package and its launcher activity; startActivity throws when that
            // component is not installed, and the catch turns that into a toast.
            ComponentName cmp = new ComponentName("com.tencent.mm","com.tencent.mm.ui.LauncherUI");
            intent.setAction(Intent.ACTION_MAIN);
            intent.addCategory(Intent.CATEGORY_LAUNCHER);
            // Starts the other app in its own task instead of on this app's back stack.
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            intent.setComponent(cmp);
            startActivity(intent);

        }catch (Exception e){
            ToastUtils.showCenter(getContext(),"打开微信失败");
        }
    }


    private void initHandler() {
        handler = new Handler(new Handler.Callback() {
            @Override
            public boolean handleMessage(Message msg) {
                // Only code 0, which initData sends, is handled; obj is the "data" map from the
                // response.
                if (msg.what == 0){
                    HashMap map = (HashMap) msg.obj;
                    // String.valueOf turns a missing key into the text "null"; for openday "A" and
                    // opentime "B" the time view reads 服务时间：A B.
                    String openday = String.valueOf(map.get("openday"));
                    String opentime =  String.valueOf(map.get("opentime"));
                    String weixin =  String.valueOf(map.get("wechat"));
                    service_time.setText("服务时间："+openday+" "+opentime);
                    service_weixin.setText(weixin);
                }

                return false;
            }
        });
    }

    private void initData() {
        // OnLoadLifefulListener wraps the listener together with this fragment before it is handed
        // to the request.
        MySelfService.getInstance(getContext()).user_service_qrcode(new OnLoadLifefulListener<HashMap>(new OnLoadListener<HashMap>() {
            @Override
            public void success(HashMap map) {
                // A response without a "data" entry sends nothing, and fail does nothing either,
                // so in both cases the views keep their layout text.
                if (map.get("data") != null){
                    // The views are written by the handler, not in this callback.
                    Message message = new Message();
                    message.what = 0;
                    message.obj = map.get("data");
                    handler.sendMessage(message);
                }
            }

            @Override
            public void fail(HashMap map) {

            }
        },this));
    }
}
