/*
 * Binds each admin entry to a row, writing only the admin name into the row's item_vip_name_tv
 * text view. The list type is raw, so its elements are not checked against AdminListBean.DataBean
 * until binding.
 */
package com.miratix.www.adapter;

import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.miratix.www.R;
import com.miratix.www.model.AdminListBean;

import java.util.List;

public class AdminListAdapter extends BaseQuickAdapter<AdminListBean.DataBean, BaseViewHolder> {
    public AdminListAdapter(int layoutResId, List list) {
        super(layoutResId, list);
    }

    @Override
    protected void convert(BaseViewHolder helper, AdminListBean.DataBean item) {

        TextView viewById = helper.getView(R.id.item_vip_name_tv);
        viewById.setText(item.getAdminName());
    }
}
