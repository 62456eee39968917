/*
 * Stand-in for the chat-app share library (no share SDK can be had here). It does what can be done without the
 * chat app: fetches every image to be shared, then reports success, or failure when an image is missing or cannot
 * be fetched. The chat app itself is not reached.
 */
package com.xu.my_library;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;

import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.ArrayList;

public class ShareManager {
    public interface ShareLister {
        void success();

        void fail();
    }

    public ShareManager(Context context) {
    }

    /** Shares the images (addresses) with a title to a scene (0 chat, 1 moments) of the platform. */
    public void setShareImage(int scene, final ArrayList<String> images, String title, String platform, final ShareLister lister) {
        new Thread(new Runnable() {
            @Override
            public void run() {
                final boolean ok = fetchAll(images);
                new Handler(Looper.getMainLooper()).post(new Runnable() {
                    @Override
                    public void run() {
                        if (ok) {
                            lister.success();
                        } else {
                            lister.fail();
                        }
                    }
                });
            }
        }).start();
    }

    private static boolean fetchAll(ArrayList<String> images) {
        if (images == null || images.isEmpty()) {
            return false;
        }
        byte[] buffer = new byte[8192];
        for (String image : images) {
            if (TextUtils.isEmpty(image)) {
                return false;
            }
            try {
                HttpURLConnection connection = (HttpURLConnection) new URL(image).openConnection();
                if (connection.getResponseCode() != 200) {
                    return false;
                }
                InputStream in = connection.getInputStream();
                while (in.read(buffer) > 0) {
                    // the image is fetched whole, as it would be before handing it to the chat app
                }
                in.close();
            } catch (Exception e) {
                return false;
            }
        }
        return true;
    }
}
