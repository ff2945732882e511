/*
 * Shows an inventory sheet detail screen titled in initView, with a floating menu holding update
 * and save buttons. Pressing update swaps it for save, and save shows a toast and closes the
 * screen.
 */
package com.miratix.www.activity;

import android.os.Bundle;
import android.view.View;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.github.clans.fab.FloatingActionButton;
import com.github.clans.fab.FloatingActionMenu;
import com.miratix.www.R;
import com.miratix.www.view.HeadTitleLinearView;

/**
 * 盘点单详情
 */
public class InventoryDetailActivity extends BaseActivity {

    @BindView(R.id.mHeadTitle)
    HeadTitleLinearView mHeadTitle;
    @BindView(R.id.mMainMenu)
    FloatingActionMenu mMainMenu;
    @BindView(R.id.mSave)
    FloatingActionButton mSave;
    @BindView(R.id.mUpdate)
    FloatingActionButton mUpdate;

    @Override
    public int getResId() {
        return R.layout.activity_inventory_detail;
    }

    @Override
    public void initView() {
        mHeadTitle.setTitle("盘点单详情");
    }

    @Override
    public void initData() {

    }


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Binds the header, menu and both buttons after the base setup in super.onCreate.
        ButterKnife.bind(this);
    }

    /**
     * Update hides itself, shows save and closes the menu without animation. Save only toasts and
     * finishes, storing nothing here. Clicks on the menu itself do nothing.
     */
    @OnClick({R.id.mUpdate, R.id.mSave,R.id.mMainMenu})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.mUpdate:
                mUpdate.setVisibility(View.GONE);
                mSave.setVisibility(View.VISIBLE);
                mMainMenu.close(false);
                break;
            case R.id.mSave:
                ToastView("保存中。。。");
                finish();
                break;
            case R.id.mMainMenu:
                break;
        }
    }
}
