/*
 * Lists goods from GoodService for one source and search word, and lets the user tick any number
 * of them. requestData fetches the current page and posts the reply to the main thread, where it
 * is dropped if the word or page has moved on. Otherwise dealResultData appends it and advances
 * the page. The chosen set is kept apart from the goods list, so ticks survive new searches, and
 * getChoseData writes it out when the host asks.
 */
package com.by.yuquan.app.home.huiduduvideo;

import android.os.Bundle;
import android.os.Handler;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.by.yuquan.app.R;
import com.by.yuquan.app.adapter.MyCommonAdapter;
import com.by.yuquan.app.base.BaseFragment;
import com.by.yuquan.app.base.utils.ToastUtils;
import com.by.yuquan.app.service.GoodService;
import com.by.yuquan.base.SharedPreferencesUtils;
import com.by.yuquan.base.liftful.OnLoadLifefulListener;
import com.by.yuquan.base.liftful.OnLoadListener;
import com.bycc.loadmorewrapper.LoadMoreAdapter;
import com.bycc.loadmorewrapper.LoadMoreWrapper;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashSet;

/**
 * One page of ChoseShopFragment: the goods of a source (0 淘宝客, 1 线上商城) whose titles hold the search word, page
 * by page. A tap on a row chooses or drops the good; getChoseData stores the chosen ids (liveSelectedGoodsArr, joined
 * with ",") and their count (liveSelectedGoodsNum) for the release screen.
 */
public class ChoseShopListFragment extends BaseFragment {
    /**
     * Read from the arguments in onViewCreated and passed unchanged to every request.
     */
    private int source;
    private String searchWord = "";
    /**
     * The page the next request asks for: it starts at 1, goes back to 1 on a new search, and
     * rises only after a non-empty page is shown.
     */
    private int page = 1;
    /**
     * Created in onViewCreated on the main thread, so replies posted through it touch views on
     * that thread.
     */
    private Handler handler;
    private final ArrayList<HashMap> goods = new ArrayList<>();
    /**
     * Ids of ticked goods, in the order they were first ticked; being a set, it holds an id only
     * once however often the row is tapped.
     */
    private final LinkedHashSet<String> chosen = new LinkedHashSet<>();
    private MyCommonAdapter<HashMap> adapter;
    private LoadMoreAdapter loadMoreAdapter;
    private View nomessage;

    public static ChoseShopListFragment getInstance(int source) {
        ChoseShopListFragment fragment = new ChoseShopListFragment();
        Bundle args = new Bundle();
        args.putInt("source", source);
        fragment.setArguments(args);
        return fragment;
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        mView = inflater.inflate(R.layout.fragment_htyp_chose_shop_list, container, false);
        nomessage = mView.findViewById(R.id.nomessage_layout);
        return mView;
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        source = getArguments().getInt("source");
        handler = new Handler();
        RecyclerView list = mView.findViewById(R.id.goods_recyclerview);
        list.setLayoutManager(new LinearLayoutManager(getContext()));
        adapter = new MyCommonAdapter<>(getContext(), R.layout.item_htyp_chose_shop, goods, (holder, good, position) -> {
            // The id is read as text so it matches the strings kept in chosen; a numeric id 7
            // becomes "7".
            String id = String.valueOf(good.get("id"));
            ((TextView) holder.getView(R.id.goods_title)).setText(String.valueOf(good.get("title")));
            ((TextView) holder.getView(R.id.goods_price)).setText("¥" + good.get("price"));
            ((CheckBox) holder.getView(R.id.goods_check)).setChecked(chosen.contains(id));
            Glide.with(this).load(String.valueOf(good.get("thumb"))).into((ImageView) holder.getView(R.id.goods_thumb));
            holder.itemView.setOnClickListener(v -> {
                // Toggles the choice: remove returns false when the id was not chosen, so it is
                // added; tapping a ticked row with id "7" removes "7" instead.
                if (!chosen.remove(id)) {
                    chosen.add(id);
                }
                // Redraws only this row, so its checkbox shows the new state.
                adapter.notifyItemChanged(position);
            });
        });
        loadMoreAdapter = LoadMoreWrapper.with(adapter)
                .setFooterView(R.layout.item_fans_load_more)
                .setListener(enabled -> requestData())
                .into(list);
        // On once a page has come, so that the footer asks for the second page, not the first.
        loadMoreAdapter.setLoadMoreEnabled(false);
        requestData();
    }

    /** Shows the goods whose titles hold the word, from the first page. */
    public void setSearchWord(String searchWord) {
        this.searchWord = searchWord;
        // Back to the first page, so the reply replaces the list instead of adding to it.
        page = 1;
        requestData();
    }

    public void getChoseData() {
        // Example: ticking ids "7" then "3" stores "7,3" and the count "2".
        SharedPreferencesUtils.put(getContext(), "liveSelectedGoodsArr", TextUtils.join(",", chosen));
        SharedPreferencesUtils.put(getContext(), "liveSelectedGoodsNum", String.valueOf(chosen.size()));
    }

    private void requestData() {
        // The word and page asked for are captured so the reply can be compared with the state
        // when it arrives.
        final String word = searchWord;
        final int asked = page;
        GoodService.getInstance(getContext()).getChoseShopList(source, searchWord, page, new OnLoadLifefulListener<>(new OnLoadListener<HashMap>() {
            @Override
            public void success(HashMap result) {
                handler.post(() -> {
                    // A reply that a newer search or page has overtaken is dropped.
                    if (word.equals(searchWord) && asked == page) {
                        dealResultData((ArrayList<HashMap>) result.get("data"));
                    }
                });
            }

            @Override
            public void fail(HashMap result) {
                // A failure only shows the server's msg; page and list stay as they were.
                handler.post(() -> ToastUtils.show(getContext(), String.valueOf(result.get("msg"))));
            }
        }, this));
    }

    private void dealResultData(ArrayList<HashMap> list) {
        // The first page replaces whatever is shown, e.g. after a new search word.
        if (page == 1) {
            goods.clear();
        }
        goods.addAll(list);
        adapter.notifyDataSetChanged();
        // The empty view follows all goods shown, not this page alone, so an empty later page
        // keeps it hidden.
        nomessage.setVisibility(goods.isEmpty() ? View.VISIBLE : View.GONE);
        // Only a page with goods asks for the next one.
        if (!list.isEmpty()) {
            page++;
        }
        loadMoreAdapter.setLoadMoreEnabled(!list.isEmpty());
    }
}
