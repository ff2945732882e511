/*
 * Fetches a list of admins from the server for the logged-in user and hands the one tapped back to
 * the screen that opened this one. initData first builds the adapter around the shared list
 * mDataBean, then starts the request. The request's success callback refills that same list and
 * notifies the adapter. An item tap packs the chosen entry into the result and closes the screen.
 */
package com.miratix.www.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.BindView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.miratix.www.R;
import com.miratix.www.adapter.AdminListAdapter;
import com.miratix.www.model.AdminListBean;
import com.miratix.www.utils.SpUitls;
import com.miratix.www.utils.httpUtil.MyBeanCallBack;
import com.miratix.www.view.HeadTitleLinearView;
import com.lzy.okgo.OkGo;

import java.util.ArrayList;
import java.util.List;

public class AdminListActivity extends BaseActivity {

    @BindView(R.id.company_rv)
    RecyclerView companyRv;

    @BindView(R.id.mHeadView)
    HeadTitleLinearView mHeadView;

    private AdminListAdapter mAdminListAdapter;
    /**
     * The adapter is built on this exact instance, so its contents are replaced in place and the
     * field is never reassigned.
     */
    private ArrayList<AdminListBean.DataBean> mDataBean = new ArrayList<>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

    }

    @Override
    public int getResId() {
        return R.layout.activity_admin_list;
    }

    @Override
    public void initView() {

    }

    @Override
    public void initData() {
        // The adapter must exist before the request is sent, because the success callback calls
        // notifyDataSetChanged on it.
        initAdapter();
        getListData();
    }

    private void getListData() {

        // The user ID saved under the key user_id is read through SpUitls and sent as the userId
        // query parameter.
        String userId = SpUitls.getString(this, "user_id");
        OkGo.<AdminListBean>get("http://203.0.113.10:8080/epandian/queryAdminList")
                .params("userId", userId)
                .execute(new MyBeanCallBack<AdminListBean>(AdminListBean.class, this) {
                    @Override
                    public void onSuccess(AdminListBean adminListBean) {
                        List<AdminListBean.DataBean> data = adminListBean.getData();
                        // Clearing before adding replaces the rows rather than appending, so
                        // repeating the request does not duplicate entries.
                        mDataBean.clear();
                        mDataBean.addAll(data);
                        mAdminListAdapter.notifyDataSetChanged();
                    }
                });
    }

    private void initAdapter() {
        mAdminListAdapter = new AdminListAdapter(R.layout.item_vip_name_layout, mDataBean);
        mAdminListAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // Return the chosen admin to the calling screen
                Intent intent = new Intent();
                // Concatenating with an empty string turns the type and the ID into strings, so
                // all three extras are strings.
                intent.putExtra("type", "" + mDataBean.get(position).getType());
                intent.putExtra("id", "" + mDataBean.get(position).getAdminId());
                intent.putExtra("name", mDataBean.get(position).getAdminName());
                // Result code 1005 carries the extras back to the activity that started this one
                // for a result, and finish closes the list.
                setResult(1005, intent);
                finish();
            }
        });
        companyRv.setLayoutManager(new LinearLayoutManager(this));
        companyRv.setAdapter(mAdminListAdapter);
    }
}
