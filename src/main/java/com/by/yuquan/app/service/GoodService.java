package com.by.yuquan.app.service;

import android.content.Context;

import com.by.yuquan.base.liftful.OnLoadListener;

import java.util.HashMap;

public class GoodService extends BaseService {
    private static GoodService instance;

    private GoodService(Context context) {
        super(context);
    }

    public static synchronized GoodService getInstance(Context context) {
        if (instance == null) {
            instance = new GoodService(context);
        }
        remember(context);
        return instance;
    }

    public void getGoodsDetail(String id, String type, OnLoadListener<HashMap> listener) {
        get("/goods/detail", params("id", id, "type", type), listener);
    }

    public void goodsCollection(String id, String type, OnLoadListener<HashMap> listener) {
        post("/goods/collect", params("id", id, "type", type), listener);
    }

    public void getGoodsShareInfo(String id, String type, OnLoadListener<HashMap> listener) {
        get("/goods/share", params("id", id, "type", type), listener);
    }

    public void goodsAutoSend(String id, String type, int sendType, String content, String images, OnLoadListener<HashMap> listener) {
        post("/goods/send", params("id", id, "type", type, "send_type", sendType, "content", content, "images", images), listener);
    }

    public void searchGoods(String keyword, String platform, String sort, int page, OnLoadListener<HashMap> listener) {
        get("/goods/search", params("keyword", keyword, "platform", platform, "sort", sort, "page", page), listener);
    }

    /** Videos of a page (from 1): type 0 collected by me, 1 of authors I follow, 2 recommended, 3 mine. */
    public void getHtypVideoList(String page, int type, OnLoadListener<HashMap> listener) {
        get("/video/list", params("page", page, "type", type), listener);
    }

    public void videoPlayComplete(String id, OnLoadListener<HashMap> listener) {
        post("/video/complete", params("id", id), listener);
    }

    public void htypVideoShare(String id, OnLoadListener<HashMap> listener) {
        post("/video/share", params("id", id), listener);
    }

    public void htypVideoComment(String id, String content, OnLoadListener<HashMap> listener) {
        post("/video/comment", params("id", id, "content", content), listener);
    }

    public void htypVideoCommentList(String id, String page, OnLoadListener<HashMap> listener) {
        get("/video/comments", params("id", id, "page", page), listener);
    }

    /** Follows or unfollows the author of the video. */
    public void htypFocusUser(String id, OnLoadListener<HashMap> listener) {
        post("/video/focus", params("id", id), listener);
    }

    public void htypVideoLike(String id, OnLoadListener<HashMap> listener) {
        post("/video/like", params("id", id), listener);
    }

    public void htypVideoCollection(String id, OnLoadListener<HashMap> listener) {
        post("/video/collect", params("id", id), listener);
    }

    /** Registers an uploaded video of mine (its description, cover and video addresses); data holds its id. */
    public void htypVideoRelease(String remark, String image, String link, OnLoadListener<HashMap> listener) {
        post("/video/release", params("remark", remark, "image", image, "link", link), listener);
    }

    /** Puts the goods (ids joined with ",") under a video of mine. */
    public void htypVideoReleaseGood(String id, String goods, OnLoadListener<HashMap> listener) {
        post("/video/release/goods", params("id", id, "goods", goods), listener);
    }

    /** Goods to choose for a video, a page (from 1) of a source (0 淘宝客, 1 线上商城) whose titles hold the keyword. */
    public void getChoseShopList(int source, String keyword, int page, OnLoadListener<HashMap> listener) {
        get("/video/release/goods", params("source", source, "keyword", keyword, "page", page), listener);
    }

    /** My videos of a page (from 1): the type 3 list, which the player's type 3 pages go on from. */
    public void htypVideoMineVideoList(String page, OnLoadListener<HashMap> listener) {
        getHtypVideoList(page, 3, listener);
    }

    /** Deletes my video. */
    public void htypVideoMineVideoListEdit(String id, OnLoadListener<HashMap> listener) {
        post("/video/delete", params("id", id), listener);
    }
}
