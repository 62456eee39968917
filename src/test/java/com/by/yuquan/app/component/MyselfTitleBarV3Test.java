/*
 * Tests the profile header bar on the main screen's mine tab against a fresh backend in each test.
 * When logged out it must show the login prompt, hide the invite-code row, show the upgrade row
 * and open MyLoginSelectActivity on a tap. Logging in stores a token the backend issued before the
 * screen is built. loggedIn then waits until the bar shows the server's user name, and the tests
 * check the invite code, the level, the cached user JSON and invite code, the clipboard copy, and
 * where the tip and the join button lead.
 */
package com.by.yuquan.app.component;

import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.view.View;

import backend.BackendServer;

import com.by.yuquan.app.MainTabAcitivity;
import com.by.yuquan.app.R;
import com.by.yuquan.app.TestBackend;
import com.by.yuquan.app.login.MyLoginSelectActivity;
import com.by.yuquan.app.myselft.setting.SettingMainActivity;
import com.by.yuquan.app.webview.AutoWebViewActivity1;
import com.by.yuquan.base.SharedPreferencesUtils;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class MyselfTitleBarV3Test {
    private BackendServer server;

    @Before
    public void setUp() throws Exception {
        server = TestBackend.start();
    }

    @After
    public void tearDown() throws InterruptedException {
        TestBackend.stop(server);
    }

    private static MyselfTitleBarV3 bar(MainTabAcitivity main) {
        // The bar is found by its view tag; if no view carries the tag, the result is null and the
        // tests fail with NullPointerException.
        return main.getWindow().getDecorView().findViewWithTag("myselftitlebarv3");
    }

    private static void assertStarted(MainTabAcitivity main, Class<?> screen) {
        // Idles first because the click may only post the start.
        shadowOf(Looper.getMainLooper()).idle();
        // A missing start gives null here and fails with NullPointerException rather than an
        // assertion message.
        assertEquals(screen.getName(), shadowOf(main).getNextStartedActivity().getComponent().getClassName());
    }

    private MyselfTitleBarV3 loggedIn(MainTabAcitivity main) throws Exception {
        MyselfTitleBarV3 bar = bar(main);
        // The server's user name marks the user reply as applied, with the 10 s limit of waitFor.
        TestBackend.waitFor(() -> "小鱼".equals(bar.tvName.getText().toString()));
        return bar;
    }

    @Test
    public void loggedOutItAsksToLogInAndATapOpensLogin() {
        MainTabAcitivity main = TestBackend.mineTab();
        MyselfTitleBarV3 bar = bar(main);
        assertEquals("点击登录", bar.tvName.getText().toString());
        assertEquals(View.GONE, bar.yqmLayout.getVisibility());
        assertEquals(View.VISIBLE, bar.rlUpgrade.getVisibility());
        bar.llUsrifo.performClick();
        assertStarted(main, MyLoginSelectActivity.class);
    }

    @Test
    public void loggedInItShowsTheServersUserAndCachesIt() throws Exception {
        // The seeded user's level is changed before login so the user reply carries it.
        server.find("users", "id", 1).put("lv", "黄金会员");
        // The token is saved before mineTab builds the screen, so the bar loads as logged in.
        TestBackend.login(server, "13800000001");
        MainTabAcitivity main = TestBackend.mineTab();
        MyselfTitleBarV3 bar = loggedIn(main);
        assertEquals("YQ0001", bar.tvUserYqm.getText().toString());
        assertEquals("黄金会员", bar.tvLevel.getText().toString());
        assertEquals(View.VISIBLE, bar.yqmLayout.getVisibility());
        assertEquals(View.VISIBLE, bar.llLevel.getVisibility());
        String cache = String.valueOf(SharedPreferencesUtils.get(main, "USERINFO", ""));
        // The cached string doubles as the failure message, so a mismatch shows what was stored.
        assertTrue(cache, cache.contains("\"mobile\":\"13800000001\""));
        assertEquals("YQ0001", SharedPreferencesUtils.get(main, "INVITE_CODE", ""));

        // No WeChat number yet: the tip shows and leads to the settings.
        assertEquals(View.VISIBLE, bar.bingdingweixin_tishi_layout.getVisibility());
        bar.bingdingweixin_tishi_layout.performClick();
        assertStarted(main, SettingMainActivity.class);
    }

    @Test
    public void copyPutsTheInviteCodeOnTheClipboard() throws Exception {
        TestBackend.login(server, "13800000001");
        MainTabAcitivity main = TestBackend.mineTab();
        // The copy button is looked up inside the bar's own subtree.
        loggedIn(main).findViewById(R.id.fuzhi).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        ClipboardManager clipboard = (ClipboardManager) main.getSystemService(Context.CLIPBOARD_SERVICE);
        assertEquals("YQ0001", clipboard.getPrimaryClip().getItemAt(0).getText().toString());
        assertEquals("复制成功", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void joinOpensLoginWithoutATokenAndTheCardPageWithOne() throws Exception {
        MainTabAcitivity main = TestBackend.mineTab();
        View join = main.findViewById(R.id.btn_join);
        // No token has been saved yet, so the join button leads to login.
        join.performClick();
        assertStarted(main, MyLoginSelectActivity.class);

        // Logging in after the screen is built still changes the next click, which shows the token
        // is read at click time.
        TestBackend.login(server, "13800000001");
        join.performClick();
        shadowOf(Looper.getMainLooper()).idle();
        Intent page = shadowOf(main).getNextStartedActivity();
        assertEquals(AutoWebViewActivity1.class.getName(), page.getComponent().getClassName());
        // The card page address is built from the backend's own base URL.
        assertEquals(server.url() + "/dist/index.html#/texuanka/vipte", page.getStringExtra("url"));
        assertEquals("特选卡", page.getStringExtra("title"));
    }
}
