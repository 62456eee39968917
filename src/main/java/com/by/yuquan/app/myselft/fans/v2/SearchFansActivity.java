/*
 * Each search tap stores the trimmed number in mobile, resets page to 1 and calls requestData,
 * which asks for the "team" list filtered by that number. Replies are applied on the main thread:
 * page 1 replaces the rows, later pages append, and page grows only when a page brings rows. The
 * footer turns load more on only in that case. Its requests use the stored mobile, so later pages
 * follow the last search even after the box has changed.
 */
package com.by.yuquan.app.myselft.fans.v2;

import android.os.Bundle;
import android.os.Handler;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;

import com.by.yuquan.app.R;
import com.by.yuquan.app.base.BaseActivity;
import com.by.yuquan.app.base.utils.ToastUtils;
import com.by.yuquan.app.service.MySelfService;
import com.by.yuquan.base.liftful.OnLoadLifefulListener;
import com.by.yuquan.base.liftful.OnLoadListener;
import com.bycc.loadmorewrapper.LoadMoreAdapter;
import com.bycc.loadmorewrapper.LoadMoreWrapper;

import java.util.ArrayList;
import java.util.HashMap;

/**
 * Searches the whole team's fans by phone number (or part of it), page by page; a result opens the fan's detail.
 */
public class SearchFansActivity extends BaseActivity {
    private EditText searchEdit;
    private View nomessage;
    /**
     * Created in onCreate on the main thread, so the posted reply handling can touch views.
     */
    private Handler handler;
    private final ArrayList<HashMap> fans = new ArrayList<>();
    private MyFansAdapter adapter;
    private LoadMoreAdapter loadMoreAdapter;
    private String mobile;
    /**
     * Stays 0 until the first search; load more is off until then, so the footer makes no request
     * before it.
     */
    private int page;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_search_fans);
        setTitleName("搜索粉丝");
        handler = new Handler();
        searchEdit = findViewById(R.id.search_edit);
        nomessage = findViewById(R.id.nomessage_layout);
        findViewById(R.id.search_submit_text).setOnClickListener(this);
        RecyclerView fansList = findViewById(R.id.fans_recyclerview);
        adapter = new MyFansAdapter(fans);
        fansList.setLayoutManager(new LinearLayoutManager(this));
        loadMoreAdapter = LoadMoreWrapper.with(adapter)
                .setFooterView(R.layout.item_fans_load_more)
                .setListener(enabled -> requestData())
                .into(fansList);
        loadMoreAdapter.setLoadMoreEnabled(false);
    }

    @Override
    public void onClick(View v) {
        mobile = searchEdit.getText().toString().trim();
        // An empty box stops here with a toast and keeps the previous results.
        if (mobile.isEmpty()) {
            ToastUtils.show(this, "请输入手机号");
            return;
        }
        page = 1;
        requestData();
    }

    private void requestData() {
        // Sort and level stay 0; only the number narrows the team list.
        MySelfService.getInstance(this).getFansList("team", mobile, 0, 0, 0, page, new OnLoadLifefulListener<>(new OnLoadListener<HashMap>() {
            @Override
            public void success(HashMap result) {
                handler.post(() -> {
                    ArrayList<HashMap> list = (ArrayList<HashMap>) ((HashMap) result.get("data")).get("list");
                    if (page == 1) {
                        fans.clear();
                    }
                    fans.addAll(list);
                    adapter.notifyDataSetChanged();
                    nomessage.setVisibility(fans.isEmpty() ? View.VISIBLE : View.GONE);
                    if (list.size() > 0) {
                        // For example page 1 bringing 10 rows sets page to 2; a later empty page
                        // keeps page and turns the footer off.
                        page++;
                    }
                    loadMoreAdapter.setLoadMoreEnabled(list.size() > 0);
                });
            }

            @Override
            public void fail(HashMap result) {
                // The list and page stay as they were, so the next footer request retries the same
                // page.
                ToastUtils.show(SearchFansActivity.this, String.valueOf(result.get("msg")));
            }
        }, this));
    }
}
