/*
 * Inflates its layout, then uses the "type" argument to place either the collection feed or the
 * focus feed in content_view as a child fragment, and calls setSelected on it.
 */
package com.by.yuquan.app.home.huiduduvideo;

import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.by.yuquan.app.R;
import com.by.yuquan.app.base.BaseFragment;

/**
 * Holds the collected (type 0) or followed (type 1) video feed as its child fragment, as those feeds expect of a
 * parent, and selects it so that it plays.
 */
public class VideoFeedHostFragment extends BaseFragment {

    /**
     * Arguments for this fragment: type 0 picks the collection feed, and any other value picks the
     * focus feed.
     */
    public static Bundle args(int type) {
        Bundle args = new Bundle();
        args.putInt("type", type);
        return args;
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        mView = inflater.inflate(R.layout.activity_htyp_mine_video, container, false);
        return mView;
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        if (getArguments().getInt("type") == 0) {
            VideoItemCollectionFragment feed = VideoItemCollectionFragment.getInstance();
            // commitNow attaches the feed before the next line runs, so setSelected reaches a
            // fragment that is already added; a plain commit would only run later.
            getChildFragmentManager().beginTransaction().replace(R.id.content_view, feed).commitNow();
            feed.setSelected(0);
        } else {
            VideoItemFocusFragment feed = VideoItemFocusFragment.getInstance();
            getChildFragmentManager().beginTransaction().replace(R.id.content_view, feed).commitNow();
            feed.setSelected(1);
        }
    }
}
