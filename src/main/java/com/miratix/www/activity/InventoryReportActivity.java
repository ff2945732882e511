/*
 * Shows an inventory-check report for the id passed in the intent extra and lets the user share a
 * screenshot of it. initView reads that id, connects each list view to an adapter over one of the
 * activity's own lists, then posts the id to the report endpoint. The success callback fills the
 * header text views, refills five lists in place and notifies their adapters, and writes two
 * summary sentences from the returned counts. The share button changes some views' visibility,
 * then opens a bottom dialog whose buttons capture the scroll view as a bitmap and hand it to one
 * platform. The result, error and cancel callbacks of umShareListener each undo that visibility
 * change.
 */
package com.miratix.www.activity;

import android.app.Dialog;
import android.content.DialogInterface;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.apkfuns.logutils.LogUtils;
import com.miratix.www.R;
import com.miratix.www.adapter.AssetUseAdapter;
import com.miratix.www.adapter.CountResultsAdapter;
import com.miratix.www.adapter.InventoryReportAssetAdapter;
import com.miratix.www.adapter.InventoryReportAssetAdapters;
import com.miratix.www.adapter.ProcessingSituationAdapter;
import com.miratix.www.adapter.SubtotalsAdapter;
import com.miratix.www.model.InventoryReportBean;
import com.miratix.www.utils.SimpleUtils;
import com.miratix.www.utils.httpUtil.MyBeanCallBack;
import com.miratix.www.view.HeadTitleLinearView;
import com.lzy.okgo.OkGo;
import com.umeng.socialize.ShareAction;
import com.umeng.socialize.UMShareListener;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.media.UMImage;

import java.util.ArrayList;
import java.util.List;

/**
 * Supplies its layout through getResId and all of its setup through initView; initData is left
 * empty.
 */
public class InventoryReportActivity  extends BaseActivity {
    @BindView(R.id.mHeadView)
    HeadTitleLinearView mHeadView;
    @BindView(R.id.mSubtotalsRv)
    RecyclerView mSubtotalsRv;
    @BindView(R.id.mAssetUseRv)
    RecyclerView mAssetUseRv;
    @BindView(R.id.mCountResultsRv)
    RecyclerView mCountResultsRv;
    @BindView(R.id.mProcessingSituationRv)
    RecyclerView mProcessingSituationRv;
    @BindView(R.id.name_tv)
    TextView nameTv;
    @BindView(R.id.invent_peole_tv)
    TextView inventPeoleTv;
    @BindView(R.id.invent_peoles_tv)
    TextView inventPeolesTv;
    @BindView(R.id.invent_ed_tv)
    TextView inventEdTv;
    @BindView(R.id.invent_time_tv)
    TextView inventTimeTv;
    @BindView(R.id.invent_time_ed_tv)
    TextView inventTimeEdTv;
    @BindView(R.id.invent_fw_tv)
    TextView inventFwTv;
    @BindView(R.id.invent_sy_js_tv)
    TextView inventSyJsTv;
    @BindView(R.id.invent_result_tv)
    TextView inventResultTv;
    @BindView(R.id.invent_result_yy_tv)
    TextView inventResultYyTv;
    @BindView(R.id.sc)
    ScrollView sc;
    @BindView(R.id.mAsset_Rv)
    RecyclerView mAssetRv;
    @BindView(R.id.mAsset_Rvs)
    RecyclerView mAssetRvs;
    @BindView(R.id.toast_tv)
    TextView toastTv;
    @BindView(R.id.toast_tvs)
    TextView toastTvs;
    /**
     * Intent extra key for the report id; the same string is also the POST parameter name used in
     * getData.
     */
    public static final String ID = "id";
    /**
     * Read once in initView and sent unchanged with the request; getStringExtra gives null when
     * the caller put no extra.
     */
    private String mId;
    private SubtotalsAdapter mSubtotalsAdapter;
    /**
     * These lists belong to the activity and each one is handed to an adapter in initAdapter;
     * getData clears and refills the same list objects, so the adapters show the new rows after
     * notifyDataSetChanged.
     */
    List<InventoryReportBean.DataBean.TypeMapBean.TypeListBean> typeData = new ArrayList<>();
    List<InventoryReportBean.DataBean.UseStateMapBean.UseStateListBean> useStateData = new ArrayList<>();
    List<InventoryReportBean.DataBean.CheckOrderMapBean.CheckOrderListBean> checkOrderData = new ArrayList<>();
    List<InventoryReportBean.DataBean.PanKuiMapBean.PanKuiListBean> panKuiData = new ArrayList<>();
    List<InventoryReportBean.DataBean.WeiPanAssetsListBean> weiPanAssetData = new ArrayList<>();
    private AssetUseAdapter mAssetUseAdapter;
    private CountResultsAdapter mCountResultsAdapter;
    private ProcessingSituationAdapter mProcessingSituationAdapter;
    private InventoryReportAssetAdapter mInventoryReportAssetAdapter;
    private InventoryReportAssetAdapters mInventoryReportAssetAdapters;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Fills every @BindView field from the activity's views; until this runs those fields are
        // null.
        ButterKnife.bind(this);
    }

    @Override
    public int getResId() {
        return R.layout.activity_inventory_report;
    }

    @Override
    public void initView() {
        mHeadView.setTitle("盘点报告");
        mHeadView.setRightName("分享");
        // Before sharing, the asset lists and toastTvs are hidden and toastTv is shown, so the
        // screenshot taken later has that layout. The umShareListener callbacks switch it back,
        // and so does cancelling the dialog (its cancel button, back or a tap outside).
        mHeadView.setRightListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mAssetRv.setVisibility(View.GONE);
                mAssetRvs.setVisibility(View.GONE);
                toastTvs.setVisibility(View.GONE);
                toastTv.setVisibility(View.VISIBLE);
                showShareDialog();
            }
        });
        mId = getIntent().getStringExtra(ID);
        // initAdapter has to run before getData, because the success callback calls
        // notifyDataSetChanged on the adapters it creates.
        initAdapter();
        getData();
    }

    private void showShareDialog() {
        // Inflated with no parent; the dialog's width and gravity are set at the end of this
        // method instead.
        View shareView = LayoutInflater.from(this).inflate(R.layout.share_layout, null);
        final Dialog shareDialog = new Dialog(this, R.style.common_dialog);
        shareDialog.setContentView(shareView);
        // Routes any cancellation of the dialog into umShareListener.onCancel with a null
        // platform; that method never reads its argument, so the null is not dereferenced.
        shareDialog.setOnCancelListener(new DialogInterface.OnCancelListener() {
            @Override
            public void onCancel(DialogInterface dialog) {
                umShareListener.onCancel(null);
            }
        });
        shareDialog.show();

        View.OnClickListener listener = new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The screenshot is taken before the switch, so it is made for every button, the
                // cancel button included, and it shows sc in the state the share click left it.
                Bitmap bmp = SimpleUtils.shotScrollView(sc);
                UMImage image = new UMImage(InventoryReportActivity.this, bmp);
                // The platform cases differ only in their SHARE_MEDIA value; the outcome of each
                // share arrives later through umShareListener.
                switch (v.getId()) {
                    case R.id.view_share_weixin:
                        new ShareAction(InventoryReportActivity.this)
                                .setPlatform(SHARE_MEDIA.WEIXIN)
                                .withMedia(image)
                                .setCallback(umShareListener)
                                .share();
                        break;
                    case R.id.view_share_weixinfriend:
                        new ShareAction(InventoryReportActivity.this)
                                .setPlatform(SHARE_MEDIA.WEIXIN_CIRCLE)
                                .withMedia(image)
                                .setCallback(umShareListener)
                                .share();
                        break;
                    case R.id.view_share_QQ:
                        new ShareAction(InventoryReportActivity.this)
                                .setPlatform(SHARE_MEDIA.QQ)
                                .withMedia(image)
                                .setCallback(umShareListener)
                                .share();
                        break;
                    case R.id.view_share_QQ_space:
                        new ShareAction(InventoryReportActivity.this)
                                .setPlatform(SHARE_MEDIA.QZONE)
                                .withMedia(image)
                                .setCallback(umShareListener)
                                .share();
                        break;
                    case R.id.view_share_weibo:
                        new ShareAction(InventoryReportActivity.this)
                                .setPlatform(SHARE_MEDIA.SINA)
                                .withMedia(image)
                                .setCallback(umShareListener)
                                .share();
                        break;
                    case R.id.share_cancel_btn:
                        if (shareDialog != null) {
                            // cancel() fires the OnCancelListener set above, which restores the
                            // views hidden before sharing.
                            shareDialog.cancel();
                        }
                        break;
                }
                // Closes the dialog after any button. dismiss() does not fire the
                // OnCancelListener, so after a platform button the views stay in share layout
                // until umShareListener reports back.
                shareDialog.dismiss();
            }
        };
        TextView weixinTextView = shareView.findViewById(R.id.view_share_weixin);
        TextView weixinFriendTextView = shareView.findViewById(R.id.view_share_weixinfriend);
        TextView QQTextView = shareView.findViewById(R.id.view_share_QQ);
        TextView QQSpaceTextView = shareView.findViewById(R.id.view_share_QQ_space);
        TextView weiboTextView = shareView.findViewById(R.id.view_share_weibo);
        TextView cancelButton = shareView.findViewById(R.id.share_cancel_btn);
        weixinTextView.setOnClickListener(listener);
        weixinFriendTextView.setOnClickListener(listener);
        QQTextView.setOnClickListener(listener);
        QQSpaceTextView.setOnClickListener(listener);
        weiboTextView.setOnClickListener(listener);
        cancelButton.setOnClickListener(listener);

        // Removing the decor padding and setting full width with bottom gravity makes the dialog
        // span the screen along its bottom edge; this runs after show() and is applied through
        // setAttributes.
        Window window = shareDialog.getWindow();
        window.getDecorView().setPadding(0,0,0,0);
        WindowManager.LayoutParams lp = window.getAttributes();
        lp.width = WindowManager.LayoutParams.MATCH_PARENT;
        lp.gravity = Gravity.BOTTOM;
        window.setAttributes(lp);
    }

    private void getData() {
        // Posts the report id; the typed callback parses the response body into an
        // InventoryReportBean before onSuccess runs.
        OkGo.<InventoryReportBean>post("http://203.0.113.10:8080/epandian/checkReport")
                .params(ID,mId)
                .execute(new MyBeanCallBack<InventoryReportBean>(InventoryReportBean.class, this) {
                    @Override
                    public void onSuccess(InventoryReportBean bean) {
                        // Only the first DataBean is used; an empty data list throws here before
                        // any view is updated.
                        InventoryReportBean.DataBean dataBean = bean.getData().get(0);
                        setInventData(dataBean.getCheckOrder());
                        List<InventoryReportBean.DataBean.TypeMapBean.TypeListBean> typeMap = dataBean.getTypeMap().getTypeList();
                        // Cleared and refilled in place, not replaced, because the adapter holds
                        // this same list object.
                        typeData.clear();
                        typeData.addAll(typeMap);
                        mSubtotalsAdapter.notifyDataSetChanged();


                        List<InventoryReportBean.DataBean.UseStateMapBean.UseStateListBean> useStateMap = dataBean.getUseStateMap().getUseStateList();
                        useStateData.clear();
                        useStateData.addAll(useStateMap);
                        mAssetUseAdapter.notifyDataSetChanged();
                        // Reads fixed positions of useStateMap in the order 0, 1, 3, 2, 4, so the
                        // list needs at least five entries in the server's order. For example,
                        // counts [10, 2, 1, 3, 0] appear in the sentence as 10, 2, 3, 1, 0.
                        inventSyJsTv.setText("已盘资产中正常使用状态资产" + useStateMap.get(0).getCount() +
                                "个,损坏资产" + useStateMap.get(1).getCount() + "个,闲置资产" + useStateMap.get(3).getCount() +
                                "个,报废资产" + useStateMap.get(2).getCount() + "个,其他状态"+ useStateMap.get(4).getCount() + "个");

                        InventoryReportBean.DataBean.CheckOrderMapBean checkOrderMap = dataBean.getCheckOrderMap();
                        List<InventoryReportBean.DataBean.CheckOrderMapBean.CheckOrderListBean> checkOrderList = checkOrderMap.getCheckOrderList();
                        checkOrderData.clear();
                        checkOrderData.addAll(checkOrderList);
                        mCountResultsAdapter.notifyDataSetChanged();
                        // Combines the order-map totals with entries 0, 1 and 2 of checkOrderList,
                        // so that list needs at least three entries. For example, a total of 50
                        // with entry counts 45, 4 and 1 reports 50 in range, 45 counted, 4
                        // uncounted or short and 1 surplus.
                        inventResultTv.setText("盘点范围内共有资产" + checkOrderMap.getTotalCheckOrder() + " 个，其中已盘资产"+
                                checkOrderList.get(0).getCount() + "个,已盘资产中审核存疑" + checkOrderMap.getDoubtCount() + "个和审核驳回"
                                + checkOrderMap.getRebutCount() + "个;未盘/盘亏资产" + checkOrderList.get(1).getCount() + "个，盘盈资产"
                                + checkOrderList.get(2).getCount() + "个。");

                        InventoryReportBean.DataBean.PanKuiMapBean panKuiMap = dataBean.getPanKuiMap();
                        List<InventoryReportBean.DataBean.PanKuiMapBean.PanKuiListBean> panKuiList = panKuiMap.getPanKuiList();
                        panKuiData.clear();
                        panKuiData.addAll(panKuiList);
                        mProcessingSituationAdapter.notifyDataSetChanged();

                        // Fills the list shown by mAssetRv; that is the list hidden while a share
                        // is in progress.
                        List<InventoryReportBean.DataBean.WeiPanAssetsListBean> weiPanAssetsList = dataBean.getWeiPanAssetsList();
                        weiPanAssetData.clear();
                        weiPanAssetData.addAll(weiPanAssetsList);
                        mInventoryReportAssetAdapter.notifyDataSetChanged();
                    }
                });
    }

    /**
     * Copies seven CheckOrderBean fields straight into the header text views; each getter's value
     * is shown as returned.
     */
    private void setInventData(InventoryReportBean.DataBean.CheckOrderBean data) {
        nameTv.setText(data.getCheckOrderName());
        inventPeoleTv.setText(data.getCreateUser());
        inventPeolesTv.setText(data.getCheckOrderNo());
        inventEdTv.setText(data.getCompletionStatus());
        inventTimeTv.setText(data.getCreateTime());
        inventTimeEdTv.setText(data.getCheckEndDate());
        inventFwTv.setText(data.getSql());
    }

    private void initAdapter() {
        // All four summary lists reuse the item_subtotals_layout row and differ only in adapter
        // class and backing list.
        mSubtotalsAdapter = new SubtotalsAdapter(R.layout.item_subtotals_layout, typeData);
        mSubtotalsRv.setLayoutManager(new LinearLayoutManager(this));
        mSubtotalsRv.setAdapter(mSubtotalsAdapter);
        // The adapter's contents never change a RecyclerView's own size here, so a fixed size lets
        // it skip relayout on updates.
        mSubtotalsRv.setHasFixedSize(true);
        // With nested scrolling off, the outer ScrollView scrolls these lists together with the
        // rest of the page, which is also what lets shotScrollView capture them whole.
        mSubtotalsRv.setNestedScrollingEnabled(false);
        mAssetUseAdapter = new AssetUseAdapter(R.layout.item_subtotals_layout, useStateData);
        mAssetUseRv.setLayoutManager(new LinearLayoutManager(this));
        mAssetUseRv.setAdapter(mAssetUseAdapter);
        mAssetUseRv.setHasFixedSize(true);
        mAssetUseRv.setNestedScrollingEnabled(false);
        mCountResultsAdapter = new CountResultsAdapter(R.layout.item_subtotals_layout, checkOrderData);
        mCountResultsRv.setLayoutManager(new LinearLayoutManager(this));
        mCountResultsRv.setAdapter(mCountResultsAdapter);
        mCountResultsRv.setHasFixedSize(true);
        mCountResultsRv.setNestedScrollingEnabled(false);
        mProcessingSituationAdapter = new ProcessingSituationAdapter(R.layout.item_subtotals_layout, panKuiData);
        mProcessingSituationRv.setLayoutManager(new LinearLayoutManager(this));
        mProcessingSituationRv.setAdapter(mProcessingSituationAdapter);
        mProcessingSituationRv.setHasFixedSize(true);
        mProcessingSituationRv.setNestedScrollingEnabled(false);

        // The asset list uses its own row layout and is backed by weiPanAssetData.
        mInventoryReportAssetAdapter = new InventoryReportAssetAdapter(R.layout.item_inventory_report__asset, weiPanAssetData);
        mAssetRv.setLayoutManager(new LinearLayoutManager(this));
        mAssetRv.setAdapter(mInventoryReportAssetAdapter);
        mAssetRv.setHasFixedSize(true);
        mAssetRv.setNestedScrollingEnabled(false);
    }

    /**
     * Shared by all five platform shares and by dialog cancellation. onResult, onError and
     * onCancel each make mAssetRv, mAssetRvs and toastTvs visible and hide toastTv; onStart only
     * logs.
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
            mAssetRv.setVisibility(View.VISIBLE);
            mAssetRvs.setVisibility(View.VISIBLE);
            toastTvs.setVisibility(View.VISIBLE);
            toastTv.setVisibility(View.GONE);
        }

        @Override
        public void onError(SHARE_MEDIA share_media, Throwable throwable) {
            ToastView("分享失败");
            // Only the throwable's message is logged; the platform value is not used here.
            LogUtils.e("分享失败" + throwable.getMessage());
            mAssetRv.setVisibility(View.VISIBLE);
            mAssetRvs.setVisibility(View.VISIBLE);
            toastTvs.setVisibility(View.VISIBLE);
            toastTv.setVisibility(View.GONE);
        }

        @Override
        public void onCancel(SHARE_MEDIA share_media) {
            mAssetRv.setVisibility(View.VISIBLE);
            mAssetRvs.setVisibility(View.VISIBLE);
            toastTvs.setVisibility(View.VISIBLE);
            toastTv.setVisibility(View.GONE);
            LogUtils.e("取消了");
        }
    };


    /**
     * Left empty; loading starts from initView.
     */
    @Override
    public void initData() {

    }
}
