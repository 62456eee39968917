package com.by.yuquan.app.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import com.zhy.adapter.recyclerview.base.ViewHolder;

import java.util.List;

/**
 * One row layout for every item of the caller's own list (kept, not copied); the listener fills each row.
 * setData and addData change that list and leave the notifying to the caller.
 */
public class MyCommonAdapter<T> extends RecyclerView.Adapter<ViewHolder> {
    public interface MyCommonListenner<T> {
        void convert(ViewHolder holder, T model, int position);
    }

    private final Context context;
    private final int layoutId;
    private final List<T> datas;
    private final MyCommonListenner<T> listenner;

    public MyCommonAdapter(Context context, int layoutId, List<T> datas, MyCommonListenner<T> listenner) {
        this.context = context;
        this.layoutId = layoutId;
        this.datas = datas;
        this.listenner = listenner;
    }

    public List<T> getData() {
        return datas;
    }

    public void setData(List<T> data) {
        datas.clear();
        datas.addAll(data);
    }

    public void addData(List<T> data) {
        datas.addAll(data);
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new ViewHolder(LayoutInflater.from(context).inflate(layoutId, parent, false));
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        listenner.convert(holder, datas.get(position), position);
    }

    @Override
    public int getItemCount() {
        return datas.size();
    }
}
