/*
 * Shows only each message's content in a single notice text view, with no label and no click
 * targets.
 */
package com.miratix.www.adapter;

import android.support.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.miratix.www.R;
import com.miratix.www.model.GetMeeageListBean;

import java.util.List;

public class NoticeMessageAdapter extends BaseQuickAdapter<GetMeeageListBean.DataBean,BaseViewHolder> {

    public NoticeMessageAdapter(int layoutResId, @Nullable List<GetMeeageListBean.DataBean> data) {
        super(layoutResId, data);

    }

    @Override
    protected void convert(BaseViewHolder helper, GetMeeageListBean.DataBean item) {
        // The content is shown as the bean returns it; other fields of the message are not shown.
        helper.setText(R.id.mNoticeMessageTxt,item.getMessageContent());
    }
}
