package com.miratix.www.view;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;

import cn.jzvd.JZVideoPlayerStandard;

/**
 * 音频播放器: the standard player used for a voice recording. Instead of a video frame it keeps an
 * audio placeholder on screen, and it has no full-screen button.
 */
public class JzvdStdMp3 extends JZVideoPlayerStandard {

    public JzvdStdMp3(Context context) {
        super(context);
    }

    public JzvdStdMp3(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public void setUp(String url, int screen, Object... objects) {
        super.setUp(url, screen, objects);
        thumbImageView.setBackgroundColor(Color.parseColor("#333333"));
        thumbImageView.setScaleType(ImageView.ScaleType.CENTER);
        thumbImageView.setImageResource(android.R.drawable.ic_lock_silent_mode_off);
        fullscreenButton.setVisibility(View.GONE);
    }

    /**
     * The placeholder stays visible in every state: an audio source draws nothing on the video
     * surface.
     */
    @Override
    public void setAllControlsVisiblity(int topCon, int bottomCon, int startBtn, int loadingPro,
                                       int thumbImg, int bottomPro, int retryLayout) {
        super.setAllControlsVisiblity(topCon, bottomCon, startBtn, loadingPro, View.VISIBLE, bottomPro, retryLayout);
    }
}
