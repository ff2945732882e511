/*
 * Renders one inventory order per row: its name, number, times, creator and counts, with review
 * and download status mapped from code strings. The download text is registered as a click target,
 * so the host can start a download for that row.
 */
package com.miratix.www.adapter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.miratix.www.R;
import com.miratix.www.model.InventoryBean;

import java.util.List;

public class InventoryListAdapter extends BaseQuickAdapter<InventoryBean.DataBean, BaseViewHolder> {
    public InventoryListAdapter(int layoutResId, List data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, InventoryBean.DataBean item) {
        helper.setText(R.id.item_inventory_name_tv,item.getCheckOrderName());
        helper.setText(R.id.item_inventory_number_tv,"盘点编号："+item.getCheckOrderNo());
        helper.setText(R.id.mCreatedTime,"创建时间："+item.getCreateTime());
        helper.setText(R.id.item_inventory_over_time_tv,"截止时间："+item.getCheckEndDate());
        helper.setText(R.id.item_inventory_people_tv,"创建人："+item.getCreateUser());
        helper.setText(R.id.item_inventoryed_tv,"已盘："+item.getYipan());
        helper.setText(R.id.item_inventory_no_tv,"未盘："+item.getWeipan());
        helper.setText(R.id.item_inventory_get_tv,"盘盈："+item.getPanying());
        // Only "0" shows the not-reviewed text; any other value, null included, shows reviewed,
        // and calling equals on the literal avoids a null dereference.
        if ("0".equals(item.getCheckState())){
            helper.setText(R.id.item_inventory_sh_type_tv,"审核状态：未审核");
        }else {
            helper.setText(R.id.item_inventory_sh_type_tv,"审核状态：已审核");
        }
        // Only "2" shows the already-downloaded text; every other value shows the download prompt.
        if ("2".equals(item.getDownloadState())){
            helper.setText(R.id.item_inventory_isload_tv,"已下载到本地");
        }else {
            helper.setText(R.id.item_inventory_isload_tv,"下载到本地");
        }
        // Registering this text view makes taps on it reach the host's child-click listener.
        helper.addOnClickListener(R.id.item_inventory_isload_tv);
    }
}
