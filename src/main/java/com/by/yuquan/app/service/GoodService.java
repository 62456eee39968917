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
}
