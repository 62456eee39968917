package com.by.yuquan.app.shopinfo;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.by.yuquan.app.R;

/**
 * Goods detail of Taobao and Tmall goods (types 11 and 12).
 */
public class ShopTaobaoInfoactivity extends BaseShopInfoActivity {
    LinearLayout rightTextLayout;
    LinearLayout titleBar_close;
    ImageView titleBar_close_btn;
    LinearLayout baobei_content;
    LinearLayout pl_webView_layout;
    LinearLayout titleBar_back;
    TextView titleBar_title;
    TextView rightText;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_shop_taobao_info;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Taobao binds copy_bu without a click: its description is not copied here.
        copy_bu.setVisibility(View.GONE);
    }
}
