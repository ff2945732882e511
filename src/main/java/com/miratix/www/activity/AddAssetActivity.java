/*
 * Runs the screen that creates one asset record: text inputs, picker dialogs, child screens
 * started for a result, live suggestion lists and an image grid fill the fields, and a confirm tap
 * sends them to the server. Four text fields query the server as the user types and list the
 * returned names under the field; picking one copies it back into the field. On confirm,
 * addAssetData validates the form and gathers the custom rows, compressionImage shrinks each
 * selected image, and getUpimg uploads it. Each upload adds its returned address to imgList, and
 * the upload that makes that count equal the number of selected images sends the save request.
 */
package com.miratix.www.activity;

import android.app.Dialog;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.apkfuns.logutils.LogUtils;
import com.bigkoo.pickerview.builder.OptionsPickerBuilder;
import com.bigkoo.pickerview.builder.TimePickerBuilder;
import com.bigkoo.pickerview.listener.OnOptionsSelectChangeListener;
import com.bigkoo.pickerview.listener.OnOptionsSelectListener;
import com.bigkoo.pickerview.listener.OnTimeSelectListener;
import com.bigkoo.pickerview.view.OptionsPickerView;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.miratix.www.R;
import com.miratix.www.adapter.AssetPositionAdapter;
import com.miratix.www.adapter.GridImageAdapter;
import com.miratix.www.model.SerachPeopleBean;
import com.miratix.www.model.ToastBean;
import com.miratix.www.model.TypeBean;
import com.miratix.www.model.UpFileBean;
import com.miratix.www.utils.SpUitls;
import com.miratix.www.utils.Utils;
import com.miratix.www.utils.httpUtil.MyBeanCallBack;
import com.miratix.www.view.HeadTitleLinearView;
import com.miratix.www.view.LoadingView;
import com.luck.picture.lib.PictureSelector;
import com.luck.picture.lib.config.PictureConfig;
import com.luck.picture.lib.config.PictureMimeType;
import com.luck.picture.lib.entity.LocalMedia;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.request.PostRequest;

import java.io.File;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;

import top.zibin.luban.Luban;
import top.zibin.luban.OnCompressListener;

/**
 * 新增资产
 */
public class AddAssetActivity extends BaseActivity {
    @BindView(R.id.mHeadView)
    HeadTitleLinearView mHeadView;
    @BindView(R.id.mAssetPositionBtn)
    TextView mAssetPositionBtn;
    @BindView(R.id.mNewFieldBtn)
    LinearLayout mNewFieldBtn;
    @BindView(R.id.mSure)
    TextView mSure;
    @BindView(R.id.mRecyclerViewImage)
    RecyclerView mRecyclerViewImage;
    @BindView(R.id.mNewFieldLl)
    LinearLayout mNewFieldLl;
    @BindView(R.id.mGetMethod)
    TextView mGetMethod;
    @BindView(R.id.mTaxLimit)
    EditText mTaxLimit;
    @BindView(R.id.mHaveTaxMoney)
    EditText mHaveTaxMoney;
    @BindView(R.id.mNoTaxMoney)
    EditText mNoTaxMoney;
    @BindView(R.id.mUsePeople)
    EditText mUsePeople;
    @BindView(R.id.mUseCompany)
    TextView mUseCompany;
    @BindView(R.id.mUseDateTxt)
    TextView mUseDateTxt;
    @BindView(R.id.mPostingDateTxt)
    TextView mPostingDateTxt;
    @BindView(R.id.mDeviceSerialNo)
    EditText mDeviceSerialNo;
    @BindView(R.id.mAssetBrand)
    EditText mAssetBrand;
    @BindView(R.id.mAssetModel)
    EditText mAssetModel;
    @BindView(R.id.mAssetNum)
    EditText mAssetNum;
    @BindView(R.id.mSupplier)
    EditText mSupplier;
    @BindView(R.id.mOrderNo)
    EditText mOrderNo;
    @BindView(R.id.mDisposalStatus)
    EditText mDisposalStatus;
    @BindView(R.id.mAdminAccount)
    TextView mAdminAccount;
    @BindView(R.id.mUseTermTxt)
    TextView mUseTermTxt;
    @BindView(R.id.mRemarks)
    EditText mRemarks;
    @BindView(R.id.mScrollView)
    ScrollView mScrollView;
    @BindView(R.id.mUsePosition)
    EditText mUsePosition;
    @BindView(R.id.mUseDepartment)
    EditText mUseDepartment;
    @BindView(R.id.mUseStatus)
    TextView mUseStatus;
    @BindView(R.id.mAssetName)
    EditText mAssetName;
    @BindView(R.id.mAssetType)
    EditText mAssetType;
    @BindView(R.id.result_rv)
    RecyclerView resultRv;
    @BindView(R.id.result_ll)
    LinearLayout resultLl;
    @BindView(R.id.syr_result_rv)
    RecyclerView syrResultRv;
    @BindView(R.id.mPeopleNo)
    TextView mPeopleNo;
    @BindView(R.id.fl_result_ll)
    LinearLayout flResultLl;
    @BindView(R.id.fl_result_rv)
    RecyclerView flResultRv;
    @BindView(R.id.syr_result_ll)
    LinearLayout syrResultLl;
    @BindView(R.id.szwz_result_rv)
    RecyclerView szwzResultRv;
    @BindView(R.id.szwz_result_ll)
    LinearLayout szwzResultLl;
    @BindView(R.id.mClickScan)
    TextView mClickScan;


    /**
     * Holds every custom name/value row added by the add-field button or by a scan result, in the
     * order added. addAssetData reads each row's two inputs from these views, and nothing in this
     * class removes a row.
     */
    private List<View> fieldLayoutList = new ArrayList<>();
    /**
     * Rebuilt on each confirm from fieldLayoutList as "name:value" entries, one for each row with
     * both sides filled. getUpimg joins it with Utils.listToStr and sends it as ext1.
     */
    private List<String> fieldValueList = new ArrayList<>();
    /**
     * Addresses returned by the upload calls, in the order the responses arrive rather than
     * selection order. It is cleared at the start of compressionImage so a repeated confirm counts
     * from zero. Its size reaching selectImageList.size() is what triggers the save request.
     */
    private List<String> imgList = new ArrayList<>();
    private GridImageAdapter adapter;
    /**
     * Default position label, sent as assetsPlace unless AssetPositionActivity returns a
     * "position" extra under request 101.
     */
    private String assetPosition = "资产位置1";//资产位置
    /**
     * The three amounts are whole numbers kept in step by the focus listeners in initData.
     * noTaxMoney is only ever set to haveTaxMoney minus taxLimit: a total of 1000 with tax 130
     * gives 870, while a tax larger than the total makes it negative, which addAssetData rejects.
     */
    private int noTaxMoney = 0;//不含税金额
    private int taxLimit = 0;//税额
    private int haveTaxMoney = 0;//含税金额
    /**
     * Set by the month picker to the bare number, but getUpimg overwrites it with mUseTermTxt's
     * displayed text just before sending it as plannedLifespan.
     */
    private String useMonth;//使用年限
    /**
     * Current image selection. The grid adapter is given this list, the gallery opens with it as
     * the preselection, and request 909 replaces it with the picker's result. Its size is the
     * number of successful uploads getUpimg waits for before saving.
     */
    private List<LocalMedia> selectImageList = new ArrayList<>();
    /**
     * Defaults for acquisition method and use state. initData shows them, and they are replaced by
     * the text DisposalTypeActivity returns under requests 102 and 103.
     */
    private String getMethod = "购置";//获取方式
    /**
     * Stays null until initData copies the stored org_name (for a user_type other than "1") or
     * request 104 returns a company. addAssetData refuses to save while it is null or empty.
     */
    private String useCompany;//使用公司
    private String useDate;//使用日期
    private String postingDate;//入账日期
    private String useStatus = "正常";//使用状态
    /**
     * Person name and number are filled together when a suggestion is picked. usePeopleNo starts
     * as an empty string, so the save request carries an empty number when nobody was picked.
     */
    private String usePeople;//使用人
    private String usePeopleNo = "";//使用人编号
    /**
     * Each suggestion list below backs one AssetPositionAdapter. The code only changes a list in
     * place (clear, then refill) and then calls notifyDataSetChanged so the shown rows follow.
     */
    private ArrayList<String> bmResultBean = new ArrayList<>();
    private AssetPositionAdapter bmAdapter;
    /**
     * Last department picked from the suggestions. The watcher skips the query when the field text
     * equals this value, so setting the text from a pick does not fire another lookup and reopen
     * the list.
     */
    private String pickedDepartment;
    private ArrayList<String> syrResultBean = new ArrayList<>();
    private AssetPositionAdapter strAdapter;
    /**
     * Plays the same role as pickedDepartment for the position field. getUpimg also reassigns it
     * from the field's raw text just before saving.
     */
    private String mUsePosition1;
    private ArrayList<String> szwzResultBean = new ArrayList<>();
    private AssetPositionAdapter szwzAdapter;
    private ArrayList<String> flResultBean = new ArrayList<>();
    private AssetPositionAdapter flAdapter;
    /**
     * Plays the same role as pickedDepartment for the asset type field, and is likewise reassigned
     * from the field text at save time.
     */
    private String mAssetType1;
    /**
     * Person records from the latest name query, kept in the same order as syrResultBean, so a
     * tapped suggestion's index also selects that person's number.
     */
    private List<SerachPeopleBean.DataBean> mSerachPeopleData;
    /**
     * Last scanned code, returned under request 108. It stays null until a scan returns and is
     * sent as ext5.
     */
    private String mCode_str;
    /**
     * Loading dialog opened once validation passes. The compression error, upload error, save
     * success and save error paths each dismiss it.
     */
    private Dialog mShowLoading;

    @Override
    public void initView() {
        // Only sets the header title; all field and list setup happens in initData.
        mHeadView.setTitle("新增资产");
    }

    @Override
    public void initData() {
        // The image grid shows three thumbnails per row.
        mRecyclerViewImage.setLayoutManager(new GridLayoutManager(AddAssetActivity.this, 3));
        String userType = SpUitls.getString(this, "user_type");
        String orgName = SpUitls.getString(this, "org_name");
        // Users whose stored user_type is anything but "1" get their company fixed to the stored
        // org_name up front. For type "1" the company stays unset until one is chosen through
        // request 104.
        if (!"1".equals(userType)) {
            useCompany = orgName;
            mUseCompany.setText(useCompany + "  >");
        }
        // The grid adapter gets the add-picture listener, which opens the gallery. It is capped at
        // 10 images, matching the picker's maxSelectNum.
        adapter = new GridImageAdapter(AddAssetActivity.this, onAddImagePicClickListener);
        adapter.setList(selectImageList);
        adapter.setSelectMax(10);
        mRecyclerViewImage.setAdapter(adapter);
        // The amount fields are recomputed only when focus leaves them, not on each keystroke.
        // addAssetData calls these same listeners with hasFocus false so that a field still being
        // edited is counted.
        mTaxLimit.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {// 判断焦点
                if (!hasFocus) {
                    // 失去焦点获取税额数量
                    String taxLimitStr = mTaxLimit.getText().toString();
                    if (taxLimitStr.trim().length() != 0) {
                        // Integer.valueOf accepts only whole-number text, so an entry such as 12.5
                        // throws NumberFormatException here.
                        taxLimit = Integer.valueOf(taxLimitStr);
                    } else {
                        taxLimit = 0;
                    }
                    // Uses the haveTaxMoney stored by the other listener, so the result reflects
                    // whichever total was last committed; a total of 500 and tax of 65 gives 435.
                    noTaxMoney = haveTaxMoney - taxLimit;
                    mNoTaxMoney.setText(noTaxMoney + "");
                }
            }
        });

        mHaveTaxMoney.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                // 判断焦点
                if (!hasFocus) {
                    // 失去焦点获取含税金额数量
                    String haveTaxStr = mHaveTaxMoney.getText().toString();
                    if (haveTaxStr.trim().length() != 0) {
                        haveTaxMoney = Integer.valueOf(haveTaxStr);
                    } else {
                        // An empty total counts as 0, so with a tax of 30 the net becomes -30 and
                        // the save is refused.
                        haveTaxMoney = 0;
                    }
                    noTaxMoney = haveTaxMoney - taxLimit;
                    mNoTaxMoney.setText(noTaxMoney + "");
                }
            }
        });
        // Labels show the value followed by "  >"; onActivityResult keeps this format when the
        // values change.
        mGetMethod.setText(getMethod + "  >");
        mUseStatus.setText(useStatus + "  >");
        //实例化适配器
        initAdapter();
        // Together with initAdapter for departments, these set up the person, asset type and
        // position suggestion lists; each one registers a text watcher on its own input.
        initSrtAdapter();
        initFLAdapter();
        initSzwzAdapter();
    }

    /**
     * Wires the position suggestions: typing queries matching asset locations for the current
     * user, and tapping one fills mUsePosition.
     */
    private void initSzwzAdapter() {
        // All four suggestion adapters use the same item layout and differ only in the list they
        // show and the field they fill.
        szwzAdapter = new AssetPositionAdapter(R.layout.item_vip_name_layout, szwzResultBean);
        //设置item点击事件
        szwzAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // Stored before setText, so the watcher that setText triggers sees matching text
                // and skips a new query.
                mUsePosition1 = szwzResultBean.get(position);
                mUsePosition.setText(mUsePosition1);
                szwzResultLl.setVisibility(View.GONE);
                //清除当前集合内容
                szwzResultBean.clear();
                // Emptying the list after a pick keeps stale entries from showing the next time
                // the list becomes visible.
                szwzAdapter.notifyDataSetChanged();
            }
        });
        LinearLayoutManager lg = new LinearLayoutManager(AddAssetActivity.this);
        //给RecyclerView设置垂直线性布局
        szwzResultRv.setLayoutManager(lg);
        //给RecyclerView设置适配器
        szwzResultRv.setAdapter(szwzAdapter);
        //给输入框注册内容改变监听事件
        mUsePosition.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                String str = s.toString();
                // s.toString() never returns null, so what decides is non-empty text that differs
                // from the last pick. Each qualifying edit sends its own request. Clearing the
                // field sends nothing and leaves any shown suggestions as they were.
                if (str != null && !"".equals(str) && !str.equals(mUsePosition1)) {
                    String userId = SpUitls.getString(AddAssetActivity.this, "user_id");
                    // The lookup sends the stored user id and the current text as location.
                    OkGo.<TypeBean>post("http://203.0.113.10:8080/epandian/queryAssetsLocation")//资产位置查询
                            .params("userId", userId)
                            .params("location", str)
                            .execute(new MyBeanCallBack<TypeBean>(TypeBean.class, AddAssetActivity.this) {
                                @Override
                                public void onSuccess(TypeBean bean) {
                                    // A non-empty result replaces the list and shows it. An empty
                                    // or missing result hides and clears the list, so a query with
                                    // no matches removes the old suggestions.
                                    if (bean.getData() != null && bean.getData().size() > 0) {
                                        szwzResultLl.setVisibility(View.VISIBLE);
                                        szwzResultBean.clear();
                                        szwzResultBean.addAll(bean.getData());
                                        szwzAdapter.notifyDataSetChanged();
                                    } else {
                                        szwzResultLl.setVisibility(View.GONE);
                                        szwzResultBean.clear();
                                        szwzAdapter.notifyDataSetChanged();
                                    }
                                }
                            });
                }
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });
    }

    /**
     * Same pattern as initSzwzAdapter for asset type: it queries by assetsType and writes the pick
     * into mAssetType.
     */
    private void initFLAdapter() {
        flAdapter = new AssetPositionAdapter(R.layout.item_vip_name_layout, flResultBean);
        //设置item点击事件
        flAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                mAssetType1 = flResultBean.get(position);
                mAssetType.setText(mAssetType1);
                flResultLl.setVisibility(View.GONE);
                //清除当前集合内容
                flResultBean.clear();
                flAdapter.notifyDataSetChanged();
            }
        });
        LinearLayoutManager lg = new LinearLayoutManager(AddAssetActivity.this);
        //给RecyclerView设置垂直线性布局
        flResultRv.setLayoutManager(lg);
        //给RecyclerView设置适配器
        flResultRv.setAdapter(flAdapter);
        //给输入框注册内容改变监听事件
        mAssetType.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                String str = s.toString();
                if (str != null && !"".equals(str) && !str.equals(mAssetType1)) {
                    String userId = SpUitls.getString(AddAssetActivity.this, "user_id");
                    OkGo.<TypeBean>post("http://203.0.113.10:8080/epandian/queryAssetsType")//资产类别查询
                            .params("userId", userId)
                            .params("assetsType", str)
                            .execute(new MyBeanCallBack<TypeBean>(TypeBean.class, AddAssetActivity.this) {
                                @Override
                                public void onSuccess(TypeBean bean) {
                                    if (bean.getData() != null && bean.getData().size() > 0) {
                                        flResultLl.setVisibility(View.VISIBLE);
                                        flResultBean.clear();
                                        flResultBean.addAll(bean.getData());
                                        flAdapter.notifyDataSetChanged();
                                    } else {
                                        flResultLl.setVisibility(View.GONE);
                                        flResultBean.clear();
                                        flAdapter.notifyDataSetChanged();
                                    }
                                }
                            });
                }
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });
    }

    /**
     * Person suggestions differ from the others: the server returns records, the list shows their
     * names, and a pick also fills the person number from the record at the same index.
     */
    private void initSrtAdapter() {
        strAdapter = new AssetPositionAdapter(R.layout.item_vip_name_layout, syrResultBean);
        //设置item点击事件
        strAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                usePeople = syrResultBean.get(position);
                // Relies on syrResultBean having been built from mSerachPeopleData in the same
                // order; onSuccess replaces both together.
                usePeopleNo = mSerachPeopleData.get(position).getNo();
                // The number label gets the "  >" suffix, while the name goes into the editable
                // field without it.
                mPeopleNo.setText(usePeopleNo + "  >");
                mUsePeople.setText(usePeople);
                syrResultLl.setVisibility(View.GONE);
                //清除当前集合内容
                syrResultBean.clear();
                strAdapter.notifyDataSetChanged();
            }
        });
        LinearLayoutManager lg = new LinearLayoutManager(AddAssetActivity.this);
        //给RecyclerView设置垂直线性布局
        syrResultRv.setLayoutManager(lg);
        //给RecyclerView设置适配器
        syrResultRv.setAdapter(strAdapter);
        //给输入框注册内容改变监听事件
        mUsePeople.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                String str = s.toString();
                if (str != null && !"".equals(str) && !str.equals(usePeople)) {
                    String userId = SpUitls.getString(AddAssetActivity.this, "user_id");
                    // The name lookup sends the stored user id and the typed text as name.
                    OkGo.<SerachPeopleBean>post("http://203.0.113.10:8080/epandian/queryNameNember")//用户名称查询
                            .params("userId", userId)
                            .params("name", str)
                            .execute(new MyBeanCallBack<SerachPeopleBean>(SerachPeopleBean.class, AddAssetActivity.this) {
                                @Override
                                public void onSuccess(SerachPeopleBean bean) {
                                    // Stored before the size check, so an empty response also
                                    // replaces the records used for index lookup.
                                    mSerachPeopleData = bean.getData();
                                    if (mSerachPeopleData != null && mSerachPeopleData.size() > 0) {
                                        syrResultBean.clear();
                                        // Builds the visible names one per record, so indexes line
                                        // up with mSerachPeopleData.
                                        for (int i = 0; i < mSerachPeopleData.size(); i++) {
                                            String uname = mSerachPeopleData.get(i).getUname();
                                            syrResultBean.add(uname);
                                        }
                                        syrResultLl.setVisibility(View.VISIBLE);
                                        strAdapter.notifyDataSetChanged();
                                    } else {
                                        syrResultLl.setVisibility(View.GONE);
                                        syrResultBean.clear();
                                        strAdapter.notifyDataSetChanged();
                                    }
                                }
                            });
                }
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });
    }

    /**
     * Department suggestions, queried by deptName. A pick fills mUseDepartment and is remembered
     * in pickedDepartment.
     */
    private void initAdapter() {
        bmAdapter = new AssetPositionAdapter(R.layout.item_vip_name_layout, bmResultBean);
        //设置item点击事件
        bmAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                pickedDepartment = bmResultBean.get(position);
                mUseDepartment.setText(pickedDepartment);
                resultLl.setVisibility(View.GONE);
                //清除当前集合内容
                bmResultBean.clear();
                bmAdapter.notifyDataSetChanged();
            }
        });
        LinearLayoutManager lg = new LinearLayoutManager(AddAssetActivity.this);
        //给RecyclerView设置垂直线性布局
        resultRv.setLayoutManager(lg);
        //给RecyclerView设置适配器
        resultRv.setAdapter(bmAdapter);
        //给输入框注册内容改变监听事件
        mUseDepartment.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                String str = s.toString();
                if (str != null && !"".equals(str) && !str.equals(pickedDepartment)) {
                    String userId = SpUitls.getString(AddAssetActivity.this, "user_id");
                    OkGo.<TypeBean>post("http://203.0.113.10:8080/epandian/getChildDept")//部门名称查询
                            .params("userId", userId)
                            .params("deptName", str)
                            .execute(new MyBeanCallBack<TypeBean>(TypeBean.class, AddAssetActivity.this) {
                                @Override
                                public void onSuccess(TypeBean bean) {
                                    if (bean.getData() != null && bean.getData().size() > 0) {
                                        resultLl.setVisibility(View.VISIBLE);
                                        bmResultBean.clear();
                                        bmResultBean.addAll(bean.getData());
                                        bmAdapter.notifyDataSetChanged();
                                    } else {
                                        resultLl.setVisibility(View.GONE);
                                        bmResultBean.clear();
                                        bmAdapter.notifyDataSetChanged();
                                    }
                                }
                            });
                }
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // ButterKnife resolves the @BindView fields and the @OnClick handler against the
        // activity's current views. The content view must already be set when this runs, and the
        // bound fields are null before it.
        ButterKnife.bind(this);

    }

    /**
     * One handler for the listed views, dispatched by view id. Request codes tie each child screen
     * to its branch in onActivityResult: 101 position, 102 method, 103 use state, 104 company, 108
     * scan.
     */
    @OnClick({R.id.mAssetPositionBtn, R.id.mGetMethod, R.id.mNewFieldBtn, R.id.mSure, R.id.mUseCompany, R.id.mUseStatus, R.id.mPostingDateTxt, R.id.mUseDateTxt, R.id.mUseTermTxt, R.id.mClickScan, R.id.mDisposalTxt})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.mUseDateTxt:
                setFinishTimeDigLog(mUseDateTxt);
                break;
            case R.id.mPostingDateTxt:
                setFinishTimeDigLog(mPostingDateTxt);
                break;
            case R.id.mUseTermTxt:
                setNumDialog();
                break;
            case R.id.mUseStatus:
                //使用状态
                Intent intent3 = new Intent(this, DisposalTypeActivity.class);
                // Each DisposalTypeActivity launch differs only by its type extra (1002, 1003 or
                // 1004) and its request code. The chosen text comes back in the "type" extra.
                intent3.putExtra("type", 1003);
                startActivityForResult(intent3, 103);
                break;
            case R.id.mUseCompany:
                //使用公司
                Intent intent4 = new Intent(this, DisposalTypeActivity.class);
                intent4.putExtra("type", 1004);
                startActivityForResult(intent4, 104);
                break;
            case R.id.mGetMethod:
                //获取方式
                Intent intent1 = new Intent(this, DisposalTypeActivity.class);
                intent1.putExtra("type", 1002);
                startActivityForResult(intent1, 102);
                break;
            case R.id.mNewFieldBtn:
                //添加字段
                View newFieldView = LayoutInflater.from(this).inflate(R.layout.layout_add_field, null);
                View mFieldName = newFieldView.findViewById(R.id.mFieldName);
                mFieldName.setOnFocusChangeListener(new View.OnFocusChangeListener() {//焦点变化时恢复正常背景
                    @Override
                    public void onFocusChange(View view, boolean b) {
                        LogUtils.e("11");
                        mFieldName.setBackgroundResource(R.drawable.edit_text_shapes);
                    }
                });
                View mFieldValue = newFieldView.findViewById(R.id.mFieldValue);
                mFieldValue.setOnFocusChangeListener(new View.OnFocusChangeListener() {//焦点变化时恢复正常背景
                    @Override
                    public void onFocusChange(View view, boolean b) {
                        mFieldValue.setBackgroundResource(R.drawable.edit_text_shapes);
                    }
                });
                // Kept in fieldLayoutList as well as added to the container, because addAssetData
                // walks the list, not the container.
                fieldLayoutList.add(newFieldView);
                mNewFieldLl.addView(newFieldView);
                break;
            case R.id.mSure:
                //确定新增
                addAssetData();
                break;
            case R.id.mAssetPositionBtn:
                //资产位置
                Intent intent = new Intent(AddAssetActivity.this, AssetPositionActivity.class);
                startActivityForResult(intent, 101);
                break;
            case R.id.mClickScan:
                //点击扫码
                Intent scanIntent = new Intent(this, QrCodeActivity.class);
                // QrCodeActivity gets type 5, and its result is read as the "code" extra under
                // request 108.
                scanIntent.putExtra("type", 5);
                startActivityForResult(scanIntent, 108);
                break;
        }
    }

    private void addAssetData() {
        //保存时按输入框内容重新计算金额(输入框可能仍有焦点)
        mTaxLimit.getOnFocusChangeListener().onFocusChange(mTaxLimit, false);
        mHaveTaxMoney.getOnFocusChangeListener().onFocusChange(mHaveTaxMoney, false);
        // Checks run in this order and only the first failure is shown as a toast; nothing is sent
        // until every check passes.
        if (mAssetName.getText().toString().trim().length() == 0) {
            ToastView("请输入资产名称");
        } else if (mAssetType.getText().toString().trim().length() == 0) {
            ToastView("请输入资产类别");
        } else if (useCompany == null || useCompany.length() == 0) {
            ToastView("请选择使用公司");
        } else if (mUseDepartment.getText().toString().trim().length() == 0) {
            ToastView("请输入使用部门");
        } else if (useStatus == null || useStatus.length() == 0) {
            ToastView("请选择使用状况");
        } else if (noTaxMoney < 0) {
            ToastView("请输入不含税金额不能为负数");
        } else if (selectImageList == null | selectImageList.size() == 0) {
            ToastView("请选择资产图片");
        } else {
            // Custom rows are checked after the fixed fields. A row with exactly one side filled
            // gets the error background, and the method returns before the loading dialog appears.
            // A row with both sides blank is skipped.
            fieldValueList.clear();
            for (View view : fieldLayoutList) {
                EditText mFieldName = view.findViewById(R.id.mFieldName);
                EditText mFieldValue = view.findViewById(R.id.mFieldValue);
                String nameStr = mFieldName.getText().toString();
                String valueStr = mFieldValue.getText().toString();
                if (nameStr.trim().length() != 0 && valueStr.trim().length() == 0) {
                    mFieldValue.setBackgroundResource(R.drawable.edit_text_shapes_err);
                    return;
                } else if (nameStr.trim().length() == 0 && valueStr.trim().length() != 0) {
                    mFieldName.setBackgroundResource(R.drawable.edit_text_shapes_err);
                    return;
                } else if (nameStr.trim().length() != 0 && valueStr.trim().length() != 0) {
                    // Entries keep their untrimmed text; a name of "color" and value of "red"
                    // become "color:red".
                    fieldValueList.add(nameStr + ":" + valueStr);//自定义字段
                }
            }
            // The dialog opens before compression starts, so every failure path below has a dialog
            // to dismiss.
            mShowLoading = LoadingView.showLoading(this, "正在保存...");
            //先压缩图片再上传
            compressionImage();
        }
    }

    /**
     * Opens a date picker for either date label. The listener decides which field to fill from the
     * id of the view passed in.
     */
    private void setFinishTimeDigLog(final TextView view) {
        //隐藏键盘
        hideSoftKeyBoard();
        //时间选择器
        Calendar startDate = Calendar.getInstance();
        Calendar endDate = Calendar.getInstance();
        // Calendar is lenient, so adding 60 to the day rolls into later months: from 20 January
        // the day becomes 80, which resolves to 21 March in a non-leap year. The picker's range
        // runs from today to that end.
        endDate.set(Calendar.DAY_OF_MONTH, endDate.get(Calendar.DAY_OF_MONTH) + 60);
        TimePickerBuilder builder = new TimePickerBuilder(this, new OnTimeSelectListener() {
            @Override
            public void onTimeSelect(Date date, View v) {
                // Dates are stored, shown and sent as year-month-day text with zero-padded month
                // and day.
                SimpleDateFormat formatter = new SimpleDateFormat("yyyy-MM-dd");
                switch (view.getId()) {
                    case R.id.mUseDateTxt:
                        useDate = formatter.format(date);
                        mUseDateTxt.setText(useDate);
                        break;
                    case R.id.mPostingDateTxt:
                        postingDate = formatter.format(date);
                        mPostingDateTxt.setText(postingDate);
                        break;
                }
            }
        }).setSubmitColor(getResources().getColor(R.color.color_main))
                .setCancelColor(getResources().getColor(R.color.color_main))
                .setDate(startDate).setRangDate(startDate, endDate);
        // Each call builds a fresh picker, so reopening it starts again at today.
        builder.build().show();
    }

    /**
     * Opened from the grid's add tile. Passing selectImageList as the preselection lets the user
     * adjust the current set instead of starting over. The result returns under request 909.
     */
    private GridImageAdapter.onAddPicClickListener onAddImagePicClickListener = new GridImageAdapter.onAddPicClickListener() {
        @Override
        public void onAddPicClick() {
            PictureSelector.create(AddAssetActivity.this)
                    .openGallery(PictureMimeType.ofImage())//全部.PictureMimeType.ofAll()、图片.ofImage()、视频.ofVideo()、音频.ofAudio()
                    .maxSelectNum(10)// 最大图片选择数量
                    .minSelectNum(1)// 最小选择数量
                    .imageSpanCount(3)// 每行显示个数
                    .previewImage(true)//是否预览图片
                    .isCamera(true)// 是否显示拍照按钮
                    .selectionMode(PictureConfig.MULTIPLE)//多选
                    .sizeMultiplier(0.5f)// glide 加载图片大小 0~1之间 选择性使用
                    .isZoomAnim(true)//图片列表点击 缩放效果 默认true
                    .sizeMultiplier(0.5f)// glide 加载图片大小 0~1之间 选择性使用
                    .setOutputCameraPath("/CustomPath")// 自定义拍照保存路径
                    .selectionMedia(selectImageList)// 是否传入已选图片
                    .previewEggs(true)// 预览图片 是否增强左右滑动图片体验(图片滑动一半即可看到上一张是否选中)
                    .forResult(909);//结果回调onActivityResult code
        }
    };

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A null intent ends handling for every request, so returning without data leaves all
        // fields unchanged.
        if (data == null) {
            return;
        }
        if (requestCode == 101) {
            //资产位置
            assetPosition = data.getStringExtra("position");
            mAssetPositionBtn.setText(assetPosition + "  >");
        } else if (requestCode == 909 && resultCode == RESULT_OK) {
            // Replaces the list object, so the adapter is handed the new list before refreshing.
            // addAssetData and compressionImage then read this new list.
            selectImageList = PictureSelector.obtainMultipleResult(data);
            adapter.setList(selectImageList);
            adapter.notifyDataSetChanged();
        } else if (requestCode == 102) {
            //获取方式
            getMethod = data.getStringExtra("type");
            mGetMethod.setText(getMethod + "  >");
        } else if (requestCode == 103) {
            //使用状态
            useStatus = data.getStringExtra("type");
            mUseStatus.setText(useStatus + "  >");
        } else if (requestCode == 104) {
            //使用公司
            useCompany = data.getStringExtra("type");
            mUseCompany.setText(useCompany + "  >");
        } else if (requestCode == 107) {
            //使用人
            usePeople = data.getStringExtra("type");
            mUsePeople.setText(usePeople + "  >");
            usePeopleNo = data.getStringExtra("typeNum");
            mPeopleNo.setText(usePeopleNo + "  >");
        } else if (requestCode == 108) {
            //点击扫码字段
            mCode_str = data.getStringExtra("code");
            View newFieldView = LayoutInflater.from(this).inflate(R.layout.layout_add_field, null);
            View mFieldName = newFieldView.findViewById(R.id.mFieldName);
            mFieldName.setOnFocusChangeListener(new View.OnFocusChangeListener() {//焦点变化时恢复正常背景
                @Override
                public void onFocusChange(View view, boolean b) {
                    LogUtils.e("11");
                    mFieldName.setBackgroundResource(R.drawable.edit_text_shapes);
                }
            });
            EditText mFieldValue = newFieldView.findViewById(R.id.mFieldValue);
            mFieldValue.setText(mCode_str);
            mFieldValue.setOnFocusChangeListener(new View.OnFocusChangeListener() {//焦点变化时恢复正常背景
                @Override
                public void onFocusChange(View view, boolean b) {
                    mFieldValue.setBackgroundResource(R.drawable.edit_text_shapes);
                }
            });
            fieldLayoutList.add(newFieldView);
            mNewFieldLl.addView(newFieldView);
        }
    }

    /**
     * Starts one Luban job per selected image. Jobs and their uploads can finish in any order, so
     * getUpimg counts results rather than tracking positions.
     */
    private void compressionImage() {
        imgList.clear();
        for (int i = 0; i < selectImageList.size(); i++) {
            String path = selectImageList.get(i).getPath();
            File file = new File(path);
            //压缩图片
            Luban.with(this)
                    .load(file)
                    .ignoreBy(100)
                    .setCompressListener(new OnCompressListener() {
                        @Override
                        public void onStart() {
                            // 压缩开始前调用，可以在方法内启动 loading UI
                            LogUtils.e("压缩开始前调用，可以在方法内启动 loading UI");
                        }

                        @Override
                        public void onSuccess(File file) {
                            // 压缩成功后调用，返回压缩后的图片文件
                            //判断activity是否已经销毁
                            if (AddAssetActivity.this == null || AddAssetActivity.this.isFinishing()) {
                                return;
                            }
                            //Android版本不低于17的情况下 activity已销毁
                            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR1 && AddAssetActivity.this.isDestroyed()) {
                                return;
                            }
                            //在子线程中上传
                            new Thread(new Runnable() {
                                @Override
                                public void run() {
                                    getUpimg(file);
                                }
                            }).start();
                        }

                        @Override
                        public void onError(Throwable e) {
                            // 当压缩过程出现问题时调用
                            LogUtils.e("当压缩过程出现问题时调用");
                            // A compression failure on any image dismisses the loading dialog and
                            // shows a toast.
                            LoadingView.dismissLoading(mShowLoading);
                            ToastView("图片压缩失败");
                        }
                    }).launch();
        }
    }

    /**
     * Uploads one compressed file with the user id. Its success callback is also where the whole
     * asset is saved once the last image is in.
     */
    private void getUpimg(File file) {
        //上传图片
        String userId = SpUitls.getString(getActivity(), "user_id");
        OkGo.<UpFileBean>post("http://203.0.113.10:8080/epandian/uploadfile")//文件上传
                .params("file", file)
                .params("userId", userId)
                .execute(new MyBeanCallBack<UpFileBean>(UpFileBean.class, this) {
                    @Override
                    public void onSuccess(UpFileBean bean) {
                        //上传图片返回的网址
                        String filePath = bean.getData().getFilePath();
                        LogUtils.e("----------图片上传地址------------->" + filePath);
                        // The response whose append makes the count equal the selection size sends
                        // the save; with three images, that is the third successful response. If
                        // an upload fails, the count never reaches the selection size and no save
                        // is sent.
                        imgList.add(filePath);
                        if (imgList.size() == selectImageList.size()) {
                            //获取填写的资产名称
                            String assetNameStr = mAssetName.getText().toString();
                            // mAssetType1 and mUsePosition1 are overwritten with the raw field
                            // text, so typed values are sent even when no suggestion was picked.
                            mAssetType1 = mAssetType.getText().toString();//资产类别
                            mUsePosition1 = mUsePosition.getText().toString();//使用位置
                            String useDepartment = mUseDepartment.getText().toString();//使用部门
                            String deviceNumberStr = mDeviceSerialNo.getText().toString();//设备编号
                            String brandStr = mAssetBrand.getText().toString();//品牌
                            String modelStr = mAssetModel.getText().toString();//型号
                            String specificationsStr = mAssetNum.getText().toString();//规格
                            String supplierStr = mSupplier.getText().toString();//供应商
                            String orderNoStr = mOrderNo.getText().toString();//订单号
                            useMonth = mUseTermTxt.getText().toString();//计划使用年限
                            String remarksStr = mRemarks.getText().toString();//备注
                            String adminStr = SpUitls.getString(getActivity(), "user_name");
                            // Amounts go as the integers last computed in addAssetData. imgUrl and
                            // ext1 are lists joined by Utils.listToStr, and disposalState is
                            // always the same fixed value.
                            OkGo.<ToastBean>post("http://203.0.113.10:8080/epandian/saveAssets")//新增资产保存
                                    .params("imgUrl", Utils.listToStr(imgList))
                                    .params("userId", SpUitls.getString(AddAssetActivity.this, "user_id"))
                                    .params("assetsName", assetNameStr)
                                    .params("assetsPlace", assetPosition)
                                    .params("assetsType", mAssetType1)
                                    .params("useCompany", useCompany)
                                    .params("useDepartment", useDepartment)
                                    .params("location", mUsePosition1)
                                    .params("useState", useStatus)
                                    .params("useName", usePeople)
                                    .params("useNum", usePeopleNo)
                                    .params("useDate", useDate)
                                    .params("obtainMode", getMethod)
                                    .params("postingDate", postingDate)
                                    .params("deviceNumber", deviceNumberStr)
                                    .params("brand", brandStr)
                                    .params("model", modelStr)
                                    .params("specifications", specificationsStr)
                                    .params("taxFreeAmount", noTaxMoney)
                                    .params("taxMoney", taxLimit)
                                    .params("taxAmount", haveTaxMoney)
                                    .params("supplier", supplierStr)
                                    .params("orderNo", orderNoStr)
                                    .params("disposalState", "未处置")
                                    .params("adminCode", adminStr)
                                    .params("plannedLifespan", useMonth)
                                    .params("remarks", remarksStr)
                                    .params("ext1", Utils.listToStr(fieldValueList))
                                    .params("ext5", mCode_str)
                                    .execute(new MyBeanCallBack<ToastBean>(ToastBean.class, AddAssetActivity.this) {
                                        @Override
                                        public void onSuccess(ToastBean bean) {
                                            // On success the dialog is dismissed, a toast confirms
                                            // the save and the screen closes.
                                            LoadingView.dismissLoading(mShowLoading);
                                            ToastView("新增资产成功！");
                                            AddAssetActivity.this.finish();
                                        }

                                        @Override
                                        public void onError() {
                                            // The dialog is dismissed before the base callback's
                                            // own error handling runs; the upload error path below
                                            // does the same.
                                            LoadingView.dismissLoading(mShowLoading);
                                            super.onError();
                                        }
                                    });
                        }
                    }

                    @Override
                    public void onError() {
                        LoadingView.dismissLoading(mShowLoading);
                        super.onError();
                    }
                });
    }

    /**
     * Offers planned lengths of 1 to 40 months in a single-column picker.
     */
    private void setNumDialog() {
        //隐藏键盘
        hideSoftKeyBoard();
        //使用月数选择器
        final ArrayList<String> mTimeData = new ArrayList<>();
        for (int i = 1; i <= 40; i++) {
            mTimeData.add(i + "");
        }
        OptionsPickerView pvNoLinkOptions = new OptionsPickerBuilder(this, new OnOptionsSelectListener() {
            @Override
            public void onOptionsSelect(int options1, int option2, int options3, View v) {
                // options1 is a zero-based index, so index 0 stores "1" and index 39 stores "40".
                // The label adds the month unit and "  >".
                useMonth = mTimeData.get(options1);
                mUseTermTxt.setText(useMonth + "个月" + "  >");
            }
        })
                .setOptionsSelectChangeListener(new OnOptionsSelectChangeListener() {
                    @Override
                    public void onOptionsSelectChanged(int options1, int options2, int options3) {

                    }
                })
                .setSubmitColor(getResources().getColor(R.color.color_main))
                .setCancelColor(getResources().getColor(R.color.color_main))
                .build();
        pvNoLinkOptions.setNPicker(mTimeData, null, null);
        // Starts the wheel at the first entry, 1 month.
        pvNoLinkOptions.setSelectOptions(0, 0, 0);
        pvNoLinkOptions.show();
    }

    @Override
    public int getResId() {
        return R.layout.activity_add_asset;
    }
}
