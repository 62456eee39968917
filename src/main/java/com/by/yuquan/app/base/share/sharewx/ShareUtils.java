package com.by.yuquan.app.base.share.sharewx;

import android.content.Context;

import com.xu.my_library.ShareManager;

import java.util.ArrayList;
import java.util.Collections;

/**
 * Shares one image with its title to the chat app through ShareManager; scene 0 is a chat, 1 the moments.
 */
public class ShareUtils {
    private final Context context;

    private ShareUtils(Context context) {
        this.context = context;
    }

    public static ShareUtils getInstance(Context context) {
        return new ShareUtils(context);
    }

    /** Shares the image as a file fetched first. */
    public void shareImageFileToWx(String imageUrl, String title, String desc, int scene, ShareManager.ShareLister lister) {
        new ShareManager(context).setShareImage(scene, new ArrayList<>(Collections.singletonList(imageUrl)), title, "wchat", lister);
    }

    /** Shares the image's data; ShareManager fetches it the same way. */
    public void shareImageToWx(String imageUrl, String title, String desc, int scene, ShareManager.ShareLister lister) {
        shareImageFileToWx(imageUrl, title, desc, scene, lister);
    }
}
