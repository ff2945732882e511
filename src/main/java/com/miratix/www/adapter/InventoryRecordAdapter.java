/*
 * Lists saved records by name and registers put_bt and delete_bt as child-click targets, so the
 * host's listener handles both buttons for the tapped row.
 */
package com.miratix.www.adapter;

import android.support.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.miratix.www.R;
import com.miratix.www.model.SaveBean;

import java.util.List;

public class InventoryRecordAdapter extends BaseQuickAdapter<SaveBean.DataBean, BaseViewHolder> {

    public InventoryRecordAdapter(int layoutResId, @Nullable List<SaveBean.DataBean> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, SaveBean.DataBean item) {
        helper.setText(R.id.tiem_tv, item.getName());
        helper.addOnClickListener(R.id.put_bt);
        helper.addOnClickListener(R.id.delete_bt);
    }
}
