/*
 * Offers the location strings held by the application object as a list. Tapping one returns it
 * under the "position" extra with result code 1001 and closes the screen. An empty list shows a
 * failure toast, but the screen still opens with nothing to choose.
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
import com.miratix.www.adapter.AssetPositionAdapter;
import com.miratix.www.app.BaseApplication;
import com.miratix.www.view.HeadTitleLinearView;

import java.util.ArrayList;
import java.util.List;

/**
 * 功能介绍：  选择资产位置
 */
public class AssetPositionActivity extends BaseActivity {

    @BindView(R.id.company_rv)
    RecyclerView companyRv;
    @BindView(R.id.mHeadView)
    HeadTitleLinearView mHeadView;
    private AssetPositionAdapter assetPositionAdapter;

    /**
     * Copy of the application's location list, so later changes to the source list do not change
     * what is displayed here.
     */
    private ArrayList<String> mDataBean;

    @Override
    public void initView() {
        mHeadView.setTitle("选择位置");
    }

    @Override
    public void initData() {
        mDataBean = new ArrayList<>();
        List<String> locationPositionList = BaseApplication.getApplication().getLocationPositionList();
        // An empty list only produces a toast. The adapter is still set up with no items.
        if (locationPositionList.size() == 0) {
            ToastView("定位失败");
        }
        mDataBean.addAll(locationPositionList);
        assetPositionAdapter = new AssetPositionAdapter(R.layout.item_vip_name_layout, mDataBean);
        assetPositionAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                Intent intent = new Intent();
                // The string at the tapped position is read from the adapter's data list, so the
                // index matches the displayed row.
                intent.putExtra("position",mDataBean.get(position));
                setResult(1001,intent);
                finish();
            }
        });
        companyRv.setLayoutManager(new LinearLayoutManager(this));
        companyRv.setAdapter(assetPositionAdapter);
    }


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ButterKnife.bind(this);
    }

    @Override
    public int getResId() {
        return R.layout.activity_company_list;
    }

}
