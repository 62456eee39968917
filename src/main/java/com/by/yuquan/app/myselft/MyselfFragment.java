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
import com.by.yuquan.app.home.huiduduvideo.VideoActivity;
import com.by.yuquan.app.home.huiduduvideo.VideoFeedHostFragment;

/**
 * The 我的 tab: one row for each screen of the mine page.
 */
public class MyselfFragment extends BaseFragment {
    private LinearLayout rows;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        mView = inflater.inflate(R.layout.fragment_myself, container, false);
        rows = mView.findViewById(R.id.myself_rows);
        addRows();
        return mView;
    }

    /** One row for each screen of the mine page that nothing else starts. */
    private void addRows() {
        addRow("视频", v -> startActivity(new Intent(getActivity(), VideoActivity.class)));
        addRow("我的收藏视频", v -> FragmentContainerActivity.start(getActivity(), VideoFeedHostFragment.class, VideoFeedHostFragment.args(0)));
        addRow("我的关注视频", v -> FragmentContainerActivity.start(getActivity(), VideoFeedHostFragment.class, VideoFeedHostFragment.args(1)));
    }

    private void addRow(String name, View.OnClickListener listener) {
        TextView row = (TextView) getLayoutInflater().inflate(R.layout.item_myself_row, rows, false);
        row.setText(name);
        row.setOnClickListener(listener);
        rows.addView(row);
    }
}
