/*
 * Shows the balances and payout account each time the fragment resumes, writing them through
 * showBalance on the main thread. submit checks the typed amount against the withdrawable figure
 * on screen before calling MySelfService.withdraw. The reply's data then refreshes the same views.
 * The payout-account and record actions open web pages whose paths are appended to Url's
 * BASE_HTML_URL.
 */
package com.by.yuquan.app.myselft.extract.jifenbao;

import android.os.Bundle;
import android.os.Handler;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.by.yuquan.app.R;
import com.by.yuquan.app.base.BaseFragment;
import com.by.yuquan.app.base.utils.ToastUtils;
import com.by.yuquan.app.service.MySelfService;
import com.by.yuquan.app.webview.AutoWebViewActivity1;
import com.by.yuquan.base.Url;
import com.by.yuquan.base.liftful.OnLoadLifefulListener;
import com.by.yuquan.base.liftful.OnLoadListener;

import java.math.BigDecimal;
import java.util.HashMap;

/**
 * 提现: the balances and payout account from the server, and a withdrawal of at most the withdrawable amount.
 */
public class ExtractCashFragment extends BaseFragment {
    /**
     * Views of fragment_extract_cash. showBalance writes five of them, and ketixian's text is both
     * what onAllClick copies and the limit that submit checks.
     */
    LinearLayout right_text_layout;
    TextView right_text;
    TextView jifenbaoNum;
    TextView ketixian;
    TextView tixianzhong;
    ImageView zhifubao_logo;
    TextView zhifuName;
    TextView changedZhiFuType;
    TextView tixian_guize;
    TextView tishi_guize;
    TextView zhanghao;
    EditText tixian_edt;
    TextView jifenbaoNum_txt;
    TextView ketixian_txt;
    TextView tixianzhong_txt;

    /**
     * Created in onCreateView, on the main thread, so the work posted to it can touch views.
     */
    private Handler handler;

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        mView = inflater.inflate(R.layout.fragment_extract_cash, container, false);
        unbinder = ButterKnife.bind(this, mView);
        setTitleName("提现");
        right_text.setText("提现记录");
        handler = new Handler();
        return mView;
    }

    /** Loads again on every return, so a changed payout account shows. */
    @Override
    public void onResume() {
        super.onResume();
        MySelfService.getInstance(getContext()).getBalance(new OnLoadLifefulListener<HashMap>(new OnLoadListener<HashMap>() {
            @Override
            public void success(HashMap map) {
                // The reply's data map must hold the keys that showBalance reads.
                handler.post(() -> showBalance((HashMap) map.get("data")));
            }

            @Override
            public void fail(HashMap map) {
                ToastUtils.show(getContext(), String.valueOf(map.get("msg")));
            }
        }, this));
    }

    private void showBalance(HashMap data) {
        // String.valueOf shows the text "null" for a key that is missing.
        jifenbaoNum.setText(String.valueOf(data.get("balance")));
        ketixian.setText(String.valueOf(data.get("ketixian")));
        tixianzhong.setText(String.valueOf(data.get("tixianzhong")));
        zhifuName.setText(String.valueOf(data.get("zhifu_name")));
        zhanghao.setText(String.valueOf(data.get("zhanghao")));
    }

    void onAllClick() {
        // Copies the withdrawable amount exactly as shown, then puts the cursor at the end.
        tixian_edt.setText(ketixian.getText());
        tixian_edt.setSelection(tixian_edt.length());
    }

    void submit() {
        String money = tixian_edt.getText().toString().trim();
        if (TextUtils.isEmpty(money)) {
            ToastUtils.show(getContext(), "请输入提现金额");
            return;
        }
        BigDecimal amount;
        // Text that is not a number, such as "1.2.3", counts as zero, so it stops at the "greater
        // than 0" check below.
        try {
            amount = new BigDecimal(money);
        } catch (NumberFormatException e) {
            amount = BigDecimal.ZERO;
        }
        // "0", "0.00" and "-5" all stop here: signum ignores scale, so 0.00 gives 0.
        if (amount.signum() <= 0) {
            ToastUtils.show(getContext(), "提现金额必须大于0");
            return;
        }
        // compareTo ignores scale: with ketixian "100", "100.00" passes while "100.01" is refused.
        if (amount.compareTo(new BigDecimal(ketixian.getText().toString())) > 0) {
            ToastUtils.show(getContext(), "超出可提现金额");
            return;
        }
        // The typed string is sent, not the parsed BigDecimal, so "100.00" goes as typed.
        MySelfService.getInstance(getContext()).withdraw(money, new OnLoadLifefulListener<HashMap>(new OnLoadListener<HashMap>() {
            @Override
            public void success(HashMap map) {
                handler.post(() -> {
                    // The reply's data carries the new balances; the amount field is cleared so
                    // the same value is not sent again.
                    showBalance((HashMap) map.get("data"));
                    tixian_edt.setText("");
                    ToastUtils.show(getContext(), String.valueOf(map.get("msg")));
                });
            }

            @Override
            public void fail(HashMap map) {
                ToastUtils.show(getContext(), String.valueOf(map.get("msg")));
            }
        }, this));
    }

    /**
     * Both this and changedZhiFuType open the "/bindAlipay" page under the title 提现账户.
     */
    void zhifuLayoutClick() {
        openPage("/bindAlipay", "提现账户");
    }

    void changedZhiFuType() {
        zhifuLayoutClick();
    }

    /**
     * Opens the withdrawal records, the page named by right_text's label.
     */
    void right_text_layout() {
        openPage("/withdrawRecord", "提现记录");
    }

    private void openPage(String path, String title) {
        // The path is appended to BASE_HTML_URL, giving for example BASE_HTML_URL +
        // "/withdrawRecord".
        AutoWebViewActivity1.start(getContext(), Url.getInstance().BASE_HTML_URL + path, title);
    }
}
