/*
 * Adapter over plain strings whose convert binds nothing, so each row shows its layout exactly as
 * it was inflated.
 */
package com.miratix.www.adapter;

import android.support.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.List;

public class InventoryReportAssetAdapters extends BaseQuickAdapter<String, BaseViewHolder> {

    public InventoryReportAssetAdapters(int layoutResId, @Nullable List<String> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, String item) {


    }

}
