/*
 * Fills the PDD goods page after the base fill: the shop name and logo, then as many of the goods'
 * "scores" entries as fit into score_1 to score_3, written as text. gotoShop passes the clicked
 * view on to the base's gotoShopGoods.
 */
package com.by.yuquan.app.shopinfo;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.by.yuquan.app.R;

import java.util.ArrayList;

/**
 * Goods detail of PDD goods (type 31): the shop and its three scores.
 */
public class ShopPddInfoactivity extends BaseShopInfoActivity {
    TextView gotoShop;
    ImageView form_shop_icon_img;
    ImageView shopcomment_from_logo;
    TextView shopName;
    ImageView shopIcon;
    TextView score_1;
    TextView score_2;
    TextView score_3;
    TextView score_1_txt;
    TextView score_2_txt;
    TextView score_3_txt;
    RelativeLayout rl_score1;
    RelativeLayout rl_score2;
    RelativeLayout rl_score3;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_shop_pdd_info;
    }

    @Override
    protected void fill() {
        super.fill();
        shopName.setText(text("shop_name"));
        Glide.with(this).load(text("shop_logo")).into(shopIcon);
        // A missing or non-list "scores" leaves the score views as the layout set them.
        if (good.get("scores") instanceof ArrayList) {
            ArrayList scores = (ArrayList) good.get("scores");
            TextView[] views = {score_1, score_2, score_3};
            // The loop stops at the shorter of the two: two scores fill score_1 and score_2 and
            // leave score_3 unchanged, and a fourth entry is never shown.
            for (int i = 0; i < views.length && i < scores.size(); i++) {
                // String.valueOf shows 4.8 as "4.8" and a null entry as "null".
                views[i].setText(String.valueOf(scores.get(i)));
            }
        }
    }

    void gotoShop(View view) {
        gotoShopGoods(view);
    }
}
