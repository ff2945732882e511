/*
 * Binds one row of the inventory use-state breakdown: the state name, its count, and its share
 * shown as a whole-number percentage.
 */
package com.miratix.www.adapter;

import android.support.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.miratix.www.R;
import com.miratix.www.model.InventoryReportBean;

import java.math.BigDecimal;
import java.util.List;

public class AssetUseAdapter extends BaseQuickAdapter<InventoryReportBean.DataBean.UseStateMapBean.UseStateListBean,BaseViewHolder> {
    public AssetUseAdapter(int layoutResId, @Nullable List<InventoryReportBean.DataBean.UseStateMapBean.UseStateListBean> data) {
        super(layoutResId, data);

    }

    @Override
    protected void convert(BaseViewHolder helper, InventoryReportBean.DataBean.UseStateMapBean.UseStateListBean item) {

        helper.setText(R.id.itme_type_name_tv,item.getUseState());
        helper.setText(R.id.itme_type_number_tv,""+item.getCount());

        // The share is rounded twice: first to two decimals with HALF_UP, then multiplied by 100
        // and rounded to an int. For example, 0.125 becomes 0.13 and is shown as "13%", while
        // 0.12345 becomes 0.12 and is shown as "12%".
        Double zb = Double.valueOf(item.getZb());
        BigDecimal bg = BigDecimal.valueOf(zb);
        double f1 = bg.setScale(2, BigDecimal.ROUND_HALF_UP).doubleValue();

        int i = (int) Math.round(f1 * 100);
        helper.setText(R.id.itme_type_bl_tv,i+"%");

    }
}
