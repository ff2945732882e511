/*
 * Shows one inventory-check result per row: the check state name, its count, and its share of the
 * total as a whole-number percentage.
 */
package com.miratix.www.adapter;

import android.support.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.miratix.www.R;
import com.miratix.www.model.InventoryReportBean;

import java.math.BigDecimal;
import java.util.List;

public class CountResultsAdapter extends BaseQuickAdapter<InventoryReportBean.DataBean.CheckOrderMapBean.CheckOrderListBean, BaseViewHolder> {

    public CountResultsAdapter(int layoutResId, @Nullable List<InventoryReportBean.DataBean.CheckOrderMapBean.CheckOrderListBean> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, InventoryReportBean.DataBean.CheckOrderMapBean.CheckOrderListBean item) {

        helper.setText(R.id.itme_type_name_tv,item.getPandianState());
        // Concatenating with an empty string turns the count into text, so it is shown as a number
        // rather than looked up as a resource id.
        helper.setText(R.id.itme_type_number_tv,item.getCount()+"");

        // zb is read as a fraction of 1, rounded half-up to two places, then scaled by 100 and
        // rounded to an int; for example 0.3456 becomes 0.35 and shows "35%".
        Double zb = Double.valueOf(item.getZb());
        BigDecimal bigDecimalzb = BigDecimal.valueOf(zb);
        double dblzb = bigDecimalzb.setScale(2,bigDecimalzb.ROUND_HALF_UP).doubleValue();

        helper.setText(R.id.itme_type_bl_tv,(int) Math.round(dblzb*100)+"%");
    }

}
