/*
 * Lets a RecyclerView page through fragments: each page is an empty full-size FrameLayout, and
 * binding moves the fragment view for that position into it. A fragment is added without a
 * container on its first bind, and that add is committed at once. Before reuse, the same view is
 * taken out of whatever page held it before.
 */
package com.by.yuquan.app.adapter;

import android.content.Context;
import android.support.v4.app.FragmentManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.by.yuquan.app.base.BaseFragment;

import java.util.List;

/**
 * One full-size page for each given fragment, titled with the title of the same position. The fragments are added
 * to the FragmentManager without a container; a page shows its fragment's view.
 */
public class PageRecyclerViewAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    private final FragmentManager fragmentManager;
    private final List<? extends BaseFragment> fragments;
    private final List<String> titles;

    public PageRecyclerViewAdapter(FragmentManager fm, Context context, List<? extends BaseFragment> fragments, List<String> titles) {
        this.fragmentManager = fm;
        this.fragments = fragments;
        this.titles = titles;
    }

    public CharSequence getPageTitle(int position) {
        return titles.get(position);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        FrameLayout page = new FrameLayout(parent.getContext());
        page.setLayoutParams(new RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        // An anonymous subclass, because RecyclerView.ViewHolder is abstract.
        return new RecyclerView.ViewHolder(page) {
        };
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        BaseFragment fragment = fragments.get(position);
        // commitNow runs the add synchronously, so the fragment has made its view before getView
        // is read below.
        if (!fragment.isAdded()) {
            fragmentManager.beginTransaction().add(fragment, null).commitNow();
        }
        View view = fragment.getView();
        // A view can have only one parent, and an earlier or recycled page may still hold it.
        if (view.getParent() != null) {
            ((ViewGroup) view.getParent()).removeView(view);
        }
        FrameLayout page = (FrameLayout) holder.itemView;
        // Clears the fragment view this holder showed for its previous position.
        page.removeAllViews();
        page.addView(view, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
    }

    @Override
    public int getItemCount() {
        return fragments.size();
    }
}
