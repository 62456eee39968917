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

    public void searchGoods(String keyword, String platform, String sort, int page, OnLoadListener<HashMap> listener) {
        get("/goods/search", params("keyword", keyword, "platform", platform, "sort", sort, "page", page), listener);
    }
}
