/*
 * Tests of the 关于我们 page hosted in FragmentContainerActivity, opened as the mine page's row opens
 * it, against a local backend. The page's update check reads the server's app_version record. One
 * test keeps that record newer than the installed 1.0.0; another lowers its version_code before
 * opening the page. Both wait for the status text and then tap the update row. Other tests cover
 * the version dialog and the three agreement rows. Those rows start AboutAgreementActivity with a
 * type extra, and the page fetches its text from the server's agreements map.
 */
package com.by.yuquan.app.myselft;

import android.app.Dialog;
import android.content.Intent;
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
import org.robolectric.shadows.ShadowDialog;

import java.util.Map;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static com.by.yuquan.app.TestBackend.tap;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class AboutFragmentTest {
    private BackendServer server;
    /**
     * Set by about(), so tests can reach the host's views and the intents it starts; it stays null
     * until about() runs.
     */
    private FragmentContainerActivity activity;

    @Before
    public void setUp() throws Exception {
        server = TestBackend.start();
    }

    @After
    public void tearDown() throws InterruptedException {
        TestBackend.stop(server);
    }

    /** 关于我们 as the mine page's row opens it. */
    private AboutFragment about() {
        Intent intent = TestBackend.tapMineRow(TestBackend.mineTab(), "关于我们");
        activity = Robolectric.buildActivity(FragmentContainerActivity.class, intent).setup().get();
        // The fragment is found in the host's content container; the cast fails if the row opened
        // some other fragment.
        return (AboutFragment) activity.getSupportFragmentManager().findFragmentById(R.id.content_view);
    }

    /**
     * Reads a dialog TextView's text; if the id is absent, findViewById gives null and getText
     * throws a NullPointerException.
     */
    private static String text(Dialog dialog, int id) {
        return ((TextView) dialog.findViewById(id)).getText().toString();
    }

    @Test
    public void aNewerVersionIsOfferedAndItsButtonOpensTheDownload() throws Exception {
        AboutFragment about = about();
        assertEquals("关于我们", ((TextView) activity.findViewById(R.id.titleBar_title)).getText().toString());
        // The installed version is shown at once, while the update status only appears after the
        // server replies.
        assertEquals("1.0.0", about.version.getText().toString());
        TestBackend.waitFor(() -> "发现新版本".equals(about.isupdate_app_txt.getText().toString()));

        tap(activity.findViewById(R.id.updateApp));
        // The dialog may only appear once the tap's posted work has run, so the test polls for it.
        TestBackend.waitFor(() -> ShadowDialog.getLatestDialog() != null);
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertEquals("发现新版本 1.1.0", text(dialog, R.id.dialog_title));
        // The dialog body is compared with whatever content the server holds, so the test does not
        // depend on that wording.
        assertEquals(((Map<String, Object>) server.db.get("app_version")).get("content"), text(dialog, R.id.dialog_content));
        tap(dialog.findViewById(R.id.dialog_submit));
        Intent download = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, download.getAction());
        // The download link is built from the local server's address, so it points back at the
        // test backend.
        assertEquals(server.url() + "/files/yuquan-1.1.0.apk", download.getDataString());
    }

    @Test
    public void withNoNewerVersionItSaysSoAndOffersNothing() throws Exception {
        ((Map<String, Object>) server.db.get("app_version")).put("version_code", 1);
        AboutFragment about = about();
        TestBackend.waitFor(() -> "暂无更新".equals(about.isupdate_app_txt.getText().toString()));
        tap(activity.findViewById(R.id.updateApp));
        // The tap must show no dialog at all.
        assertNull(ShadowDialog.getLatestDialog());
    }

    @Test
    public void theVersionRowShowsAppAndInterfaceVersions() {
        about();
        // The version dialog needs no server data, so it is checked right after the tap without
        // polling.
        tap(activity.findViewById(R.id.rl_version));
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertEquals("App版本：1.0.0\n接口版本：1.0", text(dialog, R.id.dialog_content));
        // Only the confirm button is offered; cancel is hidden.
        assertEquals(View.GONE, dialog.findViewById(R.id.dialog_cancel).getVisibility());
    }

    @Test
    public void eachAgreementOpensWithItsTextFromTheServer() throws Exception {
        about();
        Map<String, Object> texts = (Map<String, Object>) server.db.get("agreements");
        // rows and titles match by index, and row i starts type "i+1". For example, 用户协议 at index
        // 1 sends type "2" and must show agreements.get("2").
        int[] rows = {R.id.yinsizhengce, R.id.userxieyi, R.id.jiaoyixieyi};
        String[] titles = {"隐私政策", "用户协议", "交易协议"};
        for (int i = 0; i < rows.length; i++) {
            tap(activity.findViewById(rows[i]));
            Intent intent = shadowOf(activity).getNextStartedActivity();
            assertEquals(String.valueOf(i + 1), intent.getStringExtra("type"));
            // Robolectric records the start instead of launching it, so the intent is replayed
            // into a new AboutAgreementActivity.
            AboutAgreementActivity page = Robolectric.buildActivity(AboutAgreementActivity.class, intent).setup().get();
            assertEquals(titles[i], ((TextView) page.findViewById(R.id.titleBar_title)).getText().toString());
            TextView text = page.findViewById(R.id.agreement_text);
            // Kept in a local variable so the polling lambda can use it.
            String expected = String.valueOf(texts.get(String.valueOf(i + 1)));
            TestBackend.waitFor(() -> expected.equals(text.getText().toString()));
        }
    }
}
