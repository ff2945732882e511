/*
 * Shows the user's repair orders in a list split into an in-progress tab and a completed tab, with
 * a right-hand drawer of filter fields. getRepairList posts the user id and a page number. setData
 * then sorts each returned order by its state string into progressRepairList or
 * completedRepairList, and copies the bucket that matches repairState into repairList, the list
 * the adapter draws. Switching tabs only swaps which bucket is copied and sends no request.
 * Refresh, onResume and load-more move the page counter, while the filter's OK button replaces all
 * three lists with the result of a separate query.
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
import com.miratix.www.adapter.RepairAdapter;
import com.miratix.www.model.RepairListBean;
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
 * 维修单列表
 */
public class RepairManagementActivity extends BaseActivity implements DrawerLayout.DrawerListener,
        TabLayout.OnTabSelectedListener, OnRefreshListener, OnLoadMoreListener {

    /**
     * Header bar; initView sets its title and makes its right button toggle the filter drawer.
     */
    @BindView(R.id.mHeadView)
    HeadTitleLinearView mHeadView;
    //维修单列表
    @BindView(R.id.mRecyclerView)
    RecyclerView mRecyclerView;
    //新建维修单
    @BindView(R.id.mPutBlogMenu)
    FloatingActionMenu mPutBlogMenu;
    @BindView(R.id.mMainLinearLayout)
    RelativeLayout mMainLinearLayout;
    @BindView(R.id.mBottomLinearLayout)
    LinearLayout mBottomLinearLayout;
    @BindView(R.id.mRightFilter)
    RelativeLayout mRightFilter;
    /**
     * Holds the filter panel at the END edge; the code opens and closes it through
     * toggleRightSliding.
     */
    @BindView(R.id.mDrawerLayout)
    DrawerLayout mDrawerLayout;
    @BindView(R.id.mNavigationBar)
    TabLayout mNavigationBar;
    @BindView(R.id.mSmartRefreshLayout)
    SmartRefreshLayout mSmartRefreshLayout;
    //维修单编号
    @BindView(R.id.number_et)
    EditText mNumberEt;
    //申请人
    @BindView(R.id.people_et)
    EditText mPeopleEt;
    /**
     * Lower bound of the amount filter, sent as startAMT; mMMoneyTop is the upper bound, sent as
     * endAMT.
     */
    @BindView(R.id.mMoneyBottom)
    EditText mMMoneyBottom;
    @BindView(R.id.mMoneyTop)
    EditText mMMoneyTop;
    /**
     * Reset button: clears every filter field without running a query.
     */
    @BindView(R.id.cz_tv)
    TextView mCzTv;
    /**
     * OK button: runs serchData.
     */
    @BindView(R.id.ok_tv)
    TextView mOkTv;
    //申请部门
    @BindView(R.id.department_et)
    EditText mDepartmentEt;
    /**
     * Shows the chosen start date or the 请选择 placeholder; mBeginDate holds the value that is
     * actually sent.
     */
    @BindView(R.id.begin_date_tv)
    TextView mBeginDateTv;
    @BindView(R.id.end_date_tv)
    TextView mEndDateTv;


    /**
     * Next page to request; 1 means a fresh load that clears every list, while a larger value
     * appends to the buckets.
     */
    private int page = 1;
    private RepairAdapter repairAdapter;
    /**
     * This exact instance is handed to the adapter, so it is always changed in place with clear
     * and addAll and then notifyDataSetChanged, never reassigned.
     */
    private List<RepairListBean.DataBean> repairList = new ArrayList<>();
    /**
     * Gathers orders whose state is "1" across all loaded pages; completedRepairList does the same
     * for state "0".
     */
    private List<RepairListBean.DataBean> progressRepairList = new ArrayList<>();
    private List<RepairListBean.DataBean> completedRepairList = new ArrayList<>();
    //维修单状态
    private int repairState = 1;
    /**
     * Chosen filter dates in yyyy-MM-dd form, or null when unset or after a reset; a null date
     * skips the order check in serchData.
     */
    private String mBeginDate, mEndDate;


    @Override
    public int getResId() {
        return R.layout.activity_repair_management;
    }

    @Override
    public void initView() {
        mHeadView.setTitle("维修单列表");
        mHeadView.setRightName("筛选");
        mHeadView.setRightListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                toggleRightSliding();
            }
        });
    }

    /**
     * Wires the adapter, item clicks, the add button, both tabs and the refresh layout;
     * repairState starts at 1 to match the first tab, 维修中.
     */
    @Override
    public void initData() {
        repairState = 1;
        repairAdapter = new RepairAdapter(R.layout.item_repair, repairList);
        mRecyclerView.setLayoutManager(new LinearLayoutManager(this));
        mRecyclerView.setAdapter(repairAdapter);
        repairAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                Intent intent = new Intent(RepairManagementActivity.this, RepairDetailActivity.class);
                // position indexes repairList, so the order comes from the tab currently shown.
                intent.putExtra("id", repairList.get(position).getRepairId());
                intent.putExtra("repair_state", repairList.get(position).getRepairState());
                startActivity(intent);
            }
        });
        mDrawerLayout.addDrawerListener(this);
        mPutBlogMenu.setOnMenuButtonClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startActivity(new Intent(RepairManagementActivity.this, AddRepairOrderActivity.class));
            }
        });
        // Tab order matters: onTabSelected maps position 0 to state 1 and any other position to
        // state 0.
        mNavigationBar.addTab(mNavigationBar.newTab().setText("维修中"));
        mNavigationBar.addTab(mNavigationBar.newTab().setText("已完成"));
        mNavigationBar.setOnTabSelectedListener(this);

        // Load-more does not fire while the list is shorter than the screen.
        mSmartRefreshLayout.setEnableLoadMoreWhenContentNotFull(false);
        mSmartRefreshLayout.setOnRefreshListener(this);
        mSmartRefreshLayout.setOnLoadMoreListener(this);
    }

    /**
     * Reloads page 1 each time the screen comes back to the foreground, for example after
     * AddRepairOrderActivity or RepairDetailActivity closes, which also replaces any loaded extra
     * pages or filter result.
     */
    @Override
    protected void onResume() {
        super.onResume();
        page = 1;
        getRepairList();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Fills the @BindView fields and hooks the @OnClick handler for this activity.
        super.onCreate(savedInstanceState);
        ButterKnife.bind(this);
    }

    //获取维修单列表
    private void getRepairList() {
        // Captures the page at request time, so the response is handled for the page it asked for
        // even if page changes before it returns.
        final int pageNum = page;
        OkGo.<RepairListBean>post("http://203.0.113.1:8080/epandian/getRepairOrderList")
                .params("userId", SpUitls.getString(getActivity(), "user_id"))
                .params("pageNum", pageNum)
                .execute(new MyBeanCallBack<RepairListBean>(RepairListBean.class, this) {

                    @Override
                    public void onSuccess(RepairListBean o) {
                        // Page 1 clears every bucket before setData refills them. Later pages
                        // clear only repairList, because setData appends to the buckets and then
                        // copies each whole bucket back: 10 in-progress orders on page 1 plus 5 on
                        // page 2 show 15.
                        if (pageNum == 1) {
                            repairList.clear();
                            progressRepairList.clear();
                            completedRepairList.clear();
                            // The field is null if the response arrives after unbind has cleared
                            // the bindings.
                            if (mSmartRefreshLayout != null) {
                                mSmartRefreshLayout.finishRefresh();
                            }
                        } else {
                            repairList.clear();
                            if (mSmartRefreshLayout != null) {
                                mSmartRefreshLayout.finishLoadMore();
                            }
                        }
                        setData(o);
                    }
                });
    }

    /**
     * Orders whose state is neither "1" nor "0" land in no bucket and are never shown. The
     * matching bucket is appended to repairList, so callers clear repairList first to avoid
     * duplicates.
     */
    private void setData(RepairListBean o) {
        for (RepairListBean.DataBean dataBean : o.getData()) {
            if ("1".equals(dataBean.getRepairState())) {
                progressRepairList.add(dataBean);
            } else if ("0".equals(dataBean.getRepairState())) {
                completedRepairList.add(dataBean);
            }
        }
        if (repairState == 1) {
            repairList.addAll(progressRepairList);
        } else {
            repairList.addAll(completedRepairList);
        }
        repairAdapter.notifyDataSetChanged();
    }


    //切换筛选面板
    private void toggleRightSliding() {
        if (mDrawerLayout.isDrawerOpen(Gravity.END)) {
            mDrawerLayout.closeDrawer(Gravity.END);
        } else {
            mDrawerLayout.openDrawer(Gravity.END);
        }
    }

    @Override
    public void onDrawerSlide(@NonNull View drawerView, float slideOffset) {

    }

    /**
     * Turns off the activity's swipe-back gesture while the filter drawer is open; onDrawerClosed
     * turns it back on.
     */
    @Override
    public void onDrawerOpened(@NonNull View drawerView) {
        setSwipeBackEnable(false);
    }

    @Override
    public void onDrawerClosed(@NonNull View drawerView) {
        setSwipeBackEnable(true);
    }

    @Override
    public void onDrawerStateChanged(int newState) {

    }

    @Override
    public void onTabSelected(TabLayout.Tab tab) {
        // Rebuilds the shown list from buckets already loaded, with no request: position 0 is 维修中
        // (state 1) and position 1 is 已完成 (state 0).
        int position = tab.getPosition();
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
    public void onRefresh(RefreshLayout refreshlayout) {
        // Pull-to-refresh restarts from page 1, and on success all buckets are cleared.
        page = 1;
        getRepairList();
    }

    @Override
    public void onLoadMore(RefreshLayout refreshlayout) {
        // Advances the page before the request; the response adds to the buckets.
        page++;
        getRepairList();
    }

    @OnClick({R.id.begin_date_tv, R.id.cz_tv, R.id.ok_tv, R.id.end_date_tv})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.begin_date_tv:
                setFinishTimeDigLog(mBeginDateTv);
                break;
            // Reset clears the inputs and both dates but sends nothing, so the list keeps its
            // current results until OK is pressed.
            case R.id.cz_tv:
                mNumberEt.setText("");
                mPeopleEt.setText("");
                mDepartmentEt.setText("");
                mMMoneyBottom.setText("");
                mMMoneyTop.setText("");
                mBeginDate = null;
                mBeginDateTv.setText("请选择");
                mEndDate = null;
                mEndDateTv.setText("请选择");
                break;
            case R.id.ok_tv:
                serchData();
                break;
            case R.id.end_date_tv:
                setFinishTimeDigLog(mEndDateTv);
                break;
        }
    }

    //点击确定
    private void serchData() {
        // Blank fields are sent as empty strings; unset dates are sent as null.
        String number = mNumberEt.getText().toString();
        String people = mPeopleEt.getText().toString();
        String moneyBottom = mMMoneyBottom.getText().toString();
        String department = mDepartmentEt.getText().toString();
        String moneyTop = mMMoneyTop.getText().toString();
        // Dates are compared as integers after the dashes are removed: yyyy-MM-dd becomes a
        // yyyyMMdd number, which sorts the same way as the dates. A start later than the end shows
        // a toast and returns before any request.
        if (mBeginDate != null && mEndDate != null) {
            int begin = Integer.valueOf(mBeginDate.replace("-", ""));
            int end = Integer.valueOf(mEndDate.replace("-", ""));
            if (begin > end) {
                ToastView("创建时间后面的时间要大于前面的时间");
                return;
            }
        }
        OkGo.<RepairListBean>post("http://203.0.113.1:8080/epandian/queryRepairOrder")
                .params("repairNo", number)
                .params("applicant", people)
                .params("applicantDept", department)
                .params("startDt", mBeginDate)
                .params("endDt", mEndDate)
                .params("startAMT", moneyBottom)
                .params("endAMT", moneyTop)
                .execute(new MyBeanCallBack<RepairListBean>(RepairListBean.class, this) {
                    @Override
                    public void onSuccess(RepairListBean o) {
                        // Disables the refresh layout once a filtered result arrives; nothing in
                        // this class enables it again.
                        mSmartRefreshLayout.setEnabled(false);
                        // Toggles the drawer, which closes it when it is open.
                        toggleRightSliding();
                        // All three lists are cleared, so the query result fully replaces loaded
                        // pages, and setData shows only the part that matches the current tab.
                        repairList.clear();
                        progressRepairList.clear();
                        completedRepairList.clear();
                        setData(o);
                    }
                });
    }

    /**
     * Opens a date picker for the given label; the picked date goes to mBeginDate or mEndDate,
     * chosen by the label's id.
     */
    private void setFinishTimeDigLog(final TextView view) {
        // Hides the keyboard first, because a filter text field may still hold focus.
        hideSoftKeyBoard();
        Calendar endDate = Calendar.getInstance();
        Calendar startDate = Calendar.getInstance();
        // The earliest date that can be picked is 60 days before today; Calendar is lenient, so a
        // day-of-month of 10 - 60 = -50 rolls back into an earlier month.
        startDate.set(Calendar.DAY_OF_MONTH, startDate.get(Calendar.DAY_OF_MONTH) - 60);
        new TimePickerBuilder(this, new OnTimeSelectListener() {
            @Override
            public void onTimeSelect(Date date, View v) {
                SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd");
                // A view with any other id leaves both dates unchanged.
                switch (view.getId()) {
                    case R.id.begin_date_tv:
                        mBeginDate = sdf.format(date);
                        mBeginDateTv.setText(mBeginDate);
                        break;
                    case R.id.end_date_tv:
                        mEndDate = sdf.format(date);
                        mEndDateTv.setText(mEndDate);
                        break;
                }

            }
        })
                .setSubmitColor(getResources().getColor(R.color.color_main))
                .setCancelColor(getResources().getColor(R.color.color_main))
                .setDate(startDate)
                .setRangDate(startDate, endDate)
                .build().show();
    }
}
