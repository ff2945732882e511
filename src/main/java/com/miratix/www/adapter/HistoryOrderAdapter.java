/*
 * Shows each history order's creation time, title and state in three text views, with the values
 * as the bean returns them and no labels or formatting.
 */
package com.miratix.www.adapter;

import android.support.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.miratix.www.R;
import com.miratix.www.model.HistoryOrderListBean;

import java.util.List;

public class HistoryOrderAdapter extends BaseQuickAdapter<HistoryOrderListBean.DataBean, BaseViewHolder> {

    public HistoryOrderAdapter(int layoutResId, @Nullable List<HistoryOrderListBean.DataBean> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, HistoryOrderListBean.DataBean item) {
        helper.setText(R.id.mDate,item.getCreateTime());
        helper.setText(R.id.mName,item.getOrderTitle());
        helper.setText(R.id.mState,item.getOrderState());
    }
}
