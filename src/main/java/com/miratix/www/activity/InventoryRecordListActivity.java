/*
 * Screen for the inventory record list. It supplies its layout id through getResId, has
 * ButterKnife fill three view fields in onCreate, and sets the header title in initView; initData
 * loads nothing.
 */
package com.miratix.www.activity;

import android.os.Bundle;
import android.support.v7.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.github.clans.fab.FloatingActionMenu;
import com.miratix.www.R;
import com.miratix.www.view.HeadTitleLinearView;

public class InventoryRecordListActivity extends BaseActivity {

    @BindView(R.id.mHeadView)
    HeadTitleLinearView mHeadView;
    @BindView(R.id.mRecyclerView)
    RecyclerView mRecyclerView;
    @BindView(R.id.mMainMenu)
    FloatingActionMenu mMainMenu;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The Unbinder returned here is not kept, so this activity has no handle to release these
        // bindings later.
        ButterKnife.bind(this);
    }

    @Override
    public int getResId() {
        return R.layout.activity_inventory_record_list;
    }

    @Override
    public void initView() {

        mHeadView.setTitle("盘点记录列表");

    }

    @Override
    public void initData() {

    }
}
