/*
 * Tests of the v2 fans pages against a local backend seeded with users: the 我的粉丝 list with its 专属
 * and 团队 tabs, the fan detail activity, the inviter link and phone search. open() signs in, opens
 * the page from the mine row and waits for the header count. The tabs are reached through the
 * page's child fragments, and started intents are replayed into new activities. The h2800dp
 * qualifier makes the screen tall enough for RecyclerView to lay out every row, which names()
 * needs because it reads only attached children. setUp fixes the time zone so that registration
 * times format the same on every machine.
 */
package com.by.yuquan.app.myselft.fans.v2;

import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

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

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.TimeZone;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "h2800dp")
public class MyFansListFragmentTest {
    private BackendServer server;
    private MyFansListFragment fragment;

    @Before
    public void setUp() throws Exception {
        // The Shanghai zone fixes the formatted 注册时间 checked in aRowOpensTheDetailWithItsValues.
        TimeZone.setDefault(TimeZone.getTimeZone("Asia/Shanghai"));
        server = TestBackend.start();
    }

    @After
    public void tearDown() throws InterruptedException {
        TestBackend.stop(server);
    }

    /** Signs in, opens 我的粉丝 from the mine page and waits for the header of the server's reply. */
    private void open(String mobile, String fansNum) throws Exception {
        TestBackend.login(server, mobile);
        FragmentContainerActivity host = Robolectric.buildActivity(FragmentContainerActivity.class, TestBackend.tapMineRow(TestBackend.mineTab(), "我的粉丝")).setup().get();
        fragment = (MyFansListFragment) host.getSupportFragmentManager().findFragmentById(R.id.content_view);
        // fansNum is the header count expected once the reply is applied; waiting for it shows the
        // server data has arrived.
        TestBackend.waitFor(() -> fansNum.equals(fragment.tvMyFansNum.getText().toString()));
    }

    /** The names on a fans list's rows (the screen is tall enough to show them all). */
    public static List<String> names(RecyclerView list) {
        List<String> names = new ArrayList<>();
        for (int i = 0; i < list.getChildCount(); i++) {
            TextView name = list.getChildAt(i).findViewById(R.id.fans_name);
            if (name != null) {
                names.add(name.getText().toString());
            }
        }
        return names;
    }

    /**
     * Adds a user with the server's next id. For example, id 10 gets mobile "1370000" + 1010 =
     * "13700001010" and nickname 新粉10. referrer names the user it counts under.
     */
    private Map<String, Object> addFan(Object referrer) {
        Map<String, Object> fan = new HashMap<>();
        fan.put("id", server.nextId("users"));
        fan.put("mobile", "1370000" + (1000 + (int) fan.get("id")));
        fan.put("nickname", "新粉" + fan.get("id"));
        fan.put("referrer", referrer);
        server.table("users").add(fan);
        return fan;
    }

    private RecyclerView tab(int position) {
        // Tabs are taken by position among the page's child fragments: the assertions tie position
        // 0 to 专属 and position 1 to 团队.
        ExclusiveTeamFansFragment tab = (ExclusiveTeamFansFragment) fragment.getChildFragmentManager().getFragments().get(position);
        return tab.getView().findViewById(R.id.fans_recyclerview);
    }

    private MyFanDetailActivity detail(Intent intent, String name) throws Exception {
        MyFanDetailActivity detail = Robolectric.buildActivity(MyFanDetailActivity.class, intent).setup().get();
        TestBackend.waitFor(() -> name.equals(detail.tvUserName.getText().toString()));
        return detail;
    }

    @Test
    public void theHeaderAndBothTabsCarryTheCountsAndListTheirFans() throws Exception {
        open("13800000001", "3");
        // Each tab loads on its own, so the test waits until both have their rows.
        TestBackend.waitFor(() -> names(tab(0)).size() == 3 && names(tab(1)).size() == 6);
        assertEquals("团队粉丝（6）", fragment.stlTabLayout.getTitleView(1).getText().toString());
        assertEquals("专属粉丝（3）", fragment.stlTabLayout.getTitleView(0).getText().toString());
        // The 团队 list starts with the same three 专属 fans and then adds three more.
        assertEquals(List.of("阿泉", "小林", "大海"), names(tab(0)));
        assertEquals(List.of("阿泉", "小林", "大海", "星星", "木子", "青青"), names(tab(1)));
    }

    @Test
    public void aTabLoadsMorePagesAndAPullReloadsItAndItsCount() throws Exception {
        // Ten more fans referred by user 1 raise the direct count from 3 to 13. The check on 大海 at
        // index 2 shows that the original three keep their places.
        for (int i = 0; i < 10; i++) {
            addFan(1);
        }
        open("13800000001", "13");
        TestBackend.waitFor(() -> names(tab(0)).size() == 13);
        assertEquals("大海", names(tab(0)).get(2));

        addFan(1);
        // The pull goes to the list's parent, the refresh container. After one more fan is added,
        // both the tab title and the rows must reach 14.
        TestBackend.pull((View) tab(0).getParent());
        TestBackend.waitFor(() -> "专属粉丝（14）".equals(fragment.stlTabLayout.getTitleView(0).getText().toString()));
        TestBackend.waitFor(() -> names(tab(0)).size() == 14);
    }

    @Test
    public void aRowOpensTheDetailWithItsValues() throws Exception {
        open("13800000001", "3");
        TestBackend.waitFor(() -> names(tab(0)).size() == 3);
        TestBackend.tap(tab(0).getChildAt(0));
        Intent intent = shadowOf(fragment.getActivity()).getNextStartedActivity();
        // The first row is 阿泉, whose uid is 2.
        assertEquals(2, intent.getIntExtra("uid", 0));

        MyFanDetailActivity detail = detail(intent, "阿泉");
        assertEquals("(UID:2)", detail.tvUserId.getText().toString());
        assertEquals("13800000002", detail.tvPhoneNumValue.getText().toString());
        assertEquals("aquan88", detail.tvWxNumValue.getText().toString());
        assertEquals("YQ0002", detail.tvInviteIdValue.getText().toString());
        // This text depends on the time zone set in setUp.
        assertEquals("注册时间：2023-05-12 18:30:00", detail.tvRegisterTime.getText().toString());
        assertEquals("18.60", detail.tvLastMonthEstimateProfit.getText().toString());
        assertEquals("235.80", detail.tvCumulativeEstimateProfit.getText().toString());
    }

    @Test
    public void copyPutsAValueOnTheClipboardAndAPlaceholderGivesItsToast() throws Exception {
        TestBackend.login(server, "13800000001");
        // The detail page is opened directly with uid 4, skipping the list, but it still needs the
        // sign-in.
        MyFanDetailActivity detail = detail(new Intent(RuntimeEnvironment.getApplication(), MyFanDetailActivity.class).putExtra("uid", 4), "大海");
        ClipboardManager clipboard = (ClipboardManager) detail.getSystemService(Context.CLIPBOARD_SERVICE);

        assertEquals("未绑定", detail.tvInviteIdValue.getText().toString());
        TestBackend.tap(detail.findViewById(R.id.tv_copyInviteId));
        assertEquals("未填写", ShadowToast.getTextOfLatestToast());
        // The 未绑定 placeholder is not copied: the toast says 未填写 and the clipboard stays empty.
        assertNull(clipboard.getPrimaryClip());

        TestBackend.tap(detail.findViewById(R.id.tv_copyWxNum));
        assertEquals("复制成功", ShadowToast.getTextOfLatestToast());
        assertEquals("dahai_01", clipboard.getPrimaryClip().getItemAt(0).getText().toString());
        TestBackend.tap(detail.findViewById(R.id.tv_copyPhoneNum));
        assertEquals("13911112222", clipboard.getPrimaryClip().getItemAt(0).getText().toString());

        // User 3 has no WeChat id, so the copy tap only toasts and the clipboard keeps the phone
        // number copied before.
        MyFanDetailActivity noWx = detail(new Intent(RuntimeEnvironment.getApplication(), MyFanDetailActivity.class).putExtra("uid", 3), "小林");
        TestBackend.tap(noWx.findViewById(R.id.tv_copyWxNum));
        assertEquals("未填写", ShadowToast.getTextOfLatestToast());
        assertEquals("13911112222", clipboard.getPrimaryClip().getItemAt(0).getText().toString());
    }

    @Test
    public void aFanWithoutPhoneInviteCodeOrWeChatShowsThePlaceholders() throws Exception {
        // Overriding /api/user/team to return only a nickname makes every other field fall back to
        // its placeholder.
        server.route("GET", "/api/user/team", r -> Map.of("userInfo", Map.of("nickname", "无名")));
        MyFanDetailActivity detail = detail(new Intent(RuntimeEnvironment.getApplication(), MyFanDetailActivity.class).putExtra("uid", 2), "无名");
        assertEquals("未填写", detail.tvPhoneNumValue.getText().toString());
        assertEquals("未绑定", detail.tvInviteIdValue.getText().toString());
        assertEquals("未填写", detail.tvWxNumValue.getText().toString());
    }

    @Test
    public void withoutAnInviterTheInviterTapToastsAndWithOneItOpensTheInviter() throws Exception {
        open("13800000001", "3");
        TestBackend.tap(fragment.tvLookInviter);
        assertEquals("无邀请人", ShadowToast.getTextOfLatestToast());
        // A user without an inviter gets a toast, and no activity is started.
        assertNull(shadowOf(fragment.getActivity()).getNextStartedActivity());

        // Signing in again as user 2, whose header shows 2 fans, gives an inviter: user 1.
        open("13800000002", "2");
        TestBackend.tap(fragment.tvLookInviter);
        Intent intent = shadowOf(fragment.getActivity()).getNextStartedActivity();
        assertEquals(1, intent.getIntExtra("uid", 0));
        assertEquals("YQ0001", detail(intent, "小鱼").tvInviteIdValue.getText().toString());
    }

    @Test
    public void searchFindsTheTeamsFansByPhoneNumber() throws Exception {
        open("13800000001", "3");
        TestBackend.tap(fragment.searchEdit);
        SearchFansActivity search = Robolectric.buildActivity(SearchFansActivity.class,
                shadowOf(fragment.getActivity()).getNextStartedActivity()).setup().get();
        TextView edit = search.findViewById(R.id.search_edit);
        RecyclerView results = search.findViewById(R.id.fans_recyclerview);
        View nomessage = search.findViewById(R.id.nomessage_layout);

        TestBackend.tap(search.findViewById(R.id.search_submit_text));
        assertEquals("请输入手机号", ShadowToast.getTextOfLatestToast());

        edit.setText("1391111");
        TestBackend.tap(search.findViewById(R.id.search_submit_text));
        // The prefix 1391111 matches two team members.
        TestBackend.waitFor(() -> names(results).size() == 2);
        assertEquals(List.of("大海", "木子"), names(results));

        edit.setText("13800000008");
        TestBackend.tap(search.findViewById(R.id.search_submit_text));
        TestBackend.waitFor(() -> nomessage.getVisibility() == View.VISIBLE);
        // A number with no match leaves the list empty and shows the empty layout.
        assertEquals(List.of(), names(results));
    }
}
