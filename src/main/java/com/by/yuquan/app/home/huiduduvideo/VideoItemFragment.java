/*
 * Shows one feed type of videos as a vertical list where each row fills the screen and a
 * PagerSnapHelper settles on one row at a time. Pages come from GoodService and pass through a
 * link filter before they replace or extend the adapter's list. The snapped row's player starts
 * after each scroll settles, and reaching the last row requests the next page. The inner adapter
 * binds each row and sends like, follow, collection, comment and share actions to the services,
 * then updates the row and the shared list entries. EventBus messages keep those flags in step
 * with other screens and carry this fragment's play state.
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
import cn.jzvd.JzvdStd;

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

public class VideoItemFragment extends BaseFragment {

    /**
     * List that holds the full-screen video rows; it is wired to its layout manager, snap helper
     * and adapter in dealData.
     */
    @BindView(R.id.rv_recyclerview)
    RecyclerView rvRecyclerView;
    /**
     * Public so other code can reach the rows. Its list is what eventMess and the action handlers
     * edit in place before asking for a rebind.
     */
    public HtypVideoListAdapter videoAdapter;
    private LinearLayoutManager mLayoutManager;
    /**
     * Next page to request. It starts at 1, may be replaced by the "page" argument for type 3, and
     * only dealResultData moves it forward.
     */
    private int page = 1;
    /**
     * Cleared when a later page brings no usable rows, and set again when a first page with rows
     * loads. While it is false, settling on the last row requests nothing.
     */
    private boolean isLoadMore = true;
    /**
     * Feed type sent to the server. The default of 2 is always replaced by the "type" argument in
     * dealData, and only type 2 reacts to the list-refresh message.
     */
    private int mType = 2;
    private RequestOptions options;
    /**
     * Adapter position of the row last snapped to. It is seeded from the arguments, changed by the
     * scroll listener, and read in onHolder to pick which row may auto-start.
     */
    private int currentPosition; // 当前播放视频的位置
    /**
     * Player of the row that onHolder bound most recently. It stays null until a row has been
     * bound, and onPause, onResume and dealResultData skip their player calls while it is null.
     */
    private MyVideoPlayer mvp;
    /**
     * Created in initView on the thread that builds the view. Service callbacks post their UI work
     * through it.
     */
    Handler handler;
    @BindView(R.id.ll_tuijian_nodata)
    RelativeLayout ll_tuijian_nodata;
    private LoadViewFailFragment failFragment;
    private LoadingDialog loadingDialog;

    /**
     * Packs the arguments that dealData reads back. Only type 3 uses the list and page, so other
     * types can pass anything there. The list goes in as a Serializable, so it must be a list of
     * serializable maps.
     */
    public static VideoItemFragment getInstance(int type, int currentPosition, ArrayList<HashMap> dataList, int page) {
        VideoItemFragment pf = new VideoItemFragment();
        Bundle bundle = new Bundle();
        bundle.putInt("type", type);
        bundle.putInt("currentPosition", currentPosition);
        bundle.putSerializable("data", dataList);
        bundle.putInt("page", page);
        pf.setArguments(bundle);
        return pf;
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // Inflated without a parent, so the item layout's root layout params are not applied
        // against a container here.
        mView = LayoutInflater.from(getContext()).inflate(R.layout.fragment_htyp_video_item, null);
        unbinder = ButterKnife.bind(this, mView);
        // initView must come before dealData: dealData ends with requestData, and the reply is
        // posted through the handler that initView creates.
        initView();
        dealData();

        return mView;
    }


    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Registration waits until the view exists, because the event handlers touch the adapter
        // and views. The registration is removed in onDestroy, not onDestroyView, so a view built
        // again finds it still in place.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }

    }

    /**
     * Releases every player before unregistering from EventBus, so a video from this list does not
     * keep playing after the fragment is gone.
     */
    @Override
    public void onDestroy() {
        super.onDestroy();
        MyVideoPlayer.releaseAllVideos();
        EventBus.getDefault().unregister(this);
    }

    /**
     * Handles bus messages on the main thread. Code 92 reloads, and the paired codes 100/103,
     * 101/104 and 102/105 flip the like, follow and collection flags in the list. The id or mobile
     * to match is carried in obj as a String.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void eventMess(Message mess) {
        switch (mess.what) {
            // Only a type 2 fragment reloads. Setting page to 1 first makes the reply pass the
            // page check and replace the list, not append to it.
            case 92:  //刷新视频列表
                if (mType == 2) {
                    page = 1;
                    requestData(1, mType);
                }

                break;
            case 100: //点赞
            case 103:
                // Cleared so the rebind that follows does not auto-start a video. onHolder starts
                // playback only while canPlayer is true, and only setSelected sets it again.
                canPlayer = false;
                if (videoAdapter != null) {
                    List<HashMap> data = videoAdapter.getData();
                    if (data != null && data.size() > 0) {
                        for (int i = 0; i < data.size(); i++) {
                            // Matched by the video id text, so every entry with that id is
                            // flipped, not just the first one found.
                            if (String.valueOf(data.get(i).get("id")).equals((String) mess.obj)) {
                                String like = String.valueOf(data.get(i).get("like"));
                                String likes = String.valueOf(data.get(i).get("likes"));
                                if ("1".equals(like)) {
                                    data.get(i).put("like", "0");
                                    // Unliking lowers the count but not below zero. For example,
                                    // likes "3" with like "1" becomes 2 with like "0", and likes
                                    // "0" with like "1" stays 0. Liking adds one.
                                    data.get(i).put("likes", Integer.parseInt(likes) - 1 <= 0 ? 0 : Integer.parseInt(likes) - 1);
                                } else {
                                    data.get(i).put("likes", Integer.parseInt(likes) + 1);
                                    data.get(i).put("like", "1");
                                }
                            }
                        }
                        videoAdapter.notifyDataSetChanged();
                    }
                }
                break;
            // Follow state belongs to the uploader, so entries are matched by "mobile" and every
            // video from that person flips together.
            case 101: //关注
            case 104:
                canPlayer = false;
                if (videoAdapter != null) {
                    List<HashMap> data = videoAdapter.getData();
                    if (data != null && data.size() > 0) {
                        for (int i = 0; i < data.size(); i++) {
                            if (String.valueOf(data.get(i).get("mobile")).equals((String) mess.obj)) {
                                // A missing "focus" turns into the text "null", which counts as
                                // not followed and is set to "1".
                                if ("1".equals(String.valueOf(data.get(i).get("focus")))) {
                                    data.get(i).put("focus", "0");
                                } else {
                                    data.get(i).put("focus", "1");
                                }
                            }
                        }
                        videoAdapter.notifyDataSetChanged();
                    }
                }
                break;
            case 102: //收藏
            case 105:
                canPlayer = false;
                if (videoAdapter != null) {
                    List<HashMap> data = videoAdapter.getData();
                    if (data != null && data.size() > 0) {
                        for (int i = 0; i < data.size(); i++) {
                            if (String.valueOf(data.get(i).get("id")).equals((String) mess.obj)) {
                                // Same toggle and floor at zero as the like branch, applied to
                                // collection and collections.
                                String collection = String.valueOf(data.get(i).get("collection"));
                                String collections = String.valueOf(data.get(i).get("collections"));
                                if ("1".equals(collection)) {
                                    data.get(i).put("collection", "0");
                                    data.get(i).put("collections", Integer.parseInt(collections) - 1 <= 0 ? 0 : Integer.parseInt(collections) - 1);
                                } else {
                                    data.get(i).put("collections", Integer.parseInt(collections) + 1);
                                    data.get(i).put("collection", "1");
                                }
                                // Only the changed row is rebound, unlike the like and follow
                                // branches, which rebind the whole list once after the loop.
                                videoAdapter.notifyItemChanged(i);
                            }
                        }
                    }
                }
                break;
        }
    }

    /**
     * Announces every visibility change with a play-state message. This runs whether or not the
     * view has been created yet.
     */
    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        sendPlayState(isVisibleToUser);
    }

    private void initView() {
        handler = new Handler();

    }

    /**
     * Builds the list, its snapping and scroll handling, and the adapter. It then applies the
     * arguments and requests the first page. The adapter starts on an empty list, which setData
     * and addData later fill.
     */
    private void dealData() {
        options = RequestOptions.diskCacheStrategyOf(DiskCacheStrategy.RESOURCE)
                .skipMemoryCache(false);

        ArrayList<HashMap> list = new ArrayList<>();
        // Makes each fling settle on exactly one full-screen row. The scroll listener asks the
        // same helper which row that is.
        PagerSnapHelper snapHelper = new PagerSnapHelper();
        snapHelper.attachToRecyclerView(rvRecyclerView);
        videoAdapter = new HtypVideoListAdapter(list);
        mLayoutManager = new LinearLayoutManager(getContext(), LinearLayoutManager.VERTICAL, false);
        rvRecyclerView.setLayoutManager(mLayoutManager);

        rvRecyclerView.setAdapter(videoAdapter);

        // Acts only when scrolling has come to rest, so a drag across several rows starts one
        // video rather than one per row passed.
        rvRecyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                if (newState == RecyclerView.SCROLL_STATE_IDLE) {
                    try {
                        // The snapped view is turned into an adapter position and compared with
                        // the row that was active before.
                        View snapView = snapHelper.findSnapView(mLayoutManager);
                        int position = recyclerView.getChildAdapterPosition(snapView);
                        Log.e("video==22", position + "==" + currentPosition);
                        // A new row was reached. All players are released before the new holder
                        // starts, so only one video plays at a time.
                        if (currentPosition != position) {
                            MyVideoPlayer.releaseAllVideos();
                            RecyclerView.ViewHolder viewHolder = recyclerView.getChildViewHolder(snapView);
                            if (viewHolder != null &&
                                    viewHolder instanceof HtypVideoListAdapter.VideoViewHolder) {
                                // 开始播放视频
                                HtypVideoListAdapter.VideoViewHolder holder = (HtypVideoListAdapter.VideoViewHolder) viewHolder;
                                holder.mp_video.startVideo();
                            }
                            // Resets the flag so the completion report for the newly shown video
                            // can be sent once.
                            isSameOrDone = false;
                        }

                        // Requests more only when the last row is reached. If the request goes out
                        // twice for page 3, the first reply moves page to 4, and the second reply,
                        // still carrying 3, is dropped by the page check.
                        if (isLoadMore && position == videoAdapter.getData().size() - 1) {
                            requestData(page, mType);
                        }
                        // Any exception thrown above ends this idle event silently, and
                        // currentPosition then keeps its old value.
                        currentPosition = position;
                    } catch (Exception e) {
                    }
                }
            }
        });

        // The arguments must be present. getInstance always sets them, and this line reads them
        // without a null check.
        Bundle bundle = getArguments();
        mType = bundle.getInt("type");
        currentPosition = bundle.getInt("currentPosition", 0);
        // Type 3 arrives with rows already loaded. The list is shown at once, and requestData then
        // fetches the page that was passed in rather than page 1.
        if (mType == 3) {
            ArrayList<HashMap> dataList = (ArrayList<HashMap>) bundle.getSerializable("data");
            videoAdapter.setData(dataList);
            page = bundle.getInt("page", 1);
        }
        rvRecyclerView.scrollToPosition(currentPosition);
        // The AutoTouch call with its fixed coordinates runs only when the start row is not the
        // first one.
        if (currentPosition != 0) {
            new AutoTouch().autoClickPos(getActivity(), 840.0, 580.0);
        }
        // Fetches page 1 for most types, or the passed page for type 3. The result goes through
        // dealResultData.
        requestData(page, mType);
    }

    /**
     * Pauses through the Jzvd static helper and shows the pause image on the tracked player. It
     * then announces that playback stopped.
     */
    @Override
    public void onPause() {
        super.onPause();
        if (mvp != null) {
            mvp.showPauseImg();
            JzvdStd.goOnPlayOnPause();
        }
        sendPlayState(false);
    }


    /**
     * Posts message 106 on the bus with the flag in its data Bundle under "isPlay". Any
     * subscriber, this fragment included, receives it.
     */
    private void sendPlayState(boolean isPlay) {
        Message message = new Message();
        message.what = 106;
        Bundle bundle = new Bundle();
        bundle.putBoolean("isPlay", isPlay);
        message.setData(bundle);
        EventBus.getDefault().post(message);
    }

    /**
     * Announces playback first. Playback is resumed only when a player has been bound and a parent
     * fragment exists; without a parent it returns before logging.
     */
    @Override
    public void onResume() {
        super.onResume();
        sendPlayState(true);
        if (mvp != null) {
            mvp.hidePauseImg();

            if (getParentFragment() == null) {
                return;
            }
            boolean isHidden = getParentFragment().isHidden();
            // Under MainTabAcitivity with the parent fragment hidden, the video is kept paused
            // even though this fragment resumed.
            if (getActivity() instanceof MainTabAcitivity && isHidden) {
                JzvdStd.goOnPlayOnPause();
            } else {
                // The saved pause state is rewritten to playing, so the resume call that follows
                // restarts a video that was paused when the fragment paused.
                if (Jzvd.ON_PLAY_PAUSE_TMP_STATE == Jzvd.STATE_PAUSE) {
                    Jzvd.ON_PLAY_PAUSE_TMP_STATE = Jzvd.STATE_PLAYING;
                }
                JzvdStd.goOnPlayOnResume();
            }
        }
        Log.e("pos==22", currentPosition + "==" + mType);
    }

    /**
     * Asks GoodService for one page of the given type. The page number is sent as text, and it is
     * also kept to compare against the current page when the reply arrives.
     */
    public void requestData(int page, int type) {
        GoodService.getInstance(getContext()).getHtypVideoList(page + "", type, new OnLoadListener<HashMap>() {
            @Override
            public void success(HashMap hashMap) {
                // The reply is handled on the handler's thread because dealResultData changes
                // views and the adapter.
                handler.post(new Runnable() {
                    @Override
                    public void run() {
                        // A reply for a page already handled, or left behind by a reload, is dropped.
                        if (page != VideoItemFragment.this.page) {
                            return;
                        }
                        try {
                            ArrayList<HashMap> dataList = (ArrayList<HashMap>) hashMap.get("data");
                            ArrayList<HashMap> list = new ArrayList<>();
                            // A reply without a "data" list counts as an empty page.
                            if (dataList != null) {
                                for (int i = 0; i < dataList.size(); i++) {
                                    // Only entries with a non-empty link are kept. The page
                                    // counts as non-empty when at least one entry survives this
                                    // filter.
                                    if (dataList.get(i).get("link") != null && !TextUtils.isEmpty(String.valueOf(dataList.get(i).get("link")))) {
                                        list.add(dataList.get(i));
                                    }

                                }
                            }


                            // Any exception while reading the reply, such as a "data" value that
                            // is not a list, is printed, and the page is left unprocessed.
                            dealResultData(list, page);

                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                });

            }

            // Failure does nothing. page and isLoadMore stay as they were, so settling on the last
            // row again retries the same page.
            @Override
            public void fail(HashMap map) {
                handler.post(new Runnable() {
                    @Override
                    public void run() {

                    }
                });

            }
        });
    }


    /**
     * Merges a filtered page into the adapter and moves the paging state forward. Page 1 replaces
     * the list and later pages append to it.
     */
    private void dealResultData(ArrayList<HashMap> list, int pageNum) {

        // Compares the page number through its text, which amounts to checking pageNum == 1.
        if (("1").equals(pageNum + "")) {
            // An empty first page swaps the list for the no-data view and pauses any bound player.
            // It returns before the counter step, so page stays 1.
            if (list == null || list.size() <= 0) {
                ll_tuijian_nodata.setVisibility(View.VISIBLE);
                rvRecyclerView.setVisibility(View.GONE);
                if (mvp != null) {
                    JzvdStd.goOnPlayOnPause();
                }
                return;

            } else {
                rvRecyclerView.setVisibility(View.VISIBLE);
                ll_tuijian_nodata.setVisibility(View.GONE);
                videoAdapter.setData(list);
                isLoadMore = true;

            }
        } else {

            // Later pages are appended as they are. Nothing removes entries that repeat ones
            // already shown.
            videoAdapter.addData(list);
        }

        // page advances only when rows arrived. An empty later page sets isLoadMore to false,
        // which stops paging until a first page with rows loads again.
        if (list.size() > 0) {
            page++;
            videoAdapter.notifyDataSetChanged();
        } else {
            isLoadMore = false;
            videoAdapter.notifyDataSetChanged();
        }


    }


    /**
     * selectItem records which feed type is currently chosen. canPlayer allows the next rebind to
     * auto-start the current row.
     */
    private int selectItem = -1;
    private boolean canPlayer = false;

    /**
     * Marks a type as selected and rebinds every row. Example: setSelected(2) on a type 2 fragment
     * whose currentPosition is 0 starts row 0 on the rebind. A fragment of another type only
     * rebinds.
     */
    public void setSelected(int select) {
        canPlayer = true;
        selectItem = select;
        if (videoAdapter != null) {
            videoAdapter.notifyDataSetChanged();
        }

    }

    /**
     * Binds each video row and handles its buttons. Its action handlers call the services, update
     * the tapped row and the shared entries, and post bus messages for other screens.
     */
    public class HtypVideoListAdapter extends BaseRecAdapter<HashMap, HtypVideoListAdapter.VideoViewHolder> {

        private Handler mHandler;
        /**
         * List passed in by the constructor. setData and addData change this same object, and
         * getData returns it.
         */
        private List<HashMap> result = null;//全部数据

        public HtypVideoListAdapter(List<HashMap> result) {
            super(result);
            this.result = result;
            mHandler = new Handler();
        }

        /**
         * Fills a row from its map. Every missing key shows as the text "null", because each value
         * goes through String.valueOf. Click listeners are set again on every bind, so they always
         * point at the current map and holder.
         */
        @Override
        public void onHolder(VideoViewHolder holder, HashMap bean, int position) {//数据与view捆绑
            // Each row is stretched to the list's height, which gives the one-video-per-screen
            // paging with the snap helper.
            holder.itemView.getLayoutParams().height = ViewGroup.LayoutParams.MATCH_PARENT;
            final String nickname = String.valueOf(bean.get("nickname"));
            final String remark = String.valueOf(bean.get("remark"));
            final String link = String.valueOf(bean.get("link"));
            final String image = String.valueOf(bean.get("image"));
            final String goods_name = String.valueOf(bean.get("goods_name"));
            final String likes = String.valueOf(bean.get("likes"));
            final String comments = String.valueOf(bean.get("comments"));
            final String collections = String.valueOf(bean.get("collections"));
            final String shares = String.valueOf(bean.get("shares"));
            final String avatar = String.valueOf(bean.get("avatar"));
            final String focus = String.valueOf(bean.get("focus"));
            final String like = String.valueOf(bean.get("like"));
            final String time = String.valueOf(bean.get("time"));
            final String price = String.valueOf(bean.get("price"));
            final String collection = String.valueOf(bean.get("collection"));
            final String id = String.valueOf(bean.get("id"));
            // An optional list of goods maps. When it is missing or empty, the goods strip and its
            // close button are hidden.
            ArrayList<HashMap> goodsList = (ArrayList<HashMap>) bean.get("goodsList");


            Glide.with(context).load(avatar).error(R.mipmap.logo).fallback(R.mipmap.logo).into(holder.userIcon);
            holder.like_num.setText(likes);
            holder.video_time.setText(TextUtils.isEmpty(time) ? "" : time);
            // String.valueOf never yields an empty string for a missing key, so an absent price
            // shows as "null", not "0". The fallback covers only an empty price value.
            holder.xuanshang_text.setText(TextUtils.isEmpty(price) ? "0" : price);
            holder.comment_num.setText(comments);
            holder.collection_num.setText(collections);
            holder.share_num.setText(shares);
            if ("1".equals(focus)) {
                holder.focus_user_icon.setSelected(true);
            } else {
                holder.focus_user_icon.setSelected(false);
            }
            if ("1".equals(like)) {
                holder.like_ima.setSelected(true);
            } else {
                holder.like_ima.setSelected(false);
            }
            if ("1".equals(collection)) {
                holder.collection_ima.setSelected(true);
            } else {
                holder.collection_ima.setSelected(false);
            }
            holder.user_name.setText(nickname);
            holder.video_intro.setText(remark);

            if (goodsList != null && goodsList.size() > 0) {
                VideoGoodsAdapter videoGoodsAdapter = new VideoGoodsAdapter(goodsList);
                LinearLayoutManager linearLayoutManager = new LinearLayoutManager(getContext());
                linearLayoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
                holder.good_recycle_view.setLayoutManager(linearLayoutManager);
                holder.good_recycle_view.setAdapter(videoGoodsAdapter);
                holder.good_recycle_view.setVisibility(View.VISIBLE);
                holder.close_ima.setVisibility(View.VISIBLE);
                // The goods strip is as wide as the screen minus screentools.dip2px(100).
                ViewGroup.LayoutParams layoutParams = holder.good_recycle_view.getLayoutParams();
                ScreenTools screentools = ScreenTools.instance(holder.itemView.getContext());
                int screenWidth = screentools.getScreenWidth();
                int pad = 100;
                layoutParams.width = screenWidth - screentools.dip2px(pad);
                holder.good_recycle_view.setLayoutParams(layoutParams);
                // The decoration is added only when none exists. A recycled holder rebinding the
                // strip therefore does not stack spacing decorations.
                if (holder.good_recycle_view.getItemDecorationCount() == 0) {
                    holder.good_recycle_view.addItemDecoration(new SpacesItemDecoration(screentools.dip2px(10), 3));
                }
                // Closing hides the strip only until the row is bound again, when a non-empty
                // goods list makes it visible once more.
                holder.close_ima.setOnClickListener(v -> {
                    holder.good_recycle_view.setVisibility(View.GONE);
                    holder.close_ima.setVisibility(View.GONE);
                });
            } else {
                holder.good_recycle_view.setVisibility(View.GONE);
                holder.close_ima.setVisibility(View.GONE);
            }
            // Whatever row was bound last becomes the player that the pause and resume code act
            // on.
            mvp = holder.mp_video;
            Log.e("video===", position + "===" + currentPosition + "===" + mType);
            holder.mp_video.setUp(link, "第" + position + "个视频", Jzvd.SCREEN_NORMAL);
            // Auto-start needs row 0 or the current row, a selection equal to this fragment's
            // type, and canPlayer still true.
            if (position == 0 || currentPosition == position) {
                if (selectItem == mType && canPlayer) {
                    holder.mp_video.startVideo();
                }
            }

            // 播放完成后上报一次
            holder.mp_video.setPlayListener(() -> {
                // isSameOrDone is shared by all rows. After one report succeeds, no further report
                // is sent until a scroll to another row clears the flag.
                if (!isSameOrDone) {
                    GoodService.getInstance(context).videoPlayComplete(id, new OnLoadListener<HashMap>() {
                        @Override
                        public void success(HashMap response) {
                            isSameOrDone = true;
                        }

                        @Override
                        public void fail(HashMap response) {
                        }
                    });
                }

            });
            // The cover image is shown over the player until playback begins.
            Glide.with(context).load(image).error(R.mipmap.logo).fallback(R.mipmap.logo).into(holder.mp_video.thumbImageView);

            holder.mp_video.thumbImageView.setVisibility(View.VISIBLE);


            // Each tap area passes the bound map and holder to its handler, which updates both
            // after the server call succeeds.
            holder.user_rela.setOnClickListener(v -> {
                focusClick(bean, holder);
            });

            holder.like_line.setOnClickListener(v -> {
                videoLike(bean, holder);
            });

            holder.collection_line.setOnClickListener(v -> {
                collectionClick(bean, holder);
            });

            holder.comment_line.setOnClickListener(v -> {
                commentPop(bean, holder);
            });

            holder.share_line.setOnClickListener(v -> {
                showSharePop(bean, holder);
            });

        }

        CommonPopupWindow commonPopupWindow;

        /**
         * Loads the invitation data before building the share popup. The OnLoadLifefulListener is
         * tied to this fragment, and the popup is built on the handler thread only after success.
         */
        private void showSharePop(HashMap bean, VideoViewHolder holder) {
            OnLoadLifefulListener onLoadLifefulListener = new OnLoadLifefulListener(new OnLoadListener<HashMap>() {
                public void success(HashMap msg) {
                    try {
                        handler.post(new Runnable() {
                            public void run() {
                                commonPopupWindow = new CommonPopupWindow.Builder(context).setBackGroundLevel(0.3f).setView(R.layout.video_share_pop).setOutsideTouchable(true).setWidthAndHeight(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT).setViewOnclickListener(new CommonPopupWindow.ViewInterface() {
                                    @RequiresApi(api = Build.VERSION_CODES.N)
                                    public void getChildView(View view, int layoutResId) {
                                        ImageView share_ima = view.findViewById(R.id.share_ima);
                                        LinearLayout wecha_line = view.findViewById(R.id.wecha_line);
                                        LinearLayout pyq_line = view.findViewById(R.id.pyq_line);
                                        RelativeLayout shar_view = view.findViewById(R.id.shar_view);
                                        shar_view.setOnClickListener(v -> {
                                            commonPopupWindow.dismiss();
                                        });


                                        // The reply nests the useful map under "data". Only the
                                        // first entry of its "img" list is loaded into the preview
                                        // and shared.
                                        HashMap map = (HashMap) msg.get("data");
                                        HashMap appShareInfo = (HashMap) map.get("data");
                                        ArrayList<String> imgs = (ArrayList<String>) map.get("img");
                                        String img = "";
                                        if (imgs != null && imgs.size() > 0) {
                                            img = String.valueOf(imgs.get(0));
                                            Glide.with(context).load(img).into(share_ima);
                                        }

                                        String url = String.valueOf(map.get("downloadUrl"));
                                        String logoUrl = String.valueOf(map.get("appDownLogo"));
                                        String desc = String.valueOf(map.get("appDownDesc"));
                                        String title = String.valueOf(map.get("appDownTitle"));

                                        ShareManager shareManager = new ShareManager(context);

                                        // Copied into an effectively final local because img is
                                        // reassigned above, and the click lambdas can capture only
                                        // effectively final values.
                                        String finalImg = img;

                                        ArrayList<String> images = new ArrayList<>();
                                        images.add(finalImg);
                                        // The chat option shares the single image through
                                        // ShareManager with mode 0 and the target text "wchat".
                                        // Success reports the share to the server.
                                        wecha_line.setOnClickListener(v -> {
                                            shareManager.setShareImage(0, images, title, "wchat", new ShareManager.ShareLister() {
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
                                        //分享点击
                                        pyq_line.setOnClickListener(v -> {
                                            // INVITE_POSTER is read from the user config. A
                                            // missing or non-numeric value leaves 0, which picks
                                            // the shareImageToWx path below.
                                            int invatation_content = 0;
                                            try {
                                                invatation_content = Integer.valueOf(String.valueOf(AppApplication.USER_CONFIG.get("INVITE_POSTER")));
                                            } catch (Exception E) {
                                            }

                                            // A value of 1 sends the image through
                                            // shareImageFileToWx, and anything else through
                                            // shareImageToWx. Both use scene 1 and report the
                                            // share on success.
                                            if (invatation_content == 1) {
                                                ShareUtils.getInstance(context).shareImageFileToWx(finalImg, title, desc, 1, new ShareManager.ShareLister() {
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
                                                ShareUtils.getInstance(context).shareImageToWx(finalImg, title, desc, 1, new ShareManager.ShareLister() {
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
                                commonPopupWindow.showAsDropDown(holder.itemView, 0, 0);
                            }
                        });
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }


                public void fail(HashMap msg) {
                }
            }, VideoItemFragment.this);
            // Starts the request. The popup opens only if it succeeds; failure shows nothing.
            MySelfService.getInstance(getContext()).getInvitationInfo(onLoadLifefulListener);

        }

        /**
         * Tells the server that this video was shared. The reply is ignored, and the row's share
         * count text is not changed here.
         */
        final void postShare(HashMap map) {
            String id = String.valueOf(map.get("id"));
            GoodService.getInstance(getContext()).htypVideoShare(id, new OnLoadListener<HashMap>() {
                public void success(HashMap hashMap) {
                    handler.post(new Runnable() {
                        public void run() {
                        }
                    });
                }

                public void fail(HashMap hashMap) {
                }
            });

        }

        private CommonPopupWindow commentPopupWindow;
        /**
         * Page of the comment list currently shown. It is shared by every comment popup this
         * adapter opens, and getCommentList reads it when the reply arrives.
         */
        int commentPage = 1;

        /**
         * Opens a full-screen comment sheet for one video. Each opening starts from page 1 with a
         * fresh empty list and adapter, so comments from another video never show.
         */
        @SuppressLint({"WrongConstant"})
        private void commentPop(HashMap bean, VideoViewHolder holder) {
            commentPage = 1;
            final List<HashMap> listData = new ArrayList<>();
            commentPopupWindow = new CommonPopupWindow.Builder(context).setView(R.layout.video_comment_pop).setWidthAndHeight(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT).setOutsideTouchable(true).setBackGroundLevel(0.3f).setViewOnclickListener(new CommonPopupWindow.ViewInterface() {
                public void getChildView(View view, int layoutResId) {
                    final SmartRefreshLayout refreshLayout = (SmartRefreshLayout) view.findViewById(R.id.refresh_layout);
                    RecyclerView recyclerView = (RecyclerView) view.findViewById(R.id.recycler_view);
                    final EditText comment_edit = (EditText) view.findViewById(R.id.comment_edit);
                    view.findViewById(R.id.comment_view).setOnClickListener(v -> {
                        commentPopupWindow.dismiss();
                    });
                    comment_edit.clearFocus();
                    final VideoCommentAdapter videoCommentAdapter = new VideoCommentAdapter(listData);
                    recyclerView.setLayoutManager(new LinearLayoutManager(context));
                    recyclerView.setAdapter(videoCommentAdapter);
                    // Starts a refresh so the sheet loads its first page through onRefresh.
                    refreshLayout.autoRefresh();
                    refreshLayout.setOnRefreshLoadMoreListener(new OnRefreshLoadMoreListener() {
                        // The page count rises before the request. If the request fails,
                        // getCommentList lowers it again, so a retry asks for the same page.
                        public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
                            commentPage++;
                            getCommentList(bean, videoCommentAdapter, refreshLayout);
                        }

                        public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                            commentPage = 1;
                            getCommentList(bean, videoCommentAdapter, refreshLayout);
                        }
                    });
                    comment_edit.setOnEditorActionListener(new TextView.OnEditorActionListener() {
                        public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {

                            // Only the send action of the keyboard is handled. Other actions, like
                            // the send case itself, return false and leave the editor's default
                            // handling in place.
                            if (actionId != EditorInfo.IME_ACTION_SEND) {
                                return false;
                            }
                            String content = comment_edit.getText().toString().trim();
                            if (TextUtils.isEmpty(content)) {
                                ToastUtils.show(context, "请输入评论内容");
                            } else {
                                submitComment(content, bean, refreshLayout, holder);
                                comment_edit.setText("");
                            }
                            return false;
                        }
                    });
                }
            }).create();
            commentPopupWindow.showAtLocation(holder.itemView, Gravity.BOTTOM, 0, 0);
        }

        /**
         * Posts the comment. On success it refreshes the sheet from page 1 and adds one to the
         * row's comment count text. A count text that is not a number is caught and left as it is.
         */
        private void submitComment(String content, HashMap bean, final SmartRefreshLayout refreshLayout, final VideoViewHolder holder) {
            String id = String.valueOf(bean.get("id"));
            GoodService.getInstance(getContext()).htypVideoComment(id, content, new OnLoadListener<HashMap>() {
                public void success(HashMap hashMap) {
                    handler.post(new Runnable() {
                        public void run() {
                            try {
                                refreshLayout.autoRefresh();
                                holder.comment_num.setText(String.valueOf(Integer.parseInt(holder.comment_num.getText().toString()) + 1));
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                        }
                    });
                }

                public void fail(HashMap hashMap) {
                }
            });

        }

        /**
         * Loads commentPage for the video and ends both refresh and load-more states, whichever
         * one started it. Page 1 replaces the comments and later pages append.
         */
        private void getCommentList(HashMap bean, final VideoCommentAdapter videoCommentAdapter, final RefreshLayout refreshLayout) {
            String id = String.valueOf(bean.get("id"));
            GoodService.getInstance(getContext()).htypVideoCommentList(id, commentPage + "", new OnLoadListener<HashMap>() {
                public void success(HashMap hashMap) {
                    handler.post(new Runnable() {
                        public void run() {
                            refreshLayout.finishLoadMore();
                            refreshLayout.finishRefresh();
                            try {
                                ArrayList<HashMap> data = (ArrayList) hashMap.get("data");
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

                // On failure a page above 1 is rolled back. For example, a failed load of page 3
                // sets commentPage to 2. The server's "msg" text is then shown.
                public void fail(HashMap hashMap) {
                    handler.post(new Runnable() {
                        public void run() {
                            refreshLayout.finishRefresh();
                            refreshLayout.finishLoadMore();
                            if (commentPage > 1) {
                                commentPage--;
                            }
                            ToastUtils.show(getContext(), String.valueOf(hashMap.get("msg")));
                        }
                    });
                }
            });
        }


        /**
         * Sends the follow request with the video id, but applies the result to every entry from
         * the same uploader, matched by "mobile".
         */
        private void focusClick(HashMap bean, VideoViewHolder holder) {//关注
            String id = String.valueOf(bean.get("id"));
            String focus = String.valueOf(bean.get("focus"));
            String mobile = String.valueOf(bean.get("mobile"));
            GoodService.getInstance(getContext()).htypFocusUser(id, new OnLoadListener<HashMap>() {
                @Override
                public void success(HashMap hashMap) {
                    handler.post(new Runnable() {
                        @Override
                        public void run() {
                            try {
                                // The tapped row is flipped directly. Its new state is then copied
                                // to every entry with the same mobile.
                                holder.focus_user_icon.setSelected(!holder.focus_user_icon.isSelected());
                                List<HashMap> data = videoAdapter.getData();
                                for (int i = 0; i < data.size(); i++) {
                                    if (mobile.equals(String.valueOf(data.get(i).get("mobile")))) {
                                        data.get(i).put("focus", holder.focus_user_icon.isSelected() ? "1" : "0");
                                        // The tapped video's own row is skipped when rebinding,
                                        // because its icon was already updated in place. Other
                                        // videos by the same uploader are rebound.
                                        if (!id.equals(String.valueOf(data.get(i).get("id")))) {
                                            videoAdapter.notifyItemChanged(i);
                                        }
                                    }
                                }
                                // Posts code 98 with the mobile in obj, so other subscribers can
                                // apply the same follow change.
                                Message m = new Message();
                                m.what = 98;
                                m.obj = mobile;
                                EventBus.getDefault().post(m);
                            } catch (Exception e) {
                                e.printStackTrace();
                            }

                        }
                    });
                }

                @Override
                public void fail(HashMap hashMap) {

                }
            });
        }

        /**
         * Sends the like toggle. On success it flips the icon and derives the new count from the
         * shown text, not from the server reply.
         */
        private void videoLike(HashMap bean, VideoViewHolder holder) {//点赞
            String id = String.valueOf(bean.get("id"));
            GoodService.getInstance(getContext()).htypVideoLike(id, new OnLoadListener<HashMap>() {
                @Override
                public void success(HashMap hashMap) {
                    handler.post(new Runnable() {
                        @Override
                        public void run() {
                            try {
                                holder.like_ima.setSelected(!holder.like_ima.isSelected());
                                String likes = holder.like_num.getText().toString();
                                // Both neighbours are computed and the new icon state picks one.
                                // Text "5" becomes "6" when the icon turns selected, or "4" when
                                // it turns unselected.
                                int num_inc = Integer.parseInt(likes) + 1;
                                int num_dec = Integer.parseInt(likes) - 1;
                                holder.like_num.setText(holder.like_ima.isSelected() ? String.valueOf(num_inc) : String.valueOf(num_dec));
                                ToastUtils.show(getContext(), String.valueOf(hashMap.get("msg")));
                                // The bound map is updated too, so a later rebind of this row
                                // shows the same state.
                                bean.put("like", holder.like_ima.isSelected() ? "1" : "0");
                                bean.put("likes", holder.like_ima.isSelected() ? num_inc : num_dec);

                                // Posts code 97 with the video id in obj.
                                Message m = new Message();
                                m.what = 97;
                                m.obj = id;
                                EventBus.getDefault().post(m);
                            } catch (Exception e) {
                                e.printStackTrace();
                            }

                        }
                    });


                }

                @Override
                public void fail(HashMap hashMap) {

                }
            });

        }


        /**
         * Works like videoLike for collections: it flips the icon, steps the count from its text,
         * and writes both back to the map.
         */
        private void collectionClick(HashMap bean, VideoViewHolder holder) {//收藏
            String id = String.valueOf(bean.get("id"));
            GoodService.getInstance(getContext()).htypVideoCollection(id, new OnLoadListener<HashMap>() {
                @Override
                public void success(HashMap hashMap) {
                    handler.post(new Runnable() {
                        @Override
                        public void run() {
                            try {
                                holder.collection_ima.setSelected(!holder.collection_ima.isSelected());
                                String collections = holder.collection_num.getText().toString();
                                int inc = Integer.parseInt(collections) + 1;
                                int dec = Integer.parseInt(collections) - 1;
                                holder.collection_num.setText(holder.collection_ima.isSelected() ? String.valueOf(inc) : String.valueOf(dec));
                                bean.put("collection", holder.collection_ima.isSelected() ? "1" : "0");
                                bean.put("collections", holder.collection_ima.isSelected() ? inc : dec);

                                ToastUtils.show(getContext(), String.valueOf(hashMap.get("msg")));
                                // Posts code 99 with no obj, so subscribers learn only that a
                                // collection changed, not which video.
                                Message m = new Message();
                                m.what = 99;
                                EventBus.getDefault().post(m);
                            } catch (Exception e) {
                                e.printStackTrace();
                            }

                        }
                    });

                }

                @Override
                public void fail(HashMap hashMap) {

                }
            });
        }

        /**
         * Every row uses the same item layout.
         */
        @Override
        public VideoViewHolder onCreateHolder() {
            return new VideoViewHolder(getViewByRes(R.layout.item_htyp_video_list));
        }

        /**
         * Replaces the contents of the shared list in place rather than swapping in a new list.
         * The caller must notify the adapter afterwards.
         */
        public void setData(List<HashMap> data) {
            result.clear();
            result.addAll(data);
        }

        /**
         * Appends to the shared list. Like setData, it does not notify the adapter.
         */
        public void addData(List<HashMap> data) {
            result.addAll(data);
        }

        @Override
        public List<HashMap> getData() {

            return result;
        }


        /**
         * Looks up every child view of a row once at creation, so binding only sets values and
         * listeners.
         */
        public class VideoViewHolder extends BaseRecViewHolder {
            public MyVideoPlayer mp_video;

            public View rootView;
            public RoundImageView userIcon;
            public ImageView like_ima;
            public ImageView collection_ima;
            public ImageView focus_user_icon;

            public TextView video_time;
            public TextView xuanshang_text;
            public TextView like_num;
            public TextView comment_num;
            public TextView user_name;
            public TextView collection_num;
            public TextView video_intro;
            public TextView share_num;
            public LinearLayout like_line;
            public LinearLayout comment_line;
            public LinearLayout collection_line;
            public LinearLayout share_line;
            public RecyclerView good_recycle_view;
            public ImageView close_ima;
            public RelativeLayout user_rela;


            public VideoViewHolder(View item) {
                super(item);
                rootView = item;
                mp_video = rootView.findViewById(R.id.mp_video);
                userIcon = item.findViewById(R.id.user_icon);
                user_rela = item.findViewById(R.id.user_rela);
                focus_user_icon = item.findViewById(R.id.focus_user_icon);
                like_ima = item.findViewById(R.id.like_ima);
                collection_ima = item.findViewById(R.id.collection_ima);
                like_line = item.findViewById(R.id.like_line);
                comment_line = item.findViewById(R.id.comment_line);
                collection_line = item.findViewById(R.id.collection_line);
                share_line = item.findViewById(R.id.share_line);

                video_time = item.findViewById(R.id.video_time);
                xuanshang_text = item.findViewById(R.id.xuanshang_text);
                like_num = item.findViewById(R.id.like_num);
                comment_num = item.findViewById(R.id.comment_num);
                collection_num = item.findViewById(R.id.collection_num);
                share_num = item.findViewById(R.id.share_num);

                user_name = item.findViewById(R.id.user_name);
                video_intro = item.findViewById(R.id.video_intro);
                good_recycle_view = item.findViewById(R.id.good_recycle_view);
                close_ima = item.findViewById(R.id.close_ima);
            }

        }


    }


    boolean isCleaning = false;

    /**
     * Cleared each time the snapped row changes and set once a completion report succeeds. It
     * limits the report to once per video shown.
     */
    boolean isSameOrDone = false;


}
