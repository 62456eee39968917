package com.by.yuquan.app.base.videoupload;

/**
 * What TXUGCPublish takes and reports: the files to publish, the addresses they got, and the listener.
 */
public class TXUGCPublishTypeDef {
    public static class TXPublishParam {
        public String signature;
        public String videoPath;
        public String coverPath;
    }

    /** 0, or the code of the failed upload's reply; the uploaded addresses, null for a file whose upload failed. */
    public static class TXPublishResult {
        public int retCode;
        public String videoURL;
        public String coverURL;

        @Override
        public String toString() {
            return "TXPublishResult{retCode=" + retCode + ", videoURL=" + videoURL + ", coverURL=" + coverURL + "}";
        }
    }

    public interface ITXVideoPublishListener {
        void onPublishProgress(long uploadBytes, long totalBytes);

        void onPublishComplete(TXPublishResult result);
    }
}
