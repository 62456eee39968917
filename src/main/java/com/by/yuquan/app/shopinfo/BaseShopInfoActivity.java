/*
 * Drives a goods detail screen. It shows the good passed in by the launching screen at once, asks
 * the backend for the full detail, merges the answer into the same map and shows it again. Network
 * answers reach the views only through a main-thread Handler: message 0 carries the detail and
 * message 1 carries a collect toggle. Subclasses supply the layout. The click handlers open web
 * pages, the two share screens or the home tab, or copy the description.
 */
package com.by.yuquan.app.shopinfo;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.design.widget.FloatingActionButton;
import android.support.design.widget.TabLayout;
import android.support.v4.widget.NestedScrollView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.by.yuquan.app.MainTabAcitivity;
import com.by.yuquan.app.R;
import com.by.yuquan.app.base.BaseActivity;
import com.by.yuquan.app.base.banner.Banner;
import com.by.yuquan.app.base.utils.ToastUtils;
import com.by.yuquan.app.service.GoodService;
import com.by.yuquan.app.webview.AutoWebViewActivity1;
import com.by.yuquan.base.Url;
import com.by.yuquan.base.liftful.OnLoadLifefulListener;
import com.by.yuquan.base.liftful.OnLoadListener;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;

/**
 * What the three goods detail screens share: the good of the extra "good" (id, type, title, thumb, origin_price
 * at least), completed by the backend's detail, and the handlers their bindings all call.
 */
public abstract class BaseShopInfoActivity extends BaseActivity {
    /**
     * Views read by fill and the click handlers; fill first runs in onCreate right after binding,
     * so each view it touches must be set by then.
     */
    ImageView good_from_logo;
    TabLayout shopinfo_tablayout;
    Banner shopinfo_banner;
    LinearLayout layout_shopping_detail_share;
    RelativeLayout superTitleLayout;
    NestedScrollView shopinfo_scrollView;
    FloatingActionButton gotoTop_btn;
    TextView volume;
    TextView shopinfo_jiage_x;
    TextView shopinfo_jiage_x_yang;
    TextView yujishouyi;
    TextView shopinfo_jiage_y;
    TextView shopinfo_yhq_num;
    TextView shopinfo_yhq_num_1;
    TextView coupon_at_time;
    TextView coupon_at_time_1;
    TextView description;
    TextView shengjizhuan;
    TextView shengjizhuan_zhuan;
    RelativeLayout rl_shengji;
    TextView share_zhuan;
    TextView zigou_zhuan;
    LinearLayout shops_down_layout;
    TextView goodName;
    LinearLayout purchase_btn;
    ImageView back_icon;
    TextView copy_bu;
    RelativeLayout yugushouyi_layout;
    TextView shegnjiyunyingshang;
    LinearLayout left_row_layout;
    LinearLayout yujishouyi_layout_bg;
    TextView yujishouyi_gone;
    ImageView _colletion_img;
    TextView _colletion_txt;
    LinearLayout ongetyhqlayout;
    TextView noquna_txt;
    TextView noquna_txt_1;
    ImageView shengjizhuan_icon_img;
    ImageView righ_row_shengji;
    LinearLayout youhuaquan_layout_1;
    LinearLayout youhuaquan_layout;
    LinearLayout share_layout;
    LinearLayout new_share_zhuan_layout;
    TextView share_zhuan_new;
    TextView momeny_txt_1_yang;
    TextView momeny_txt_1;
    TextView momeny_jia;
    TextView momeny_txt_2_yang;
    TextView momeny_txt_2;
    TextView description_title_txt;
    RelativeLayout pinlun_layout;
    LinearLayout sale_num_layout;
    TextView sale_num_txt;
    LinearLayout goods_name_layout;
    TextView quanhou_tishi_txt;
    TextView buy_fan;
    TextView pingtai_fan;
    LinearLayout yugushouyi_layout_new;

    /**
     * A mutable copy of the extra. Detail answers and collect results are merged into it, and text
     * reads every value from it.
     */
    HashMap good;
    /**
     * Created in onCreate on the main thread, so messages posted from network callbacks are
     * handled there, where views may be touched.
     */
    private Handler handler;

    /**
     * The layout each detail screen sets in onCreate.
     */
    protected abstract int getLayoutId();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The layout must be set before binding, and binding must come before fill reads the
        // views.
        setContentView(getLayoutId());
        unbinder = ButterKnife.bind(this);
        // Copied into a new map, so later merges leave the extra's own map untouched. The extra
        // must be present, since the HashMap copy constructor throws on null.
        good = new HashMap((HashMap) getIntent().getSerializableExtra("good"));
        gotoTop_btn.setOnClickListener(this);
        // The handler must exist before initData, whose answer posts to it. fill runs first, so
        // the extra's values show while the detail loads.
        initHandler();
        fill();
        initData();
    }

    private void initHandler() {
        handler = new Handler(new Handler.Callback() {
            @Override
            public boolean handleMessage(Message msg) {
                // Message 0 merges the detail's data over the extra, and its keys win. For
                // example, a detail price of 9.9 fills the missing price, so fill then shows 9.9
                // instead of origin_price.
                if (msg.what == 0) {
                    good.putAll((HashMap) msg.obj);
                    fill();
                } else if (msg.what == 1) {
                    // Message 1 takes only the collection flag from the answer and redraws just
                    // the collect button.
                    good.put("collection", ((HashMap) msg.obj).get("collection"));
                    showCollection();
                }
                // Returning false lets Handler.handleMessage run as well; its default does
                // nothing.
                return false;
            }
        });
    }

    private void initData() {
        // Fetches by the good's id and type. On failure the backend's msg is toasted and the
        // screen keeps showing the extra's values.
        GoodService.getInstance(this).getGoodsDetail(text("id"), text("type"), new OnLoadLifefulListener<HashMap>(new OnLoadListener<HashMap>() {
            @Override
            public void success(HashMap map) {
                // Sent rather than handled here, so the merge and fill happen on the main thread.
                handler.sendMessage(handler.obtainMessage(0, map.get("data")));
            }

            @Override
            public void fail(HashMap map) {
                ToastUtils.show(BaseShopInfoActivity.this, String.valueOf(map.get("msg")));
            }
        }, this));
    }

    /** A value of the good as text, "" when it has none. */
    String text(String key) {
        Object value = good.get(key);
        // String.valueOf keeps numbers readable, e.g. an origin_price of 12.5 gives "12.5".
        return value == null ? "" : String.valueOf(value);
    }

    /** Shows the good; the extra has only some of its values until the detail arrives. */
    protected void fill() {
        Object images = good.get("images");
        // The banner takes the detail's images when they form an ArrayList. Otherwise, as before
        // the detail arrives, it shows just the thumb.
        shopinfo_banner.setImages(images instanceof ArrayList ? (ArrayList<String>) images : Collections.singletonList(text("thumb")));
        goodName.setText(text("title"));
        // Falls back to origin_price while the good has no price key. For example, an extra with
        // only origin_price 39 shows 39 until the detail brings a price.
        shopinfo_jiage_x.setText(text(good.get("price") == null ? "origin_price" : "price"));
        shopinfo_jiage_y.setText("原价¥" + text("origin_price"));
        volume.setText("月销" + text("sales"));
        sale_num_txt.setText(text("sales"));
        description.setText(text("description"));
        // A coupon counts only when coupon_money is present and is not the string "0". A value of
        // "5" shows the coupon rows and 券后价, while "" or "0" shows the no-coupon texts and 到手价.
        boolean coupon = !text("coupon_money").isEmpty() && !"0".equals(text("coupon_money"));
        youhuaquan_layout.setVisibility(coupon ? View.VISIBLE : View.GONE);
        youhuaquan_layout_1.setVisibility(coupon ? View.VISIBLE : View.GONE);
        noquna_txt.setVisibility(coupon ? View.GONE : View.VISIBLE);
        noquna_txt_1.setVisibility(coupon ? View.GONE : View.VISIBLE);
        quanhou_tishi_txt.setText(coupon ? "券后价" : "到手价");
        // These texts are set even while the coupon rows are hidden.
        shopinfo_yhq_num.setText(text("coupon_money") + "元券");
        shopinfo_yhq_num_1.setText(text("coupon_money") + "元券");
        coupon_at_time.setText("使用期限：" + text("coupon_start") + " - " + text("coupon_end"));
        coupon_at_time_1.setText("至" + text("coupon_end"));
        yujishouyi.setText("¥" + text("commission"));
        share_zhuan.setText("分享赚¥" + text("commission"));
        zigou_zhuan.setText("自购省¥" + text("commission"));
        momeny_txt_1.setText(text("commission"));
        momeny_txt_2.setText(text("upgrade_commission"));
        shengjizhuan.setText("升级赚¥" + text("upgrade_commission"));
        // Redrawn here too, because a detail answer can change collection.
        showCollection();
    }

    private void showCollection() {
        // Only the exact text "1" counts as collected; a missing key or any other value shows 收藏.
        boolean collected = "1".equals(text("collection"));
        _colletion_img.setSelected(collected);
        _colletion_txt.setText(collected ? "已收藏" : "收藏");
    }

    /** Opens a page of the good (coupon, shop) in the web screen. */
    private void openPage(String key, String title) {
        // The page address comes from the good's value under key; with no value the web screen
        // gets "".
        AutoWebViewActivity1.start(this, text(key), title);
    }

    /** 领券购买: the platform's app is not here, so its coupon page opens in the web screen. */
    void startApp() {
        openPage("coupon_url", "领券购买");
    }

    void shegnjiyunyingshang() {
        // The 特选卡 page sits under the backend's base address and does not depend on the good.
        AutoWebViewActivity1.start(this, Url.getInstance().BASEURL + "/dist/index.html#/texuanka/vipte", "特选卡");
    }

    void shareOnClick() {
        Intent intent = new Intent(this, ShareActivity_2.class);
        // Passes the merged map, so the share screen also gets the values from the detail.
        intent.putExtra("good", good);
        startActivity(intent);
    }

    /** The three auto-send icons: 排队 (1), 插队 (2), 朋友圈 (3). */
    void onTopShareBtnClick(View view) {
        Intent intent = new Intent(this, ShareActivityV3_2.class);
        intent.putExtra("good", good);
        // Maps the tapped icon to a send type: the paidui icon gives 1, the chadui icon gives 2,
        // and any other view gives 3. ShareActivityV3_2 marks that option.
        intent.putExtra("send_type", view.getId() == R.id.auto_send_paidui_iv ? 1 : view.getId() == R.id.auto_send_chadui_iv ? 2 : 3);
        startActivity(intent);
    }

    void _colletion_layout() {
        // Toggles the collection on the backend; the new state comes from the answer and is not
        // flipped locally.
        GoodService.getInstance(this).goodsCollection(text("id"), text("type"), new OnLoadLifefulListener<HashMap>(new OnLoadListener<HashMap>() {
            @Override
            public void success(HashMap map) {
                // The answer's data must be a map holding collection; it goes through the handler
                // so the redraw happens on the main thread.
                handler.sendMessage(handler.obtainMessage(1, map.get("data")));
                ToastUtils.show(BaseShopInfoActivity.this, String.valueOf(map.get("msg")));
            }

            @Override
            public void fail(HashMap map) {
                ToastUtils.show(BaseShopInfoActivity.this, String.valueOf(map.get("msg")));
            }
        }, this));
    }

    void copyDes() {
        ClipboardManager cm = (ClipboardManager) getSystemService(Context.CLIPBOARD_SERVICE);
        // Copies what the description view shows, which is the text from the last fill.
        cm.setPrimaryClip(ClipData.newPlainText("text", description.getText().toString()));
        ToastUtils.showCenter(this, "复制成功");
    }

    void gohome() {
        Intent intent = new Intent(this, MainTabAcitivity.class);
        // CLEAR_TOP together with SINGLE_TOP returns to an existing main tab screen and closes the
        // screens above it, instead of stacking a new one.
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP);
        startActivity(intent);
    }

    void gotoShopGoods(View view) {
        // The shop page opens with the shop's name as its title.
        openPage("shop_url", text("shop_name"));
    }

    void onBackClick() {
        finish();
    }

    @Override
    public void onClick(View v) {
        // Only the go-to-top button is routed here, wired in onCreate.
        if (v.getId() == R.id.gotoTop_btn) {
            shopinfo_scrollView.scrollTo(0, 0);
        }
    }
}
