/*
 * Shows a paged asset list with the asset count and two tax-amount labels. It also offers a search
 * screen whose results temporarily replace the list. getAssetsList fetches pages of 10 and either
 * resets or appends according to page. mIsSerach decides whether onResume and load-more may
 * refetch the full list. It is cleared before the search screen opens, so the search results
 * delivered in onActivityResult are not overwritten by the onResume reload. Item clicks open the
 * detail screen, the header icon opens the QR screen, and the floating menu opens the add screen,
 * but only for admin users.
 */
package com.miratix.www.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.github.clans.fab.FloatingActionMenu;
import com.google.gson.Gson;
import com.miratix.www.R;
import com.miratix.www.adapter.AssetAdapter;
import com.miratix.www.model.AssetListBean;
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

/**
 * 功能介绍：  资产管理
 */
public class AssetManagementActivity extends BaseActivity implements OnRefreshListener, OnLoadMoreListener {

    @BindView(R.id.mHeadTitle)
    HeadTitleLinearView mHeadTitle;
    @BindView(R.id.mRecyclerView)
    RecyclerView mRecyclerView;
    @BindView(R.id.mSearch)
    TextView mSearch;
    @BindView(R.id.mMainMenu)
    FloatingActionMenu mMainMenu;
    @BindView(R.id.mSmartRefreshLayout)
    SmartRefreshLayout mSmartRefreshLayout;
    @BindView(R.id.mAssetNum)
    TextView mAssetNum;
    @BindView(R.id.mTotalNoTaxMoney)
    TextView mTotalNoTaxMoney;
    @BindView(R.id.mTotalHaveTaxMoney)
    TextView mTotalHaveTaxMoney;
    private AssetAdapter assetAdapter;
    /**
     * Backing list shared with the adapter. It is changed in place and then notified, so the
     * adapter keeps seeing the same instance.
     */
    private List<AssetListBean.DataBean> assetList;
    /**
     * 1-based page number sent as pageNum. Value 1 means the fetch replaces the list, and higher
     * values mean it appends.
     */
    private int page = 1;
    /**
     * True while the full paged list is shown. False while search results are shown, which blocks
     * the onResume reload and load-more.
     */
    private boolean mIsSerach = true;


    @Override
    public void initView() {
        mHeadTitle.setTitle("资产列表");
        mHeadTitle.setRightIconUrl(R.mipmap.icon_recode);
        mHeadTitle.setRightIconListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(AssetManagementActivity.this, QrCodeActivity.class);
                intent.putExtra("type", 3);
                startActivity(intent);
            }
        });


        assetList = new ArrayList<>();
        assetAdapter = new AssetAdapter(R.layout.item_asset, assetList);
        mRecyclerView.setLayoutManager(new LinearLayoutManager(this));
        mRecyclerView.setAdapter(assetAdapter);
        assetAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int i) {
                Intent intent = new Intent(AssetManagementActivity.this, AssetDetailActivity.class);
                // Passes the clicked asset's id to the detail screen.
                intent.putExtra("id", assetList.get(i).getId());
                startActivity(intent);
            }
        });
    }

    @Override
    public void initData() {
        mMainMenu.setOnMenuButtonClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Only the stored user_isadmin value "1" opens the add screen. Writing the literal
                // first also handles a missing value.
                if ("1".equals(SpUitls.getString(AssetManagementActivity.this, "user_isadmin"))) {
                    startActivity(new Intent(AssetManagementActivity.this,AddAssetActivity.class));
                } else {
                    Toast.makeText(AssetManagementActivity.this, "子用户无法新增资产", Toast.LENGTH_SHORT).show();
                }
            }
        });
        // Load-more is disabled while the list does not fill the screen.
        mSmartRefreshLayout.setEnableLoadMoreWhenContentNotFull(false);
        mSmartRefreshLayout.setOnRefreshListener(this);
        mSmartRefreshLayout.setOnLoadMoreListener(this);
    }


    @Override
    protected void onResume() {
        super.onResume();
        // Every return to this screen restarts at page 1, so a reload replaces the list instead of
        // appending to it.
        page = 1;
        if (mIsSerach) {
            getAssetsList();
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ButterKnife.bind(this);
    }

    @Override
    public int getResId() {
        return R.layout.activity_asset_management;
    }

    /**
     * Requests the current page for the stored user. The response is merged into assetList, the
     * matching refresh or load-more animation is ended, and the summary labels are updated.
     */
    private void getAssetsList() {
        String userId = SpUitls.getString(getActivity(), "user_id");
        OkGo.<AssetListBean>post("http://203.0.113.1:8080/epandian/getAssetsList")
                .params("pageNum", page)
                .params("userId", userId)
                .params("pageSize", 10)
                .execute(new MyBeanCallBack<AssetListBean>(AssetListBean.class, this) {
                    @Override
                    public void onSuccess(AssetListBean assetListBean) {
                        if (page == 1) {
                            assetList.clear();
                            if (assetListBean.getData() != null) {
                                assetList.addAll(assetListBean.getData());
                            }
                            // The view field is checked before use because the response arrives
                            // asynchronously.
                            if (mSmartRefreshLayout != null) {
                                mSmartRefreshLayout.finishRefresh();
                            }
                        } else {
                            if (assetListBean.getData() != null) {
                                assetList.addAll(assetListBean.getData());
                            }
                            if (mSmartRefreshLayout != null) {
                                mSmartRefreshLayout.finishLoadMore();
                            }
                        }

                        assetAdapter.notifyDataSetChanged();

                        //集合为空
                        if (assetListBean.getData() == null || assetListBean.getData().size() == 0) {
                            // An empty first page zeroes all three labels. An empty later page
                            // leaves them as they were, since it only means no more items.
                            if (page == 1){
                                mAssetNum.setText(0 + "");
                                mTotalNoTaxMoney.setText(0 + "");
                                mTotalHaveTaxMoney.setText(0 + "");
                            }
                            return;
                        }
                        calcAssetMoney(assetListBean);
                    }
                });
    }

    /**
     * Sets the count label from the response's total rather than the size of the loaded list. Each
     * item with a nonzero amount overwrites the corresponding money label, so after the loop each
     * label shows the last nonzero value on that page.
     */
    private void calcAssetMoney(AssetListBean assetListBean) {
        mAssetNum.setText(assetListBean.getTotal() + "");
        // Empty data can reach this method from a search result. In that case, on page 1, both
        // money labels are zeroed.
        if (assetListBean.getData().size() == 0 && page == 1){
            mTotalNoTaxMoney.setText(0 + "");
            mTotalHaveTaxMoney.setText(0 + "");
        }
        for (int i = 0; i < assetListBean.getData().size(); i++) {
            if (assetListBean.getData().get(i).getCTaxFerrAmount() != 0) {
                mTotalNoTaxMoney.setText(assetListBean.getData().get(i).getCTaxFerrAmount() + "");
            }
            if (assetListBean.getData().get(i).getCTaxAmount() != 0) {
                mTotalHaveTaxMoney.setText(assetListBean.getData().get(i).getCTaxAmount() + "");
            }
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A null result means search was cancelled. Re-enabling the flag lets the onResume that
        // follows reload the full list.
        if (data == null) {
            //取消搜索，恢复列表刷新
            mIsSerach = true;
            return;
        }
        if (requestCode == 101) {
            // The search screen returns its results as a JSON string in the same AssetListBean
            // shape. That string replaces the list contents.
            String result = data.getStringExtra("result");
            AssetListBean assetListBean = new Gson().fromJson(result, AssetListBean.class);
            assetList.clear();
            assetList.addAll(assetListBean.getData());
            assetAdapter.notifyDataSetChanged();
            calcAssetMoney(assetListBean);
        }
    }

    @OnClick(R.id.mSearch)
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.mSearch:
                // Cleared before the search starts, so that when this screen resumes it does not
                // refetch and hide the search results.
                mIsSerach = false;
                Intent intent = new Intent(this, AssetSearchActivity.class);
                intent.putExtra("type", "101");
                startActivityForResult(intent, 101);
                break;
        }
    }

    @Override
    public void onRefresh(RefreshLayout refreshLayout) {
        // Pull-to-refresh always returns to the full list, even after a search.
        mIsSerach = true;
        page = 1;
        getAssetsList();
    }

    @Override
    public void onLoadMore(RefreshLayout refreshLayout) {
        //搜索结果已全部显示，不加载全部资产的下一页
        if (!mIsSerach) {
            mSmartRefreshLayout.finishLoadMore();
            return;
        }
        // Advances to the next page. The response appends to the list because page is no longer 1.
        page++;
        getAssetsList();
    }
}
