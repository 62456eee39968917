/*
 * Lists fans through MySelfService.getFansList, whose arguments come from the fields tab, mobile,
 * sortType, sortValue, level and page. Every change of filter, search, order or level goes through
 * refresh, which sets page to 1 before requesting. dealResultData applies each reply on the main
 * thread. On page 1 it also fills the header (referrer, avatar, the three counts), builds the sort
 * bar's level list once and clears the rows. It then appends the rows and advances page only when
 * the reply had some. The sort bar is a child SearchFansViewFragment, committed with commitNow
 * before its sort choices and listener are set.
 */
package com.by.yuquan.app.myselft.fans.v3;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.design.widget.AppBarLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.by.yuquan.app.R;
import com.by.yuquan.app.base.BaseFragment;
import com.by.yuquan.app.base.RoundImageView;
import com.by.yuquan.app.base.utils.ToastUtils;
import com.by.yuquan.app.home.search.SortModel;
import com.by.yuquan.app.myselft.fans.v2.MyFanDetailActivity;
import com.by.yuquan.app.myselft.fans.v2.MyFansAdapter;
import com.by.yuquan.app.service.MySelfService;
import com.by.yuquan.base.ClickUtils;
import com.by.yuquan.base.liftful.OnLoadLifefulListener;
import com.by.yuquan.base.liftful.OnLoadListener;
import com.by.yuquan.base.view.SwipeRefreshLayoutHorizontal;
import com.bycc.loadmorewrapper.LoadMoreAdapter;
import com.bycc.loadmorewrapper.LoadMoreWrapper;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedList;

/**
 * 我的粉丝 (v3): the signed-in user's fans, all of the team, direct (直推) or indirect (间推), with their counts; a
 * search by phone number, the sort bar (SearchFansViewFragment: order and level) and the inviter. Pull to refresh
 * and load more.
 */
public class MyFansListFragment_v3 extends BaseFragment {
    /**
     * ButterKnife binds these in onCreateView; the code here reads fans_listview,
     * swiperefreshlayout, search_value_edt, tvNodataTxt, nodataLayout, userLogo and the three
     * myfans_ counts.
     */
    @BindView(R.id.fans_listview)
    RecyclerView fans_listview;
    @BindView(R.id.titlebar_layout)
    LinearLayout titlebarLayout;
    @BindView(R.id.titlebar_back_icon)
    ImageView titlebar_back_icon;
    @BindView(R.id.titleBar_title)
    TextView titleBar_title;
    @BindView(R.id.swiperefreshlayout)
    SwipeRefreshLayoutHorizontal swiperefreshlayout;
    @BindView(R.id.titleBarLayout)
    AppBarLayout appbarlayout;
    @BindView(R.id.search_fans_tishi_layout)
    LinearLayout search_fans_tishi_layout;
    @BindView(R.id.fans_user_info_layout)
    LinearLayout fans_user_info_layout;
    @BindView(R.id.user_logo_layout)
    RelativeLayout user_logo_layout;
    @BindView(R.id.myfans_all)
    TextView myfans_all;
    @BindView(R.id.myfans_zhitui)
    TextView myfans_zhitui;
    @BindView(R.id.myfans_jiantui)
    TextView myfans_jiantui;
    @BindView(R.id.search_value_edt)
    EditText search_value_edt;
    @BindView(R.id.iv_nodata_logo)
    ImageView ivNodataLogo;
    @BindView(R.id.tv_nodata_txt)
    TextView tvNodataTxt;
    @BindView(R.id.nodata_layout)
    LinearLayout nodataLayout;
    @BindView(R.id.riv_img)
    RoundImageView userLogo;
    @BindView(R.id.fanstop_layout)
    RelativeLayout fanstop_layout;
    @BindView(R.id.root_layout)
    RelativeLayout root_layout;
    @BindView(R.id.recentcontactsfragment_layout)
    FrameLayout recentcontactsfragment_layout;

    private Handler handler;
    /**
     * The adapter keeps this very list, so it is changed in place and the adapter notified
     * afterwards.
     */
    private final ArrayList<HashMap> fans = new ArrayList<>();
    private MyFansAdapter adapter;
    private LoadMoreAdapter loadMoreAdapter;
    private SearchFansViewFragment sortBar;
    /** The sort bar's level choices, made from the first reply's levels. */
    private LinkedList<SortModel> sortLevels;
    /** What is listed: the filter (team, self, indirect), the phone number searched, the order, the level (0 all). */
    private String tab = "team";
    private String mobile = "";
    /**
     * Order and level both start at 0 and change only through the sort bar's callback.
     */
    private int sortType;
    private int sortValue;
    private int level;
    private int page = 1;
    /** Stays "" until the first reply supplies the referrer. */
    private String referrer = "";

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        mView = inflater.inflate(R.layout.fragment_my_fans_list_v3, container, false);
        unbinder = ButterKnife.bind(this, mView);
        return mView;
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        setTitleName("我的粉丝");
        handler = new Handler();
        // all_fan starts selected to match the default tab "team".
        mView.findViewById(R.id.all_fan).setSelected(true);
        setPullRefresh(swiperefreshlayout, this::refresh);
        fans_listview.setLayoutManager(new LinearLayoutManager(getContext()));
        adapter = new MyFansAdapter(fans);
        loadMoreAdapter = LoadMoreWrapper.with(adapter)
                .setFooterView(R.layout.item_fans_load_more)
                .setListener(enabled -> requestData())
                .into(fans_listview);
        // Off until the first reply, so the footer does not ask for a page before page 1 has come.
        loadMoreAdapter.setLoadMoreEnabled(false);

        sortBar = new SearchFansViewFragment();
        // commitNow runs the replace at once rather than later, placing the sort bar in
        // recentcontactsfragment_layout.
        getChildFragmentManager().beginTransaction().replace(R.id.recentcontactsfragment_layout, sortBar).commitNow();
        LinkedList<SortModel> sortAll = new LinkedList<>();
        // The first order choice starts checked; the levels are added later from the first reply.
        sortAll.add(new SortModel("综合排序", true));
        sortAll.add(new SortModel("最新注册", false));
        sortAll.add(new SortModel("最早注册", false));
        sortBar.setSortAll(sortAll);
        // Type 4 carries a level, so (4, 2) sets level to 2 and keeps the order; any other type
        // replaces sortType and sortValue and keeps the level. Either way the list reloads from
        // page 1.
        sortBar.setOnsortClickLister((sortType, sortValue) -> {
            if (sortType == 4) {
                level = sortValue;
            } else {
                this.sortType = sortType;
                this.sortValue = sortValue;
            }
            refresh();
        });
        requestData();
    }

    /**
     * The three filter rows, the referrer row and the search button share this handler, told apart
     * by view id.
     */
    void onViewClickLister(View view) {
        switch (view.getId()) {
            case R.id.all_fan:
                filter(view, "team");
                break;
            case R.id.zhishu_fans_layout:
                filter(view, "self");
                break;
            case R.id.jiantui_fans_layout:
                filter(view, "indirect");
                break;
            case R.id.look_myreferrer_layout://查看邀请人
                if (!ClickUtils.isFastClick()) {
                    return;
                }
                // "0" means no inviter. Before the first reply referrer is "", and a missing key
                // gives "null"; both fail the parse below and return without a message.
                if ("0".equals(referrer)) {
                    ToastUtils.showCenter(getContext(), "无邀请人");
                    return;
                }
                int uid;
                try {
                    uid = Integer.valueOf(referrer);
                } catch (Exception e) {
                    return;
                }
                Intent intent = new Intent(getContext(), MyFanDetailActivity.class);
                intent.putExtra("uid", uid);
                startActivity(intent);
                break;
            case R.id.seach_fans_btn://搜索
                // The current text replaces the search, so an empty box lists everyone again; tab,
                // order and level are kept.
                mobile = search_value_edt.getText().toString().trim();
                refresh();
                break;
        }
    }

    private void filter(View chosen, String tab) {
        // Exactly one of the three filter rows stays selected: the one that was tapped.
        for (int id : new int[]{R.id.all_fan, R.id.zhishu_fans_layout, R.id.jiantui_fans_layout}) {
            mView.findViewById(id).setSelected(id == chosen.getId());
        }
        // Changing the tab keeps the searched number, the order and the level.
        this.tab = tab;
        refresh();
    }

    private void refresh() {
        page = 1;
        requestData();
    }

    private void requestData() {
        // All six fields go with each request, so the footer's later pages keep the current
        // filter, search, order and level.
        MySelfService.getInstance(getContext()).getFansList(tab, mobile, sortType, sortValue, level, page, new OnLoadLifefulListener<>(new OnLoadListener<HashMap>() {
            @Override
            public void success(HashMap result) {
                handler.post(() -> dealResultData((HashMap) result.get("data")));
            }

            @Override
            public void fail(HashMap result) {
                handler.post(() -> {
                    // page is left as it was, so the next pull or load retries the same page.
                    swiperefreshlayout.setRefreshing(false);
                    ToastUtils.show(getContext(), String.valueOf(result.get("msg")));
                });
            }
        }, this));
    }

    private void dealResultData(HashMap data) {
        swiperefreshlayout.setRefreshing(false);
        // progressBar is BaseFragment's.
        progressBar.setVisibility(View.GONE);
        ArrayList<HashMap> list = (ArrayList<HashMap>) data.get("list");
        if (page == 1) {
            // Page-1 replies must carry userInfo; the header is refreshed only from them.
            HashMap userInfo = (HashMap) data.get("userInfo");
            referrer = String.valueOf(userInfo.get("referrer"));
            Glide.with(getContext())
                    .load(String.valueOf(userInfo.get("avatar")))
                    .fallback(R.mipmap.logo)
                    .error(R.mipmap.logo)
                    .into(userLogo);
            // team3Count fills the all count, team1Count the 直推 count and team2Count the 间推 count.
            myfans_all.setText(String.valueOf(data.get("team3Count")));
            myfans_zhitui.setText(String.valueOf(data.get("team1Count")));
            myfans_jiantui.setText(String.valueOf(data.get("team2Count")));
            // Built only from the first page-1 reply; later refreshes neither rebuild it nor send
            // it to the sort bar again.
            if (sortLevels == null) {
                sortLevels = new LinkedList<>();
                sortLevels.add(new SortModel("全部等级", true));
                // levels must be a list; each entry is shown by its text after 全部等级, which starts
                // checked.
                for (Object name : (ArrayList) data.get("levels")) {
                    sortLevels.add(new SortModel(String.valueOf(name), false));
                }
                sortBar.setSortLevels(sortLevels);
            }
            fans.clear();
        }
        fans.addAll(list);
        adapter.notifyDataSetChanged();
        // The empty message depends on whether a number is being searched.
        tvNodataTxt.setText(mobile.isEmpty() ? "暂无粉丝" : "没有找到这个手机号的粉丝");
        nodataLayout.setVisibility(fans.isEmpty() ? View.VISIBLE : View.GONE);
        if (list.size() > 0) {
            // For example page 1 bringing 20 rows sets page to 2; an empty later page keeps page
            // and turns load more off.
            page++;
        }
        loadMoreAdapter.setLoadMoreEnabled(list.size() > 0);
    }
}
