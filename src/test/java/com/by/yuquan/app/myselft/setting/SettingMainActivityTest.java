/*
 * Robolectric tests of the settings screen reached from the mine tab, each run against a fresh
 * local backend whose user 1 is logged in during setUp. The settings() helper opens the mine tab,
 * waits for the cached profile, follows the intent of the 设置 row and builds the screen from it.
 * Tests that need other profile values put them into the backend's user row before calling it. The
 * tests cover the shown account and version, the rows that open web pages, the WeChat number and
 * nickname edits that write back to the backend and the cache, the update dialog, cache clearing
 * and logging out.
 */
package com.by.yuquan.app.myselft.setting;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import backend.BackendServer;

import com.by.yuquan.app.MainTabAcitivity;
import com.by.yuquan.app.R;
import com.by.yuquan.app.TestBackend;
import com.by.yuquan.app.webview.AutoWebViewActivity1;
import com.by.yuquan.base.SharedPreferencesUtils;
import com.by.yuquan.base.Url;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileOutputStream;
import java.util.HashSet;
import java.util.Map;
import java.util.Set;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class SettingMainActivityTest {
    private BackendServer server;
    private MainTabAcitivity main;
    /**
     * This is the backend's own row for user 1, not a copy: find returns the stored map. Putting
     * values here changes what the backend serves, and edits made by the app can be read back from
     * it.
     */
    private Map<String, Object> user;

    @Before
    public void setUp() throws Exception {
        server = TestBackend.start();
        user = server.find("users", "id", 1);
        TestBackend.login(server, "13800000001");
    }

    @After
    public void tearDown() throws InterruptedException {
        TestBackend.stop(server);
    }

    /** The settings as the mine page's 设置 row opens them once the header has cached the user. */
    private SettingMainActivity settings() throws Exception {
        main = TestBackend.mineTab();
        TestBackend.waitFor(() -> !"".equals(SharedPreferencesUtils.get(main, "USERINFO", "")));
        Intent intent = TestBackend.tapMineRow(main, "设置");
        // Checks that the 设置 row really targets SettingMainActivity before building that activity
        // from the intent.
        assertEquals(SettingMainActivity.class.getName(), intent.getComponent().getClassName());
        return Robolectric.buildActivity(SettingMainActivity.class, intent).setup().get();
    }

    /**
     * Clicks the view, then runs the main looper's pending tasks, so work the click posts to the
     * main thread is done before the next assertion.
     */
    private static void tap(View view) {
        view.performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void showsTheAccountAndTheVersion() throws Exception {
        // These values are set before settings() so the profile the screen loads already carries
        // them.
        user.put("alipay", "xiaoyu@example.com");
        user.put("real_name", "余小鱼");
        SettingMainActivity settings = settings();
        assertEquals("1", settings.userid.getText().toString());
        assertEquals("小鱼", settings.nicheng_text.getText().toString());
        assertEquals("13800000001", settings.bingding_mobile_txt.getText().toString());
        assertEquals("xiaoyu@example.com", settings.zfbNumber_text.getText().toString());
        assertEquals("余小鱼", settings.realname_text.getText().toString());
        assertEquals("1.0.0", settings.versionName.getText().toString());
    }

    @Test
    public void rowsWithoutAScreenOpenTheirWebPages() throws Exception {
        SettingMainActivity settings = settings();
        // Twelve rows with no native screen; each must start AutoWebViewActivity1 with a page
        // under BASE_HTML_URL.
        int[] rows = {R.id.right_text_layout, R.id.bingding_mobile_layout, R.id.chagedPhone, R.id.chagedPWD,
                R.id.rl_set_password, R.id.bingding_zfb_layout, R.id.bingding_wx_layout, R.id.taobaorenzheng,
                R.id.privacy_settings_layout, R.id.messageremind_layout, R.id.myLabelLayout, R.id.changeRealname};
        Set<String> urls = new HashSet<>();
        for (int row : rows) {
            tap(settings.findViewById(row));
            Intent page = shadowOf(settings).getNextStartedActivity();
            assertEquals(AutoWebViewActivity1.class.getName(), page.getComponent().getClassName());
            assertTrue(page.getStringExtra("url").startsWith(Url.getInstance().BASE_HTML_URL + "/"));
            urls.add(page.getStringExtra("url"));
        }
        // Each row's url goes into a set, so equal sizes prove that no two rows open the same
        // page.
        assertEquals(rows.length, urls.size());
    }

    @Test
    public void theWeChatNumberIsEditedAndComesBackAsResult2() throws Exception {
        user.put("wx_number", "yu_old");
        SettingMainActivity settings = settings();
        assertEquals("yu_old", settings.wxNumber_text.getText().toString());
        tap(settings.findViewById(R.id.weixNumber_layout));
        // The editor is started for a result, so it is taken with getNextStartedActivityForResult
        // and built from that request's intent.
        ShadowActivity.IntentForResult request = shadowOf(settings).getNextStartedActivityForResult();
        WeixNumberActivity edit = Robolectric.buildActivity(WeixNumberActivity.class, request.intent).setup().get();
        assertEquals("yu_old", edit.weixNumber.getText().toString());

        tap(edit.clearEdit);
        assertEquals("", edit.weixNumber.getText().toString());
        // An empty number is refused with a toast, and the editor stays open.
        tap(edit.findViewById(R.id.submit));
        assertEquals("微信号不能为空", ShadowToast.getTextOfLatestToast());
        assertFalse(edit.isFinishing());

        edit.weixNumber.setText("yu_new");
        tap(edit.findViewById(R.id.submit));
        // The save completes asynchronously, so the test waits for the editor to finish before
        // checking the backend row and the cached USERINFO JSON.
        TestBackend.waitFor(edit::isFinishing);
        assertEquals("yu_new", user.get("wx_number"));
        assertTrue(String.valueOf(SharedPreferencesUtils.get(edit, "USERINFO", "")).contains("\"wx_number\":\"yu_new\""));
        assertEquals(2, shadowOf(edit).getResultCode());
        // The editor was built separately, so receiveResult hands its result code 2 and result
        // intent to the settings screen, which must then show the new number.
        shadowOf(settings).receiveResult(request.intent, 2, shadowOf(edit).getResultIntent());
        assertEquals("yu_new", settings.wxNumber_text.getText().toString());
    }

    @Test
    public void theWeChatNumberIsSavedBeforeTheProfileIsCached() throws Exception {
        // Built with no intent and before the mine tab has cached any profile, yet the save must
        // still reach the backend.
        WeixNumberActivity edit = Robolectric.buildActivity(WeixNumberActivity.class).setup().get();
        edit.weixNumber.setText("yu_new");
        tap(edit.findViewById(R.id.submit));
        TestBackend.waitFor(edit::isFinishing);
        assertEquals("yu_new", user.get("wx_number"));
    }

    @Test
    public void theNicknameIsAskedForAndSaved() throws Exception {
        SettingMainActivity settings = settings();
        tap(settings.findViewById(R.id.changeNickname));
        // The nickname prompt is an AlertDialog whose view is an EditText; tapping its positive
        // button submits the new name.
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        ((EditText) shadowOf(dialog).getView()).setText("大鱼");
        tap(dialog.getButton(DialogInterface.BUTTON_POSITIVE));
        // The label changes only after the save returns, so the test waits for it before checking
        // the backend row and the cache.
        TestBackend.waitFor(() -> "大鱼".equals(settings.nicheng_text.getText().toString()));
        assertEquals("大鱼", user.get("nickname"));
        assertTrue(String.valueOf(SharedPreferencesUtils.get(settings, "USERINFO", "")).contains("大鱼"));
    }

    @Test
    public void theUpdateCheckShowsTheNewVersion() throws Exception {
        SettingMainActivity settings = settings();
        tap(settings.findViewById(R.id.checkappupdate));
        TestBackend.waitFor(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing());
        TextView title = ShadowDialog.getLatestDialog().findViewById(R.id.dialog_title);
        // The dialog title must carry the newer version 1.1.0, against the 1.0.0 shown in the
        // version row.
        assertEquals("发现新版本 1.1.0", title.getText().toString());
    }

    @Test
    public void clearingTheCacheEmptiesItAndShowsTheNewSize() throws Exception {
        // A 4096-byte file in the cache directory makes the shown size non-zero before clearing.
        File file = new File(RuntimeEnvironment.getApplication().getCacheDir(), "old.bin");
        try (FileOutputStream out = new FileOutputStream(file)) {
            out.write(new byte[4096]);
        }
        SettingMainActivity settings = settings();
        assertFalse("0.0KB".equals(settings.totalcachesize.getText().toString()));
        tap(settings.findViewById(R.id.setting_clear));
        TestBackend.waitFor(() -> "清除成功".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals("0.0KB", settings.totalcachesize.getText().toString());
        assertFalse(file.exists());
    }

    @Test
    public void logOutClearsTheSignInAndTheHeaderShowsLoggedOut() throws Exception {
        SettingMainActivity settings = settings();
        tap(settings.findViewById(R.id.exit_login));
        // Within the tap itself, logout finishes the screen and empties TOKEN and USERINFO.
        assertTrue(settings.isFinishing());
        assertEquals("", SharedPreferencesUtils.get(settings, "TOKEN", ""));
        assertEquals("", SharedPreferencesUtils.get(settings, "USERINFO", ""));

        // The mine page's window shows again.
        View decor = main.getWindow().getDecorView();
        // Hiding and then showing the decor view imitates the mine tab coming back into view; this
        // is what makes the header show the logged-out state.
        decor.dispatchWindowVisibilityChanged(View.GONE);
        decor.dispatchWindowVisibilityChanged(View.VISIBLE);
        TextView name = decor.findViewById(R.id.tv_name);
        assertEquals("点击登录", name.getText().toString());
        assertEquals(View.GONE, decor.findViewById(R.id.yqm_layout).getVisibility());
    }
}
