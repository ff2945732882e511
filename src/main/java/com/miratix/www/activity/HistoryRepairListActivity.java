/*
 * Lists the historical repair orders of one asset, whose id is read from the ASSETS_ID extra,
 * under two tabs: in progress and completed. Each response is sorted by repair state into the
 * progressRepairList and completedRepairList caches. repairList, which the adapter shows, is then
 * refilled from whichever cache matches repairState. onResume and pull-to-refresh reload from page
 * 1, while load-more moves to the next page. Switching tabs sends no request and only swaps
 * repairList's contents from the caches.
 */
package com.miratix.www.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.design.widget.TabLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.miratix.www.R;
import com.miratix.www.adapter.RepairAdapter;
import com.miratix.www.model.RepairListBean;
import com.miratix.www.utils.httpUtil.MyBeanCallBack;
import com.miratix.www.view.HeadTitleLinearView;
import com.lzy.okgo.OkGo;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

import java.util.ArrayList;
import java.util.List;

public class HistoryRepairListActivity extends BaseActivity implements TabLayout.OnTabSelectedListener, OnRefreshListener, OnLoadMoreListener {

    @BindView(R.id.mHeadView)
    HeadTitleLinearView mHeadView;

    @BindView(R.id.mNavigationBar)
    TabLayout mNavigationBar;
    @BindView(R.id.mRecyclerView)
    RecyclerView mRecyclerView;
    @BindView(R.id.mSmartRefreshLayout)
    SmartRefreshLayout mSmartRefreshLayout;
    private RepairAdapter repairAdapter;
    private int page = 1;
    /**
     * This list is backed by the adapter and is only ever changed in place. It always holds the
     * rows of the tab that is currently selected.
     */
    private List<RepairListBean.DataBean> repairList = new ArrayList<>();
    /**
     * Holds the rows with repair state "1", accumulated over every page loaded since the last
     * page-1 response.
     */
    private List<RepairListBean.DataBean> progressRepairList = new ArrayList<>();
    /**
     * Holds the rows with repair state "0", accumulated in the same way.
     */
    private List<RepairListBean.DataBean> completedRepairList = new ArrayList<>();
    /**
     * 1 selects the in-progress tab and 0 the completed tab, matching the repair state strings
     * used to sort the rows.
     */
    private int repairState = 1;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Injects the @BindView fields of this activity.
        ButterKnife.bind(this);
    }

    @Override
    public void initView() {
        mHeadView.setTitle("历史维修单");

    }

    /**
     * The intent extra key under which the caller passes the asset id.
     */
    public static final String ASSETS_ID = "assets_id";
    private String assetsId;

    @Override
    public void initData() {

        assetsId = getIntent().getStringExtra(ASSETS_ID);
        // Starts on the in-progress state, which matches the first tab added below.
        repairState = 1;
        repairAdapter = new RepairAdapter(R.layout.item_repair, repairList);
        mRecyclerView.setLayoutManager(new LinearLayoutManager(this));
        mRecyclerView.setAdapter(repairAdapter);
        repairAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                Intent intent = new Intent(HistoryRepairListActivity.this, RepairDetailActivity.class);
                // The position refers to repairList, so the click opens the order shown in the
                // current tab.
                intent.putExtra("id", repairList.get(position).getId());
                intent.putExtra("repair_state", repairList.get(position).getRepairState());
                startActivity(intent);
            }
        });

        // The tab order matters: onTabSelected maps position 0 to state 1 and every other position
        // to state 0.
        mNavigationBar.addTab(mNavigationBar.newTab().setText("维修中"));
        mNavigationBar.addTab(mNavigationBar.newTab().setText("已完成"));
        // The listener is set after the tabs are added, so the automatic selection of the first
        // tab does not reach onTabSelected. The repairState set above covers that first selection.
        mNavigationBar.setOnTabSelectedListener(this);

        mSmartRefreshLayout.setEnableLoadMoreWhenContentNotFull(false);
        mSmartRefreshLayout.setOnRefreshListener(this);
        mSmartRefreshLayout.setOnLoadMoreListener(this);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Every time the screen returns to the foreground, for example coming back from
        // RepairDetailActivity, the list reloads from the first page.
        page = 1;
        getRepairList();
    }

    private void getRepairList() {
        // Sends only the page number and the asset id; the request carries no page size.
        OkGo.<RepairListBean>post("http://203.0.113.10:8080/epandian/getHistoryRepairOrder")
                .params("pageNum", page)
                .params("assetsId", assetsId)
                .execute(new MyBeanCallBack<RepairListBean>(RepairListBean.class, this) {
                    @Override
                    public void onSuccess(RepairListBean bean) {
                        // A first-page response starts over, so both caches and the displayed list
                        // are emptied.
                        if (page == 1) {
                            repairList.clear();
                            progressRepairList.clear();
                            completedRepairList.clear();

                            if (mSmartRefreshLayout != null) {
                                mSmartRefreshLayout.finishRefresh();
                            }
                        } else {
                            // Later pages clear only repairList, because setData rebuilds it from
                            // the caches. For example, page 2's rows are added to the caches, and
                            // repairList becomes the full cached set for the current tab.
                            repairList.clear();
                            if (mSmartRefreshLayout != null) {
                                mSmartRefreshLayout.finishLoadMore();
                            }
                        }
                        setData(bean);
                    }
                });
    }

    private void setData(RepairListBean bean) {
        // When the response has no data, the caches stay as they are, but repairList is still
        // refilled from them.
        if (bean.getData() != null) {
            for (RepairListBean.DataBean dataBean : bean.getData()) {
                // Rows whose state is neither "1" nor "0" are not stored in either cache, so they
                // never appear in any tab.
                if ("1".equals(dataBean.getRepairState())) {
                    progressRepairList.add(dataBean);
                } else if ("0".equals(dataBean.getRepairState())) {
                    completedRepairList.add(dataBean);
                }
            }
        }
        if (repairState == 1) {
            repairList.addAll(progressRepairList);
        } else {
            repairList.addAll(completedRepairList);
        }
        repairAdapter.notifyDataSetChanged();
    }


    @Override
    public void onTabSelected(TabLayout.Tab tab) {
        // Position 0 is the in-progress tab and position 1 is the completed tab.
        int position = tab.getPosition();
        // The list is emptied first so that the adapter shows only the chosen cache.
        repairList.clear();
        if (position == 0) {
            repairState = 1;
            repairList.addAll(progressRepairList);
        } else {
            repairState = 0;
            repairList.addAll(completedRepairList);
        }
        repairAdapter.notifyDataSetChanged();
    }

    @Override
    public void onTabUnselected(TabLayout.Tab tab) {

    }

    @Override
    public void onTabReselected(TabLayout.Tab tab) {

    }


    @Override
    public int getResId() {
        return R.layout.activity_history_repair_list;
    }

    @Override
    public void onRefresh(RefreshLayout refreshlayout) {
        page = 1;
        getRepairList();
    }

    @Override
    public void onLoadMore(RefreshLayout refreshlayout) {
        page++;
        getRepairList();
    }
}
