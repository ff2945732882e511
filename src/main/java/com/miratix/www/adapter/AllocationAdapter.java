/*
 * Fills each allocation row's five text views, giving each one a fixed Chinese label prefix before
 * the transfer number, time, receiving company, receiving department and creator.
 */
package com.miratix.www.adapter;

import android.support.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.miratix.www.R;
import com.miratix.www.model.AllocationListBean;

import java.util.List;

public class AllocationAdapter extends BaseQuickAdapter<AllocationListBean.DataBean,BaseViewHolder> {
    public AllocationAdapter(int layoutResId, @Nullable List<AllocationListBean.DataBean> data) {
        super(layoutResId, data);

    }

    @Override
    protected void convert(BaseViewHolder helper, AllocationListBean.DataBean item) {
        // Values are joined with plain concatenation, so a null field shows as the text "null"
        // after its label.
        helper.setText(R.id.mAllocationNo,"调拨单编号: "+item.getAllocationNo());
        helper.setText(R.id.mDate,"调拨时间: "+item.getCreatetime());
        helper.setText(R.id.mImportCompany,"调入公司: "+item.getToCompany());
        helper.setText(R.id.mImportDepartment,"调入部门: "+item.getToDepartment());
        helper.setText(R.id.mUserName,"调拨人: "+item.getCreateUser());
    }
}
