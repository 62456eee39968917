package com.by.yuquan.app.base.videoupload;

import android.content.Context;

import com.by.yuquan.app.service.BaseService;
import com.by.yuquan.base.liftful.OnLoadListener;

import java.io.File;
import java.util.HashMap;

/**
 * The app's upload client: uploads the video, then the cover, to the server's upload endpoint with the signature,
 * reports the bytes sent after each, and always ends in onPublishComplete: with both addresses the server gave, or
 * with the failed upload's code and without those not uploaded when one fails.
 */
public class TXUGCPublish extends BaseService {
    private TXUGCPublishTypeDef.ITXVideoPublishListener listener;

    public TXUGCPublish(Context context, String customKey) {
        super(context);
    }

    public void setListener(TXUGCPublishTypeDef.ITXVideoPublishListener listener) {
        this.listener = listener;
    }

    /** Starts the upload on a background thread; 0 = started. */
    public int publishVideo(final TXUGCPublishTypeDef.TXPublishParam param) {
        final File video = new File(param.videoPath);
        final File cover = new File(param.coverPath);
        final long total = video.length() + cover.length();
        final TXUGCPublishTypeDef.TXPublishResult result = new TXUGCPublishTypeDef.TXPublishResult();
        upload(video, param.signature, new Uploaded(result) {
            @Override
            void uploaded(String url) {
                result.videoURL = url;
                listener.onPublishProgress(video.length(), total);
                upload(cover, param.signature, new Uploaded(result) {
                    @Override
                    void uploaded(String url) {
                        result.coverURL = url;
                        listener.onPublishProgress(total, total);
                        listener.onPublishComplete(result);
                    }
                });
            }
        });
        return 0;
    }

    private void upload(File file, String signature, Uploaded uploaded) {
        upload("/upload", params("name", file.getName(), "signature", signature), file, uploaded);
    }

    /** Takes the address of an uploaded file; a failed upload completes the publish as it stands. */
    private abstract class Uploaded implements OnLoadListener<HashMap> {
        private final TXUGCPublishTypeDef.TXPublishResult result;

        Uploaded(TXUGCPublishTypeDef.TXPublishResult result) {
            this.result = result;
        }

        abstract void uploaded(String url);

        @Override
        public void success(HashMap reply) {
            uploaded(String.valueOf(((HashMap) reply.get("data")).get("url")));
        }

        @Override
        public void fail(HashMap reply) {
            result.retCode = Integer.parseInt(String.valueOf(reply.get("code")));
            listener.onPublishComplete(result);
        }
    }
}
