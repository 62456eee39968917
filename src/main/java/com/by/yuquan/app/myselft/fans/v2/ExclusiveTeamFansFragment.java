/*
 * Reads its tab in onViewCreated and wires both pull-to-refresh (back to page 1) and the load-more
 * footer to the same requestData, then makes the first request. Every successful reply is applied
 * on the main thread by dealResultData. It replaces the rows on page 1 and appends on later pages,
 * advancing page only when the reply had rows. Page-1 replies also go to sendHeader, which needs
 * the parent fragment to be MyFansListFragment and shares that parent's isFansFirst flag with the
 * other tab.
 */
package com.by.yuquan.app.myselft.fans.v2;

import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.by.yuquan.app.R;
import com.by.yuquan.app.base.BaseFragment;
import com.by.yuquan.app.base.utils.ToastUtils;
import com.by.yuquan.app.service.MySelfService;
import com.by.yuquan.base.liftful.OnLoadLifefulListener;
import com.by.yuquan.base.liftful.OnLoadListener;
import com.by.yuquan.base.view.SwipeRefreshLayoutHorizontal;
import com.bycc.loadmorewrapper.LoadMoreAdapter;
import com.bycc.loadmorewrapper.LoadMoreWrapper;

import org.greenrobot.eventbus.EventBus;

import java.util.ArrayList;
import java.util.HashMap;

/**
 * One tab of MyFansListFragment (argument "tab": "self" 专属粉丝 or "team" 团队粉丝): that tab's fans, page by page,
 * with pull to refresh and load more. Each first page's reply goes to MyFansListFragment through EventBus: the
 * screen's first one as the header (70), later ones as this tab's count (84 self, 85 team).
 */
public class ExclusiveTeamFansFragment extends BaseFragment {
    /**
     * tab is "self" or "team" from the arguments; page is the next page to ask for and starts at
     * 1.
     */
    private String tab;
    private int page = 1;
    private Handler handler;
    /**
     * The adapter keeps this very list, so it is changed in place and the adapter is notified
     * afterwards.
     */
    private final ArrayList<HashMap> fans = new ArrayList<>();
    private MyFansAdapter adapter;
    private LoadMoreAdapter loadMoreAdapter;
    private SwipeRefreshLayoutHorizontal swiperefreshlayout;
    private View nomessage;

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        mView = inflater.inflate(R.layout.fragment_exclusive_team_fans, container, false);
        swiperefreshlayout = mView.findViewById(R.id.swiperefreshlayout);
        nomessage = mView.findViewById(R.id.nomessage_layout);
        return mView;
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // The arguments must hold "tab"; it is the only filter sent with each request.
        tab = getArguments().getString("tab");
        handler = new Handler();
        setPullRefresh(swiperefreshlayout, () -> {
            // Page 1 makes dealResultData clear the old rows and send a fresh header.
            page = 1;
            requestData();
        });
        RecyclerView fansList = mView.findViewById(R.id.fans_recyclerview);
        fansList.setLayoutManager(new LinearLayoutManager(getContext()));
        adapter = new MyFansAdapter(fans);
        loadMoreAdapter = LoadMoreWrapper.with(adapter)
                .setFooterView(R.layout.item_fans_load_more)
                .setListener(enabled -> requestData())
                .into(fansList);
        // On once a page has come (dealResultData), so that the footer asks for the second page, not the first.
        loadMoreAdapter.setLoadMoreEnabled(false);
        requestData();
    }

    private void requestData() {
        // Only the tab varies; the mobile, sort and level arguments are fixed at "" and 0.
        MySelfService.getInstance(getContext()).getFansList(tab, "", 0, 0, 0, page, new OnLoadLifefulListener<>(new OnLoadListener<HashMap>() {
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
        // Every page-1 reply, whether from the first load or a pull refresh, goes to sendHeader
        // and replaces the list.
        if (page == 1) {
            sendHeader(data);
            fans.clear();
        }
        fans.addAll(list);
        adapter.notifyDataSetChanged();
        nomessage.setVisibility(fans.isEmpty() ? View.VISIBLE : View.GONE);
        // Only a page with fans asks for the next one.
        if (list.size() > 0) {
            // For example page 1 brings 20 rows, so page becomes 2 and load more turns on; if page
            // 2 brings 0 rows, page stays 2 and load more turns off.
            page++;
        }
        loadMoreAdapter.setLoadMoreEnabled(list.size() > 0);
    }

    private void sendHeader(HashMap data) {
        // The cast throws if this fragment is hosted by anything other than MyFansListFragment.
        MyFansListFragment parent = (MyFansListFragment) getParentFragment();
        Message message = Message.obtain();
        // The flag is shared by both tabs: if "self" answers first it sends 70, "team" then sends
        // 85, and a later pull refresh on "self" sends 84.
        if (parent.isFansFirst) {
            parent.isFansFirst = false;
            message.what = 70;
        } else {
            message.what = "self".equals(tab) ? 84 : 85;
        }
        // The whole data map travels as obj, so the receiver reads the counts from the same reply.
        message.obj = data;
        EventBus.getDefault().post(message);
    }
}
