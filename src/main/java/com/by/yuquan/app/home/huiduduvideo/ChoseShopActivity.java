/*
 * Hosts the product-picking screen: it inflates a layout and places a new ChoseShopFragment in its
 * content_view container, which does all the work, while this activity's own click handler does
 * nothing.
 */
package com.by.yuquan.app.home.huiduduvideo;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.View;

import com.by.yuquan.app.R;
import com.by.yuquan.app.base.BaseActivity;

/**
 * 选择商品Activity
 */
public class ChoseShopActivity extends BaseActivity {

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_htyp_mine_video);
        getSupportFragmentManager().beginTransaction().replace(R.id.content_view,ChoseShopFragment.getInstance()).commit();
    }

    @Override
    public void onClick(View view) {

    }
}
