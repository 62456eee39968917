/*
 * Shows a vertically paged list of short videos, one per screen, fetched page by page from
 * GoodService, and plays the video the list settles on. Each video can be followed, liked,
 * collected, commented on and shared. dealData wires a PagerSnapHelper and a scroll listener to
 * the inner adapter. requestData posts each reply to the main handler, and dealResultData then
 * either replaces the rows (page 1) or appends them and moves the page counter on. The fragment
 * and its adapter share page, currentPosition, mvp, selectItem and canPlayer, which the listener
 * and the binder read to decide which player starts. EventBus messages reload from page 1, and the
 * follow, like and collect actions post their own messages after each successful server call.
 */
package com.by.yuquan.app.home.huiduduvideo;

import android.annotation.SuppressLint;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.annotation.RequiresApi;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.PagerSnapHelper;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.util.Log;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import cn.jzvd.Jzvd;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.request.RequestOptions;
import com.by.yuquan.app.AppApplication;
import com.by.yuquan.app.MainTabAcitivity;
import com.by.yuquan.app.R;
import com.by.yuquan.app.base.BaseFragment;
import com.by.yuquan.app.base.LoadViewFailFragment;
import com.by.yuquan.app.base.RoundImageView;
import com.by.yuquan.app.base.dialog.LoadingDialog;
import com.by.yuquan.app.base.share.sharewx.ShareUtils;
import com.by.yuquan.app.base.utils.AutoTouch;
import com.by.yuquan.app.base.utils.ToastUtils;
import com.by.yuquan.app.home.huiduduvideo.adapter.VideoCommentAdapter;
import com.by.yuquan.app.home.huiduduvideo.adapter.VideoGoodsAdapter;
import com.by.yuquan.app.home.shakecoupon.BaseRecAdapter;
import com.by.yuquan.app.home.shakecoupon.BaseRecViewHolder;
import com.by.yuquan.app.home.shakecoupon.MyVideoPlayer;
import com.by.yuquan.app.service.GoodService;
import com.by.yuquan.app.service.MySelfService;
import com.by.yuquan.base.ScreenTools;
import com.by.yuquan.base.liftful.OnLoadLifefulListener;
import com.by.yuquan.base.liftful.OnLoadListener;
import com.by.yuquan.base.view.CommonPopupWindow;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.listener.OnRefreshLoadMoreListener;
import com.xu.my_library.ShareManager;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class VideoItemCollectionFragment extends BaseFragment {

    /**
     * Main-thread handler created in initView. Every network callback in this file, the adapter's
     * included, posts its UI work through it, so it must exist before the first reply arrives.
     */
    Handler handler;
    @BindView(R.id.rv_recyclerview)
    RecyclerView rvRecyclerView;

    @BindView(R.id.ll_tuijian_nodata)
    RelativeLayout ll_tuijian_nodata;

    /**
     * Player of the row bound most recently in onHolder, which is not necessarily the row on
     * screen. onPause, onResume and the empty-list branches only test it for null before making
     * the static Jzvd pause and resume calls.
     */
    private MyVideoPlayer mvp;

    /**
     * Adapter position of the row the list last settled on, 0 until the first scroll. The scroll
     * listener restarts playback only when the settled row differs from it, and onHolder autoplays
     * the row at this position.
     */
    private int currentPosition = 0;


    private LinearLayoutManager mLayoutManager;
    public HtypVideoListAdapter videoAdapter;

    private RequestOptions options;
    private LoadingDialog loadingDialog;
    private LoadViewFailFragment failFragment;

    /**
     * Next page to request. It starts at 1, is set back to 1 by every reload event, and is raised
     * by one after each non-empty page in dealResultData. requestData also compares against it to
     * drop stale replies.
     */
    private int page = 1;
    /**
     * Once a page comes back empty this becomes false, and scrolling to the end loads no more
     * until a first page with items loads again.
     */
    private boolean isLoadMore = true;
    /**
     * List type sent to the service and compared with selectItem. Nothing in this class assigns it
     * after the initializer, so it stays 0.
     */
    private int mType = 0;

    boolean isCleaning = false;// 是否正在 清理中

    /**
     * Tab index handed in by setSelected. onHolder autoplays only when it equals mType, and -1
     * means nothing has been selected yet.
     */
    private int selectItem = -1;
    /**
     * Gate for autoplay during binding. setSelected turns it on and each reload event turns it
     * off, so a reloaded list binds its first video without starting it until setSelected is
     * called again.
     */
    private boolean canPlayer = false;
    /**
     * Creates the fragment with an empty arguments bundle; this class reads no arguments.
     */
    public static VideoItemCollectionFragment getInstance() {
        VideoItemCollectionFragment fragment = new VideoItemCollectionFragment();
        Bundle bundle = new Bundle();
        fragment.setArguments(bundle);
        return fragment;
    }


    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        mView = LayoutInflater.from(getContext()).inflate(R.layout.fragment_htyp_video_item, null);
        // Binding must come before dealData, which attaches the adapter and snap helper to
        // rvRecyclerView, and initView must run first so the handler exists. Because
        // currentPosition and page are fields, a view built again for the same instance starts
        // from their old values.
        unbinder = ButterKnife.bind(this, mView);
        initView();
        dealData();
        return mView;
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Registration happens after the view exists and is undone in onDestroy, so events are
        // only received while this fragment is alive, and a view built again finds it in place.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Releases every player before the EventBus registration is dropped, so nothing keeps
        // playing from this fragment once it is destroyed.
        MyVideoPlayer.releaseAllVideos();
        EventBus.getDefault().unregister(this);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)//在ui线程执行
    public void eventMess(Message msg) {
        // Every handled code does the same thing: disable autoplay, go back to page 1 and reload
        // with type 0, which equals mType here. Other codes fall through untouched, including the
        // 100, 101 and 102 this adapter posts itself. isLoadMore is not reset here; dealResultData
        // sets it again when the new first page has rows.
        switch (msg.what) {
            case 97:
                canPlayer = false;
                page = 1;
                requestData(page, 0);
                break;
            case 98:
            case 99:
                canPlayer = false;
                page = 1;
                requestData(page, 0);
                break;
            case 103:
                canPlayer = false;
                page =1;
                requestData(page,0);
                break;
            case 104:
                canPlayer = false;
                page =1;
                requestData(page,0);
                break;
            case 105:
                canPlayer = false;
                page =1;
                requestData(page,0);
                break;
        }
    }

    private void initView() {
        // Created on the main thread during onCreateView, so runnables posted to it run on the UI
        // thread.
        handler = new Handler();
    }




    private void dealData() {
        options = RequestOptions.diskCacheStrategyOf(DiskCacheStrategy.RESOURCE).skipMemoryCache(false);

        // Starts empty. The adapter keeps this list as its rows, and setData and addData fill it
        // in place.
        List<HashMap> result = new ArrayList<>();
        // Snaps to one item per fling, and the MATCH_PARENT item height set in onHolder makes that
        // one video per screen. The scroll listener asks this same helper which view it snapped
        // to.
        PagerSnapHelper snapHelper = new PagerSnapHelper();
        snapHelper.attachToRecyclerView(rvRecyclerView);

        videoAdapter = new HtypVideoListAdapter(result);
        mLayoutManager = new LinearLayoutManager(getContext(), LinearLayoutManager.VERTICAL, false);
        rvRecyclerView.setLayoutManager(mLayoutManager);
        rvRecyclerView.setAdapter(videoAdapter);
        rvRecyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                // Reacts only once scrolling has stopped, when the snapped view is final.
                if (newState == RecyclerView.SCROLL_STATE_IDLE) {
                    try {
                        View view = snapHelper.findSnapView(mLayoutManager);
                        int newPosition = recyclerView.getChildAdapterPosition(view);
                        Log.e("video==22", newPosition + "==" + currentPosition);
                        // Only a change of row restarts playback: every player is released first,
                        // then the snapped row's player starts. Settling back on the same row
                        // leaves playback alone. Example: with currentPosition 2 and the snap
                        // landing on 3, video 2 is released and video 3 starts.
                        if (currentPosition != newPosition) {
                            MyVideoPlayer.releaseAllVideos();
                            RecyclerView.ViewHolder holder = recyclerView.getChildViewHolder(view);
                            if (holder != null && holder instanceof HtypVideoListAdapter.VideoViewHolder) {
                                HtypVideoListAdapter.VideoViewHolder videoViewHolder = (HtypVideoListAdapter.VideoViewHolder) holder;
                                videoViewHolder.mp_video.startVideo();
                            }
                        }
                        // Settling on the last loaded item fetches the next page. For example,
                        // with 10 items loaded, reaching index 9 calls requestData(page, mType).
                        // After an empty page, isLoadMore is false and no more pages are
                        // requested until a first page with items loads again.
                        if (isLoadMore && newPosition == videoAdapter.getData().size() - 1) {
                            requestData(page, mType);
                        }
                        // Recorded after the paging check, so the next idle event compares against
                        // this row. If anything above throws, the empty catch skips this line and
                        // the old position stays.
                        currentPosition = newPosition;
                    } catch (Exception e) {
                    }
                }
            }
        });

// 自动跳到播放的位置
        rvRecyclerView.scrollToPosition(currentPosition);

        // Only for a nonzero restored position, hands fixed screen coordinates to
        // AutoTouch.autoClickPos with the host activity.
        if (currentPosition != 0) {
            int x = 840;
            int y = 580;
            AutoTouch autoTouch = new AutoTouch();
            autoTouch.autoClickPos(getActivity(), x, y);
        }

        // First load for this view, using the page field, which is 1 on a fresh instance.
        requestData(page, mType);

    }

    @Override
    public void onPause() {
        super.onPause();
        // Skipped until some row has been bound. Otherwise it shows the pause image and lets Jzvd
        // record and pause its playing state.
        if (mvp != null) {
            mvp.showPauseImg();
            Jzvd.goOnPlayOnPause();
        }
    }


    @Override
    public void onResume() {
        super.onResume();
        if (mvp != null) {
            mvp.hidePauseImg();

            // Without a parent fragment the method returns here, having hidden the pause image but
            // without resuming playback or logging.
            if(getParentFragment() == null){
                return;
            }
           boolean isHide = getParentFragment().isHidden();

            // Inside MainTabAcitivity with the parent fragment hidden, the video stays paused.
            // Otherwise a saved paused state is rewritten as playing, so the resume call restarts
            // playback instead of keeping it paused.
            if(getActivity() instanceof MainTabAcitivity && isHide){
                Jzvd.goOnPlayOnPause();
            }else {
                if (Jzvd.ON_PLAY_PAUSE_TMP_STATE == Jzvd.STATE_PAUSE) {
                    Jzvd.ON_PLAY_PAUSE_TMP_STATE = Jzvd.STATE_PLAYING;
                }
                Jzvd.goOnPlayOnResume();
            }

        }
        Log.e("pos==22", currentPosition + "==" + mType);
    }


    /**
     * Asks GoodService for one page of the given type, sending the page number as a string. Both
     * callbacks run their work through handler. The page captured here is compared with the field
     * when the reply arrives.
     */
    public void requestData(int page, int type) {
        GoodService.getInstance(getContext()).getHtypVideoList("" + page, type, new OnLoadListener<HashMap>() {
            @Override
            public void success(HashMap result) {
                handler.post(new Runnable() {
                    @Override
                    public void run() {
                        // A reply for a page already handled, or left behind by a reload, is dropped.
                        if (page != VideoItemCollectionFragment.this.page) {
                            return;
                        }
                        try {
                            // Only entries with a non-empty link are kept; a missing or null "link"
                            // is dropped too. If every entry on a page is dropped, the page counts
                            // as empty and paging stops.
                            ArrayList<HashMap> data = (ArrayList<HashMap>) result.get("data");
                            ArrayList<HashMap> dataResult = new ArrayList<HashMap>();
                            // Missing data is treated as an empty page. A data value that is not a
                            // list throws a ClassCastException at the cast above, and the catch
                            // prints it, leaving the page unprocessed.
                            if (data != null) {
                                for (int i = 0; i < data.size(); i++) {
                                    HashMap node = data.get(i);
                                    // String.valueOf turns a null link into the text "null", which
                                    // is not empty, so the separate null check is what drops
                                    // missing links.
                                    String link = String.valueOf(node.get("link"));
                                    if (node.get("link") != null && !TextUtils.isEmpty(link)) {
                                        dataResult.add(data.get(i));
                                    }
                                }
                            }

                            dealResultData(dataResult);
                        } catch (Exception ex) {
                            ex.printStackTrace();
                        }
                    }
                });
            }

            @Override
            public void fail(HashMap result) {
                // A failed request posts an empty runnable, leaving the rows, page and isLoadMore
                // untouched. The same page can then be requested again the next time the last row
                // is reached.
                handler.post(new Runnable() {
                    @Override
                    public void run() {
                    }
                });
            }
        });


    }


    /**
     * Applies one filtered page to the list and the screen: page 1 replaces the rows and
     * re-enables paging, and later pages append.
     */
    private void dealResultData(ArrayList<HashMap> dataResult) {

        // Compares page as text, so this is true only when page is 1. An empty first page shows
        // the no-data view, hides the list and pauses playback. It then returns before page,
        // isLoadMore or the adapter are touched, so the old rows stay in the adapter behind the
        // hidden list.
        if ("1".equals("" + page)) {

            if (dataResult == null || dataResult.size() <= 0) {

                ll_tuijian_nodata.setVisibility(View.VISIBLE);
                rvRecyclerView.setVisibility(View.GONE);

                if (mvp != null) {

                    Jzvd.goOnPlayOnPause();
                }
                return;
            } else {
                rvRecyclerView.setVisibility(View.VISIBLE);
                ll_tuijian_nodata.setVisibility(View.GONE);
            }
            videoAdapter.setData(dataResult);
            isLoadMore = true;

        } else {
            // Appended rows go after the existing ones, so currentPosition still points at the
            // same video.
            videoAdapter.addData(dataResult);

        }


        // A non-empty page moves on to the next one. An empty page stops paging until a first page
        // with rows loads again. For example, after page 3 returns 5 items, page becomes 4.
        if (dataResult.size() > 0) {
            page = page + 1;
            videoAdapter.notifyDataSetChanged();
        } else {
            isLoadMore = false;
            videoAdapter.notifyDataSetChanged();
        }

    }

    /**
     * Called from outside with the selected tab index. It enables autoplay and rebinds every row,
     * so onHolder can start the first or current video. Example: with mType 0, setSelected(0)
     * starts playback on rebind, while setSelected(1) enables autoplay but no row matches, so
     * nothing starts. Before the adapter exists only the fields change.
     */
    public void setSelected(int selectItem) {

        canPlayer = true;

        this.selectItem = selectItem;
        if (videoAdapter != null) {
            videoAdapter.notifyDataSetChanged();
        }
    }



    /**
     * Binds one row per video map and runs that row's follow, like, collect, comment and share
     * actions against GoodService and MySelfService. It keeps its own reference to the row list,
     * fills it through setData and addData, and returns it from getData, which the fragment's
     * paging check and the collect action both use.
     */
    public class HtypVideoListAdapter extends BaseRecAdapter<HashMap, HtypVideoListAdapter.VideoViewHolder> {

        /**
         * Share popup from the latest share action. Its backdrop click dismisses whatever popup
         * this field holds, so a second share replaces the first.
         */
        CommonPopupWindow commonPopupWindow;
        /**
         * Comment popup from the latest comment action; its backdrop click dismisses through this
         * field.
         */
        private CommonPopupWindow commentPopupWindow;
        private List<HashMap> result = null;
        private Handler mHandler;

        /**
         * Looks up each child view of item_htyp_video_list once, so onHolder can rebind recycled
         * rows without searching again.
         */
        public class VideoViewHolder extends BaseRecViewHolder {

            public View rootView;
            public MyVideoPlayer mp_video;// 视频
            public RoundImageView userIcon;// 用户信息
            public RelativeLayout user_rela;
            public ImageView focus_user_icon;// 关注
            public ImageView like_ima;// 点赞
            public ImageView collection_ima;// 收藏
            public LinearLayout like_line;
            public LinearLayout comment_line;
            public LinearLayout collection_line;
            public LinearLayout share_line;
            public TextView like_num;
            public TextView comment_num;
            public TextView collection_num;
            public TextView share_num;
            public TextView user_name;// 用户名字

            public TextView video_intro;

            public RecyclerView good_recycle_view;// 商品列表
            public ImageView close_ima;

            public VideoViewHolder(View itemView) {
                super(itemView);
                rootView = itemView;
                mp_video = rootView.findViewById(R.id.mp_video);
                userIcon = itemView.findViewById(R.id.user_icon);
                user_rela = itemView.findViewById(R.id.user_rela);
                focus_user_icon = itemView.findViewById(R.id.focus_user_icon);
                like_ima = itemView.findViewById(R.id.like_ima);
                collection_ima = itemView.findViewById(R.id.collection_ima);
                like_line = itemView.findViewById(R.id.like_line);
                comment_line = itemView.findViewById(R.id.comment_line);
                collection_line = itemView.findViewById(R.id.collection_line);
                share_line = itemView.findViewById(R.id.share_line);

                like_num = itemView.findViewById(R.id.like_num);
                comment_num = itemView.findViewById(R.id.comment_num);
                collection_num = itemView.findViewById(R.id.collection_num);
                share_num = itemView.findViewById(R.id.share_num);


                user_name = itemView.findViewById(R.id.user_name);
                video_intro = itemView.findViewById(R.id.video_intro);

                good_recycle_view = itemView.findViewById(R.id.good_recycle_view);
                close_ima = itemView.findViewById(R.id.close_ima);
            }
        }

        /**
         * Keeps the given list as result; setData, addData and getData all work on this same list
         * object.
         */
        public HtypVideoListAdapter(List<HashMap> result) {
            super(result);
            this.result = result;
            this.mHandler = new Handler();
        }


        @Override
        public VideoViewHolder onCreateHolder() {
            return new VideoViewHolder(getViewByRes(R.layout.item_htyp_video_list));
        }

        @Override
        public void onHolder(VideoViewHolder videoViewHolder, HashMap hashMap, int i) {

            // Forces each row to the full height of the RecyclerView, so the snap helper pages
            // through one video at a time.
            videoViewHolder.itemView.getLayoutParams().height = ViewGroup.LayoutParams.MATCH_PARENT;

            // Every field is read through String.valueOf, so a missing key becomes the text
            // "null". For focus, like and collection that reads as not selected, because only "1"
            // selects.
            String nick = String.valueOf(hashMap.get("nickname"));
            String remark = String.valueOf(hashMap.get("remark"));
            String link = String.valueOf(hashMap.get("link"));
            String image = String.valueOf(hashMap.get("image"));
            String goodsName = String.valueOf(hashMap.get("goods_name"));
            String likes = String.valueOf(hashMap.get("likes"));
            String comments = String.valueOf(hashMap.get("comments"));
            String collections = String.valueOf(hashMap.get("collections"));
            String shares = String.valueOf(hashMap.get("shares"));
            String avatar = String.valueOf(hashMap.get("avatar"));
            String focus = String.valueOf(hashMap.get("focus"));// 1 已关注
            String like = String.valueOf(hashMap.get("like"));// 1 已点赞
            String collection = String.valueOf(hashMap.get("collection"));

            ArrayList<HashMap> mGoodsList = (ArrayList<HashMap>) hashMap.get("goodsList");

            //设置用户

            Glide.with(context)
                    .load(avatar)
                    .error(R.mipmap.logo)
                    .fallback(R.mipmap.logo)
                    .into(videoViewHolder.userIcon);


            //设置点赞
            videoViewHolder.like_num.setText(likes);
            //设置评论
            videoViewHolder.comment_num.setText(comments);
            //设置收藏
            videoViewHolder.collection_num.setText(collections);
            //设置分享
            videoViewHolder.share_num.setText(shares);
            // 设置关注

            if ("1".equals(focus)) {
                videoViewHolder.focus_user_icon.setSelected(true);
            } else {
                videoViewHolder.focus_user_icon.setSelected(false);
            }

            //设置点赞
            if ("1".equals(like)) {
                videoViewHolder.like_ima.setSelected(true);
            } else {
                videoViewHolder.like_ima.setSelected(false);
            }
            // 设置收藏
            if ("1".equals(collection)) {
                videoViewHolder.collection_ima.setSelected(true);
            } else {
                videoViewHolder.collection_ima.setSelected(false);
            }


            videoViewHolder.user_name.setText(nick);
            videoViewHolder.video_intro.setText(remark);

            //设置商品
            if (mGoodsList != null && mGoodsList.size() > 0) {
                // A new goods adapter and horizontal layout manager are set on every bind, since a
                // recycled row may have shown another video's goods.
                VideoGoodsAdapter goodsAdapter = new VideoGoodsAdapter(mGoodsList);
                LinearLayoutManager layoutManager = new LinearLayoutManager(getContext());
                layoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
                videoViewHolder.good_recycle_view.setLayoutManager(layoutManager);

                videoViewHolder.good_recycle_view.setAdapter(goodsAdapter);

                videoViewHolder.good_recycle_view.setVisibility(View.VISIBLE);
                videoViewHolder.close_ima.setVisibility(View.VISIBLE);


                ViewGroup.LayoutParams params = videoViewHolder.good_recycle_view.getLayoutParams();

                ScreenTools instance = ScreenTools.instance(videoViewHolder.itemView.getContext());

                int screenWidth = instance.getScreenWidth();

                // The goods strip is the screen width less 100 dp. Example: on a 1080 px screen
                // where dip2px(100) is 300, the width is 780 px.
                params.width = screenWidth - instance.dip2px(100);

                videoViewHolder.good_recycle_view.setLayoutParams(params);

                // This runs on every bind of a recycled holder, so the spacing decoration is added
                // only once; adding it each time would stack the gaps.
                if (videoViewHolder.good_recycle_view.getItemDecorationCount() == 0) {
                    videoViewHolder.good_recycle_view.addItemDecoration(new SpacesItemDecoration(instance.dip2px(10), 3));
                }

                // Hides the strip for this row only until it is bound again, when the visibility
                // is set from the data once more.
                videoViewHolder.close_ima.setOnClickListener(v -> {
                    videoViewHolder.good_recycle_view.setVisibility(View.GONE);
                    videoViewHolder.close_ima.setVisibility(View.GONE);
                });

            } else {
                videoViewHolder.good_recycle_view.setVisibility(View.GONE);
                videoViewHolder.close_ima.setVisibility(View.GONE);
            }

            // mvp follows the player of the latest bind, whichever row that is.
            mvp = videoViewHolder.mp_video;
            Log.e("video===", i + "===" + currentPosition + "===" + mType);
            // setUp runs on every bind with the row's link, so a recycled player takes the new
            // video. The title is the position in text.
            videoViewHolder.mp_video.setUp(link, "第" + i + "个视频"
                    , Jzvd.SCREEN_NORMAL);
            // Autoplay needs three things: the row is position 0 or the last settled row, the
            // selected tab equals mType, and canPlayer is on. Example: after setSelected(0) with
            // currentPosition 4, binding rows 0 and 4 both call startVideo.
            if (i == 0 || currentPosition == i) {
                if (selectItem == mType && canPlayer) {
                    videoViewHolder.mp_video.startVideo();
                }
            }

            Glide.with(context)
                    .load(image)
                    .error(R.mipmap.logo)
                    .fallback(R.mipmap.logo)
                    .into(videoViewHolder.mp_video.thumbImageView);

            // Made visible on each bind, so a recycled row does not keep the visibility it had for
            // its previous video.
            videoViewHolder.mp_video.thumbImageView.setVisibility(View.VISIBLE);

            // Each listener captures this bind's map and holder, so the action works on the row as
            // it is bound now; a rebind replaces the listeners.
            videoViewHolder.user_rela.setOnClickListener(v -> focusClick(hashMap, videoViewHolder));
            videoViewHolder.like_line.setOnClickListener(v -> videoLike(hashMap, videoViewHolder));
            videoViewHolder.collection_line.setOnClickListener(v -> collectionClick(hashMap, videoViewHolder));
            videoViewHolder.comment_line.setOnClickListener(v -> commentPop(hashMap, videoViewHolder));
            videoViewHolder.share_line.setOnClickListener(v -> showSharePop(hashMap, videoViewHolder));


        }

        //分享弹窗
        private void showSharePop(HashMap bean, VideoViewHolder videoViewHolder) {
            // Fetches invitation info first and builds the share popup only when that succeeds; a
            // failed fetch shows nothing. The reply's data map holds a nested data map, an img
            // list whose first entry becomes the share image, and the appDownTitle and appDownDesc
            // strings used as title and description.
            MySelfService.getInstance(getContext()).getInvitationInfo(new OnLoadLifefulListener<>(new OnLoadListener<HashMap>() {
                @Override
                public void success(HashMap result) {
                    try {
                        handler.post(new Runnable() {
                            @Override
                            public void run() {
                                // Built on the main thread through handler and shown full screen
                                // over the row; a touch on the shar_view backdrop dismisses it.
                                commonPopupWindow = new CommonPopupWindow.Builder(context)
                                        .setBackGroundLevel(0.3f)
                                        .setView(R.layout.video_share_pop)
                                        .setOutsideTouchable(true)
                                        .setWidthAndHeight(RecyclerView.LayoutParams.MATCH_PARENT, RecyclerView.LayoutParams.MATCH_PARENT)
                                        .setViewOnclickListener(new CommonPopupWindow.ViewInterface() {
                                            @RequiresApi(api = Build.VERSION_CODES.N)
                                            @Override
                                            public void getChildView(View view, int layoutResId) {
                                                ImageView shareImage = view.findViewById(R.id.share_ima);
                                                LinearLayout wecha_line = view.findViewById(R.id.wecha_line);
                                                LinearLayout pyq_line = view.findViewById(R.id.pyq_line);
                                                RelativeLayout shareViewRela = view.findViewById(R.id.shar_view);

                                                shareViewRela.setOnClickListener(v -> {
                                                    commonPopupWindow.dismiss();
                                                });

                                                HashMap backData = (HashMap) result.get("data");//返回数据
                                                HashMap data = (HashMap) backData.get("data");//node
                                                ArrayList img = (ArrayList) backData.get("img");//分享的图

                                                String shareImageUrl = "";
                                                // With no images, the share image stays an empty
                                                // string and nothing is loaded into the preview.
                                                if (img != null && img.size() > 0) {
                                                    shareImageUrl = String.valueOf(img.get(0));
                                                    Glide.with(context).load(shareImageUrl)
                                                            .into(shareImage);
                                                }
                                                String downloadUrl = String.valueOf(backData.get("downloadUrl"));
                                                String appDownLogo = String.valueOf(backData.get("appDownLogo"));
                                                String appDownDesc = String.valueOf(backData.get("appDownDesc"));
                                                String appDownTitle = String.valueOf(backData.get("appDownTitle"));




                                                ShareManager shareManager = new ShareManager(context);
                                                String finalShareImageUrl = shareImageUrl;
                                                // Both share buttons send this single image URL,
                                                // which is the empty string when img had no entries.
                                                ArrayList<String> imgUrls = new ArrayList<>();
                                                imgUrls.add(finalShareImageUrl);

                                                // Shares through ShareManager with mode 0 and the
                                                // wchat target. Only a successful share is reported
                                                // to the server through postShare; a failure shows a
                                                // toast.
                                                wecha_line.setOnClickListener(v -> {
                                                    shareManager.setShareImage(0, imgUrls, appDownTitle, "wchat", new ShareManager.ShareLister() {
                                                        @Override
                                                        public void success() {

                                                            postShare(bean);

                                                        }

                                                        @Override
                                                        public void fail() {
                                                            ToastUtils.show(context, "分享失败");
                                                        }
                                                    });
                                                });

                                                pyq_line.setOnClickListener(v -> {
                                                    // INVITE_POSTER from the app config picks the share
                                                    // call. A value of 1 uses shareImageFileToWx. Any
                                                    // other number, a missing value, or text that does
                                                    // not parse (the exception is ignored) leaves 0 and
                                                    // uses shareImageToWx. Both calls pass the same
                                                    // image, title and description.
                                                    int type = 0;
                                                    try {
                                                        type = Integer.valueOf(String.valueOf(AppApplication.USER_CONFIG.get("INVITE_POSTER")));
                                                    } catch (Exception e) {

                                                    }

                                                    if (type == 1) {
                                                        ShareUtils.getInstance(context).shareImageFileToWx(finalShareImageUrl, appDownTitle, appDownDesc, 1, new ShareManager.ShareLister() {
                                                            @Override
                                                            public void success() {
                                                                postShare(bean);
                                                            }

                                                            @Override
                                                            public void fail() {
                                                                ToastUtils.show(context, "分享失败");
                                                            }
                                                        });

                                                    } else {
                                                        ShareUtils.getInstance(context).shareImageToWx(finalShareImageUrl, appDownTitle, appDownDesc, 1, new ShareManager.ShareLister() {
                                                            @Override
                                                            public void success() {
                                                                postShare(bean);
                                                            }

                                                            @Override
                                                            public void fail() {
                                                                ToastUtils.show(context, "分享失败");
                                                            }
                                                        });

                                                    }

                                                });


                                            }
                                        }).create();

                                // Anchored below the row at offset 0, 0.
                                commonPopupWindow.showAsDropDown(videoViewHolder.itemView, 0, 0);

                            }
                        });
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }

                @Override
                public void fail(HashMap result) {

                }
            }, VideoItemCollectionFragment.this));
        }

        /**
         * Reports a share of the video with this id; the reply is not used on either path.
         */
        final void postShare(HashMap bean) {
            String id = String.valueOf(bean.get("id"));
            GoodService.getInstance(getContext()).htypVideoShare(id, new OnLoadListener<HashMap>() {
                @Override
                public void success(HashMap result) {
                    handler.post(new Runnable() {
                        @Override
                        public void run() {

                        }
                    });

                }

                @Override
                public void fail(HashMap result) {

                }
            });

        }

        // 评论弹窗
        @SuppressLint("WrongConstant")
        private void commentPop(HashMap bean, VideoViewHolder videoViewHolder) {
            // Each comment popup starts at page 1 with a new, empty list. commentPage is a field
            // of the adapter, though, so every popup it opens shares it.
            commentPage = 1;

            List<HashMap> listData = new ArrayList<>();
            commentPopupWindow = new CommonPopupWindow.Builder(context)
                    .setView(R.layout.video_comment_pop)
                    .setWidthAndHeight(RecyclerView.LayoutParams.MATCH_PARENT, RecyclerView.LayoutParams.MATCH_PARENT)
                    .setOutsideTouchable(true)
                    .setBackGroundLevel(0.3f)
                    .setViewOnclickListener(new CommonPopupWindow.ViewInterface() {
                        @Override
                        public void getChildView(View view, int layoutResId) {
                            SmartRefreshLayout refreshLayout = view.findViewById(R.id.refresh_layout);
                            RecyclerView recyclerView = view.findViewById(R.id.recycler_view);
                            EditText comment_edit = view.findViewById(R.id.comment_edit);
                            RelativeLayout comment_view = view.findViewById(R.id.comment_view);
                            comment_view.setOnClickListener(v -> {
                                commentPopupWindow.dismiss();
                            });

                            comment_edit.clearFocus();

                            VideoCommentAdapter videoCommentAdapter = new VideoCommentAdapter(listData);
                            LinearLayoutManager layoutManager = new LinearLayoutManager(context);
                            recyclerView.setLayoutManager(layoutManager);
                            recyclerView.setAdapter(videoCommentAdapter);
                            // Asks the layout to refresh as the popup is built. The listener set
                            // next maps a refresh to page 1 and a load-more to the next page.
                            refreshLayout.autoRefresh();

                            refreshLayout.setOnRefreshLoadMoreListener(new OnRefreshLoadMoreListener() {
                                @Override
                                public void onLoadMore(@NonNull RefreshLayout refreshLayout) {

                                    // The page number is raised before the request, and a failed
                                    // load lowers it again.
                                    commentPage = commentPage + 1;
                                    getCommentList(bean, videoCommentAdapter, refreshLayout);
                                }

                                @Override
                                public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                                    commentPage = 1;
                                    getCommentList(bean, videoCommentAdapter, refreshLayout);
                                }
                            });

                            comment_edit.setOnEditorActionListener(new TextView.OnEditorActionListener() {
                                @Override
                                public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                                    // Only the send action submits. Blank or space-only text shows
                                    // a toast; otherwise the comment is sent and the field is
                                    // cleared at once, before the server answers. Returning false
                                    // leaves the event unconsumed.
                                    if (actionId == EditorInfo.IME_ACTION_SEND) {
                                        String content = comment_edit.getText().toString().trim();
                                        if (TextUtils.isEmpty(content)) {
                                            ToastUtils.show(context, "请输入评论内容");
                                        } else {
                                            submitComment(content, bean, refreshLayout, videoViewHolder);
                                            comment_edit.setText("");
                                        }
                                    }
                                    return false;
                                }
                            });


                        }
                    }).create();

            commentPopupWindow.showAtLocation(videoViewHolder.itemView, Gravity.BOTTOM, 0, 0);


        }


        /**
         * Posts the comment for the video's id; a failed post does nothing. On success it
         * refreshes the comment list and raises the row's count by one, so "7" becomes "8". A
         * count that is not a number throws and is caught, leaving the text as it was, but only
         * after the refresh has already started.
         */
        private void submitComment(String content, HashMap bean, SmartRefreshLayout refreshLayout, VideoViewHolder videoViewHolder) {
            String id = String.valueOf(bean.get("id"));

            GoodService.getInstance(getContext()).htypVideoComment(id, content, new OnLoadListener<HashMap>() {
                @Override
                public void success(HashMap result) {

                    handler.post(new Runnable() {
                        @Override
                        public void run() {
                            try {
                                refreshLayout.autoRefresh();
                                int comment_num = Integer.parseInt(videoViewHolder.comment_num.getText().toString()) + 1;
                                videoViewHolder.comment_num.setText(String.valueOf(comment_num));

                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                        }
                    });

                }

                @Override
                public void fail(HashMap result) {

                }
            });

        }


        /**
         * Comment page last asked for. onLoadMore raises it, while onRefresh and each new popup
         * reset it to 1. A failed load lowers it again.
         */
        int commentPage = 1;

        /**
         * Loads commentPage for the video's id. On success, page 1 replaces the comment rows and
         * later pages append.
         */
        private void getCommentList(HashMap bean, VideoCommentAdapter videoCommentAdapter, RefreshLayout refreshLayout) {
            String id = String.valueOf(bean.get("id"));

            GoodService.getInstance(getContext()).htypVideoCommentList(id, commentPage + "", new OnLoadListener<HashMap>() {
                @Override
                public void success(HashMap result) {
                    handler.post(new Runnable() {
                        @Override
                        public void run() {
                            // Both indicators stop before the data is read, so they stop even if
                            // the cast below fails.
                            refreshLayout.finishLoadMore();
                            refreshLayout.finishRefresh();
                            try {
                                ArrayList<HashMap> data = (ArrayList<HashMap>) result.get("data");
                                if (commentPage == 1) {
                                    videoCommentAdapter.setData(data);
                                } else {
                                    videoCommentAdapter.addData(data);
                                }
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                        }
                    });

                }

                @Override
                public void fail(HashMap result) {
                    handler.post(new Runnable() {
                        @Override
                        public void run() {
                            refreshLayout.finishRefresh();
                            refreshLayout.finishLoadMore();
                            // Undoes the increment made in onLoadMore, so a retry asks for the
                            // same page. Example: if page 3 fails, commentPage returns to 2 and
                            // the next load-more asks for 3 again. Page 1 is never lowered.
                            if (commentPage > 1) {
                                commentPage--;
                            }
                            ToastUtils.show(getContext(), String.valueOf(result.get("msg")));
                        }
                    });
                }
            });
        }

        /**
         * Follows or unfollows the poster by id. On success the icon flips from its current look
         * rather than from anything in the reply. Code 101 is then posted with the row's mobile
         * value for other subscribers.
         */
        private void focusClick(HashMap hashMap, VideoViewHolder videoViewHolder) {
            String id = String.valueOf(hashMap.get("id"));
            String focus = String.valueOf(hashMap.get("focus"));
            String mobile = String.valueOf(hashMap.get("mobile"));

            GoodService.getInstance(getContext()).htypFocusUser(id, new OnLoadListener<HashMap>() {
                @Override
                public void success(HashMap result) {
                    handler.post(new Runnable() {
                        @Override
                        public void run() {

                            try {
                                boolean selected = videoViewHolder.focus_user_icon.isSelected();
                                videoViewHolder.focus_user_icon.setSelected(!selected);

                                // 发送关注事件
                                Message msg = new Message();
                                msg.what = 101;
                                msg.obj = mobile;

                                EventBus.getDefault().post(msg);

                            } catch (Exception e) {
                                e.printStackTrace();
                            }


                        }
                    });
                }

                @Override
                public void fail(HashMap result) {

                }
            });
        }

        // 点赞
        private void videoLike(HashMap hashMap, VideoViewHolder videoViewHolder) {
            // On success the like icon flips and the count moves with it: "12" becomes "13" when
            // the icon turns selected and "11" when it turns off. The reply's msg is then shown
            // and code 100 is posted with the video id. A count that is not a number throws after
            // the icon has flipped, so the count, toast and event are all skipped.
            String id = String.valueOf(hashMap.get("id"));

            GoodService.getInstance(getContext()).htypVideoLike(id, new OnLoadListener<HashMap>() {
                @Override
                public void success(HashMap result) {

                    handler.post(new Runnable() {
                        @Override
                        public void run() {

                            try {
                                boolean selected = videoViewHolder.like_ima.isSelected();
                                videoViewHolder.like_ima.setSelected(!selected);

                                String likeNum = videoViewHolder.like_num.getText().toString();
                                int likeNumAdd = Integer.parseInt(likeNum) +1;
                                int likeNumLess = Integer.parseInt(likeNum) -1;
                                videoViewHolder.like_num.setText(videoViewHolder.like_ima.isSelected() ? String.valueOf(likeNumAdd) : String.valueOf(likeNumLess));
                                ToastUtils.show(getContext(), String.valueOf(result.get("msg")));

                                //  发送改变事件
                                Message msg = new Message();
                                msg.what = 100;
                                msg.obj = id;
                                EventBus.getDefault().post(msg);
                            } catch (Exception e) {
                                e.printStackTrace();
                            }

                        }
                    });

                }

                @Override
                public void fail(HashMap result) {

                }
            });

        }

        // 收藏
        private void collectionClick(HashMap bean, VideoViewHolder videoViewHolder) {

            // On success the icon and count flip the same way as for likes, the reply's msg is
            // shown, and code 102 is posted with the id.
            String id = String.valueOf(bean.get("id"));
            GoodService.getInstance(getContext()).htypVideoCollection(id, new OnLoadListener<HashMap>() {
                @Override
                public void success(HashMap result) {

                    handler.post(new Runnable() {
                        @Override
                        public void run() {
                            try {
                                boolean selected = videoViewHolder.collection_ima.isSelected();
                                videoViewHolder.collection_ima.setSelected(!selected);

                                String collection_num = videoViewHolder.collection_num.getText().toString();
                                int addNum = Integer.parseInt(collection_num) + 1;
                                int lessNum = Integer.parseInt(collection_num) - 1;

                                videoViewHolder.collection_num.setText(videoViewHolder.collection_ima.isSelected() ? String.valueOf(addNum) : String.valueOf(lessNum));
                                ToastUtils.show(getContext(), String.valueOf(result.get("msg")));

                                //  发送改变事件
                                Message msg = new Message();
                                msg.what = 102;
                                msg.obj = id;
                                EventBus.getDefault().post(msg);

                                // remove matches by map contents, so the first row equal to bean
                                // is taken out of the shared list. currentPosition is not shifted.
                                videoAdapter.getData().remove(bean);
                                videoAdapter.notifyDataSetChanged();

                                // When the removal empties the list, the no-data view replaces it
                                // and playback pauses, as for an empty first page.
                                if (videoAdapter.getData() == null || (videoAdapter.getData() != null && videoAdapter.getData().size() <= 0)) {

                                    ll_tuijian_nodata.setVisibility(View.VISIBLE);
                                    rvRecyclerView.setVisibility(View.GONE);

                                    if (mvp != null) {
                                        Jzvd.goOnPlayOnPause();

                                    }
                                }
                            } catch (Exception e) {
                                e.printStackTrace();
                            }

                        }
                    });

                }

                @Override
                public void fail(HashMap result) {

                }
            });

        }

        /**
         * Replaces the rows in place; the list object stays the same, so anything holding it sees
         * the new rows.
         */
        public void setData(List<HashMap> datas) {
            result.clear();
            result.addAll(datas);
        }

        public void addData(List<HashMap> datas) {
            result.addAll(datas);
        }

        @Override
        public List<HashMap> getData() {

            // Returns the live list, not a copy. The scroll listener reads its size and
            // collectionClick removes from it directly.
            return result;
        }

    }


}
