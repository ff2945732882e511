/*
 * Shows each message's creation time and content in two text views, looked up by id on every bind,
 * with no labels or state.
 */
package com.miratix.www.adapter;

import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.miratix.www.R;
import com.miratix.www.model.GetMeeageListBean;

import java.util.List;

public class MessageAdapter extends BaseQuickAdapter<GetMeeageListBean.DataBean, BaseViewHolder> {
    public MessageAdapter(int layoutResId, List data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, GetMeeageListBean.DataBean item) {
        TextView itemMessageDayTv  = helper.getView(R.id.item_message_day);
        TextView itemMessageContent  = helper.getView(R.id.item_message_content);
        // The creation time is shown exactly as the bean returns it, with no formatting.
        itemMessageDayTv .setText(item.getCreatetime());
        itemMessageContent .setText(item.getMessageContent());

    }
}
