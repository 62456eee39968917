/*
 * Shows the user's earnings. onResume asks MySelfService for the profit figures and posts the
 * reply to the Handler. There it fills the overall totals and the three platform sums, then calls
 * showPlatform, which fills seven period figures for the platform that the platform field names.
 * onTbJdPddClick changes that field and redraws from the stored reply without a new request. Until
 * the first successful reply, profit is null and showPlatform only moves the check mark. The
 * remaining handlers open an explanation dialog, the web detail page or the withdrawal screen.
 */
package com.by.yuquan.app.myselft.profit.v3;

import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.by.yuquan.app.R;
import com.by.yuquan.app.base.BaseActivity;
import com.by.yuquan.app.base.FragmentContainerActivity;
import com.by.yuquan.app.base.dialog.CommomDialog;
import com.by.yuquan.app.base.utils.ToastUtils;
import com.by.yuquan.app.myselft.extract.jifenbao.ExtractCashFragment;
import com.by.yuquan.app.service.MySelfService;
import com.by.yuquan.app.webview.AutoWebViewActivity1;
import com.by.yuquan.base.Url;
import com.by.yuquan.base.liftful.OnLoadLifefulListener;
import com.by.yuquan.base.liftful.OnLoadListener;

import java.util.HashMap;

/**
 * 我的收益: the figures from the server; 淘宝/京东/拼多多 switch the figures of one platform.
 */
public class ProfitMainActivity extends BaseActivity {
    LinearLayout right_text_layout;
    TextView right_text;
    TextView credit3;
    TextView sum_price;
    TextView withdraw;
    TextView unliquidated;
    TextView tb_sum_price;
    TextView jd_sum_price;
    TextView pdd_sum_price;
    TextView last_month_Settlement;
    TextView thismonth_settlement;
    TextView last_month_payment;
    TextView today_payment;
    TextView today_payment_share;
    TextView yesterday_payment;
    TextView yesterday_share;
    LinearLayout tb_checked;
    LinearLayout jd_checked;
    LinearLayout pdd_checked;

    /**
     * Created in onCreate, which runs before onResume, so it exists before any success callback
     * posts to it.
     */
    private Handler handler;
    /**
     * The "data" map of the last successful reply: totals plus maps under "tb", "jd" and "pdd",
     * each with sum_price and the period figures; null until then.
     */
    private HashMap profit;
    /**
     * Serves both as the key into profit and as the test for which check mark shows; starts at
     * "tb".
     */
    private String platform = "tb";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_profit_main);
        // Must come before right_text is used on the next lines, since binding is what fills the
        // view fields.
        unbinder = ButterKnife.bind(this);
        setTitleName("我的收益");
        right_text.setText("明细");
        handler = new Handler();
        // No reply has arrived yet, so this only marks "tb".
        showPlatform();
    }

    /** Loads again on every return, so a withdrawal shows at once. */
    @Override
    protected void onResume() {
        super.onResume();
        MySelfService.getInstance(this).getProfitInfo(new OnLoadLifefulListener<HashMap>(new OnLoadListener<HashMap>() {
            @Override
            public void success(HashMap map) {
                // Posting to the Handler made in onCreate updates the views on the thread that
                // created them, whatever thread the callback runs on.
                handler.post(() -> {
                    // The casts below expect "tb", "jd" and "pdd" maps inside data.
                    profit = (HashMap) map.get("data");
                    credit3.setText(String.valueOf(profit.get("credit3")));
                    sum_price.setText(String.valueOf(profit.get("sum_price")));
                    withdraw.setText(String.valueOf(profit.get("withdraw")));
                    unliquidated.setText(String.valueOf(profit.get("unliquidated")));
                    tb_sum_price.setText(String.valueOf(((HashMap) profit.get("tb")).get("sum_price")));
                    jd_sum_price.setText(String.valueOf(((HashMap) profit.get("jd")).get("sum_price")));
                    pdd_sum_price.setText(String.valueOf(((HashMap) profit.get("pdd")).get("sum_price")));
                    // Redraws the period figures from the new data for the platform already
                    // chosen.
                    showPlatform();
                });
            }

            @Override
            public void fail(HashMap map) {
                // String.valueOf shows "null" when the reply has no msg.
                ToastUtils.show(ProfitMainActivity.this, String.valueOf(map.get("msg")));
            }
        }, this));
    }

    /** Marks the chosen platform and shows its figures once they have arrived. */
    private void showPlatform() {
        // Exactly one mark is visible; INVISIBLE keeps the space of the others so the row does not
        // shift.
        tb_checked.setVisibility("tb".equals(platform) ? View.VISIBLE : View.INVISIBLE);
        jd_checked.setVisibility("jd".equals(platform) ? View.VISIBLE : View.INVISIBLE);
        pdd_checked.setVisibility("pdd".equals(platform) ? View.VISIBLE : View.INVISIBLE);
        if (profit == null) {
            return;
        }
        // For example, platform "jd" reads profit.get("jd"), the map that also gave jd_sum_price.
        HashMap figures = (HashMap) profit.get(platform);
        thismonth_settlement.setText(String.valueOf(figures.get("thismonth_settlement")));
        last_month_Settlement.setText(String.valueOf(figures.get("last_month_Settlement")));
        last_month_payment.setText(String.valueOf(figures.get("last_month_payment")));
        today_payment.setText(String.valueOf(figures.get("today_payment")));
        today_payment_share.setText(String.valueOf(figures.get("today_payment_share")));
        yesterday_payment.setText(String.valueOf(figures.get("yesterday_payment")));
        yesterday_share.setText(String.valueOf(figures.get("yesterday_share")));
    }

    void onTbJdPddClick(View view) {
        // Any id other than tb_layout and jd_layout falls to default and selects "pdd".
        switch (view.getId()) {
            case R.id.tb_layout:
                platform = "tb";
                break;
            case R.id.jd_layout:
                platform = "jd";
                break;
            default:
                platform = "pdd";
        }
        showPlatform();
    }

    /** Explains the figure beside the remind view. */
    void onRemindClick(View view) {
        String title;
        String content;
        // remind1 to remind6 each have their own text; any other id gets the today/yesterday text.
        switch (view.getId()) {
            case R.id.remind1:
                title = "可提现";
                content = "已结算、可以申请提现的收益。";
                break;
            case R.id.remind2:
                title = "累计收益";
                content = "至今结算的全部收益：可提现、提现中和已提现之和。";
                break;
            case R.id.remind3:
                title = "已提现";
                content = "已经打到您提现账户的金额。";
                break;
            case R.id.remind4:
                title = "未结算";
                content = "订单已付款、尚未确认收货的预估收益，确认收货后的次月结算。";
                break;
            case R.id.remind5:
                title = "结算收益";
                content = "本月和上月结算到可提现的收益。";
                break;
            case R.id.remind6:
                title = "上月付款预估";
                content = "上月付款的订单的预估收益，本月结算。";
                break;
            default:
                title = "今日/昨日";
                content = "当天付款的订单的预估收益，分享收益为分享商品成交所得。";
        }
        // The confirm callback does nothing and the cancel button is hidden, so the dialog only
        // informs.
        CommomDialog dialog = new CommomDialog(this, R.style.dialog, content, confirm -> {
        }).setTitle(title);
        dialog.isShowCancel(View.GONE);
        dialog.show();
    }

    void onMingxiBtnClick() {
        // The detail list is a web page under BASE_HTML_URL, titled 收益明细.
        AutoWebViewActivity1.start(this, Url.getInstance().BASE_HTML_URL + "/profitDetail", "收益明细");
    }

    void onTixianClick() {
        // Hosts the withdrawal fragment in FragmentContainerActivity with no arguments.
        FragmentContainerActivity.start(this, ExtractCashFragment.class, null);
    }

    @Override
    public void onClick(View v) {
    }
}
