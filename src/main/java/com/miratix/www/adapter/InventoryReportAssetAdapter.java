/*
 * Shows one asset per row from the report's uncounted list, with its state, location, company,
 * code, serial number, acquisition mode and department behind fixed labels.
 */
package com.miratix.www.adapter;

import android.support.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.miratix.www.R;
import com.miratix.www.model.InventoryReportBean;

import java.util.List;

public class InventoryReportAssetAdapter extends BaseQuickAdapter<InventoryReportBean.DataBean.WeiPanAssetsListBean, BaseViewHolder> {

    public InventoryReportAssetAdapter(int layoutResId, @Nullable List<InventoryReportBean.DataBean.WeiPanAssetsListBean> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, InventoryReportBean.DataBean.WeiPanAssetsListBean item) {
        // Every row gets the same not-yet-counted status text whatever the item holds; the item's
        // own check state goes into mAssetNos without a label.
        helper.setText(R.id.mAssetNo,"盘点状态：未盘");
        helper.setText(R.id.mAssetNos,item.getCheckState());
        // The view ids don't match what they show here: mAssetType shows the use state,
        // mAssetBrand the location and mDeviceSerialNo the company.
        helper.setText(R.id.mAssetType,"资产状态："+item.getUseState());
        helper.setText(R.id.mAssetBrand,"位置："+item.getLocation());
        helper.setText(R.id.mDeviceSerialNo,"公司："+item.getUseCompany());
        helper.setText(R.id.bm,"资产编码："+item.getAssetsNum());
        helper.setText(R.id.xlh,"序列号："+item.getDeviceNumber());
        helper.setText(R.id.gzhs,"购置方式："+item.getObtainMode());
        helper.setText(R.id.bms,"部门："+item.getUseDepartment());
    }
}
