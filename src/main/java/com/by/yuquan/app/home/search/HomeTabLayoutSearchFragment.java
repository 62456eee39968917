/*
 * Builds one HomeSearchFragment per platform code in onViewCreated, pairs the pages with TITLES by
 * position in a ViewPagerAdapter, and binds the sliding tab strip to that pager. onSearchClick
 * reads the trimmed keyword from search_edit and hands it to every page in mFragmentList, so a
 * search only reaches pages once onViewCreated has filled that list. back finishes whatever
 * activity hosts the fragment.
 */
package com.by.yuquan.app.home.search;

import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.design.widget.AppBarLayout;
import android.support.v4.view.ViewPager;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.by.yuquan.app.MainTabAcitivity;
import com.by.yuquan.app.R;
import com.by.yuquan.app.adapter.ViewPagerAdapter;
import com.by.yuquan.app.base.BaseFragment;
import com.by.yuquan.app.base.tablayout.SlidingTabLayout;
import com.by.yuquan.app.base.tablayout.SlidingTabLayoutWithNoPreLoad;
import com.by.yuquan.app.base.utils.ToastUtils;
import com.by.yuquan.base.view.NoPreloadViewPager;
import com.by.yuquan.base.view.SwipeRefreshLayoutHorizontal;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * The 首页 tab: a search box over the platform tabs 淘宝/京东/拼多多, one HomeSearchFragment page each. A search
 * gives the keyword to every page. The no-preload pair (tkq_tablayout, tkq_viewpager) stays hidden.
 */
public class HomeTabLayoutSearchFragment extends BaseFragment {
    /**
     * TITLES and PLATFORMS are parallel: the title at index i labels the page built for the code
     * at index i, so both must keep the same length and order.
     */
    private static final List<String> TITLES = Arrays.asList("淘宝", "京东", "拼多多");
    private static final String[] PLATFORMS = {"tb", "jd", "pdd"};

    /**
     * Views of fragment_home_tablayout_search; of these, the code here only uses titleBar_back,
     * search_edit, viewPager_serach and tablayout.
     */
    LinearLayout titleBar_back;
    TextView title_left;
    EditText search_edit;
    LinearLayout search_quxiao_btn;
    TextView search_submit_text;
    TextView title_center;
    RelativeLayout search_layout;
    SlidingTabLayout tablayout;
    SlidingTabLayoutWithNoPreLoad tkq_tablayout;
    ViewPager viewPager_serach;
    NoPreloadViewPager tkq_viewpager;
    LinearLayout group;
    AppBarLayout titleBarLayout;
    ImageView right_search_img;
    SwipeRefreshLayoutHorizontal swiperefreshlayout;
    LinearLayout search_content;
    View top_bg_layout;
    ImageView iv_title_back;

    /**
     * The pages in PLATFORMS order; it is filled in onViewCreated and walked by onSearchClick.
     */
    private final ArrayList<HomeSearchFragment> mFragmentList = new ArrayList<>();

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // mView and unbinder are BaseFragment's fields; the view is not attached here (false)
        // because the fragment manager adds it to container itself.
        mView = inflater.inflate(R.layout.fragment_home_tablayout_search, container, false);
        unbinder = ButterKnife.bind(this, mView);
        return mView;
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // As a tab of MainTabAcitivity there is nothing to go back to.
        titleBar_back.setVisibility(getActivity() instanceof MainTabAcitivity ? View.GONE : View.VISIBLE);
        // onViewCreated runs again whenever the view is rebuilt, so the list is emptied first; it
        // then holds exactly the three pages given to the new adapter, not three more each time.
        mFragmentList.clear();
        for (String platform : PLATFORMS) {
            mFragmentList.add(HomeSearchFragment.getInstance(platform));
        }
        // The child fragment manager is used because the pages are nested inside this fragment.
        viewPager_serach.setAdapter(new ViewPagerAdapter(getChildFragmentManager(), getContext(), mFragmentList, TITLES));
        // Keeps every page, so that a search reaches them all.
        viewPager_serach.setOffscreenPageLimit(PLATFORMS.length - 1);
        tablayout.setViewPager(viewPager_serach);
    }

    void back() {
        // titleBar_back is hidden when the host is MainTabAcitivity, so this only finishes other
        // hosts.
        getActivity().finish();
    }

    void onSearchClick() {
        String keyword = search_edit.getText().toString().trim();
        // Text that is only spaces trims to "" and stops here with a toast, and no page is
        // searched.
        if (TextUtils.isEmpty(keyword)) {
            ToastUtils.show(getContext(), "请输入搜索内容");
            return;
        }
        for (HomeSearchFragment page : mFragmentList) {
            page.search(keyword);
        }
    }
}
