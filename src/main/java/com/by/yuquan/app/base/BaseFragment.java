package com.by.yuquan.app.base;

import android.os.Message;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.Unbinder;

import com.by.yuquan.app.R;
import com.by.yuquan.base.liftful.Lifeful;
import com.by.yuquan.base.view.SuperSwipeRefreshLayout;

public class BaseFragment extends Fragment implements Lifeful {
    protected View mView;
    protected Unbinder unbinder;
    /** The pull-to-refresh header's parts, set by createHeaderView. */
    protected TextView refresh_textview;
    protected ImageView refresh_imageview;
    protected ProgressBar progressBar;

    /**
     * Titles the common title bar in this fragment's view (looked up in mView, so it works before the view is
     * attached) and lets its back button close the activity.
     */
    public void setTitleName(String title) {
        if (mView == null) {
            return;
        }
        TextView titleView = mView.findViewById(R.id.titleBar_title);
        if (titleView != null) {
            titleView.setText(title);
        }
        View back = mView.findViewById(R.id.titleBar_back);
        if (back != null) {
            back.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (getActivity() != null) {
                        getActivity().finish();
                    }
                }
            });
        }
    }

    /**
     * Makes the header of a pull-to-refresh layout (SuperSwipeRefreshLayout.setHeaderView) and keeps its text,
     * arrow and spinner in refresh_textview, refresh_imageview and progressBar.
     */
    public View createHeaderView(ViewGroup parent) {
        View header = LayoutInflater.from(parent.getContext()).inflate(R.layout.layout_refresh_header, parent, false);
        refresh_textview = header.findViewById(R.id.refresh_text);
        refresh_imageview = header.findViewById(R.id.refresh_arrow);
        progressBar = header.findViewById(R.id.refresh_progress);
        return header;
    }

    /**
     * Puts the pull header on the layout with its texts (下拉刷新, 松开刷新, 正在刷新); a pull let go past the trigger runs
     * onRefresh.
     */
    protected void setPullRefresh(SuperSwipeRefreshLayout layout, final Runnable onRefresh) {
        layout.setHeaderView(createHeaderView(layout));
        layout.setTargetScrollWithLayout(true);
        layout.setOnPullRefreshListener(new SuperSwipeRefreshLayout.OnPullRefreshListener() {
            @Override
            public void onRefresh() {
                refresh_textview.setText("正在刷新");
                refresh_imageview.setVisibility(View.GONE);
                progressBar.setVisibility(View.VISIBLE);
                onRefresh.run();
            }

            @Override
            public void onPullEnable(boolean enable) {
                refresh_textview.setText(enable ? "松开刷新" : "下拉刷新");
                refresh_imageview.setVisibility(View.VISIBLE);
            }

            @Override
            public void onPullDistance(int distance) {
            }
        });
    }

    /**
     * A message from the parent screen; fragments that take one override this.
     */
    public void parentSendEventMessage(Message message) {
    }

    @Override
    public boolean isAlive() {
        return isAdded() && getActivity() != null && !isDetached();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if (unbinder != null) {
            unbinder.unbind();
            unbinder = null;
        }
    }
}
