/*
 * Lists the assets still awaiting review for one inventory, fetched by a POST that sends the
 * inventory id from the launching intent. initView reads the id and a type flag from the intent
 * before initData builds the adapter, sets its type and sends the request, so the request carries
 * the id. Only when the type is 1 can the user pick one row and return its id; otherwise the
 * screen only displays. The adapter is built on assetWaitVerifyList, and the response refills that
 * same list.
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
import com.miratix.www.adapter.AssetWaitVerifyAdapter;
import com.miratix.www.model.WaitVerifyAssetListBean;
import com.miratix.www.utils.httpUtil.MyBeanCallBack;
import com.miratix.www.view.HeadTitleLinearView;
import com.lzy.okgo.OkGo;

import java.util.ArrayList;
import java.util.List;

public class AssetWaitVerifyActivity extends BaseActivity {

    @BindView(R.id.mHeadView)
    HeadTitleLinearView mHeadView;
    @BindView(R.id.mRecyclerView)
    RecyclerView mRecyclerView;
    private AssetWaitVerifyAdapter assetWaitVerifyAdapter;
    /**
     * Created at declaration and never replaced, since the adapter keeps a reference to this exact
     * list.
     */
    private List<WaitVerifyAssetListBean.DataBean> assetWaitVerifyList = new ArrayList<>();
    public static final String INVENTORY_ID = "inventory_id";
    public static final String TYPE = "type";
    private String inventoryId;
    private int inventoryType;

    @Override
    public int getResId() {
        return R.layout.activity_asset_wait_verify;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ButterKnife.bind(this);
    }

    @Override
    public void initView() {
        Intent intent = getIntent();
        inventoryId = intent.getStringExtra(INVENTORY_ID);
        // A missing type extra reads as 0, which leaves the list read-only.
        inventoryType = intent.getIntExtra(TYPE, 0);
        mHeadView.setTitle("未审核资产列表");
    }

    @Override
    public void initData() {
        assetWaitVerifyAdapter = new AssetWaitVerifyAdapter(R.layout.item_asset_wait_verify, assetWaitVerifyList);
        assetWaitVerifyAdapter.setType(inventoryType);
        mRecyclerView.setLayoutManager(new LinearLayoutManager(this));
        mRecyclerView.setAdapter(assetWaitVerifyAdapter);
        if (inventoryType == 1) {
            mHeadView.setRightName("确定");
            mHeadView.setRightListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    int selectPosition = assetWaitVerifyAdapter.getPosition();
                    // The adapter reports -1 when no row is selected; that case shows a toast and
                    // keeps the screen open.
                    if (selectPosition == -1) {
                        ToastView("请选择一条资产");
                        return;
                    }
                    Intent intent = new Intent();
                    // Sends back the chosen asset's id under "selectAssetId" with result code
                    // 10001.
                    intent.putExtra("selectAssetId", assetWaitVerifyList.get(selectPosition).getId());
                    setResult(10001, intent);
                    finish();
                }
            });
            assetWaitVerifyAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
                @Override
                public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                    // The adapter holds the single selected position; each tap replaces it and
                    // redraws all rows.
                    assetWaitVerifyAdapter.setPosition(position);
                    assetWaitVerifyAdapter.notifyDataSetChanged();
                }
            });
        }
        getCheckOrderCount();
    }

    private void getCheckOrderCount() {
        OkGo.<WaitVerifyAssetListBean>post("http://203.0.113.1:8080/epandian/getCheckOrderCount")
                .params("id", inventoryId)
                .execute(new MyBeanCallBack<WaitVerifyAssetListBean>(WaitVerifyAssetListBean.class, this) {
                    @Override
                    public void onSuccess(WaitVerifyAssetListBean waitVerifyAssetListBean) {
                        // Refills the list in place instead of assigning a new one, so the adapter
                        // shows the new rows after notifyDataSetChanged.
                        assetWaitVerifyList.clear();
                        assetWaitVerifyList.addAll(waitVerifyAssetListBean.getData());
                        assetWaitVerifyAdapter.notifyDataSetChanged();
                    }
                });
    }
}
