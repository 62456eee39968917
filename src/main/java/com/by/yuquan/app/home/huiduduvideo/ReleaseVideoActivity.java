/*
 * Publishes a short video. The user picks a video file through the system chooser, writes a
 * description of at most 50 characters, and can open a web page to pick goods. On submit, the
 * activity builds an upload signature and hands TXUGCPublish the local video plus a cover image
 * saved beside it. As the publisher's listener, it gets the result in onPublishComplete. A
 * successful upload is then registered through GoodService to get an id, and any chosen goods are
 * attached to that id. Finally an EventBus message is posted and the screen closes.
 */
package com.by.yuquan.app.home.huiduduvideo;

import android.content.Intent;
import android.graphics.Bitmap;
import android.media.MediaMetadataRetriever;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.annotation.Nullable;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.Log;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.by.live.bylivesdk.utils.JumpAppActivity;
import com.by.yuquan.app.R;
import com.by.yuquan.app.base.BaseActivity;
import com.by.yuquan.app.base.dialog.LoadingDialog;
import com.by.yuquan.app.base.utils.ToastUtils;
import com.by.yuquan.app.base.videoupload.TXUGCPublish;
import com.by.yuquan.app.base.videoupload.TXUGCPublishTypeDef;
import com.by.yuquan.app.home.huiduduvideo.util.Signature;
import com.by.yuquan.app.service.GoodService;
import com.by.yuquan.base.SharedPreferencesUtils;
import com.by.yuquan.base.Url;
import com.by.yuquan.base.ZpImageUtils;
import com.by.yuquan.base.liftful.OnLoadListener;

import java.io.File;
import java.io.IOException;
import java.util.HashMap;
import java.security.SecureRandom;

import org.greenrobot.eventbus.EventBus;

public class ReleaseVideoActivity extends BaseActivity implements TXUGCPublishTypeDef.ITXVideoPublishListener{

    /**
     * Request code for the video chooser; onActivityResult only loads a video when a result comes
     * back with this code and RESULT_OK.
     */
    public static final int REQUESTCODE = 6;
    @BindView(R.id.titleBar_title)
    TextView titleBarTitle;
    @BindView(R.id.titlebar_back_icon)
    ImageView titlebarBackIcon;
    @BindView(R.id.titleBar_back)
    LinearLayout titleBarBack;
    @BindView(R.id.titleBar_close_btn)
    ImageView titleBarCloseBtn;
    @BindView(R.id.titleBar_close)
    LinearLayout titleBarClose;
    @BindView(R.id.right_text)
    TextView rightText;
    @BindView(R.id.right_text_layout)
    LinearLayout rightTextLayout;
    @BindView(R.id.titleBar_content)
    RelativeLayout titleBarContent;
    @BindView(R.id.titlebar_layout)
    LinearLayout titlebarLayout;
    @BindView(R.id.video_place)
    ImageView videoPlace;
    @BindView(R.id.video_edit)
    EditText videoEdit;
    @BindView(R.id.video_shop_name)
    TextView videoShopName;
    @BindView(R.id.submit_video)
    TextView submitVideo;
    @BindView(R.id.vidoe_text_num)
    TextView vidoe_text_num;
    /**
     * Created on the first submit and reused by later submits, with this activity set as its
     * listener.
     */
    private TXUGCPublish mVideoPublish;
    /**
     * Built during activity construction, so it posts to the main thread; upload and network
     * callbacks go through it before touching views or the dialog.
     */
    private Handler handler=new Handler();
    /**
     * 视频相关
     */
    private String mVideoPath;//本地视频地址
    /**
     * Set in onActivityResult together with mVideoPath; begainUpLoadVideo reads its path as the
     * cover, so a video must have been picked first.
     */
    private File videoThumFile;//本地视频封面
    private Bitmap videoThumb;//视频封面
    /**
     * Holds the last generated signature; if generation throws, the previous value, or null on the
     * first try, is what gets sent.
     */
    private String signature;
    private LoadingDialog loadingDialog;

    /**
     * Goods chosen for this video, reread from SharedPreferences in onResume; an empty string
     * means none, and then the goods request is skipped.
     */
    private String liveSelectedGoodsArr="";
    /**
     * Read with the goods list in onResume and only written to the log.
     */
    private String liveSelectedGoodsNum;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_htyp_release_video);
        ButterKnife.bind(this);
        titleBarBack.setOnClickListener(view->{finish();});
        titleBarTitle.setText("视频发布");
        titleBarTitle.getPaint().setFakeBoldText(true);
        videoPlace.setOnClickListener((View view)->{
            choseVideo();
        });
        videoShopName.setOnClickListener((View view)->{
            choseShop();
        });

        videoEdit.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }
            @Override
            public void afterTextChanged(Editable editable) {
                // Only text longer than 50 characters is replaced, so leading and trailing spaces
                // are dropped in that case alone. The setText call fires this watcher again, but
                // that second pass finds exactly 50 characters and stops. Example: 53 trimmed
                // characters become the first 50, and the counter shows 50/50.
                String trim = editable.toString().trim();
                if(!TextUtils.isEmpty(trim)){
                    if(trim.length()>50){
                        trim=trim.substring(0,50);
                        videoEdit.setText(trim);

                    }
                }
                // The counter uses the trimmed length, so a field holding two letters with spaces
                // around them shows 2/50.
                vidoe_text_num.setText(videoEdit.getText().toString().trim().length()+"/50");
            }
        });

        // The description is checked before the video, so with both missing only the description
        // toast appears. Once both pass, the dialog opens, and the later upload and request steps
        // close it.
        submitVideo.setOnClickListener((View view)->{
            if(TextUtils.isEmpty(videoEdit.getText().toString().trim())) {
                ToastUtils.show(ReleaseVideoActivity.this, "请输入视频描述");
            }else if(TextUtils.isEmpty(mVideoPath)){
                ToastUtils.show(ReleaseVideoActivity.this, "请选择视频");
            }else{
                showLoading();
                //发布视频
                begainUpLoadVideo();

            }
        });
    }
    /**
     * The outcome normally arrives later in onPublishComplete. A nonzero code from publishVideo
     * means the upload never started, and the dialog is closed right here.
     */
    private void begainUpLoadVideo(){
        if (mVideoPublish == null) {
            mVideoPublish = new TXUGCPublish(getApplicationContext(), "independence_android");
            mVideoPublish.setListener(this);
        }
        //从本地配置签名（不安全，建议从业务服务器获取签名）
        Signature txUGCSign = new Signature();
        txUGCSign.setSecretId("YOUR_SECRET_ID");//云API密钥 SecretId
        txUGCSign.setSecretKey("YOUR_SECRET_KEY");//云API密钥 SecretKey
        // The time is given in whole seconds, e.g. 12345678 ms becomes 12345.
        txUGCSign.setCurrentTime(System.currentTimeMillis() / 1000);
        // Each signature gets a new random value in the range 0 to Integer.MAX_VALUE - 1.
        txUGCSign.setRandom(new SecureRandom().nextInt(Integer.MAX_VALUE));
        txUGCSign.setSignValidDuration(2592000);
        try {
            signature = txUGCSign.getUploadSignature();
        } catch (Exception e) {
            System.out.print("获取签名失败");
            e.printStackTrace();
        }
        TXUGCPublishTypeDef.TXPublishParam txPublishParam = new TXUGCPublishTypeDef.TXPublishParam();
        txPublishParam.signature = signature;
        txPublishParam.videoPath = mVideoPath;//视频
        txPublishParam.coverPath = videoThumFile.getAbsolutePath();//封面
        int result = mVideoPublish.publishVideo(txPublishParam);
        if (result != 0) {
            ToastUtils.show(this, "发布失败，错误码："+result);
            dissmissLoading();
        }
    }

     /*返回结果*/
    @Override
    public void onPublishProgress(long uploadBytes, long totalBytes) {
    }
    /**
     * Runs after the upload. A failed upload ends here with its code; otherwise the release is first
     * registered to get an id, and goods are then attached to that id. The loading dialog stays up
     * until the last step ends.
     */
    @Override
    public void onPublishComplete(TXUGCPublishTypeDef.TXPublishResult result) {
        Log.e("videoups==",result.toString());
        if (result.retCode != 0) {
            // UI work goes through handler so it runs on the main thread, whatever thread delivers
            // this result.
            handler.post(() -> {
                dissmissLoading();
                ToastUtils.show(ReleaseVideoActivity.this, "发布失败，错误码："+result.retCode);
            });
            return;
        }

        // The description is read again here, so any edit made during the upload is what gets
        // registered, along with the cover and video URLs from the upload result.
        GoodService.getInstance(this).htypVideoRelease(videoEdit.getText().toString().trim(), result.coverURL, result.videoURL, new OnLoadListener<HashMap>() {
            @Override
            public void success(HashMap dataMap) {
                handler.post(new Runnable() {
                    @Override
                    public void run() {
                        try {
                            // The response must carry a map under data holding an id; otherwise
                            // the exception is caught below, only logged, and the dialog stays
                            // open.
                            String id=String.valueOf(((HashMap) dataMap.get("data")).get("id"));

                            // When goods were chosen, finishing waits for a second request that
                            // attaches them to the new id; otherwise the screen finishes at once.
                            if(!TextUtils.isEmpty(liveSelectedGoodsArr)) {
                                GoodService.getInstance(ReleaseVideoActivity.this).htypVideoReleaseGood(id, liveSelectedGoodsArr, new OnLoadListener<HashMap>() {
                                    @Override
                                    public void success(HashMap dataMap) {
                                        handler.post(new Runnable() {
                                            @Override
                                            public void run() {

                                                try {
                                                    // The stored goods are cleared once attached, so a
                                                    // later release does not pick them up again;
                                                    // onDestroy clears them as well.
                                                    SharedPreferencesUtils.put(ReleaseVideoActivity.this, "liveSelectedGoodsArr", "");
                                                    dissmissLoading();
                                                    // The same message with what set to 92 is posted on
                                                    // both success paths, for EventBus subscribers
                                                    // elsewhere.
                                                    Message message = new Message();
                                                    message.what = 92;
                                                    EventBus.getDefault().post(message);
                                                    ToastUtils.show(ReleaseVideoActivity.this, String.valueOf(dataMap.get("msg")));
                                                    finish();
                                                } catch (Exception e) {
                                                    e.printStackTrace();
                                                }
                                            }
                                        });

                                    }

                                    @Override
                                    public void fail(HashMap dataMap) {
                                        handler.post(new Runnable() {
                                            @Override
                                            public void run() {
                                                dissmissLoading();
                                                ToastUtils.show(ReleaseVideoActivity.this, String.valueOf(dataMap.get("msg")));
                                            }
                                        });
                                    }
                                });
                            }else{
                                Message message = new Message();
                                message.what = 92;
                                EventBus.getDefault().post(message);
                                dissmissLoading();
                                ToastUtils.show(ReleaseVideoActivity.this, String.valueOf(dataMap.get("msg")));
                                finish();
                            }
                        }catch (Exception e){
                            e.printStackTrace();
                        }
                    }
                });
            }

            @Override
            public void fail(HashMap dataMap) {
                handler.post(new Runnable() {
                    @Override
                    public void run() {
                        dissmissLoading();
                        ToastUtils.show(ReleaseVideoActivity.this, String.valueOf(dataMap.get("msg")));
                    }
                });
            }
        });

    }

    @Override
    public void onClick(View v) {

    }
    /**
     * The dialog is built on the first call only, and each call shows it.
     */
    private void showLoading(){
        if(loadingDialog==null){
            loadingDialog = new LoadingDialog(this, R.style.common_dialog);
            loadingDialog.show();
        }else{
            loadingDialog.show();
        }
    }
    /**
     * Does nothing when the dialog was never built or is already hidden, so any failure path can
     * call it.
     */
    private void dissmissLoading(){
        if(loadingDialog!=null&&loadingDialog.isShowing()){
            loadingDialog.dismiss();
        }
    }
    /**
     * Opens the goods page in a web view activity named by class through JumpAppActivity. Nothing
     * here waits for a result; the choice is read from SharedPreferences in onResume.
     */
    private void choseShop(){
        String url=Url.getInstance().BASEURL+"/uqWeb/html/live_telecast/select_goodts.html?STREAMID=254";
        JumpAppActivity.getInstance(this).StartJump("com.by.yuquan.app.webview.AutoWebViewActivity1",url);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Runs on first start too, and again each time the screen returns to the front.
        liveSelectedGoodsArr=String.valueOf(SharedPreferencesUtils.get(this, "liveSelectedGoodsArr",""));
        liveSelectedGoodsNum=String.valueOf(SharedPreferencesUtils.get(this, "liveSelectedGoodsNum",""));
        Log.e("goodStr==",liveSelectedGoodsArr+"==="+liveSelectedGoodsNum);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Clears the stored goods when the screen is destroyed, so a selection does not carry over
        // into a later opening of it.
        SharedPreferencesUtils.put(this, "liveSelectedGoodsArr","");
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        //视频
        if (resultCode == RESULT_OK && null != data && requestCode == 1) {
        } else if(resultCode == RESULT_OK && data != null && requestCode == REQUESTCODE) {
            if (resultCode == RESULT_OK) {
                Uri uri = data.getData();
                Log.d("File Uri", "File Uri: " + uri.toString());
                // Get the path
                mVideoPath = FileUtils.getRealPathFromUri(this, uri);
                Log.d("File Path", "File Path: " + mVideoPath);
                // Glide's frame() takes microseconds, so the preview shows the frame at 0.1 s.
                Glide.with(this).setDefaultRequestOptions(new RequestOptions().frame(100000)
                        .fitCenter())
                        .load(mVideoPath).into(videoPlace);
                // The grabbed frame is written beside the video and later sent as the upload
                // cover; getVideoThumb throws if the path cannot be opened.
                videoThumb = getVideoThumb(mVideoPath);
                // The cover path is derived from the video path, e.g. /a/b.mp4 -> /a/b.mp4.jpg.
                videoThumFile = ZpImageUtils.saveImage(mVideoPath + ".jpg", videoThumb, 0);
                commpressVideo();
            }
        }

    }
    /**
     * getFrameAtTime() with no time returns a representative frame chosen by the retriever.
     * setDataSource throws if the path cannot be opened. The retriever is released either way.
     */
    public static Bitmap getVideoThumb(String path) {
        MediaMetadataRetriever media = new MediaMetadataRetriever();
        try {
            media.setDataSource(path);
            return media.getFrameAtTime();
        } finally {
            try {
                media.release();
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
    }
    /**
     * Any app that can return openable video content may answer; the pick comes back in
     * onActivityResult under REQUESTCODE.
     */
    public void choseVideo() {
        Intent intent = new Intent(Intent.ACTION_GET_CONTENT);
        intent.setType("video/*");
        intent.addCategory(Intent.CATEGORY_OPENABLE);
        startActivityForResult(Intent.createChooser(intent, null), REQUESTCODE);
    }
    private void commpressVideo(){

    }
}
