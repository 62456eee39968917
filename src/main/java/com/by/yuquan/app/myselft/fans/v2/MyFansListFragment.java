/*
 * Fan-list screen with a collapsing header, which shows the user's avatar and fan count, above two
 * tabs. Each tab hosts an ExclusiveTeamFansFragment, one given "self" and the other "team" as its
 * "tab" argument. The header is filled by Message objects posted on the default EventBus, and
 * message.what chooses whether the whole header or only one tab's count changes. The referrer id
 * from those messages drives the view-inviter button, which opens MyFanDetailActivity; the search
 * bar opens SearchFansActivity. The fragment registers with EventBus when its view is created and
 * unregisters in onDestroy.
 */
package com.by.yuquan.app.myselft.fans.v2;

import android.content.Intent;
import android.os.Bundle;
import android.os.Message;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.design.widget.AppBarLayout;
import android.support.design.widget.CollapsingToolbarLayout;
import android.support.v4.view.ViewPager;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.by.yuquan.app.R;
import com.by.yuquan.app.adapter.ViewPagerAdapter;
import com.by.yuquan.app.base.BaseFragment;
import com.by.yuquan.app.base.RoundImageView;
import com.by.yuquan.app.base.tablayout.SlidingTabLayout;
import com.by.yuquan.base.ClickUtils;

import java.util.ArrayList;
import java.util.HashMap;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class MyFansListFragment extends BaseFragment {
    @BindView(R.id.tv_myFansNum)
    TextView tvMyFansNum;
    @BindView(R.id.tv_lookInviter)
    TextView tvLookInviter;
    @BindView(R.id.riv_userImg)
    RoundImageView rivUserImg;
    @BindView(R.id.collapsing_tool_bar)
    CollapsingToolbarLayout collapsingToolBar;
    @BindView(R.id.stl_tabLayout)
    SlidingTabLayout stlTabLayout;
    @BindView(R.id.appbar)
    AppBarLayout appbar;
    @BindView(R.id.vp_viewPager)
    ViewPager vpViewPager;
    @BindView(R.id.titleBar_back)
    LinearLayout titleBarBack;
    @BindView(R.id.search_edit)
    EditText searchEdit;
    /**
     * Pages and titles are parallel lists: index 0 is the "self" tab and index 1 the "team" tab.
     * onBindDataEvent relies on this order when it edits titles by index.
     */
    private ArrayList<BaseFragment> fragmentList = new ArrayList<>();
    private ArrayList<String> list_Title = new ArrayList<>();

    public boolean isFansFirst = true;

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // Inflated without a parent; ButterKnife then binds fields from this view, and the result
        // is stored in the inherited unbinder field.
        View v = LayoutInflater.from(getContext()).inflate(R.layout.fragment_my_fanslist, null);
        unbinder = ButterKnife.bind(this, v);
        return v;
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Both steps use views bound in onCreateView, so they cannot run earlier.
        initView();
        initViewPager();
    }

    private void initView() {
        titleBarBack.setOnClickListener(view -> getActivity().finish());
        searchEdit.setHint("输入手机号搜索");
        // Not focusable and not long-clickable, the field never takes typed text here. A tap is
        // routed to onViewClicked, which opens the search screen.
        searchEdit.setFocusable(false);
        searchEdit.setLongClickable(false);
        // Paired with the unregister in onDestroy. From here on, every Message posted to the
        // default bus reaches onBindDataEvent.
        EventBus.getDefault().register(this);
    }

    /**
     * 初始化viewPage
     */
    private void initViewPager() {
        fragmentList = new ArrayList<>();
        list_Title = new ArrayList<>();
        list_Title.add("专属粉丝");
        list_Title.add("团队粉丝");
        ExclusiveTeamFansFragment selfFragment = new ExclusiveTeamFansFragment();
        Bundle selfBundle = new Bundle();
        selfBundle.putString("tab","self");
        selfFragment.setArguments(selfBundle);
        fragmentList.add(selfFragment);

        ExclusiveTeamFansFragment teamFragment = new ExclusiveTeamFansFragment();
        Bundle teamFragment_bundle = new Bundle();
        teamFragment_bundle.putString("tab","team");
        teamFragment.setArguments(teamFragment_bundle);
        fragmentList.add(teamFragment);
        // The child fragment manager makes the two pages belong to this fragment rather than to
        // the activity.
        vpViewPager.setAdapter(new ViewPagerAdapter(getChildFragmentManager(), getActivity(), fragmentList, list_Title));
        stlTabLayout.setViewPager(vpViewPager);
    }

    @OnClick({R.id.tv_lookInviter, R.id.rl_search,R.id.search_edit,R.id.riv_userImg})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.riv_userImg:
                break;
            case R.id.tv_lookInviter://查看邀请人
                if(!ClickUtils.isFastClick()){
                    return;
                }
                // referrer stays "" until the first what 70 message arrives; "0" shows the "无邀请人"
                // toast instead.
                if("0".equals(referrer)){
                    Toast toast = Toast.makeText(getContext(), "无邀请人", Toast.LENGTH_SHORT);
                    toast.setGravity(Gravity.CENTER, 0, 0);
                    toast.show();
                    return;
                }
                // Any other non-numeric value, including the initial "" and the text "null" from a
                // missing key, makes parsing fail, and the tap is ignored silently. For example,
                // referrer "123" opens the detail screen with uid 123.
                int uid = 0;
                try {
                    uid = Integer.valueOf(referrer);
                }catch (Exception e){
                    return;
                }
                // The uid goes under "uid", the key MyFanDetailActivity reads in dealData.
                Intent intent = new Intent(getContext(), MyFanDetailActivity.class);
                Bundle bundle = new Bundle();
                bundle.putInt("uid",uid);
                intent.putExtras(bundle);
                startActivity(intent);
                break;
            // The search row and the non-editable field share one action.
            case R.id.rl_search:
            case R.id.search_edit://搜索
                if(!ClickUtils.isFastClick()){
                    return;
                }
                startActivity(new Intent(getContext(), SearchFansActivity.class));
                break;
            default:
                break;
        }
    }

    /**
     * MAIN mode delivers on the UI thread, so views can be updated directly. EventBus picks
     * subscribers by parameter type, so any Message posted to the default bus arrives here, and
     * message.what filters it.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onBindDataEvent(Message message) {
        switch (message.what) {
            // Full header update: avatar, referrer and both counts. Counts pass through
            // String.valueOf, so a missing count shows as "null", e.g. "专属粉丝（null）".
            case 70:
                try {
                    // An obj that is not a HashMap, or a map without userInfo, throws into the
                    // catch and leaves the header partly updated.
                    HashMap dataMap = (HashMap) message.obj;
                    HashMap userInfo = (HashMap) dataMap.get("userInfo");
                    String userImg = String.valueOf(userInfo.get("avatar"));
                    referrer = String.valueOf(userInfo.get("referrer"));
                    Glide.with(getContext())
                            .load(userImg)
                            .fallback(R.mipmap.logo)
                            .error(R.mipmap.logo)
                            .override(200,200)
                            .thumbnail(0.1f)
                            .into(rivUserImg);
                    String team1Count = String.valueOf(dataMap.get("team1Count"));
                    String team3Count = String.valueOf(dataMap.get("team3Count"));
                    tvMyFansNum.setText(team1Count);
                    stlTabLayout.getTitleView(0).setText("专属粉丝（" + team1Count + "）");
                    stlTabLayout.getTitleView(1).setText("团队粉丝（" + team3Count + "）");
                }catch (Exception e){
                    e.printStackTrace();
                }
                break;
            // Updates only the first tab's title, and only when the map has team1Count.
            case 84:
                try {
                    HashMap dataMap = (HashMap) message.obj;
                    if(dataMap.get("team1Count")!=null){
                        String team1Count = String.valueOf(dataMap.get("team1Count"));
                        stlTabLayout.getTitleView(0).setText("专属粉丝（" + team1Count + "）");
                    }
                }catch (Exception e){
                    e.printStackTrace();
                }
                break;
            // Same as the case above, for the second tab and team3Count.
            case 85:
                try {
                    HashMap dataMap2 = (HashMap) message.obj;
                    if(dataMap2.get("team3Count")!=null){
                        String team3Count = String.valueOf(dataMap2.get("team3Count"));
                        stlTabLayout.getTitleView(1).setText("团队粉丝（" + team3Count + "）");
                    }
                }catch (Exception e){
                    e.printStackTrace();
                }
                break;
        }
    }


    @Override
    public void onDestroy() {
        // Without this, the bus would keep delivering messages to a destroyed fragment.
        EventBus.getDefault().unregister(this);
        super.onDestroy();
    }

    /**
     * Inviter id as text, copied from the latest what 70 message; it is "" until then.
     */
    private String referrer = "";


}
