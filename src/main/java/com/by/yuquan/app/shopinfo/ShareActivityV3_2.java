/*
 * Adds sending to the backend's queues to the goods share screen. It shows the send panel and
 * marks the option chosen on the detail screen. Taps on the three send rows become a send call
 * carrying the current share text and the chosen pictures; every other tap goes to the parent's
 * handling.
 */
package com.by.yuquan.app.shopinfo;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.by.yuquan.app.R;
import com.by.yuquan.app.base.utils.ToastUtils;
import com.by.yuquan.app.service.GoodService;
import com.by.yuquan.base.liftful.OnLoadLifefulListener;
import com.by.yuquan.base.liftful.OnLoadListener;

import java.util.HashMap;

/**
 * The goods share with 发单: besides the chat apps, the share goes to the backend's send queue, 排队 (1) at its end,
 * 插队 (2) at its head, 朋友圈 (3) to the moments queue. The option chosen on the detail screen (extra
 * "send_type") stands out.
 */
public class ShareActivityV3_2 extends ShareActivity_2 {
    /**
     * Row ids in send-type order, so index i stands for send type i + 1.
     */
    private static final int[] AUTO_SEND = {R.id.auto_send_paidui_layout, R.id.auto_send_chadui_layout, R.id.auto_send_pyq_layout};

    LinearLayout share_layout;
    ImageView qq_kongjian_img;
    TextView qq_kongjian_txt;
    LinearLayout fadan_layout;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        fadan_layout.setVisibility(View.VISIBLE);
        // A missing extra gives 0, which marks nothing; a value of 2 marks the chadui row at index
        // 1.
        int sendType = getIntent().getIntExtra("send_type", 0);
        if (sendType > 0) {
            findViewById(AUTO_SEND[sendType - 1]).setSelected(true);
        }
    }

    @Override
    void shareLayoutClick(View view) {
        for (int i = 0; i < AUTO_SEND.length; i++) {
            if (view.getId() == AUTO_SEND[i]) {
                // A send row consumes the tap, so the parent's switch is never reached.
                autoSend(i + 1);
                return;
            }
        }
        super.shareLayoutClick(view);
    }

    private void autoSend(int sendType) {
        // Sends what the screen holds at tap time: the text the check boxes keep and the chosen
        // pictures joined with commas, which is empty when none are chosen. The backend's msg is
        // toasted either way.
        GoodService.getInstance(this).goodsAutoSend(String.valueOf(good.get("id")), String.valueOf(good.get("type")), sendType,
                getShareText(), TextUtils.join(",", chosenImages()), new OnLoadLifefulListener<HashMap>(new OnLoadListener<HashMap>() {
                    @Override
                    public void success(HashMap map) {
                        ToastUtils.show(ShareActivityV3_2.this, String.valueOf(map.get("msg")));
                    }

                    @Override
                    public void fail(HashMap map) {
                        ToastUtils.show(ShareActivityV3_2.this, String.valueOf(map.get("msg")));
                    }
                }, this));
    }
}
