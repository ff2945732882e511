/*
 * Shows repair orders in a list: each row gets labelled fields for order number, applicant,
 * department, date and damage description, plus a status text chosen from the item's numeric
 * repair state.
 */
package com.miratix.www.adapter;

import android.support.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.miratix.www.R;
import com.miratix.www.model.RepairListBean;

import java.util.List;

public class RepairAdapter extends BaseQuickAdapter<RepairListBean.DataBean, BaseViewHolder> {


    public RepairAdapter(int layoutResId, @Nullable List<RepairListBean.DataBean> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, RepairListBean.DataBean item) {
        helper.setText(R.id.mRepairNo,"维修单号："+item.getRepairNo());
        helper.setText(R.id.mUsePeople,"报修人："+item.getApplicant());
        helper.setText(R.id.mUseDepartment,"报修部门："+item.getApplicantDept());
        helper.setText(R.id.mDate,"报修日期："+item.getCreatetime());
        helper.setText(R.id.mContent,"报修内容："+item.getDamageExplain());

        // State 1 shows the in-repair text and 0 shows the completed text; any other value sets
        // nothing, so a reused row keeps the status text it had before.
        int states=Integer.valueOf(item.getRepairState());
        if(states==1){
            helper.setText(R.id.mState,"维修中");
        }else if (states==0){
            helper.setText(R.id.mState,"已完成");
        }
    }
}
