/*
 * Walks from the mine tab through settings to the server-address screen, with two local backends
 * running. Submitting the second backend's address switches the app's base and API addresses at
 * once. After the base address is overwritten, restoring it brings the saved address back, so a
 * new login reaches the second backend and not the first.
 */
package com.by.yuquan.app.myselft.setting;

import android.content.Intent;
import android.os.Looper;

import backend.BackendServer;

import com.by.yuquan.app.AppApplication;
import com.by.yuquan.app.MainTabAcitivity;
import com.by.yuquan.app.R;
import com.by.yuquan.app.TestBackend;
import com.by.yuquan.app.service.LoginService;
import com.by.yuquan.base.SharedPreferencesUtils;
import com.by.yuquan.base.Url;
import com.by.yuquan.base.liftful.OnLoadListener;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.util.HashMap;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class SettingIpActivityTest {
    private BackendServer server;
    private BackendServer other;

    @Before
    public void setUp() throws Exception {
        server = TestBackend.start();
        // Port 0 lets the system pick a free port, so the second backend cannot clash with the
        // first, and its url() reports the port it got.
        other = BackendServer.start(0);
        TestBackend.login(server, "13800000001");
    }

    @After
    public void tearDown() throws InterruptedException {
        TestBackend.stop(server);
        other.stop();
    }

    @Test
    public void aSavedCustomServerIsUsedNowAndAtTheNextStart() throws Exception {
        MainTabAcitivity main = TestBackend.mineTab();
        // Settings are opened only after the mine tab has cached the user under USERINFO.
        TestBackend.waitFor(() -> !"".equals(SharedPreferencesUtils.get(main, "USERINFO", "")));
        SettingMainActivity settings = Robolectric.buildActivity(SettingMainActivity.class,
                TestBackend.tapMineRow(main, "设置")).setup().get();
        settings.findViewById(R.id.setting_ip).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        Intent intent = shadowOf(settings).getNextStartedActivity();
        SettingIpActivity ip = Robolectric.buildActivity(SettingIpActivity.class, intent).setup().get();
        // While the first backend is in use, the screen starts on the custom choice and shows that
        // backend's address.
        assertTrue(ip.zidingyi.isChecked());
        assertEquals(server.url(), ip.serviceUrl.getText().toString());

        ip.serviceUrl.setText(other.url());
        TestBackend.readyForClick();
        ip.findViewById(R.id.submit).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("修改成功", ShadowToast.getTextOfLatestToast());
        assertEquals(other.url(), Url.getInstance().BASEURL);
        assertEquals(other.url() + "/api", Url.getInstance().API_URL);

        // The next start restores the saved choice, and the app's calls go there.
        Url.getInstance().BASEURL = "http://test.example";
        // restoreServer has to replace the placeholder just written with the saved address, as
        // happens when the app starts.
        AppApplication.restoreServer(RuntimeEnvironment.getApplication());
        assertEquals(other.url(), Url.getInstance().BASEURL);
        // Both callbacks are empty because the outcome is judged only by which backend issued a
        // token.
        LoginService.getInstance(ip).login("13800000001", new OnLoadListener<HashMap>() {
            @Override
            public void success(HashMap map) {
            }

            @Override
            public void fail(HashMap map) {
            }
        });
        TestBackend.waitFor(() -> !other.tokens.isEmpty());
        // The first backend still holds only the token from the login in setUp, so the new login
        // went to the second backend.
        assertEquals(1, server.tokens.size());
    }
}
