/*
 * Shows a vertical feed of videos fetched page by page from GoodService, one item per screen, and
 * starts the player of whichever item the list settles on. dealData wires a PagerSnapHelper and a
 * scroll listener; requestData sends each reply through handler to dealResultData, which replaces
 * or appends rows in HtypVideoListAdapter. onHolder binds each row and wires follow, like,
 * collect, comment and share actions; each calls GoodService and posts its UI change back through
 * the fragment's handler. Several actions post EventBus Messages, and eventMess answers some codes
 * by reloading page 1. The fields page, isLoadMore, currentPosition, canPlayer, selectItem and mvp
 * are shared across these paths.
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

public class VideoItemFocusFragment extends BaseFragment {
    @BindView(R.id.rv_recyclerview)
    RecyclerView rvRecyclerView;
    /**
     * Created in dealData, so it is null until onCreateView has run; setSelected checks for that
     * before notifying.
     */
    public HtypVideoListAdapter videoAdapter;

    Handler handler;
    /**
     * Adapter position of the item the list last settled on, starting at 0. onHolder reads it to
     * decide autostart, and dealData scrolls back to it when the view is built again.
     */
    private int currentPosition=0;
    @BindView(R.id.ll_tuijian_nodata)
    RelativeLayout ll_tuijian_nodata;
    private LoadViewFailFragment failFragment;
    private LoadingDialog loadingDialog;

    /**
     * Next 1-based page to request. dealResultData advances it only after a non-empty reply.
     * eventMess and focusClick reset it to 1 before reloading, and requestData drops replies whose
     * page no longer matches it.
     */
    private int page = 1;
    /**
     * Allows the idle-on-last-item fetch; cleared by an empty later page and set again when a
     * first page with rows arrives.
     */
    private boolean isLoadMore = true;

    /**
     * Type sent with the initial and load-more requests and compared with selectItem in onHolder;
     * message 92 reloads only when it equals 2.
     */
    private int mType=1;
    boolean isCleaning = false;

    /**
     * The bundle is empty, and no argument is read back in this class.
     */
    public static VideoItemFocusFragment getInstance(){
        VideoItemFocusFragment videoFragment=new VideoItemFocusFragment();
        Bundle bundle = new Bundle();
        videoFragment.setArguments(bundle);
        return videoFragment;
    }
    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // ButterKnife.bind must run before dealData, which uses rvRecyclerView. initView must also
        // run before dealData, so handler exists before the first reply is posted.
        mView = LayoutInflater.from(getContext()).inflate(R.layout.fragment_htyp_video_item, null);
        unbinder = ButterKnife.bind(this, mView);
        initView();
        dealData();
        return mView;
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Registered once the view exists and unregistered only in onDestroy. This pairs eventMess
        // with the fragment's full lifetime rather than with the visible view, so a view built
        // again finds it still in place.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }

    }

    @Override
    public void onDestroy() {
        // Releasing the players before unregistering stops playback once the fragment is
        // destroyed, even if no pause event reached it.
        super.onDestroy();
        MyVideoPlayer.releaseAllVideos();
        EventBus.getDefault().unregister(this);
    }

    /**
     * Gate for autostart in onHolder. setSelected sets it, and each reload case in eventMess
     * clears it, so rows rebound after a reload stay still until setSelected is called again.
     */
    private boolean canPlayer=false;
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void eventMess(Message msg) {
        switch (msg.what) {
            case 97:
            case 98:
            case 100:
            case 101:
            case 102:
            case 105://收藏了
                canPlayer=false;
                page=1;
                requestData(page,1);
                break;
            case 92:
                if(mType==2){
                    page=1;
                    requestData(1,mType);
                }
                break;
            default:
                break;
        }
    }

    /**
     * new Handler() binds to the calling thread's looper. onCreateView runs on the main thread, so
     * every Runnable that the network callbacks post through handler touches views on that thread.
     */
    private void initView() {
        handler = new Handler();
    }

    /**
     * Value given to setSelected; -1 until then, so onHolder never autostarts before the first
     * setSelected call.
     */
    private int selectItem=-1;
    private void dealData() {

        options = RequestOptions.diskCacheStrategyOf(DiskCacheStrategy.RESOURCE).skipMemoryCache(false);
        // Starts empty; the adapter keeps this list, and setData and addData later fill it in
        // place.
        List<HashMap> result=new ArrayList<>();

        // The snap helper makes each fling settle on a single item. Combined with the MATCH_PARENT
        // row height set in onHolder, this shows one video per screen.
        final PagerSnapHelper snapHelper = new PagerSnapHelper();
        snapHelper.attachToRecyclerView(rvRecyclerView);
        videoAdapter = new HtypVideoListAdapter(result);
        mLayoutManager = new LinearLayoutManager(getContext(), LinearLayoutManager.VERTICAL, false);
        rvRecyclerView.setLayoutManager(mLayoutManager);//创建布局管理
        rvRecyclerView.setAdapter(videoAdapter);
        rvRecyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                // Reacting only when scrolling stops starts playback once per settle rather than
                // on every frame of a drag.
                if (newState == RecyclerView.SCROLL_STATE_IDLE) {
                    // Any exception in this block is ignored, which leaves currentPosition at its
                    // old value.
                    try {


                        View snapView = snapHelper.findSnapView(mLayoutManager);
                        int pos = recyclerView.getChildAdapterPosition(snapView);
                        Log.e("video==22",pos+"=="+currentPosition);
                        // Example: with currentPosition 0, settling on row 1 releases all players
                        // and starts row 1's. Settling on row 1 again does not restart it, because
                        // pos then equals currentPosition.
                        if (currentPosition != pos) {
                            MyVideoPlayer.releaseAllVideos();
                            RecyclerView.ViewHolder viewHolder = recyclerView.getChildViewHolder(snapView);
                            // The instanceof test is false for null, so a snap view without a
                            // video holder starts nothing.
                            if (viewHolder != null && viewHolder instanceof HtypVideoListAdapter.VideoViewHolder) {
                                HtypVideoListAdapter.VideoViewHolder videoViewHolder = (HtypVideoListAdapter.VideoViewHolder) viewHolder;
                                videoViewHolder.mp_video.startVideo();
                            }
                        }

                        // Reaching the last loaded item while idle fetches the next page. Once an
                        // empty page has cleared isLoadMore, this waits for a first page with rows.
                        if (isLoadMore) {
                            // With 10 rows loaded, only settling on position 9 triggers the
                            // request, and it asks for the current value of page.
                            if (pos == videoAdapter.getData().size() - 1){
                                requestData(page,mType);//加载至最后一个
                            }
                        }
                        // Updated only after the load-more check, so the comparison above always
                        // sees the previously settled position.
                        currentPosition=pos;
                    } catch (Exception e) {
                    }
                }
            }

        });
        // currentPosition is non-zero here only when the view is built again while this fragment
        // instance keeps its fields.
        rvRecyclerView.scrollToPosition(currentPosition);
        if(currentPosition!=0){
            // Calls AutoTouch.autoClickPos with the activity and fixed coordinates, and only when
            // the restored position is not the first row.
            new AutoTouch().autoClickPos(getActivity(), 840, 580);
        }
        // On first creation page is 1. If the view is rebuilt after pages were loaded, page is
        // above 1, so dealResultData sends the reply through addData onto the new empty list.
        requestData(page,mType);
    }


    private LinearLayoutManager mLayoutManager;

    @Override
    public void onPause() {
        // mvp is the player of the most recently bound row; the pause image is shown on it and the
        // static Jzvd pause call acts on whichever player is current.
        super.onPause();
        if(mvp!=null){
            mvp.showPauseImg();
            JzvdStd.goOnPlayOnPause();
        }
    }
    private RequestOptions options;

    @Override
    public void onResume() {
        super.onResume();
        // mvp is null until a row has been bound, so before any data arrives neither pause nor
        // resume does anything.
        if(mvp!=null){
            mvp.hidePauseImg();
            // With no parent fragment this returns before resuming, so the state left by onPause
            // stays in place.
            if(getParentFragment()==null){
                return;
            }
            boolean isHidden= getParentFragment().isHidden();
            // When the parent tab is hidden inside MainTabAcitivity, playback is kept paused
            // instead of resumed.
            if(getActivity() instanceof MainTabAcitivity&&isHidden){
                JzvdStd.goOnPlayOnPause();
            }else{
                // A saved STATE_PAUSE is rewritten to STATE_PLAYING before goOnPlayOnResume reads it.
                if (Jzvd.ON_PLAY_PAUSE_TMP_STATE == Jzvd.STATE_PAUSE) {
                    Jzvd.ON_PLAY_PAUSE_TMP_STATE = Jzvd.STATE_PLAYING;
                }
                JzvdStd.goOnPlayOnResume();
            }

        }
        Log.e("pos==22",currentPosition+"=="+mType);
    }

    /**
     * The parameter page shadows the field. The service callback is not assumed to arrive on the
     * main thread, so both outcomes go through handler.post.
     */
    public void requestData(int page,int type) {
        // Example: two settles on the last row send two requests for page 2. The first reply is
        // handled and page becomes 3. The second reply still carries 2, which differs from 3, so
        // it is discarded.
        GoodService.getInstance(getContext()).getHtypVideoList(page+"",type,new OnLoadListener<HashMap>() {
            @Override
            public void success(HashMap objects) {
                handler.post(new Runnable() {
                    @Override
                    public void run() {
                        // A reply for a page already handled, or left behind by a reload, is dropped.
                        if (page != VideoItemFocusFragment.this.page) {
                            return;
                        }
                        try {
                            // Runs on the main thread because handler was created in initView on
                            // the UI thread. Entries whose link is missing or empty are dropped before
                            // the result reaches the adapter.
                            ArrayList<HashMap> result=(ArrayList<HashMap>) objects.get("data");
                            ArrayList<HashMap> newResult=new ArrayList<>();

                            if(result!=null){
                                // Example: 10 returned rows with 2 empty links give 8 rows to
                                // dealResultData, and since 8 is above 0, page still advances.
                                for (int i=0;i<result.size();i++){
                                    HashMap item=result.get(i);
                                    // String.valueOf of a non-null value is tested, so only
                                    // entries whose link is absent or renders as an empty string
                                    // are dropped.
                                    if(item.get("link")!=null&&!TextUtils.isEmpty(String.valueOf(item.get("link")))){
                                        newResult.add(result.get(i));

                                    }
                                }
                            }
                            dealResultData(newResult);
                        }catch (Exception e){
                            e.printStackTrace();
                        }
                    }
                });
            }

            @Override
            public void fail(HashMap hashMap) {
                handler.post(new Runnable() {
                    @Override
                    public void run() {
                    }
                });
            }
        });
    }


    /**
     * Chooses between replace and append by the field page rather than by the request, so it
     * relies on requestData's match check having passed.
     */
    private void dealResultData(ArrayList<HashMap> result) {
        if ((page + "").equals("1")) {
            // An empty first page swaps the list for the no-data view and returns before the
            // paging step. page stays 1 and isLoadMore is left as it was.
            if(result==null||result.size()<=0){
                ll_tuijian_nodata.setVisibility(View.VISIBLE);
                rvRecyclerView.setVisibility(View.GONE);
                if(mvp!=null){
                    JzvdStd.goOnPlayOnPause();
                }
                return;
            }
            rvRecyclerView.setVisibility(View.VISIBLE);
            ll_tuijian_nodata.setVisibility(View.GONE);
            videoAdapter.setData(result);
            // A first page with rows turns load-more back on after an earlier empty page cleared
            // it.
            isLoadMore=true;
        } else {
            // Rows from later pages are appended after the existing ones, so earlier positions
            // keep their index.
            videoAdapter.addData(result);
        }
        // A non-empty result advances paging: after page 1 loads, the next request asks for page
        // 2. An empty later page leaves page unchanged and stops load-more until a first page
        // with rows loads again.
        if (result.size() > 0) {
            page++;
            videoAdapter.notifyDataSetChanged();
        }else{
            isLoadMore=false;
            videoAdapter.notifyDataSetChanged();
        }
    }

    /**
     * Stores the selection and enables autostart. Rebinding visible rows lets row 0 or the current
     * row start if s equals mType; for example, setSelected(1) with mType 1 starts the settled
     * video.
     */
    public void setSelected(int s) {
        canPlayer=true;
        selectItem=s;
        if(videoAdapter!=null){
            videoAdapter.notifyDataSetChanged();
        }
    }


    /**
     * Binds rows from the result list and handles the per-row actions. Each action calls
     * GoodService and then updates the row through the fragment's handler, so every view change
     * happens on the main thread.
     */
    public class HtypVideoListAdapter extends BaseRecAdapter<HashMap, HtypVideoListAdapter.VideoViewHolder> {

        private CommonPopupWindow commentPopupWindow;
        private List<HashMap> result = null;
        private Handler mHandler;

        /**
         * result is the same list passed to the constructor; setData and addData change it in
         * place, and getData returns it.
         */
        public HtypVideoListAdapter(List<HashMap> list) {
            super(list);
            result = list;
            mHandler = new Handler();
        }

        @Override
        public void onHolder(VideoViewHolder h, HashMap bean, int position) {

            // Forces each row to the full RecyclerView height so the snap helper pages exactly one
            // video at a time.
            h.itemView.getLayoutParams().height = ViewGroup.LayoutParams.MATCH_PARENT;
            // String.valueOf turns a missing key into the text "null", so an absent nickname or
            // count is displayed as that word rather than left blank.
            String nickName=String.valueOf(bean.get("nickname"));//		微信昵称
            String remark=String.valueOf(bean.get("remark"));//		视频简介
            String videoUrl=String.valueOf(bean.get("link"));//	视频地址
            String cover=String.valueOf(bean.get("image"));//	视频封面
            String goodsName=String.valueOf(bean.get("goods_name"));//	商品名称
            String likes=String.valueOf(bean.get("likes"));//	点赞数
            String comments=String.valueOf(bean.get("comments"));//	评论数
            String collections=String.valueOf(bean.get("collections"));//	收藏数
            String shares=String.valueOf(bean.get("shares"));//	分享数
            String avatar=String.valueOf(bean.get("avatar"));//		头像
            String focus=String.valueOf(bean.get("focus"));//		是否关注
            String like=String.valueOf(bean.get("like"));//		是否点赞
            String collection=String.valueOf(bean.get("collection"));//	是否收藏

            // An absent goodsList yields null, which leads to the else branch that hides the goods
            // strip and its close button.
            ArrayList<HashMap> list=(ArrayList)bean.get("goodsList");

            Glide.with(context).load(avatar).error(R.mipmap.logo).fallback(R.mipmap.logo).into(h.userIcon);
            h.like_num.setText(likes);
            h.comment_num.setText(comments);
            h.collection_num.setText(collections);
            h.share_num.setText(shares);

            // Only the exact string "1" marks the row as followed; any other value, including
            // "null" for a missing key, shows it unselected.
            if("1".equals(focus)){
                h.focus_user_icon.setSelected(true);
            }else{
                h.focus_user_icon.setSelected(false);
            }
            h.like_ima.setSelected("1".equals(like));
            h.collection_ima.setSelected("1".equals(collection));
            h.user_name.setText(nickName);
            h.video_intro.setText(remark);

            if(list!=null&&list.size()>0){
                // A new goods adapter and layout manager are attached on every bind, so a reused
                // holder never shows the previous row's goods.
                VideoGoodsAdapter videoGoodsAdapter=new VideoGoodsAdapter(list);
                LinearLayoutManager layoutManager = new LinearLayoutManager(getContext());
                //设置RecyclerView 布局
                layoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
                h.good_recycle_view.setLayoutManager(layoutManager);
                //设置适配器
                h.good_recycle_view.setAdapter(videoGoodsAdapter);
                h.good_recycle_view.setVisibility(View.VISIBLE);
                h.close_ima.setVisibility(View.VISIBLE);
                ViewGroup.LayoutParams params = h.good_recycle_view.getLayoutParams();
                ScreenTools sTools = ScreenTools.instance(h.itemView.getContext());
                // The strip is the screen width minus dip2px(100). For example, on a 1080-pixel
                // screen where dip2px(100) returns 300, the width is 780 pixels.
                params.width=sTools.getScreenWidth()-sTools.dip2px(100);
                h.good_recycle_view.setLayoutParams(params);
                // Holders are reused, so without this check every rebind would add another spacing
                // decoration and widen the gaps each time.
                if (h.good_recycle_view.getItemDecorationCount() == 0) {
                    h.good_recycle_view.addItemDecoration(new SpacesItemDecoration(sTools.dip2px(10), 3));
                }
                // Closing hides the strip only on this holder; the next bind of a row with goods
                // makes it visible again.
                h.close_ima.setOnClickListener(v -> {
                    h.good_recycle_view.setVisibility(View.GONE);
                    h.close_ima.setVisibility(View.GONE);

                });
            }else{
                h.good_recycle_view.setVisibility(View.GONE);
                h.close_ima.setVisibility(View.GONE);
            }
            // mvp follows the last bound row, which may be a row the list is laying out next to
            // the visible one rather than the one on screen.
            mvp=h.mp_video;

            Log.e("video===",position+"==="+currentPosition+"==="+mType);
            // setUp runs on every bind so a reused player points at this row's link instead of the
            // previous row's.
            h.mp_video.setUp(videoUrl, "第" + position + "个视频", Jzvd.SCREEN_NORMAL);
            // Example: with selectItem 1, mType 1 and canPlayer true, binding position 0 starts
            // playback. After a reload through eventMess, canPlayer is false and the same bind
            // only shows the cover.
            if(position==0||currentPosition==position){
                if(selectItem==mType&&canPlayer){
                    h.mp_video.startVideo();
                }
            }
            Glide.with(context).load(cover).error(R.mipmap.logo).fallback(R.mipmap.logo).into(h.mp_video.thumbImageView);
            h.mp_video.thumbImageView.setVisibility(View.VISIBLE);
            // Listeners are replaced on each bind so the captured bean and holder match the row
            // now shown.
            h.user_rela.setOnClickListener(v -> {
                focusClick(bean,h);
            });

            h.like_line.setOnClickListener(v -> {
                videoLike(bean,h);
            });

            h.collection_line.setOnClickListener(v -> {
                collectionClick(bean,h);
            });
            h.comment_line.setOnClickListener(v -> {
                commentPop(bean,h);
            });
            h.share_line.setOnClickListener(v -> {
                showSharePop(bean,h);
            });

        }

        CommonPopupWindow commonPopupWindow;
        /**
         * The popup is built only after the invitation info request succeeds; on failure nothing
         * is shown.
         */
        private void showSharePop(HashMap item, VideoViewHolder itemHolder) {
            MySelfService.getInstance(getContext()).getInvitationInfo(
                    new OnLoadLifefulListener<>(new OnLoadListener<HashMap>() {
                        @Override
                        public void success(HashMap objects) {
                            try {
                                handler.post(new Runnable() {
                                    @Override
                                    public void run() {
                                        commonPopupWindow = new CommonPopupWindow.Builder(context)
                                                .setBackGroundLevel(0.3f)
                                                .setView(R.layout.video_share_pop)
                                                .setOutsideTouchable(true)
                                                .setWidthAndHeight(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT)
                                                .setViewOnclickListener(new CommonPopupWindow.ViewInterface() {
                                                    @RequiresApi(api = Build.VERSION_CODES.N)
                                                    @Override
                                                    public void getChildView(View view, int layoutResId) {
                                                        ImageView imageView = view.findViewById(R.id.share_ima);
                                                        LinearLayout wechaLine = view.findViewById(R.id.wecha_line);
                                                        LinearLayout pyqLine = view.findViewById(R.id.pyq_line);
                                                        RelativeLayout shar_view = view.findViewById(R.id.shar_view);
                                                        shar_view.setOnClickListener(v -> {
                                                            commonPopupWindow.dismiss();
                                                        });
                                                        // The share data is nested: the reply's "data" map
                                                        // holds the image list under "img" and the share
                                                        // texts as separate keys.
                                                        HashMap resultMap = (HashMap) objects.get("data");
                                                        HashMap userInfo = (HashMap) resultMap.get("data");
                                                        ArrayList<String> imageList = (ArrayList) resultMap.get("img");
                                                        // imagePath stays empty when "img" is missing or
                                                        // empty, and both share buttons then pass that empty
                                                        // path.
                                                        String imagePath = "";
                                                        if (imageList != null && imageList.size() > 0) {
                                                            imagePath = String.valueOf(imageList.get(0));
                                                            Glide.with(context).load(imagePath).into(imageView);
                                                        }

                                                        String downUrl = String.valueOf(resultMap.get("downloadUrl"));
                                                        String logoUrl = String.valueOf(resultMap.get("appDownLogo"));
                                                        String appDesc = String.valueOf(resultMap.get("appDownDesc"));
                                                        String shareTitle = String.valueOf(resultMap.get("appDownTitle"));

                                                        ShareManager shareManager = new ShareManager(context);
                                                        // A separate final copy is needed because lambdas
                                                        // may only capture effectively final locals, and
                                                        // imagePath is reassigned above.
                                                        String finalImagePath = imagePath;
                                                        wechaLine.setOnClickListener(v -> {
                                                            ArrayList<String> imageUrlList = new ArrayList<>();
                                                            imageUrlList.add(finalImagePath);
                                                            // Only a successful share reports back through
                                                            // postShare; a failed one shows a toast and records
                                                            // nothing.
                                                            shareManager.setShareImage(0, imageUrlList, shareTitle, "wchat", new ShareManager.ShareLister() {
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
                                                        pyqLine.setOnClickListener(v -> {
                                                            // INVITE_POSTER is parsed from the app config. A
                                                            // missing or non-integer value leaves type at 0,
                                                            // which takes the shareImageToWx branch; only 1
                                                            // selects shareImageFileToWx.
                                                            int type = 0;
                                                            try {
                                                                type = Integer.valueOf(
                                                                        String.valueOf(
                                                                                AppApplication.USER_CONFIG.get("INVITE_POSTER")));
                                                            } catch (Exception e) {
                                                            }
                                                            if (type == 1) {
                                                                ShareUtils.getInstance(context).shareImageFileToWx(finalImagePath, shareTitle, appDesc, 1, new ShareManager.ShareLister() {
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
                                                                ShareUtils.getInstance(context).shareImageToWx(finalImagePath, shareTitle, appDesc, 1, new ShareManager.ShareLister() {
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
                                                })
                                                .create();
                                        // The popup is full-size and anchored to this row's view.
                                        commonPopupWindow.showAsDropDown(itemHolder.itemView, 0, 0);


                                    }
                                });
                            }catch (Exception e){
                                e.printStackTrace();
                            }
                        }

                        @Override
                        public void fail(HashMap hashMap) {

                        }
                    }, VideoItemFocusFragment.this)
            );


        }
        /**
         * Reports a share of the row's id to the server. The reply is not used, so share_num keeps
         * its old text.
         */
        final void postShare(HashMap item) {
            String id=String.valueOf(item.get("id"));
            GoodService.getInstance(getContext()).htypVideoShare(id,new OnLoadListener<HashMap>() {
                @Override
                public void success(HashMap objects) {
                    handler.post(new Runnable() {
                        @Override
                        public void run() {

                        }
                    });
                }

                @Override
                public void fail(HashMap hashMap) {

                }
            });
        }
        /**
         * Page counter shared by every comment popup this adapter opens; commentPop resets it to 1
         * each time.
         */
        int commentPage=1;

        @SuppressLint("WrongConstant")
        private void commentPop(HashMap item, VideoViewHolder h) {

            commentPage=1;
            // A fresh list per popup keeps comments from a previously opened video out of the new
            // popup.
            List<HashMap> coments=new ArrayList<>();

            commentPopupWindow = new CommonPopupWindow.Builder(context)
                    .setView(R.layout.video_comment_pop)
                    .setWidthAndHeight(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT)
                    .setOutsideTouchable(true)
                    .setBackGroundLevel(0.3f)
                    .setViewOnclickListener(new CommonPopupWindow.ViewInterface() {
                        @Override
                        public void getChildView(View view, int layoutResId) {
                            SmartRefreshLayout refreshLayout=view.findViewById(R.id.refresh_layout);//创建SmartRefreshLayout
                            RecyclerView recyclerView=view.findViewById(R.id.recycler_view);
                            EditText commentEdit=view.findViewById(R.id.comment_edit);
                            RelativeLayout commentView=view.findViewById(R.id.comment_view);
                            commentView.setOnClickListener(v -> {
                                commentPopupWindow.dismiss();
                            });
                            commentEdit.clearFocus();

                            VideoCommentAdapter commentAdapter=new VideoCommentAdapter(coments);
                            recyclerView.setLayoutManager(new LinearLayoutManager(context));//创建布局管理
                            recyclerView.setAdapter(commentAdapter);
                            // autoRefresh makes the refresh layout start a refresh, which triggers
                            // the first load through onRefresh with commentPage 1.
                            refreshLayout.autoRefresh();
                            //刷新数据的回调
                            refreshLayout.setOnRefreshLoadMoreListener(new OnRefreshLoadMoreListener() {
                                @Override
                                public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
                                    // The counter is raised before the request; getCommentList's
                                    // fail path lowers it again if the page could not load.
                                    commentPage++;
                                    getCommentList(item,commentAdapter,refreshLayout);
                                }

                                @Override
                                public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                                    //刷新数据的回调
                                    commentPage=1;
                                    getCommentList(item,commentAdapter,refreshLayout);
                                }
                            });
                            commentEdit.setOnEditorActionListener(new TextView.OnEditorActionListener() {
                                @Override
                                public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                                    // Only the IME send action submits. Returning false leaves the
                                    // event to the default handling as well.
                                    if (actionId == EditorInfo.IME_ACTION_SEND) {
                                        String content=commentEdit.getText().toString().trim();
                                        if(TextUtils.isEmpty(content)){
                                            ToastUtils.show(context,"请输入评论内容");
                                        }else{
                                            submitComment(content,item,refreshLayout,h);
                                            // The input is cleared as soon as the request is sent,
                                            // before the server answers.
                                            commentEdit.setText("");
                                        }

                                    }
                                    return false;
                                }
                            });
                        }
                    })
                    .create();
            //设置popuwindow显示位置
            commentPopupWindow.showAtLocation(h.itemView, Gravity.BOTTOM, 0, 0);
        }
        /**
         * On success, the comment list is reloaded and the shown count is raised by parsing the
         * current text; for example, "12" becomes "13". If the text is not a number, the parse
         * throws after the reload has started and the count stays as it was.
         */
        private void submitComment(String content, HashMap item, SmartRefreshLayout refreshLayout, VideoViewHolder holder) {
            String id=String.valueOf(item.get("id"));
            GoodService.getInstance(getContext()).htypVideoComment(id, content,new OnLoadListener<HashMap>() {
                @Override
                public void success(HashMap objects) {
                    handler.post(new Runnable() {
                        @Override
                        public void run() {
                            try{
                                refreshLayout.autoRefresh();

                                int commentNum=Integer.parseInt(holder.comment_num.getText().toString())+1;
                                holder.comment_num.setText(String.valueOf(commentNum));

                            } catch (Exception e){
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
         * The replace-or-append choice reads commentPage when the reply runs, not when the request
         * was sent.
         */
        private void getCommentList(HashMap item, VideoCommentAdapter commentAdapter, RefreshLayout refreshLayout) {
            String id=String.valueOf(item.get("id"));
            GoodService.getInstance(getContext()).htypVideoCommentList(id,""+commentPage,new OnLoadListener<HashMap>() {
                @Override
                public void success(HashMap objects) {
                    handler.post(new Runnable() {
                        @Override
                        public void run() {
                            // The loading indicators are stopped before the reply is parsed, so a
                            // malformed reply still ends the spinner.
                            refreshLayout.finishLoadMore();
                            refreshLayout.finishRefresh();
                            try {
                                ArrayList<HashMap> coments= (ArrayList<HashMap>) objects.get("data");
                                if(commentPage==1){
                                    commentAdapter.setData(coments);
                                }else{
                                    commentAdapter.addData(coments);
                                }
                            }catch (Exception e){
                                e.printStackTrace();
                            }
                        }
                    });
                }

                @Override
                public void fail(HashMap hashMap) {
                    handler.post(new Runnable() {
                        @Override
                        public void run() {
                            refreshLayout.finishRefresh();
                            refreshLayout.finishLoadMore();
                            // Shows the server's "msg" and leaves the loaded comments as they
                            // were; a failed later page is asked for again next time.
                            if(commentPage>1){
                                commentPage--;
                            }
                            ToastUtils.show(getContext(), String.valueOf(hashMap.get("msg")));
                        }
                    });
                }
            });
        }

        /**
         * Flips the follow icon on success, posts message 104 carrying the row's mobile value, and
         * reloads page 1 with type 1. When the reload arrives, rebinding sets the icon from the
         * server's focus value again.
         */
        private void focusClick(HashMap item, VideoViewHolder h) {
            String id=String.valueOf(item.get("id"));
            String focus=String.valueOf(item.get("focus"));
            String mobile=String.valueOf(item.get("mobile"));
            GoodService.getInstance(getContext()).htypFocusUser(id,new OnLoadListener<HashMap>() {
                @Override
                public void success(HashMap objects) {
                    handler.post(new Runnable() {
                        @Override
                        public void run() {
                            try {

                                // The icon is toggled from its current state rather than from the
                                // bean, so it is set whether the action followed or unfollowed.
                                h.focus_user_icon.setSelected(!h.focus_user_icon.isSelected());
                                Message message=new Message();
                                message.what= 104;
                                message.obj=mobile;
                                EventBus.getDefault().post(message);
                                page=1;
                                requestData(1,1);
                            }catch (Exception e){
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
         * After a successful call the like state flips and the count moves with it. For example,
         * "5" unselected becomes "6" selected, and "6" selected becomes "5" unselected.
         */
        private void videoLike(HashMap item, VideoViewHolder h) {
            String id=String.valueOf(item.get("id"));
            GoodService.getInstance(getContext()).htypVideoLike(id,new OnLoadListener<HashMap>() {
                @Override
                public void success(HashMap objects) {

                    handler.post(new Runnable() {
                        @Override
                        public void run() {
                            try {
                                h.like_ima.setSelected(!h.like_ima.isSelected());

                                String likeNum=h.like_num.getText().toString();
                                // Both values come from the old text, and the new selection picks
                                // which one to show. A non-numeric count throws here after the
                                // icon has flipped, so the toast and event are skipped.
                                int likeNumAdd=Integer.parseInt(likeNum)+1;
                                int likeNumCel=Integer.parseInt(likeNum)-1;
                                h.like_num.setText(h.like_ima.isSelected()?String.valueOf(likeNumAdd):String.valueOf(likeNumCel));

                                ToastUtils.show(getContext(), String.valueOf(objects.get("msg")));
                                Message message=new Message();
                                // eventMess ignores 103, so a like does not reload this list.
                                message.what= 103;
                                message.obj=id;
                                EventBus.getDefault().post(message);
                            }catch (Exception e){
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
         * Works like videoLike, but its message 105 is one of the reload codes in eventMess, so
         * this fragment reloads page 1 right after the count changes.
         */
        private void collectionClick(HashMap item, VideoViewHolder h) {

            String id=String.valueOf(item.get("id"));
            GoodService.getInstance(getContext()).htypVideoCollection(id,new OnLoadListener<HashMap>() {
                @Override
                public void success(HashMap objects) {
                    handler.post(new Runnable() {
                        @Override
                        public void run() {
                            try {
                                h.collection_ima.setSelected(!h.collection_ima.isSelected());

                                String collectionNum=h.collection_num.getText().toString();
                                int collectionNumAdd=Integer.parseInt(collectionNum)+1;
                                int collectionNumCel=Integer.parseInt(collectionNum)-1;
                                h.collection_num.setText(h.collection_ima.isSelected()?String.valueOf(collectionNumAdd):String.valueOf(collectionNumCel));
                                ToastUtils.show(getContext(), String.valueOf(objects.get("msg")));

                                Message message=new Message();
                                // Because this fragment is registered for 105, posting it here
                                // also clears canPlayer and resets page to 1.
                                message.what= 105;
                                message.obj=id;
                                EventBus.getDefault().post(message);
                            }catch (Exception e){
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


        @Override
        public VideoViewHolder onCreateHolder() {
            VideoViewHolder holder = new VideoViewHolder(getViewByRes(R.layout.item_htyp_video_list));
            return holder;
        }

        /**
         * Replaces the contents of the shared list in place; callers must notify the adapter
         * themselves, as dealResultData does.
         */
        public void setData(List<HashMap> newResult) {
            result.clear();
            result.addAll(newResult);
        }

        public void addData(List<HashMap> newResult) {
            result.addAll(newResult);
        }

        @Override
        public List<HashMap> getData() {
            return result;
        }

        /**
         * Looks up every child view once per holder, so onHolder can rebind a reused holder
         * without any further searches.
         */
        public class VideoViewHolder extends BaseRecViewHolder {

            public View rootView;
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
            public TextView comment_num;
            public TextView collection_num;
            public TextView share_num;


            public TextView user_name;
            public TextView video_intro;

            public RecyclerView good_recycle_view;
            public ImageView close_ima;

            public VideoViewHolder(View itemView) {
                super(itemView);
                rootView = itemView;

                mp_video = (MyVideoPlayer)rootView.findViewById(R.id.mp_video);
                userIcon = (RoundImageView)itemView.findViewById(R.id.user_icon);
                user_rela = (RelativeLayout)itemView.findViewById(R.id.user_rela);
                focus_user_icon = (ImageView)itemView.findViewById(R.id.focus_user_icon);

                like_ima = (ImageView)itemView.findViewById(R.id.like_ima);
                collection_ima = (ImageView)itemView.findViewById(R.id.collection_ima);

                like_line = (LinearLayout)itemView.findViewById(R.id.like_line);
                comment_line = (LinearLayout)itemView.findViewById(R.id.comment_line);
                collection_line = (LinearLayout)itemView.findViewById(R.id.collection_line);
                share_line = (LinearLayout)itemView.findViewById(R.id.share_line);

                like_num = (TextView)itemView.findViewById(R.id.like_num);
                comment_num = (TextView)itemView.findViewById(R.id.comment_num);
                collection_num = (TextView)itemView.findViewById(R.id.collection_num);
                share_num = (TextView)itemView.findViewById(R.id.share_num);

                user_name = (TextView)itemView.findViewById(R.id.user_name);
                video_intro = (TextView)itemView.findViewById(R.id.video_intro);

                good_recycle_view = (RecyclerView)itemView.findViewById(R.id.good_recycle_view);
                close_ima = (ImageView)itemView.findViewById(R.id.close_ima);
            }
        }
    }
    /**
     * Player of the most recently bound row. It stays null until the first bind, and onPause,
     * onResume and dealResultData skip their player calls while it is null.
     */
    private MyVideoPlayer mvp;
}
