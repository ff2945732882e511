/*
 * Renders one inventory operation log entry per row. The date and time come from splitting its
 * timestamp, and rType picks the media area: 1 for an image, 2 for video, 3 for audio, or plain
 * text. Every media view is hidden at the start of each bind, so a recycled row never keeps an
 * earlier entry's media. Both image views are registered as child-click targets for the host.
 */
package com.miratix.www.adapter;

import android.support.annotation.Nullable;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.miratix.www.R;
import com.miratix.www.model.InventoryOperationLogBean;
import com.miratix.www.view.JzvdStdMp3;

import cn.jzvd.JZVideoPlayer;

import java.util.List;

public class OperationLogAdapter extends BaseQuickAdapter<InventoryOperationLogBean.DataBean, BaseViewHolder> {

    public OperationLogAdapter(int layoutResId, @Nullable List<InventoryOperationLogBean.DataBean> data) {
        super(layoutResId, data);

    }

    @Override
    protected void convert(BaseViewHolder helper, InventoryOperationLogBean.DataBean item) {
        String operateDateTime = item.getOperateDateTime();
        // Takes the first ten characters as the date and everything after index 11 as the time,
        // skipping the separator at index 10.
        helper.setText(R.id.histor_time_tv,operateDateTime.substring(0,10));
        helper.setText(R.id.time_tv,operateDateTime.substring(11));
        ImageView mImg= helper.getView(R.id.mImg);
        ImageView mImg2=helper.getView(R.id.mImg2);
        RelativeLayout mImgLayout=helper.getView(R.id.mImgLayout);
        JzvdStdMp3 mAudioMp3 = helper.getView(R.id.mAudioMp3);

        // Hiding every media view first means each branch below only has to show the views it
        // uses.
        mImg.setVisibility(View.GONE);
        mImg2.setVisibility(View.GONE);
        mImgLayout.setVisibility(View.GONE);
        mAudioMp3.setVisibility(View.GONE);

        //1图片  2视频  3语音
        String rType = item.getRType();
        String content = item.getContent();
        // A null or empty rType falls to the text branch, which shows the user name followed
        // directly by the content.
        if (rType != null && !"".equals(rType)){
            if("1".equals(rType)){
                mImgLayout.setVisibility(View.VISIBLE);
                mImg.setVisibility(View.VISIBLE);
                // A null or blank image URL shows the default icon; any other URL is trimmed and
                // loaded, and the error request shows the default icon if the load fails.
                if (content != null && !"".equals(content.trim())) {
                    try {
                        Glide.with(mContext)
                                .load(content.trim())
                                .error((Glide.with(mContext).load(R.mipmap.default_icon))).into(mImg);
                    } catch (IllegalArgumentException e) {
                    }
                } else {
                    mImg.setImageResource(R.mipmap.default_icon);
                }
                helper.setText(R.id.histor_content_tv,item.getUserName()+"上传了拍照");
            }else if("2".equals(rType)){
                mImgLayout.setVisibility(View.VISIBLE);
                mImg.setVisibility(View.VISIBLE);
                // The video branch loads no thumbnail: mImg is filled with black, and mImg2 is
                // shown over it.
                mImg.setImageResource(R.color.black);
                mImg2.setVisibility(View.VISIBLE);
                helper.setText(R.id.histor_content_tv,item.getUserName()+"录制了视频");
            }else if("3".equals(rType)){
                mImgLayout.setVisibility(View.VISIBLE);
                mAudioMp3.setVisibility(View.VISIBLE);

                helper.setText(R.id.histor_content_tv,item.getUserName()+"录制了语音");
                // The audio player is given the content as its source, the fullscreen window mode
                // and an empty title.
                mAudioMp3.setUp(item.getContent(), JZVideoPlayer.SCREEN_WINDOW_FULLSCREEN,"");
            }
        }else {
            mImg.setVisibility(View.GONE);
            helper.setText(R.id.histor_content_tv,item.getUserName()+content);
        }
        // Both image views are registered on every bind, even when hidden, so clicks reach the
        // host's child-click listener once they become visible.
        helper.addOnClickListener(R.id.mImg);
        helper.addOnClickListener(R.id.mImg2);
    }
}
