/*
 * Builds the 我的 screen when the view is created: a MyselfTitleBarV3 placed in myself_header and a
 * column of text rows in myself_rows. Each row opens its screen either as an activity or as a
 * fragment inside FragmentContainerActivity. The title bar reloads through initData whenever the
 * tab becomes visible, both on resume while shown and on being shown again, so each visit shows
 * current values.
 */
package com.by.yuquan.app.myselft;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.by.yuquan.app.R;
import com.by.yuquan.app.base.BaseFragment;
import com.by.yuquan.app.base.FragmentContainerActivity;
import com.by.yuquan.app.myselft.extract.jifenbao.ExtractCashFragment;
import com.by.yuquan.app.myselft.fans.v2.MyFansListFragment;
import com.by.yuquan.app.myselft.fans.v3.MyFansListFragment_v3;
import com.by.yuquan.app.myselft.profit.v3.ProfitMainActivity;
import com.by.yuquan.app.component.MyselfTitleBarV3;
import com.by.yuquan.app.home.huiduduvideo.ChoseShopActivity;
import com.by.yuquan.app.home.huiduduvideo.VideoActivity;
import com.by.yuquan.app.home.huiduduvideo.MyVideoFragment;
import com.by.yuquan.app.home.huiduduvideo.VideoFeedHostFragment;

/**
 * The 我的 tab: one row for each screen of the mine page.
 */
public class MyselfFragment extends BaseFragment {
    private LinearLayout rows;
    /**
     * Kept so that the tab can call initData on it when shown and the 设置 row can call
     * settingClick.
     */
    private MyselfTitleBarV3 titleBar;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        mView = inflater.inflate(R.layout.fragment_myself, container, false);
        rows = mView.findViewById(R.id.myself_rows);
        // Made in code rather than in the layout, then placed into the header container.
        titleBar = new MyselfTitleBarV3(getContext());
        ((ViewGroup) mView.findViewById(R.id.myself_header)).addView(titleBar);
        // Runs once per freshly inflated layout, so rows are not added twice to the same
        // container.
        addRows();
        return mView;
    }

    @Override
    public void onResume() {
        super.onResume();
        // A tab hidden with hide/show still gets onResume along with its activity, so only a
        // visible one reloads.
        if (!isHidden()) {
            titleBar.initData();
        }
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        // Showing a hidden fragment does not call onResume, so the reload is also done here.
        if (!hidden) {
            titleBar.initData();
        }
    }

    /** One row for each screen of the mine page that nothing else starts. */
    private void addRows() {
        addRow("我的收益", v -> startActivity(new Intent(getContext(), ProfitMainActivity.class)));
        addRow("提现", v -> FragmentContainerActivity.start(getContext(), ExtractCashFragment.class, null));
        addRow("我的粉丝", v -> FragmentContainerActivity.start(getContext(), MyFansListFragment.class, null));
        addRow("粉丝列表", v -> FragmentContainerActivity.start(getContext(), MyFansListFragment_v3.class, null));
        addRow("设置", v -> titleBar.settingClick());
        addRow("关于我们", v -> FragmentContainerActivity.start(getContext(), AboutFragment.class, null));
        addRow("联系客服", v -> FragmentContainerActivity.start(getContext(), CustomerServiceFragment.class, null));
        addRow("视频", v -> startActivity(new Intent(getActivity(), VideoActivity.class)));
        // The same host fragment serves both video rows: args(0) for the 收藏 row and args(1) for
        // the 关注 row.
        addRow("我的收藏视频", v -> FragmentContainerActivity.start(getActivity(), VideoFeedHostFragment.class, VideoFeedHostFragment.args(0)));
        addRow("我的关注视频", v -> FragmentContainerActivity.start(getActivity(), VideoFeedHostFragment.class, VideoFeedHostFragment.args(1)));
        addRow("选择商品", v -> startActivity(new Intent(getActivity(), ChoseShopActivity.class)));
        addRow("我的视频", v -> FragmentContainerActivity.start(getContext(), MyVideoFragment.class, null));
    }

    private void addRow(String name, View.OnClickListener listener) {
        // Inflated against rows so the row gets that container's layout params, but not attached
        // (false), because addView below does it; item_myself_row's root must be a TextView or the
        // cast fails.
        TextView row = (TextView) getLayoutInflater().inflate(R.layout.item_myself_row, rows, false);
        row.setText(name);
        row.setOnClickListener(listener);
        rows.addView(row);
    }
}
