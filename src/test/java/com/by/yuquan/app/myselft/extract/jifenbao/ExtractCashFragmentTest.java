/*
 * Tests of the 提现 withdrawal page for signed-in user 13800000001, opened from the mine row inside
 * FragmentContainerActivity. setUp waits until the withdrawable amount 86.50 is shown, so every
 * test starts from the server's loaded balances. Amounts the page refuses are checked by their
 * toasts and by an unchanged server balance. A valid amount is followed to the server, where
 * account() reads the earnings record. The account and record rows are checked by the URLs they
 * pass to AutoWebViewActivity1.
 */
package com.by.yuquan.app.myselft.extract.jifenbao;

import android.content.Intent;
import android.os.Looper;

import backend.BackendServer;

import com.by.yuquan.app.R;
import com.by.yuquan.app.TestBackend;
import com.by.yuquan.app.base.FragmentContainerActivity;
import com.by.yuquan.app.webview.AutoWebViewActivity1;
import com.by.yuquan.base.Url;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.util.Map;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class ExtractCashFragmentTest {
    private BackendServer server;
    private FragmentContainerActivity host;
    private ExtractCashFragment fragment;

    @Before
    public void setUp() throws Exception {
        server = TestBackend.start();
        TestBackend.login(server, "13800000001");
        host = Robolectric.buildActivity(FragmentContainerActivity.class, TestBackend.tapMineRow(TestBackend.mineTab(), "提现")).setup().get();
        fragment = (ExtractCashFragment) host.getSupportFragmentManager().findFragmentById(R.id.content_view);
        // The balances arrive asynchronously; without this wait, tests would read empty fields.
        TestBackend.waitFor(() -> "86.50".equals(fragment.ketixian.getText().toString()));
    }

    @After
    public void tearDown() throws InterruptedException {
        TestBackend.stop(server);
    }

    /**
     * Reads entry "1" of the server's earnings map, which these tests treat as the signed-in
     * account.
     */
    private Map<String, Object> account() {
        return BackendServer.asMap(BackendServer.asMap(server.db.get("earnings")).get("1"));
    }

    private void submit(String money) {
        fragment.tixian_edt.setText(money);
        click(R.id.submit);
    }

    /**
     * Idling the main looper after the click runs posted work, such as toasts, before the
     * assertions.
     */
    private void click(int id) {
        fragment.getView().findViewById(id).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void theMineRowShowsTheBalancesAndAccount() {
        assertEquals("106.50", fragment.jifenbaoNum.getText().toString());
        assertEquals("20.00", fragment.tixianzhong.getText().toString());
        assertEquals("支付宝", fragment.zhifuName.getText().toString());
        assertEquals("138****0001", fragment.zhanghao.getText().toString());
    }

    @Test
    public void allPutsTheWholeWithdrawableAmountInTheField() {
        click(R.id.tiquAll_layout);
        assertEquals("86.50", fragment.tixian_edt.getText().toString());
    }

    @Test
    public void emptyZeroAndTooLargeAmountsAreRefusedWithTheirToasts() {
        // Each refusal is checked by its own toast in turn. The last amount, 86.51, is one cent
        // above the 86.50 that can be withdrawn.
        submit("");
        assertEquals("请输入提现金额", ShadowToast.getTextOfLatestToast());
        submit("0");
        assertEquals("提现金额必须大于0", ShadowToast.getTextOfLatestToast());
        submit("86.51");
        assertEquals("超出可提现金额", ShadowToast.getTextOfLatestToast());
        // The server's credit3 is still 86.50, so none of the three amounts changed the balance.
        assertEquals("86.50", account().get("credit3"));
    }

    @Test
    public void aValidAmountMovesToInProgressHereAndOnTheServer() throws Exception {
        submit("50");
        // Worked through: 86.50 − 50 leaves 36.50 withdrawable, and 20.00 + 50 gives 70.00 in
        // progress. Their sum stays 106.50, which is why jifenbaoNum does not change.
        TestBackend.waitFor(() -> "36.50".equals(fragment.ketixian.getText().toString()));
        assertEquals("70.00", fragment.tixianzhong.getText().toString());
        assertEquals("106.50", fragment.jifenbaoNum.getText().toString());
        assertEquals("", fragment.tixian_edt.getText().toString());
        assertEquals("提现申请已提交", ShadowToast.getTextOfLatestToast());
        assertEquals("36.50", account().get("credit3"));
        assertEquals("70.00", account().get("tixianzhong"));
    }

    @Test
    public void aRefusalOfTheServerToastsItsMsg() throws Exception {
        // Only the server's credit3 drops, to 10.00, while the page still shows 86.50. The amount
        // therefore passes the page's own check, and the refusal comes from the server's msg.
        account().put("credit3", "10.00");
        submit("50");
        TestBackend.waitFor(() -> "可提现余额不足".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals("10.00", account().get("credit3"));
        // After a server refusal, both server balances are unchanged.
        assertEquals("20.00", account().get("tixianzhong"));
    }

    @Test
    public void accountAndRecordsOpenTheirPages() {
        click(R.id.zhifu_layout);
        Intent account = shadowOf(host).getNextStartedActivity();
        assertEquals(AutoWebViewActivity1.class.getName(), account.getComponent().getClassName());
        assertEquals(Url.getInstance().BASE_HTML_URL + "/bindAlipay", account.getStringExtra("url"));
        click(R.id.changedZhiFuType);
        // 更换 opens the same bind page as the account row.
        assertEquals(account.getStringExtra("url"), shadowOf(host).getNextStartedActivity().getStringExtra("url"));
        click(R.id.right_text_layout);
        assertEquals(Url.getInstance().BASE_HTML_URL + "/withdrawRecord", shadowOf(host).getNextStartedActivity().getStringExtra("url"));
    }
}
