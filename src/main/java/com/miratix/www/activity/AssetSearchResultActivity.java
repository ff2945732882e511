/*
 * Shows a multi-select list of assets parsed from a JSON string passed in the RESULT extra, and
 * hands the chosen ones back to the caller. BaseActivity runs initView and then initData during
 * onCreate. The done button is therefore wired before the list and adapter exist, but it can only
 * be clicked after both are built. The selection lives in the adapter as a list of indices into
 * assetList. Item taps, select-all and cancel all change that list and then redraw the whole
 * adapter.
 */
package com.miratix.www.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.alibaba.fastjson.JSON;
import com.apkfuns.logutils.LogUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.google.gson.Gson;
import com.miratix.www.R;
import com.miratix.www.adapter.AssetSearchResultAdapter;
import com.miratix.www.model.AssetListBean;
import com.miratix.www.view.HeadTitleLinearView;

import java.util.ArrayList;
import java.util.List;

public class AssetSearchResultActivity extends BaseActivity {


    @BindView(R.id.mHeadView)
    HeadTitleLinearView mHeadView;
    @BindView(R.id.mRecyclerView)
    RecyclerView mRecyclerView;
    private AssetSearchResultAdapter assetSearchResultAdapter;
    public static final String RESULT = "result";
    /**
     * Holds the parsed assets in the order shown; the adapter's selected indices point into this
     * list.
     */
    private List<AssetListBean.DataBean> assetList;

    @Override
    public int getResId() {
        return R.layout.activity_asset_search_result;
    }

    @Override
    public void initView() {
        mHeadView.setTitle("资产列表");
        mHeadView.setRightName("完成");
        mHeadView.setRightListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Builds the result in the order the indices are stored: if the indices are [2,
                // 0], the JSON array holds asset 2 and then asset 0.
                List<AssetListBean.DataBean> list = new ArrayList<>();
                List<Integer> selectedList = assetSearchResultAdapter.getSelectedList();
                if (selectedList.size() == 0) {
                    ToastView("请选择至少一个资产");
                    return;
                }
                for (int num : selectedList) {
                    list.add(assetList.get(num));
                }
                Intent intent = new Intent();
                intent.putExtra("assetList", JSON.toJSONString(list));
                LogUtils.e(JSON.toJSONString(list));
                // Returns the selection as a fastjson string under "assetList" with result code
                // 10001, which the caller has to check.
                setResult(10001, intent);
                finish();
            }
        });
    }

    @Override
    public void initData() {
        String result = getIntent().getStringExtra(RESULT);
        Gson gson = new Gson();
        AssetListBean assetListBean = gson.fromJson(result, AssetListBean.class);
        // Copies the parsed items into a new list that the adapter also holds, so index lookups
        // here and the adapter's rows refer to the same data.
        assetList = new ArrayList<>();
        assetList.addAll(assetListBean.getData());
        assetSearchResultAdapter = new AssetSearchResultAdapter(R.layout.item_asset_search_resoult, assetList);
        mRecyclerView.setLayoutManager(new LinearLayoutManager(this));
        mRecyclerView.setAdapter(assetSearchResultAdapter);
        assetSearchResultAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // Passes the tapped position to the adapter, which keeps the selection, then
                // redraws every row.
                assetSearchResultAdapter.setPosition(position);
                assetSearchResultAdapter.notifyDataSetChanged();
            }
        });
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ButterKnife.bind(this);
    }

    @OnClick({R.id.mSelectAll, R.id.mSelectCancel})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.mSelectAll:
                // Clears the selection before marking each index, so select-all starts from an
                // empty selection rather than adding onto the current one.
                assetSearchResultAdapter.getSelectedList().clear();
                for (int i = 0; i < assetList.size(); i++) {
                    assetSearchResultAdapter.setPosition(i);
                }
                assetSearchResultAdapter.notifyDataSetChanged();
                break;
            case R.id.mSelectCancel:
                // Cancel only empties the selected-index list; assetList itself is untouched.
                assetSearchResultAdapter.getSelectedList().clear();
                assetSearchResultAdapter.notifyDataSetChanged();
                break;
        }
    }
}
