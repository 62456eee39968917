/*
 * Fills the JD goods page once the base activity's fill has run. It sets the shop name and logo,
 * then builds one HTML string and loads it into the Tencent web view: the description in a
 * paragraph, followed by one full-width img tag for each image URL. gotoShop hands the gotoShop
 * text view to the base's gotoShopGoods.
 */
package com.by.yuquan.app.shopinfo;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.by.yuquan.app.R;
import com.tencent.smtt.sdk.WebView;

import java.util.ArrayList;

/**
 * Goods detail of JD goods (type 21): the shop, and the goods' pictures in the X5 web view.
 */
public class ShopJingDongInfoactivity extends BaseShopInfoActivity {
    TextView gotoShop;
    ImageView form_shop_icon_img;
    RelativeLayout shopName_layout;
    ImageView shopLogo;
    TextView shopName_txt;
    WebView shopdetailsfragment_webveiw;
    TextView tv_detail_more;
    LinearLayout tv_detail_more_layout;
    ImageView open_icon;
    View v_line;
    LinearLayout goods_details_title_layout;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_shop_jingdong_info;
    }

    @Override
    protected void fill() {
        // The base class fills the shared views first; the shop-specific views are set after it.
        super.fill();
        shopName_txt.setText(text("shop_name"));
        Glide.with(this).load(text("shop_logo")).into(shopLogo);
        StringBuilder html = new StringBuilder("<p>").append(text("description")).append("</p>");
        // A missing or non-list "images" value fails instanceof (null included), so the page then
        // shows only the description; two images give "<p>desc</p><img .../><img .../>".
        if (good.get("images") instanceof ArrayList) {
            for (Object image : (ArrayList) good.get("images")) {
                // width="100%" makes each picture as wide as the web view.
                html.append("<img width=\"100%\" src=\"").append(image).append("\"/>");
            }
        }
        // With a null base URL and history URL, the page comes only from the built string, read as
        // UTF-8 HTML.
        shopdetailsfragment_webveiw.loadDataWithBaseURL(null, html.toString(), "text/html", "utf-8", null);
    }

    void gotoShop() {
        gotoShopGoods(gotoShop);
    }
}
