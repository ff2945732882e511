/*
 * Lists sub-accounts with their account, name, company, department, creation time and creator. The
 * admin flag controls whether the settings button is shown, and the enabled flag sets the label of
 * the disable button. Taps on the settings, disable and password buttons go to the adapter's
 * child-click listener.
 */
package com.miratix.www.adapter;

import android.support.annotation.Nullable;
import android.view.View;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.miratix.www.R;
import com.miratix.www.model.SubuserListBean;
import com.miratix.www.utils.SpUitls;

import java.util.List;

public class SubuserAdapter extends BaseQuickAdapter<SubuserListBean.DataBean, BaseViewHolder> {
    public SubuserAdapter(int layoutResId, @Nullable List<SubuserListBean.DataBean> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, SubuserListBean.DataBean item) {
        // The creator comes from a string stored under the key user_name, read on every bind, so
        // it is the same on every row and is not a field of the item.
        String name = SpUitls.getString(mContext, "user_name");

        helper.setText(R.id.item_zh_tv, "子账号：" + item.getChildUsercode());
        helper.setText(R.id.item_name_tv, "子用户名：" + item.getPersonnelName());
        helper.setText(R.id.item_namegs_tv, "公司：" + item.getCorporateName());
        helper.setText(R.id.item_namebm_tv, "部门：" + item.getDepartmentName());
        helper.setText(R.id.item_time_tv, "创建时间：" + item.getCreatetime());
        helper.setText(R.id.item_c_name_tv, "创建人：" + name);


        String isAdmin = item.getIsAdmin();

        TextView set_tv = helper.getView(R.id.set_tv);
        TextView delet_tv = helper.getView(R.id.delet_tv);


        // isAdmin must be non-null here. "1" marks an admin and hides set_tv, any other value
        // shows it, and both branches are set because rows are reused.
        if (isAdmin.equals("1")) {
            helper.setText(R.id.item_type_tv, "是否管理员：是");
            set_tv.setVisibility(View.GONE);
        } else {
            helper.setText(R.id.item_type_tv, "是否管理员：否");
            set_tv.setVisibility(View.VISIBLE);
        }
        // Because the constant is compared first, a null isTrue gets the disabled label, the same
        // as any value other than "1".
        if ("1".equals(item.getIsTrue())){
            delet_tv.setText("禁  用");
        }else {
            delet_tv.setText("已禁用");
        }


        helper.addOnClickListener(R.id.set_tv);
        helper.addOnClickListener(R.id.delet_tv);
        helper.addOnClickListener(R.id.update_pwd_tv);

    }
}
