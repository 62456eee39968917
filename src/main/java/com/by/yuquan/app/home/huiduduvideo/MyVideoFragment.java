/*
 * Shows the user's own videos in a two-column staggered grid, with pull-to-refresh, load-more
 * paging and an edit mode for deleting entries. onViewCreated sets up the title bar and then calls
 * dealData. dealData builds the adapter, seeds it with ten empty maps that render as skeleton
 * rows, wraps it for load-more and calls requestData. Each server reply is posted through mHandler
 * and handed to dealResultData, which replaces the list on page 1 or appends to it, and advances
 * page only when rows came back. The refresh, load-more, item-click and delete paths all share the
 * page counter and the isEdit flag.
 */
package com.by.yuquan.app.home.huiduduvideo;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.StaggeredGridLayoutManager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.by.yuquan.app.MainTabAcitivity;
import com.by.yuquan.app.R;
import com.by.yuquan.app.adapter.MyCommonAdapter;
import com.by.yuquan.app.base.BaseFragment;
import com.by.yuquan.app.base.utils.BroccoliUtils;
import com.by.yuquan.app.base.utils.ToastUtils;
import com.by.yuquan.app.service.GoodService;
import com.by.yuquan.base.ClickUtils;
import com.by.yuquan.base.ImageUtils;
import com.by.yuquan.base.liftful.OnLoadListener;
import com.by.yuquan.base.view.SuperSwipeRefreshLayout;
import com.by.yuquan.base.view.SwipeRefreshLayoutHorizontal;
import com.bycc.loadmorewrapper.LoadMoreAdapter;
import com.bycc.loadmorewrapper.LoadMoreWrapper;
import com.felipecsl.gifimageview.library.GifImageView;
import com.zhy.adapter.recyclerview.base.ViewHolder;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import me.samlss.broccoli.Broccoli;

/**
 * 我的视频列表
 */
public class MyVideoFragment extends BaseFragment {
    @BindView(R.id.rv_recyclerview)
    RecyclerView rvRecyclerview;
    @BindView(R.id.swiperefreshlayout)
    SwipeRefreshLayoutHorizontal swiperefreshlayout;
    @BindView(R.id.nomessage_layout)
    LinearLayout nomessageLayout;
    @BindView(R.id.titlebar_title)
    TextView titleBar_title;
    @BindView(R.id.right_text)
    TextView right_text;
    @BindView(R.id.titlebar_back)
    LinearLayout titleBar_back;
    @BindView(R.id.right_text_layout)
    LinearLayout right_text_layout;
    /**
     * Created in dealData with no Looper argument, so it posts to the thread that ran
     * onViewCreated; every service callback goes through it before touching views.
     */
    private Handler mHandler;
    private MyCommonAdapter<HashMap> mAdapter;
    private Broccoli broccoli;
    /**
     * Keyed by each row's itemView, so a recycled row reuses its Broccoli instead of getting a new
     * one on every bind; emptied in onDestroyView.
     */
    private Map<View, Broccoli> mViewPlaceholderManager = new HashMap<>();
    private Map<View, Runnable> mTaskManager = new HashMap<>();
    /**
     * Next page to request, starting at 1; pull-to-refresh resets it to 1 and dealResultData
     * increments it only after a non-empty page, e.g. after pages 1 and 2 both return rows it
     * holds 3.
     */
    private int page=1;
    private LoadMoreAdapter loadMoreAdapter;
    /**
     * Handle received in onLoadMore and kept so dealResultData can switch load-more off when a
     * page comes back empty; it stays null until the first load-more fires.
     */
    private LoadMoreAdapter.Enabled loadMoreEnabled;
    /**
     * Toggled by the title bar's right button; convert reads it on every bind to show or hide that
     * row's delete icon.
     */
    private boolean isEdit=false;
    public static MyVideoFragment getInstance(){
        return new MyVideoFragment();
    }


    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // Inflated with a null parent, so the container is not used to resolve the root view's
        // layout params.
        mView = LayoutInflater.from(getContext()).inflate(R.layout.fragment_htyp_mine_video, null);
        unbinder = ButterKnife.bind(this, mView);
        return mView;
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // All three steps need the views bound in onCreateView, and dealData expects initView to
        // have configured swiperefreshlayout already.
        isMainAct();
        initView();
        dealData();
    }
    /**
     * The back button only shows outside MainTabAcitivity, because its click finishes whatever
     * activity hosts this fragment.
     */
    private void isMainAct() {
        if (getActivity() instanceof MainTabAcitivity) {
            titleBar_back.setVisibility(View.GONE);
        } else {
            titleBar_back.setVisibility(View.VISIBLE);
        }
    }
    private void initView() {
        titleBar_title.setText("我的视频");
        right_text.setText("编辑");
        titleBar_back.setOnClickListener(v -> {
            getActivity().finish();
        });
        right_text_layout.setVisibility(View.VISIBLE);
        // Flips edit mode and rebinds every row, because convert decides per row whether the
        // delete icon is visible and clickable.
        right_text_layout.setOnClickListener(v -> {
            isEdit=!isEdit;
            if(isEdit){
                right_text.setText("完成");
            }else{
                right_text.setText("编辑");
            }
            if(mAdapter!=null){
                mAdapter.notifyDataSetChanged();
            }
        });
        //下拉刷新控件
        swiperefreshlayout.setHeaderView(createHeaderView(swiperefreshlayout));
        swiperefreshlayout.setTargetScrollWithLayout(true);
        // A pull resets page to 1, so its reply takes the replace branch of dealResultData instead
        // of appending.
        swiperefreshlayout.setOnPullRefreshListener(new SuperSwipeRefreshLayout.OnPullRefreshListener() {
            @Override
            public void onRefresh() {
                refresh_textview.setText("正在刷新");
                refresh_imageview.setVisibility(View.GONE);
                progressBar.setVisibility(View.VISIBLE);
                page=1;
                requestData();
            }

            @Override
            public void onPullEnable(boolean enable) {
                // The header text tells whether releasing at the current distance will start a
                // refresh.
                refresh_textview.setText(enable ? "松开刷新" : "下拉刷新");
                refresh_imageview.setVisibility(View.VISIBLE);
            }

            @Override
            public void onPullDistance(int distance) {
            }

        });
    }
    /**
     * 骨架屏
     *
     * @param holder
     */
    private void proListView(ViewHolder holder) {
        // Reuses or creates the Broccoli for this row's itemView and clears its old placeholders
        // before adding them again, so a rebound row does not stack duplicates.
        broccoli = mViewPlaceholderManager.get(holder.itemView);
        if (broccoli == null) {
            broccoli = new Broccoli();
            mViewPlaceholderManager.put(holder.itemView, broccoli);
        }
        broccoli.removeAllPlaceholders();

        BroccoliUtils.addPlaceholder(broccoli, holder.getView(R.id.thumb_1));

        BroccoliUtils.addPlaceholder(broccoli, holder.getView(R.id.shoLogo_1));

        BroccoliUtils.addPlaceholder(broccoli, holder.getView(R.id.tv_name_1));

        BroccoliUtils.addPlaceholder(broccoli, holder.getView(R.id.search_result_quan_1_row));

        BroccoliUtils.addPlaceholder(broccoli, holder.getView(R.id.search_result_quan_1));

        BroccoliUtils.addPlaceholder(broccoli, holder.getView(R.id.tv_yjsy_1));

        BroccoliUtils.addPlaceholder(broccoli, holder.getView(R.id.yang_icon_text));

        BroccoliUtils.addPlaceholder(broccoli, holder.getView(R.id.tv_xj_1));


        BroccoliUtils.addPlaceholder(broccoli, holder.getView(R.id.tv_yj_1));

        BroccoliUtils.addPlaceholder(broccoli, holder.getView(R.id.tv_coupon_num_layout));

        BroccoliUtils.addPlaceholder(broccoli, holder.getView(R.id.search_result_miaoshu));

        broccoli.show();
    }
    private void dealData() {
        page=1;
        mHandler = new Handler();
        // This same list instance goes to the adapter, so the ten empty maps added at the end of
        // dealData become its first rows.
        List<HashMap> datas=new ArrayList<>();
        mAdapter = new MyCommonAdapter<HashMap>(getContext(), R.layout.item_mine_video_list, datas,
                new MyCommonAdapter.MyCommonListenner<HashMap>() {
            @Override
            public void convert(final ViewHolder holder, HashMap model, final int position) {
                // Empty maps are the skeleton rows seeded in dealData; rows from the server carry
                // keys such as image and id.
                if (model.size() > 0) {
                    // onDestroyView removes the placeholders of every Broccoli, empties
                    // mViewPlaceholderManager and also runs the superclass version, all before
                    // this real row is drawn.
                    onDestroyView();
                    Glide.with(getContext()).load(String.valueOf(model.get("image"))).into((ImageView) holder.getView(R.id.vidoe_thum));
                    ImageView close_ima=holder.getView(R.id.close_ima);
                    if(isEdit){
                        close_ima.setVisibility(View.VISIBLE);
                        // The delete listener is attached only in edit mode; outside it the icon
                        // is GONE and cannot be tapped.
                        close_ima.setOnClickListener(v -> {
                            deleteVideo(model);

                        });
                    }else{
                        close_ima.setVisibility(View.GONE);
                    }
                    holder.getView(R.id.item_layout).setOnClickListener(v -> {
                        // The player opens only when ClickUtils.isFastClick() returns true.
                        if(!ClickUtils.isFastClick()){
                            return;
                        }
                        Intent intent=new Intent(getContext(), VideoPlayActivity.class);
                        Bundle bundle=new Bundle();
                        // VideoPlayActivity receives the whole loaded list, the tapped index and
                        // the next page number; the cast requires the adapter's list to be
                        // Serializable.
                        bundle.putSerializable("data",(Serializable)mAdapter.getData());
                        bundle.putInt("currentPosition",position);
                        bundle.putInt("page",page);
                        intent.putExtras(bundle);
                        startActivity(intent);
                    });
                } else {
                    proListView(holder);
                }
            }

            // Asks the server to delete the entry by the model's id; on success it removes that
            // map from the adapter on the handler's thread, and on failure it shows the server's
            // msg as a toast.
            private void deleteVideo(HashMap model) {
                GoodService.getInstance(getContext()).htypVideoMineVideoListEdit(String.valueOf(model.get("id")), new OnLoadListener<HashMap>() {
                    @Override
                    public void success(HashMap result) {
                        mHandler.post(new Runnable() {
                            @Override
                            public void run() {
                                try {
                                    // List.remove(Object) matches with HashMap.equals, so the
                                    // first row with equal contents goes; the full
                                    // notifyDataSetChanged then rebinds, which refreshes the
                                    // positions captured by the click listeners.
                                    mAdapter.getData().remove(model);
                                    mAdapter.notifyDataSetChanged();
                                }catch(Exception ex){
                                    ex.printStackTrace();
                                }
                            }
                        });
                    }

                    @Override
                    public void fail(HashMap map) {
                        mHandler.post(new Runnable() {
                            @Override
                            public void run() {
                                ToastUtils.show(getContext(),String.valueOf(map.get("msg")));
                            }
                        });
                    }
                });
            }
        });
        StaggeredGridLayoutManager layoutManager = new StaggeredGridLayoutManager(2, StaggeredGridLayoutManager.VERTICAL);
        rvRecyclerview.setLayoutManager(layoutManager);
        rvRecyclerview.setAdapter(mAdapter);
        // Pull-to-refresh stays enabled only while the first visible child's top is at or below
        // the list top, e.g. a child scrolled up by 40px gives t = -40 and disables it; an empty
        // list counts as t = 0.
        rvRecyclerview.setOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                int t;
                if(recyclerView==null||recyclerView.getChildCount()==0){
                    t=0;
                }else{
                    t = recyclerView.getChildAt(0).getTop();
                }
                swiperefreshlayout.setEnabled(t >= 0);
            }


            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
            }

        });
        // Adds footer, no-more and load-failed views around mAdapter and attaches the wrapper to
        // rvRecyclerview; dealResultData later toggles it through setLoadMoreEnabled.
        loadMoreAdapter= LoadMoreWrapper.with(mAdapter)
                .setFooterView(R.layout.more_items_layout)
                .setNoMoreView(R.layout.item_load_complete)
                .setLoadFailedView(R.layout.item_load_failed)
                .setShowNoMoreEnabled(true)
                .setListener(new LoadMoreAdapter.OnLoadMoreListener() {
                    @Override
                    public void onLoadMore(LoadMoreAdapter.Enabled enabled) {
                        // The handle is saved here because dealResultData, not this callback,
                        // decides when paging is exhausted.
                        loadMoreEnabled=enabled;
                        GifImageView more_img=loadMoreAdapter.mFooterView.findViewById(R.id.more_img);
                        // Uses the loading image from ImageUtils when it returns bytes, otherwise
                        // the bundled loading_dialog drawable, then starts the footer GIF if the
                        // view exists.
                        byte[] img=ImageUtils.getLoading_img(getContext());
                        if(img!=null){
                            Glide.with(getContext()).load(img).into(more_img);//为ImageView设置图片
                        }else{
                            Glide.with(getContext()).load(R.drawable.loading_dialog).into(more_img);//为ImageView设置图片
                        }
                        if(more_img!=null){
                            more_img.startAnimation();
                        }
                        requestData();
                    }
                })
                .into(rvRecyclerview);
        // These ten rows show as skeletons until page 1 replaces them; if page 1 is empty they are
        // not cleared, and nomessageLayout hides the list instead.
        for (int i = 0; i < 10; i++) {
            datas.add(new HashMap());
        }
        requestData();
    }

    /**
     * Fetches whatever page currently holds; both callbacks post to mHandler and stop the refresh
     * spinner, and a missing or wrongly typed data entry throws inside the try and is only
     * printed.
     */
    private void requestData() {
        GoodService.getInstance(getContext()).htypVideoMineVideoList(String.valueOf(page), new OnLoadListener<HashMap>() {
            @Override
            public void success(HashMap result) {
                mHandler.post(new Runnable() {
                    @Override
                    public void run() {
                        try {
                            swiperefreshlayout.setRefreshing(false);
                            progressBar.setVisibility(View.GONE);
                            ArrayList<HashMap> resultData = (ArrayList) result.get("data");
                            dealResultData(resultData);
                        }catch(Exception ex){
                            ex.printStackTrace();
                        }
                    }
                });
            }

            @Override
            public void fail(HashMap map) {
                mHandler.post(new Runnable() {
                    @Override
                    public void run() {
                        if(swiperefreshlayout!=null){
                            swiperefreshlayout.setRefreshing(false);
                        }
                        if(progressBar!=null){
                            progressBar.setVisibility(View.GONE);
                        }
                    }
                });

            }
        });
    }

    /**
     * Example: with 20 rows loaded and page 2 returning 10, recyclerViewPos becomes 20, the rows
     * are appended, page becomes 3 and position 20 is notified; an empty reply leaves page
     * unchanged and turns load-more off.
     */
    private void dealResultData(ArrayList<HashMap> resultData) {
        int recyclerViewPos=0;
        // Page 1 replaces the list only when it has rows; an empty page 1 keeps the old data but
        // hides the list behind nomessageLayout.
        if (page == 1) {
            if (resultData.size() > 0) {
                mAdapter.getData().clear();
                mAdapter.setData(resultData);
                mAdapter.notifyDataSetChanged();
                rvRecyclerview.setVisibility(View.VISIBLE);
                nomessageLayout.setVisibility(View.GONE);
            } else {
                rvRecyclerview.setVisibility(View.GONE);
                nomessageLayout.setVisibility(View.VISIBLE);
            }
        }else{
              // The old size is the adapter position of the first appended row.
              recyclerViewPos=mAdapter.getData().size();
              mAdapter.addData(resultData);
        }
        if(resultData.size()>0){
            page++;
            mAdapter.notifyItemChanged(recyclerViewPos);
            // Load-more is re-enabled after every non-empty page, so a refresh after an empty tail
            // resumes paging.
            loadMoreAdapter.setLoadMoreEnabled(true);
        }else{
            if(loadMoreEnabled!=null){
                loadMoreEnabled.setLoadMoreEnabled(false);
            }
            mAdapter.notifyItemChanged(mAdapter.getData().size());
        }
    }

    /**
     * 父类传递消息给子类
     *
     */
    @Override
    public void parentSendEventMessage(Message message) {
        super.parentSendEventMessage(message);
        // what 0 turns pull-to-refresh on and 1 turns it off; any other code leaves it unchanged.
        switch (message.what) {
            case 0:
                swiperefreshlayout.setEnabled(true);
                break;
            case 1:
                swiperefreshlayout.setEnabled(false);
                break;
            default:
                break;
        }
    }
    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Removes each view's pending Runnable, then clears every row's placeholders and forgets
        // the Broccoli map, so later binds create fresh instances.
        if (mTaskManager != null) {
            for (View view : mTaskManager.keySet()) {
                view.removeCallbacks(mTaskManager.get(view));
            }
        }

        if (mViewPlaceholderManager != null) {
            for (Broccoli broccoli : mViewPlaceholderManager.values()) {
                broccoli.removeAllPlaceholders();
            }
        }
        mViewPlaceholderManager.clear();
    }
}
