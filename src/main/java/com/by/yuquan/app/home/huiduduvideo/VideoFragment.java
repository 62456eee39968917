/*
 * Shows a two-tab video screen: a SlidingTabLayout over a ViewPager whose pages are a
 * VideoItemFragment at index 0 and a VideoItemRewardFragment at index 1. onCreateView inflates and
 * binds the layout, and onViewCreated then builds the tabs through initView and initTitle. lastPos
 * holds the index of the visible page. The page-change listener and onHiddenChanged both read it
 * to pause, select or resume the right child, so the list order and the casts must stay in step.
 * Clicking titleBarBack finishes the host activity, and clicking upVidoeLine opens
 * ReleaseVideoActivity.
 */
package com.by.yuquan.app.home.huiduduvideo;

import android.content.Intent;
import android.content.res.ColorStateList;
import android.os.Bundle;
import android.os.Message;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.app.FragmentActivity;
import android.support.v4.view.ViewPager;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.by.yuquan.app.MainTabAcitivity;
import com.by.yuquan.app.R;
import com.by.yuquan.app.adapter.PageRecyclerViewAdapter;
import com.by.yuquan.app.adapter.ViewPagerAdapter;
import com.by.yuquan.app.base.BaseFragment;
import com.by.yuquan.app.base.tablayout.SlidingTabLayout;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class VideoFragment extends BaseFragment {

    /**
     * Tab titles, index-matched with mFragmentList, so title 0 labels the VideoItemFragment page.
     */
    private List<String> title_list = new ArrayList<>();
    /**
     * Index 0 must stay a VideoItemFragment and index 1 a VideoItemRewardFragment, because the
     * listener and onHiddenChanged cast by index.
     */
    private ArrayList<BaseFragment> mFragmentList;
    private PageRecyclerViewAdapter mAdapter;
    /**
     * Starts at the page shown first, 0, so onHiddenChanged pauses and resumes it before any
     * onPageSelected call.
     */
    private int lastPos=0;
    /**
     * These fields are filled by VideoFragment_ViewBinding when ButterKnife.bind runs in
     * onCreateView.
     */
    @BindView(R.id.shake_tablayout)
    SlidingTabLayout shakeTablayout;
    @BindView(R.id.titlebar_back_icon)
    ImageView titlebarBackIcon;
    @BindView(R.id.titleBar_back)
    LinearLayout titleBarBack;
    @BindView(R.id.up_vidoe_line)
    LinearLayout upVidoeLine;
    @BindView(R.id.shake_viewpager)
    ViewPager shakeViewpager;


    public VideoFragment() {
// Required empty public constructor
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // The layout is inflated and bound only on the first call. Later calls return the same
        // cached view, with no parent given to the inflater.
        if (mView == null) {
            mView = LayoutInflater.from(getContext()).inflate(R.layout.fragment_htyp_video, null);
            unbinder = ButterKnife.bind(this, mView);
        }
        // The back bar is hidden when this fragment is a tab inside MainTabAcitivity and shown in
        // any other host activity.
        if (getActivity() instanceof MainTabAcitivity){
            titleBarBack.setVisibility(View.GONE);
        }else{
            titleBarBack.setVisibility(View.VISIBLE);
        }
        // onCreateView can run again for the same instance, and EventBus throws if an object
        // registers twice, hence the check.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
        return mView;
    }
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void refredoneData(Message message) {
        int what = message.what;
        switch (what){
            default:
                break;
        }
    }
    /**
     * Pairs with the registration in onCreateView. It runs at fragment destruction, not view
     * destruction, so a recreated view reuses the same subscription.
     */
    @Override
    public void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    public static VideoFragment getInstance() {
        VideoFragment fragment = new VideoFragment();
        return fragment;
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Runs on every view creation, so the adapter and tab pages are rebuilt each time.
        initView();
    }

    private void initView() {
       initTitle();
    }

    /**
     * 初始化顶部菜单
     */
    private void initTitle() {
        // Clearing first keeps the titles at exactly two when initTitle runs again on a recreated
        // view.
        title_list.clear();
        title_list.add("推荐");
        title_list.add("悬赏");
        mFragmentList=new ArrayList<>();
        VideoItemFragment videoHotFragment=VideoItemFragment.getInstance(2,0,null,1);
        VideoItemRewardFragment videoItemRewardFragment= VideoItemRewardFragment.getInstance();
        mFragmentList.add(videoHotFragment);
        mFragmentList.add(videoItemRewardFragment);
        ViewPagerAdapter shakeViewpagerAdapter;
        // Inside MainTabAcitivity the pages belong to this fragment's child manager. Otherwise the
        // activity's manager is used, which requires getContext() to be a FragmentActivity.
        if (getActivity() instanceof MainTabAcitivity) {
            shakeViewpagerAdapter = new ViewPagerAdapter(getChildFragmentManager(), getContext(), mFragmentList, title_list);
        }else{
            shakeViewpagerAdapter = new ViewPagerAdapter(((FragmentActivity)getContext()).getSupportFragmentManager(), getContext(), mFragmentList, title_list);
        }
        shakeViewpager.setAdapter(shakeViewpagerAdapter);
        //预加载页面，防止fragment销毁
        shakeViewpager.setOffscreenPageLimit(2);
        shakeTablayout.setViewPager(shakeViewpager);
        // The page-change listener is attached only below, so the first page is selected by hand
        // here, with the same argument 2 that onPageSelected passes for index 0.
        shakeViewpager.setCurrentItem(0);
        ((VideoItemFragment)mFragmentList.get(0)).setSelected(2);

        shakeViewpager.setOnPageChangeListener(new ViewPager.OnPageChangeListener(){

            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
            }

            @Override
            public void onPageSelected(int position) {
                // Worked example: swiping from page 0 to 1 calls onPause on the VideoItemFragment,
                // then setSelected(1) on the reward page, and sets lastPos to 1.
                Log.e("pos==",position+"======="+lastPos);
                // Reselecting the current page skips the pause, so a visible page is never paused
                // and then reselected in the same call.
                if (lastPos!=position){
                    if (lastPos==0){
                        ((VideoItemFragment)mFragmentList.get(lastPos)).onPause();
                    }else if (lastPos==1){
                        ((VideoItemRewardFragment)mFragmentList.get(lastPos)).onPause();
                    }
                }
                // Only indexes 0 and 1 are handled; any other position just updates lastPos.
                if (position==0){
                    ((VideoItemFragment)mFragmentList.get(position)).setSelected(2);
                }else if (position==1){
                    ((VideoItemRewardFragment)mFragmentList.get(position)).setSelected(position);
                }
                // Recorded for the next page change and for onHiddenChanged.
                lastPos=position;

            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });
    }
    /**
     * Only the page in lastPos is paused or resumed when this fragment is hidden or shown. The
     * other page is left as it was.
     */
    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        if (hidden){
            if (lastPos==0){
                ((VideoItemFragment)mFragmentList.get(lastPos)).onPause();
            }else if (lastPos==1){
                ((VideoItemRewardFragment)mFragmentList.get(lastPos)).onPause();
            }

        }else{
            if (lastPos==0){
                ((VideoItemFragment)mFragmentList.get(lastPos)).onResume();
            }else if (lastPos==1){
                ((VideoItemRewardFragment)mFragmentList.get(lastPos)).onResume();
            }
        }
    }

    private ColorStateList createColorStateList(int normal, int pressed, int focused,
                                                int unable) {
        int[] colors = new int[] { pressed, focused, normal, focused, unable,normal };
        int[][] states = new int[6][];
        states[0] = new int[] { android.R.attr.state_selected, android.R.attr.state_selected };
        states[1] = new int[] { android.R.attr.state_selected, android.R.attr.state_selected };
        states[2] = new int[] { android.R.attr.state_selected };
        states[3] = new int[] { android.R.attr.state_selected };
        states[4] = new int[] { android.R.attr.state_selected };
        states[5] = new int[] {};
        ColorStateList colorList = new ColorStateList(states, colors);
        return colorList;
    }
    /**
     * Reached through the debouncing listeners installed by VideoFragment_ViewBinding for these
     * two view ids.
     */
    @OnClick({ R.id.titleBar_back,R.id.up_vidoe_line})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.titleBar_back:
                getActivity().finish();
                break;
            case R.id.up_vidoe_line:
                Intent intent=new Intent(getContext(), ReleaseVideoActivity.class);
                startActivity(intent);
                break;
            default:
                break;
        }
    }
}
