/*
 * Shows one inventory order, fetched by the id passed in, across three tabs: header details, the
 * assets on the order, and a paged list of surplus records. getInventoryData loads the order from
 * the server, or from the JSON extra when there is no network. setData then fills the header and
 * decides which batch-review controls appear, and onTabSelected switches panels and buttons from
 * the same checkMode. The fields mId, mJson, mDataBean, checkMode, mIsSign and mPage are shared
 * between the requests, click handlers and tab logic. onResume reloads both lists each time the
 * screen comes back, so edits made on screens started from here show up. The edit button toggles
 * the header between read-only and editable and saves on the second tap.
 */
package com.miratix.www.activity;

import android.app.Dialog;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.design.widget.TabLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.ScrollView;
import android.widget.TextView;
import android.widget.Toast;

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
import com.miratix.www.R;
import com.miratix.www.adapter.InventoryAdapter;
import com.miratix.www.adapter.ProfitAdapter;
import com.miratix.www.app.BaseApplication;
import com.miratix.www.model.CancelMessageBean;
import com.miratix.www.model.InventoryInfoBean;
import com.miratix.www.model.LookPhoneBean;
import com.miratix.www.model.ProfitListBean;
import com.miratix.www.model.ToastBean;
import com.miratix.www.utils.CopyShowerUtil;
import com.miratix.www.utils.SpUitls;
import com.miratix.www.utils.Utils;
import com.miratix.www.utils.httpUtil.MyBeanCallBack;
import com.miratix.www.view.HeadTitleLinearView;
import com.lzy.okgo.OkGo;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.umeng.socialize.ShareAction;
import com.umeng.socialize.UMShareListener;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.media.UMWeb;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;

/**
 *  盘点单
 **/
public class InventoryActivity extends BaseActivity implements TabLayout.OnTabSelectedListener, OnRefreshListener, OnLoadMoreListener {

    /**
     * Intent extra keys read in initView: ID holds the order id sent with every request here, JSON
     * holds a serialized InventoryInfoBean used when offline.
     */
    public static final String ID = "id";
    public static final String JSON = "json";
    @BindView(R.id.mHeadView)
    HeadTitleLinearView mHeadView;
    @BindView(R.id.mNavigationBar)
    TabLayout           mNavigationBar;
    @BindView(R.id.mUploadRecyclerView)
    RecyclerView        mUploadRecyclerView;
    @BindView(R.id.mBatchCheck)
    FloatingActionButton mBatchCheck;
    @BindView(R.id.mBatchChecks)
    FloatingActionButton mBatchChecks;
    @BindView(R.id.mNewProfit)
    FloatingActionButton mNewProfit;
    @BindView(R.id.mShare)
    FloatingActionButton mShare;
    @BindView(R.id.mMainMenu)
    FloatingActionMenu   mMainMenu;
    @BindView(R.id.mInventorydetail)
    ScrollView           mInventorydetail;
    @BindView(R.id.mAssetNum)
    TextView             mAssetNum;
    @BindView(R.id.mTotalNoTaxMoney)
    TextView             mTotalNoTaxMoney;
    @BindView(R.id.mTotalHaveTaxMoney)
    TextView             mTotalHaveTaxMoney;
    @BindView(R.id.mSearch)
    TextView             mMSearch;
    @BindView(R.id.mAutographBtn)
    ImageView            mMAutographBtn;
    @BindView(R.id.mInventoryDetail)
    FloatingActionButton mMInventoryDetail;
    @BindView(R.id.mUploadScrollView)
    ScrollView        mUploadScrollView;
    @BindView(R.id.mProfitRecyclerView)
    RecyclerView      mProfitRecyclerView;
    @BindView(R.id.mSmartRefreshLayout)
    SmartRefreshLayout mSmartRefreshLayout;

    /**
     * Backing lists handed to the two adapters. They are only cleared and refilled in place,
     * because each adapter keeps this same list reference.
     */
    private List<InventoryInfoBean.DataBean.AssetsListBean> mInventoryData = new ArrayList<>();
    private List<ProfitListBean.DataBean>                   mProfitData    = new ArrayList<>();

    private InventoryAdapter mInventoryAdapter;
    private Gson             mGson;
    private ProfitAdapter    mProfitAdapter;
    /**
     * Surplus list page, starting at 1. onResume and onRefresh reset it to 1 and onLoadMore
     * increments it; the success callback reads it to choose between replacing and appending.
     */
    private int              mPage = 1;

    private String mId;
    /**
     * Starts as the JSON extra and is overwritten with each freshly serialized server response, so
     * the offline path and the QR screen get the latest data seen.
     */
    private String mJson;
    @BindView(R.id.inventory_info_xg_tv)
    TextView         mInventoryInfoXgTv;
    /**
     * Shared by the copy sheet and the delete confirmation; each show replaces it, and their click
     * handlers dismiss whichever dialog it currently holds.
     */
    private Dialog   dialog;
    /**
     * Sign flag from the loaded order, forwarded unchanged to the asset record screen.
     */
    private String   mIsSign;

    //盘点单头部信息
    @BindView(R.id.inventory_info_number_tv)
    TextView         mInventoryInfoNumberTv;
    @BindView(R.id.inventory_info_name_et)
    EditText            mInventoryInfoNameEt;
    @BindView(R.id.inventory_info_time_tv)
    EditText         mInventoryInfoTimeTv;
    @BindView(R.id.inventory_info_over_time_tv)
    EditText         mInventoryInfoOverTimeTv;
    @BindView(R.id.inventory_info_sh_one_rb)
    RadioButton      mInventoryInfoShOneRb;
    @BindView(R.id.inventory_info_sh_all_rb)
    RadioButton      mInventoryInfoShAllRb;
    @BindView(R.id.inventory_info_sh_rg)
    RadioGroup       mInventoryInfoShRg;
    @BindView(R.id.inventory_info_people_tv)
    EditText         mInventoryInfoPeopleTv;
    @BindView(R.id.inventory_info_text_et)
    EditText            mInventoryInfoTextEt;
    @BindView(R.id.inventory_info_delete_tv)
    TextView         mInventoryInfoDeleteTv;
    @BindView(R.id.inventory_status_tv)
    EditText            inventoryStatusTv;
    @BindView(R.id.inventory_examine_status_tv)
    EditText            inventoryExamineStatusTv;
    @BindView(R.id.inventory_examine_time_ll)
    LinearLayout inventoryExamineTimeLl;
    @BindView(R.id.inventory_examine_time_tv)
    EditText inventoryExamineTimeTv;
    @BindView(R.id.look_cjz_iv)
    ImageView        lookCjzIv;

    /**
     * End date sent on save; set from the loaded order and replaced by the picker with a
     * yyyy-MM-dd string.
     */
    private String                      mOverTimeStr;
    private InventoryInfoBean.DataBean mDataBean;
    /**
     * Per setData and the radio listener, 1 means individual review and 2 batch review. checkMode
     * follows the current selection, and initCheckMode holds the value last loaded or successfully
     * saved.
     */
    private int checkMode;
    private int initCheckMode;

    @Override
    public int getResId() {
        return R.layout.activity_inventory;
    }

    @Override
    public void initView() {
        mHeadView.setTitle("盘点单");
        mHeadView.setRightIconUrl(R.mipmap.icon_recode);
        // Extras are read here, and every request and click handler below relies on mId.
        mId = getIntent().getStringExtra(ID);
        mJson = getIntent().getStringExtra(JSON);

        mGson = new Gson();
        // Header icon opens the QR code screen with type 1, the order id and the current cached
        // JSON.
        mHeadView.setRightIconListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(InventoryActivity.this, QrCodeActivity.class);
                intent.putExtra("type", 1);
                intent.putExtra("id", mId);
                intent.putExtra("data", mJson);
                startActivity(intent);
            }
        });

        //点击查看手机号和邮箱
        lookCjzIv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // mDataBean is only set once setData has run, so a tap before the first load
                // completes does nothing.
                if (mDataBean == null) {
                    return;
                }
                // Fetches the phone and email of the user on the loaded order and shows them in
                // the copy sheet.
                OkGo.post("http://203.0.113.10:8080/epandian/queryPhoneEmail")
                        .params("id",mDataBean.getUserId())
                        .execute(new MyBeanCallBack<LookPhoneBean>(LookPhoneBean.class,InventoryActivity.this) {
                    @Override
                    public void onSuccess(LookPhoneBean bean) {
                        LookPhoneBean.DataBean data = bean.getData();

                        showCopyDialog(data.getPhone(),data.getEmail());
                    }
                });
            }
        });
    }

    /**
     * 手机号 与 邮箱 复制 弹窗
     */
    private void showCopyDialog(String phone,String email) {
        // Reuses the generic bottom-sheet layout: the share and log rows are hidden, and two
        // remaining rows are repurposed to show the phone and the email.
        dialog = new Dialog(this, R.style.ActionSheetDialogStyle);
        View inflate = LayoutInflater.from(this).inflate(R.layout.dialog_layout, null);

        inflate.findViewById(R.id.mShare).setVisibility(View.GONE);
        inflate.findViewById(R.id.mInventoryLog).setVisibility(View.GONE);
        TextView mHistoryAllocationList = (TextView)inflate.findViewById(R.id.mHistoryAllocationList);
        mHistoryAllocationList.setText(phone);

        mHistoryAllocationList.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                //复制内容
                ClipboardManager cm = (ClipboardManager) BaseApplication.getInstance().getSystemService(Context.CLIPBOARD_SERVICE);
                // The row's current text becomes the primary clip, then a toast confirms and the
                // sheet closes.
                ClipData mClipData = ClipData.newHtmlText(null,mHistoryAllocationList.getText().toString(),null);
                cm.setPrimaryClip(mClipData);
                ToastView("复制成功");
                dialog.dismiss();
            }
        });

        TextView mHistoryRepairList = (TextView)inflate.findViewById(R.id.mHistoryRepairList);
        mHistoryRepairList.setText(email);
        mHistoryRepairList.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                //复制内容
                ClipboardManager cm = (ClipboardManager) BaseApplication.getInstance().getSystemService(Context.CLIPBOARD_SERVICE);
                ClipData mClipData = ClipData.newHtmlText(null,mHistoryRepairList.getText().toString(),null);
                cm.setPrimaryClip(mClipData);
                ToastView("复制成功");
                dialog.dismiss();
            }
        });

        inflate.findViewById(R.id.mCancel).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });
        dialog.setContentView(inflate);
        Window dialogWindow = dialog.getWindow();
        // getWindow can return null; the sheet is then never shown.
        if (dialogWindow == null) {
            return;
        }
        // Pinned to the bottom and stretched to full width so it acts as an action sheet.
        dialogWindow.setGravity(Gravity.BOTTOM);
        WindowManager.LayoutParams lp = dialogWindow.getAttributes();
        dialogWindow.setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.WRAP_CONTENT);
        dialogWindow.setAttributes(lp);
        dialog.show();
    }

    @Override
    protected void onResume() {
        // Runs on every return to the screen. mPage is reset before getProfitData because the
        // callback branches on mPage, not on the page argument.
        getInventoryData();
        mPage = 1;
        getProfitData(mPage);
        super.onResume();
    }

    @Override
    public void initData() {
        // Attaches the copy helper to the order number view.
        new CopyShowerUtil(this, mInventoryInfoNumberTv);

        initAdapter();
        initProfitAdapter();
        // Tab order fixes the positions onTabSelected checks: 0 details, 1 assets, 2 surplus
        // records.
        mNavigationBar.addTab(mNavigationBar.newTab().setText("盘点单详情"));
        mNavigationBar.addTab(mNavigationBar.newTab().setText("盘点资产"));
        mNavigationBar.addTab(mNavigationBar.newTab().setText("盘盈记录"));
        // The asset tab is selected before the listener is attached, so onTabSelected is not
        // called for this first selection.
        mNavigationBar.getTabAt(1).select();
        mNavigationBar.setOnTabSelectedListener(this);

        // Only updates checkMode in memory; nothing reaches the server until saveData runs.
        mInventoryInfoShRg.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                if (checkedId == mInventoryInfoShOneRb.getId()) {//单独
                    checkMode = 1;
                } else if (checkedId == mInventoryInfoShAllRb.getId()) {//批量
                    checkMode = 2;
                }
            }
        });

        // Load-more stays off while the list does not fill the screen, so a short first page does
        // not trigger page 2.
        mSmartRefreshLayout.setEnableLoadMoreWhenContentNotFull(false);
        mSmartRefreshLayout.setOnRefreshListener(this);
        mSmartRefreshLayout.setOnLoadMoreListener(this);
    }

    /***
     * 盘盈记录
     * @param pageNum
     */
    private void getProfitData(final int pageNum) {
        // Requests one page of ten surplus records for this order; pageNum is sent as given.
        OkGo.post("http://203.0.113.10:8080/epandian/getInventorySurplusList")
                .params("checkOrderId", mId)        //盘点单ID
                .params("pageNum", pageNum)         //当前页
                .params("pageSize", "10")           //条数
                .execute(new MyBeanCallBack<ProfitListBean>(ProfitListBean.class, InventoryActivity.this) {
            @Override
            public void onSuccess(ProfitListBean bean) {

                final List<ProfitListBean.DataBean> data = bean.getData();
                // Page 1 replaces the list and ends the pull-to-refresh animation; any later page
                // is appended and ends the load-more animation. Callers set mPage to the requested
                // page before calling, so it matches pageNum.
                if (mPage == 1) {
                    mProfitData.clear();
                    mProfitData.addAll(data);

                    // The layout reference may already be null if the reply arrives after the
                    // views are unbound.
                    if (mSmartRefreshLayout != null) {
                        mSmartRefreshLayout.finishRefresh();
                    }
                } else {
                    mProfitData.addAll(data);

                    if (mSmartRefreshLayout != null) {
                        mSmartRefreshLayout.finishLoadMore();
                    }
                }
                mProfitAdapter.notifyDataSetChanged();
            }
        });
    }

    private void initProfitAdapter() {
        mProfitAdapter = new ProfitAdapter(R.layout.item_profit, mProfitData);
        mProfitRecyclerView.setLayoutManager(new LinearLayoutManager(this));
        mProfitRecyclerView.setAdapter(mProfitAdapter);

        mProfitAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // Opens the detail screen for the tapped surplus record by its id.
                final String profitId = mProfitData.get(position).getId();

                Intent intent = new Intent(InventoryActivity.this, ProfitDetailActivity.class);
                intent.putExtra("id", profitId);
                startActivity(intent);
            }
        });
    }

    private void initAdapter() {
        mInventoryAdapter = new InventoryAdapter(R.layout.item_asset, mInventoryData);
        mUploadRecyclerView.setLayoutManager(new LinearLayoutManager(this));
        mUploadRecyclerView.setAdapter(mInventoryAdapter);

        mInventoryAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // The tapped asset is passed as JSON, together with the order id and sign flag, to
                // the record screen.
                InventoryInfoBean.DataBean.AssetsListBean assetsListBean = mInventoryData.get(position);
                String json = mGson.toJson(assetsListBean);

                Intent intent = new Intent(InventoryActivity.this, InventoryRecordActivity.class);
                intent.putExtra("id", mId);
                intent.putExtra("is_sign", mIsSign);
                intent.putExtra("jsonData", json);
                startActivity(intent);
            }
        });
    }

    private void getInventoryData() {
        // With a network the order is fetched from the server; without one it is rebuilt from the
        // cached mJson.
        if (Utils.isNetworkAvalible(InventoryActivity.this)) {
            OkGo.post("http://203.0.113.10:8080/epandian/getCheckOrderByID").params("id", mId)
                    .execute(new MyBeanCallBack<InventoryInfoBean>(InventoryInfoBean.class, this) {
                        @Override
                        public void onSuccess(InventoryInfoBean bean) {
                            // Caching the whole response keeps the offline branch and the QR
                            // screen in step with the last successful load.
                            mJson = mGson.toJson(bean);
                            final List<InventoryInfoBean.DataBean.AssetsListBean> assetsList = bean.getData().getAssetsList();
                            mIsSign = bean.getData().getIsSign();
                            setData(bean);
                            mInventoryData.clear();
                            mInventoryData.addAll(assetsList);
                            mInventoryAdapter.notifyDataSetChanged();
                        }
                    });
        } else {
            // Gson returns null for a null string, so with no JSON extra and no earlier load the
            // screen simply stays empty.
            InventoryInfoBean inventoryInfoBean = mGson.fromJson(mJson, InventoryInfoBean.class);
            if (inventoryInfoBean == null) {
                return;
            }
            mIsSign = inventoryInfoBean.getData().getIsSign();
            final List<InventoryInfoBean.DataBean.AssetsListBean> assetsList = inventoryInfoBean.getData().getAssetsList();
            setData(inventoryInfoBean);
            mInventoryData.clear();
            mInventoryData.addAll(assetsList);
            mInventoryAdapter.notifyDataSetChanged();
        }
    }

    private void setData(InventoryInfoBean bean) {

        // Kept so the contact lookup can read the order's user id later.
        mDataBean = bean.getData();
        mInventoryInfoNumberTv.setText(mDataBean.getCheckOrderNo());
        mInventoryInfoNameEt.setText(mDataBean.getCheckOrderName());
        mInventoryInfoTimeTv.setText(mDataBean.getCreateTime());
        mOverTimeStr = mDataBean.getCheckEndDate();
        mInventoryInfoOverTimeTv.setText(mOverTimeStr);
        // Parses the server's mode string; a non-numeric value throws NumberFormatException here.
        checkMode = Integer.valueOf(mDataBean.getCheckMode());
        initCheckMode = checkMode;
        mTotalNoTaxMoney.setText(mDataBean.getcTaxFerrAmount()+"");
        mTotalHaveTaxMoney.setText(mDataBean.getcTaxAmount()+"");
        // Individual mode shows only its own radio and hides both batch buttons. Batch mode shows
        // only the batch radio and leaves the buttons to onTabSelected.
        if (checkMode == 1) {//单独
            mInventoryInfoShOneRb.setChecked(true);
            mInventoryInfoShAllRb.setChecked(false);

            mInventoryInfoShAllRb.setVisibility(View.GONE);
            mBatchCheck.setVisibility(View.GONE);
            mBatchChecks.setVisibility(View.GONE);
        } else {//批量
            mInventoryInfoShOneRb.setChecked(false);
            mInventoryInfoShOneRb.setVisibility(View.GONE);
            mInventoryInfoShAllRb.setChecked(true);
        }
        // Share is hidden after every load, whatever the mode.
        mShare.setVisibility(View.GONE);

        mBatchCheck.setLabelText("批量审核");      //批量审核

        mInventoryInfoPeopleTv.setText(mDataBean.getCreateUser());
        mInventoryInfoTextEt.setText(mDataBean.getRemarks());

        // Mode radios stay disabled until the edit button enables them.
        disableRadioGroup(mInventoryInfoShRg, false);
        inventoryExamineStatusTv.setText(mDataBean.getCheckState());
        inventoryStatusTv.setText(mDataBean.getPandianState());
        inventoryExamineTimeTv.setText(mDataBean.getBatchCheckDate());
        // Asset count and both totals are computed from the asset list. For example, three assets
        // with tax-free amounts 100, 50 and 30 show 3 and 180.
        mAssetNum.setText(bean.getData().getAssetsList().size()+"");
        mTotalNoTaxMoney.setText(getNoTaxMoney(bean.getData().getAssetsList())+"");
        mTotalHaveTaxMoney.setText(getTaxMoney(bean.getData().getAssetsList())+"");
    }

    /**
     * Adds each asset's tax-free amount into an int running total; an empty list gives 0.
     */
    private int getNoTaxMoney(List<InventoryInfoBean.DataBean.AssetsListBean> assetsList) {
        int money = 0;
        for (int i = 0; i < assetsList.size(); i++) {
            money += assetsList.get(i).getTaxFreeAmount();
        }
        return money;
    }

    /**
     * Same summation over each asset's tax amount; an empty list gives 0.
     */
    private int getTaxMoney(List<InventoryInfoBean.DataBean.AssetsListBean> assetsList) {
        int money = 0;
        for (int i = 0; i < assetsList.size(); i++) {
            money += assetsList.get(i).getTaxAmount();
        }
        return money;
    }

    /**
     * Sets every direct child of the group to the given flag, so passing true enables the radios
     * and false disables them.
     */
    public void disableRadioGroup(RadioGroup radioGroup,boolean enabled) {
        for (int i = 0; i < radioGroup.getChildCount(); i++) {
            radioGroup.getChildAt(i).setEnabled(enabled);
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // ButterKnife.bind looks views up in the activity's current content view, so it follows
        // super.onCreate; every @BindView field is null before it runs.
        ButterKnife.bind(this);
    }

    @OnClick({R.id.mSearch, R.id.mBatchCheck, R.id.mInventoryDetail, R.id.mShare, R.id.mNewProfit
            , R.id.inventory_info_over_time_tv, R.id.inventory_info_xg_tv, R.id.inventory_info_delete_tv
            ,R.id.mBatchChecks})
    public void onViewClicked(View view) {
        Intent intent;
        switch (view.getId()) {
            case R.id.inventory_info_delete_tv:
                //删除盘点单

                showReplyDiglog();
                break;
            case R.id.inventory_info_over_time_tv:
                //设置时间
                if (mIsAmend)
                    setTimeDigLog();
                break;
            case R.id.mSearch:
                //资产查询
                intent = new Intent(this, InventorySearchActivity.class);
                intent.putExtra("inventory_id", mId);
                startActivity(intent);
                break;
            case R.id.mBatchCheck:
                //批量审核
                intent = new Intent(this, BatchApprovalAutographActivity.class);
                // Opens the batch approval signature screen with type 2 for this order.
                intent.putExtra("inventory_id", mId);
                intent.putExtra("inventory_type", 2);
                startActivity(intent);
                break;
            case R.id.mInventoryDetail:
                //盘点报告
                intent = new Intent(this, InventoryReportActivity.class);
                intent.putExtra("id", mId);
                startActivity(intent);
                break;
            case R.id.mNewProfit:
                //新增盘盈
                intent = new Intent(this, AddProfitActivity.class);
                intent.putExtra("id", mId);
                startActivity(intent);
                break;
            case R.id.mShare:
                //分享
                showShareDialog();
                // Closes the floating menu without animation once the share sheet is up.
                mMainMenu.close(false);
                break;
            case R.id.inventory_info_xg_tv:
                //修改、保存
                if(!"1".equals(SpUitls.getString(this,"user_isadmin"))) {
                    ToastView("您不是管理员，不能修改盘点单信息");
                    return;
                }

                // In edit mode this tap saves. If saveData rejects an empty name, the form stays
                // editable; otherwise the fields lock again and the button reads modify.
                if (mIsAmend) {
                    if (!saveData()) {
                        break;
                    }
                    mInventoryInfoXgTv.setText("修    改");
                    mInventoryInfoNameEt.setEnabled(false);
                    mInventoryInfoTextEt.setEnabled(false);
                    mInventoryInfoOverTimeTv.setEnabled(false);

                    disableRadioGroup(mInventoryInfoShRg, false);

                    mIsAmend = false;
                } else {
                    // Entering edit mode unlocks name, remarks, end date and the mode radios, and
                    // relabels the button as save.
                    mInventoryInfoXgTv.setText("保    存");
                    mInventoryInfoNameEt.setEnabled(true);
                    mInventoryInfoTextEt.setEnabled(true);
                    mInventoryInfoOverTimeTv.setEnabled(true);

                    disableRadioGroup(mInventoryInfoShRg, true);
                    mIsAmend = true;
                }
                break;
            case R.id.mBatchChecks:
                //取消批量审核
                canecelInventory();
                break;
            default:
                break;
        }
    }

    /**
     * 取消批量审核
     */
    private void canecelInventory(){
        // Sends the order id and the stored user id. On success the order is reloaded so its
        // status text and buttons reflect the change.
        final String userId = SpUitls.getString(InventoryActivity.this, "user_id");
        OkGo.post("http://203.0.113.10:8080/epandian/cancelCheckAll")
                .params("id", mId)
                .params("userId", userId)
                .execute(new MyBeanCallBack<CancelMessageBean>(CancelMessageBean.class,InventoryActivity.this) {
            @Override
            public void onSuccess(CancelMessageBean bean) {
                Toast.makeText(InventoryActivity.this, "取消批量审核成功!", Toast.LENGTH_SHORT).show();
                getInventoryData();
            }
        });
    }

    /**
     * 分享弹窗
     */
    private void showShareDialog() {
        // Bottom share sheet. Each target button shares the same web page, and any tap closes the
        // sheet.
        View inflate = LayoutInflater.from(this).inflate(R.layout.share_layout, null);
        final Dialog shareDialog = new Dialog(this, R.style.common_dialog);
        shareDialog.setContentView(inflate);
        shareDialog.show();

        View.OnClickListener listener = new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The link, title and description are fixed, so every platform receives identical
                // content.
                final String url = "http://www.share-page.example";
                final String title = "盘点助手";
                final String msg = "固定资产实物管理应用";
                final UMWeb umWeb = new UMWeb(url);
                umWeb.setTitle(title);
                umWeb.setDescription(msg);

                switch (v.getId()) {
                    case R.id.view_share_weixin://微信好友
                        new ShareAction(InventoryActivity.this).setPlatform(SHARE_MEDIA.WEIXIN).withMedia(umWeb).setCallback(umShareListener).share();
                        break;
                    case R.id.view_share_weixinfriend://微信朋友圈
                        new ShareAction(InventoryActivity.this).setPlatform(SHARE_MEDIA.WEIXIN_CIRCLE).withMedia(umWeb).setCallback(umShareListener).share();
                        break;
                    case R.id.view_share_QQ://QQ
                        new ShareAction(InventoryActivity.this).setPlatform(SHARE_MEDIA.QQ).withMedia(umWeb).setCallback(umShareListener).share();
                        break;
                    case R.id.view_share_QQ_space://QQ空间
                        new ShareAction(InventoryActivity.this).setPlatform(SHARE_MEDIA.QZONE).withMedia(umWeb).setCallback(umShareListener).share();
                        break;
                    case R.id.view_share_weibo://新浪微博
                        new ShareAction(InventoryActivity.this).setPlatform(SHARE_MEDIA.SINA).withMedia(umWeb).setCallback(umShareListener).share();
                        break;
                    case R.id.share_cancel_btn:
                        // The sheet is also dismissed after the switch, so cancel and every share
                        // target close it.
                        if (shareDialog != null) {
                            shareDialog.dismiss();
                        }
                        break;
                    default:
                        break;
                }

                shareDialog.dismiss();
            }
        };

        TextView view_share_weixin = (TextView) inflate.findViewById(R.id.view_share_weixin);
        TextView view_share_weixinfriend = (TextView) inflate.findViewById(R.id.view_share_weixinfriend);
        TextView view_share_QQ = (TextView) inflate.findViewById(R.id.view_share_QQ);
        TextView view_share_QQ_space = (TextView) inflate.findViewById(R.id.view_share_QQ_space);
        TextView view_share_weibo = (TextView) inflate.findViewById(R.id.view_share_weibo);
        TextView share_cancel_btn = (TextView) inflate.findViewById(R.id.share_cancel_btn);

        view_share_weixin.setOnClickListener(listener);
        view_share_weixinfriend.setOnClickListener(listener);
        view_share_QQ.setOnClickListener(listener);
        view_share_QQ_space.setOnClickListener(listener);
        view_share_weibo.setOnClickListener(listener);
        share_cancel_btn.setOnClickListener(listener);

        // Zero decor padding, full width and bottom gravity make the sheet span the screen's
        // bottom edge.
        Window window = shareDialog.getWindow();
        View decorView = window.getDecorView();
        decorView.setPadding(0, 0, 0, 0);

        WindowManager.LayoutParams attributes = window.getAttributes();
        attributes.width = WindowManager.LayoutParams.MATCH_PARENT;
        attributes.gravity = Gravity.BOTTOM;
        window.setAttributes(attributes);
    }

    /**
     * Logs each share stage and toasts on success or failure.
     */
    private UMShareListener umShareListener = new UMShareListener() {
        @Override
        public void onStart(SHARE_MEDIA share_media) {
            LogUtils.e("分享开始的回调" + share_media);
        }

        @Override
        public void onResult(SHARE_MEDIA share_media) {
            ToastView("分享成功");
            LogUtils.e("分享成功" + share_media);
        }

        @Override
        public void onError(SHARE_MEDIA share_media, Throwable throwable) {
            ToastView("分享失败");
            LogUtils.e("分享失败" + throwable.getMessage());
        }

        @Override
        public void onCancel(SHARE_MEDIA share_media) {
            LogUtils.e("取消了");
        }
    };

    /**
     * True while the header is editable. It gates the date picker and makes the edit button act as
     * save.
     */
    boolean mIsAmend = false;
    private void setTimeDigLog() {
        //时间选择器
        Calendar startDate = Calendar.getInstance();
        Calendar selectedDate = Calendar.getInstance();
        selectedDate.set(1, 2, 5);

        Calendar endDate = Calendar.getInstance();
        // Calendar months are zero-based, so this upper bound is 30 December 2099.
        endDate.set(2099, 11, 30);

        TimePickerView pvTime = new TimePickerBuilder(InventoryActivity.this, new OnTimeSelectListener() {
            @Override
            public void onTimeSelect(Date date, View v) {//选中事件回调
                // The chosen date is formatted as yyyy-MM-dd, shown, and kept in mOverTimeStr for
                // saveData.
                SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyy-MM-dd");
                mOverTimeStr = simpleDateFormat.format(date);
                mInventoryInfoOverTimeTv.setText(mOverTimeStr);
            }
        }).setDate(selectedDate)//时间默认值
                .setRangDate(startDate, endDate)//起始和终止时间
                .build();
        pvTime.show();
    }

    /**
     * 保存修改后的数据
     */
    private boolean saveData() {
        String name = mInventoryInfoNameEt.getText().toString();
        // A blank or whitespace-only name is rejected before any request is sent.
        if (name.trim().length() == 0) {
            ToastView("请输入盘点单名称");
            return false;
        }
        String content = mInventoryInfoTextEt.getText().toString();
        // Sends the edited header. checkMode comes from the radio listener and mOverTimeStr from
        // the picker or the last load. The method returns true as soon as the request is queued,
        // so the caller relocks the form before the reply arrives.
        OkGo.post("http://203.0.113.10:8080/epandian/updateCheckOrder")
                        .params("userId", SpUitls.getString(getActivity(), "user_id"))
                        .params("id", mId)                          //盘点单id
                        .params("checkOrderName", name)             //盘点单名称
                        .params("checkEndDate", mOverTimeStr)       //盘点结束时间
                        .params("checkMode", checkMode)             //盘点方式
                        .params("remarks", content)                 //盘点说明
        .execute(new MyBeanCallBack<ToastBean>(ToastBean.class, InventoryActivity.this) {
            @Override
            public void onSuccess(ToastBean toastBean) {
                ToastView("盘点单修改成功");

                // initCheckMode follows checkMode only after the server confirms the update.
                initCheckMode = checkMode;
            }
        });
        return true;
    }

    /**
     * 删除盘点单
     */
    private void delateData(){
        // Deletes the order and, on success, closes this screen.
        OkGo.post("http://203.0.113.10:8080/epandian/deleteCheckOrder")
                .params("id",mId)
                .execute(new MyBeanCallBack<ToastBean>(ToastBean.class,InventoryActivity.this) {
            @Override
            public void onSuccess(ToastBean bean) {
                ToastView("盘点单删除成功");
                finish();
            }
        });
    }

    @Override
    public void onTabSelected(TabLayout.Tab tab) {
        int position = tab.getPosition();
        // Every tab change closes the floating menu and hides share.
        mMainMenu.close(false);
        if (position == 0) {//详情
            mInventorydetail.setVisibility(View.VISIBLE);
            mUploadScrollView.setVisibility(View.GONE);
            mSmartRefreshLayout.setVisibility(View.GONE);
            // On the details and assets tabs, the cancel-batch button shows whenever the mode is
            // not 1.
            if (checkMode==1){
                mBatchChecks.setVisibility(View.GONE);
            }else {
                mBatchChecks.setVisibility(View.VISIBLE);
            }
            mShare.setVisibility(View.GONE);
            mBatchCheck.setVisibility(View.GONE);

        } else if (position == 1) {//盘点资产
            mInventorydetail.setVisibility(View.GONE);
            mUploadScrollView.setVisibility(View.VISIBLE);

            if (checkMode==1){
                mBatchChecks.setVisibility(View.GONE);
            }else {
                mBatchChecks.setVisibility(View.VISIBLE);
            }
            mSmartRefreshLayout.setVisibility(View.GONE);
            mShare.setVisibility(View.GONE);
            // The batch review button appears only on the asset tab in batch mode; in individual
            // mode setData has already hidden it.
            if (checkMode == 2) {//批量审核
                mBatchCheck.setVisibility(View.VISIBLE);
            }
        } else {                                                        //盘盈记录
            // The surplus tab shows only the refreshable list and hides all batch buttons.
            mInventorydetail.setVisibility(View.GONE);
            mUploadScrollView.setVisibility(View.GONE);

            mSmartRefreshLayout.setVisibility(View.VISIBLE);
            mBatchChecks.setVisibility(View.GONE);
            mShare.setVisibility(View.GONE);

            mBatchCheck.setVisibility(View.GONE);
        }
    }

    @Override
    public void onTabUnselected(TabLayout.Tab tab) {

    }

    @Override
    public void onTabReselected(TabLayout.Tab tab) {

    }

    //刷新
    @Override
    public void onRefresh(RefreshLayout refreshlayout) {
        // Pull-to-refresh restarts the list from page 1, which replaces its contents.
        mPage = 1;
        getProfitData(mPage);
    }

    //加载
    @Override
    public void onLoadMore(RefreshLayout refreshlayout) {
        // mPage is advanced before the request so the callback sees a page above 1 and appends.
        mPage++;
        getProfitData(mPage);
    }


    //删除盘点单提示弹窗
    public void showReplyDiglog() {
        // Confirmation before deleting. The layout's input field is hidden and its message line
        // shows the question.
        dialog = new Dialog(this, R.style.DialogStyle);

        View inflate = LayoutInflater.from(this).inflate(R.layout.dialog_toast_layout, null);
        TextView mTipTitle = (TextView) inflate.findViewById(R.id.mTipTitle);
        mTipTitle.setText("温馨提示");

        final EditText describeEt = (EditText) inflate.findViewById(R.id.info);
        final TextView tosat_tv = (TextView) inflate.findViewById(R.id.tosat_tv);

        describeEt.setVisibility(View.GONE);    //输入框隐藏
        tosat_tv.setVisibility(View.VISIBLE);   //提示语显示
        tosat_tv.setText("是否确定删除该盘点单?");

        TextView btnNo = (TextView) inflate.findViewById(R.id.btn_no);
        btnNo.setText("取消");
        btnNo.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });
        TextView btnOk = (TextView) inflate.findViewById(R.id.btn_ok);
        btnOk.setText("确定");
        btnOk.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The delete request is sent and the dialog closes right away; the screen finishes
                // only when the server confirms.
                delateData();
                dialog.dismiss();
            }
        });
        dialog.setContentView(inflate);

        Window dialogWindow = dialog.getWindow();

        if (dialogWindow == null) {
            return;
        }
        // Centered, unlike the bottom-anchored sheets above.
        dialogWindow.setGravity(Gravity.CENTER);

        dialog.show();
    }
}
