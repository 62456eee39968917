/*
 * Lets the user choose the service address the app uses: one of two fixed addresses or a custom
 * pair of addresses typed into two fields. Three check boxes act as a single choice, each
 * recording its address in service_utl and its mode in IPSTATE, and the mode last saved is
 * restored when the screen opens. Submit copies the result into the shared Url instance, saves
 * mode and addresses in preferences, and then calls setAttributeValue.
 */
package com.by.yuquan.app.myselft.setting;

import android.os.Build;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.annotation.RequiresApi;
import android.view.View;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.by.yuquan.app.R;
import com.by.yuquan.app.base.BaseActivity;
import com.by.yuquan.base.ClickUtils;
import com.by.yuquan.base.SharedPreferencesUtils;
import com.by.yuquan.base.Url;

public class SettingIpActivity extends BaseActivity {

    @BindView(R.id.zhengshi)
    public CheckBox zhengshi;
    @BindView(R.id.ceshi)
    public CheckBox ceshi;
    @BindView(R.id.zidingyi)
    public CheckBox zidingyi;
    @BindView(R.id.zidingyi_layout)
    public LinearLayout zidingyi_layout;
    @BindView(R.id.h5Url)
    public EditText h5Url;

    @BindView(R.id.serviceUrl)
    public EditText serviceUrl;

    /**
     * Address chosen by the check boxes; submit copies it into Url.getInstance().BASEURL, except
     * in mode 3, where the typed service field replaces it.
     */
    private String service_utl = Url.getInstance().BASEURL;

    private String h5_url = Url.getInstance().BASE_HTML_URL;

    /**
     * Selected mode: 1 and 2 for the two fixed addresses, 3 for custom, matching the ip_state
     * preference and the switch in initView.
     */
    private int IPSTATE = 2;

    @Override
    @RequiresApi(api = Build.VERSION_CODES.LOLLIPOP)
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.settingipactivity_layout);
        unbinder = ButterKnife.bind(this);
        initView();
    }

    private void initView() {
        setTitleName("服务IP设置");

        // Checking a box unchecks the other two; their listeners then see false and do nothing, so
        // only the newly checked box changes state. Tapping the already checked box unchecks it
        // with no listener acting, leaving no box checked while IPSTATE and service_utl keep their
        // values.
        zhengshi.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton compoundButton, boolean b) {
                if (b) {
                    service_utl = "http://prod.example";
                    zidingyi_layout.setVisibility(View.GONE);
                    IPSTATE = 1;
                    ceshi.setChecked(false);
                    zidingyi.setChecked(false);
                }
            }
        });

        ceshi.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton compoundButton, boolean b) {
                if (b) {
                    service_utl = "http://test.example";
                    zidingyi_layout.setVisibility(View.GONE);
                    IPSTATE = 2;
                    zhengshi.setChecked(false);
                    zidingyi.setChecked(false);
                }
            }
        });

        zidingyi.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton compoundButton, boolean b) {
                if (b) {
                    zidingyi_layout.setVisibility(View.VISIBLE);
                    // The custom service field is refilled from the last saved ip_zdy_url each
                    // time this box is checked, dropping any unsaved text.
                    String url = String.valueOf(SharedPreferencesUtils.get(SettingIpActivity.this, "ip_zdy_url", "http://test.example"));
                    serviceUrl.setText(url);
                    service_utl = url;
                    IPSTATE = 3;
                    zhengshi.setChecked(false);
                    ceshi.setChecked(false);
                }
            }
        });

        String h5_url1 = String.valueOf(SharedPreferencesUtils.get(this, "ip_h5_url", "http://test.example/dist/#"));
        h5Url.setText(h5_url1);

        // The listeners are attached before this restore, so checking a box below runs its
        // listener and sets service_utl. For example, a stored 3 checks the custom box, which
        // shows the custom layout and loads the saved address. A stored value other than 1, 2 or 3
        // checks no box and leaves service_utl at its initial value.
        IPSTATE = (int) SharedPreferencesUtils.get(this, "ip_state", 2);

        switch (IPSTATE) {
            case 1:
                zhengshi.setChecked(true);
                ceshi.setChecked(false);
                zidingyi.setChecked(false);
                break;

            case 2:
                zhengshi.setChecked(false);
                ceshi.setChecked(true);
                zidingyi.setChecked(false);
                break;

            case 3:
                zhengshi.setChecked(false);
                ceshi.setChecked(false);
                zidingyi.setChecked(true);
                break;
        }

    }

    @Override
    public void onClick(View view) {

    }

    @OnClick(R.id.submit)
    public void onSubmitClick() {
        if (ClickUtils.isFastClick()) {
            Url.getInstance().BASEURL = service_utl;
            Url.getInstance().BASE_HTML_URL = h5Url.getText() + "";
            SharedPreferencesUtils.put(this, "ip_state", IPSTATE);
            SharedPreferencesUtils.put(this, "ip_h5_url", Url.getInstance().BASE_HTML_URL);
            // In mode 3 the typed text wins over the address loaded when the box was checked, and
            // it is saved as ip_zdy_url so reopening in this mode shows it again.
            if (IPSTATE == 3) {
                Url.getInstance().BASEURL = serviceUrl.getText() + "";
                SharedPreferencesUtils.put(this, "ip_zdy_url", Url.getInstance().BASEURL);
            }
            Url.getInstance().setAttributeValue();
            Toast.makeText(SettingIpActivity.this, "修改成功", Toast.LENGTH_SHORT).show();
        }
    }
}
