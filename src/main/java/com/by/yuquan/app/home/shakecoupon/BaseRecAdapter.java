package com.by.yuquan.app.home.shakecoupon;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import java.util.List;

/**
 * A RecyclerView adapter over the caller's own list (kept, not copied). Subclasses make their holder with
 * getViewByRes and fill it in onHolder; context is the list's (activity) context.
 */
public abstract class BaseRecAdapter<T, K extends BaseRecViewHolder> extends RecyclerView.Adapter<K> {
    private final List<T> data;
    protected Context context;
    private ViewGroup parent;

    public BaseRecAdapter(List<T> data) {
        this.data = data;
    }

    public List<T> getData() {
        return data;
    }

    public abstract void onHolder(K holder, T item, int position);

    public abstract K onCreateHolder();

    /** Inflates a row into the list, so that it has the list's layout params. */
    protected View getViewByRes(int layoutRes) {
        return LayoutInflater.from(context).inflate(layoutRes, parent, false);
    }

    @Override
    public K onCreateViewHolder(ViewGroup parent, int viewType) {
        this.parent = parent;
        this.context = parent.getContext();
        return onCreateHolder();
    }

    @Override
    public void onBindViewHolder(K holder, int position) {
        onHolder(holder, getData().get(position), position);
    }

    @Override
    public int getItemCount() {
        return getData().size();
    }
}
