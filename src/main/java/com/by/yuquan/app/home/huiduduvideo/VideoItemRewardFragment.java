/*
 * Shows a vertically paged feed of reward videos, one full-screen item per page, with like,
 * follow, collect, comment and share controls and an optional row of goods under each video.
 * requestData fetches a page on a background callback and posts the result through the main-thread
 * handler into dealResultData, which fills the adapter and moves the page counter forward. The
 * scroll listener starts the player of the item that snapped into place and asks for the next page
 * when the last item is reached. Messages from EventBus, and this fragment's own follow and
 * collect actions, restart loading from page 1. The player of the most recently bound item is kept
 * in mvp, and onPause and onResume pause or resume playback through it.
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

/**
 * A fragment that holds the feed state (current position, next page, load-more gate, playback
 * flags) shared by the scroll listener, the adapter and the network callbacks. All of these run on
 * the main thread, because every network result is posted through handler.
 */
public class VideoItemRewardFragment extends BaseFragment {
    //    viewPager滑动布局管理器
    private LinearLayoutManager mLayoutManager;
    /**
     * Created in initView on the thread that runs onCreateView, which is the main thread. Every
     * service callback posts through it before touching views or the shared paging fields.
     */
    Handler handler;
    private LoadViewFailFragment failFragment;
    @BindView(R.id.rv_recyclerview)
    RecyclerView rvRecyclerView;
    //当前播放位置
    private int currentPosition = 0;
    /**
     * The next page to request, starting at 1. dealResultData raises it by one only when a reply
     * has items, and every reload sets it back to 1 before calling requestData.
     */
    private int page = 1;
    /**
     * Cleared by an empty page, set again by a first page with items; gates load-more in the scroll
     * listener.
     */
    private boolean isLoadMore = true;
    @BindView(R.id.ll_tuijian_nodata)
    RelativeLayout ll_tuijian_nodata;
    private LoadingDialog loadingDialog;
    /**
     * Points to the player of whichever item onHolder bound last. It stays null until the first
     * bind, so onPause and onResume do nothing before any item is shown.
     */
    private MyVideoPlayer mvp;
    private RequestOptions options;

    /**
     * Returns a fresh instance with an empty argument Bundle. No arguments are read back in the
     * shown code.
     */
    public static VideoItemRewardFragment getInstance() {
        VideoItemRewardFragment fragment = new VideoItemRewardFragment();
        Bundle b = new Bundle();
        fragment.setArguments(b);
        return fragment;
    }

    public HtypVideoListAdapter videoAdapter;
    /**
     * Compared with selectItem to allow auto-play, and passed as the type on load-more requests.
     * Message 92 triggers a reload only when this equals 2.
     */
    private int mType = 1;

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // ButterKnife binds rvRecyclerView and ll_tuijian_nodata against mView here. dealData runs
        // after the bind and must not move before it, because it uses both views at once.
        mView = LayoutInflater.from(getContext()).inflate(R.layout.fragment_htyp_video_item, null);
        //绑定到butterknife
        unbinder = ButterKnife.bind(this, mView);
        initView();
        // Runs after initView so that handler exists before the first request's callback tries to
        // post through it.
        dealData();
        return mView;
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Registration happens once the view exists, because the event handlers reload data into
        // views bound in onCreateView. A view built again finds the registration still in place.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
    }

    @Override
    public void onDestroy() {
        // Releasing every player here keeps a video from playing on after the fragment is gone.
        // Unregistering stops further Message events from reaching views that no longer exist.
        super.onDestroy();
        MyVideoPlayer.releaseAllVideos();
        EventBus.getDefault().unregister(this);
    }

    /**
     * Subscribes to every android.os.Message posted on the default bus, including those this class
     * posts itself. Because collectionClick posts 105 from the main thread, its own collect action
     * also lands here and reloads the list.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void eventMess(Message msg) {
        switch (msg.what) {
            case 100:
                // Clearing canPlayer before the reload stops the rebound first item from starting
                // on its own. Only a later setSelected call turns auto-play back on.
                canPlayer = false;
                page = 1;
                requestData(page,1);
                break;
            case 101:
                canPlayer = false;
                page = 1;
                requestData(page,1);
                break;
            case 102:
            case 105://视频收藏
                canPlayer = false;
                page = 1;
                requestData(page,1);
                break;
            case 97:
                canPlayer = false;
                page = 1;
                requestData(page,1);
                break;
            case 98:
                canPlayer = false;
                page = 1;
                requestData(page,1);
                break;
            // Unlike the other cases, this leaves canPlayer as it is and reloads with type 2. It
            // only does so when this fragment's mType is 2.
            case 92:
                if (mType == 2) {
                    page = 1;
                    requestData(page, 2);
                }
                break;
        }
    }

    private void initView() {
        handler = new Handler();
    }

    private void dealData() {
        // Disk caching of decoded resources with the memory cache still in use. The shown Glide
        // calls load without these options.
        options = RequestOptions.diskCacheStrategyOf(DiskCacheStrategy.RESOURCE).skipMemoryCache(false);
        // Starts empty. The adapter keeps this same list as its backing store, and setData and
        // addData change it in place.
        ArrayList result = new ArrayList();
        PagerSnapHelper snapHelper = new PagerSnapHelper();
        // The snap helper pages one full-height item at a time. The scroll listener below asks it
        // which view settled, so both must share this single instance.
        snapHelper.attachToRecyclerView(rvRecyclerView);

        videoAdapter = new HtypVideoListAdapter(result);
        mLayoutManager = new LinearLayoutManager(getContext(), LinearLayoutManager.VERTICAL, false);
        rvRecyclerView.setLayoutManager(mLayoutManager);
        rvRecyclerView.setAdapter(videoAdapter);
        rvRecyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                // Acts only once a fling has stopped, so a swipe triggers at most one player
                // switch and one load-more check.
                if (newState == RecyclerView.SCROLL_STATE_IDLE) {
                    try {
                        View view = snapHelper.findSnapView(mLayoutManager);
                        // Example: a swipe from the first item to the second gives position 1
                        // while currentPosition is still 0, so every player is released and the
                        // second item's player starts.
                        int position = recyclerView.getChildAdapterPosition(view);
                        Log.e("video==22", position + "==" + currentPosition);
                        // When the user drags but snaps back to the same item, nothing is
                        // restarted, and the completion flag stays as it was.
                        if (currentPosition != position) {
                                MyVideoPlayer.releaseAllVideos();
                                RecyclerView.ViewHolder childViewHolder = recyclerView.getChildViewHolder(view);
                                if (childViewHolder != null && childViewHolder instanceof HtypVideoListAdapter.VideoViewHolder) {
                                    HtypVideoListAdapter.VideoViewHolder videoViewHolder = (HtypVideoListAdapter.VideoViewHolder) childViewHolder;
                                    videoViewHolder.mp_video.startVideo();
                                }
                                // Resetting the flag lets the completion report in onHolder's play
                                // listener be sent once more, now for the newly shown video.
                                isSameOrDone = false;
                        }
                        // Example: with 10 items loaded, landing on position 9 requests the next
                        // page. The page request does not run while isLoadMore is false.
                        if (isLoadMore && (position == videoAdapter.getData().size() - 1)) {
                            requestData(page, mType);
                        }
                        currentPosition = position;
                    } catch (Exception e) {

                    }
                }
            }
        });
        // On a fresh instance currentPosition is 0. A nonzero value only exists when this view is
        // built again on a fragment that kept its fields, and in that case the list returns to
        // that item.
        rvRecyclerView.scrollToPosition(currentPosition);
        if(currentPosition!=0){
            // Runs only when restoring a nonzero position. It taps fixed screen coordinates
            // through AutoTouch.
            new AutoTouch().autoClickPos(getActivity(), 840, 580);
        }
        // The first load uses the current page and mType, which are 1 and 1 on a fresh instance.
        requestData(page, mType);
    }

    //    停止播放
    @Override
    public void onPause() {
        super.onPause();
        // Shows the pause overlay first and then hands the pause to the Jzvd static helper, which
        // acts on the player that is currently playing.
        if (mvp != null) {
            mvp.showPauseImg();
            JzvdStd.goOnPlayOnPause();
        }
    }

    //    继续播放
    @Override
    public void onResume() {
        super.onResume();
        if (null != mvp) {
            mvp.hidePauseImg();
            // The pause overlay is already hidden at this point. Playback itself is resumed only
            // when this fragment sits inside a parent fragment.
            if (getParentFragment() == null) return;
            boolean isHidden = getParentFragment().isHidden();
            // While the parent is hidden inside the main tab activity, the video is kept paused
            // even though this fragment resumed.
            if (getActivity() instanceof MainTabAcitivity && isHidden) {
                JzvdStd.goOnPlayOnPause();
            } else {
                // Rewriting the stored pause state to playing means that a video which was paused
                // before onPause also starts again here.
                if (Jzvd.ON_PLAY_PAUSE_TMP_STATE == Jzvd.STATE_PAUSE) {
                    Jzvd.ON_PLAY_PAUSE_TMP_STATE = Jzvd.STATE_PLAYING;
                }
                JzvdStd.goOnPlayOnResume();
            }
        }
        Log.e("pos==22",currentPosition + "==" + mType);
    }

    public void requestData(int mPage, int type) {
        // The first argument is the page number as a string. The success and failure callbacks can
        // arrive off the main thread, so each one re-posts through handler.
        GoodService.getInstance(getContext()).getHtypVideoList(mPage + "", 1, new OnLoadListener<HashMap>() {
            public void success(HashMap result) {
                handler.post(new Runnable() {
                    @Override
                    public void run() {
                        // A reply for a page already handled, or left behind by a reload, is dropped.
                        if (mPage != page) {
                            return;
                        }
                        try {
                            // Entries with an empty or missing link are dropped.
                            ArrayList response=(ArrayList)result.get("data");
                            ArrayList<HashMap> list = new ArrayList<>();
                            if (response != null) {
                                for (int i = 0; i < response.size(); i++) {
                                    // String.valueOf turns a missing key into the text "null",
                                    // which is not empty. For that reason the filter also checks
                                    // the raw value for null.
                                    String link = String.valueOf(((HashMap)response.get(i)).get("link"));
                                    if (((HashMap)response.get(i)).get("link") != null && !TextUtils.isEmpty(link)) {
                                        list.add((HashMap)response.get(i));
                                    }
                                }
                            }
                            dealResultData(list);
                        }catch (Exception e){
                            e.printStackTrace();
                        }
                    }
                });
            }

            // A failed request changes nothing. page stays where it was, so the next time the last
            // item is reached, the same page is asked for again.
            public void fail(HashMap errResult) {
                handler.post(new Runnable() {
                    public void run() {
                    }
                });
            }
        });
    }

    /**
     * Applies one page of filtered items. Page 1 replaces the list and later pages append to it;
     * page then advances only when items arrived. Example: page 1 with 5 items sets the data,
     * keeps isLoadMore true and sets page to 2. A later empty page 2 appends nothing, sets
     * isLoadMore to false and leaves page at 2.
     */
    private void dealResultData(ArrayList<HashMap> list) {
        // The string comparison is the same as checking page == 1.
        if ("1".equals("" + page)) {
            // An empty first page swaps the list for the no-data view, pauses any playing video
            // and returns. page and isLoadMore are left unchanged.
            if (null == list || list.size() <= 0) {
                ll_tuijian_nodata.setVisibility(View.VISIBLE);
                rvRecyclerView.setVisibility(View.GONE);
                if (null != mvp) {
                    JzvdStd.goOnPlayOnPause();
                }
                return;
            }
            // A first page with items shows the list again, in case an earlier empty reply had
            // hidden it.
            rvRecyclerView.setVisibility(View.VISIBLE);
            ll_tuijian_nodata.setVisibility(View.GONE);
            videoAdapter.setData(list);
            isLoadMore = true;
        } else {
            videoAdapter.addData(list);
        }
        if (list.size() > 0) {
            page = page + 1;
            videoAdapter.notifyDataSetChanged();
        } else {
            isLoadMore = false;
            videoAdapter.notifyDataSetChanged();
        }
    }

    /**
     * Set by setSelected. onHolder auto-starts a video only when this equals mType.
     */
    private int selectItem = -1;
    /**
     * Auto-play is allowed only when this is true. setSelected sets it and most reload messages
     * clear it.
     */
    private boolean canPlayer = false;

    /**
     * Called from outside with a selection value. Rebinding every visible item lets onHolder start
     * the first or current video when pos matches mType.
     */
    public void setSelected(int pos) {
        canPlayer = true;
        selectItem = pos;
        if (videoAdapter != null) {
            videoAdapter.notifyDataSetChanged();
        }
    }

    /**
     * Binds one full-screen video page for each feed entry. Each entry is a HashMap from the
     * server, and every on-screen action goes to the matching service call through the listeners
     * set up in onHolder.
     */
    public class HtypVideoListAdapter extends BaseRecAdapter<HashMap, HtypVideoListAdapter.VideoViewHolder> {
        /**
         * The same list object that was handed to the constructor, and also the base adapter's
         * list. setData and addData change it in place instead of replacing it.
         */
        private List<HashMap> result = null;

        public HtypVideoListAdapter(List<HashMap> list) {
            super(list);
            this.result = list;
            mHandler = new Handler();
        }

        @Override
        public void onHolder(VideoViewHolder holder, HashMap item, final int position) {
            // Forcing each item to fill the RecyclerView's height is what lets PagerSnapHelper
            // page exactly one video per swipe.
            holder.itemView.getLayoutParams().height = ViewGroup.LayoutParams.MATCH_PARENT;
            // Every field goes through String.valueOf, so a missing key is shown as the text
            // "null" and not as an empty string.
            String nickname = String.valueOf(item.get("nickname"));
            String remark = String.valueOf(item.get("remark"));
            String link = String.valueOf(item.get("link"));
            String image = String.valueOf(item.get("image"));
            String goodsName = String.valueOf(item.get("goods_name"));
            String likes = String.valueOf(item.get("likes"));
            String time = String.valueOf(item.get("time"));
            String price = String.valueOf(item.get("price"));
            String comments = String.valueOf(item.get("comments"));
            String collections = String.valueOf(item.get("collections"));
            String shares = String.valueOf(item.get("shares"));
            String avatar = String.valueOf(item.get("avatar"));
            String focus = String.valueOf(item.get("focus"));
            String like = String.valueOf(item.get("like"));
            String collection = String.valueOf(item.get("collection"));
            String id = String.valueOf(item.get("id"));
            ArrayList goodsList = (ArrayList) item.get("goodsList");
            Glide.with(context).load(avatar).error(R.mipmap.logo).fallback(R.mipmap.logo).into(holder.userIcon);
            holder.like_num.setText(likes);
            holder.video_time.setText(TextUtils.isEmpty(time) ? "" : time);
            // The "0" fallback applies only when the text is empty.
            holder.xuanshang_text.setText(TextUtils.isEmpty(price) ? "0" : price);
            holder.comment_num.setText(comments);
            holder.collection_num.setText(collections);
            holder.share_num.setText(shares);
            if ("1".equals(focus)) {
                holder.focus_user_icon.setSelected(true);
            } else {
                holder.focus_user_icon.setSelected(false);
            }
            holder.like_ima.setSelected("1".equals(like));
            holder.collection_ima.setSelected("1".equals(collection));
            holder.user_name.setText(nickname);
            holder.video_intro.setText(remark);
            // The goods row is set up only for entries that have goods. Otherwise it is hidden,
            // because a recycled holder may still show the row from an earlier entry.
            if (goodsList != null && goodsList.size() > 0) {
                VideoGoodsAdapter goodsAdapter = new VideoGoodsAdapter(goodsList);
                LinearLayoutManager linearLayoutManager = new LinearLayoutManager(getContext());
                linearLayoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
                holder.good_recycle_view.setLayoutManager(linearLayoutManager);
                holder.good_recycle_view.setAdapter(goodsAdapter);
                holder.good_recycle_view.setVisibility(View.VISIBLE);
                holder.close_ima.setVisibility(View.VISIBLE);
                ViewGroup.LayoutParams layoutParams = holder.good_recycle_view.getLayoutParams();
                ScreenTools screentools = ScreenTools.instance(
                        holder.itemView.getContext());
                // The row spans the screen width less the pixel size of 100dp.
                layoutParams.width = screentools.getScreenWidth() - screentools.dip2px(100);

//        设置宽度
                holder.good_recycle_view.setLayoutParams(layoutParams);
                // 添加商品间距
                if (holder.good_recycle_view.getItemDecorationCount() == 0) {
                    holder.good_recycle_view.addItemDecoration(new SpacesItemDecoration(screentools.dip2px(10), 3));
                }
                // Closing hides the row only on this holder. It shows again the next time the
                // holder is bound to an entry that has goods.
                holder.close_ima.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        holder.good_recycle_view.setVisibility(View.GONE);
                        holder.close_ima.setVisibility(View.GONE);
                    }
                });
            } else {
                holder.good_recycle_view.setVisibility(View.GONE);
                holder.close_ima.setVisibility(View.GONE);
            }
            // The last item bound wins, so mvp may point to a prefetched neighbour and not to the
            // item on screen.
            mvp = holder.mp_video;
            Log.e("video===", position + "===" + currentPosition + "===" + mType);
            holder.mp_video.setUp(link, "第" + position + "个视频", Jzvd.SCREEN_NORMAL);
            // Example: after setSelected(1) with mType 1 and canPlayer true, binding position 0
            // starts it. Binding position 3 starts it only when currentPosition is also 3.
            if ((position == 0 || currentPosition == position) && selectItem == mType && canPlayer) {
                holder.mp_video.startVideo();
            }
            // Runs the completion report through the listener that MyVideoPlayer calls.
            // isSameOrDone, which is shared with the scroll listener, limits it to one successful
            // report per landing on a video.
            holder.mp_video.setPlayListener(() -> {
                if (!isSameOrDone) {
                    GoodService.getInstance(context).videoPlayComplete(id, new OnLoadListener<HashMap>() {
                        @Override
                        public void success(HashMap map) {
                            // The flag is set only on success, so after a failed report the next
                            // callback from the player will try again.
                            isSameOrDone = true;
                        }

                        @Override
                        public void fail(HashMap map) {
                        }
                    });
                }
            });
            // The thumbnail is loaded and made visible on every bind, so a recycled player does
            // not show the previous entry's frame.
            Glide.with(context).load(image).error(R.mipmap.logo).fallback(R.mipmap.logo).into(holder.mp_video.thumbImageView);
            holder.mp_video.thumbImageView.setVisibility(View.VISIBLE);
            holder.user_rela.setOnClickListener(v -> {
                focusClick(item, holder);
            });
            holder.like_line.setOnClickListener(v -> {
                videoLike(item, holder);
            });
            holder.collection_line.setOnClickListener(v -> {
                collectionClick(item, holder);
            });
            holder.comment_line.setOnClickListener(v -> {
                commentPop(item, holder);
            });
            holder.share_line.setOnClickListener(v -> {
                showSharePop(item, holder);
            });

        }

        /**
         * Fetches the invitation data first and builds the share popup only after that reply
         * arrives, because the popup's image and titles come from it. The wrapper ties the
         * callback to this fragment.
         */
        private void showSharePop(HashMap item, VideoViewHolder holder) {
            MySelfService.getInstance(getContext()).getInvitationInfo(new OnLoadLifefulListener<>(new OnLoadListener<HashMap>() {
                public void success(HashMap result) {
                    try {
                        handler.post(new Runnable() {
                            public void run() {
                                commonPopupWindow = new CommonPopupWindow.Builder(context).setBackGroundLevel
                                        (0.3f).setView(R.layout.video_share_pop).setOutsideTouchable(true).
                                        setWidthAndHeight(ViewGroup.LayoutParams.MATCH_PARENT,
                                                ViewGroup.LayoutParams.MATCH_PARENT).setViewOnclickListener(new CommonPopupWindow.ViewInterface() {
                                    @RequiresApi(api = Build.VERSION_CODES.N)
                                    @Override
                                    public void getChildView(View view, int layoutResId) {
                                        ImageView share_ima = view.findViewById(R.id.share_ima);
                                        LinearLayout wecha_line = view.findViewById(R.id.wecha_line);
                                        LinearLayout pyq_line = view.findViewById(R.id.pyq_line);
                                        RelativeLayout share_view = view.findViewById(R.id.shar_view);
                                        share_view.setOnClickListener(v -> {
                                            commonPopupWindow.dismiss();
                                        });
                                        // The reply nests the user data under data.data. The image
                                        // list and the download texts sit directly under data.
                                        HashMap data = (HashMap) result.get("data");
                                        HashMap userInfo = (HashMap) data.get("data");
                                        ArrayList imgList = (ArrayList) data.get("img");
                                        String imgUrl = "";
                                        // Only the first image is used, both for the preview and
                                        // for sharing. When there is no image the URL stays empty.
                                        if (imgList != null && imgList.size() > 0) {
                                            imgUrl = String.valueOf(imgList.get(0));
                                            Glide.with(context).load(imgUrl).into(share_ima);
                                        }
                                        String downloadUrl = String.valueOf(data.get("downloadUrl"));
                                        String appDownLogo = String.valueOf(data.get("appDownLogo"));
                                        String appDownDesc = String.valueOf(data.get("appDownDesc"));
                                        String appDownTitle = String.valueOf(data.get("appDownTitle"));

                                        ShareManager mShareManager = new ShareManager(context);
                                        ArrayList slist = new ArrayList();
                                        slist.add(imgUrl);
                                        // A lambda can only capture an effectively final local,
                                        // and imgUrl may be reassigned above, so a copy is made
                                        // for the click handlers.
                                        String finalImgUrl = imgUrl;
                                        wecha_line.setOnClickListener(v -> {
                                            // The first argument of 0 and the channel text "wchat"
                                            // are passed as they are to ShareManager. Only a
                                            // successful share is reported to the server.
                                            mShareManager.setShareImage(0, slist, appDownTitle, "wchat", new ShareManager.ShareLister() {
                                                @Override
                                                public void success() {
                                                    postShare(item);
                                                }

                                                @Override
                                                public void fail() {
                                                    ToastUtils.show(context, "分享失败");
                                                }
                                            });
                                        });
                                        pyq_line.setOnClickListener(v -> {
                                            // Stays 0 when the config entry is missing or is not a
                                            // number, and then the plain image share is used.
                                            int version = 0;
                                            try {
                                                 version = Integer.valueOf(String.valueOf(AppApplication.USER_CONFIG.get("INVITE_POSTER")));
                                            } catch (Exception e) {
                                            }
                                            // A config value of 1 switches to sharing the image as
                                            // a file. Both paths pass 1 as the same argument and
                                            // report success the same way.
                                            if (version == 1) {
                                                ShareUtils.getInstance(context).shareImageFileToWx(finalImgUrl, appDownTitle, appDownDesc, 1, new ShareManager.ShareLister() {
                                                    @Override
                                                    public void success() {
                                                        postShare(item);
                                                    }

                                                    @Override
                                                    public void fail() {
                                                        ToastUtils.show(context, "分享失败");
                                                    }
                                                });
                                            } else {
                                                ShareUtils.getInstance(context).shareImageToWx(finalImgUrl, appDownTitle, appDownDesc, 1, new ShareManager.ShareLister() {
                                                    @Override
                                                    public void success() {
                                                        postShare(item);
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
                                // Anchored to the item view with no offset. The popup sizes itself
                                // to match the parent in both directions.
                                commonPopupWindow.showAsDropDown(holder.itemView, 0, 0);
                            }
                        });
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }

                public void fail(HashMap errResult) {
                }
            }, VideoItemRewardFragment.this));
        }

        CommonPopupWindow commonPopupWindow;

        /**
         * Reports a completed share by video id. On success it posts an empty task, so nothing on
         * screen changes, including the share count.
         */
        final void postShare(HashMap item) {
            String id = String.valueOf(item.get("id"));
            GoodService.getInstance(getContext()).htypVideoShare(id, new OnLoadListener<HashMap>() {
                public void success(HashMap result) {
                    handler.post(new Runnable() {
                        public void run() {
                        }
                    });
                }

                public void fail(HashMap errResult) {
                }
            });
        }

        /**
         * Shared by all comment popups this adapter opens. commentPop resets it, refresh sets it
         * to 1, load-more raises it, and a failed load-more lowers it again.
         */
        int commentPage = 1;
        private CommonPopupWindow commentPopupWindow;

        @SuppressLint("WrongConstant")
        private void commentPop(HashMap item, VideoViewHolder holder) {
            commentPage = 1;
            List listData = new ArrayList();
            commentPopupWindow = new CommonPopupWindow.Builder(context).
                    setView(R.layout.video_comment_pop).setWidthAndHeight(ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.MATCH_PARENT)
                    .setOutsideTouchable(true)
                    .setBackGroundLevel(0.30f)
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
                            // Clearing focus keeps the keyboard from opening as soon as the popup
                            // appears.
                            comment_edit.clearFocus();
                            VideoCommentAdapter videoCommentAdapter = new VideoCommentAdapter(listData);
                            recyclerView.setLayoutManager(new LinearLayoutManager(context));
                            recyclerView.setAdapter(videoCommentAdapter);
                            refreshLayout.autoRefresh();
                            refreshLayout.setOnRefreshLoadMoreListener(new OnRefreshLoadMoreListener() {
                                @Override
                                public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
                                    // The page number advances before the request and is rolled
                                    // back if it fails.
                                    commentPage++;
                                    getCommentList(item, videoCommentAdapter, refreshLayout);
                                }

                                @Override
                                public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                                    // A refresh always asks for page 1, and getCommentList then
                                    // replaces the list instead of appending to it.
                                    commentPage = 1;
                                    getCommentList(item, videoCommentAdapter, refreshLayout);
                                }
                            });
                            comment_edit.setOnEditorActionListener(new TextView.OnEditorActionListener() {
                                @Override
                                public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                                    switch (actionId) {
                                        // Only the keyboard's send action submits. The field is
                                        // cleared right away, before the server replies.
                                        case EditorInfo.IME_ACTION_SEND:
                                            String content = comment_edit.getText().toString().trim();
                                            if (TextUtils.isEmpty(content)) {
                                                ToastUtils.show(context, "请输入评论内容");
                                            } else {
                                                submitComment(content, item, refreshLayout, holder);
                                                comment_edit.setText("");
                                            }
                                            break;
                                        default:
                                            break;
                                    }
                                    // Returning false lets the keyboard also run its default
                                    // handling of the action.
                                    return false;
                                }
                            });
                        }
                    }).create();
            commentPopupWindow.showAtLocation(holder.itemView, Gravity.BOTTOM, 0, 0);
        }

        /**
         * Posts the comment, and on success reloads the list from page 1 and raises the shown
         * count by one. Example: "7" becomes "8". If the shown text is not a number, the exception
         * is caught after the refresh has already started.
         */
        private void submitComment(String content, HashMap item, SmartRefreshLayout refreshLayout, VideoViewHolder holder) {
            String id = String.valueOf(item.get("id"));
            GoodService.getInstance(getContext()).htypVideoComment(id, content, new OnLoadListener<HashMap>() {
                public void success(HashMap result) {
                    handler.post(new Runnable() {
                        public void run() {
                            try {
                                refreshLayout.autoRefresh();
                                holder.comment_num.setText((Integer.parseInt(holder.comment_num.getText().toString()) + 1) + "");
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                        }
                    });
                }

                public void fail(HashMap errResult) {
                }
            });
        }

        /**
         * Loads one page of comments for the item. Both the refresh and load-more spinners are
         * stopped on either outcome, because the same method serves both gestures.
         */
        private void getCommentList(HashMap item, VideoCommentAdapter videoCommentAdapter, RefreshLayout refreshLayout) {
            String id = String.valueOf(item.get("id"));
            GoodService.getInstance(getContext()).htypVideoCommentList(id, commentPage + "", new OnLoadListener<HashMap>() {
                public void success(HashMap result) {
                    handler.post(new Runnable() {
                        public void run() {
                            refreshLayout.finishLoadMore();
                            refreshLayout.finishRefresh();
                            try {
                                ArrayList<HashMap> data = (ArrayList) result.get("data");
                                // Page 1 replaces the list and any later page appends to it. Which
                                // one applies is read from commentPage when the reply arrives, not
                                // when the request was sent.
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

                public void fail(HashMap errResult) {
                    handler.post(new Runnable() {
                        public void run() {
                            refreshLayout.finishRefresh();
                            refreshLayout.finishLoadMore();
                            // Example: from page 2 a load-more raises the page to 3. If that fails
                            // it drops back to 2, so the next load-more asks for 3 again. Page 1
                            // is never lowered.
                            if (commentPage > 1) {
                                commentPage--;
                            }
                            ToastUtils.show(getContext(), String.valueOf(errResult.get(
                                    "msg")));
                        }
                    });
                }
            });
        }

        /**
         * Toggles following for the entry's user. On success it flips the icon, posts message 104
         * with the entry's mobile value, and reloads the feed from page 1.
         */
        private void focusClick(HashMap item, VideoViewHolder holder) {
            String id = String.valueOf(item.get("id"));
            String focus = String.valueOf(item.get("focus"));
            String mobile = String.valueOf(item.get("mobile"));
            GoodService.getInstance(getContext()).htypFocusUser(id, new OnLoadListener<HashMap>() {
                public void success(HashMap result) {
                    handler.post(new Runnable() {
                        public void run() {
                            try {
                                // Flips what is shown instead of reading the server reply, so the
                                // icon relies on each request being an exact toggle.
                                holder.focus_user_icon.setSelected(!holder.focus_user_icon.isSelected());
                                Message message = new Message();
                                message.what = 104;
                                message.obj = mobile;
                                EventBus.getDefault().post(message);
                                page = 1;
                                requestData(page, 1);
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                        }
                    });
                }

                public void fail(HashMap errResult) {
                }
            });
        }

        /**
         * Toggles the like. The count is worked out from the text on screen: with "12", a newly
         * selected icon shows 13 and a cleared one shows 11. Message 103 then carries the video id
         * to other subscribers.
         */
        private void videoLike(HashMap item, VideoViewHolder holder) {
            String id = String.valueOf(item.get("id"));
            GoodService.getInstance(getContext()).htypVideoLike(id, new OnLoadListener<HashMap>() {
                public void success(HashMap result) {
                    handler.post(new Runnable() {
                        public void run() {

                            try {
                                // The icon is flipped before parsing. If the count text is not a
                                // number, the icon stays flipped while the count, the toast and
                                // the event are skipped.
                                holder.like_ima.setSelected(!holder.like_ima.isSelected());
                                String likeNum = holder.like_num.getText().toString();
                                int likeNumAdd = Integer.parseInt(likeNum) + 1;
                                int likeNumCel = Integer.parseInt(likeNum) - 1;
                                holder.like_num.setText(holder.like_ima.isSelected() ? String.valueOf
                                        (likeNumAdd) : String.valueOf(likeNumCel));
                                ToastUtils.show(getContext(), String.valueOf(result.get(
                                        "msg")));
                                Message message = new Message();
                                message.what = 103;
                                message.obj = id;
                                EventBus.getDefault().post(message);
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                        }
                    });
                }

                public void fail(HashMap errResult) {
                }
            });
        }

        /**
         * Toggles the collect state in the same way as videoLike, using the count on screen.
         * Message 105 then reaches this fragment's own eventMess too and reloads the feed.
         */
        private void collectionClick(HashMap item, VideoViewHolder holder) {
            String id = String.valueOf(item.get("id"));
            GoodService.getInstance(getContext()).htypVideoCollection(id, new OnLoadListener<HashMap>() {
                public void success(HashMap result) {
                    handler.post(new Runnable() {
                        public void run() {
                            try {
                                holder.collection_ima.setSelected(!holder.collection_ima.isSelected());
                                String collectionNum = holder.collection_num.getText().toString();
                                int collectionNumAdd = Integer.parseInt(collectionNum) + 1;
                                int collectionNumCel = Integer.parseInt(collectionNum) - 1;
                                holder.collection_num.setText(holder.collection_ima.isSelected() ?
                                        String.valueOf(collectionNumAdd) : String.valueOf(collectionNumCel));
                                ToastUtils.show(getContext(), String.valueOf(result.get(
                                        "msg")));
                                Message message = new Message();
                                message.what = 105;
                                message.obj = id;
                                EventBus.getDefault().post(message);
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                        }
                    });
                }

                public void fail(HashMap errResult) {
                }
            });
        }

        private Handler mHandler;

        @Override
        public VideoViewHolder onCreateHolder() {
            return new VideoViewHolder(getViewByRes(R.layout.item_htyp_video_list));
        }

        /**
         * Clears and refills the backing list in place, so getData and the base adapter keep
         * seeing the same object. Callers must still notify the adapter themselves.
         */
        public void setData(List<HashMap> s) {
            result.clear();
            result.addAll(s);
        }

        /**
         * Appends without notifying. dealResultData calls notifyDataSetChanged after each page.
         */
        public void addData(List<HashMap> s) {
            result.addAll(s);
        }

        @Override
        public List<HashMap> getData() {
            return result;
        }

        /**
         * Looks up every child view once when the holder is created, so onHolder only fills in
         * data and listeners on each bind.
         */
        public class VideoViewHolder
                extends BaseRecViewHolder {
            public MyVideoPlayer mp_video;
            public RoundImageView userIcon;
            public RelativeLayout user_rela;
            public ImageView focus_user_icon;
            public ImageView like_ima;
            public ImageView collection_ima;
            public LinearLayout like_line;
            public LinearLayout comment_line;
            public LinearLayout collection_line;
            public LinearLayout share_line;
            public TextView like_num;
            public TextView video_time;
            public TextView xuanshang_text;
            public TextView comment_num;
            public TextView collection_num;
            public TextView share_num;
            public TextView user_name;
            public TextView video_intro;
            public RecyclerView good_recycle_view;
            public ImageView close_ima;
            public View rootView;

            public VideoViewHolder(View itemView) {
                super(itemView);
                this.rootView = itemView;
                this.mp_video = (MyVideoPlayer) rootView.findViewById(R.id.mp_video);
                this.userIcon = (RoundImageView) itemView.findViewById(R.id.user_icon);
                this.user_rela = (RelativeLayout) itemView.findViewById(R.id.user_rela);
                this.focus_user_icon = (ImageView) itemView.findViewById(R.id.focus_user_icon);
                this.like_ima = (ImageView) itemView.findViewById(R.id.like_ima);
                this.collection_ima = (ImageView) itemView.findViewById(R.id.collection_ima);
                this.like_line = (LinearLayout) itemView.findViewById(R.id.like_line);
                this.comment_line = (LinearLayout) itemView.findViewById(R.id.comment_line);
                this.collection_line = (LinearLayout) itemView.findViewById(R.id.collection_line);
                this.share_line = (LinearLayout) itemView.findViewById(R.id.share_line);
                this.like_num = (TextView) itemView.findViewById(R.id.like_num);
                this.video_time = (TextView) itemView.findViewById(R.id.video_time);
                this.xuanshang_text = (TextView) itemView.findViewById(R.id.xuanshang_text);
                this.comment_num = (TextView) itemView.findViewById(R.id.comment_num);
                this.collection_num = (TextView) itemView.findViewById(R.id.collection_num);
                this.share_num = (TextView) itemView.findViewById(R.id.share_num);
                this.user_name = (TextView) itemView.findViewById(R.id.user_name);
                this.video_intro = (TextView) itemView.findViewById(R.id.video_intro);
                this.good_recycle_view = (RecyclerView) itemView.findViewById(R.id.good_recycle_view);
                this.close_ima = (ImageView) itemView.findViewById(R.id.close_ima);
            }
        }
    }

    boolean isCleaning = false;
    /**
     * Cleared by the scroll listener when a new item settles, and set once the play-completion
     * report succeeds. It is shared by every item's play listener.
     */
    boolean isSameOrDone = false;
}
