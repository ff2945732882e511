/*
 * Lists historical allocation orders for one asset, given by the assets_id extra, in pages fetched
 * into mData and shown through AllocationAdapter. page is the shared cursor: onResume and
 * pull-to-refresh reset it to 1, which replaces the list, while load-more increments it, which
 * appends the next page. Tapping a row opens AllocationDetailActivity with that order's id.
 * initView reads assetsId and sets up the adapter before onResume sends the first request.
 */
package com.miratix.www.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.miratix.www.R;
import com.miratix.www.adapter.AllocationAdapter;
import com.miratix.www.model.AllocationListBean;
import com.miratix.www.utils.httpUtil.MyBeanCallBack;
import com.miratix.www.view.HeadTitleLinearView;
import com.lzy.okgo.OkGo;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

import java.util.ArrayList;
import java.util.List;

/**
 * 历史调拨单列表
 */
public class HistoryAllocationListActivity extends BaseActivity implements OnRefreshListener, OnLoadMoreListener {

    public static final String ASSETS_ID = "assets_id";
    @BindView(R.id.mHeadView)
    HeadTitleLinearView mHeadView;
    @BindView(R.id.mRecyclerView)
    RecyclerView mRecyclerView;
    @BindView(R.id.mSmartRefreshLayout)
    SmartRefreshLayout mSmartRefreshLayout;

    /**
     * The same list instance the adapter was built with, so it is cleared and refilled in place
     * and then the adapter is notified.
     */
    private List<AllocationListBean.DataBean> mData = new ArrayList<>();
    private AllocationAdapter historyAllocationAdapter;
    /**
     * One-based page sent as pageNum; for example, two load-mores after a refresh request pages 2
     * and 3.
     */
    private int page = 1;
    private String assetsId;

    @Override
    public int getResId() {
        return R.layout.activity_history_disposal_list;
    }

    @Override
    public void initView() {
        mHeadView.setTitle("历史调拨单");

        Intent intent = getIntent();
        assetsId = intent.getStringExtra(ASSETS_ID);

        historyAllocationAdapter = new AllocationAdapter(R.layout.item_allocation, mData);

        mRecyclerView.setLayoutManager(new LinearLayoutManager(this));
        mRecyclerView.setAdapter(historyAllocationAdapter);

        historyAllocationAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                //跳转到调拨单详情
                Intent intent = new Intent(HistoryAllocationListActivity.this, AllocationDetailActivity.class);
                intent.putExtra("id", mData.get(position).getId());
                startActivity(intent);
            }
        });
    }

    /**
     * On success, page 1 replaces mData and ends the refresh animation, while later pages append
     * and end load-more. A null data list leaves mData empty on page 1 and unchanged on later
     * pages.
     */
    private void getAllocationList() {
        OkGo.<AllocationListBean>post("http://203.0.113.10:8080/epandian/getHistoryAllocationOrder")
                .params("pageNum",page)
                .params("assetsId",assetsId)
                .execute(new MyBeanCallBack<AllocationListBean>(AllocationListBean.class, this) {
                    @Override
                    public void onSuccess(AllocationListBean bean) {
                        if (page == 1) {
                            mData.clear();
                            if (bean.getData() != null) {
                                mData.addAll(bean.getData());
                            }
                            if (mSmartRefreshLayout != null) {
                                mSmartRefreshLayout.finishRefresh();
                            }
                        } else {
                            if (bean.getData() != null) {
                                mData.addAll(bean.getData());
                            }
                            if (mSmartRefreshLayout != null) {
                                mSmartRefreshLayout.finishLoadMore();
                            }
                        }
                        historyAllocationAdapter.notifyDataSetChanged();
                    }
                });
    }

    @Override
    public void initData() {
        mSmartRefreshLayout.setEnableLoadMoreWhenContentNotFull(false);//设置是否在列表不满一页时候开启上拉加载功能
        mSmartRefreshLayout.setOnRefreshListener(this);//刷新
        mSmartRefreshLayout.setOnLoadMoreListener(this);//加载更多
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Reset so that each return to this screen, for example from a detail view, reloads from
        // the first page.
        page = 1;
        getAllocationList();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ButterKnife.bind(this);
    }

    @Override
    public void onLoadMore(RefreshLayout refreshLayout) {
        // Incremented before the request, because the callback tests page to choose between
        // appending and replacing.
        page++;
        getAllocationList();
    }

    @Override
    public void onRefresh(RefreshLayout refreshLayout) {
        page = 1;
        getAllocationList();
    }
}
