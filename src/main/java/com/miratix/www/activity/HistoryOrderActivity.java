/*
 * Shows the logged-in user's transaction records as a paged list with pull-to-refresh and
 * load-more. initData builds the adapter over mDataBean, requests the first page, and then
 * registers this activity as the refresh and load-more listener. Each handler updates mPage and
 * calls getData. The success callback reads mPage to decide whether to replace or extend the
 * shared list, and then notifies the adapter. The adapter holds the same ArrayList instance, so
 * the list must be changed in place and never reassigned.
 */
package com.miratix.www.activity;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;

import butterknife.BindView;

import com.miratix.www.R;
import com.miratix.www.adapter.HistoryOrderAdapter;
import com.miratix.www.model.HistoryOrderListBean;
import com.miratix.www.utils.SpUitls;
import com.miratix.www.utils.httpUtil.MyBeanCallBack;
import com.miratix.www.view.HeadTitleLinearView;
import com.lzy.okgo.OkGo;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

import java.util.ArrayList;
import java.util.List;

public class HistoryOrderActivity extends BaseActivity implements  OnRefreshListener, OnLoadMoreListener {

    @BindView(R.id.mHeadView)
    HeadTitleLinearView mHeadView;
    @BindView(R.id.rv)
    RecyclerView rv;
    @BindView(R.id.mSmartRefreshLayout)
    SmartRefreshLayout mSmartRefreshLayout;

    /**
     * One-based page counter. A value of 1 means the next response replaces the list, and any
     * higher value means it is appended.
     */
    private int mPage = 1;
    private int mSize = 10;
    private HistoryOrderAdapter mHistoryOrderAdapter;
    /**
     * This is the same list object the adapter displays, so clearing it or adding to it is what
     * changes the screen.
     */
    private ArrayList<HistoryOrderListBean.DataBean> mDataBean = new ArrayList<>();

    @Override
    public void initView() {
        mHeadView.setTitle("交易记录");
    }

    @Override
    public void initData() {
        initAdapter();
        getData(mPage);
        // Load-more is disabled while the items do not fill the screen, so a short first page
        // cannot trigger a request for page 2.
        mSmartRefreshLayout.setEnableLoadMoreWhenContentNotFull(false);
        mSmartRefreshLayout.setOnRefreshListener(this);
        mSmartRefreshLayout.setOnLoadMoreListener(this);
    }

    /**
     * The page is sent as the "current" parameter. The callback, however, checks the mPage field
     * at the moment the response arrives, not this argument.
     */
    private void getData(int page) {
        // The user id comes from SpUitls under the "user_id" key and is sent as "userId" on every
        // page request.
        String user_id = SpUitls.getString(this, "user_id");
        OkGo.<HistoryOrderListBean>post("http://203.0.113.10:8080/epandian/queryOrderById")
                .params("current", page)
                .params("size", mSize)
                .params("userId", user_id)
                .execute(new MyBeanCallBack<HistoryOrderListBean>(HistoryOrderListBean.class, this) {
                    @Override
                    public void onSuccess(HistoryOrderListBean bean) {
                        List<HistoryOrderListBean.DataBean> data = bean.getData();

                        // For example, after a pull-to-refresh mPage is 1, so the list is cleared
                        // and refilled. After two load-mores mPage is 3, so page 3's rows are
                        // appended to the rows already shown.
                        if(mPage == 1){
                            mDataBean.clear();
                            mDataBean.addAll(data);
                            // The null check keeps the refresh indicator from being touched when
                            // the view field is null.
                            if(mSmartRefreshLayout != null){
                                mSmartRefreshLayout.finishRefresh();
                            }
                        } else {
                            mDataBean.addAll(data);
                            if(mSmartRefreshLayout != null){
                                mSmartRefreshLayout.finishLoadMore();
                            }
                        }
                        // A full data-set notification redraws every row after both a replace and
                        // an append.
                        mHistoryOrderAdapter.notifyDataSetChanged();

                    }
                });
    }


    private void initAdapter() {
        mHistoryOrderAdapter = new HistoryOrderAdapter(R.layout.item_inventory, mDataBean);
        rv.setLayoutManager(new LinearLayoutManager(this));
        rv.setAdapter(mHistoryOrderAdapter);
    }


    @Override
    public int getResId() {
        return R.layout.activity_history_order;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public void onRefresh(RefreshLayout refreshlayout) {
        // Resetting to 1 makes the response replace the list instead of adding to it.
        mPage = 1;
        getData(mPage);
    }

    @Override
    public void onLoadMore(RefreshLayout refreshlayout) {
        // The counter is increased before the request. Starting from 1, the first load-more asks
        // for current=2.
        mPage++;
        getData(mPage);
    }
}
