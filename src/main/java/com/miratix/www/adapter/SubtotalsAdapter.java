/*
 * Binds each asset-type subtotal of an inventory report to a row: the type name, its count, and
 * its share as a whole percentage, computed the same way for every row.
 */
package com.miratix.www.adapter;

import android.support.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.miratix.www.R;
import com.miratix.www.model.InventoryReportBean;

import java.math.BigDecimal;
import java.util.List;

/**
 * 小计适配器  统计
 */
public class SubtotalsAdapter extends BaseQuickAdapter<InventoryReportBean.DataBean.TypeMapBean.TypeListBean, BaseViewHolder> {
    public SubtotalsAdapter(int layoutResId, @Nullable List<InventoryReportBean.DataBean.TypeMapBean.TypeListBean> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, InventoryReportBean.DataBean.TypeMapBean.TypeListBean item) {
        helper.setText(R.id.itme_type_name_tv, item.getAssetsType());
        helper.setText(R.id.itme_type_number_tv, item.getCount() + "");

        // The share is rounded half-up to two decimals before scaling: 0.3349 becomes 0.33, then
        // 33, shown as 33%, and a share of 1 shows as 100%.
        Double c=Double.valueOf(item.getZb());
        BigDecimal b = BigDecimal.valueOf(c);
        double f1 = b.setScale(2, BigDecimal.ROUND_HALF_UP).doubleValue();
        int iz= (int) Math.round(f1*100);
        helper.setText(R.id.itme_type_bl_tv,iz+"%");

    }
}
