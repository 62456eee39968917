package com.bycc.loadmorewrapper;

import android.support.v7.widget.RecyclerView;

/**
 * Puts a load-more footer under a RecyclerView adapter:
 * LoadMoreWrapper.with(adapter).setFooterView(..)...setListener(..).into(recyclerView) gives the LoadMoreAdapter.
 */
public class LoadMoreWrapper {
    final RecyclerView.Adapter adapter;
    int footerView;
    int noMoreView;
    boolean showNoMore;
    LoadMoreAdapter.OnLoadMoreListener listener;

    private LoadMoreWrapper(RecyclerView.Adapter adapter) {
        this.adapter = adapter;
    }

    public static LoadMoreWrapper with(RecyclerView.Adapter adapter) {
        return new LoadMoreWrapper(adapter);
    }

    /** The footer shown while more can be loaded. */
    public LoadMoreWrapper setFooterView(int layoutId) {
        footerView = layoutId;
        return this;
    }

    /** The footer shown once load-more is off, if setShowNoMoreEnabled(true). */
    public LoadMoreWrapper setNoMoreView(int layoutId) {
        noMoreView = layoutId;
        return this;
    }

    /** Taken for the chain; no caller reports a failed load, so this view never shows. */
    public LoadMoreWrapper setLoadFailedView(int layoutId) {
        return this;
    }

    public LoadMoreWrapper setShowNoMoreEnabled(boolean enabled) {
        showNoMore = enabled;
        return this;
    }

    public LoadMoreWrapper setListener(LoadMoreAdapter.OnLoadMoreListener listener) {
        this.listener = listener;
        return this;
    }

    public LoadMoreAdapter into(RecyclerView recyclerView) {
        LoadMoreAdapter loadMoreAdapter = new LoadMoreAdapter(this, recyclerView);
        recyclerView.setAdapter(loadMoreAdapter);
        return loadMoreAdapter;
    }
}
