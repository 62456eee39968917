/*
 * Robolectric tests of the phone-number login screen, each run against a local test backend that
 * is started before the test and stopped after it. Each test opens the screen the way the mine
 * page's 设置 row does, types a number and taps submit. It then polls until the activity finishes or
 * a toast appears, and checks what ended up in shared preferences and in the server's token table.
 */
package com.by.yuquan.app.login;

import android.content.Intent;
import android.widget.EditText;

import backend.BackendServer;

import com.by.yuquan.app.R;
import com.by.yuquan.app.TestBackend;
import com.by.yuquan.base.SharedPreferencesUtils;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

@RunWith(RobolectricTestRunner.class)
public class MyLoginSelectActivityTest {
    private BackendServer server;

    @Before
    public void setUp() throws Exception {
        server = TestBackend.start();
    }

    @After
    public void tearDown() throws InterruptedException {
        TestBackend.stop(server);
    }

    /** The login screen as the mine page's 设置 row opens it when logged out. */
    private MyLoginSelectActivity login() {
        // The intent comes from tapping the row on the mine tab, so the screen gets exactly the
        // extras that navigation gives it. setup() then drives the activity through create, start
        // and resume.
        Intent intent = TestBackend.tapMineRow(TestBackend.mineTab(), "设置");
        return Robolectric.buildActivity(MyLoginSelectActivity.class, intent).setup().get();
    }

    @Test
    public void aPhoneNumberSignsInStoresTheUserAndReturns() throws Exception {
        MyLoginSelectActivity activity = login();
        ((EditText) activity.findViewById(R.id.login_mobile)).setText("13800000001");
        activity.findViewById(R.id.login_submit).performClick();
        // The sign-in reply arrives asynchronously, so the test polls until the screen finishes
        // instead of asserting right after the click.
        TestBackend.waitFor(activity::isFinishing);

        String token = String.valueOf(SharedPreferencesUtils.get(activity, "TOKEN", ""));
        // The token saved under TOKEN must be one the server holds, mapped there to 1.
        assertEquals(1, server.tokens.get(token));
        String user = String.valueOf(SharedPreferencesUtils.get(activity, "USERINFO", ""));
        // USERINFO holds the user as JSON text, and passing it as the message prints that text if
        // the check fails.
        assertTrue(user, user.contains("\"nickname\":\"小鱼\""));
    }

    @Test
    public void aRefusedNumberToastsTheServersMsgAndStays() throws Exception {
        MyLoginSelectActivity activity = login();
        ((EditText) activity.findViewById(R.id.login_mobile)).setText("12345");
        activity.findViewById(R.id.login_submit).performClick();
        // The server refuses "12345", and its msg shown as a toast is the only visible sign, so
        // the test waits for that text.
        TestBackend.waitFor(() -> "手机号格式不对".equals(ShadowToast.getTextOfLatestToast()));
        assertFalse(activity.isFinishing());
        // A refusal must leave no token saved.
        assertEquals("", SharedPreferencesUtils.get(activity, "TOKEN", ""));
    }
}
