/*
 * Tests the splash advertisement screen against a fresh backend in each test. The cases are an ad
 * shown for its time, a tap on an ad that has an address, an ad time that is not a number, the
 * skip button, a reply without an ad, and an unreachable backend. Each case must end with
 * MainTabAcitivity started and the splash finishing. A last test checks switching between the main
 * screen's bottom tabs. splash() builds the activity and waits until its dialog is dismissed,
 * keeping the main looper running so the background reply can be delivered.
 */
package com.by.yuquan.app;

import android.content.Intent;
import android.os.Looper;
import android.view.View;

import backend.BackendServer;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class SplashAdvertisementActivityTest {
    private BackendServer server;

    @Before
    public void setUp() throws Exception {
        server = TestBackend.start();
    }

    @After
    public void tearDown() throws InterruptedException {
        TestBackend.stop(server);
    }

    private SplashAdvertisementActivity splash() throws Exception {
        SplashAdvertisementActivity activity = Robolectric.buildActivity(SplashAdvertisementActivity.class).setup().get();
        // Assumes setup showed a dialog; if none was shown, getLatestDialog is null and this
        // throws.
        TestBackend.waitFor(() -> !ShadowDialog.getLatestDialog().isShowing());
        return activity;
    }

    private static void assertOpensMainTab(SplashAdvertisementActivity activity) {
        // Takes the most recent start. If nothing was started, next is null and the check fails
        // with an exception.
        Intent next = shadowOf(activity).getNextStartedActivity();
        assertEquals(MainTabAcitivity.class.getName(), next.getComponent().getClassName());
        // Finishing is checked as well, so the splash does not stay under the main tab.
        assertTrue(activity.isFinishing());
    }

    @Test
    public void showsTheAdThenOpensTheMainTabAfterItsTime() throws Exception {
        SplashAdvertisementActivity activity = splash();
        // The ad image has arrived once the drawable is set, and the timing below is measured from
        // this point.
        TestBackend.waitFor(() -> activity.ivBg.getDrawable() != null);

        // The switch must not happen within 2900 ms of looper time, but must happen by 3100 ms.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(2900));
        assertNull(shadowOf(activity).getNextStartedActivity());
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(200));
        assertOpensMainTab(activity);
    }

    @Test
    public void tappingAnAdWithAnAddressOpensTheMainTabAndThePage() throws Exception {
        // asMap gives the ad row as a mutable map, so the next reply carries an address on this
        // same server.
        BackendServer.asMap(server.db.get("ad")).put("app_ad_url", server.url() + "/files/ad.png");
        SplashAdvertisementActivity activity = splash();
        // Without this the ClickUtils gate could swallow the tap as too soon after an earlier one.
        TestBackend.readyForClick();
        activity.ivBg.performClick();
        // The page opens over the main tab (the latest start comes first here).
        Intent page = shadowOf(activity).getNextStartedActivity();
        assertEquals(server.url() + "/files/ad.png", page.getStringExtra("url"));
        assertOpensMainTab(activity);
    }

    @Test
    public void anAdWithoutANumericTimeOpensTheMainTab() throws Exception {
        // An empty ad time must not stall the splash.
        BackendServer.asMap(server.db.get("ad")).put("app_ad_time", "");
        assertOpensMainTab(splash());
    }

    @Test
    public void skipOpensTheMainTabAtOnce() throws Exception {
        SplashAdvertisementActivity activity = splash();
        activity.findViewById(R.id.tv_jump).performClick();
        assertOpensMainTab(activity);
    }

    @Test
    public void aRefusedReplyToastsItsMsgAndOpensTheMainTab() throws Exception {
        // With the ad row gone, the backend refuses the request, and its msg is what appears in
        // the toast.
        server.db.remove("ad");
        SplashAdvertisementActivity activity = splash();
        assertEquals("暂无广告", ShadowToast.getTextOfLatestToast());
        assertOpensMainTab(activity);
    }

    @Test
    public void anUnreachableBackendToastsAndOpensTheMainTab() throws Exception {
        // Stopped before the splash is built, so its very first request fails to connect.
        server.stop();
        SplashAdvertisementActivity activity = splash();
        assertEquals("网络连接失败", ShadowToast.getTextOfLatestToast());
        assertOpensMainTab(activity);
    }

    @Test
    public void tabsSwitchByHidingTheOthers() {
        // mineTab already selected the mine tab, so its rows are showing.
        MainTabAcitivity main = TestBackend.mineTab();
        View mine = main.findViewById(R.id.myself_rows);
        assertTrue(mine.isShown());
        assertTrue(main.findViewById(R.id.tab_mine).isSelected());

        main.findViewById(R.id.tab_video).performClick();
        // Runs the switch the click posted before visibility and selection are checked.
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(!mine.isShown());
        assertTrue(main.findViewById(R.id.tab_video).isSelected());
    }
}
