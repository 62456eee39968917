/*
 * Builds a two-tab product picker: a title bar with a confirm action, a search box, a tab strip,
 * and a horizontally paging RecyclerView whose pages are ChoseShopListFragment instances, one per
 * tab index. onCreateView inflates and binds the views, then onViewCreated runs initView, which
 * sets the titles and calls initTitle to build the pages and link the tab strip to the pager.
 * Clicks route through onClick: back finishes the host activity, search hands the trimmed query to
 * the page under the current tab, and confirm asks that page for its chosen data and sets an OK
 * result on the activity.
 */
package com.by.yuquan.app.home.huiduduvideo;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.app.FragmentActivity;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.PagerSnapHelper;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.by.yuquan.app.R;
import com.by.yuquan.app.adapter.PageRecyclerViewAdapter;
import com.by.yuquan.app.base.BaseFragment;
import com.by.yuquan.base.ColorUtil;
import com.bycc.recyclerpager.PageRecyclerView;
import com.bycc.smarttablayput.SmartTabLayoutRecyclerView;

import java.util.ArrayList;
import java.util.List;

public class ChoseShopFragment extends BaseFragment{

    @BindView(R.id.titleBar_title)
    TextView titleBarTitle;
    @BindView(R.id.titlebar_back_icon)
    ImageView titlebarBackIcon;
    @BindView(R.id.titleBar_back)
    LinearLayout titleBarBack;
    @BindView(R.id.titleBar_close_btn)
    ImageView titleBarCloseBtn;
    @BindView(R.id.titleBar_close)
    LinearLayout titleBarClose;
    @BindView(R.id.right_text)
    TextView rightText;
    @BindView(R.id.right_text_layout)
    LinearLayout rightTextLayout;
    @BindView(R.id.titleBar_content)
    RelativeLayout titleBarContent;
    @BindView(R.id.titlebar_layout)
    LinearLayout titlebarLayout;
    @BindView(R.id.search_ima)
    ImageView searchIma;
    @BindView(R.id.search_edit)
    EditText searchEdit;
    @BindView(R.id.search_rela)
    RelativeLayout searchRela;
    @BindView(R.id.search_text)
    TextView searchText;
    @BindView(R.id.shake_tablayout)
    SmartTabLayoutRecyclerView shakeTablayout;
    @BindView(R.id.shake_viewpager)
    PageRecyclerView shakeViewpager;

    /**
     * Pages for the pager, indexed by tab position; onClick casts entries to
     * ChoseShopListFragment, which holds because initTitle adds only that type.
     */
    private ArrayList<BaseFragment> mFragmentList;

    /**
     * Tab titles, whose size decides how many pages initTitle creates, so titles and pages stay
     * aligned by index.
     */
    private List<String> title_list;
    private PageRecyclerViewAdapter mAdapter;

    /**
     * Last non-empty trimmed query sent to a page; it starts empty and is overwritten only when
     * the search box has text.
     */
    private String searchWord = "";

    public static ChoseShopFragment getInstance(){
        ChoseShopFragment fragment = new ChoseShopFragment();
        return fragment;
    }

    /**
     * The title list is created here so it already exists when initTitle clears and refills it.
     */
    public ChoseShopFragment() {
        title_list = new ArrayList<>();
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // Inflated with no parent, so the root element's layout parameters are not resolved
        // against a container; ButterKnife binds the annotated fields to this view and the
        // unbinder is kept in the base class field.
        mView = LayoutInflater.from(getContext()).inflate(R.layout.fragment_htyp_chose_shop, null);
        unbinder = ButterKnife.bind(this, mView);
        return mView;
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Views are bound by this point, so initView can safely use the title bar and pager
        // fields.
        initView();
    }

    private void initView() {
        titleBarTitle.setText("选择商品");
        rightText.setText("确定");
        rightTextLayout.setVisibility(View.VISIBLE);
        initTitle();
    }

    private void initTitle() {
        // Cleared first so a repeated call does not append duplicates; two calls still leave
        // exactly two titles and two pages.
        title_list.clear();
        title_list.add("淘宝客");
        title_list.add("线上商城");
        mFragmentList = new ArrayList<>();

        for (int i = 0; i < title_list.size(); i++) {
            // Each page receives its tab index, 0 then 1, matching the order of title_list.
            ChoseShopListFragment fragment = ChoseShopListFragment.getInstance(i);
            mFragmentList.add(fragment);
        }
        try {
            LinearLayoutManager manager = new LinearLayoutManager(getContext(), LinearLayoutManager.HORIZONTAL, false);
            //LinearLayoutManager是一个系统的类,setItemPrefetchEnabled(true)可以增加效果,增高性能
            manager.setItemPrefetchEnabled(true);
            // Horizontal orientation makes the list scroll sideways so each page sits beside the
            // next like a pager.
            shakeViewpager.setLayoutManager(manager);
        } catch (Exception e) {
        }

        //实例化Adapter，传入FragmentManager、Context、fragment数据源和标题数组
        mAdapter = new PageRecyclerViewAdapter(((FragmentActivity) getContext()).getSupportFragmentManager(), getContext(), mFragmentList, title_list);
        shakeViewpager.setAdapter(mAdapter);//为自定义PageRecyclerView设置适配器

        //滑动后按页吸附
        PagerSnapHelper pagerSnapHelper = new PagerSnapHelper();
        pagerSnapHelper.attachToRecyclerView(shakeViewpager);

        // color is used for unselected tab text and lightColor for the selected-tab indicator.
        int color = ColorUtil.formtColor("#999999");
        int lightColor = ColorUtil.formtColor("#C8271F");
        //设置标题滚动下的颜色
        shakeTablayout.setDefaultTabTextColor(color);
        shakeTablayout.setSelectedIndicatorColors(lightColor);
        shakeTablayout.attachToRecyclerView(shakeViewpager);//把标签栏与PageRecyclerView关联
        // Done after attaching so later changes to the adapter's data are also reported to the tab
        // strip.
        mAdapter.registerAdapterDataObserver(shakeTablayout.getAdapterDataObserver());

    }

    @OnClick({R.id.right_text_layout, R.id.search_text,R.id.titleBar_back})
    public void onClick(View view) {
        // Only the three views listed in @OnClick reach this method, and they are told apart by
        // ID.
        int vId=view.getId();
        if(vId==R.id.titleBar_back){
            getActivity().finish();
        }else if(vId==R.id.search_text){
            // Blank or whitespace-only input is ignored, leaving searchWord and every page's query
            // unchanged; input such as "  shoes " is sent as "shoes".
            if(!TextUtils.isEmpty(searchEdit.getText().toString().trim())){
                searchWord = searchEdit.getText().toString().trim();
                // The tab index doubles as the index into mFragmentList because tabs and pages
                // were built from the same title order.
                int currentTab=shakeTablayout.getCurrentItem();
                ChoseShopListFragment searchFragment = (ChoseShopListFragment) mFragmentList.get(currentTab);
                searchFragment.setSearchWord(searchWord);
            }
        }else if(vId==R.id.right_text_layout){
            // Confirm works on the page under the current tab, then sets RESULT_OK on the host
            // activity without finishing it.
            ChoseShopListFragment searchFragment = (ChoseShopListFragment) mFragmentList.get(shakeTablayout.getCurrentItem());
            searchFragment.getChoseData();
            Intent intent = new Intent();
            intent.putExtra("","");
            getActivity().setResult(Activity.RESULT_OK,intent);
        }
    }
}
