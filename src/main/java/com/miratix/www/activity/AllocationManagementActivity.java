/*
 * Shows a paged, filterable list of allocation orders from a server. Three tabs choose the list
 * type, and a right-side drawer holds the filter fields. Every load goes through
 * getAllocationList, which reads the page and mType fields plus the drawer's text fields and posts
 * them; on success it replaces the list when the page is 1 and appends otherwise. Refresh, tab
 * selection, search and onResume set page to 1 before loading, while load-more increments it
 * first, so page must be set before each call. Tapping a row opens the detail screen, and the
 * floating menu opens the add screen only for admin users.
 */
package com.miratix.www.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.design.widget.TabLayout;
import android.support.v4.widget.DrawerLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.Gravity;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.bigkoo.pickerview.builder.TimePickerBuilder;
import com.bigkoo.pickerview.listener.OnTimeSelectListener;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.github.clans.fab.FloatingActionMenu;
import com.miratix.www.R;
import com.miratix.www.adapter.AllocationAdapter;
import com.miratix.www.model.AllocationListBean;
import com.miratix.www.utils.SpUitls;
import com.miratix.www.utils.httpUtil.MyBeanCallBack;
import com.miratix.www.view.HeadTitleLinearView;
import com.lzy.okgo.OkGo;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;

/**
 * Acts as its own listener for drawer, pull-to-refresh, load-more and tab events; initView and
 * initData register each of these.
 */
public class AllocationManagementActivity extends BaseActivity implements DrawerLayout.DrawerListener, OnRefreshListener, OnLoadMoreListener, TabLayout.OnTabSelectedListener {


    @BindView(R.id.mSearchAllocation)
    TextView mSearchAllocation;
    @BindView(R.id.mHeadView)
    HeadTitleLinearView mHeadView;
    @BindView(R.id.mRecyclerView)
    RecyclerView mRecyclerView;
    @BindView(R.id.mSmartRefreshLayout)
    SmartRefreshLayout mSmartRefreshLayout;
    @BindView(R.id.mAllocationNo)
    EditText mAllocationNo;
    @BindView(R.id.mAllocationPeople)
    EditText mAllocationPeople;
    @BindView(R.id.mDrawerLayout)
    DrawerLayout mDrawerLayout;
    @BindView(R.id.mMainLinearLayout)
    RelativeLayout mMainLinearLayout;
    @BindView(R.id.mdrgs_et)
    EditText mdrgsEt;
    @BindView(R.id.mdrbm_et)
    EditText mdrbmEt;
    @BindView(R.id.mdrgly_et)
    EditText mdrglyEt;
    @BindView(R.id.mdrtime_et)
    TextView mdrtimeEt;
    @BindView(R.id.mReset)
    TextView mReset;
    @BindView(R.id.mBottomLinearLayout)
    LinearLayout mBottomLinearLayout;
    @BindView(R.id.mRightFilter)
    RelativeLayout mRightFilter;
    @BindView(R.id.mAllocationAssetNo)
    EditText mAllocationAssetNo;
    @BindView(R.id.mAllocationAssetName)
    EditText mAllocationAssetName;
    @BindView(R.id.mNavigationBar)
    TabLayout mNavigationBar;
    @BindView(R.id.mMainMenu)
    FloatingActionMenu mMainMenu;

    /**
     * The same list object is handed to the adapter and afterwards only mutated in place with
     * clear and addAll, never reassigned.
     */
    private List<AllocationListBean.DataBean> allocationList = new ArrayList<>();
    private AllocationAdapter allocationAdapter;
    /**
     * 1-based page number sent as pageNum; set to 1 for a fresh load and incremented by
     * onLoadMore.
     */
    private int page = 1;
    /**
     * List type sent as the type parameter: 1, 2 or 3 for tab positions 0, 1 and 2. It starts at 1
     * to match the first tab.
     */
    private int mType = 1;

    @Override
    public int getResId() {
        return R.layout.activity_allocation_management;
    }

    @Override
    public void initView() {
        mHeadView.setTitle("历史调拨单");
        mHeadView.setRightName("筛选");
        mHeadView.setRightListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                toggleRightSliding();
            }
        });
        mNavigationBar.addTab(mNavigationBar.newTab().setText("我的调拨单"));
        mNavigationBar.addTab(mNavigationBar.newTab().setText("待签字调拨单"));
        mNavigationBar.addTab(mNavigationBar.newTab().setText("全部调拨单"));

        // The tabs are added before this listener is set, so the automatic selection of the first
        // tab triggers no load; the first load comes from onResume with mType 1.
        mNavigationBar.setOnTabSelectedListener(this);


    }

    @Override
    public void initData() {

        allocationAdapter = new AllocationAdapter(R.layout.item_allocation, allocationList);
        mRecyclerView.setLayoutManager(new LinearLayoutManager(this));
        mRecyclerView.setAdapter(allocationAdapter);

        allocationAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                Intent intent = new Intent(AllocationManagementActivity.this, AllocationDetailActivity.class);
                // Passes the tapped order's id under the key "id" for the detail screen.
                intent.putExtra("id", allocationList.get(position).getId());
                startActivity(intent);
            }
        });

        mDrawerLayout.addDrawerListener(this);


        // Load-more stays off while the rows don't fill the screen, so a short first page does not
        // at once request page 2.
        mSmartRefreshLayout.setEnableLoadMoreWhenContentNotFull(false);
        mSmartRefreshLayout.setOnRefreshListener(this);
        mSmartRefreshLayout.setOnLoadMoreListener(this);

        mMainMenu.setOnMenuButtonClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Only a stored user_isadmin value of exactly "1" passes; any other value shows a
                // toast and returns without opening the add screen.
                if(!"1".equals(SpUitls.getString(AllocationManagementActivity.this,"user_isadmin"))){
                    ToastView("您不是管理员，不能新增调拨单");
                    return;
                }
                Intent intent = new Intent(AllocationManagementActivity.this, AddAllocationOrderActivity.class);
                // Passes asset_nuber as an empty string rather than leaving the extra out.
                intent.putExtra("asset_nuber", "");
                startActivity(intent);
            }
        });
    }

    /**
     * Each filter field whose trimmed text is empty is sent as null; otherwise its untrimmed text
     * is sent. For example, "  A12 " goes out with its spaces, while "   " becomes null.
     */
    private void getAllocationList(int type) {
        String allocationNo = null;
        if (mAllocationNo.getText().toString().trim().length() == 0) {
            allocationNo = null;
        } else {
            allocationNo = mAllocationNo.getText().toString();
        }
        String toUseName = null;
        if (mAllocationPeople.getText().toString().trim().length() == 0) {
            toUseName = null;
        } else {
            toUseName = mAllocationPeople.getText().toString();
        }
        String toCompany = null;
        if (mdrgsEt.getText().toString().trim().length() == 0) {
            toCompany = null;
        } else {
            toCompany = mdrgsEt.getText().toString();
        }
        String toDepartment = null;
        if (mdrbmEt.getText().toString().trim().length() == 0) {
            toDepartment = null;
        } else {
            toDepartment = mdrbmEt.getText().toString();
        }
        String adminCode = null;
        if (mdrglyEt.getText().toString().trim().length() == 0) {
            adminCode = null;
        } else {
            adminCode = mdrglyEt.getText().toString();
        }
        String createtime = null;
        if (mdrtimeEt.getText().toString().trim().length() == 0) {
            createtime = null;
        } else {
            createtime = mdrtimeEt.getText().toString();
        }
        String assetsNum = null;
        if (mAllocationAssetNo.getText().toString().trim().length() == 0) {
            assetsNum = null;
        } else {
            assetsNum = mAllocationAssetNo.getText().toString();
        }
        String assetsName = null;
        if (mAllocationAssetName.getText().toString().trim().length() == 0) {
            assetsName = null;
        } else {
            assetsName = mAllocationAssetName.getText().toString();
        }

        // type comes from the argument rather than from mType, though every caller here passes
        // mType.
        String userId = SpUitls.getString(this,"user_id");
        // Captures the page now so the callback picks replace or append by the page this request
        // asked for, even if page changes before the response arrives.
        final int pageNum = page;

        OkGo.<AllocationListBean>post("http://203.0.113.10:8080/epandian/getAllocationOrderList")
                .params("pageNum", pageNum)
                .params("userId", userId)
                .params("type", type)
                .params("allocationNo", allocationNo)
                .params("toUseName", toUseName)
                .params("toCompany", toCompany)
                .params("toDepartment", toDepartment)
                .params("adminCode", adminCode)
                .params("createtime", createtime)
                .params("assetsNum", assetsNum)
                .params("assetsName", assetsName)
                .execute(new MyBeanCallBack<AllocationListBean>(AllocationListBean.class, this) {
                    @Override
                    public void onSuccess(AllocationListBean bean) {
                        // Page 1 replaces the list and ends the refresh animation; any later page
                        // appends and ends the load-more animation. The null checks cover
                        // mSmartRefreshLayout having been set to null by unbinding before the
                        // response arrives.
                        if (pageNum == 1) {
                            allocationList.clear();
                            allocationList.addAll(bean.getData());
                            if (mSmartRefreshLayout != null) {
                                mSmartRefreshLayout.finishRefresh();
                            }
                        } else {
                            allocationList.addAll(bean.getData());
                            if (mSmartRefreshLayout != null) {
                                mSmartRefreshLayout.finishLoadMore();
                            }
                        }
                        // Full redraw after either path, because a page-1 response can remove rows
                        // as well as add them.
                        allocationAdapter.notifyDataSetChanged();
                    }
                });
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Each return to this screen reloads the first page with the current tab's type and the
        // current filters.
        page = 1;
        getAllocationList(mType);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ButterKnife.bind(this);

    }

    @Override
    public void onDrawerSlide(@NonNull View view, float v) {

    }

    /**
     * Swipe-back is turned off while the filter drawer is open and turned back on in
     * onDrawerClosed.
     */
    @Override
    public void onDrawerOpened(@NonNull View view) {
        setSwipeBackEnable(false);
    }

    @Override
    public void onDrawerClosed(@NonNull View view) {
        setSwipeBackEnable(true);
    }

    @Override
    public void onDrawerStateChanged(int i) {

    }

    @Override
    public void onLoadMore(RefreshLayout refreshLayout) {
        // The next page number is set before the request; because it is no longer 1, the success
        // callback appends the results.
        page++;
        getAllocationList(mType);
    }

    @Override
    public void onRefresh(RefreshLayout refreshLayout) {
        page = 1;
        getAllocationList(mType);
    }

    /**
     * open or close the right filter drawer
     */
    private void toggleRightSliding() {
        // The filter drawer sits at the END edge; this opens it when closed and closes it when
        // open.
        if (mDrawerLayout.isDrawerOpen(Gravity.END)) {
            mDrawerLayout.closeDrawer(Gravity.END);
        } else {
            mDrawerLayout.openDrawer(Gravity.END);
        }
    }


    @Override
    public void onPointerCaptureChanged(boolean hasCapture) {
    }

    @OnClick({R.id.mSearchAllocation, R.id.mdrtime_et, R.id.mReset})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.mSearchAllocation:
                // Search restarts at page 1 with the current filter values, then toggles the
                // drawer.
                page = 1;
                getAllocationList(mType);
                toggleRightSliding();
                break;
            case R.id.mdrtime_et:
                setFinishTimeDigLog();
                break;
            // Reset only clears the fields; nothing reloads until the next search, refresh, tab
            // change or resume.
            case R.id.mReset:
                mAllocationNo.setText("");
                mAllocationPeople.setText("");
                mdrgsEt.setText("");
                mdrbmEt.setText("");
                mdrglyEt.setText("");
                mdrtimeEt.setText("");
                mAllocationAssetNo.setText("");
                mAllocationAssetName.setText("");
                break;
        }
    }

    private void setFinishTimeDigLog() {
        // The picker's upper bound is the current moment.
        Calendar selectedDate = Calendar.getInstance();

        Calendar allDateCalendar = Calendar.getInstance();
        // Setting DAY_OF_MONTH below 1 relies on the lenient Calendar rolling back into earlier
        // months. On the 15th the field becomes -345, which normalizes to 360 days before today.
        // That date is both the lower bound and the initial selection.
        allDateCalendar.set(Calendar.DAY_OF_MONTH, allDateCalendar.get(Calendar.DAY_OF_MONTH) - 360);

        //时间选择器
        new TimePickerBuilder(AllocationManagementActivity.this, new OnTimeSelectListener() {
            @Override
            public void onTimeSelect(Date date, View v) {//选中事件回调


                // The chosen date is shown as yyyy-MM-dd, and getAllocationList later sends that
                // text unchanged as createtime.
                SimpleDateFormat formatter = new SimpleDateFormat("yyyy-MM-dd");

                mdrtimeEt.setText(formatter.format(date));

            }
        })
                .setSubmitColor(getResources().getColor(R.color.color_main))
                .setCancelColor(getResources().getColor(R.color.color_main))
                .setDate(allDateCalendar)
                .setRangDate(allDateCalendar, selectedDate)
                .build()
                .show();
    }


    @Override
    public void onTabSelected(TabLayout.Tab tab) {

        // Each tab switch sets page to 1 and reloads. Positions 0 and 1 map to types 1 and 2, and
        // any other position falls through to type 3.
        int position = tab.getPosition();

        if (position == 0) {
            mType = 1;
            page = 1;
            getAllocationList(mType);
        } else if (position == 1) {
            mType = 2;
            page = 1;
            getAllocationList(mType);
        } else {
            mType = 3;
            page = 1;
            getAllocationList(mType);
        }
    }

    @Override
    public void onTabUnselected(TabLayout.Tab tab) {

    }

    /**
     * Reselecting the current tab does nothing; a reload of the same tab comes from
     * pull-to-refresh.
     */
    @Override
    public void onTabReselected(TabLayout.Tab tab) {

    }
}
