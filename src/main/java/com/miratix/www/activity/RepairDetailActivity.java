/*
 * Shows one repair order fetched by the id passed in the intent, lets the user edit it, and posts
 * the changes back. initData reads the id and state extras, wires the status radios and asset
 * list, then requests the detail, whose callback stores mDetailBeanData and fills the form through
 * setData. The edit button unlocks fields; adding assets through the search screen or deleting a
 * row posts that asset change at once, while saving validates the form and posts the whole order.
 * A signature drawn in another screen is compressed and uploaded, and the returned path is kept in
 * autoGraphPath for the save request; the share sheet sends a screenshot of the scroll view.
 */
package com.miratix.www.activity;

import android.app.Dialog;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Build;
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
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.apkfuns.logutils.LogUtils;
import com.bigkoo.pickerview.builder.TimePickerBuilder;
import com.bigkoo.pickerview.listener.OnTimeSelectListener;
import com.bigkoo.pickerview.view.TimePickerView;
import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.github.clans.fab.FloatingActionButton;
import com.github.clans.fab.FloatingActionMenu;
import com.google.gson.Gson;
import com.miratix.www.R;
import com.miratix.www.adapter.ShowRepairAssetAdapter;
import com.miratix.www.app.BaseApplication;
import com.miratix.www.model.LookPhoneBean;
import com.miratix.www.model.RepairDetailBean;
import com.miratix.www.model.ToastBean;
import com.miratix.www.model.UpFileBean;
import com.miratix.www.utils.CopyShowerUtil;
import com.miratix.www.utils.SimpleUtils;
import com.miratix.www.utils.SpUitls;
import com.miratix.www.utils.TimeUtils;
import com.miratix.www.utils.Utils;
import com.miratix.www.utils.httpUtil.MyBeanCallBack;
import com.miratix.www.view.HeadTitleLinearView;
import com.miratix.www.view.LoadingView;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.request.PostRequest;
import com.umeng.socialize.ShareAction;
import com.umeng.socialize.UMShareListener;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.media.UMImage;

import java.io.File;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Calendar;
import java.util.Date;
import java.util.List;

import top.zibin.luban.Luban;
import top.zibin.luban.OnCompressListener;

/**
 * 功能:维修单详情/更新
 */
public class RepairDetailActivity extends BaseActivity {
    /**
     * Intent extra key for the repair order id used by the detail, asset and update requests.
     */
    public static final String ID = "id";
    /**
     * Intent extra key for a state string; "1" shows the floating edit menu, while "0" hides it
     * and blocks opening the signature screen.
     */
    public static final String REPAIR_STATE = "repair_state";

    @Override
    public int getResId() {
        return R.layout.activity_repair_detail;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Binds the annotated view fields and the @OnClick handler to this activity's views.
        ButterKnife.bind(this);
    }

    @BindView(R.id.mHeadTitle)
    HeadTitleLinearView mHeadTitle;
    @BindView(R.id.mRepairNo)
    TextView mRepairNo;
    @BindView(R.id.mCreatedTimeTxt)
    EditText mCreatedTimeTxt;
    @BindView(R.id.mRepairContent)
    EditText mRepairContent;
    @BindView(R.id.mUpdate)
    FloatingActionButton mUpdate;

    @BindView(R.id.mApplicant)
    EditText mApplicant;
    @BindView(R.id.mMainMenu)
    FloatingActionMenu mMainMenu;

    @BindView(R.id.mSearchAsset)
    TextView mSearchAsset;
    @BindView(R.id.mAssetRecyclerView)
    RecyclerView mAssetRecyclerView;

    @BindView(R.id.mAssetNum)
    TextView mAssetNum;
    @BindView(R.id.mTotalNoTaxMoney)
    TextView mTotalNoTaxMoney;
    @BindView(R.id.mTotalHaveTaxMoney)
    TextView mTotalHaveTaxMoney;
    @BindView(R.id.mRepairMoney)
    EditText mRepairMoney;

    @BindView(R.id.mSave)
    FloatingActionButton mSave;

    @BindView(R.id.mRepairingState)
    RadioButton mRepairingState;
    @BindView(R.id.mRepairedState)
    RadioButton mRepairedState;
    @BindView(R.id.mRepairState)
    RadioGroup mRepairState;

    @BindView(R.id.mUpdateFinishStateLl)
    LinearLayout mUpdateFinishStateLl;
    @BindView(R.id.mAutographBtn)
    ImageView mAutographBtn;
    @BindView(R.id.look_bxr_iv)
    ImageView lookBxrIv;
    @BindView(R.id.look_cxr_iv)
    ImageView lookCxrIv;

    private String repairId;
    private String rState;

    @BindView(R.id.mRemarks)
    EditText mRemarks;
    @BindView(R.id.mFinishDateTxt)
    EditText mFinishDateTxt;
    @BindView(R.id.mApplicantDept)
    EditText mApplicantDept;
    @BindView(R.id.mAcceptOrderPeople)
    EditText mAcceptOrderPeople;
    @BindView(R.id.sc)
    ScrollView sc;

    @Override
    public void initView() {
        mHeadTitle.setTitle("维修单详情");
        mHeadTitle.setRightName("分享");
        // The right header action opens the share sheet.
        mHeadTitle.setRightListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showShareDialog();
            }
        });
        // The second header action takes the same path as the floating save button: validate and
        // post the order, then hide the per-row delete buttons.
        mHeadTitle.setRight1Listener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                updateRepairData();
                assetAdapter.setShowDelButton(false);
                assetAdapter.notifyDataSetChanged();
            }
        });
    }

    /**
     * Builds a bottom sheet of share targets, and all six of its buttons share one click listener.
     */
    private void showShareDialog() {
        View v = LayoutInflater.from(this).inflate(R.layout.share_layout, null);
        final Dialog dialog = new Dialog(this, R.style.common_dialog);
        dialog.setContentView(v);
        dialog.show();
        View.OnClickListener listener = new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The screenshot of the whole scroll view is taken on each click, so it shows the
                // form as it is at that moment, unsaved edits included; it is taken even when
                // cancel is pressed.
                Bitmap bitmap = SimpleUtils.shotScrollView(sc);
                UMImage image = new UMImage(RepairDetailActivity.this, bitmap);

                // The cases differ only in the target platform, and all of them report back
                // through umShareListener.
                switch (v.getId()) {
                    case R.id.view_share_weixin:
                        new ShareAction(RepairDetailActivity.this).setPlatform(SHARE_MEDIA.WEIXIN)
                                .withMedia(image)
                                .setCallback(umShareListener).share();
                        break;
                    case R.id.view_share_weixinfriend:
                        new ShareAction(RepairDetailActivity.this).setPlatform(SHARE_MEDIA.WEIXIN_CIRCLE)
                                .withMedia(image)
                                .setCallback(umShareListener).share();
                        break;
                    case R.id.view_share_QQ:
                        new ShareAction(RepairDetailActivity.this).setPlatform(SHARE_MEDIA.QQ)
                                .withMedia(image)
                                .setCallback(umShareListener).share();
                        break;
                    case R.id.view_share_QQ_space:
                        new ShareAction(RepairDetailActivity.this).setPlatform(SHARE_MEDIA.QZONE)
                                .withMedia(image)
                                .setCallback(umShareListener).share();
                        break;
                    case R.id.view_share_weibo:
                        new ShareAction(RepairDetailActivity.this).setPlatform(SHARE_MEDIA.SINA)
                                .withMedia(image)
                                .setCallback(umShareListener).share();
                        break;

                    case R.id.share_cancel_btn:
                        if (dialog != null) {
                            dialog.dismiss();
                        }
                        break;

                }
                // Any click closes the sheet, so the cancel case only repeats this dismissal.
                dialog.dismiss();
            }
        };
        TextView weixinTv = v.findViewById(R.id.view_share_weixin);
        TextView weixinFriendTv = v.findViewById(R.id.view_share_weixinfriend);
        TextView qqTv = v.findViewById(R.id.view_share_QQ);
        TextView qqSpaceTv = v.findViewById(R.id.view_share_QQ_space);
        TextView weiboTv = v.findViewById(R.id.view_share_weibo);
        TextView cancelBtn = v.findViewById(R.id.share_cancel_btn);
        weixinTv.setOnClickListener(listener);
        weixinFriendTv.setOnClickListener(listener);
        qqTv.setOnClickListener(listener);
        qqSpaceTv.setOnClickListener(listener);
        weiboTv.setOnClickListener(listener);
        cancelBtn.setOnClickListener(listener);
        // Removing the decor padding and setting full width with bottom gravity makes the sheet
        // span the screen edge to edge at the bottom.
        Window window = dialog.getWindow();
        window.getDecorView().setPadding(0, 0, 0, 0);
        WindowManager.LayoutParams attributes = window.getAttributes();
        attributes.width = WindowManager.LayoutParams.MATCH_PARENT;
        attributes.gravity = Gravity.BOTTOM;
        window.setAttributes(attributes);
    }

    @Override
    public void initData() {
        new CopyShowerUtil(this, mRepairNo);
        repairId = getIntent().getStringExtra(ID);
        rState = getIntent().getStringExtra(REPAIR_STATE);
        // If the state extra is absent, rState is null, neither branch runs and the menu keeps its
        // layout visibility.
        if ("1".equals(rState)) {
            mMainMenu.setVisibility(View.VISIBLE);
        } else if ("0".equals(rState)) {
            mMainMenu.setVisibility(View.GONE);
        }

        // Keeps repairState in step with the radios: 1 for repairing, 0 for repaired. Choosing
        // repaired shows the finish section and pre-fills the stored user name and the current
        // time; setData depends on this listener firing when it checks a radio.
        mRepairState.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                if (checkedId == mRepairingState.getId()) {
                    mUpdateFinishStateLl.setVisibility(View.GONE);
                    repairState = 1;
                } else if (checkedId == mRepairedState.getId()) {
                    mUpdateFinishStateLl.setVisibility(View.VISIBLE);
                    repairState = 0;
                    String user_name = SpUitls.getString(RepairDetailActivity.this, "user_name");
                    mAcceptOrderPeople.setText(user_name);
                    mFinishDateTxt.setText(TimeUtils.getCurrentTime());
                }
            }
        });

        // The adapter holds this same assetList instance, so every change to the list must be
        // followed by notifyDataSetChanged.
        assetAdapter = new ShowRepairAssetAdapter(R.layout.item_show_asset, assetList);
        mAssetRecyclerView.setLayoutManager(new LinearLayoutManager(this));
        mAssetRecyclerView.setAdapter(assetAdapter);
        // Deleting a row posts a removal request (type 2) with that asset's id, then drops it
        // locally and recomputes the count and both totals without waiting for the response. The
        // id is read before remove(position), because after removal that position points at the
        // next item.
        assetAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                String id = assetList.get(position).getId();
                updateAssetList(2, id);
                assetList.remove(position);
                mAssetNum.setText(assetList.size() + "");
                mTotalNoTaxMoney.setText(getNoTaxMoney(assetList) + "");
                mTotalHaveTaxMoney.setText(getTaxMoney(assetList) + "");
                assetAdapter.notifyDataSetChanged();
            }
        });
        // The detail request is asynchronous; until it returns, mDetailBeanData is null and both
        // contact buttons do nothing.
        getRepairDetail();

        // Looks up the phone and email for the userId of the loaded order and shows them in the
        // copy sheet.
        lookBxrIv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (mDetailBeanData == null) {
                    return;
                }
                OkGo.<LookPhoneBean>post("http://203.0.113.10:8080/inventory/queryPhoneEmail")
                        .params("id", mDetailBeanData.getUserId())
                        .execute(new MyBeanCallBack<LookPhoneBean>(LookPhoneBean.class, RepairDetailActivity.this) {
                            @Override
                            public void onSuccess(LookPhoneBean lookPhoneBean) {
                                LookPhoneBean.DataBean data = lookPhoneBean.getData();
                                showCopyDialog(data.getPhone(), data.getEmail());
                            }
                        });
            }
        });

        // Same lookup, but for the repair person's id of the loaded order.
        lookCxrIv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (mDetailBeanData == null) {
                    return;
                }
                OkGo.<LookPhoneBean>post("http://203.0.113.10:8080/inventory/queryPhoneEmail")
                        .params("id", mDetailBeanData.getRepairPersonId())
                        .execute(new MyBeanCallBack<LookPhoneBean>(LookPhoneBean.class, RepairDetailActivity.this) {
                            @Override
                            public void onSuccess(LookPhoneBean lookPhoneBean) {
                                LookPhoneBean.DataBean data = lookPhoneBean.getData();
                                showCopyDialog(data.getPhone(), data.getEmail());
                            }
                        });
            }
        });

    }

    /**
     * Holds the latest copy sheet so its click handlers can dismiss it; each call to
     * showCopyDialog replaces it.
     */
    private Dialog dialog;

    /**
     * Reuses the generic action-sheet layout: hides two of its entries and repurposes two rows to
     * show the phone and the email.
     */
    private void showCopyDialog(String userphone, String email) {
        dialog = new Dialog(this, R.style.ActionSheetDialogStyle);
        View inflate = LayoutInflater.from(this).inflate(R.layout.dialog_layout, null);
        inflate.findViewById(R.id.mShare).setVisibility(View.GONE);
        inflate.findViewById(R.id.mInventoryLog).setVisibility(View.GONE);
        TextView user_phone = inflate.findViewById(R.id.mHistoryAllocationList);
        user_phone.setText(userphone);
        user_phone.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Copies the shown text as an HTML clip, shows a toast and closes the sheet; the
                // email row below does the same.
                ClipboardManager clipboardManager = (ClipboardManager) BaseApplication.getInstance().getSystemService(Context.CLIPBOARD_SERVICE);
                clipboardManager.setPrimaryClip(ClipData.newHtmlText(null, user_phone.getText().toString(), null));
                ToastView("复制成功");
                dialog.dismiss();
            }
        });
        TextView repair_email = inflate.findViewById(R.id.mHistoryRepairList);
        repair_email.setText(email);
        repair_email.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ClipboardManager clipboardManager = (ClipboardManager) BaseApplication.getInstance().getSystemService(Context.CLIPBOARD_SERVICE);
                clipboardManager.setPrimaryClip(ClipData.newHtmlText(null, repair_email.getText().toString(), null));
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
        // Without a window the sheet is built but never shown.
        if (dialogWindow == null) {
            return;
        }
        dialogWindow.setGravity(Gravity.BOTTOM);
        WindowManager.LayoutParams lp = dialogWindow.getAttributes();
        // Full width, content height, anchored to the bottom of the screen.
        dialogWindow.setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.WRAP_CONTENT);
        dialogWindow.setAttributes(lp);
        dialog.show();
    }

    /**
     * Posts the order id; on success it caches the data for the contact lookups and fills the
     * form.
     */
    private void getRepairDetail() {
        OkGo.<RepairDetailBean>post("http://203.0.113.10:8080/inventory/getRepairOrderById")
                .params("repairId", repairId)
                .execute(new MyBeanCallBack<RepairDetailBean>(RepairDetailBean.class, this) {
                    @Override
                    public void onSuccess(RepairDetailBean repairDetailBean) {
                        mDetailBeanData = repairDetailBean.getData();
                        setData(repairDetailBean.getData());
                    }
                });
    }

    /**
     * Last loaded order; null until getRepairDetail succeeds, and read by the two contact buttons.
     */
    private RepairDetailBean.DataBean mDetailBeanData;

    /**
     * Copies the server fields into the form, reloads the asset list and its totals, and sets the
     * status radios.
     */
    public void setData(RepairDetailBean.DataBean data) {
        mRepairNo.setText(data.getRepairNo());
        // Kept in a field because updateRepairData sends it back unchanged.
        createTime = data.getCreatetime();
        mCreatedTimeTxt.setText(createTime);
        mRepairContent.setText(data.getDamageExplain());
        mApplicant.setText(data.getApplicant());
        mRepairMoney.setText(data.getRepairAMT() + "");
        mRemarks.setText(data.getRemarks());
        mApplicantDept.setText(data.getApplicantDept());
        String qianMing = data.getQianMing();
        // A null or blank signature shows the default icon; otherwise the trimmed URL is loaded,
        // with the default icon as the error fallback.
        if (qianMing == null || "".equals(qianMing.trim())) {
            mAutographBtn.setImageResource(R.mipmap.default_icon);
        } else {
            try {
                Glide.with(this).load(qianMing.trim())
                        .error(Glide.with(this).load(R.mipmap.default_icon))
                        .into(mAutographBtn);
            } catch (IllegalArgumentException e) {
            }
        }

        // Clearing and refilling, rather than assigning a new list, keeps the instance the adapter
        // holds.
        assetList.clear();
        assetList.addAll(data.getAssetsList());
        mAssetNum.setText(assetList.size() + "");

        mTotalNoTaxMoney.setText(getNoTaxMoney(assetList) + "");
        mTotalHaveTaxMoney.setText(getTaxMoney(assetList) + "");
        assetAdapter.notifyDataSetChanged();

        String repairState = data.getRepairState();
        // The string is parsed to a number: 1 checks repairing and 0 checks repaired; any other
        // number leaves the radios and repairState as they were.
        if (Integer.valueOf(repairState) == 1) {
            mRepairingState.setChecked(true);
            mRepairedState.setChecked(false);
            this.repairState = 1;
        } else if (Integer.valueOf(repairState) == 0) {
            mRepairingState.setChecked(false);
            mRepairedState.setChecked(true);
            this.repairState = 0;
        }
        // These two fields are set after the radios because checking repaired fires the listener,
        // which overwrites them with the local user and the current time; writing them last keeps
        // the server values.
        mFinishDateTxt.setText(data.getCompletionDate());
        mAcceptOrderPeople.setText(data.getRepairPerson());
    }

    /**
     * Adds each asset's tax-free amount into an int total; an empty list gives 0, and assets of
     * 300 and 450 give 750.
     */
    private int getNoTaxMoney(List<RepairDetailBean.DataBean.AssetsListBean> list) {
        int temp = 0;
        for (int i = 0; i < list.size(); i++) {
            temp += list.get(i).getTaxFreeAmount();
        }
        return temp;
    }

    /**
     * Same sum over the tax-inclusive amounts, shown as the second total.
     */
    private int getTaxMoney(List<RepairDetailBean.DataBean.AssetsListBean> list) {
        int temp = 0;
        for (int i = 0; i < list.size(); i++) {
            temp += list.get(i).getTaxAmount();
        }
        return temp;
    }

    /**
     * Request code for the signature screen; the asset search uses the literal 101.
     */
    private static final int REQUEST_CODE = 102;

    /**
     * One handler for the four bound buttons: asset search, save, edit mode and signature.
     */
    @OnClick({R.id.mSearchAsset, R.id.mSave, R.id.mUpdate, R.id.mAutographBtn})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.mSearchAsset:
                Intent intent = new Intent(this, AssetSearchActivity.class);
                intent.putExtra("type", "102");
                startActivityForResult(intent, 101);
                break;
            case R.id.mSave:
                updateRepairData();
                assetAdapter.setShowDelButton(false);
                assetAdapter.notifyDataSetChanged();
                break;
            // Edit mode swaps the update button for save, labels the header action, closes the
            // menu, enables the text fields and status radios, and shows the asset search and the
            // per-row delete buttons.
            case R.id.mUpdate:
                mHeadTitle.setRight1Name("保存");
                mUpdate.setVisibility(View.GONE);
                mSave.setVisibility(View.VISIBLE);
                mMainMenu.close(false);
                mRepairContent.setEnabled(true);
                mRepairMoney.setEnabled(true);
                mRemarks.setEnabled(true);
                disableRadioGroups(mRepairState, true);
                mSearchAsset.setVisibility(View.VISIBLE);
                assetAdapter.setShowDelButton(true);
                assetAdapter.notifyDataSetChanged();
                break;
            case R.id.mAutographBtn:
                // With state "0" the signature cannot be replaced.
                if ("0".equals(rState)) {
                    return;
                }
                startActivityForResult(new Intent(this, AutographActivity.class), REQUEST_CODE);
                break;
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A screen closed without a result intent gives null data, so nothing is processed.
        if (data == null) {
            return;
        }
        // The search returns the chosen assets as a JSON array string under "assetList".
        if (requestCode == 101) {
            String assetListStr = data.getStringExtra("assetList");
            Gson gson = new Gson();
            RepairDetailBean.DataBean.AssetsListBean[] assetsListBeans = gson.fromJson(assetListStr, RepairDetailBean.DataBean.AssetsListBean[].class);
            List<RepairDetailBean.DataBean.AssetsListBean> asList = Arrays.asList(assetsListBeans);
            List<String> idList = new ArrayList<>();
            // Only assets whose id is not already in assetList are appended and collected.
            // Example: the list holds A and B and the search returns A and C; C is appended,
            // idList is [C], and one add request goes out.
            for (int i = 0; i < asList.size(); i++) {
                boolean isExist = false;
                for (int j = 0; j < assetList.size(); j++) {
                    if (assetList.get(j).getId().equals(asList.get(i).getId())) {
                        isExist = true;
                        break;
                    }
                }

                if (!isExist) {
                    assetList.add(asList.get(i));
                    idList.add(asList.get(i).getId());
                }
            }
            // If every returned asset is already present, no request is sent and the user is told
            // the asset already exists.
            if (idList.size() != 0) {
                // Utils.listToStr turns the new ids into the single assetsId parameter; type 1 is
                // the value passed when adding.
                String idListStr = Utils.listToStr(idList);
                updateAssetList(1, idListStr);

                mAssetNum.setText(assetList.size() + "");
                mTotalNoTaxMoney.setText(getNoTaxMoney(assetList) + "");
                mTotalHaveTaxMoney.setText(getTaxMoney(assetList) + "");
                assetAdapter.notifyDataSetChanged();
            } else {
                ToastView("资产已经存在");
            }
        } else if (requestCode == REQUEST_CODE) {
            // The signature screen returns a local file path under "url"; it is previewed at once,
            // and the loading dialog stays up until compression fails or the upload finishes.
            String url = data.getStringExtra("url");
            LogUtils.e(url);
            Glide.with(this).load(url).into(mAutographBtn);
            mShowLoading = LoadingView.showLoading(this, "正在上传图片......");
            compressionImage(url);
        }
    }


    /**
     * Server path of the uploaded signature; set only when getUpimg succeeds, and required before
     * a repaired order can be saved.
     */
    private String autoGraphPath;
    /**
     * Loading dialog opened before compression; closed on compression failure or on upload success
     * or error.
     */
    private Dialog mShowLoading;

    private ShowRepairAssetAdapter assetAdapter;
    /**
     * Shared with assetAdapter; change it in place and then notify the adapter.
     */
    private List<RepairDetailBean.DataBean.AssetsListBean> assetList = new ArrayList<>();
    private String createTime;

    /**
     * Posts an asset change for this order: callers pass 1 with the newly added ids and 2 with one
     * removed id. The success callback does nothing further.
     */
    private void updateAssetList(int type, String assetsIds) {
        OkGo.<ToastBean>post("http://203.0.113.10:8080/inventory/saveOrDeleteRepairAssets")
                .params("id", repairId)
                .params("rType", type)
                .params("assetsId", assetsIds)
                .execute(new MyBeanCallBack<ToastBean>(ToastBean.class, this) {
                    @Override
                    public void onSuccess(ToastBean toastBean) {
                    }
                });
    }

    /**
     * -1 until a status is known, then 1 for repairing or 0 for repaired, set by setData or the
     * radios.
     */
    private int repairState = -1;

    /**
     * Checks in order: a status is chosen, a signature is uploaded when the status is 0, and the
     * damage text and amount are not blank. Each failure shows a toast and returns before any
     * request is sent.
     */
    private void updateRepairData() {
        if (repairState == -1) {
            ToastView("请选择维修状态");
            return;
        }
        if (repairState == 0) {
            if (autoGraphPath == null || autoGraphPath.length() == 0) {
                ToastView("请先承修人签字");
                return;
            }
        }

        String repairContent = mRepairContent.getText().toString().trim();
        if (repairContent.length() == 0) {
            ToastView("请填写损坏情况");
            return;
        }
        String repairMoney = mRepairMoney.getText().toString().trim();
        if (repairMoney.length() == 0) {
            ToastView("请填写维修金额");
            return;
        }
        String remarks = mRemarks.getText().toString().trim();
        // The repairer name and id come from local preferences for the current user, not from the
        // loaded order.
        String user_name = SpUitls.getString(getActivity(), "user_name");
        String user_id = SpUitls.getString(getActivity(), "user_id");
        // completionDate always gets the current time rather than the finish-date field, and
        // qianMing carries autoGraphPath, which stays null when no signature was uploaded. On
        // success a toast is shown and the activity finishes.
        OkGo.<ToastBean>post("http://203.0.113.10:8080/inventory/updateRepairOrder")
                .params("id", repairId)
                .params("createtime", createTime)
                .params("repairState", repairState)
                .params("damageExplain", repairContent)
                .params("repairAMT", repairMoney)
                .params("repairPerson", user_name)
                .params("completionDate", TimeUtils.getCurrentTime())
                .params("qianMing", autoGraphPath)
                .params("remarks", remarks)
                .params("repairPersonId", user_id)
                .execute(new MyBeanCallBack<ToastBean>(ToastBean.class, this) {
                    @Override
                    public void onSuccess(ToastBean toastBean) {
                        ToastView("修改维修单成功！");
                        finish();

                    }
                });
    }

    /**
     * Sets the enabled flag on each direct child of the group; passing true unlocks the status
     * radios.
     */
    public void disableRadioGroups(RadioGroup radioGroup, boolean enabled) {
        for (int i = 0; i < radioGroup.getChildCount(); i++) {
            radioGroup.getChildAt(i).setEnabled(enabled);
        }
    }


    /**
     * Builds a date picker whose range runs from today to 60 days ahead.
     */
    private void setFinishTimeDigLog() {
        Calendar selectedDate = Calendar.getInstance();
        Calendar endDate = Calendar.getInstance();
        // Calendar is lenient, so adding 60 to the day rolls into later months: from January 20 in
        // a non-leap year, day 80 becomes March 21.
        endDate.set(Calendar.DAY_OF_MONTH, endDate.get(Calendar.DAY_OF_MONTH) + 60);
        TimePickerView pvTime = new TimePickerBuilder(this, new OnTimeSelectListener() {
            @Override
            public void onTimeSelect(Date date, View v) {
                SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd");
            }
        })
                .setSubmitColor(getResources().getColor(R.color.color_main))
                .setCancelColor(getResources().getColor(R.color.color_main))
                .setDate(selectedDate)
                .setRangDate(selectedDate, endDate)//起始终止年月日设定
                .build();
        pvTime.show();
    }




    /**
     * 压缩单张图片 Listener 方式
     */
    private void compressionImage(String url) {
        // Luban leaves files under 100 KB uncompressed because of ignoreBy(100).
        File imgFile = new File(url);
        Luban.with(this)
                .load(imgFile)
                .ignoreBy(100)
                .setCompressListener(new OnCompressListener() { //设置回调
                    @Override
                    public void onStart() {
                    }

                    @Override
                    public void onSuccess(File file) {
                        // 压缩成功后在子线程上传压缩后的图片
                        if (RepairDetailActivity.this != null && !RepairDetailActivity.this.isFinishing()) {
                            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR1) {
                                if (RepairDetailActivity.this.isDestroyed()) {
                                    return;
                                }
                            }
                            LogUtils.e("压缩成功后调用，返回压缩后的图片文件");
                            // The upload request is started from a new thread.
                            new Thread(new Runnable() {
                                @Override
                                public void run() {
                                    getUpimg(file);
                                }
                            }).start();
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        // A compression failure closes the loading dialog and reports the failure
                        // with a toast.
                        LoadingView.dismissLoading(mShowLoading);
                        ToastView("图片压缩失败");
                    }
                }).launch();
    }

    /**
     * Posts the compressed file with the stored user id; the returned path becomes autoGraphPath,
     * which the save request later sends as qianMing.
     */
    private void getUpimg(File file) {
        String user_id = SpUitls.getString(getActivity(), "user_id");
        OkGo.<UpFileBean>post("http://203.0.113.10:8080/inventory/uploadfile")
                .params("file", file)
                .params("userId", user_id)
                .execute(new MyBeanCallBack<UpFileBean>(UpFileBean.class, this) {
                    @Override
                    public void onSuccess(UpFileBean upFileBean) {
                        autoGraphPath = upFileBean.getData().getFilePath();
                        LogUtils.e("----------------------->" + autoGraphPath);
                        LoadingView.dismissLoading(mShowLoading);
                    }

                    // The error path closes the loading dialog before the callback's default error
                    // handling runs.
                    @Override
                    public void onError() {
                        LoadingView.dismissLoading(mShowLoading);

                        super.onError();
                    }

                });
    }


    /**
     * Shared callback for every share action: it shows a toast on success or failure and only logs
     * on start and cancel.
     */
    private UMShareListener umShareListener = new UMShareListener() {

        /**
         * @descrption 分享开始的回调
         * @param platform 平台类型
         */
        @Override
        public void onStart(SHARE_MEDIA platform) {
            LogUtils.e("分享开始的回调" + platform);
        }

        /**
         * @descrption 分享成功的回调
         * @param platform 平台类型
         */
        @Override
        public void onResult(SHARE_MEDIA platform) {
            ToastView("分享成功");
            LogUtils.e("分享成功" + platform);
        }

        /**
         * @descrption 分享失败的回调
         * @param platform 平台类型
         * @param t 错误原因
         */
        @Override
        public void onError(SHARE_MEDIA platform, Throwable t) {
            ToastView("分享失败");
            LogUtils.e("分享失败" + t.getMessage());
        }

        /**
         * @descrption 分享取消的回调
         * @param platform 平台类型
         */
        @Override
        public void onCancel(SHARE_MEDIA platform) {
            LogUtils.e("取消了");
        }
    };
}
