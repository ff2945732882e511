/*
 * Shows one image or plays one video full screen, chosen by the type and url extras read in
 * initData. Type 1 reveals mImageView and loads the url with Glide, falling back to default_icon
 * when the url is null, blank or fails to load. Type 2 reveals mVideoView, plays the url with a
 * media controller and closes the screen when playback completes. Any other type leaves both views
 * untouched.
 */
package com.miratix.www.activity;

import android.content.Intent;
import android.media.MediaPlayer;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.MediaController;
import android.widget.VideoView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.miratix.www.R;

/**
 * 全屏显示图片或播放视频
 *
 */

public class FullScreenVideoActivity extends BaseActivity {

    public static final String TYPE = "type";//图片为1，视频为2
    public static final String URL = "url";

    @BindView(R.id.mVideoView)
    VideoView mVideoView;
    @BindView(R.id.mImageView)
    ImageView mImageView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ButterKnife.bind(this);
    }

    @Override
    public int getResId() {
        return R.layout.activity_full_screen_video;
    }

    @Override
    public void initView() {

    }

    @Override
    public void initData() {
        Intent intent = getIntent();
        // A missing type extra yields 0, which matches neither branch.
        int type = intent.getIntExtra(TYPE, 0);
        String url = intent.getStringExtra(URL);

        if (type == 1) {
            mImageView.setVisibility(View.VISIBLE);
            if (url == null || "".equals(url.trim())) {
                //空地址时加载默认图片
                mImageView.setImageResource(R.mipmap.default_icon);
            } else {
                // An IllegalArgumentException from Glide is caught and ignored, leaving the image
                // view without a new image.
                try {
                    Glide.with(this)
                            .load(url.trim())
                            .error(Glide.with(this).load(R.mipmap.default_icon))
                            .into(mImageView);
                } catch (IllegalArgumentException e) {
                }
            }
        } else if (type == 2) {
            mVideoView.setVisibility(View.VISIBLE);
            //播放视频
            mVideoView.setVideoPath(url);
            mVideoView.start();

            // 播放控制栏
            mVideoView.setMediaController(new MediaController(this));
            mVideoView.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
                @Override
                public void onCompletion(MediaPlayer mp) {
                    //播放完返回
                    FullScreenVideoActivity.this.finish();
                }
            });
        }
    }

    @Override
    protected void onDestroy() {
        // Playback is stopped only while it is still running; a finished video has already closed
        // the screen through the completion listener.
        if (mVideoView.isPlaying()) {
            mVideoView.stopPlayback();
        }
        super.onDestroy();
    }
}
