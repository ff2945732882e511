/*
 * Shows each log entry as a date, a time and a text made of the user name followed by the content,
 * all cut from one timestamp string.
 */
package com.miratix.www.adapter;

import android.support.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.miratix.www.R;
import com.miratix.www.model.AssetOperationLogBean;

import java.util.List;

public class AssetOperationLogAdapter extends BaseQuickAdapter<AssetOperationLogBean.DataBean,BaseViewHolder> {
    public AssetOperationLogAdapter(int layoutResId, @Nullable List<AssetOperationLogBean.DataBean> data) {
        super(layoutResId, data);


    }

    @Override
    protected void convert(BaseViewHolder helper, AssetOperationLogBean.DataBean item) {
        String operateDateTime = item.getOperateDateTime();
        // The first ten characters are taken as the date, and everything after index 10 is taken
        // as the time. For example, "yyyy-MM-dd HH:mm:ss" splits into "yyyy-MM-dd" and "HH:mm:ss".
        // A timestamp shorter than 11 characters throws StringIndexOutOfBoundsException.
        helper.setText(R.id.histor_time_tv,operateDateTime.substring(0,10));
        helper.setText(R.id.time_tv,operateDateTime.substring(11));
        helper.setText(R.id.histor_content_tv,item.getUserName()+item.getContent());
    }
}
