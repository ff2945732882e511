/*
 * Shows each string in the list as the text of one TextView in its row, with no label, state or
 * click targets.
 */
package com.miratix.www.adapter;

import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.miratix.www.R;

import java.util.List;

public class CompanyAdapter extends BaseQuickAdapter<String, BaseViewHolder> {
    public CompanyAdapter(int layoutResId, List data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, String item) {
        TextView vipNameTv = helper.getView(R.id.item_vip_name_tv);
        vipNameTv.setText(item);
    }
}
