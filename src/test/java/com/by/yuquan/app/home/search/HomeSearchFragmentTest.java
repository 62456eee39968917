/*
 * Robolectric tests for the home search screen: the fragment in main_content holds a three-page
 * pager of HomeSearchFragment, with page 0 for Taobao goods, page 1 for JingDong and page 2 for
 * Pdd. setUp waits until every page has loaded its first list from the test backend. Tests type a
 * keyword and submit it, tap the sort headers, load more, pull to refresh, open a detail screen
 * and switch the layout, then compare each page's ids with the order the server returns.
 */
package com.by.yuquan.app.home.search;

import android.content.Intent;
import android.os.Looper;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.StaggeredGridLayoutManager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;

import backend.BackendServer;

import com.by.yuquan.app.MainTabAcitivity;
import com.by.yuquan.app.R;
import com.by.yuquan.app.TestBackend;
import com.by.yuquan.app.adapter.ViewPagerAdapter;
import com.by.yuquan.app.shopinfo.ShopJingDongInfoactivity;
import com.by.yuquan.app.shopinfo.ShopPddInfoactivity;
import com.by.yuquan.app.shopinfo.ShopTaobaoInfoactivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class HomeSearchFragmentTest {
    private BackendServer server;
    private MainTabAcitivity main;
    private HomeTabLayoutSearchFragment tab;

    @Before
    public void setUp() throws Exception {
        server = TestBackend.start();
        main = Robolectric.buildActivity(MainTabAcitivity.class).setup().get();
        tab = (HomeTabLayoutSearchFragment) main.getSupportFragmentManager().findFragmentById(R.id.main_content);
        // All three lists must be in place before any test acts, or their first replies could
        // replace later results.
        TestBackend.waitFor(() -> ids(0).equals(Arrays.asList("101", "102", "103", "104"))
                && ids(1).equals(Arrays.asList("201", "202", "203")) && ids(2).equals(Arrays.asList("301", "302", "303")));
    }

    @After
    public void tearDown() throws InterruptedException {
        TestBackend.stop(server);
    }

    private HomeSearchFragment page(int i) {
        return (HomeSearchFragment) ((ViewPagerAdapter) tab.viewPager_serach.getAdapter()).getItem(i);
    }

    private List<String> ids(int i) {
        List<String> ids = new ArrayList<>();
        // Ids are kept as strings, so numeric and text ids both compare equal to the expected
        // strings.
        for (HashMap good : page(i).mAdapter.getData()) {
            ids.add(String.valueOf(good.get("id")));
        }
        return ids;
    }

    private void click(View view) {
        view.performClick();
        // idle() runs what is already posted without moving the clock.
        shadowOf(Looper.getMainLooper()).idle();
    }

    private void search(String keyword) {
        tab.search_edit.setText(keyword);
        // search_quxiao_btn is the button that submits the keyword.
        click(tab.search_quxiao_btn);
    }

    private void expect(int page, String... ids) throws InterruptedException {
        // With no ids given, this waits for an empty page.
        TestBackend.waitFor(() -> ids(page).equals(Arrays.asList(ids)));
    }

    @Test
    public void aKeywordListsTheMatchingGoodsOfEachPlatformAndNoMatchShowsTheEmptyState() throws Exception {
        assertEquals(View.GONE, tab.titleBar_back.getVisibility());
        assertEquals(View.GONE, page(0).top_bg_layout.getVisibility());
        // A blank keyword only shows a toast; page 0 keeps its four goods.
        search(" ");
        assertEquals("请输入搜索内容", ShadowToast.getTextOfLatestToast());
        assertEquals(4, ids(0).size());

        // "装" matches 104 on Taobao and 301 and 303 on Pdd but nothing on JingDong, so only page 1
        // swaps its list for the no-message view.
        search("装");
        expect(0, "104");
        expect(2, "301", "303");
        expect(1);
        assertEquals(View.VISIBLE, page(1).nomessage_layout.getVisibility());
        assertEquals(View.GONE, page(1).search_result_listview_layout.getVisibility());
        assertEquals(View.GONE, page(0).nomessage_layout.getVisibility());
        assertEquals(View.VISIBLE, page(0).search_result_listview_layout.getVisibility());
    }

    @Test
    public void eachSortOrdersThePageAsTheServerSorts() throws Exception {
        HomeSearchFragment taobao = page(0);
        // A second tap on the same header reverses the order: 102 103 104 101 becomes 101 104 103
        // 102, and the sales header does the same.
        click(taobao.search_result_qhj_layout);
        expect(0, "102", "103", "104", "101");
        click(taobao.search_result_qhj_layout);
        expect(0, "101", "104", "103", "102");
        click(taobao.search_result_xl_layout);
        expect(0, "101", "103", "102", "104");
        click(taobao.search_result_xl_layout);
        expect(0, "104", "102", "103", "101");

        click(taobao.search_result_zh_layout);
        PopupWindow popup = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        // Option 2 of the popup sorts by coupon value and becomes the header's label.
        click(((ViewGroup) popup.getContentView().findViewById(R.id.popup_options)).getChildAt(2));
        expect(0, "102", "103", "101", "104");
        assertEquals("优惠券面额", taobao.search_result_zh_text.getText().toString());

        HomeSearchFragment pdd = page(2);
        // The Pdd page also sorts by its own header, and a second tap reverses that order.
        click(pdd.search_result_yjbl_layout);
        expect(2, "301", "303", "302");
        click(pdd.search_result_yjbl_layout);
        expect(2, "302", "303", "301");
    }

    @Test
    public void loadMoreAppendsTheNextPage() throws Exception {
        List<String> added = new ArrayList<>();
        // Adds twelve copies of good 101 with ids 901 to 912 and matching titles; the first load
        // shows 10, and scrolling to position 10 brings in 911 and 912.
        for (int id = 901; id <= 912; id++) {
            Map<String, Object> good = new LinkedHashMap<>(server.find("goods", "id", 101));
            good.put("id", id);
            good.put("title", "测试商品" + id);
            server.table("goods").add(good);
            added.add(String.valueOf(id));
        }
        search("测试商品");
        TestBackend.waitFor(() -> ids(0).equals(added.subList(0, 10)));
        page(0).search_result_listview.scrollToPosition(10);
        TestBackend.waitFor(() -> {
            // Each poll moves the clock 20 ms, so the scroll's posted work runs and the next page
            // is requested.
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20));
            return ids(0).equals(added);
        });
    }

    @Test
    public void pullingDownLoadsTheFirstPageAgain() throws Exception {
        // Changing 104's type on the server takes it off the Taobao page, so a reload shows only
        // 101 to 103.
        server.find("goods", "id", 104).put("type", "21");
        TestBackend.pull(page(0).swiperefreshlayout);
        expect(0, "101", "102", "103");
    }

    @Test
    public void aRowOpensTheDetailScreenOfItsType() throws Exception {
        // Ordered to match the pages: Taobao, JingDong, Pdd.
        Class<?>[] screens = {ShopTaobaoInfoactivity.class, ShopJingDongInfoactivity.class, ShopPddInfoactivity.class};
        for (int i = 0; i < screens.length; i++) {
            click(page(i).search_result_listview.findViewHolderForAdapterPosition(0).itemView);
            Intent intent = shadowOf(main).getNextStartedActivity();
            assertEquals(screens[i].getName(), intent.getComponent().getClassName());
            // The opened screen gets the first row's good as its "good" extra.
            assertEquals(ids(i).get(0), String.valueOf(((HashMap) intent.getSerializableExtra("good")).get("id")));
        }
    }

    @Test
    public void theSwitchShowsTheSameGoodsAsAGridOrAList() {
        HomeSearchFragment taobao = page(0);
        // Each tap toggles between grid and list while the goods stay the same.
        click(taobao.search_result_chenged_layout);
        assertTrue(taobao.search_result_listview.getLayoutManager() instanceof StaggeredGridLayoutManager);
        assertEquals(Arrays.asList("101", "102", "103", "104"), ids(0));
        click(taobao.search_result_chenged_layout);
        assertTrue(taobao.search_result_listview.getLayoutManager() instanceof LinearLayoutManager);
    }
}
