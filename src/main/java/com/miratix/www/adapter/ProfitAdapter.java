/*
 * Fills each list row with an entry's creation time and asset name; BaseQuickAdapter calls convert
 * once per bound row, and the adapter keeps no state of its own.
 */
package com.miratix.www.adapter;

import android.support.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.miratix.www.R;
import com.miratix.www.model.ProfitListBean;

import java.util.List;

public class ProfitAdapter extends BaseQuickAdapter<ProfitListBean.DataBean, BaseViewHolder> {


    public ProfitAdapter(int layoutResId, @Nullable List<ProfitListBean.DataBean> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, ProfitListBean.DataBean item) {
        // Both values are shown as the item returns them, with no label or formatting.
        helper.setText(R.id.mDate,item.getCreatetime());
        helper.setText(R.id.mContent,item.getS_assetsName());

    }
}
