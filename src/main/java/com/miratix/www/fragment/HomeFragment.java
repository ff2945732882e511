/*
 * Home tab: lists notices and opens the asset, inventory, allocation, repair and disposal screens
 * from five entries. The adapter is made in initView over mNoticeList, and each onResume refetches
 * the notices for the stored user id and refills that same list in place, so the adapter keeps its
 * reference.
 */
package com.miratix.www.fragment;

import android.content.Intent;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.BindView;
import butterknife.OnClick;

import com.lzy.okgo.OkGo;
import com.miratix.www.R;
import com.miratix.www.activity.AllocationManagementActivity;
import com.miratix.www.activity.AssetManagementActivity;
import com.miratix.www.activity.DisposalListActivity;
import com.miratix.www.activity.InventoryListActivity;
import com.miratix.www.activity.RepairManagementActivity;
import com.miratix.www.adapter.NoticeMessageAdapter;
import com.miratix.www.model.GetMeeageListBean;
import com.miratix.www.statice.ConstantUtils;
import com.miratix.www.utils.SpUitls;
import com.miratix.www.utils.httpUtil.MyBeanCallBack;

import java.util.ArrayList;
import java.util.List;

/**
 * 首页: 公告和功能入口
 */
public class HomeFragment extends BaseFragment {

    @BindView(R.id.mNoticeRecyclerView)
    RecyclerView mNoticeRecyclerView;

    private NoticeMessageAdapter mNoticeAdapter;
    /**
     * Shared with the adapter; only cleared and refilled, never reassigned.
     */
    private List<GetMeeageListBean.DataBean> mNoticeList = new ArrayList<>();

    @Override
    protected int setLayoutId() {
        return R.layout.fragment_home;
    }

    @Override
    public void initPresenter() {

    }

    @Override
    public void initView(View root) {
        // Runs from BaseFragment.onCreateView after binding, so the RecyclerView is already set.
        mNoticeRecyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
        mNoticeAdapter = new NoticeMessageAdapter(R.layout.item_notice_message, mNoticeList);
        mNoticeRecyclerView.setAdapter(mNoticeAdapter);
    }

    /**
     * Notices load in onResume instead, so they refresh each time the tab is shown again.
     */
    @Override
    public void initData() {

    }

    @Override
    public void onResume() {
        super.onResume();
        // Runs on every resume, the first one included.
        getNotice();
    }

    /*
     * 获取公告
     */
    private void getNotice() {
        // The user id stored at login, read through SpUitls.
        String user_id = SpUitls.getString(getActivity(), "user_id");
        OkGo.<GetMeeageListBean>post(ConstantUtils.GET_MESSAGE_URL)
                .params("userId", user_id)
                .execute(new MyBeanCallBack<GetMeeageListBean>(GetMeeageListBean.class, getActivity()) {
                    @Override
                    public void onSuccess(GetMeeageListBean bean) {
                        // A reply without data leaves the list empty.
                        mNoticeList.clear();
                        if (bean.getData() != null) {
                            mNoticeList.addAll(bean.getData());
                        }
                        // Notifies only once initView has created the adapter.
                        if (mNoticeAdapter != null) {
                            mNoticeAdapter.notifyDataSetChanged();
                        }
                    }

                    @Override
                    public void onError() {
                        // the message tab shows the same request's error
                    }
                });
    }

    @OnClick({R.id.home_asset_tv, R.id.home_inventory_tv, R.id.home_allocation_tv, R.id.home_repair_tv, R.id.home_disposal_tv})
    public void onViewClicked(View view) {
        // Each entry opens its screen with no extras.
        switch (view.getId()) {
            case R.id.home_asset_tv://资产管理
                startActivity(new Intent(getActivity(), AssetManagementActivity.class));
                break;
            case R.id.home_inventory_tv://资产盘点
                startActivity(new Intent(getActivity(), InventoryListActivity.class));
                break;
            case R.id.home_allocation_tv://资产调拨
                startActivity(new Intent(getActivity(), AllocationManagementActivity.class));
                break;
            case R.id.home_repair_tv://资产维修
                startActivity(new Intent(getActivity(), RepairManagementActivity.class));
                break;
            case R.id.home_disposal_tv://资产处置
                startActivity(new Intent(getActivity(), DisposalListActivity.class));
                break;
            default:
                break;
        }
    }
}
