/*
 * Shows one asset allocation order fetched from the server by the id passed in the intent, and
 * lets the user edit it, add or remove assets, sign it, view the allocating user's phone and
 * email, or share a screenshot of it. getAllocationDetail loads the order and setData fills the
 * views, the money totals and the shared assetList that the adapter displays. Pickers started with
 * startActivityForResult come back through onActivityResult, which updates the fields that
 * updateAllocationInfo later posts. Asset additions and removals are sent to the server at once. A
 * signature goes through compression, upload and a sign request, and the activity finishes when
 * that request succeeds.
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
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.apkfuns.logutils.LogUtils;
import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.github.clans.fab.FloatingActionButton;
import com.github.clans.fab.FloatingActionMenu;
import com.google.gson.Gson;
import com.miratix.www.R;
import com.miratix.www.adapter.ShowAllocationAssetAdapter;
import com.miratix.www.app.BaseApplication;
import com.miratix.www.model.AllocationDetailBean;
import com.miratix.www.model.LookPhoneBean;
import com.miratix.www.model.ToastBean;
import com.miratix.www.model.UpFileBean;
import com.miratix.www.utils.CopyShowerUtil;
import com.miratix.www.utils.SimpleUtils;
import com.miratix.www.utils.SpUitls;
import com.miratix.www.utils.Utils;
import com.miratix.www.utils.httpUtil.MyBeanCallBack;
import com.miratix.www.view.LoadingView;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.request.PostRequest;
import com.umeng.socialize.ShareAction;
import com.umeng.socialize.UMShareListener;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.media.UMImage;

import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import top.zibin.luban.Luban;
import top.zibin.luban.OnCompressListener;

public class AllocationDetailActivity extends BaseActivity {

    /**
     * Intent extra key under which callers pass the allocation order id read in initData.
     */
    public static final String ID = "id";

    @BindView(R.id.mAll)
    RelativeLayout mAll;
    @BindView(R.id.mAllocationNo)
    TextView mAllocationNo;
    @BindView(R.id.mCreatedTime)
    TextView mCreatedTime;
    @BindView(R.id.mAllocationCompany)
    EditText mAllocationCompany;
    @BindView(R.id.mAllocationDepartment)
    EditText mAllocationDepartment;
    @BindView(R.id.mAllocationPosition)
    EditText mAllocationPosition;
    @BindView(R.id.mAreaPosition)
    EditText mAreaPosition;
    @BindView(R.id.mUsePeople)
    TextView mUsePeople;
    @BindView(R.id.mTotalHaveTaxMoney)
    TextView mTotalHaveTaxMoney;
    @BindView(R.id.mTotalNoTaxMoney)
    TextView mTotalNoTaxMoney;
    @BindView(R.id.mAutographBtn)
    ImageView mAutographBtn;
    @BindView(R.id.qiqr_bt)
    Button qiqrBt;
    @BindView(R.id.qzqr_rl)
    RelativeLayout qzqrRl;
    @BindView(R.id.qz_image_rl)
    RelativeLayout qzImageRl;
    @BindView(R.id.mRemarks)
    EditText mRemarks;
    @BindView(R.id.mAssetNum)
    TextView mAssetNum;
    @BindView(R.id.mAssetRecyclerView)
    RecyclerView mAssetRecyclerView;
    @BindView(R.id.mSearchAsset)
    TextView mSearchAsset;
    @BindView(R.id.mUpdate)
    FloatingActionButton mUpdate;
    @BindView(R.id.mSave)
    FloatingActionButton mSave;
    @BindView(R.id.mMainMenu)
    FloatingActionMenu mMainMenu;
    @BindView(R.id.btn_back)
    LinearLayout mBtnBack;
    @BindView(R.id.right_name)
    TextView mRightName;
    @BindView(R.id.right_names)
    TextView mRightNames;
    @BindView(R.id.mAllocationDetailContent)
    ScrollView mAllocationDetailContent;
    @BindView(R.id.top_view)
    View mTopView;
    @BindView(R.id.look_cxr_iv)
    ImageView lookCxrIv;
    @BindView(R.id.mHeadTitle)
    RelativeLayout mHeadTitle;
    /**
     * The same list instance is given to assetAdapter, so every change here must be followed by
     * notifyDataSetChanged for the screen to match.
     */
    private List<AllocationDetailBean.DataBean.AssetsListBean> assetList = new ArrayList<>();

    private String allocationId;
    private ShowAllocationAssetAdapter assetAdapter;
    /**
     * company, areaPosition and usePeople hold picker results (or loaded values) and are what
     * updateAllocationInfo sends, not the text of the matching views.
     */
    private String company;
    private String areaPosition = null;
    private String usePeople;
    /**
     * Logged-in user id from shared preferences; setData compares it with the order's user id to
     * decide whether the signature controls appear.
     */
    private String mUser_id;
    /**
     * Stays null until the detail request succeeds; the contact button does nothing while it is
     * null.
     */
    private AllocationDetailBean.DataBean mDetailBeanData;
    private Dialog dialog;
    private Dialog mShowLoading;
    /**
     * mAdmintype and mDbhid start as the order's type and user id in setData and are replaced when
     * a user is picked (request 106); both are posted as type and userId on update.
     */
    private String mAdmintype;
    private String mDbhid;
    @Override
    public int getResId() {
        return R.layout.activity_allocation_detail;

    }

    @Override
    public void initView() {
        // Sizes the top spacer view to the status bar height so the header sits below the status
        // bar.
        mTopView.getLayoutParams().height = getStatusBarHeight();
        mBtnBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // The keyboard is hidden after finish() using the clicked view's window token, so
                // a keyboard opened by one of the EditTexts does not stay up.
                finish();
                ((InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE)).hideSoftInputFromWindow(v.getApplicationWindowToken(), 0);
            }
        });
        // The right header text acts as a second save button; it is made visible only when edit
        // mode starts.
        mRightName.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                updateAllocationInfo();
            }
        });
        mRightNames.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showShareDialog();
            }
        });

    }

    @Override
    public void initData() {

        // Attaches copy behaviour to the order number view.
        new CopyShowerUtil(this, mAllocationNo);
        allocationId = getIntent().getStringExtra(ID);
        mUser_id = SpUitls.getString(this, "user_id");
        // The adapter is created and attached before getAllocationDetail runs so setData can
        // notify it when the response arrives.
        assetAdapter = new ShowAllocationAssetAdapter(R.layout.item_show_asset, assetList);
        mAssetRecyclerView.setLayoutManager(new LinearLayoutManager(this));
        mAssetRecyclerView.setAdapter(assetAdapter);
        assetAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                // The asset id is read and sent for deletion (rType 2) before remove, because
                // after remove the position refers to the next item; the local removal does not
                // wait for the server reply.
                updateAssetList(2, assetList.get(position).getId());
                assetList.remove(position);
                mAssetNum.setText(assetList.size() + "");
                mTotalNoTaxMoney.setText(getNoTaxMoney(assetList) + "");
                mTotalHaveTaxMoney.setText(getTaxMoney(assetList) + "");
                assetAdapter.notifyDataSetChanged();
            }
        });
        getAllocationDetail();
        lookCxrIv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mDetailBeanData == null) {
                    return;
                }
                // Posts the order's user id and opens a bottom dialog listing the returned phone
                // and email for copying.
                OkGo.<LookPhoneBean>post("http://203.0.113.10:8080/epandian/queryPhoneEmail")
                        .params("id", mDetailBeanData.getUserId())
                        .execute(new MyBeanCallBack<LookPhoneBean>(LookPhoneBean.class, AllocationDetailActivity.this) {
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
     * Reuses the generic bottom-sheet layout: the share and inventory rows are hidden and the two
     * history rows show the phone and email; tapping either copies its text to the clipboard and
     * closes the dialog. The dialog field is replaced on each call.
     */
    private void showCopyDialog(String phone, String email) {
        dialog = new Dialog(this, R.style.ActionSheetDialogStyle);
        //填充对话框的布局
        View inflate = LayoutInflater.from(this).inflate(R.layout.dialog_layout, null);

        inflate.findViewById(R.id.mShare).setVisibility(View.GONE);
        inflate.findViewById(R.id.mInventoryLog).setVisibility(View.GONE);
        final TextView phoneTv = (TextView) inflate.findViewById(R.id.mHistoryAllocationList);
        phoneTv.setText(phone);

        phoneTv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ClipboardManager clipboardManager = (ClipboardManager) BaseApplication.getInstance().getSystemService(Context
                        .CLIPBOARD_SERVICE);
                // 将文本内容放到系统剪贴板里。
                clipboardManager.setPrimaryClip(ClipData.newHtmlText(null, phoneTv
                        .getText()
                        .toString(), null));

                ToastView("复制成功");
                dialog.dismiss();
            }
        });
        final TextView emailTv = (TextView) inflate.findViewById(R.id.mHistoryRepairList);
        emailTv.setText(email);

        emailTv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ClipboardManager clipboardManager = (ClipboardManager) BaseApplication.getInstance().getSystemService(Context
                        .CLIPBOARD_SERVICE);
                // 将文本内容放到系统剪贴板里。
                clipboardManager.setPrimaryClip(ClipData.newHtmlText(null, emailTv
                        .getText()
                        .toString(), null));

                ToastView("复制成功");
                dialog.dismiss();
            }
        });

        inflate.findViewById(R.id.mCancel)
                .setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        dialog.dismiss();
                    }
                });
        //将布局设置给Dialog
        dialog.setContentView(inflate);
        //获取Dialog所在的窗体
        Window dialogWindow = dialog.getWindow();
        // Without a window the dialog cannot be positioned, so it returns before show() and
        // nothing is displayed.
        if (dialogWindow == null) {

            return;
        }
        //设置Dialog从窗体底部弹出
        dialogWindow.setGravity(Gravity.BOTTOM);
        //获得窗体的属性
        WindowManager.LayoutParams lp = dialogWindow.getAttributes();
        //设置窗口宽度铺满、高度为包裹内容
        dialogWindow.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        //将属性设置给窗体
        dialogWindow.setAttributes(lp);
        dialog.show();
    }

    /**
     * Looks up the platform's status_bar_height dimension by name; returns 0 when the resource is
     * not found, leaving the spacer with no height.
     */
    public int getStatusBarHeight() {
        int result = 0;
        int resourceId = getResources().getIdentifier("status_bar_height", "dimen", "android");
        if (resourceId > 0) {
            result = getResources().getDimensionPixelSize(resourceId);
        }
        return result;
    }


    /**
     * Fetches the order by allocationId; on success the data is kept in mDetailBeanData and
     * rendered by setData.
     */
    private void getAllocationDetail() {
        OkGo.<AllocationDetailBean>post("http://203.0.113.10:8080/epandian/getAllocationOrderById")
                .params("id", allocationId)
                .execute(new MyBeanCallBack<AllocationDetailBean>(AllocationDetailBean.class, this) {

                    @Override
                    public void onSuccess(AllocationDetailBean allocationDetailBean) {
                        mDetailBeanData = allocationDetailBean.getData();
                        setData(allocationDetailBean.getData());

                    }
                });
    }


    /**
     * Fills every field from the server data and decides the signature state. Unsigned and the
     * order's user is the logged-in user: signature confirm row, signature image and action menu
     * are shown. Unsigned and another user: only the menu is shown. Signed: menu and confirm row
     * are hidden and the stored signature image is shown.
     */
    public void setData(AllocationDetailBean.DataBean data) {
        mAllocationNo.setText(data.getAllocationNo());
        mCreatedTime.setText(data.getCreatetime());
        company = data.getToCompany();
        mAllocationCompany.setText(company);
        mAllocationDepartment.setText(data.getToDepartment());
        mAllocationPosition.setText(data.getTolocation());
        areaPosition = data.getDllocation();
        mAreaPosition.setText(areaPosition);
        usePeople = data.getToUseName();
        mUsePeople.setText(usePeople);
        String isSign = data.getIsSign();//是否签字，已签  未签
        //Type 调拨人的身份
        mAdmintype = data.getType() + "";
        mDbhid = data.getUserId();
        // The sign state is compared with the exact text values the server returns for signed and
        // unsigned.
        if (isSign.equals("未签")) {
            if (data.getUserId()
                    .equals(mUser_id)) {
                //显示签字确认
                qzqrRl.setVisibility(View.VISIBLE);
                qzImageRl.setVisibility(View.VISIBLE);
                mMainMenu.setVisibility(View.VISIBLE);
            } else {
                //调拨人点进来，不显示签字确认和签字图片
                qzqrRl.setVisibility(View.GONE);
                qzImageRl.setVisibility(View.GONE);
                mMainMenu.setVisibility(View.VISIBLE);
            }
        } else {
            //显示签字图片
            qzqrRl.setVisibility(View.GONE);
            mMainMenu.setVisibility(View.GONE);
            qzImageRl.setVisibility(View.VISIBLE);
            String toUserNameSign = data.getToUserNameSign();
            // A null or blank signature URL shows the default icon instead of starting a load.
            if (toUserNameSign == null || "".equals(toUserNameSign.trim())) {
                mAutographBtn.setImageResource(R.mipmap.default_icon);
            } else {
                try {
                    // Glide falls back to the default icon if the URL fails to load; an
                    // IllegalArgumentException thrown by Glide here is swallowed so the rest of
                    // setData still runs.
                    Glide.with(this)
                            .load(toUserNameSign.trim())
                            .error(Glide.with(this)
                                    .load(R.mipmap.default_icon))
                            .into(mAutographBtn);
                } catch (IllegalArgumentException e) {

                }

            }
        }
        mRemarks.setText(data.getRemarks());
        // Clears before adding so a repeated load replaces the list instead of appending
        // duplicates.
        assetList.clear();
        assetList.addAll(data.getAssetsList());
        mAssetNum.setText(assetList.size() + "");
        mTotalNoTaxMoney.setText(getNoTaxMoney(assetList) + "");
        mTotalHaveTaxMoney.setText(getTaxMoney(assetList) + "");
        assetAdapter.notifyDataSetChanged();


    }

    /**
     * Adds each asset's tax-free amount into an int total; an empty list gives 0. Example: amounts
     * 100 and 250 give 350.
     */
    private int getNoTaxMoney(List<AllocationDetailBean.DataBean.AssetsListBean> assetsListBeans) {
        int money = 0;
        for (int i = 0; i < assetsListBeans.size(); i++) {
            money += assetsListBeans.get(i)
                    .getTaxFreeAmount();
        }
        return money;
    }

    /**
     * Same summation as getNoTaxMoney but over the tax-inclusive amounts; both totals are
     * recomputed after every add, remove or load.
     */
    private int getTaxMoney(List<AllocationDetailBean.DataBean.AssetsListBean> assetsListBeans) {
        int money = 0;
        for (int i = 0; i < assetsListBeans.size(); i++) {
            money += assetsListBeans.get(i)
                    .getTaxAmount();
        }
        return money;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Binds the @BindView fields and the @OnClick handler to this activity's views.
        ButterKnife.bind(this);

    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A picker closed without returning data leaves everything unchanged.
        if (data == null) {
            return;
        }
        // Request 101 is the asset search. The returned JSON array is merged by id: only assets
        // not already in assetList are appended and their ids sent to the server with rType 1.
        // Example: list holds A and B, search returns A and C, so only C is added and posted.
        if (requestCode == 101) {
            String assetString = data.getStringExtra("assetList");
            Gson gson = new Gson();
            List<AllocationDetailBean.DataBean.AssetsListBean> assetsListBeans = Arrays.asList(gson.fromJson(assetString,
                    AllocationDetailBean.DataBean.AssetsListBean[].class));
            List<String> strings = new ArrayList<>();
            for (int i = 0; i < assetsListBeans.size(); i++) {
                boolean listed = false;
                for (int j = 0; j < assetList.size(); j++) {
                    if (assetList.get(j)
                            .getId()
                            .equals(assetsListBeans.get(i)
                                    .getId())) {
                        listed = true;
                        break;
                    }
                }
                if (!listed) {
                    assetList.add(assetsListBeans.get(i));
                    strings.add(assetsListBeans.get(i)
                            .getId());
                }
            }
            // If every returned asset was already listed nothing is posted and a toast says the
            // assets already exist.
            if (strings.size() != 0){
                updateAssetList(1, Utils.listToStr(strings));

                mAssetNum.setText(assetList.size() + "");
                mTotalNoTaxMoney.setText(getNoTaxMoney(assetList) + "");
                mTotalHaveTaxMoney.setText(getTaxMoney(assetList) + "");
                assetAdapter.notifyDataSetChanged();
            }else {
                ToastView("资产已经存在");
            }
        } else if (requestCode == 104) {
            areaPosition = data.getStringExtra("position");
            mAreaPosition.setText(areaPosition);
        } else if (requestCode == 105) {
            company = data.getStringExtra("type");
            mAllocationCompany.setText(company);
        } else if (requestCode == 106) {
            mAdmintype = data.getStringExtra("type");
            mDbhid = data.getStringExtra("id");
            usePeople = data.getStringExtra("name");
            mUsePeople.setText(usePeople);
        } else if (requestCode == 102) {
            //显示签字
            String imagePaths = data.getStringExtra("url");
            LogUtils.e(imagePaths);
            Glide
                    .with(this)
                    .load(imagePaths)
                    .into(mAutographBtn);

            mShowLoading = LoadingView.showLoading(this, "正在上传图片......");
            compressionImage(imagePaths);
        }
    }


    /**
     * Compresses the signature with Luban, passing 100 to ignoreBy. On success it uploads the file
     * on a new thread; on error it closes the loading dialog and shows a failure toast.
     */
    private void compressionImage(String imagePaths) {
        File imageFile = new File(imagePaths);
        Luban.with(this)
                .load(imageFile)
                .ignoreBy(100)
                .setCompressListener(new OnCompressListener() {
                    @Override
                    public void onStart() {

                    }

                    @Override
                    public void onSuccess(final File file) {
                        // Stops if the activity is finishing, or on API 17 and later if it is
                        // already destroyed, so no upload starts for a closed screen.
                        if (this == null || isFinishing()) {
                            return;
                        }
                        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR1) {
                            if (isDestroyed()) {
                                return;
                            }
                        }
                        LogUtils.e("压缩成功后调用，返回压缩后的图片文件");
                        new Thread(new Runnable() {
                            @Override
                            public void run() {
                                //调用上传接口
                                getUpimg(file);
                            }
                        }).start();

                    }

                    @Override
                    public void onError(Throwable e) {
                        LoadingView.dismissLoading(mShowLoading);
                        ToastView("图片压缩失败");
                    }
                })
                .launch();    //启动压缩
    }

    /**
     * 图片上传方法
     */
    private void getUpimg(File mTempFile) {
        // Uploads the compressed file with the stored user id; the returned server file path is
        // then posted by putSing. The loading dialog is closed on both success and error.
        String id = SpUitls.getString(getActivity(), "user_id");

        OkGo.<UpFileBean>post("http://203.0.113.10:8080/epandian/uploadfile")
                .params("file", mTempFile)
                .params("userId", id)
                .execute(new MyBeanCallBack<UpFileBean>(UpFileBean.class, this) {
                    @Override
                    public void onSuccess(UpFileBean jsonRootBean) {
                        UpFileBean.DataBean data = jsonRootBean.getData();
                        String path = data.getFilePath();
                        LoadingView.dismissLoading(mShowLoading);
                        putSing(path);
                    }

                    @Override
                    public void onError() {
                        LoadingView.dismissLoading(mShowLoading);
                        super.onError();
                    }
                });


    }

    /**
     * Records the uploaded signature path against this order for the logged-in user; on success
     * the activity shows a toast and finishes.
     */
    private void putSing(String path) {
        PostRequest<ToastBean> upimg = OkGo.<ToastBean>post("http://203.0.113.10:8080/epandian/allocationSign")
                .params("id", allocationId)
                .params("sign", path)
                .params("userId", mUser_id);


        upimg.execute(new MyBeanCallBack<ToastBean>(ToastBean.class, this) {
            @Override
            public void onSuccess(ToastBean jsonRootBean) {
                ToastView("签字成功!");
                finish();

            }
        });

    }

    /**
     * Posts an asset change for this order: rType 1 adds the comma-joined ids from
     * onActivityResult, rType 2 deletes the single id from the item click. The response is
     * ignored.
     */
    private void updateAssetList(int rType, String assetsId) {
        OkGo.<ToastBean>post("http://203.0.113.10:8080/epandian/saveOrDeleteAllocationAssets")
                .params("id", allocationId)
                .params("rType", rType)
                .params("assetsId", assetsId)
                .execute(new MyBeanCallBack<ToastBean>(ToastBean.class, this) {
                    @Override
                    public void onSuccess(ToastBean toastBean) {
                    }
                });
    }


    /**
     * Handles the bound header and form views; each picker uses its own request code so
     * onActivityResult can tell the results apart.
     */
    @OnClick({R.id.mAllocationCompany, R.id.mAreaPosition, R.id.qiqr_bt, R.id.mSearchAsset, R.id.mUsePeople, R.id
            .mUpdate, R.id.mSave, R.id.mAutographBtn})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.mAllocationCompany:
                Intent intent = new Intent(this, DisposalTypeActivity.class);
                // DisposalTypeActivity is opened with type 1004 to choose a company; the choice
                // comes back as the "type" extra under request 105.
                intent.putExtra("type", 1004);
                startActivityForResult(intent, 105);
                break;
            case R.id.mAreaPosition:

                startActivityForResult(new Intent(this, AssetPositionActivity.class), 104);
                break;
            case R.id.qiqr_bt:
                //手动签字
                startActivityForResult(new Intent(this, AutographActivity.class), 102);
                break;
            case R.id.mSearchAsset:
                Intent intent1 = new Intent(this, AssetSearchActivity.class);
                // AssetSearchActivity receives type "102" and returns a JSON asset array under
                // request 101.
                intent1.putExtra("type", "102");
                startActivityForResult(intent1, 101);
                break;
            case R.id.mUsePeople:
                startActivityForResult(new Intent(this, AdminListActivity.class), 106);
                break;
            // Enters edit mode: swaps the update button for save, closes the menu without
            // animation, shows the header save text, enables the form fields and shows asset
            // search and per-item delete buttons.
            case R.id.mUpdate:
                mUpdate.setVisibility(View.GONE);
                mSave.setVisibility(View.VISIBLE);
                mMainMenu.close(false);
                mRightName.setVisibility(View.VISIBLE);
                mAllocationCompany.setEnabled(true);
                mAllocationDepartment.setEnabled(true);
                mAllocationPosition.setEnabled(true);
                mAreaPosition.setEnabled(true);
                mRemarks.setEnabled(true);
                mUsePeople.setEnabled(true);
                mSearchAsset.setVisibility(View.VISIBLE);
                assetAdapter.setShowDelButton(true);
                assetAdapter.notifyDataSetChanged();
                break;
            case R.id.mSave:
                // Search is hidden even when updateAllocationInfo stops on a validation toast; a
                // successful save finishes the activity.
                updateAllocationInfo();
                mSearchAsset.setVisibility(View.GONE);
                break;
            // The signature image is bound here but its click does nothing.
            case R.id.mAutographBtn:
                break;
        }
    }

    // 定义分享监听器
    private UMShareListener umShareListener = new UMShareListener() {
        @Override
        public void onStart(SHARE_MEDIA platform) {
            LogUtils.e("分享开始的回调" + platform);

        }

        @Override
        public void onResult(SHARE_MEDIA platform) {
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
     * Shows a full-width bottom share dialog. Any button click first captures the whole scroll
     * view as a bitmap and uses it as both image and thumbnail; only the two WeChat targets start
     * a share, and every click then dismisses the dialog.
     */
    private void showShareDialog() {
        View view = LayoutInflater.from(this)
                .inflate(R.layout.share_layout, null);
        final Dialog dialog = new Dialog(this, R.style.common_dialog);
        dialog.setContentView(view);
        dialog.show();

        View.OnClickListener onClickListener = new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Bitmap bitmap = SimpleUtils.shotScrollView(mAllocationDetailContent);
                UMImage umImage = new UMImage(AllocationDetailActivity.this, bitmap);
                umImage.setThumb(umImage);
                switch (v.getId()) {
                    //分享到微信
                    case R.id.view_share_weixin:
                        new ShareAction(AllocationDetailActivity.this)
                                .setPlatform(SHARE_MEDIA.WEIXIN)
                                .withMedia(umImage)
                                .setCallback(umShareListener)
                                .share();
                        break;
                    //分享到微信朋友圈
                    case R.id.view_share_weixinfriend:
                        new ShareAction(AllocationDetailActivity.this)
                                .setPlatform(SHARE_MEDIA.WEIXIN_CIRCLE)
                                .withMedia(umImage)
                                .setCallback(umShareListener)
                                .share();
                        break;
                    case R.id.share_cancel_btn:
                        if (dialog != null) {
                            dialog.dismiss();
                        }
                        break;
                }
                dialog.dismiss();
            }
        };

        TextView tv_weixin = (TextView) view.findViewById(R.id.view_share_weixin);
        TextView tv_weixinf = (TextView) view.findViewById(R.id.view_share_weixinfriend);
        TextView tv_QQ = (TextView) view.findViewById(R.id.view_share_QQ);
        TextView tv_QQ_saoce = (TextView) view.findViewById(R.id.view_share_QQ_space);
        TextView tv_weibo = (TextView) view.findViewById(R.id.view_share_weibo);
        TextView tv_cancel = (TextView) view.findViewById(R.id.share_cancel_btn);
        tv_weixin.setOnClickListener(onClickListener);
        tv_weixinf.setOnClickListener(onClickListener);
        tv_QQ.setOnClickListener(onClickListener);
        tv_QQ_saoce.setOnClickListener(onClickListener);
        tv_weibo.setOnClickListener(onClickListener);
        tv_cancel.setOnClickListener(onClickListener);
        //去掉窗口内边距，使dialog铺满宽度并从底部弹出
        Window window = dialog.getWindow();
        // Clearing the decor view padding lets the MATCH_PARENT width reach the screen edges.
        window.getDecorView()
                .setPadding(0, 0, 0, 0);
        WindowManager.LayoutParams lp = window.getAttributes();
        lp.width = WindowManager.LayoutParams.MATCH_PARENT;
        lp.gravity = Gravity.BOTTOM;
        window.setAttributes(lp);
    }

    //修改调拨单信息
    private void updateAllocationInfo() {
        if (company == null || company.length() == 0) {
            ToastView("请选择使用公司");
            return;
        }
        String department = mAllocationDepartment.getText()
                .toString();
        if (department.trim()
                .length() == 0) {
            ToastView("请归属部门");
            return;
        }
        String position = mAllocationPosition.getText()
                .toString();
        if (position.trim()
                .length() == 0) {
            ToastView("请输入调拨位置");
            return;
        }
        if (areaPosition == null || areaPosition.trim()
                .length() == 0) {
            ToastView("请选择地理位置");
            return;
        }

        String remarks = mRemarks.getText()
                .toString();
        // The stored user id is sent as both loginUserId and createUserId, while userId carries
        // mDbhid, the allocating user from the order or the user picker.
        String userId = SpUitls.getString(this, "user_id");
        //调用修改调拨方法
        OkGo.<ToastBean>post("http://203.0.113.10:8080/epandian/updateAllocationOrder")
                .params("id", allocationId)
                .params("toCompany", company)
                .params("loginUserId", userId)
                .params("toDepartment", department)
                .params("tolocation", position)
                .params("toUseName", usePeople)
                .params("dllocation", areaPosition)
                .params("remarks", remarks)
                .params("userId", mDbhid)
                .params("type", mAdmintype)
                .params("createUserId", userId)
                .execute(new MyBeanCallBack<ToastBean>(ToastBean.class, this) {
                    @Override
                    public void onSuccess(ToastBean jsonRootBean) {
                        // On success the activity finishes, so the next entry to this screen
                        // reloads the order from the server.
                        ToastView("修改调拨单成功！");
                        finish();


                    }
                });
    }


}
