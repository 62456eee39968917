/*
 * Hosts VideoFragment in one container and ties the Jzvd player to the activity: all players are
 * released when the activity is destroyed or left with back.
 */
package com.by.yuquan.app.home.huiduduvideo;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.View;
import android.view.WindowManager;

import cn.jzvd.Jzvd;

import com.by.yuquan.app.R;
import com.by.yuquan.app.base.BaseActivity;

public class VideoActivity extends BaseActivity {

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        // Set before super.onCreate and setContentView, so the window pans instead of resizing
        // when the keyboard opens.
        getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_PAN);
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_htyp_mine_video);
        // Whatever VideoFragment.getInstance() returns becomes the only fragment in content_view.
        getSupportFragmentManager().beginTransaction().replace(R.id.content_view, VideoFragment.getInstance()).commit();
    }

    @Override
    public void onClick(View v) {


    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        Jzvd.releaseAllVideos();
    }

    @Override
    public void onBackPressed() {
        // When Jzvd handles the back press itself (leaving fullscreen), the activity stays open.
        if (Jzvd.backPress()) {
            return;
        }
        Jzvd.releaseAllVideos();
        super.onBackPressed();
    }



}
