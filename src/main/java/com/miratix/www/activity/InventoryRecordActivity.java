/*
 * Shows one asset's inventory check record so the user can correct it and save it. setData parses
 * the JSON record from the intent into the form and banner. Four text fields offer autocomplete
 * lists filled from server queries. Photos, videos, audio, a signature and a QR scan are captured
 * through onActivityResult. Each capture is either uploaded, with the returned server path kept in
 * the mImage_url, mVideo_url, mAudio_url and mSing_url fields, or queued in shared preferences
 * when offline. Saving sends all collected values to the server, or appends them to a local queue
 * when offline. A second tab shows a paged operation log loaded by getOperationLog into mDataList.
 */
package com.miratix.www.activity;

import android.annotation.TargetApi;
import android.app.Dialog;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.content.res.Configuration;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.provider.MediaStore;
import android.support.design.widget.TabLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import cn.jzvd.JZVideoPlayerStandard;

import com.apkfuns.logutils.LogUtils;
import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.github.clans.fab.FloatingActionButton;
import com.github.clans.fab.FloatingActionMenu;
import com.google.gson.Gson;
import com.iceteck.silicompressorr.VideoCompress;
import com.miratix.www.R;
import com.miratix.www.adapter.AssetPositionAdapter;
import com.miratix.www.adapter.OperationLogAdapter;
import com.miratix.www.app.BaseApplication;
import com.miratix.www.model.CancelMessageBean;
import com.miratix.www.model.CheckRecordAssetsBean;
import com.miratix.www.model.InventoryOperationLogBean;
import com.miratix.www.model.LookPhoneBean;
import com.miratix.www.model.SaveBean;
import com.miratix.www.model.SaveCheckRecordInfoBean;
import com.miratix.www.model.ToastBean;
import com.miratix.www.model.TypeBean;
import com.miratix.www.model.UpFileBean;
import com.miratix.www.utils.SpUitls;
import com.miratix.www.utils.Utils;
import com.miratix.www.utils.httpUtil.MyBeanCallBack;
import com.miratix.www.view.GlideImageLoader;
import com.miratix.www.view.HeadTitleLinearView;
import com.miratix.www.view.LoadingView;
import com.luck.picture.lib.PictureSelector;
import com.luck.picture.lib.config.PictureMimeType;
import com.luck.picture.lib.entity.LocalMedia;
import com.lzy.okgo.OkGo;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.youth.banner.Banner;
import com.youth.banner.BannerConfig;
import com.youth.banner.listener.OnBannerClickListener;

import java.io.File;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Date;
import java.util.List;
import java.util.Locale;

import top.zibin.luban.Luban;
import top.zibin.luban.OnCompressListener;

public class InventoryRecordActivity extends BaseActivity implements TabLayout.OnTabSelectedListener, OnRefreshListener, OnLoadMoreListener {

    /**
     * Intent key for the check order id. It is kept in mId and sent as checkOrderId with every
     * log, upload and save request.
     */
    public static final String ID = "id";
    /**
     * Intent key for the sign flag kept in mIsSign. When its value is "2", saving is refused until
     * mSing_url holds a signature.
     */
    public static final String IS_SIGN = "is_sign";
    public static final String IS_UPLOAD = "is";
    /**
     * Intent key for the JSON form of a CheckRecordAssetsBean, which setData parses to fill the
     * whole form.
     */
    public static final String JSONDATA = "jsonData";
    @BindView(R.id.mHeadTitle)
    HeadTitleLinearView mHeadTitle;
    @BindView(R.id.name_tv)
    TextView nameTv;
    @BindView(R.id.number_tv)
    TextView numberTv;
    @BindView(R.id.wz_tv)
    TextView wzTv;
    @BindView(R.id.asset_type_tv)
    EditText assetTypeTv;
    @BindView(R.id.gs_tv)
    TextView gsTv;
    @BindView(R.id.bm_tv)
    EditText bmTv;
    @BindView(R.id.szwz_tv)
    EditText szwzTv;
    @BindView(R.id.inverntory_people_iv)
    ImageView inverntoryPeopleIv;
    @BindView(R.id.asser_img_iv)
    ImageView asserImgIv;
    @BindView(R.id.sy_tv)
    TextView syTv;
    @BindView(R.id.people_tv)
    EditText peopleTv;
    @BindView(R.id.sy_time_tv)
    TextView syTimeTv;
    @BindView(R.id.pay_type_tv)
    TextView payTypeTv;
    @BindView(R.id.pay_time_tv)
    TextView payTimeTv;
    @BindView(R.id.asset_number_tv)
    TextView assetNumberTv;
    @BindView(R.id.pb_tv)
    TextView pbTv;
    @BindView(R.id.xh_tv)
    TextView xhTv;
    @BindView(R.id.gg_tv)
    TextView ggTv;
    @BindView(R.id.asset_admin_tv)
    TextView assetAdminTv;
    @BindView(R.id.text_tv)
    EditText textTv;
    @BindView(R.id.audio_tv)
    TextView audioTv;
    @BindView(R.id.video_iv)
    ImageView videoIv;
    @BindView(R.id.save_tv)
    TextView saveTv;
    @BindView(R.id.mInventoryContent)
    ScrollView mInventoryContent;
    @BindView(R.id.mBanner)
    Banner mBanner;
    @BindView(R.id.mRecyclerView)
    RecyclerView mRecyclerView;
    @BindView(R.id.mSmartRefreshLayout)
    SmartRefreshLayout mSmartRefreshLayout;
    @BindView(R.id.mBatchCheck)
    FloatingActionButton mBatchCheck;
    @BindView(R.id.mBatchChecks)
    FloatingActionButton mBatchChecks;
    @BindView(R.id.mVideo)
    FloatingActionButton mVideo;
    @BindView(R.id.mPhotograph)
    FloatingActionButton mPhotograph;
    @BindView(R.id.mVoice)
    FloatingActionButton mVoice;
    @BindView(R.id.mScanCode)
    FloatingActionButton mScanCode;
    @BindView(R.id.mMainMenu)
    FloatingActionMenu mMainMenu;
    @BindView(R.id.name_copy_tv)
    TextView nameCopyTv;
    @BindView(R.id.number_copy_tv)
    TextView numberCopyTv;
    @BindView(R.id.mNavigationBar)
    TabLayout mNavigationBar;
    @BindView(R.id.cxqm_tv)
    TextView cxqmTv;
    @BindView(R.id.sing_iv)
    ImageView mSing_iv;
    @BindView(R.id.shr_tv)
    TextView shrTv;
    @BindView(R.id.shr_ll)
    LinearLayout shrLl;
    @BindView(R.id.shsj_tv)
    TextView shsjTv;
    @BindView(R.id.sing_ll)
    LinearLayout mSing_ll;
    @BindView(R.id.look_cjz_iv)
    ImageView lookCjzIv;
    @BindView(R.id.people_number_tv)
    TextView peopleNumberTv;
    @BindView(R.id.bm_result_rv)
    RecyclerView bmResultRv;
    @BindView(R.id.bm_result_ll)
    LinearLayout bmResultLl;
    @BindView(R.id.syr_result_ll)
    LinearLayout syrResultLl;
    @BindView(R.id.syr_result_rv)
    RecyclerView syrResultRv;
    @BindView(R.id.szwz_result_ll)
    LinearLayout szwzResultLl;
    @BindView(R.id.szwz_result_rv)
    RecyclerView szwzResultRv;
    @BindView(R.id.fl_result_ll)
    LinearLayout flResultLl;
    @BindView(R.id.fl_result_rv)
    RecyclerView flResultRv;
    @BindView(R.id.pdr_ll)
    LinearLayout pdrLl;
    @BindView(R.id.pdr_tv)
    TextView pdrTv;
    @BindView(R.id.pdsj_tv)
    TextView pdsjTv;
    /**
     * Backing list shared by reference with mOperationLogAdapter, so changing it and then calling
     * notifyDataSetChanged is what updates the log list.
     */
    private List<InventoryOperationLogBean.DataBean> mDataList = new ArrayList<>();
    /**
     * Reused for the scan, use-status and company launches in onViewClicked; other branches build
     * a local Intent instead.
     */
    private Intent intent;
    /**
     * mShowLoading is the upload progress dialog, created in onActivityResult and dismissed by the
     * upload or compression callbacks. dialog holds whichever of the contact or scan dialogs was
     * created last, and its button listeners dismiss it through this field.
     */
    private Dialog mShowLoading, dialog;
    private OperationLogAdapter mOperationLogAdapter;
    /**
     * Banner image URLs taken from the comma-separated imgUrl; replaced by the list the image
     * viewer returns for request 301.
     */
    private ArrayList<String> bannerList = new ArrayList<>();
    private CheckRecordAssetsBean mCheckRecordAssetsBean;
    /**
     * 1-based page number for the operation log. onRefresh resets it to 1 and onLoadMore
     * increments it before each request.
     */
    private int mPage = 1;
    /**
     * The *_url fields hold server paths after a successful upload and stay null until then.
     * mSing_url is seeded in setData with the existing pandianSign, so a record that is already
     * signed passes the save check without signing again.
     */
    private String mId, mFilePath, mAudio_url, mVideo_url, mImage_url, mSing_url = null, mIsSign;
    /**
     * Current selections that putData and saveData send. Each autocomplete watcher compares the
     * typed text with its own field to decide whether to query. mAssetID and mAssetId are both set
     * from the record's getId.
     */
    private String mCode_str, assetPosition, useCompany, useDepartment, mSzwz_str, useStatus, usePeople, mImageUrl, mVideoUrl, mAssetID, mAssetId;
    private Gson mGson;
    /**
     * Category currently chosen from the category suggestions. The category watcher skips a query
     * while the text equals this value.
     */
    private String mAssetsType_str;
    /**
     * The four result lists are the data sources of the four AssetPositionAdapter instances. They
     * are cleared in place, never reassigned, so the adapters keep seeing the same list.
     */
    private ArrayList<String> bmResultBean = new ArrayList<>();
    private ArrayList<String> syrResultBean = new ArrayList<>();
    private ArrayList<String> szwzResultBean = new ArrayList<>();
    private ArrayList<String> flResultBean = new ArrayList<>();
    private AssetPositionAdapter strAdapter;
    private AssetPositionAdapter szwzAdapter;
    private AssetPositionAdapter bmAdapter,flAdapter;
    @Override
    protected void onCreate(final Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ButterKnife.bind(this);
    }

    @Override
    public int getResId() {
        return R.layout.activity_inventory_record;
    }


    @Override
    public void initView() {
        mHeadTitle.setTitle("盘点记录");
        mId = getIntent().getStringExtra(ID);
        mIsSign = getIntent().getStringExtra(IS_SIGN);//赋值
        String jsonData = getIntent().getStringExtra(JSONDATA);
        mGson = new Gson();
        setData(jsonData);
        nameCopyTv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ClipboardManager cm = (ClipboardManager) getSystemService(Context.CLIPBOARD_SERVICE);
                ClipData mClipData = ClipData.newHtmlText(null, nameTv.getText().toString(), null);
                cm.setPrimaryClip(mClipData);
                ToastView("复制成功");
            }
        });
        numberCopyTv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ClipboardManager cm = (ClipboardManager) getSystemService(Context.CLIPBOARD_SERVICE);
                ClipData mClipData = ClipData.newHtmlText(null, numberTv.getText().toString(), null);
                cm.setPrimaryClip(mClipData);
                ToastView("复制成功");
            }
        });
    }


    /**
     * Copies each field of the parsed record into both its view and, for editable or saved values,
     * the matching selection field, so a save with no edits resends the original values.
     */
    private void setData(String json) {
        mCheckRecordAssetsBean = mGson.fromJson(json, CheckRecordAssetsBean.class);
        //赋值
        mAssetId = mCheckRecordAssetsBean.getId();
        nameTv.setText(mCheckRecordAssetsBean.getAssetsName());
        numberTv.setText(mCheckRecordAssetsBean.getAssetsNum());
        assetPosition = mCheckRecordAssetsBean.getAssetsPlace();
        wzTv.setText(assetPosition);
        mAssetsType_str = mCheckRecordAssetsBean.getAssetsType();
        assetTypeTv.setText(mAssetsType_str);
        useCompany = mCheckRecordAssetsBean.getUseCompany();
        gsTv.setText(useCompany);
        useDepartment = mCheckRecordAssetsBean.getUseDepartment();
        bmTv.setText(useDepartment);
        mSzwz_str = mCheckRecordAssetsBean.getLocation();
        szwzTv.setText(mSzwz_str);
        useStatus = mCheckRecordAssetsBean.getUseState();
        syTv.setText(useStatus);
        usePeople = mCheckRecordAssetsBean.getUseName();
        peopleTv.setText(usePeople);
        peopleNumberTv.setText(mCheckRecordAssetsBean.getUseNum());
        syTimeTv.setText(mCheckRecordAssetsBean.getUseDate());
        payTypeTv.setText(mCheckRecordAssetsBean.getObtainMode());
        payTimeTv.setText(mCheckRecordAssetsBean.getPostingDate());
        assetNumberTv.setText(mCheckRecordAssetsBean.getDeviceNumber());
        pbTv.setText(mCheckRecordAssetsBean.getBrand());
        xhTv.setText(mCheckRecordAssetsBean.getModel());
        ggTv.setText(mCheckRecordAssetsBean.getSpecifications());
        assetAdminTv.setText(mCheckRecordAssetsBean.getAdminCode());
        mAssetID = mCheckRecordAssetsBean.getId();
        String imgUrl = mCheckRecordAssetsBean.getImgUrl();
        // imgUrl is split on commas, so "a.jpg,b.jpg" gives a two-page banner. Entries are
        // appended to bannerList and are not replaced here.
        Collections.addAll(bannerList, imgUrl.split(","));
        mBanner.setImageLoader(new GlideImageLoader());//设置加载图片的Loader
        mBanner.setBannerStyle(BannerConfig.CIRCLE_INDICATOR);
        // Opens the full-size viewer with the current list. Result 301 brings back the list after
        // any deletions.
        mBanner.setOnBannerClickListener(new OnBannerClickListener() {
            @Override
            public void OnBannerClick(int position) {
                //跳转到查看大图界面
                Intent intent = new Intent(InventoryRecordActivity.this, AssetImageActivity.class);
                intent.putExtra("IMG_URL", bannerList);
                startActivityForResult(intent, 301);
            }
        });
        mBanner.setImages(bannerList);//设置图片集合
        mBanner.start();
        // 需要获取这个盘点记录的盘点状态
        String pandianSign = mCheckRecordAssetsBean.getPandianSign();
        // Seeds the save-time signature check with the signature already on the record.
        mSing_url = pandianSign;
        // Only a record in the "已盘" state shows the counter's name, the count time, the re-sign
        // button and the existing signature image. Any other state hides that block.
        if ("已盘".equals(mCheckRecordAssetsBean.getAssetsState())) {
            pdrLl.setVisibility(View.VISIBLE);
            pdrTv.setText("盘点人:  " + mCheckRecordAssetsBean.getPandianPepople());
            pdsjTv.setText("盘点时间:  " + mCheckRecordAssetsBean.getPandianTime());
            cxqmTv.setVisibility(View.VISIBLE);
            Glide.with(this).load(pandianSign).into(inverntoryPeopleIv);
        } else {
            pdrLl.setVisibility(View.GONE);
            cxqmTv.setVisibility(View.GONE);
        }
        // A non-null, non-empty sign means the record has been audited, so the auditor's
        // signature, name and time are shown. Otherwise those views keep their layout visibility.
        if (mCheckRecordAssetsBean.getSign() != null) {
            if (!"".equals(mCheckRecordAssetsBean.getSign())) {
                //已经审核
                LogUtils.e("----------------->" + mCheckRecordAssetsBean.getSign());
                mSing_ll.setVisibility(View.VISIBLE);
                Glide.with(this).load(mCheckRecordAssetsBean.getSign()).into(mSing_iv);
                shrLl.setVisibility(View.VISIBLE);
                shrTv.setText("审核人:  " + mCheckRecordAssetsBean.getCheckPeople());
                shsjTv.setText("审核时间:  " + mCheckRecordAssetsBean.getCheckTime());
            }
        }
        // Tabs are added in this order so that position 0 is the details page and position 1 is
        // the history log, which is the mapping onTabSelected relies on.
        mNavigationBar.addTab(mNavigationBar.newTab().setText("盘点资产详情"));
        mNavigationBar.addTab(mNavigationBar.newTab().setText("历史盘点记录"));
        mNavigationBar.setOnTabSelectedListener(this);
    }


    @Override
    public void initData() {
        //初始化事件
        initEvent();
        //初始化适配器
        initOpertionLogAdapter();
        //部门适配器
        initBmAdapter();
        //使用人适配器
        initSrtAdapter();
        //分类适配器
        initFLAdapter();
        //实际位置适配器
        initSzwzAdapter();
        //查看员工个人信息
        lookCjzIv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
               // queryPhoneEmail
                OkGo.<LookPhoneBean>post("http://203.0.113.7:8080/epandian/queryPhoneEmail")
                        .params("id", mCheckRecordAssetsBean.getUserId())
                        .execute(new MyBeanCallBack<LookPhoneBean>(LookPhoneBean.class, InventoryRecordActivity.this) {
                            @Override
                            public void onSuccess(LookPhoneBean response) {
                                LookPhoneBean.DataBean data = response.getData();
                                showCopyDialog(data.getPhone(), data.getEmail());
                            }
                        });
            }
        });
    }

    /**
     * Autocomplete for the actual location. Typing queries queryAssetsLocation, and results appear
     * in szwzResultRv. Tapping a result makes it the selection, hides the list and empties it.
     */
    private void initSzwzAdapter() {
        szwzAdapter = new AssetPositionAdapter(R.layout.item_vip_name_layout, szwzResultBean);
        szwzAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // mSzwz_str is assigned before setText because setText fires onTextChanged. The
                // watcher then sees the text equal to the selection and sends no new query.
                mSzwz_str = szwzResultBean.get(position);
                szwzTv.setText(mSzwz_str);
                // 隐藏搜索结果列表
                szwzResultLl.setVisibility(View.GONE);
                // 清空搜索结果源
                szwzResultBean.clear();
                szwzAdapter.notifyDataSetChanged();
            }
        });
        szwzResultRv.setLayoutManager(new LinearLayoutManager(this));
        szwzResultRv.setAdapter(szwzAdapter);
        szwzTv.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                String query = s.toString();
                // Cleared text sends no request, so any previous suggestions stay as they were.
                if (query == null || "".equals(query)) {
                } else {
                    // Text identical to the chosen value, such as the echo of a tapped suggestion,
                    // needs no lookup.
                    if (query.equals(mSzwz_str)) {

                    } else {
                        // A request goes out on every other text change, with no delay between
                        // keystrokes, so several responses may be in flight at once.
                        String user_id = SpUitls.getString(InventoryRecordActivity.this,"user_id");
                        OkGo.<TypeBean>post("http://203.0.113.7:8080/epandian/queryAssetsLocation")
                                .params("userId",user_id)
                                .params("location", query)
                                .execute(new MyBeanCallBack<TypeBean>(TypeBean.class, InventoryRecordActivity.this) {
                                    @Override
                                    public void onSuccess(TypeBean response) {
                                        // Drops a response whose query no longer matches the
                                        // field. For example, results for "ab" that arrive after
                                        // the user typed "abc" are ignored.
                                        if (!query.equals(szwzTv.getText().toString())) return;   // 已过时的查询结果
                                        List<String> data = response.getData();
                                        // A null or empty result hides the list and clears it, so
                                        // suggestions from an earlier query are not left on
                                        // screen.
                                        if (data != null && data.size() > 0) {
                                            szwzResultLl.setVisibility(View.VISIBLE);
                                            szwzResultBean.clear();
                                            szwzResultBean.addAll(data);
                                            szwzAdapter.notifyDataSetChanged();
                                        }else {
                                            szwzResultLl.setVisibility(View.GONE);
                                            szwzResultBean.clear();
                                            szwzAdapter.notifyDataSetChanged();
                                        }
                                    }
                                });
                    }
                }
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });
    }

    /**
     * Same autocomplete pattern for the asset category. It queries queryAssetsType with the typed
     * text as assetsType, and a tap sets mAssetsType_str before the text.
     */
    private void initFLAdapter() {
        flAdapter = new AssetPositionAdapter(R.layout.item_vip_name_layout, flResultBean);
        flAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                mAssetsType_str = flResultBean.get(position);
                assetTypeTv.setText(mAssetsType_str);
                // 隐藏搜索结果列表
                flResultLl.setVisibility(View.GONE);
                // 清空搜索结果源
                flResultBean.clear();
                flAdapter.notifyDataSetChanged();
            }
        });
        flResultRv.setLayoutManager(new LinearLayoutManager(this));
        flResultRv.setAdapter(flAdapter);
        assetTypeTv.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                String query = s.toString();
                if (query == null || "".equals(query)) {
                } else {
                    if (query.equals(mAssetsType_str)) {

                    } else {
                        String user_id = SpUitls.getString(InventoryRecordActivity.this,"user_id");
                        OkGo.<TypeBean>post("http://203.0.113.7:8080/epandian/queryAssetsType")
                                .params("userId",user_id)
                                .params("assetsType", query)
                                .execute(new MyBeanCallBack<TypeBean>(TypeBean.class, InventoryRecordActivity.this) {
                                    @Override
                                    public void onSuccess(TypeBean response) {
                                        // Discards results for a category query that the field
                                        // text has since moved past.
                                        if (!query.equals(assetTypeTv.getText().toString())) return;   // 已过时的查询结果
                                        List<String> data = response.getData();
                                        if (data != null && data.size() > 0) {
                                            flResultLl.setVisibility(View.VISIBLE);
                                            flResultBean.clear();
                                            flResultBean.addAll(data);
                                            flAdapter.notifyDataSetChanged();
                                        }else {
                                            flResultLl.setVisibility(View.GONE);
                                            flResultBean.clear();
                                            flAdapter.notifyDataSetChanged();
                                        }
                                    }
                                });
                    }
                }
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });
    }

    /**
     * Builds a bottom sheet from dialog_layout. The share and inventory-log rows are hidden, and
     * the two history rows are reused to show the phone and the email. Tapping either row copies
     * its text and closes the sheet.
     */
    private void showCopyDialog(String phone, String email) {
        dialog = new Dialog(this, R.style.ActionSheetDialogStyle);
        //填充对话框的布局
        View inflate = LayoutInflater.from(this).inflate(R.layout.dialog_layout, null);
        inflate.findViewById(R.id.mShare).setVisibility(View.GONE);
        inflate.findViewById(R.id.mInventoryLog).setVisibility(View.GONE);
        //手机号
        TextView mOperationLog = inflate.findViewById(R.id.mHistoryAllocationList);
        mOperationLog.setText(phone);
        mOperationLog.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ClipboardManager cm = (ClipboardManager)BaseApplication.getInstance().getSystemService(Context.CLIPBOARD_SERVICE);
                ClipData mClipData =  ClipData.newHtmlText(null,mOperationLog.getText().toString(), null);
                cm.setPrimaryClip(mClipData);
                ToastView("复制成功");
                dialog.dismiss();
            }
        });
        //邮箱
        TextView mRepairRecords = inflate.findViewById(R.id.mHistoryRepairList);
        mRepairRecords.setText(email);
        mRepairRecords.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ClipboardManager cm = (ClipboardManager)BaseApplication.getInstance().getSystemService(Context.CLIPBOARD_SERVICE);
                ClipData mClipData =  ClipData.newHtmlText(null,mRepairRecords.getText().toString(), null);
                cm.setPrimaryClip(mClipData);
                ToastView("复制成功");
                dialog.dismiss();
            }
        });
        //取消
        inflate.findViewById(R.id.mCancel).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });
        //将布局设置给Dialog
        dialog.setContentView(inflate);
        //获取当前Activity所在的窗体
        Window dialogWindow = dialog.getWindow();
        // Without a window the dialog can't be positioned, so it is never shown in that case.
        if (dialogWindow == null) {
            return;
        }
        //设置Dialog从窗体底部弹出
        dialogWindow.setGravity(Gravity.BOTTOM);
        //获得窗体的属性
        WindowManager.LayoutParams lp = dialogWindow.getAttributes();
        //将属性设置给窗体
        dialogWindow.setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.WRAP_CONTENT);
        dialogWindow.setAttributes(lp);
        dialog.show();
    }

    /**
     * Same autocomplete pattern for the asset user. It queries getChildUse with the typed name,
     * and a tap stores usePeople before setting the text so no echo query is sent.
     */
    private void initSrtAdapter() {
        strAdapter = new AssetPositionAdapter(R.layout.item_vip_name_layout, syrResultBean);
        strAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                usePeople = syrResultBean.get(position);
                peopleTv.setText(usePeople);
                // 隐藏搜索结果列表
                syrResultLl.setVisibility(View.GONE);
                // 清空搜索结果源
                syrResultBean.clear();
                strAdapter.notifyDataSetChanged();
            }
        });
        syrResultRv.setLayoutManager(new LinearLayoutManager(this));
        syrResultRv.setAdapter(strAdapter);
        peopleTv.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                String query = s.toString();
                if (query == null || "".equals(query)) {
                } else {
                    if (query.equals(usePeople)) {

                    } else {
                        String user_id = SpUitls.getString(InventoryRecordActivity.this,"user_id");
                        OkGo.<TypeBean>post("http://203.0.113.7:8080/epandian/getChildUse")
                                .params("userId",user_id)
                                .params("name", query)
                                .execute(new MyBeanCallBack<TypeBean>(TypeBean.class, InventoryRecordActivity.this) {
                                    @Override
                                    public void onSuccess(TypeBean response) {
                                        // Ignores a name lookup whose query differs from what the
                                        // field now shows.
                                        if (!query.equals(peopleTv.getText().toString())) return;   // 已过时的查询结果
                                        List<String> data = response.getData();
                                        if (data != null && data.size() > 0) {
                                            syrResultLl.setVisibility(View.VISIBLE);
                                            syrResultBean.clear();
                                            syrResultBean.addAll(data);
                                            strAdapter.notifyDataSetChanged();
                                        }else {
                                            syrResultLl.setVisibility(View.GONE);
                                            syrResultBean.clear();
                                            strAdapter.notifyDataSetChanged();
                                        }
                                    }
                                });
                    }
                }
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });
    }

    /**
     * Same autocomplete pattern for the using department. It queries getChildDept with deptName,
     * and a tap sets useDepartment before the text.
     */
    private void initBmAdapter() {
        bmAdapter = new AssetPositionAdapter(R.layout.item_vip_name_layout, bmResultBean);
        bmAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                useDepartment = bmResultBean.get(position);
                bmTv.setText(useDepartment);
                // 隐藏搜索结果列表
                bmResultLl.setVisibility(View.GONE);
                // 清空搜索结果源
                bmResultBean.clear();
                bmAdapter.notifyDataSetChanged();
            }
        });
        bmResultRv.setLayoutManager(new LinearLayoutManager(this));
        bmResultRv.setAdapter(bmAdapter);
        bmTv.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                String query = s.toString();
                if (query == null || "".equals(query)) {
                } else {
                    if (query.equals(useDepartment)) {

                    } else {
                        String user_id = SpUitls.getString(InventoryRecordActivity.this,"user_id");
                        OkGo.<TypeBean>post("http://203.0.113.7:8080/epandian/getChildDept")
                                .params("userId",user_id)
                                .params("deptName", query)
                                .execute(new MyBeanCallBack<TypeBean>(TypeBean.class, InventoryRecordActivity.this) {
                                    @Override
                                    public void onSuccess(TypeBean response) {
                                        // Ignores a department lookup whose query differs from
                                        // what the field now shows.
                                        if (!query.equals(bmTv.getText().toString())) return;   // 已过时的查询结果
                                        List<String> data = response.getData();
                                        if (data != null && data.size() > 0) {
                                            bmResultLl.setVisibility(View.VISIBLE);
                                            bmResultBean.clear();
                                            bmResultBean.addAll(data);
                                            bmAdapter.notifyDataSetChanged();
                                        }else {
                                            bmResultLl.setVisibility(View.GONE);
                                            bmResultBean.clear();
                                            bmAdapter.notifyDataSetChanged();
                                        }
                                    }
                                });
                    }
                }
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });
    }

    @Override
    protected void onResume() {
        //发送请求
        getOperationLog();
        super.onResume();
    }

    /**
     * 获取操作日志
     */
    private void getOperationLog() {
        String user_id = SpUitls.getString(InventoryRecordActivity.this,"user_id");
        OkGo.<InventoryOperationLogBean>post("http://203.0.113.7:8080/epandian/getOperateLogList")
                .params("userId",user_id)
                .params("checkOrderId", mId)
                .params("pageNum", mPage)
                .execute(new MyBeanCallBack<InventoryOperationLogBean>(InventoryOperationLogBean.class,InventoryRecordActivity.this) {
                    @Override
                    public void onSuccess(InventoryOperationLogBean response) {
                        List<InventoryOperationLogBean.DataBean> datas = response.getData();
                        if (mPage == 1) {
                            mDataList.clear();
                            mDataList.addAll(datas);
                            if (mSmartRefreshLayout != null) {
                                mSmartRefreshLayout.finishRefresh();
                            }
                        } else {
                            mDataList.addAll(datas);
                            if (mSmartRefreshLayout != null) {
                                mSmartRefreshLayout.finishLoadMore();
                            }
                        }
                        mOperationLogAdapter.notifyDataSetChanged();
                    }
                });
    }

    /**
     * Binds the log list to mDataList. A tap on an entry's mImg opens its content as a full-screen
     * image when rType is "1" and plays it as a video when rType is "2". A tap on mImg2 always
     * plays the content as a video.
     */
    private void initOpertionLogAdapter() {
        mOperationLogAdapter = new OperationLogAdapter(R.layout.item_operation_log, mDataList);
        mRecyclerView.setLayoutManager(new LinearLayoutManager(this));
        mRecyclerView.setAdapter(mOperationLogAdapter);
        mOperationLogAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                switch (view.getId()) {
                    case R.id.mImg:
                        String rType = mDataList.get(position).getRType();
                        if ("1".equals(rType)) {
                            //点击的图片
                            Intent intent = new Intent(InventoryRecordActivity.this, FullScreenVideoActivity.class);
                            intent.putExtra("type", 1);//1图片，2视频
                            intent.putExtra("url", mDataList.get(position).getContent());
                            startActivity(intent);
                        } else if ("2".equals(rType)) {
                            //点击的视频
                            LogUtils.e("*-------*" + mDataList.get(position).getContent());
                            JZVideoPlayerStandard.startFullscreen(getActivity(), JZVideoPlayerStandard.class, mDataList.get(position).getContent(), "");
                        }
                        break;
                    case R.id.mImg2:
                        LogUtils.e("*-------*" + mDataList.get(position).getContent());
                        JZVideoPlayerStandard.startFullscreen(getActivity(), JZVideoPlayerStandard.class, mDataList.get(position).getContent(), "");
                        break;
                }
            }
        });
    }

    /**
     * autoRefresh calls onRefresh, which loads page 1. Load-more is disabled until the list
     * overflows the screen.
     */
    private void initEvent() {
        //自动刷新
        mSmartRefreshLayout.autoRefresh();
        //设置是否上拉加载更多
        mSmartRefreshLayout.setEnableLoadMoreWhenContentNotFull(false);
        //刷新的监听
        mSmartRefreshLayout.setOnRefreshListener(this);
        //上拉加载的监听
        mSmartRefreshLayout.setOnLoadMoreListener(this);
    }

    @Override
    public void onTabSelected(TabLayout.Tab tab) {
        int position = tab.getPosition();
        mMainMenu.close(false);
        if (position == 0) {
            mInventoryContent.setVisibility(View.VISIBLE);
            mSmartRefreshLayout.setVisibility(View.GONE);
        } else {
            mInventoryContent.setVisibility(View.GONE);
            mSmartRefreshLayout.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void onTabUnselected(TabLayout.Tab tab) {

    }

    @Override
    public void onTabReselected(TabLayout.Tab tab) {

    }

    @OnClick({R.id.save_tv, R.id.wz_tv, R.id.sy_tv, R.id.asset_type_tv, R.id.gs_tv, R.id.bm_tv,
            R.id.mBatchCheck, R.id.mVideo, R.id.mPhotograph, R.id.mVoice, R.id.mScanCode, R.id.cxqm_tv, R.id.mBatchChecks, R.id.inverntory_people_iv})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            // Cancelling an audit is only allowed when the record carries a non-empty auditor
            // signature.
            case R.id.mBatchChecks://单项取消审核
                if (mCheckRecordAssetsBean.getSign() != null) {
                    if (!"".equals(mCheckRecordAssetsBean.getSign())) {
                        canecelInventory();
                    } else {
                        Toast.makeText(this, "该资产未审核", Toast.LENGTH_SHORT).show();
                    }
                } else {
                    Toast.makeText(this, "该资产未审核", Toast.LENGTH_SHORT).show();
                }
                break;
            case R.id.cxqm_tv://重新签名
                // Request 105 returns the signature path, which is shown and then uploaded when
                // online.
                startActivityForResult(new Intent(this, AutographActivity.class), 105);
                break;
            case R.id.mBatchCheck://单项审核
                // Auditing requires the "已盘" state. The audit screen gets the order id, the asset
                // id and an inventory_type of 1.
                if ("已盘".equals(mCheckRecordAssetsBean.getAssetsState())){
                    Intent intent = new Intent(this, BatchApprovalAutographActivity.class);
                    intent.putExtra("inventory_id", mId);
                    intent.putExtra("asset_id", mAssetId);
                    intent.putExtra("inventory_type", 1);
                    startActivity(intent);
                } else {
                    ToastView("该资产还未盘点,请盘点后审核");
                }
                break;
            case R.id.wz_tv://所在位置
                startActivityForResult(new Intent(this, AssetPositionActivity.class), 201);
                break;
            case R.id.mVideo://录制视频
                // Records a video of up to 5 seconds through PictureSelector; the result arrives
                // as request 102.
                PictureSelector.create(InventoryRecordActivity.this)
                        .openCamera(PictureMimeType.ofVideo())// 拍照或录视频
                        .recordVideoSecond(5)//设置录制时间
                        .forResult(102);
                break;
            case R.id.mPhotograph://照相
                PictureSelector.create(InventoryRecordActivity.this)
                        .openCamera(PictureMimeType.ofImage())// 拍照或录视频
                        .forResult(103);
                break;
            case R.id.mVoice://录音
                // Uses the system sound recorder, which returns the recording's content URI in
                // data.getData() for request 104.
                Intent audioRecorderIntent = new Intent(
                        MediaStore.Audio.Media.RECORD_SOUND_ACTION);
                startActivityForResult(audioRecorderIntent, 104);
                break;
            case R.id.mScanCode://扫码
                //二维码扫描
                intent = new Intent(this, QrCodeActivity.class);
                intent.putExtra("type", 2);
                startActivityForResult(intent, 106);
                break;
            case R.id.sy_tv://使用状态
                // The same picker screen serves use status (type 1003, result 203) and company
                // (type 1004, result 204); the chosen value returns under the "type" extra.
                intent = new Intent(this, DisposalTypeActivity.class);
                intent.putExtra("type", 1003);
                startActivityForResult(intent, 203);
                break;
            case R.id.gs_tv://公司
                intent = new Intent(this, DisposalTypeActivity.class);
                intent.putExtra("type", 1004);
                startActivityForResult(intent, 204);
                break;
            case R.id.save_tv://保存
                // With the sign flag "2", a save with no signature path stops here with a toast.
                if (mIsSign.equals("2")) {
                    if (mSing_url == null || "".equals(mSing_url)) {
                        ToastView("盘点记录未签字");
                        return;
                    }
                }
                String text = textTv.getText().toString();
                // Connectivity decides the path: online saves go straight to the server, offline
                // saves are appended to the local queue.
                if (Utils.isNetworkAvalible(this)) {
                    putData(text);
                } else {
                    saveData(text);
                }
                break;
            case R.id.inverntory_people_iv://查看签名
                // A counted record opens its signature full screen; an uncounted one goes to
                // signature capture instead.
                String assetsState = mCheckRecordAssetsBean.getAssetsState();
                String mSing = mCheckRecordAssetsBean.getPandianSign();
                if ("已盘".equals(assetsState)) {
                    Intent intent = new Intent(InventoryRecordActivity.this, FullScreenVideoActivity.class);
                    intent.putExtra("type", 1);//1图片，2视频
                    intent.putExtra("url", mSing);
                    startActivity(intent);
                } else {
                    startActivityForResult(new Intent(this, AutographActivity.class), 105);
                }
                break;
        }
    }

    /**
     * Posts the order id, asset id and user id to cancelCheckAll. On success it reloads the log
     * from page 1 so the cancellation entry shows up.
     */
    private void canecelInventory() {
        String user_id = SpUitls.getString(InventoryRecordActivity.this,"user_id");
        OkGo.<CancelMessageBean>post("http://203.0.113.7:8080/epandian/cancelCheckAll")
                .params("id", mId)
                .params("assetsId",mAssetID)
                .params("userId",user_id)
                .execute(new MyBeanCallBack<CancelMessageBean>(CancelMessageBean.class,InventoryRecordActivity.this) {
                    @Override
                    public void onSuccess(CancelMessageBean response) {
                        Toast.makeText(InventoryRecordActivity.this, "取消单项审核成功!", Toast.LENGTH_SHORT).show();
                        mPage = 1;
                        getOperationLog();
                    }
                });
    }
    /**
     * 保存到服务器
     */
    private void putData(String text) {
        String szwzTvText = szwzTv.getText().toString();
        if (szwzTvText.length() == 0) {
            ToastView("所在位置不能为空");
        } else {
            String user_name = SpUitls.getString(getActivity(), "user_name");
            String user_id = SpUitls.getString(getActivity(), "user_id");
            OkGo.<ToastBean>post("http://203.0.113.7:8080/epandian/saveCheckRecord")
                    .params("checkOrderId", mId)
                    .params("assetsId", mAssetID)
                    .params("checkName", user_name)
                    .params("imgUrl", mImage_url)        //盘点记录图片
                    .params("languageMemorandum", mAudio_url) //语音备忘录
                    .params("mv", mVideo_url)
                    .params("dbrSign", mSing_url)
                    .params("remarks", text)
                    .params("assetsPlace", assetPosition)
                    .params("useCompany", useCompany)
                    .params("useDepartment", useDepartment)
                    .params("location", szwzTvText)
                    .params("useState", useStatus)
                    .params("useName", usePeople)
                    .params("saomiao", mCode_str)           //扫描信息
                    .params("userId",user_id)
                    .execute(new MyBeanCallBack<ToastBean>(ToastBean.class,this) {
                        @Override
                        public void onSuccess(ToastBean response) {
                            ToastView("添加成功");
                            finish();
                        }


                    });
        }
    }
    @Override
    protected void onPause() {
        super.onPause();
        JZVideoPlayerStandard.releaseAllVideos();
    }
    @Override
    public void onBackPressed() {
        //释放所有
        if (JZVideoPlayerStandard.backPress()) {
            return;
        }
        super.onBackPressed();
    }
    /**
     * 保存到本地
     */
    private void saveData(String text) {
        String szwzTvText = szwzTv.getText().toString();
        if (szwzTvText.length() == 0) {
            ToastView("所在位置不能为空");
        } else {
            String save_key = SpUitls.getString(InventoryRecordActivity.this, "save_key");
            LogUtils.e("---------获取数据---->" + save_key);
            SaveCheckRecordInfoBean bean;
            if (save_key == null || "".equals(save_key)) {
                bean = new SaveCheckRecordInfoBean();
                List<SaveCheckRecordInfoBean.DataBean> dataBeans = new ArrayList<>();
                bean.setData(dataBeans);
            } else {
                bean = mGson.fromJson(save_key, SaveCheckRecordInfoBean.class);
            }
            String user_name = SpUitls.getString(getActivity(), "user_name");
            List<SaveCheckRecordInfoBean.DataBean> data = bean.getData();
            SaveCheckRecordInfoBean.DataBean dataBean = new SaveCheckRecordInfoBean.DataBean();
            dataBean.setUseCompany(useCompany);
            dataBean.setUseDepartment(useDepartment);
            dataBean.setLocation(szwzTvText);
            dataBean.setUseState(useStatus);
            dataBean.setUseName(usePeople);
            dataBean.setSaomiao(mCode_str);
            dataBean.setAssetsPlace(assetPosition);
            dataBean.setAssetsId(mAssetID);
            dataBean.setCheckOrderId(mId);
            dataBean.setDbrSign(mSing_url);
            dataBean.setRemarks(text);
            dataBean.setName(user_name);
            dataBean.setTime(System.currentTimeMillis());
            data.add(dataBean);
            SpUitls.setString(InventoryRecordActivity.this, "save_key", mGson.toJson(bean));
            LogUtils.e("---------保存后数据---->" + SpUitls.getString(InventoryRecordActivity.this, "save_key"));
            ToastView("已成功保存到本地,请及时上传!");
            finish();
        }
    }
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        boolean connected = Utils.isNetworkAvalible(this);
        if (data == null) {
            return;
        }
        // The capture branch runs for result code 101 or RESULT_OK. The selection chain further
        // down runs for any result code, as long as data is present.
        if (resultCode == 101 | resultCode == RESULT_OK) {
            switch (requestCode) {
                case 103://照相
                    List<LocalMedia> selectList = PictureSelector.obtainMultipleResult(data);
                    // Only the first selected item is used.
                    mImageUrl = selectList.get(0).getPath();
                    LogUtils.e("--------图片地址-------->" + mImageUrl);
                    Glide.with(this).load(mImageUrl).into(asserImgIv);
                    if (connected) {
                        mShowLoading = LoadingView.showLoading(this, "正在上传......");
                        compressionImage(mImageUrl);
                    } else {
                        // Offline captures are queued locally with type 2 for images, 1 for videos
                        // and 3 for audio. These differ from the upload rType values, where images
                        // are 1 and videos are 2.
                        saveVideo(mImageUrl, "本地图片", 2);
                    }
                    break;
                case 102://录像
                    List<LocalMedia> videoList = PictureSelector.obtainMultipleResult(data);
                    mVideoUrl = videoList.get(0).getPath();
                    LogUtils.e("--------视频地址-------->" + mVideoUrl);
                    if (connected) {
                        mShowLoading = LoadingView.showLoading(this, "正在上传......");
                        // Online videos are compressed first; ysVideo uploads the compressed copy.
                        ysVideo(mVideoUrl);
                    } else {
                        saveVideo(mVideoUrl, "本地视频", 1);
                    }
                    break;
                case 104://录音
                    // Resolves the recorder's content URI to a file path so it can be uploaded or
                    // queued.
                    mFilePath = Utils.getFilePath(this, data.getData());
                    LogUtils.e("--------音频地址-------->" + mFilePath);
                    if (connected) {
                        mShowLoading = LoadingView.showLoading(this, "正在上传......");
                        putAudio(mFilePath);
                    } else {
                        saveVideo(mFilePath, "本地音频", 3);
                    }
                    break;
                case 105://签名
                    // The signature is shown at once. Offline it is not queued, so mSing_url keeps
                    // the local path, and that path is what saveData stores.
                    mSing_url = data.getStringExtra("url");
                    LogUtils.e("--------签名地址-------->" + mSing_url);
                    Glide.with(this).load(mSing_url).into(inverntoryPeopleIv);
                    if (connected) {
                        mShowLoading = LoadingView.showLoading(this, "正在上传......");
                        getSingimg(mSing_url);
                    }
                    break;
                case 106://二维码扫描
                    String stringExtra = data.getStringExtra("code");
                    // The code is only kept if the user confirms in the dialog.
                    showReplyDiglog(stringExtra);
                    break;
            }
        }

        // Selection results store the returned value in the field that save sends and show it in
        // the matching view.
        if (requestCode == 201) {
            assetPosition = data.getStringExtra("position");
            wzTv.setText(assetPosition);
        } else if (requestCode == 203) {
            useStatus = data.getStringExtra("type");
            syTv.setText(useStatus);
        } else if (requestCode == 204) {
            useCompany = data.getStringExtra("type");
            gsTv.setText(useCompany);
        } else if (requestCode == 205) {
            useDepartment = data.getStringExtra("type");
            bmTv.setText(useDepartment);
        } else if (requestCode == 207) {
            usePeople = data.getStringExtra("type");
            peopleTv.setText(usePeople);
        } else if (requestCode == 301) {
            /**
             * 在查看大图界面删除后，返回重新赋值
             */
            bannerList = data.getStringArrayListExtra("result");
            mBanner.setImages(bannerList);
            mBanner.start();
        }
    }

    /**
     * Appends one media entry (label, type, local path and order id) to the JSON queue under
     * "saves_key", a separate key from the record queue in saveData. Unlike saveData it leaves the
     * screen open.
     */
    private void saveVideo(String url, String text, int type) {
        String save_key = SpUitls.getString(InventoryRecordActivity.this, "saves_key");
        LogUtils.e("---------获取数据---->" + save_key);
        SaveBean bean;
        if (save_key == null || "".equals(save_key)) {
            bean = new SaveBean();
            List<SaveBean.DataBean> dataBeans = new ArrayList<>();
            bean.setData(dataBeans);
        } else {
            bean = mGson.fromJson(save_key, SaveBean.class);
        }
        List<SaveBean.DataBean> data = bean.getData();
        SaveBean.DataBean dataBean = new SaveBean.DataBean();
        dataBean.setName(text);
        dataBean.setType(type);
        dataBean.setUrl(url);
        dataBean.setCheckOrderId(mId);
        data.add(dataBean);
        SpUitls.setString(InventoryRecordActivity.this, "saves_key", mGson.toJson(bean));
        LogUtils.e("---------保存后数据---->" + SpUitls.getString(InventoryRecordActivity.this, "saves_key"));
        ToastView("已成功保存到本地,请及时上传!");
    }

    @Override
    public void onRefresh(RefreshLayout refreshLayout) {
        mPage = 1;
        getOperationLog();
    }

    @Override
    public void onLoadMore(RefreshLayout refreshLayout) {
        mPage++;
        getOperationLog();
    }

    /**
     * 压缩图片
     */
    private void compressionImage(String path) {
        File mPhotoFile = new File(path);
        Luban.with(InventoryRecordActivity.this)
                .load(mPhotoFile)
                .ignoreBy(100)
                .setCompressListener(new OnCompressListener() {
                    @Override
                    public void onStart() {

                    }

                    @Override
                    public void onSuccess(File file) {
                        // Skips the upload when the activity is finishing or, on API 17 and up
                        // where isDestroyed exists, already destroyed, so no callbacks touch dead
                        // views.
                        if (this == null || isFinishing()) {
                            return;
                        }
                        if (android.os.Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR1) {
                            if (isDestroyed()) {
                                return;
                            }
                        }
                        LogUtils.e("压缩成功后调用，返回压缩后的图片文件");
                        // The upload call is made from a new thread.
                        new Thread(new Runnable() {
                            @Override
                            public void run() {
                                getUpimg(file);
                            }
                        }).start();
                    }

                    @Override
                    public void onError(Throwable e) {
                        LoadingView.dismissLoading(mShowLoading);
                        ToastView("上传失败");
                    }
                }).launch();
    }

    /**
     * 上传图片
     */
    private void getUpimg(File file) {
        // Uploads the photo with rType 1. The returned server path goes into mImage_url for the
        // next save, and the log is refreshed so the new entry appears.
        String user_id = SpUitls.getString(getActivity(), "user_id");
        OkGo.<UpFileBean>post("http://203.0.113.7:8080/epandian/uploadfile")
                .params("file", file)
                .params("userId", user_id)
                .params("checkOrderId", mId)
                .params("rType", 1)
                .execute(new MyBeanCallBack<UpFileBean>(UpFileBean.class, InventoryRecordActivity.this) {
                    @Override
                    public void onSuccess(UpFileBean response) {
                        LoadingView.dismissLoading(mShowLoading);
                        mImage_url = response.getData().getFilePath();
                        mSmartRefreshLayout.autoRefresh();
                    }

                    @Override
                    public void onError() {
                        LoadingView.dismissLoading(mShowLoading);
                        super.onError();
                    }
                });
    }

    /**
     * 上传签名
     */
    private void getSingimg(String msing_url) {
        // Uploads the signature file without an rType. The local path in mSing_url is replaced by
        // the returned server path.
        File file = new File(msing_url);
        String user_id = SpUitls.getString(getActivity(), "user_id");
        OkGo.<UpFileBean>post("http://203.0.113.7:8080/epandian/uploadfile")
                .params("file", file)
                .params("userId", user_id)
                .params("checkOrderId", mId)
                .execute(new MyBeanCallBack<UpFileBean>(UpFileBean.class, InventoryRecordActivity.this) {
                    @Override
                    public void onSuccess(UpFileBean response) {
                        LoadingView.dismissLoading(mShowLoading);
                        mSing_url = response.getData().getFilePath();
                        mSmartRefreshLayout.autoRefresh();
                    }

                    @Override
                    public void onError() {
                        LoadingView.dismissLoading(mShowLoading);
                        super.onError();
                    }
                });
    }

    /**
     * 上传音频
     */
    private void putAudio(String path) {
        // Uploads the recording with rType 3, stores the server path in mAudio_url and refreshes
        // the log.
        File file = new File(path);
        String user_id = SpUitls.getString(getActivity(), "user_id");
        OkGo.<UpFileBean>post("http://203.0.113.7:8080/epandian/uploadfile")
                .params("file", file)
                .params("userId", user_id)
                .params("checkOrderId", mId)
                .params("rType", 3)
                .execute(new MyBeanCallBack<UpFileBean>(UpFileBean.class, InventoryRecordActivity.this) {
                    @Override
                    public void onSuccess(UpFileBean response) {
                        mAudio_url = response.getData().getFilePath();
                        LoadingView.dismissLoading(mShowLoading);
                        mSmartRefreshLayout.autoRefresh();
                        Toast.makeText(InventoryRecordActivity.this, "上传成功", Toast.LENGTH_SHORT).show();
                    }

                    @Override
                    public void onError() {
                        LoadingView.dismissLoading(mShowLoading);
                        super.onError();
                    }
                });

    }

    /**
     * 上传视频
     */
    private void putVideo(String path) {
        // Uploads the compressed video with rType 2, stores the server path in mVideo_url and
        // refreshes the log.
        File file = new File(path);
        String user_id = SpUitls.getString(getActivity(), "user_id");
        OkGo.<UpFileBean>post("http://203.0.113.7:8080/epandian/uploadfile")
                .params("file", file)
                .params("userId", user_id)
                .params("checkOrderId", mId)
                .params("rType", 2)
                .execute(new MyBeanCallBack<UpFileBean>(UpFileBean.class,InventoryRecordActivity.this) {
                    @Override
                    public void onSuccess(UpFileBean response) {
                        LoadingView.dismissLoading(mShowLoading);
                        mVideo_url = response.getData().getFilePath();
                        mSmartRefreshLayout.autoRefresh();
                        Toast.makeText(InventoryRecordActivity.this, "上传成功", Toast.LENGTH_SHORT).show();
                    }

                    @Override
                    public void onError() {
                        LoadingView.dismissLoading(mShowLoading);
                        super.onError();
                    }
                });
    }


    /**
     * 展示二维码扫描结果
     */
    public void showReplyDiglog(String code) {
        // Shows the scanned code in a centred confirm dialog built from dialog_toast_layout, with
        // its text input hidden. Only the confirm button stores the code in mCode_str for the next
        // save; cancel discards it.
        dialog = new Dialog(this, R.style.DialogStyle);
        //填充对话框的布局
        View inflate = LayoutInflater.from(this).inflate(R.layout.dialog_toast_layout, null);
        //初始化控件
        TextView mTip = inflate.findViewById(R.id.mTipTitle);
        mTip.setText("温馨提示");
        final EditText info = (EditText) inflate.findViewById(R.id.info);
        final TextView tosat_tv = (TextView) inflate.findViewById(R.id.tosat_tv);
        info.setVisibility(View.GONE);
        tosat_tv.setVisibility(View.VISIBLE);
        tosat_tv.setText("扫描结果为:" + code + "是否保存该扫描信息?");
        TextView btn_no = (TextView) inflate.findViewById(R.id.btn_no);
        btn_no.setText("取消");
        btn_no.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });
        TextView btn_ok = (TextView) inflate.findViewById(R.id.btn_ok);
        btn_ok.setText("确定");
        btn_ok.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mCode_str = code;
                ToastView("保存成功!");
                dialog.dismiss();
            }
        });
        //将布局设置给Dialog
        dialog.setContentView(inflate);
        //获取当前Activity所在的窗体
        Window dialogWindow = dialog.getWindow();
        // Without a window the dialog is never shown and the code is not kept.
        if (dialogWindow == null) {
            return;
        }
        //设置Dialog在窗体中间弹出
        dialogWindow.setGravity(Gravity.CENTER);
        dialog.show();
    }


    /*** 压缩视频 */
    private void ysVideo(String mVideoUrl) {
        // The compressed copy is written to the public Downloads folder as VID_ followed by a
        // yyyyMMdd_HHmmss timestamp formatted in the system locale, so each capture gets its own
        // file.
        final String destPath = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOWNLOADS).getAbsolutePath()
                + File.separator + "VID_" + new SimpleDateFormat("yyyyMMdd_HHmmss", getLocale()).format(new Date()) + ".mp4";
        // 调用这个方法开始压缩
        VideoCompress.compressVideoLow(mVideoUrl, destPath, new VideoCompress.CompressListener() {
            @Override
            public void onStart() {
                //压缩开始前调用
            }

            // Only after compression succeeds is the new file handed to putVideo; the original
            // recording is not uploaded.
            @Override
            public void onSuccess() {
                //压缩成功后调用
                LogUtils.e("压缩后大小 = " + getFileSize(destPath));
                putVideo(destPath);// 上传视频到服务器
            }

            @Override
            public void onFail() {
                //压缩失败后调用
                LoadingView.dismissLoading(mShowLoading);
                ToastView("上传失败");
            }

            @Override
            public void onProgress(float percent) {
                //压缩进度回调
            }
        });
    }
    /*** 获取文件大小，单位是M */
    private String getFileSize(String path) {
        // Converts bytes to megabytes by dividing by 1024 twice in float, so 3145728 bytes gives
        // "3.0MB". A missing file gives "0 MB".
        File file = new File(path);
        long size = 0;
        if (file.exists()) {
            size = file.length();
        } else {
            return "0 MB";
        }
        return (size / 1024f / 1024f) + "MB";
    }
    /*** 获取系统语言 */
    private Locale getLocale() {
        // From API 24 (N) the first entry of the locale list is used; older versions read the
        // single locale field.
        Configuration config = getResources().getConfiguration();
        return Build.VERSION.SDK_INT >= Build.VERSION_CODES.N ? getSystemLocale(config) : getSystemLocaleLegacy(config);
    }
    public static Locale getSystemLocaleLegacy(Configuration config){
        return config.locale;
    }
    /**
     * Calls getLocales, which exists only from API 24; getLocale calls this only when SDK_INT is
     * at least N.
     */
    @TargetApi(Build.VERSION_CODES.N)
    public static Locale getSystemLocale(Configuration config){
        return config.getLocales().get(0);
    }
}
