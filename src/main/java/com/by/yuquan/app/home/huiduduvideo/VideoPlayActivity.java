/*
 * Full-screen host for one VideoItemFragment built from the launching intent's extras. Jzvd
 * players are released whenever the activity pauses, and Jzvd gets the first chance to handle a
 * back press.
 */
package com.by.yuquan.app.home.huiduduvideo;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.View;
import android.view.WindowManager;

import cn.jzvd.Jzvd;

import com.by.yuquan.app.R;
import com.by.yuquan.app.base.BaseActivity;

import java.util.ArrayList;

public class VideoPlayActivity extends BaseActivity {
    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_PAN);
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_htyp_mine_video);
        // The intent must carry extras; getExtras returns null otherwise and the next line throws.
        Bundle bundle = getIntent().getExtras();
        ArrayList data = (ArrayList) bundle.getSerializable("data");
        // Missing extras fall back to position 0 and page 1. data is null if "data" is absent.
        // These go to the same factory that VideoFragment calls with 2, 0, null and 1.
        int position = bundle.getInt("currentPosition", 0);
        int page = bundle.getInt("page",1);
        getSupportFragmentManager().beginTransaction().replace(R.id.content_view,
                VideoItemFragment.getInstance(3,position,data,page)).commit();
    }
    @Override
    protected void onPause() {
        super.onPause();
        // Releasing every player on pause stops playback once this activity leaves the foreground.
        Jzvd.releaseAllVideos();
    }

    @Override
    public void onClick(View v) {

    }

    @Override
    public void onBackPressed() {
        // backPress returns true when Jzvd consumed the press, and then the activity stays open.
        if (Jzvd.backPress()) {
            return;
        }
        super.onBackPressed();
    }
}
