/*
 * Fetches goods for the platform argument, the current keyword and the current sort, a page at a
 * time, into one list that the list and grid adapters share. Every request takes a number from
 * requestCount, and its reply is shown only if no later request has started, so a slow old page
 * cannot overwrite a new search or sort. A new keyword, a new sort or a pull to refresh goes
 * through reload, which starts again at page 1. The load-more footer asks for later pages, and
 * dealResultData appends them and turns the footer off at the first empty page. The sort bar is
 * redrawn from the single sort field after every change.
 */
package com.by.yuquan.app.home.search;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.design.widget.CoordinatorLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.StaggeredGridLayoutManager;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.by.yuquan.app.R;
import com.by.yuquan.app.adapter.MyCommonAdapter;
import com.by.yuquan.app.base.BaseFragment;
import com.by.yuquan.app.base.utils.ToastUtils;
import com.by.yuquan.app.service.GoodService;
import com.by.yuquan.app.shopinfo.ShopJingDongInfoactivity;
import com.by.yuquan.app.shopinfo.ShopPddInfoactivity;
import com.by.yuquan.app.shopinfo.ShopTaobaoInfoactivity;
import com.by.yuquan.app.webview.AutoWebViewActivity1;
import com.by.yuquan.base.liftful.OnLoadListener;
import com.by.yuquan.base.view.SwipeRefreshLayoutHorizontal;
import com.bycc.loadmorewrapper.LoadMoreAdapter;
import com.bycc.loadmorewrapper.LoadMoreWrapper;
import com.zhy.adapter.recyclerview.base.ViewHolder;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.LinkedList;
import java.util.List;

/**
 * The goods of one platform ("tb", "jd" or "pdd") for a keyword, from the server page by page: pull to refresh,
 * load more, sorts (综合 choices, 佣金比例, 券后价, 销量, each of the last three down then up), list or grid, and an
 * empty state. A row opens the goods detail screen of its type. As a page of HomeTabLayoutSearchFragment its own
 * search header is hidden.
 */
public class HomeSearchFragment extends BaseFragment {
    /** The server's sorts of the 综合 choices, in the order of ZH_NAMES. */
    private static final String[] ZH_SORTS = {"", "commission_desc", "coupon_desc"};
    /**
     * The popup reports an index that picks both the label here and the ZH_SORTS entry at the same
     * position, so the two arrays must stay the same length; index 0 starts checked.
     */
    private static final String[] ZH_NAMES = {"综合排序", "佣金金额", "优惠券面额"};
    /**
     * Text colour of the sort in use; NORMAL is used for the other columns.
     */
    private static final int SELECTED = Color.parseColor("#D92121");
    private static final int NORMAL = Color.parseColor("#FF666666");

    LinearLayout titleBar_back;
    TextView title_left;
    EditText search_edit;
    LinearLayout search_quxiao_btn;
    TextView search_submit_text;
    TextView title_center;
    RelativeLayout search_layout;
    TextView search_result_zh_text;
    TextView search_result_yjbl_txt;
    TextView search_result_qhj_txt;
    TextView search_result_xl_txt;
    ImageView search_result_zh_img;
    ImageView search_result_chenged_img;
    ImageView yongjin_1;
    ImageView yongjin_2;
    ImageView youhuiquan_1;
    ImageView youhuiquan_2;
    ImageView xiaoliang_1;
    ImageView xiaoliang_2;
    LinearLayout search_result_chenged_layout;
    LinearLayout paixu_layout_2;
    LinearLayout search_result_zh_layout;
    LinearLayout search_result_yjbl_layout;
    LinearLayout search_result_qhj_layout;
    LinearLayout search_result_xl_layout;
    SwipeRefreshLayoutHorizontal swiperefreshlayout;
    LinearLayout nomessage_layout;
    TextView nomessage_txt;
    ImageView nomessage_logo;
    CoordinatorLayout coordinatorLayout;
    LinearLayout search_content;
    View top_bg_layout;
    ImageView iv_title_back;
    ImageView right_search_img;
    LinearLayout search_result_listview_layout;
    RecyclerView search_result_listview;

    /**
     * Sent with every request; read from the arguments in onViewCreated.
     */
    private String platform;
    /**
     * search may set this before the view exists; onViewCreated then copies it into search_edit
     * and loads it.
     */
    private String keyword = "";
    /**
     * "" is the default 综合排序; otherwise it holds one of the ZH_SORTS values or a field name ending
     * in _asc or _desc.
     */
    private String sort = "";
    /**
     * false shows one column, true a two-column staggered grid.
     */
    private boolean grid;
    /**
     * The page the next request asks for: 1 after reload, and one higher after each non-empty
     * page.
     */
    private int page = 1;
    /** Counts the requests; a reply that a newer request has overtaken is dropped. */
    private int requestCount;
    private Handler mHandler;
    private final List<HashMap> datas = new ArrayList<>();
    /**
     * Replaced by initList on every switch between list and grid, always over the same datas.
     */
    MyCommonAdapter<HashMap> mAdapter;
    private LoadMoreAdapter loadMoreAdapter;
    private AutoPopupCheckboxView zonghe_MiddlePopup;

    public static HomeSearchFragment getInstance(String platform) {
        HomeSearchFragment fragment = new HomeSearchFragment();
        Bundle args = new Bundle();
        args.putString("platform", platform);
        fragment.setArguments(args);
        return fragment;
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        mView = inflater.inflate(R.layout.fragment_home_search, container, false);
        unbinder = ButterKnife.bind(this, mView);
        return mView;
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        mHandler = new Handler();
        platform = getArguments().getString("platform");
        // The top bar shows only when this fragment stands alone; inside a parent fragment it is
        // hidden.
        top_bg_layout.setVisibility(getParentFragment() != null ? View.GONE : View.VISIBLE);
        search_edit.setText(keyword);
        initSort();
        // Switching the layout rebuilds the adapters over the goods already loaded without a new
        // request, so the goods stay and page is unchanged.
        search_result_chenged_layout.setOnClickListener(v -> {
            grid = !grid;
            initList();
        });
        setPullRefresh(swiperefreshlayout, this::reload);
        // initList must run before reload, which calls setLoadMoreEnabled on the adapter that
        // initList creates.
        initList();
        reload();
    }

    /** Searches this page's platform for the keyword (now, or once the page has its view). */
    public void search(String keyword) {
        this.keyword = keyword;
        // Before onViewCreated there is no adapter to reload; the keyword is kept and loaded once
        // the view is built.
        if (loadMoreAdapter != null) {
            reload();
        }
    }

    void back() {
        getActivity().finish();
    }

    void onSearchClick() {
        String word = search_edit.getText().toString().trim();
        // An empty or all-blank entry only shows a prompt and keeps the current results.
        if (TextUtils.isEmpty(word)) {
            ToastUtils.show(getContext(), "请输入搜索内容");
            return;
        }
        search(word);
    }

    private void initSort() {
        LinkedList<SortModel> sortAll = new LinkedList<>();
        for (int i = 0; i < ZH_NAMES.length; i++) {
            sortAll.add(new SortModel(ZH_NAMES[i], i == 0));
        }
        DisplayMetrics dm = getResources().getDisplayMetrics();
        // The screen height is passed as the popup height; show later cuts it down to the space
        // below the anchor.
        zonghe_MiddlePopup = new AutoPopupCheckboxView(getContext(), dm.widthPixels, dm.heightPixels, sortAll);
        // However the popup closes, the sort bar is redrawn, which turns the 综合 arrow from up back
        // to down.
        zonghe_MiddlePopup.setOnDismissListener(this::showSort);
        zonghe_MiddlePopup.setClickListener(i -> {
            // The label is set first, then dismiss redraws the bar, and sortBy stores the sort and
            // redraws it again before reloading.
            search_result_zh_text.setText(ZH_NAMES[i]);
            zonghe_MiddlePopup.dismiss();
            sortBy(ZH_SORTS[i]);
        });
        search_result_zh_layout.setOnClickListener(v -> {
            if (!zonghe_MiddlePopup.isShowing()) {
                // The arrow points up while the popup is open.
                search_result_zh_img.setBackgroundResource(R.mipmap.searchresultctrl_uporange);
                zonghe_MiddlePopup.show(paixu_layout_2);
            }
        });
        // The first tap sorts down, the next up, and so on.
        search_result_yjbl_layout.setOnClickListener(v -> sortBy("rate_desc".equals(sort) ? "rate_asc" : "rate_desc"));
        // With sort "", a tap on 券后价 gives price_desc, the next tap price_asc, the next
        // price_desc; coming from any other sort, the first tap gives price_desc.
        search_result_qhj_layout.setOnClickListener(v -> sortBy("price_desc".equals(sort) ? "price_asc" : "price_desc"));
        search_result_xl_layout.setOnClickListener(v -> sortBy("sales_desc".equals(sort) ? "sales_asc" : "sales_desc"));
        // Draws the default sort before any request is made.
        showSort();
    }

    private void sortBy(String sort) {
        this.sort = sort;
        showSort();
        reload();
    }

    /** Marks the sort in use: its column's text, and its arrow orange. */
    private void showSort() {
        // All three 综合 sorts, "" included, mark the 综合 column; each other column tests its own
        // prefix.
        boolean zh = Arrays.asList(ZH_SORTS).contains(sort);
        search_result_zh_text.setTextColor(zh ? SELECTED : NORMAL);
        search_result_zh_img.setBackgroundResource(zh ? R.mipmap.searchresultctrl_downorange : R.mipmap.searchresultctrl_downgray);
        showArrows("rate", search_result_yjbl_txt, yongjin_1, yongjin_2);
        showArrows("price", search_result_qhj_txt, youhuiquan_1, youhuiquan_2);
        showArrows("sales", search_result_xl_txt, xiaoliang_1, xiaoliang_2);
    }

    private void showArrows(String field, TextView text, ImageView up, ImageView down) {
        // Example: for sort "rate_asc" the 佣金比例 text and up arrow turn orange and its down arrow
        // grey, while the price and sales columns stay grey.
        text.setTextColor(sort.startsWith(field) ? SELECTED : NORMAL);
        up.setBackgroundResource(sort.equals(field + "_asc") ? R.mipmap.searchresultctrl_uporange : R.mipmap.searchresultctrl_upgray);
        down.setBackgroundResource(sort.equals(field + "_desc") ? R.mipmap.searchresultctrl_downorange : R.mipmap.searchresultctrl_downgray);
    }

    /** The list (or grid) over the goods loaded so far, with the load-more footer under it. */
    private void initList() {
        search_result_chenged_img.setSelected(grid);
        // Both layouts bind through convert; only the item layout and the layout manager differ.
        mAdapter = new MyCommonAdapter<>(getContext(), grid ? R.layout.item_home_search_grid : R.layout.item_home_search_list,
                datas, this::convert);
        search_result_listview.setLayoutManager(grid ? new StaggeredGridLayoutManager(2, StaggeredGridLayoutManager.VERTICAL)
                : new LinearLayoutManager(getContext()));
        // The footer listener requests whatever page is current, so it relies on dealResultData
        // having raised page.
        loadMoreAdapter = LoadMoreWrapper.with(mAdapter)
                .setFooterView(R.layout.more_items_layout)
                .setNoMoreView(R.layout.item_load_complete)
                .setShowNoMoreEnabled(true)
                .setListener(enabled -> requestData())
                .into(search_result_listview);
    }

    private void convert(ViewHolder holder, HashMap good, int position) {
        Context mcontext = holder.itemView.getContext();
        Glide.with(mcontext).load(String.valueOf(good.get("thumb"))).into((ImageView) holder.getView(R.id.thumb_1));
        ((TextView) holder.getView(R.id.tv_name_1)).setText(String.valueOf(good.get("title")));
        // A coupon_money of "0" hides the coupon row; any other value shows it with 元券 appended,
        // e.g. "5" gives "5元券".
        String coupon = String.valueOf(good.get("coupon_money"));
        holder.getView(R.id.search_result_quan_1_row).setVisibility("0".equals(coupon) ? View.GONE : View.VISIBLE);
        ((TextView) holder.getView(R.id.search_result_quan_1)).setText(coupon + "元券");
        ((TextView) holder.getView(R.id.tv_xj_1)).setText("券后¥" + good.get("price"));
        ((TextView) holder.getView(R.id.tv_yj_1)).setText("原价¥" + good.get("origin_price"));
        ((TextView) holder.getView(R.id.tv_yjsy_1)).setText("预估收益¥" + good.get("commission"));
        ((TextView) holder.getView(R.id.search_result_miaoshu)).setText(good.get("shop_name") + "  已售" + good.get("sales"));
        // Both values are captured for the click handler below.
        String type = String.valueOf(good.get("type"));
        String id = String.valueOf(good.get("id"));
        // As VideoGoodsAdapter opens the goods under a video.
        holder.itemView.setOnClickListener(v -> {
            Intent intent = new Intent();
            // Types "11" and "12" open one detail activity, and "21" and "31" open one each, each
            // given the whole good map; any other type opens a web page built from the id.
            if ("12".equals(type) || "11".equals(type)) {
                intent.setClass(mcontext, ShopTaobaoInfoactivity.class);
                intent.putExtra("good", good);
            } else if ("21".equals(type)) {
                intent.setClass(mcontext, ShopJingDongInfoactivity.class);
                intent.putExtra("good", good);
            } else if ("31".equals(type)) {
                intent.setClass(mcontext, ShopPddInfoactivity.class);
                intent.putExtra("good", good);
            } else {
                intent.setClass(mcontext, AutoWebViewActivity1.class);
                intent.putExtra("url", "https://mall.example/uqWeb/html/mall/mallDetails.html?id=" + id);
            }
            mcontext.startActivity(intent);
        });
    }

    /** Loads the first page again (keyword or sort changed, or pulled to refresh). */
    private void reload() {
        // Setting page back to 1 makes dealResultData clear the list when the reply arrives.
        page = 1;
        // No footer asks for more until the first page is in.
        loadMoreAdapter.setLoadMoreEnabled(false);
        requestData();
    }

    private void requestData() {
        // Example: a sort tap sends request 5 while request 4 is still out; when 4 replies
        // requestCount is already 5, so its goods are dropped.
        final int request = ++requestCount;
        GoodService.getInstance(getContext()).searchGoods(keyword, platform, sort, page, new OnLoadListener<HashMap>() {
            @Override
            public void success(HashMap result) {
                mHandler.post(() -> {
                    if (loaded(request)) {
                        dealResultData((ArrayList<HashMap>) result.get("data"));
                    }
                });
            }

            @Override
            public void fail(HashMap map) {
                mHandler.post(() -> {
                    if (loaded(request)) {
                        // A failed current request turns the footer off so it stops asking, and
                        // shows the server's msg.
                        loadMoreAdapter.setLoadMoreEnabled(false);
                        ToastUtils.show(getContext(), String.valueOf(map.get("msg")));
                    }
                });
            }
        });
    }

    /** Whether the reply of this request is the one to show; if so the refresh is over. */
    private boolean loaded(int request) {
        // A reply is also dropped when isAlive returns false.
        if (request != requestCount || !isAlive()) {
            return false;
        }
        // Only the current reply stops the pull-to-refresh spinner and hides progressBar; dropped
        // replies leave both as they are.
        swiperefreshlayout.setRefreshing(false);
        progressBar.setVisibility(View.GONE);
        return true;
    }

    private void dealResultData(ArrayList<HashMap> resultData) {
        if (page == 1) {
            datas.clear();
            // Only the first page decides between the list and the empty state; later empty pages
            // leave the list shown.
            search_result_listview_layout.setVisibility(resultData.isEmpty() ? View.GONE : View.VISIBLE);
            nomessage_layout.setVisibility(resultData.isEmpty() ? View.VISIBLE : View.GONE);
        }
        datas.addAll(resultData);
        mAdapter.notifyDataSetChanged();
        // An empty page is the end.
        if (!resultData.isEmpty()) {
            // Example: a first page of 20 goods moves page to 2 and keeps the footer on; if page 2
            // comes back empty, page stays 2 and the footer turns off.
            page++;
        }
        loadMoreAdapter.setLoadMoreEnabled(!resultData.isEmpty());
    }
}
