/*
 * Tests of the v3 粉丝列表 page, opened from the mine row in FragmentContainerActivity after sign-in
 * against a local backend. open() waits for the total count. expect() polls the list's row names,
 * through the v2 test's names helper, until they match, because every filter, sort and search
 * reloads asynchronously. Tests drive the filter rows, the sort columns and their popup options,
 * phone search and the inviter row by tapping their views.
 */
package com.by.yuquan.app.myselft.fans.v3;

import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;

import backend.BackendServer;

import com.by.yuquan.app.R;
import com.by.yuquan.app.TestBackend;
import com.by.yuquan.app.base.FragmentContainerActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowToast;

import java.util.List;

import static com.by.yuquan.app.myselft.fans.v2.MyFansListFragmentTest.names;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "h2800dp")
public class MyFansListFragment_v3Test {
    /**
     * User 1's whole team in the order the page shows before any sort is chosen.
     */
    private static final List<String> TEAM = List.of("阿泉", "小林", "大海", "星星", "木子", "青青");
    private BackendServer server;
    private MyFansListFragment_v3 fragment;

    @Before
    public void setUp() throws Exception {
        server = TestBackend.start();
    }

    @After
    public void tearDown() throws InterruptedException {
        TestBackend.stop(server);
    }

    private void open(String mobile, String all) throws Exception {
        TestBackend.login(server, mobile);
        FragmentContainerActivity host = Robolectric.buildActivity(FragmentContainerActivity.class, TestBackend.tapMineRow(TestBackend.mineTab(), "粉丝列表")).setup().get();
        fragment = (MyFansListFragment_v3) host.getSupportFragmentManager().findFragmentById(R.id.content_view);
        // all is the total fan count expected once the reply is applied.
        TestBackend.waitFor(() -> all.equals(fragment.myfans_all.getText().toString()));
    }

    private void click(int id) {
        TestBackend.tap(fragment.getView().findViewById(id));
    }

    /** Opens a popup column of the sort bar and chooses its option of that position. */
    private void choose(int column, int option) {
        click(column);
        // Robolectric keeps the most recently shown popup, and option is the child index inside
        // its popup_options container.
        PopupWindow popup = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        ((ViewGroup) popup.getContentView().findViewById(R.id.popup_options)).getChildAt(option).performClick();
        // Runs the work the choice posted, so the reload starts before expect() polls.
        shadowOf(Looper.getMainLooper()).idle();
    }

    private void expect(List<String> names) throws Exception {
        TestBackend.waitFor(() -> names.equals(names(fragment.fans_listview)));
    }

    @Test
    public void theMineRowShowsTheCountsAndTheWholeTeam() throws Exception {
        open("13800000001", "6");
        // 3 direct fans plus 3 indirect fans make the total of 6.
        assertEquals("3", fragment.myfans_zhitui.getText().toString());
        assertEquals("3", fragment.myfans_jiantui.getText().toString());
        expect(TEAM);
    }

    @Test
    public void theFiltersChangeTheListAndKeepTheCounts() throws Exception {
        open("13800000001", "6");
        click(R.id.zhishu_fans_layout);
        expect(List.of("阿泉", "小林", "大海"));
        click(R.id.jiantui_fans_layout);
        expect(List.of("星星", "木子", "青青"));
        // Narrowing the list leaves the total count unchanged.
        assertEquals("6", fragment.myfans_all.getText().toString());
        click(R.id.all_fan);
        expect(TEAM);
    }

    @Test
    public void theSortBarsChoicesReSortTheList() throws Exception {
        open("13800000001", "6");
        click(R.id.search_result_zongzhuan_layout);
        expect(List.of("阿泉", "星星", "大海", "小林", "木子", "青青"));
        click(R.id.search_result_zongzhuan_layout);
        // Tapping the same column twice reverses the order: this list is the previous one read
        // backwards.
        expect(List.of("青青", "木子", "小林", "大海", "星星", "阿泉"));
        click(R.id.search_result_ddsl_layout);
        expect(List.of("木子", "阿泉", "大海", "星星", "小林", "青青"));
        choose(R.id.search_result_zh_layout, 1);
        expect(List.of("青青", "木子", "星星", "大海", "小林", "阿泉"));
        choose(R.id.search_result_yhdj_layout, 2);
        // Option 2 of this column leaves only two fans, so it filters as well as sorts.
        expect(List.of("星星", "阿泉"));
    }

    @Test
    public void searchByPhoneAndItsEmptyState() throws Exception {
        open("13800000001", "6");
        fragment.search_value_edt.setText("1391111");
        click(R.id.seach_fans_btn);
        expect(List.of("大海", "木子"));

        fragment.search_value_edt.setText("13800000008");
        click(R.id.seach_fans_btn);
        // A number with no match shows the empty state with its message.
        TestBackend.waitFor(() -> fragment.nodataLayout.getVisibility() == View.VISIBLE);
        assertEquals("没有找到这个手机号的粉丝", fragment.tvNodataTxt.getText().toString());

        // Clearing the field and searching again restores the whole team and hides the empty
        // state.
        fragment.search_value_edt.setText("");
        click(R.id.seach_fans_btn);
        expect(TEAM);
        assertEquals(View.GONE, fragment.nodataLayout.getVisibility());
    }

    @Test
    public void theInviterIsAbsentOrOpensItsDetail() throws Exception {
        open("13800000001", "6");
        click(R.id.look_myreferrer_layout);
        assertEquals("无邀请人", ShadowToast.getTextOfLatestToast());

        // User 2 has a total of 3 fans and user 1 as inviter, so the tap starts user 1's detail.
        open("13800000002", "3");
        click(R.id.look_myreferrer_layout);
        Intent intent = shadowOf(fragment.getActivity()).getNextStartedActivity();
        assertEquals(1, intent.getIntExtra("uid", 0));
    }
}
