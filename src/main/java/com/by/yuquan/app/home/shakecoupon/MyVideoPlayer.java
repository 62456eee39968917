package com.by.yuquan.app.home.shakecoupon;

import android.content.Context;
import android.util.AttributeSet;

import cn.jzvd.JzvdStd;

/**
 * The feeds' player: Jiaozi's standard player with a pause mark shown while the feed is left, and a listener told
 * when a video has played to its end.
 */
public class MyVideoPlayer extends JzvdStd {
    public interface PlayListener {
        void onComplete();
    }

    private PlayListener playListener;

    public MyVideoPlayer(Context context) {
        super(context);
    }

    public MyVideoPlayer(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setPlayListener(PlayListener playListener) {
        this.playListener = playListener;
    }

    public void showPauseImg() {
        startButton.setImageResource(cn.jzvd.R.drawable.jz_click_play_selector);
        startButton.setVisibility(VISIBLE);
    }

    public void hidePauseImg() {
        startButton.setVisibility(INVISIBLE);
    }

    @Override
    public void onAutoCompletion() {
        super.onAutoCompletion();
        if (playListener != null) {
            playListener.onComplete();
        }
    }
}
