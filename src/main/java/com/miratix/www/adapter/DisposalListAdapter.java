/*
 * Fills each row with a disposal record's explanation, number, type, date and handler, each behind
 * a fixed label. It keeps no state and registers no click targets.
 */
package com.miratix.www.adapter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.miratix.www.R;
import com.miratix.www.model.DisposalListBean;

import java.util.List;

public class DisposalListAdapter extends BaseQuickAdapter<DisposalListBean.DataBean, BaseViewHolder> {

    public DisposalListAdapter(int layoutResId,  List<DisposalListBean.DataBean> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, DisposalListBean.DataBean item) {
        helper.setText(R.id.mDisposalExplain,"处置说明："+item.getDisposalExplain());
        helper.setText(R.id.mOrderNo,"处置单编号："+item.getDisposalNo());
        helper.setText(R.id.mDisposalType,"处置类型："+item.getDisposalType());
        // The date is shown exactly as getDisposalDate returns it, with no formatting.
        helper.setText(R.id.mCreatedTime,"创建日期："+item.getDisposalDate());
        helper.setText(R.id.mDisposalPeople,"经办人："+item.getOperator());

    }
}
