/*
 * Shows inventory check orders in two tabs: a server list loaded ten rows per page with
 * pull-to-refresh and load-more, and a list of items stored on the device that still await upload.
 * When the network is down, the first tab falls back to orders cached under "inventory_list_data".
 * Each time a row is downloaded, it is appended to that cache and its detail is appended under
 * "inventory_info_data", which is passed to InventoryActivity on an offline click. Pending media
 * files are stored under "saves_key" and pending check records under "save_key". Each upload path
 * posts the file, removes the item, rewrites the stored JSON and rebuilds the second tab through
 * initNoPutAdapter. A right-hand drawer holds filters that replace the list with results from a
 * separate query endpoint.
 */
package com.miratix.www.activity;

import android.annotation.TargetApi;
import android.app.Dialog;
import android.content.Intent;
import android.content.res.Configuration;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.support.annotation.NonNull;
import android.support.design.widget.TabLayout;
import android.support.v4.widget.DrawerLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.Gravity;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.apkfuns.logutils.LogUtils;
import com.bigkoo.pickerview.builder.TimePickerBuilder;
import com.bigkoo.pickerview.listener.OnTimeSelectListener;
import com.bigkoo.pickerview.view.TimePickerView;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.github.clans.fab.FloatingActionButton;
import com.github.clans.fab.FloatingActionMenu;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.iceteck.silicompressorr.VideoCompress;
import com.miratix.www.R;
import com.miratix.www.adapter.InventoryListAdapter;
import com.miratix.www.adapter.InventoryRecordAdapter;
import com.miratix.www.model.InventoryBean;
import com.miratix.www.model.InventoryInfoBean;
import com.miratix.www.model.SaveBean;
import com.miratix.www.model.SaveCheckRecordInfoBean;
import com.miratix.www.model.ToastBean;
import com.miratix.www.model.UpFileBean;
import com.miratix.www.utils.SpUitls;
import com.miratix.www.utils.Utils;
import com.miratix.www.utils.httpUtil.MyBeanCallBack;
import com.miratix.www.view.HeadTitleLinearView;
import com.miratix.www.view.LoadingView;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.request.PostRequest;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

import java.io.File;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;
import java.util.Locale;

import top.zibin.luban.Luban;
import top.zibin.luban.OnCompressListener;

/**
 * 盘点列表页面
 */
public class InventoryListActivity extends BaseActivity implements TabLayout.OnTabSelectedListener, DrawerLayout.DrawerListener, OnRefreshListener, OnLoadMoreListener {

    /**
     * Holds the filter panel at END gravity; this activity listens to it so swipe-back can be
     * switched off while the panel is open.
     */
    @BindView(R.id.drawer_layout)
    DrawerLayout drawerLayout;
    @BindView(R.id.mPutBlogMenu)
    FloatingActionMenu mPutBlogMenu;
    @BindView(R.id.mAddInventory)
    FloatingActionButton mAddInventory;
    @BindView(R.id.mHeadView)
    HeadTitleLinearView mHeadView;
    @BindView(R.id.mNavigationBar)
    TabLayout mNavigationBar;
    @BindView(R.id.mRecyclerView)
    RecyclerView mRecyclerView;
    /**
     * Backs the second tab; a new adapter is attached to it on every initNoPutAdapter call.
     */
    @BindView(R.id.mNoUploadRecyclerView)
    RecyclerView mNoUploadRecyclerView;
    /**
     * Holds a reference to mInventoryData, so list changes must be made in place on that list and
     * followed by notifyDataSetChanged.
     */
    private InventoryListAdapter inventoryListAdapter;
    @BindView(R.id.mMainLinearLayout)
    RelativeLayout mMainLinearLayout;
    @BindView(R.id.mRightFilter)
    RelativeLayout mRightFilter;
    @BindView(R.id.completion_status_ok_rb)
    RadioButton mCompletionStatusOkRb;
    @BindView(R.id.completion_status_no_rb)
    RadioButton mCompletionStatusNoRb;
    @BindView(R.id.completion_status_rg)
    RadioGroup mCompletionStatusRg;
    @BindView(R.id.reset_tv)
    TextView mResetTv;
    @BindView(R.id.ok_tv)
    TextView mOkTv;
    @BindView(R.id.number_et)
    EditText mNumberEt;
    @BindView(R.id.audit_status_ok_rb)
    RadioButton mAuditStatusOkRb;
    @BindView(R.id.audit_status_no_rb)
    RadioButton mAuditStatusNoRb;
    @BindView(R.id.audit_status_rg)
    RadioGroup mAuditStatusRg;
    @BindView(R.id.people_et)
    EditText mPeopleEt;
    @BindView(R.id.begin_date_tv)
    TextView mBeginDateTv;
    @BindView(R.id.end_date_tv)
    TextView mEndDateTv;
    /**
     * Wraps the first tab only; onTabSelected hides it together with mRecyclerView when the
     * pending tab is shown.
     */
    @BindView(R.id.mSmartRefreshLayout)
    SmartRefreshLayout mSmartRefreshLayout;
    @BindView(R.id.mBottomLinearLayout)
    LinearLayout mBottomLinearLayout;
    /**
     * Rows of the first tab. The code only clears and refills this list and never reassigns it, so
     * the adapter keeps seeing the current contents.
     */
    private List<InventoryBean.DataBean> mInventoryData = new ArrayList<>();
    private List<String> mNoPutdata = new ArrayList<>();
    /**
     * page is 1 after a resume or refresh and grows by one per load-more. The two type fields
     * become 0 for the "ok" radio button and 1 for the "no" one, and they start at 0. They are
     * sent as completionStatus and checkState.
     */
    private int page = 1, mAuditStatusType, mCompletionStatusType;
    /**
     * Dialog shown when a pending media upload starts; the compression failures and the upload
     * callbacks dismiss it.
     */
    private Dialog mShowLoading;
    private InventoryRecordAdapter mInventoryRecordAdapter;
    /**
     * Dates in yyyy-MM-dd form from the picker. Reset sets them back to null, and they are sent as
     * startTime and endTime.
     */
    private String mBeginDate, mEndDate;
    private Gson mGson;
    /**
     * Wrapper read from "saves_key"; it is serialized back to that key whenever mSaveDataBeanList
     * changes.
     */
    private SaveBean mSaveBean;
    private int mPostions;
    /**
     * The same list is handed to InventoryRecordAdapter, so the adapter position indexes this list
     * for delete and upload.
     */
    private List<SaveBean.DataBean> mSaveDataBeanList;
    /**
     * Pending check records from "save_key". The "upload all" header walks this list, and saveData
     * removes each record the server accepts.
     */
    private List<SaveCheckRecordInfoBean.DataBean> mJsonData;
    private List<SaveCheckRecordInfoBean.DataBean> mData;

    /**
     * Sets the header title and filter button, creates the two tabs, and wires the drawer, tab and
     * first-list listeners.
     */
    @Override
    public void initView() {
        mHeadView.setTitle("盘点单列表");
        mHeadView.setRightName("筛选");
        mHeadView.setRightListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                //筛选
                toggleRightSliding();
            }
        });

        // Tab order matters: onTabSelected treats position 0 as the server list and any other
        // position as the pending list.
        mNavigationBar.addTab(mNavigationBar.newTab().setText("全部"));
        mNavigationBar.addTab(mNavigationBar.newTab().setText("未上传盘点记录"));

        // Shared by every JSON read and write of the cached and pending stores below.
        mGson = new Gson();
        drawerLayout.addDrawerListener(this);
        mNavigationBar.setOnTabSelectedListener(this);
        initInventoryAdapter();
    }

    /**
     * Rebuilds the pending tab from storage and reloads page 1 each time the screen comes back, so
     * changes made in other screens show up.
     */
    @Override
    protected void onResume() {
        initNoPutAdapter();
        page = 1;
        getInventoryData(page);
        super.onResume();
    }

    /**
     * Online, posts userId, pageNum and pageSize 10. Page 1 replaces the list and ends the refresh
     * animation; later pages append and end load-more. Offline, it ends both animations and shows
     * the cached downloaded orders instead.
     */
    private void getInventoryData(int pageNum) {
        boolean networkAvalible = Utils.isNetworkAvalible(this);
        if (networkAvalible) {
            //网络请求
            OkGo.<InventoryBean>post("http://203.0.113.10:8080/epandian/getCheckOrderList")
                    .params("userId", SpUitls.getString(getActivity(), "user_id"))
                    .params("pageNum", pageNum)
                    .params("pageSize", 10)
                    .execute(new MyBeanCallBack<InventoryBean>(InventoryBean.class, this) {
                        @Override
                        public void onSuccess(InventoryBean bean) {
                            List<InventoryBean.DataBean> data = bean.getData();
                            // Tests the field page, not pageNum; every caller passes page, so the
                            // two agree. For example, one load-more from page 1 gives page 2, and
                            // those rows are appended.
                            if (page == 1) {
                                mInventoryData.clear();
                                mInventoryData.addAll(data);
                                // The callback runs later than the request, so the bound view is
                                // checked before it is used.
                                if (mSmartRefreshLayout != null) {
                                    mSmartRefreshLayout.finishRefresh();
                                }
                            } else {
                                mInventoryData.addAll(data);
                                if (mSmartRefreshLayout != null) {
                                    mSmartRefreshLayout.finishLoadMore();
                                }
                            }
                            inventoryListAdapter.notifyDataSetChanged();
                        }
                    });
        } else {
            LogUtils.e("--------------->" + "无网络");
            // Offline sets page to 0. A following load-more then makes it 1, so if the network has
            // returned, that response takes the page == 1 branch and replaces the list instead of
            // appending to it.
            page = 0;
            if (mSmartRefreshLayout != null) {
                mSmartRefreshLayout.finishRefresh();
                mSmartRefreshLayout.finishLoadMore();
            }

            // JSON array of the order rows that downloadData has added one by one.
            String json = SpUitls.getString(this, "inventory_list_data");
            LogUtils.e("--------------->" + json);
            // An empty or missing entry parses to null, which the check below turns into an empty
            // list.
            List<InventoryBean.DataBean> data = mGson.fromJson(json, new TypeToken<List<InventoryBean.DataBean>>() {
            }.getType());
            // Cleared first so the offline view shows only cached orders; an empty cache leaves
            // the tab empty.
            mInventoryData.clear();
            if (data == null || data.size() == 0) {

            } else {
                mInventoryData.addAll(data);
            }
            LogUtils.e("--------------->" + mInventoryData.size());
            inventoryListAdapter.notifyDataSetChanged();
        }
    }

    /**
     * Reads both pending stores and builds a new InventoryRecordAdapter over the media list. It
     * adds a header row when check records exist and wires the row buttons. Every delete or upload
     * that changes either store calls this again to redraw.
     */
    private void initNoPutAdapter() {

        String json = SpUitls.getString(this, "saves_key");
        mSaveBean = null;
        LogUtils.e("---------获取数据---->" + json);
        // With nothing stored, the wrapper is created with null data, so mSaveDataBeanList and the
        // adapter's list argument are null in this case.
        if (json == null || "".equals(json)) {
            mSaveBean = new SaveBean();
            data = new ArrayList<>();
            mSaveBean.setData(null);
        } else {
            //将json转bean类
            mSaveBean = mGson.fromJson(json, SaveBean.class);
        }
        mSaveDataBeanList = mSaveBean.getData();

        String json1 = SpUitls.getString(this, "save_key");
        saveCheckRecordInfoBean = null;
        // With nothing stored, an empty list is set, so mJsonData is empty here rather than null
        // unless the stored JSON itself lacks data.
        if (json1 == null || "".equals(json1)) {
            saveCheckRecordInfoBean = new SaveCheckRecordInfoBean();
            List<SaveCheckRecordInfoBean.DataBean> mData = new ArrayList<SaveCheckRecordInfoBean.DataBean>();
            saveCheckRecordInfoBean.setData(mData);
        } else {
            saveCheckRecordInfoBean = mGson.fromJson(json1, SaveCheckRecordInfoBean.class);
        }
        mJsonData = saveCheckRecordInfoBean.getData();

        // A fresh adapter is created every time, so removing from mSaveDataBeanList and calling
        // this method is enough to redraw the tab.
        mInventoryRecordAdapter = new InventoryRecordAdapter(R.layout.item_lnventory_list_no_upload, mSaveDataBeanList);

        // The header appears only when at least one check record is pending. It reuses the row
        // layout with a title, an "upload all" button and a delete button.
        if (mJsonData == null || mJsonData.size() == 0) {
        } else {
            View headerView = View.inflate(this, R.layout.item_lnventory_list_no_upload, null);
            TextView headerTitleTv = headerView.findViewById(R.id.tiem_tv);
            headerTitleTv.setText("本地盘点记录");
            Button headerPutBt = headerView.findViewById(R.id.put_bt);
            headerPutBt.setText("一键上传");
            headerPutBt.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // Requests are fired for every record without waiting for one another. Each
                    // record's own success callback in saveData removes it from mJsonData.
                    for (int i = 0; i < mJsonData.size(); i++) {
                        String dbrSign = mJsonData.get(i).getDbrSign();
                        // A blank sign or one already starting with "http" goes straight to
                        // saveData. Anything else is treated as a local file path and uploaded
                        // first by getUpSingimg, which swaps in the server path before saving.
                        if (dbrSign == null || "".equals(dbrSign) || dbrSign.startsWith("http")) {
                            //直接执行方法
                            saveData(mJsonData.get(i));
                        } else {
                            LogUtils.e("--------签名地址------>" + mJsonData.get(i).getDbrSign());
                            //先执行图片上传方法
                            getUpSingimg(mJsonData, i);
                        }
                    }
                }
            });
            Button headerDeleteBt = headerView.findViewById(R.id.delete_bt);
            headerDeleteBt.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // Deletes all pending check records, writes the empty list back to "save_key",
                    // and rebuilds so the header disappears.
                    mJsonData.clear();
                    saveCheckRecordInfoBean.setData(mJsonData);
                    String json = mGson.toJson(saveCheckRecordInfoBean);
                    SpUitls.setString(InventoryListActivity.this, "save_key", json);
                    initNoPutAdapter();
                }
            });
            mInventoryRecordAdapter.addHeaderView(headerView);
        }
        mNoUploadRecyclerView.setLayoutManager(new LinearLayoutManager(this));
        mNoUploadRecyclerView.setAdapter(mInventoryRecordAdapter);

        mInventoryRecordAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
            }
        });
        mInventoryRecordAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                // The delete button removes the row at this position and persists the list. The
                // upload button shows the loading dialog and dispatches by type: 1 is video,
                // compressed then uploaded; 2 is image, compressed then uploaded; 3 is audio,
                // uploaded as is. Any other type starts no upload.
                switch (view.getId()) {
                    case R.id.delete_bt:
                        mSaveDataBeanList.remove(position);
                        mSaveBean.setData(mSaveDataBeanList);
                        String json = mGson.toJson(mSaveBean);
                        SpUitls.setString(InventoryListActivity.this, "saves_key", json);
                        initNoPutAdapter();
                        break;
                    case R.id.put_bt:
                        mShowLoading = LoadingView.showLoading(InventoryListActivity.this, "正在上传,请勿点击返回.......");
                        SaveBean.DataBean dataBean = mSaveDataBeanList.get(position);
                        if (dataBean.getType() == 1) {
                            //视频
                            ysVideo(dataBean.getUrl(), dataBean.getCheckOrderId(), position);
                        } else if (dataBean.getType() == 2) {
                            //图片
                            compressionImage(dataBean.getUrl(), dataBean.getCheckOrderId(), position);
                        } else if (dataBean.getType() == 3) {
                            //语音
                           putAudio(dataBean.getUrl(), dataBean.getCheckOrderId(), position);
                        } else {
                            //数据
                        }

                        break;
                }
            }
        });
    }


    List<SaveCheckRecordInfoBean.DataBean> data = null;
    /**
     * Cached downloaded order rows, loaded from "inventory_list_data" in downloadData before a row
     * is appended and saved back.
     */
    List<InventoryBean.DataBean> mInventoryData_list = null;
    /**
     * Cached order details. downloadData loads it, the id overload of getInventoryData appends to
     * it, and offline clicks read it to find a detail.
     */
    List<InventoryInfoBean> mInventoryData_info = null;
    /**
     * Wrapper for "save_key"; it is serialized again whenever mJsonData changes.
     */
    SaveCheckRecordInfoBean saveCheckRecordInfoBean = null;

    /**
     * An online row click opens InventoryActivity with the row id and mStr. Offline, it first
     * looks up the cached detail whose checkOrderNo matches the row and passes it as JSON.
     */
    private void initInventoryAdapter() {
        mRecyclerView.setLayoutManager(new LinearLayoutManager(this));
        inventoryListAdapter = new InventoryListAdapter(R.layout.item_lnventory_list, mInventoryData);
        mRecyclerView.setAdapter(inventoryListAdapter);
        inventoryListAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            // Kept on the listener between clicks; only the offline branch with a non-empty cache
            // resets it before searching.
            String mStr = "";

            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                boolean networkAvalible = Utils.isNetworkAvalible(InventoryListActivity.this);
                if (networkAvalible) {
                    String id = mInventoryData.get(position).getId();
                    Intent intent = new Intent(InventoryListActivity.this, InventoryActivity.class);
                    intent.putExtra("id", id);
                    intent.putExtra("json", mStr);
                    startActivity(intent);
                } else {
                    String json1 = SpUitls.getString(InventoryListActivity.this, "inventory_info_data");
                    // The single bar evaluates both sides; the branch is skipped when the detail
                    // cache is null or empty.
                    if (json1 == null | "".equals(json1)) {
                    } else {
                        mInventoryData_info = mGson.fromJson(json1, new TypeToken<List<InventoryInfoBean>>() {
                        }.getType());
                        mStr = "";
                        // If several cached details share the checkOrderNo, the last match wins;
                        // with no match, mStr stays empty.
                        for (InventoryInfoBean inventoryInfoBean : mInventoryData_info) {
                            if (inventoryInfoBean.getData().getCheckOrderNo().equals(mInventoryData.get(position).getCheckOrderNo())) {
                                mStr = mGson.toJson(inventoryInfoBean);
                            }
                        }
                    }
                    String id = mInventoryData.get(position).getId();
                    Intent intent = new Intent(InventoryListActivity.this, InventoryActivity.class);
                    intent.putExtra("id", id);
                    intent.putExtra("json", mStr);
                    startActivity(intent);
                }
            }
        });
        // The row's child click acts only when downloadState is "1"; downloadData then marks it
        // "2".
        inventoryListAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                String downloadState = mInventoryData.get(position).getDownloadState();
                if (downloadState.equals("1")) {
                    downloadData(position);
                }
            }
        });
    }

    /**
     * Tells the server the row is downloaded (state 2). On success it updates the row, appends it
     * to the cached order list, and fetches its detail into the detail cache so the order can be
     * opened offline.
     */
    private void downloadData(final int position) {
        final String id = mInventoryData.get(position).getId();
        OkGo.<ToastBean>post("http://203.0.113.10:8080/epandian/updateDownloadState")
                .params("id", id)
                .params("downloadState", 2)
                .execute(new MyBeanCallBack<ToastBean>(ToastBean.class, InventoryListActivity.this) {
                    @Override
                    public void onSuccess(ToastBean bean) {
                        mInventoryData.get(position).setDownloadState("2");
                        inventoryListAdapter.notifyDataSetChanged();
                        ToastView("已成功下载!");
                        String json1 = SpUitls.getString(InventoryListActivity.this, "inventory_list_data");
                        String json2 = SpUitls.getString(InventoryListActivity.this, "inventory_info_data");

                        LogUtils.e("-------------->" + json1);
                        LogUtils.e("-------------->" + json2);
                        // Both caches are loaded only when the list cache has content; otherwise
                        // both start empty. The following null check covers a missing detail cache
                        // next to a present list cache.
                        if (json1 == null | "".equals(json1)) {
                            mInventoryData_list = new ArrayList<>();
                            mInventoryData_info = new ArrayList<>();
                        } else {
                            mInventoryData_list = mGson.fromJson(json1, new TypeToken<List<InventoryBean.DataBean>>() {
                            }.getType());
                            mInventoryData_info = mGson.fromJson(json2, new TypeToken<List<InventoryInfoBean>>() {
                            }.getType());
                        }
                        if (mInventoryData_info == null) {
                            mInventoryData_info = new ArrayList<>();
                        }
                        // The detail request is asynchronous. The list cache is written right
                        // below, and the detail cache is written later, when that request
                        // succeeds, by appending to the mInventoryData_info loaded here.
                        getInventoryData(id);
                        // Appends the row after its state has been set to "2", so the cached copy
                        // carries the downloaded state.
                        mInventoryData_list.add(mInventoryData.get(position));

                        String json = mGson.toJson(mInventoryData_list);
                        SpUitls.setString(InventoryListActivity.this, "inventory_list_data", json);

                    }
                });

    }


    /**
     * Fetches one order's detail by id, appends it to mInventoryData_info and rewrites
     * "inventory_info_data". It relies on downloadData having loaded that list first.
     */
    private void getInventoryData(String id) {
        //网络请求
        OkGo.<InventoryInfoBean>post("http://203.0.113.10:8080/epandian/getCheckOrderByID")
                .params("id", id)
                .execute(new MyBeanCallBack<InventoryInfoBean>(InventoryInfoBean.class, this) {
                    @Override
                    public void onSuccess(InventoryInfoBean bean) {
                        mInventoryData_info.add(bean);
                        String json3 = mGson.toJson(mInventoryData_info);
                        LogUtils.e("-------------->" + json3);
                        SpUitls.setString(InventoryListActivity.this, "inventory_info_data", json3);
                    }
                });
    }

    /**
     * Load-more is disabled when the rows do not fill the screen, so a short first page does not
     * trigger page 2.
     */
    @Override
    public void initData() {
        initEvent();
        mSmartRefreshLayout.setEnableLoadMoreWhenContentNotFull(false);
        mSmartRefreshLayout.setOnRefreshListener(this);
        mSmartRefreshLayout.setOnLoadMoreListener(this);
    }

    /**
     * Maps each radio group's checked button to the 0/1 code sent by serchInventory; reset does
     * not change these codes.
     */
    private void initEvent() {
        mCompletionStatusRg.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup radioGroup, int i) {
                switch (i) {
                    case R.id.completion_status_ok_rb:
                        mCompletionStatusType = 0;
                        break;
                    case R.id.completion_status_no_rb:
                        mCompletionStatusType = 1;
                        break;
                }
            }
        });

        mAuditStatusRg.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup radioGroup, int i) {
                switch (i) {
                    case R.id.audit_status_ok_rb:
                        mAuditStatusType = 0;
                        break;
                    case R.id.audit_status_no_rb:
                        mAuditStatusType = 1;
                        break;
                }
            }
        });

    }

    /**
     * Called by the header's filter button and again after a successful search, which closes the
     * panel.
     */
    private void toggleRightSliding() {
        if (drawerLayout.isDrawerOpen(Gravity.END)) {
            drawerLayout.closeDrawer(Gravity.END);
        } else {
            drawerLayout.openDrawer(Gravity.END);
        }
    }

    /**
     * Layout resource for this screen.
     */
    @Override
    public int getResId() {
        return R.layout.activity_inventorylist;
    }


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ButterKnife.bind(this);
    }


    @Override
    public void onDrawerSlide(@NonNull View view, float slideOffset) {
    }

    /**
     * Swipe-back is turned off while the filter drawer is open and turned back on when it closes.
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

    /**
     * Position 0 shows the server list with its refresh layout; any other tab shows only the
     * pending list.
     */
    @Override
    public void onTabSelected(TabLayout.Tab tab) {
        if (tab.getPosition() == 0) {
            mRecyclerView.setVisibility(View.VISIBLE);
            mNoUploadRecyclerView.setVisibility(View.GONE);
            mSmartRefreshLayout.setVisibility(View.VISIBLE);
        } else {
            mRecyclerView.setVisibility(View.GONE);
            mNoUploadRecyclerView.setVisibility(View.VISIBLE);
            mSmartRefreshLayout.setVisibility(View.GONE);
        }
    }

    @Override
    public void onTabUnselected(TabLayout.Tab tab) {

    }

    @Override
    public void onTabReselected(TabLayout.Tab tab) {

    }

    /**
     * Reset clears the text fields and dates but leaves the radio selections and their codes.
     * Adding an order is allowed only when the stored "user_isadmin" value is "1".
     */
    @OnClick({R.id.begin_date_tv, R.id.end_date_tv, R.id.ok_tv, R.id.reset_tv, R.id.mAddInventory})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.reset_tv:
                //重置
                mNumberEt.setText("");
                mPeopleEt.setText("");
                mBeginDate = null;
                mBeginDateTv.setText("请选择");
                mEndDate = null;
                mEndDateTv.setText("请选择");
                break;
            case R.id.ok_tv:
                //确认
                serchInventory();
                break;
            case R.id.begin_date_tv:
                setFinishTimeDigLog(mBeginDateTv);
                break;
            case R.id.end_date_tv:
                setFinishTimeDigLog(mEndDateTv);
                break;
            case R.id.mAddInventory:
                //新增盘点单
                String isAdmin = SpUitls.getString(this, "user_isadmin");
                if ("1".equals(isAdmin)) {
                    startActivity(new Intent(this, AddInventoryOrderActivity.class));
                } else {
                    ToastView("您不是管理员，不能新增盘点单");
                }
                break;
        }
    }

    /**
     * The picker is limited to the range from 60 days before today up to today, and it opens at
     * the earliest date.
     */
    private void setFinishTimeDigLog(final TextView view) {
        hideSoftKeyBoard();
        Calendar selectedDate = Calendar.getInstance();
        Calendar startDate = Calendar.getInstance();
        int minusDate = -60;
        // Calendar is lenient, so a negative day rolls back: on day 10 of a month, the field
        // becomes -50, which lands 60 days earlier in a previous month.
        startDate.set(Calendar.DAY_OF_MONTH, startDate.get(Calendar.DAY_OF_MONTH) + minusDate);
        TimePickerView timePickerView = new TimePickerBuilder(this, new OnTimeSelectListener() {
            @Override
            public void onTimeSelect(Date date, View v) {
                final SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyy-MM-dd");
                // Switches on the view passed in, so one builder serves both date fields; the
                // chosen date is kept as yyyy-MM-dd.
                switch (view.getId()) {
                    case R.id.begin_date_tv:
                        mBeginDate = simpleDateFormat.format(date);
                        mBeginDateTv.setText(mBeginDate);
                        break;
                    case R.id.end_date_tv:
                        mEndDate = simpleDateFormat.format(date);
                        mEndDateTv.setText(mEndDate);
                        break;
                }
            }
        }).setSubmitColor(getResources().getColor(R.color.color_main))
                .setCancelColor(getResources().getColor(R.color.color_main))
                .setDate(startDate)
                .setRangDate(startDate, selectedDate)
                .build();
        timePickerView.show();
    }

    /**
     * A blank number or creator field is sent as null; otherwise the text is sent untrimmed, so "
     * A1 " goes out with its spaces. On success it closes the drawer and replaces the list with
     * the query result.
     */
    private void serchInventory() {
        String checkOrderNo = null;
        if (mNumberEt.getText().toString().trim().length() == 0) {
            checkOrderNo = null;
        } else {
            checkOrderNo = mNumberEt.getText().toString();
        }

        String createUser = null;
        if (mPeopleEt.getText().toString().trim().length() == 0) {
            createUser = null;
        } else {
            createUser = mPeopleEt.getText().toString();
        }

        OkGo.<InventoryBean>post("http://203.0.113.10:8080/epandian/queryCheckOrderList")
                .params("completionStatus", mCompletionStatusType)
                .params("userId", SpUitls.getString(getActivity(), "user_id"))
                .params("checkState", mAuditStatusType)
                .params("checkOrderNo", checkOrderNo)
                .params("createUser", createUser)
                .params("startTime", mBeginDate)
                .params("endTime", mEndDate)
                .execute(new MyBeanCallBack<InventoryBean>(InventoryBean.class, this) {
                    @Override
                    public void onSuccess(InventoryBean bean) {
                        List<InventoryBean.DataBean> data = bean.getData();
                        toggleRightSliding();
                        mInventoryData.clear();
                        mInventoryData.addAll(data);
                        inventoryListAdapter.notifyDataSetChanged();
                    }
                });
    }

    /**
     * Restarts from page 1 so the response replaces the list.
     */
    @Override
    public void onRefresh(RefreshLayout refreshLayout) {
        page = 1;
        getInventoryData(page);
    }

    @Override
    public void onLoadMore(RefreshLayout refreshLayout) {
        // Advances the page so the response is appended to the list.
        page += 1;
        getInventoryData(page);
    }

    /**
     * 图片压缩
     *
     * @param url
     * @param checkOrderId
     * @param position
     */
    private void compressionImage(String url, String checkOrderId, final int position) {
        // Luban leaves files under 100 KB uncompressed. On success the compressed file is uploaded
        // by getUpimg; on failure the dialog is dismissed and a failure toast is shown.
        File file = new File(url);
        Luban.with(this)
                .load(file)
                .ignoreBy(100)
                .setCompressListener(new OnCompressListener() { //设置回调
                    @Override
                    public void onStart() {
                        // 压缩开始前调用
                    }

                    @Override
                    public void onSuccess(final File file) {
                        // 压缩成功后调用，返回压缩后的图片文件
                        if (InventoryListActivity.this != null && !isFinishing()) {
                            // isDestroyed exists only from API 17 onward, hence the version check
                            // before stopping for a destroyed activity.
                            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR1 && isDestroyed()) {
                                return;
                            }
                            LogUtils.e("压缩成功后调用，返回压缩后的图片文件");
                            new Thread(new Runnable() {
                                @Override
                                public void run() {
                                    getUpimg(file, checkOrderId, position);
                                }
                            }).start();
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        // 当压缩过程出现问题时调用
                        LoadingView.dismissLoading(mShowLoading);
                        ToastView("上传失败");
                    }
                }).launch();    //启动压缩
    }

    /**
     * 图片上传
     *
     * @param file
     * @param checkOrderId
     * @param position
     */
    private void getUpimg(File file, String checkOrderId, final int position) {
        // Sends rType 1 for images, while the local type code for images is 2. On success it
        // dismisses the dialog, removes the item at position, persists "saves_key" and rebuilds
        // the pending tab.
        String id = SpUitls.getString(getActivity(), "user_id");
        OkGo.<UpFileBean>post("http://203.0.113.10:8080/epandian/uploadfile")
                .params("userId", id)
                .params("file", file)
                .params("checkOrderId", checkOrderId)
                .params("rType", 1)
                .execute(new MyBeanCallBack<UpFileBean>(UpFileBean.class, this) {
                    @Override
                    public void onSuccess(UpFileBean bean) {
                        LoadingView.dismissLoading(mShowLoading);
                        ToastView("上传成功");
                        mSaveDataBeanList.remove(position);
                        mSaveBean.setData(mSaveDataBeanList);
                        String json = mGson.toJson(mSaveBean);
                        SpUitls.setString(InventoryListActivity.this, "saves_key", json);
                        initNoPutAdapter();
                    }

                    @Override
                    public void onError() {
                        LoadingView.dismissLoading(mShowLoading);
                        super.onError();
                    }
                });
    }

    /**
     * 上传签名图片，成功后保存盘点记录
     */
    private void getUpSingimg(final List<SaveCheckRecordInfoBean.DataBean> mJsonData, final int i) {
        // Uploads the local signature file without an rType. The returned server path replaces
        // dbrSign on the same record object before saveData posts that record.
        final SaveCheckRecordInfoBean.DataBean dataBean = mJsonData.get(i);
        File file = new File(dataBean.getDbrSign());
        String id = SpUitls.getString(getActivity(), "user_id");
        OkGo.<UpFileBean>post("http://203.0.113.10:8080/epandian/uploadfile")
                .params("file", file)
                .params("userId", id)
                .params("checkOrderId", mJsonData.get(i).getCheckOrderId())
                .execute(new MyBeanCallBack<UpFileBean>(UpFileBean.class, this) {
                    @Override
                    public void onSuccess(UpFileBean bean) {
                        String filePath = bean.getData().getFilePath();
                        dataBean.setDbrSign(filePath);
                        //盘点记录上传的方法
                        saveData(dataBean);
                    }

                    @Override
                    public void onError() {
                        LoadingView.dismissLoading(mShowLoading);
                        super.onError();
                    }
                });
    }

    /**
     * 音频的上传
     */
    private void putAudio(String url, String checkOrderId, final int position) {
        // Audio is uploaded without compression, with rType 3, the same code as its local type.
        File file = new File(url);
        String id = SpUitls.getString(getActivity(), "user_id");
        OkGo.<UpFileBean>post("http://203.0.113.10:8080/epandian/uploadfile")
                .params("file", file)
                .params("userId", id)
                .params("checkOrderId", checkOrderId)
                .params("rType", 3)
                .execute(new MyBeanCallBack<UpFileBean>(UpFileBean.class, this) {
                    @Override
                    public void onSuccess(UpFileBean bean) {
                        LoadingView.dismissLoading(mShowLoading);
                        ToastView("上传成功");
                        mSaveDataBeanList.remove(position);
                        mSaveBean.setData(mSaveDataBeanList);
                        String json = mGson.toJson(mSaveBean);
                        SpUitls.setString(InventoryListActivity.this, "saves_key", json);
                        initNoPutAdapter();
                    }

                    @Override
                    public void onError() {
                        LoadingView.dismissLoading(mShowLoading);
                        super.onError();
                    }
                });
    }

    /**
     * 视频的上传
     */
    private void putVideo(String url, String checkOrderId, final int position) {
        // Receives the compressed file from ysVideo and sends rType 2, while the local type code
        // for video is 1. Success handling matches the image and audio uploads.
        File file = new File(url);
        String id = SpUitls.getString(getActivity(), "user_id");
        OkGo.<UpFileBean>post("http://203.0.113.10:8080/epandian/uploadfile")
                .params("file", file)
                .params("userId", id)
                .params("checkOrderId", checkOrderId)
                .params("rType", 2)
                .execute(new MyBeanCallBack<UpFileBean>(UpFileBean.class, InventoryListActivity.this) {
                    @Override
                    public void onSuccess(UpFileBean bean) {
                        LoadingView.dismissLoading(mShowLoading);
                        ToastView("上传成功");
                        mSaveDataBeanList.remove(position);
                        mSaveBean.setData(mSaveDataBeanList);
                        String json = mGson.toJson(mSaveBean);
                        SpUitls.setString(InventoryListActivity.this, "saves_key", json);
                        initNoPutAdapter();

                    }

                    @Override
                    public void onError() {
                        LoadingView.dismissLoading(mShowLoading);
                        super.onError();
                    }
                });
    }

    /**
     * 压缩视频
     *
     * @param url
     * @param checkOrderId
     * @param position
     */
    private void ysVideo(String url, final String checkOrderId, final int position) {
        // The compressed copy is written to the public Downloads folder as VID_ plus a
        // yyyyMMdd_HHmmss timestamp in the device locale, with an .mp4 extension.
        final String destPath = android.os.Environment.getExternalStoragePublicDirectory(
                android.os.Environment.DIRECTORY_DOWNLOADS).getAbsolutePath()
                + File.separator + "VID_"
                + new SimpleDateFormat("yyyyMMdd_HHmmss", getLocale()).format(new Date())
                + ".mp4";
        // Uses the library's low-quality setting. On success the new file is uploaded by putVideo;
        // on failure the dialog is dismissed and a failure toast is shown.
        VideoCompress.compressVideoLow(url, destPath, new VideoCompress.CompressListener() {
            @Override
            public void onStart() {
                //Start Compress
            }

            @Override
            public void onSuccess() {
                //finish
                LogUtils.e("压缩后大小 = " + getFileSize(destPath));
                putVideo(destPath, checkOrderId, position);
            }

            @Override
            public void onFail() {
                //Failed
                LoadingView.dismissLoading(mShowLoading);
                ToastView("上传失败");
            }

            @Override
            public void onProgress(float percent) {
                //Progress

            }
        });
    }

    /**
     * Used only for logging. For example, 3,145,728 bytes gives 3.0MB, and a missing file gives "0
     * MB".
     */
    private String getFileSize(String path) {
        File file = new File(path);
        if (!file.exists()) {
            return "0 MB";
        } else {
            long size = file.length();
            return (float) size / 1024 / 1024 + "MB";
        }
    }

    /**
     * From API 24 the first entry of the configuration's locale list is used; older versions read
     * the single locale field.
     */
    private Locale getLocale() {
        Configuration config = getResources().getConfiguration();
        Locale sysLocale = null;
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            sysLocale = getSystemLocale(config);
        } else {
            sysLocale = getSystemLocaleLegacy(config);
        }
        return sysLocale;
    }

    @SuppressWarnings("deprecation")
    public static Locale getSystemLocaleLegacy(Configuration config) {
        return config.locale;
    }

    @TargetApi(Build.VERSION_CODES.N)
    public static Locale getSystemLocale(Configuration config) {
        return config.getLocales().get(0);
    }

    /**
     * 保存盘点记录
     */
    private void saveData(final SaveCheckRecordInfoBean.DataBean dataBean) {
        // Sends every field of one pending check record to saveCheckRecord together with the
        // stored user id.
        String checkOrderId = dataBean.getCheckOrderId();
        String assetsId = dataBean.getAssetsId();
        String name = dataBean.getName();
        String assetsImg = dataBean.getAssetsImg();
        String languageMemorandum = dataBean.getLanguageMemorandum();
        String mv = dataBean.getMv();
        String dbrSign = dataBean.getDbrSign();
        String remarks = dataBean.getRemarks();
        String assetsPlace = dataBean.getAssetsPlace();
        String useCompany = dataBean.getUseCompany();
        String useDepartment = dataBean.getUseDepartment();
        String location = dataBean.getLocation();
        String useState = dataBean.getUseState();
        String useName = dataBean.getUseName();
        String saomiao = dataBean.getSaomiao();
        String id = SpUitls.getString(getActivity(), "user_id");

        OkGo.<ToastBean>post("http://203.0.113.10:8080/epandian/saveCheckRecord")
                .params("checkOrderId", checkOrderId)
                .params("assetsId", assetsId)
                .params("checkName", name)
                .params("imgUrl", assetsImg)
                .params("languageMemorandum", languageMemorandum)
                .params("mv", mv)
                .params("dbrSign", dbrSign)
                .params("remarks", remarks)
                .params("assetsPlace", assetsPlace)
                .params("useCompany", useCompany)
                .params("useDepartment", useDepartment)
                .params("location", location)
                .params("useState", useState)
                .params("useName", useName)
                .params("saomiao", saomiao)
                .params("userId", id)
                .execute(new MyBeanCallBack<ToastBean>(ToastBean.class, this) {
                    @Override
                    public void onSuccess(ToastBean toastBean) {
                        // Removal is by object, not index, so responses for several records can
                        // arrive in any order.
                        mJsonData.remove(dataBean);
                        saveCheckRecordInfoBean.setData(mJsonData);
                        String json = mGson.toJson(saveCheckRecordInfoBean);
                        SpUitls.setString(InventoryListActivity.this, "save_key", json);
                        // Only the last accepted record shows the toast and rebuilds the tab;
                        // earlier successes just rewrite "save_key".
                        if (mJsonData.size() == 0) {
                            ToastView("上传成功");
                            initNoPutAdapter();
                        }

                    }
                });
    }
}
