/*
 * Binds each inventory-loss entry of a report to a list row: a "company - department" label, the
 * loss count, and its share as a whole percentage. BaseQuickAdapter calls convert once per bound
 * row, and no state is kept between rows.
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
 * 盘点情况统计：按公司-部门显示盘亏数量及占比
 */
public class ProcessingSituationAdapter extends BaseQuickAdapter<InventoryReportBean.DataBean.PanKuiMapBean.PanKuiListBean, BaseViewHolder> {


    public ProcessingSituationAdapter(int layoutResId, @Nullable List<InventoryReportBean.DataBean.PanKuiMapBean.PanKuiListBean> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, InventoryReportBean.DataBean.PanKuiMapBean.PanKuiListBean item) {
        helper.setText(R.id.itme_type_name_tv,item.getCompany()+" - "+item.getDepartment());
        helper.setText(R.id.itme_type_number_tv,item.getCount()+"");
        // The share is rounded half-up to two decimals before scaling, so rows show whole
        // percents; for example, 0.125 becomes 0.13, then 13, shown as 13%.
        Double c=Double.valueOf(item.getZb());
        BigDecimal b = BigDecimal.valueOf(c);
        double f1 = b.setScale(2, BigDecimal.ROUND_HALF_UP).doubleValue();
        int iz= (int) Math.round(f1*100);
        helper.setText(R.id.itme_type_bl_tv,iz+"%");

    }
}
