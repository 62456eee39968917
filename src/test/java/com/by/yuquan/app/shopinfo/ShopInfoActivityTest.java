/*
 * Robolectric tests of the Taobao, JingDong and Pdd goods detail screens, each run against a fresh
 * local backend. A screen is built straight from a "good" extra: either the short map that
 * stripGood makes from a backend row, or a whole backend row. The tests check what the screen
 * shows before and after its detail arrives, collecting while signed in and out, copying the
 * description, and the intents its buttons start. The static helpers are also used by
 * ShareActivityTest.
 */
package com.by.yuquan.app.shopinfo;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;

import backend.BackendServer;

import com.by.yuquan.app.MainTabAcitivity;
import com.by.yuquan.app.R;
import com.by.yuquan.app.TestBackend;
import com.by.yuquan.app.webview.AutoWebViewActivity1;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class ShopInfoActivityTest {
    private BackendServer server;

    @Before
    public void setUp() throws Exception {
        server = TestBackend.start();
    }

    @After
    public void tearDown() throws InterruptedException {
        TestBackend.stop(server);
    }

    /** The "good" extra as VideoGoodsAdapter puts it: the item of a video's goods strip. */
    static HashMap stripGood(BackendServer server, int id) {
        // The whole goods row is read, but only five fields are passed on, so anything else the
        // screen shows must come from its own fetch.
        Map<String, Object> item = server.find("goods", "id", id);
        HashMap good = new HashMap();
        good.put("id", id);
        good.put("title", item.get("title"));
        // thumb is stored as a path, so the backend's address is put in front of it to make it
        // loadable.
        good.put("thumb", server.url() + item.get("thumb"));
        good.put("origin_price", item.get("origin_price"));
        good.put("type", item.get("type"));
        return good;
    }

    static <T extends Activity> T open(Class<T> screen, HashMap good) {
        // setup() takes the screen through create, start and resume before returning it.
        return Robolectric.buildActivity(screen, new Intent().putExtra("good", good)).setup().get();
    }

    static Intent next(Activity activity) {
        // Each call takes one started intent off the list and gives null when none is left, so
        // every tap is read exactly once.
        return shadowOf(activity).getNextStartedActivity();
    }

    /** Lets the taps' debouncing pass before the next tap. */
    static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void taobaoFromAVideosGoodsStripShowsTheGoodThenItsDetail() throws Exception {
        ShopTaobaoInfoactivity activity = open(ShopTaobaoInfoactivity.class, stripGood(server, 101));
        // The title comes at once from the extra; the other fields are checked only after the
        // description has arrived.
        assertEquals("加厚保温杯 316不锈钢 500ml", activity.goodName.getText().toString());
        TestBackend.waitFor(() -> activity.description.getText().length() > 0);
        assertEquals("49.00", activity.shopinfo_jiage_x.getText().toString());
        assertEquals("原价¥69.00", activity.shopinfo_jiage_y.getText().toString());
        assertEquals("券后价", activity.quanhou_tishi_txt.getText().toString());
        assertEquals("20元券", activity.shopinfo_yhq_num.getText().toString());
        assertEquals("使用期限：2024-06-01 - 2024-06-30", activity.coupon_at_time.getText().toString());
        assertEquals(View.GONE, activity.noquna_txt.getVisibility());
        assertEquals("¥5.88", activity.yujishouyi.getText().toString());
        assertEquals("月销12034", activity.volume.getText().toString());
        assertEquals(3, activity.shopinfo_banner.getAdapter().getCount());
        assertEquals("收藏", activity._colletion_txt.getText().toString());
    }

    @Test
    public void jingDongFromASearchRowShowsItsShopPicturesAndNoCoupon() throws Exception {
        // A copy of the whole goods row is passed, so the shop name and the no-coupon state are
        // checked without waiting.
        HashMap good = new HashMap(server.find("goods", "id", 203));
        ShopJingDongInfoactivity activity = open(ShopJingDongInfoactivity.class, good);
        assertEquals("运动跑鞋 男女同款 缓震", activity.goodName.getText().toString());
        assertEquals("步履运动京东自营", activity.shopName_txt.getText().toString());
        assertEquals(View.GONE, activity.youhuaquan_layout.getVisibility());
        assertEquals(View.VISIBLE, activity.noquna_txt.getVisibility());
        assertEquals("到手价", activity.quanhou_tishi_txt.getText().toString());

        // Waits until the good carries collection, and only then reads the HTML given to the
        // detail web view.
        TestBackend.waitFor(() -> activity.good.get("collection") != null);
        String html = shadowOf((android.webkit.WebView) activity.shopdetailsfragment_webveiw.getView())
                .getLastLoadDataWithBaseURL().data;
        // The description HTML must keep its text and point its images at this backend's files.
        assertTrue(html, html.contains("轻量缓震中底") && html.contains(server.url() + "/files/goods_red.png"));
    }

    @Test
    public void pddFromAVideosGoodsStripShowsTheShopScores() throws Exception {
        ShopPddInfoactivity activity = open(ShopPddInfoactivity.class, stripGood(server, 301));
        TestBackend.waitFor(() -> activity.shopName.getText().length() > 0);
        assertEquals("果园直供拼多多店", activity.shopName.getText().toString());
        assertEquals("4.8", activity.score_1.getText().toString());
        assertEquals("4.9", activity.score_3.getText().toString());
    }

    @Test
    public void anUnknownGoodToastsAndKeepsTheExtrasValues() throws Exception {
        HashMap good = stripGood(server, 101);
        // With type set to 21 the lookup fails with 商品不存在, yet the title taken from the extra
        // stays on screen.
        good.put("type", "21");
        ShopJingDongInfoactivity activity = open(ShopJingDongInfoactivity.class, good);
        TestBackend.waitFor(() -> "商品不存在".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals("加厚保温杯 316不锈钢 500ml", activity.goodName.getText().toString());
    }

    @Test
    public void collectTogglesHereAndOnTheServer() throws Exception {
        TestBackend.login(server, "13800000001");
        ShopPddInfoactivity activity = open(ShopPddInfoactivity.class, stripGood(server, 302));
        // Signed in first; the collect button is tapped only once the good carries collection.
        TestBackend.waitFor(() -> activity.good.get("collection") != null);
        // This is the backend's stored list, so it reflects the app's collect requests as they
        // happen.
        List<Map<String, Object>> collections = server.table("goods_collections");

        activity.findViewById(R.id._colletion_layout).performClick();
        TestBackend.waitFor(() -> "已收藏".equals(activity._colletion_txt.getText().toString()));
        assertTrue(activity._colletion_img.isSelected());
        assertEquals("收藏成功", ShadowToast.getTextOfLatestToast());
        // After the first tap there is one row, for goods 302; the second tap removes it.
        assertEquals(1, collections.size());
        assertEquals(302, collections.get(0).get("goods_id"));

        activity.findViewById(R.id._colletion_layout).performClick();
        TestBackend.waitFor(() -> "收藏".equals(activity._colletion_txt.getText().toString()));
        assertTrue(collections.isEmpty());
    }

    @Test
    public void collectSignedOutIsRefused() throws Exception {
        ShopTaobaoInfoactivity activity = open(ShopTaobaoInfoactivity.class, stripGood(server, 102));
        activity.findViewById(R.id._colletion_layout).performClick();
        TestBackend.waitFor(() -> "请先登录".equals(ShadowToast.getTextOfLatestToast()));
        // Signed out, the label stays 收藏 and no collection row is stored.
        assertEquals("收藏", activity._colletion_txt.getText().toString());
        assertTrue(server.table("goods_collections").isEmpty());
    }

    @Test
    public void copyDesCopiesTheDescription() throws Exception {
        ShopJingDongInfoactivity activity = open(ShopJingDongInfoactivity.class, stripGood(server, 201));
        TestBackend.waitFor(() -> activity.description.getText().length() > 0);
        activity.copy_bu.performClick();
        assertEquals("球釜内胆，24小时预约，一键快煮。", ShareActivityTest.clip(activity));
        assertEquals("复制成功", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void buyOpensTheCouponLinkAndShareOpensEachShareScreen() throws Exception {
        ShopTaobaoInfoactivity activity = open(ShopTaobaoInfoactivity.class, stripGood(server, 101));
        // The buy tap waits until the good carries coupon_url, which the extra alone lacks.
        TestBackend.waitFor(() -> activity.good.get("coupon_url") != null);

        activity.ongetyhqlayout.performClick();
        Intent buy = next(activity);
        assertEquals(AutoWebViewActivity1.class.getName(), buy.getComponent().getClassName());
        assertEquals(server.url() + "/coupon/101", buy.getStringExtra("url"));

        idle();
        activity.share_layout.performClick();
        Intent share = next(activity);
        assertEquals(ShareActivity_2.class.getName(), share.getComponent().getClassName());
        // The share screen receives the same good, recognised by its id 101.
        assertEquals(101, ((HashMap) share.getSerializableExtra("good")).get("id"));

        idle();
        activity.findViewById(R.id.auto_send_chadui_iv).performClick();
        Intent autoSend = next(activity);
        assertEquals(ShareActivityV3_2.class.getName(), autoSend.getComponent().getClassName());
        assertEquals(2, autoSend.getIntExtra("send_type", 0));
    }

    @Test
    public void homeShopUpgradeTopAndBack() throws Exception {
        ShopPddInfoactivity activity = open(ShopPddInfoactivity.class, stripGood(server, 301));
        TestBackend.waitFor(() -> activity.good.get("shop_url") != null);

        activity.findViewById(R.id.home_layout).performClick();
        Intent home = next(activity);
        assertEquals(MainTabAcitivity.class.getName(), home.getComponent().getClassName());
        // CLEAR_TOP returns to the existing main tabs and closes the screens above them.
        assertTrue((home.getFlags() & Intent.FLAG_ACTIVITY_CLEAR_TOP) != 0);

        idle();
        activity.gotoShop.performClick();
        Intent shop = next(activity);
        // The shop page address is on this backend, and its title is the shop name.
        assertEquals(server.url() + "/shop/301", shop.getStringExtra("url"));
        assertEquals("果园直供拼多多店", shop.getStringExtra("title"));

        idle();
        activity.shegnjiyunyingshang.performClick();
        Intent upgrade = next(activity);
        // The upgrade button opens the 特选卡 page under the backend's dist path.
        assertEquals(server.url() + "/dist/index.html#/texuanka/vipte", upgrade.getStringExtra("url"));
        assertEquals("特选卡", upgrade.getStringExtra("title"));

        // Scrolls down 400 so the top button has a position to return from; it must bring the
        // scroll back to 0.
        activity.shopinfo_scrollView.scrollTo(0, 400);
        assertEquals(400, activity.shopinfo_scrollView.getScrollY());
        idle();
        activity.gotoTop_btn.performClick();
        assertEquals(0, activity.shopinfo_scrollView.getScrollY());

        idle();
        activity.findViewById(R.id.back_layout).performClick();
        assertTrue(activity.isFinishing());
    }
}
