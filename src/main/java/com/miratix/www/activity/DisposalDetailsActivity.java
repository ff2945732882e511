/*
 * Shows one disposal order, fetched by the id passed in the launching intent, and lists its assets
 * with a count, a tax-free total and a tax-included total. It also lets the user edit the type,
 * amount, remarks and asset list. getDisposalDetail loads the order, and setData fills the views
 * and the assetList that the adapter shares. Asset additions from the search screen and per-row
 * deletions change assetList locally, are posted at once through updateAssetList, and then the
 * count and totals are recomputed. Save posts the edited header fields and closes the screen on
 * success; the header share action sends a screenshot of the page, and the image button shows the
 * operator's phone and email for copying.
 */
package com.miratix.www.activity;

import android.app.Dialog;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.apkfuns.logutils.LogUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.github.clans.fab.FloatingActionButton;
import com.github.clans.fab.FloatingActionMenu;
import com.google.gson.Gson;
import com.miratix.www.R;
import com.miratix.www.adapter.ShowDisposalAssetAdapter;
import com.miratix.www.app.BaseApplication;
import com.miratix.www.model.DisposalDetailBean;
import com.miratix.www.model.LookPhoneBean;
import com.miratix.www.model.ToastBean;
import com.miratix.www.utils.CopyShowerUtil;
import com.miratix.www.utils.SimpleUtils;
import com.miratix.www.utils.Utils;
import com.miratix.www.utils.httpUtil.MyBeanCallBack;
import com.miratix.www.view.HeadTitleLinearView;
import com.lzy.okgo.OkGo;
import com.umeng.socialize.ShareAction;
import com.umeng.socialize.UMShareListener;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.media.UMImage;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * Views are injected by ButterKnife in onCreate; the type, amount and remarks fields, the asset
 * search entry and the row delete buttons are switched on only when mUpdate is pressed in
 * onViewClicked.
 */
public class DisposalDetailsActivity extends BaseActivity {
    /**
     * Intent extra key under which the caller passes the disposal order id; it is read once in
     * initData and sent with every request that targets the order.
     */
    public static final String ID = "id";
    @BindView(R.id.mHeadView)
    HeadTitleLinearView mHeadView;
    @BindView(R.id.mUpdate)
    FloatingActionButton mUpdate;
    @BindView(R.id.mSave)
    FloatingActionButton mSave;
    @BindView(R.id.mMainMenu)
    FloatingActionMenu mMainMenu;
    @BindView(R.id.mAssetRecyclerView)
    RecyclerView mAssetRecyclerView;
    @BindView(R.id.mDisposalNo)
    TextView mDisposalNo;
    @BindView(R.id.mDisposalDate)
    EditText mDisposalDate;
    @BindView(R.id.mDisposalType)
    EditText mDisposalType;
    @BindView(R.id.mDisposalMoney)
    EditText mDisposalMoney;
    @BindView(R.id.mDisposalPeople)
    EditText mDisposalPeople;
    @BindView(R.id.mRemarks)
    EditText mRemarks;
    @BindView(R.id.mSearchAsset)
    TextView mSearchAsset;
    @BindView(R.id.mAssetNum)
    TextView mAssetNum;
    @BindView(R.id.mTotalNoTaxMoney)
    TextView mTotalNoTaxMoney;
    @BindView(R.id.mTotalHaveTaxMoney)
    TextView mTotalHaveTaxMoney;
    @BindView(R.id.sc)
    ScrollView sc;
    @BindView(R.id.look_cjz_iv)
    ImageView lookCjzIv;

    /**
     * Built on assetList itself, so any change to that list shows only after notifyDataSetChanged
     * is called.
     */
    private ShowDisposalAssetAdapter showAssetAdapter;
    private String disposalId;
    /**
     * The one list instance the adapter holds; setData clears and refills it rather than replacing
     * it, so the adapter keeps seeing the same list.
     */
    private List<DisposalDetailBean.DataBean.AssetsListBean> assetList = new ArrayList<>();
    /**
     * Current disposal type: set from the loaded order, overwritten by the type picker's result,
     * and sent by updateDisposalInfo.
     */
    private String disposalType;
    /**
     * Loaded order data; it stays null until the detail request succeeds, and until then the
     * contact lookup button does nothing.
     */
    private DisposalDetailBean.DataBean mDetailBeanData;
    /**
     * Holds the contact copy dialog; its click handlers dismiss whatever this field holds at the
     * moment they run.
     */
    private Dialog dialog;

    /**
     * Opens a full-width share sheet at the bottom of the screen; each share button captures the
     * scroll view as a bitmap and shares it through ShareAction, with umShareListener reporting
     * the outcome.
     */
    private void showShareDialog() {
        View inflate = LayoutInflater.from(this).inflate(R.layout.share_layout, null);
        // A local dialog, separate from the dialog field; the click listener below closes this
        // one.
        Dialog dialog = new Dialog(this, R.style.common_dialog);
        dialog.setContentView(inflate);
        dialog.show();

        View.OnClickListener listener = new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                // The screenshot is taken on each click before the switch, so it shows the page as
                // it is at that moment.
                Bitmap bitmap = SimpleUtils.shotScrollView(sc);
                UMImage image = new UMImage(DisposalDetailsActivity.this, bitmap);

                switch (v.getId()) {
                    case R.id.view_share_weixin:
                        new ShareAction(DisposalDetailsActivity.this)
                                .setPlatform(SHARE_MEDIA.WEIXIN)
                                .withMedia(image)
                                .setCallback(umShareListener)
                                .share();
                        break;
                    case R.id.view_share_weixinfriend:
                        new ShareAction(DisposalDetailsActivity.this)
                                .setPlatform(SHARE_MEDIA.WEIXIN_CIRCLE)
                                .withMedia(image)
                                .setCallback(umShareListener)
                                .share();
                        break;
                    case R.id.view_share_QQ:
                        new ShareAction(DisposalDetailsActivity.this)
                                .setPlatform(SHARE_MEDIA.QQ)
                                .withMedia(image)
                                .setCallback(umShareListener)
                                .share();
                        break;
                    case R.id.view_share_QQ_space:
                        new ShareAction(DisposalDetailsActivity.this)
                                .setPlatform(SHARE_MEDIA.QZONE)
                                .withMedia(image)
                                .setCallback(umShareListener)
                                .share();
                        break;
                    case R.id.view_share_weibo:
                        new ShareAction(DisposalDetailsActivity.this)
                                .setPlatform(SHARE_MEDIA.SINA)
                                .withMedia(image)
                                .setCallback(umShareListener)
                                .share();
                        break;
                    case R.id.share_cancel_btn:
                        if (dialog != null) {
                            dialog.dismiss();
                        }
                        break;
                }
                // Runs after every branch, so the sheet closes whichever button is pressed, share
                // targets included.
                dialog.dismiss();
            }
        };
        TextView weixin = inflate.findViewById(R.id.view_share_weixin);
        TextView weixinFriend = inflate.findViewById(R.id.view_share_weixinfriend);
        TextView qq = inflate.findViewById(R.id.view_share_QQ);
        TextView qzone = inflate.findViewById(R.id.view_share_QQ_space);
        TextView share_sina = inflate.findViewById(R.id.view_share_weibo);
        TextView share_cancel_btn = inflate.findViewById(R.id.share_cancel_btn);

        weixin.setOnClickListener(listener);
        weixinFriend.setOnClickListener(listener);
        qq.setOnClickListener(listener);
        qzone.setOnClickListener(listener);
        share_sina.setOnClickListener(listener);
        share_cancel_btn.setOnClickListener(listener);
        // Zero decor padding together with MATCH_PARENT width and BOTTOM gravity makes the sheet
        // span the full width along the bottom edge.
        Window window = dialog.getWindow();
        window.getDecorView().setPadding(0, 0, 0, 0);
        WindowManager.LayoutParams attributes = window.getAttributes();
        attributes.width = WindowManager.LayoutParams.MATCH_PARENT;
        attributes.gravity = Gravity.BOTTOM;
        window.setAttributes(attributes);
    }

    /**
     * Sets the header title and a right-hand share action that opens the share sheet.
     */
    @Override
    public void initView() {
        mHeadView.setTitle("处置单详情");
        mHeadView.setRightName("分享");
        mHeadView.setRightListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showShareDialog();
            }
        });
    }

    /**
     * Reads the order id and wires the adapter and the row delete handler before starting the
     * detail request; the adapter must exist by the time the response arrives, because setData
     * notifies it.
     */
    @Override
    public void initData() {
        new CopyShowerUtil(this, mDisposalNo);
        disposalId = getIntent().getStringExtra(ID);
        showAssetAdapter = new ShowDisposalAssetAdapter(R.layout.item_show_asset, assetList);
        mAssetRecyclerView.setLayoutManager(new LinearLayoutManager(this));
        mAssetRecyclerView.setAdapter(showAssetAdapter);
        showAssetAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                // The asset id is read and posted with rType 2 before the row is removed, because
                // remove shifts later positions; the removal and the new totals appear at once,
                // without waiting for the server's reply.
                updateAssetList(2, assetList.get(position).getId());
                assetList.remove(position);
                mAssetNum.setText(assetList.size() + "");
                mTotalNoTaxMoney.setText(getNoTaxMoney(assetList) + "");
                mTotalHaveTaxMoney.setText(getTaxMoney(assetList) + "");
                showAssetAdapter.notifyDataSetChanged();
            }
        });
        getDisposalDetail();

        lookCjzIv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Clicks before the detail has loaded are ignored, because the operator's user id
                // is not yet known.
                if (mDetailBeanData == null) {
                    return;
                }
                // Posts the operator's user id and, on success, opens the copy dialog with the
                // returned phone and email.
                OkGo.<LookPhoneBean>post("http://203.0.113.10:8080/epandian/queryPhoneEmail")
                        .params("id", mDetailBeanData.getUserId())
                        .execute(new MyBeanCallBack<LookPhoneBean>(LookPhoneBean.class, DisposalDetailsActivity.this) {
                            @Override
                            public void onSuccess(LookPhoneBean bean) {
                                LookPhoneBean.DataBean userBeanData = bean.getData();
                                showCopyDialog(userBeanData.getPhone(), userBeanData.getEmail());
                            }
                        });
            }
        });
    }

    /**
     * Shows a bottom sheet built from dialog_layout with two of its entries hidden and the other
     * two showing the phone and email. Tapping either one copies its text to the clipboard as HTML
     * ClipData, shows a toast and closes the sheet.
     */
    private void showCopyDialog(String phone, String email) {
        // Assigned to the field, so a later call replaces the dialog that the click handlers
        // dismiss.
        dialog = new Dialog(this, R.style.ActionSheetDialogStyle);
        View inflate = LayoutInflater.from(this).inflate(R.layout.dialog_layout, null);
        inflate.findViewById(R.id.mShare).setVisibility(View.GONE);
        inflate.findViewById(R.id.mInventoryLog).setVisibility(View.GONE);
        TextView phoneTv = inflate.findViewById(R.id.mHistoryAllocationList);
        phoneTv.setText(phone);
        phoneTv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                //获取剪贴板管理器：
                ClipboardManager cm = (ClipboardManager) BaseApplication.getInstance().
                        getSystemService(Context.CLIPBOARD_SERVICE);
                // 创建HTML文本型ClipData
                ClipData mClipData = ClipData.newHtmlText(null, phoneTv.getText().toString(), null);
                // 将ClipData内容放到系统剪贴板里。
                cm.setPrimaryClip(mClipData);
                ToastView("复制成功");
                dialog.dismiss();
            }
        });
        TextView emailTv = inflate.findViewById(R.id.mHistoryRepairList);
        emailTv.setText(email);
        emailTv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                //获取剪贴板管理器：
                ClipboardManager cm = (ClipboardManager) BaseApplication.getInstance().
                        getSystemService(Context.CLIPBOARD_SERVICE);
                // 创建HTML文本型ClipData
                ClipData mClipData = ClipData.newHtmlText(null, emailTv.getText().toString(), null);
                // 将ClipData内容放到系统剪贴板里。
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
        // If the dialog has no window, the method returns before show and nothing appears.
        if (dialogWindow == null) {
            return;
        }
        dialogWindow.setGravity(Gravity.BOTTOM);
        WindowManager.LayoutParams lp = dialogWindow.getAttributes();
        // The sheet takes the full screen width, and its height wraps its content.
        dialogWindow.setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.WRAP_CONTENT);
        dialogWindow.setAttributes(lp);
        dialog.show();
    }

    /**
     * Requests the order by disposalId; on success it keeps the data for the contact lookup and
     * fills the screen through setData.
     */
    private void getDisposalDetail() {
        OkGo.<DisposalDetailBean>post("http://203.0.113.10:8080/epandian/getDisposalOrderById")
                .params("id", disposalId)
                .execute(new MyBeanCallBack<DisposalDetailBean>(DisposalDetailBean.class, this) {
                    @Override
                    public void onSuccess(DisposalDetailBean bean) {
                        mDetailBeanData = bean.getData();
                        setData(bean.getData());
                    }
                });
    }

    /**
     * Copies the header fields into their views and replaces the contents of assetList with the
     * order's assets, then refreshes the adapter and recomputes the count and both totals. The
     * amount is turned into text by string concatenation.
     */
    public void setData(DisposalDetailBean.DataBean data) {
        mDisposalNo.setText(data.getDisposalNo());
        mDisposalDate.setText(data.getDisposalDate());
        disposalType = data.getDisposalType();
        mDisposalType.setText(disposalType);
        mDisposalMoney.setText(data.getDisposalAMT() + "");
        mDisposalPeople.setText(data.getOperator());
        mRemarks.setText(data.getDisposalExplain());

        assetList.clear();
        // ArrayList.addAll throws on a null collection, so the response has to carry an asset
        // list, even an empty one.
        assetList.addAll(data.getAssetsList());
        showAssetAdapter.notifyDataSetChanged();

        mAssetNum.setText(assetList.size() + "");
        mTotalNoTaxMoney.setText(getNoTaxMoney(assetList) + "");
        mTotalHaveTaxMoney.setText(getTaxMoney(assetList) + "");
    }

    /**
     * 计算不含税总额
     */
    private int getNoTaxMoney(List<DisposalDetailBean.DataBean.AssetsListBean> assetList) {
        int money = 0;
        for (int i = 0; i < assetList.size(); i++) {
            money += assetList.get(i).getTaxFreeAmount();
        }
        return money;
    }

    /**
     * 计算含税总额
     */
    private int getTaxMoney(List<DisposalDetailBean.DataBean.AssetsListBean> assetList) {
        int money = 0;
        for (int i = 0; i < assetList.size(); i++) {
            money += assetList.get(i).getTaxAmount();
        }
        return money;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ButterKnife.bind(this);
    }

    /**
     * Handles the results of the two pickers started in onViewClicked; a result that carries no
     * intent is ignored.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (data == null) return;
        if (requestCode == 101) {
            String assetString = data.getStringExtra("assetList");
            Gson gson = new Gson();
            // Parses the returned JSON array of assets; Arrays.asList gives a fixed-size list,
            // which is only read here.
            List<DisposalDetailBean.DataBean.AssetsListBean> assetsListBeans = Arrays.asList(gson.fromJson(assetString,
                    DisposalDetailBean.DataBean.AssetsListBean[].class));

            List<String> ids = new ArrayList<>();
            // Keeps only assets whose id is not already listed. For example, with existing ids A
            // and B and a returned A and C, only C is appended and ids becomes [C]. A duplicate
            // inside the returned array is dropped as well, because its first copy is already in
            // assetList when the second is checked.
            for (int j = 0; j < assetsListBeans.size(); j++) {

                boolean flag = false;
                for (int i = 0; i < assetList.size(); i++) {
                    if (assetList.get(i).getId().equals(assetsListBeans.get(j).getId())) {
                        flag = true;
                        break;
                    }
                }
                if (!flag) {
                    assetList.add(assetsListBeans.get(j));
                    ids.add(assetsListBeans.get(j).getId());
                }
            }

            // The new ids are posted in a single call with rType 1 and the screen is refreshed;
            // when nothing new came back, including an empty selection, only a toast is shown.
            if (ids.size() != 0) {
                updateAssetList(1, Utils.listToStr(ids));

                mAssetNum.setText(assetList.size() + "");
                mTotalNoTaxMoney.setText(getNoTaxMoney(assetList) + "");
                mTotalHaveTaxMoney.setText(getTaxMoney(assetList) + "");
                showAssetAdapter.notifyDataSetChanged();
            } else {
                ToastView("资产已经存在");
            }
        } else if (requestCode == 102) {
            // The chosen type is kept for the save request as well as shown on screen.
            disposalType = data.getStringExtra("type");
            mDisposalType.setText(disposalType);
        }
    }

    /**
     * mUpdate switches the screen into edit mode and mSave submits; the two pickers report back
     * through onActivityResult under request codes 102 and 101.
     */
    @OnClick({R.id.mUpdate, R.id.mSave, R.id.mDisposalType, R.id.mSearchAsset})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.mUpdate:
                //可编辑
                mUpdate.setVisibility(View.GONE);
                mSave.setVisibility(View.VISIBLE);
                mMainMenu.close(false);
                mDisposalType.setEnabled(true);
                mDisposalMoney.setEnabled(true);
                mRemarks.setEnabled(true);
                mSearchAsset.setVisibility(View.VISIBLE);
                showAssetAdapter.setShowDelButton(true);
                showAssetAdapter.notifyDataSetChanged();
                break;
            case R.id.mSave:
                // The delete buttons are hidden as soon as save is pressed, whatever the outcome
                // of the request.
                updateDisposalInfo();
                showAssetAdapter.setShowDelButton(false);
                showAssetAdapter.notifyDataSetChanged();
                break;
            case R.id.mDisposalType: //选择处置类型
                Intent intent1 = new Intent(this, DisposalTypeActivity.class);
                // The type picker receives the int 1001 as its type extra, and its answer returns
                // under request code 102.
                intent1.putExtra("type", 1001);
                startActivityForResult(intent1, 102);
                break;
            case R.id.mSearchAsset://添加
                Intent intent = new Intent(this, AssetSearchActivity.class);
                // The asset search receives its type extra as the String "102" and answers under
                // request code 101 with a JSON asset array.
                intent.putExtra("type", "102");
                startActivityForResult(intent, 101);
                break;
        }
    }

    /**
     * 更新资产
     */
    private void updateAssetList(int rType, String assetsId) {
        // Posts a change to the order's asset list: rType 1 with the joined new ids for additions,
        // rType 2 with a single asset id for a removal. The success handler is empty, so the local
        // list, already changed by the caller, is not checked against the reply.
        OkGo.<ToastBean>post("http://203.0.113.10:8080/epandian/saveOrDeleteAssets")
                .params("id", disposalId)
                .params("rType", rType)
                .params("assetsId", assetsId)
                .execute(new MyBeanCallBack<ToastBean>(ToastBean.class, this) {
                    @Override
                    public void onSuccess(ToastBean bean) {
                    }
                });
    }

    /**
     * 更新处置单信息
     */
    private void updateDisposalInfo() {
        // The amount is required: an empty or blank field stops here with a toast before any
        // request is sent, so "  " trims to empty and is rejected.
        String money = mDisposalMoney.getText().toString().trim();
        if (money.length() == 0) {
            ToastView("请填写维修金额");
            return;
        }
        String explain = mRemarks.getText().toString().trim();
        // Sends the id, type, amount and remarks; on success it shows a toast and closes the
        // screen.
        OkGo.<ToastBean>post("http://203.0.113.10:8080/epandian/updateDisposalOrder")
                .params("id", disposalId)
                .params("disposalType", disposalType)
                .params("disposalAMT", money)
                .params("disposalExplain", explain)
                .execute(new MyBeanCallBack<ToastBean>(ToastBean.class, this) {
                    @Override
                    public void onSuccess(ToastBean bean) {
                        ToastView("修改处置单成功！");
                        finish();
                    }
                });
    }

    /**
     * 友盟分享回调
     */
    private UMShareListener umShareListener = new UMShareListener() {
        @Override
        public void onStart(SHARE_MEDIA platform) {
            LogUtils.e("分享开始的回调" + platform);
        }

        @Override
        public void onResult(SHARE_MEDIA platform) {
            // Success and error show a toast, while start and cancel are only logged.
            ToastView("分享成功");
            LogUtils.e("分享成功" + platform);
        }

        @Override
        public void onError(SHARE_MEDIA platform, Throwable t) {
            ToastView("分享失败");
            LogUtils.e("分享失败" + t.getMessage());
        }

        @Override
        public void onCancel(SHARE_MEDIA platform) {
            LogUtils.e("取消了");
        }
    };

    /**
     * Layout resource for this screen.
     */
    @Override
    public int getResId() {
        return R.layout.activity_disposal_details;
    }
}
