/*
 * Tests of the 我的收益 activity for signed-in user 13800000001, opened from the mine row against a
 * local backend. setUp waits for the total 406.50, so each test starts with the server's figures
 * shown. Tapping a platform row swaps the month and day figures and moves the check mark, and this
 * is asserted without further waiting. A reminder icon opens a dialog explaining its figure. Two
 * buttons are checked only by the intents they start.
 */
package com.by.yuquan.app.myselft.profit.v3;

import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import backend.BackendServer;

import com.by.yuquan.app.R;
import com.by.yuquan.app.TestBackend;
import com.by.yuquan.app.base.FragmentContainerActivity;
import com.by.yuquan.app.myselft.extract.jifenbao.ExtractCashFragment;
import com.by.yuquan.app.webview.AutoWebViewActivity1;
import com.by.yuquan.base.Url;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class ProfitMainActivityTest {
    private BackendServer server;
    private ProfitMainActivity activity;

    @Before
    public void setUp() throws Exception {
        server = TestBackend.start();
        TestBackend.login(server, "13800000001");
        activity = Robolectric.buildActivity(ProfitMainActivity.class, TestBackend.tapMineRow(TestBackend.mineTab(), "我的收益")).setup().get();
        // Figures arrive asynchronously, so the wait keeps every test from reading empty text.
        TestBackend.waitFor(() -> "406.50".equals(activity.sum_price.getText().toString()));
    }

    @After
    public void tearDown() throws InterruptedException {
        TestBackend.stop(server);
    }

    /** Taps the view of this id and runs what the tap posted. */
    private void click(int id) {
        activity.findViewById(id).performClick();
        // Without idling, the posted UI work would not run before the assertions.
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void theMineRowShowsTheFiguresOfTheServer() {
        assertEquals("86.50", activity.credit3.getText().toString());
        assertEquals("300.00", activity.withdraw.getText().toString());
        assertEquals("45.20", activity.unliquidated.getText().toString());
        assertEquals("98.70", activity.jd_sum_price.getText().toString());
        assertEquals("36.10", activity.thismonth_settlement.getText().toString());
        assertEquals("3.20", activity.today_payment.getText().toString());
        // This platform's mark is shown before any platform row is tapped.
        assertEquals(View.VISIBLE, activity.tb_checked.getVisibility());
    }

    @Test
    public void aPlatformShowsItsFiguresAndMark() {
        // The test asserts right after idling, so switching platform must not need another server
        // round trip.
        click(R.id.jd_layout);
        assertEquals("12.30", activity.thismonth_settlement.getText().toString());
        assertEquals("2.10", activity.yesterday_payment.getText().toString());
        assertEquals(View.VISIBLE, activity.jd_checked.getVisibility());
        assertEquals(View.INVISIBLE, activity.tb_checked.getVisibility());

        click(R.id.pdd_layout);
        assertEquals("0.60", activity.today_payment.getText().toString());
        // Choosing pdd clears the jd mark, so only one mark shows at a time.
        assertEquals(View.INVISIBLE, activity.jd_checked.getVisibility());
    }

    @Test
    public void aRemindExplainsItsFigure() {
        click(R.id.remind4);
        TextView content = ShadowDialog.getLatestDialog().findViewById(R.id.dialog_content);
        assertEquals("订单已付款、尚未确认收货的预估收益，确认收货后的次月结算。", content.getText().toString());
    }

    @Test
    public void detailsOpenTheirPageAndWithdrawOpensTheWithdrawal() {
        click(R.id.right_text_layout);
        // Robolectric records the start without launching it, so the intent is inspected directly.
        Intent details = shadowOf(activity).getNextStartedActivity();
        assertEquals(AutoWebViewActivity1.class.getName(), details.getComponent().getClassName());
        assertEquals(Url.getInstance().BASE_HTML_URL + "/profitDetail", details.getStringExtra("url"));

        click(R.id.tixianBtn);
        Intent withdrawal = shadowOf(activity).getNextStartedActivity();
        assertEquals(FragmentContainerActivity.class.getName(), withdrawal.getComponent().getClassName());
        // The withdrawal opens the same container and fragment that ExtractCashFragmentTest
        // reaches from the mine row.
        assertEquals(ExtractCashFragment.class.getName(), withdrawal.getStringExtra("fragment"));
    }
}
