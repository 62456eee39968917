/*
 * Tests of the 联系客服 page against a local backend. Before each test, the backend's customer_service
 * record is given the WeChat id "kefu_test". service() opens the page from the mine row and
 * returns only once that id is shown, so each test starts from a loaded contact. The tests cover
 * the hours text, copying the id while the chat app is missing, and the two ways the panel closes.
 */
package com.by.yuquan.app.myselft;

import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.view.View;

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
import org.robolectric.shadows.ShadowToast;

import java.util.Map;

import static org.junit.Assert.assertEquals;
import static com.by.yuquan.app.TestBackend.tap;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class CustomerServiceFragmentTest {
    private BackendServer server;
    private FragmentContainerActivity activity;

    @Before
    public void setUp() throws Exception {
        // The customer_service record is overridden right after start, so the page's first request
        // already returns the known id.
        server = TestBackend.start();
        ((Map<String, Object>) server.db.get("customer_service")).put("wechat", "kefu_test");
    }

    @After
    public void tearDown() throws InterruptedException {
        TestBackend.stop(server);
    }

    /** 联系客服 as the mine page's row opens it, once the server's contact has arrived. */
    private CustomerServiceFragment service() throws Exception {
        Intent intent = TestBackend.tapMineRow(TestBackend.mineTab(), "联系客服");
        activity = Robolectric.buildActivity(FragmentContainerActivity.class, intent).setup().get();
        CustomerServiceFragment fragment = (CustomerServiceFragment) activity.getSupportFragmentManager().findFragmentById(R.id.content_view);
        // The server reply is asynchronous; tests read server fields only after this wait has seen
        // the id.
        TestBackend.waitFor(() -> "kefu_test".equals(fragment.service_weixin.getText().toString()));
        return fragment;
    }

    @Test
    public void showsTheServersHoursAndWeChatId() throws Exception {
        assertEquals("服务时间：周一至周五 09:00-18:00", service().service_time.getText().toString());
    }

    @Test
    public void copyPutsTheIdOnTheClipboardAndTheMissingChatAppIsToasted() throws Exception {
        service();
        // checkActivities(true) makes starting an activity that nothing resolves fail, as on a
        // device without the chat app, which leads to the failure toast.
        shadowOf(RuntimeEnvironment.getApplication()).checkActivities(true);
        tap(activity.findViewById(R.id.fuzhi));
        ClipboardManager clipboard = (ClipboardManager) activity.getSystemService(Context.CLIPBOARD_SERVICE);
        // The id is still copied even though opening the app then fails.
        assertEquals("kefu_test", clipboard.getPrimaryClip().getItemAt(0).getText().toString());
        assertEquals("打开微信失败", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void thePanelClosesByItsCrossAndAfterGoAdd() throws Exception {
        CustomerServiceFragment fragment = service();
        tap(fragment.ivCloseWin);
        assertEquals(View.GONE, fragment.rlPartA.getVisibility());

        // The panel is shown again by hand so the second tap starts from a visible panel;
        // otherwise the GONE check would pass without proving anything.
        fragment.rlPartA.setVisibility(View.VISIBLE);
        tap(fragment.btnGoAdd);
        assertEquals(View.GONE, fragment.rlPartA.getVisibility());
    }
}
