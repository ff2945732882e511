/*
 * Builds a new asset allocation order. Assets come from a number passed in the intent, from the
 * search screen or from the QR screen. The receiving company, area and administrator come back
 * from child screens through onActivityResult, and the department and position fields fetch server
 * suggestions while the user types. The title's right button runs addAllocationOrder, which checks
 * each field in turn and then posts the order. assetList and assetIdList stay in step through
 * addAssets and the remove handler, and the last picked suggestion strings stop the text watchers
 * from querying again for text they set themselves.
 */
package com.miratix.www.activity;

import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.alibaba.fastjson.JSON;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.google.gson.Gson;
import com.miratix.www.R;
import com.miratix.www.adapter.AssetPositionAdapter;
import com.miratix.www.adapter.ShowAllocationAssetAdapter;
import com.miratix.www.model.AllocationDetailBean;
import com.miratix.www.model.AssetListBean;
import com.miratix.www.model.ToastBean;
import com.miratix.www.model.TypeBean;
import com.miratix.www.statice.ConstantUtils;
import com.miratix.www.utils.SpUitls;
import com.miratix.www.utils.TimeUtils;
import com.miratix.www.utils.Utils;
import com.miratix.www.utils.httpUtil.MyBeanCallBack;
import com.miratix.www.view.HeadTitleLinearView;
import com.miratix.www.view.LoadingView;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.callback.StringCallback;

import java.util.ArrayList;
import java.util.List;

import okhttp3.Call;
import okhttp3.Response;

/**
 * 新增调拨单. Assets are gathered from an asset number passed in, from the search screen or from
 * the QR screen; the order names the receiving company, department, position, area and the
 * administrator who takes the assets over (and later signs the order).
 */
public class AddAllocationOrderActivity extends BaseActivity {
    //传入的资产编号
    public static final String ASSET_NUMBER = "asset_nuber";

    @BindView(R.id.mHeadTitle)
    HeadTitleLinearView mHeadTitle;
    //签字 (the receiving administrator signs on the order's detail screen)
    @BindView(R.id.mAutographBtn)
    ImageView mAutographBtn;
    //资产列表
    @BindView(R.id.mRecyclerView)
    RecyclerView mRecyclerView;
    //调入公司
    @BindView(R.id.mCompany)
    TextView mCompany;
    //调入部门
    @BindView(R.id.mDepartment)
    EditText mDepartment;
    //调拨位置
    @BindView(R.id.mAllocationPosition)
    EditText mAllocationPosition;
    //地理位置
    @BindView(R.id.mAreaPosition)
    TextView mAreaPosition;
    @BindView(R.id.mRemarks)
    EditText mRemarks;
    //调拨后管理员
    @BindView(R.id.dbhgly_tv)
    TextView dbhglyTv;
    @BindView(R.id.dbhgly_rl)
    RelativeLayout dbhglyRl;
    @BindView(R.id.mSearchAsset)
    TextView mSearchAsset;
    @BindView(R.id.mQrCode)
    TextView mQrCode;
    @BindView(R.id.mBottomLinearLayout)
    LinearLayout mBottomLinearLayout;
    //部门联想
    @BindView(R.id.result_rv)
    RecyclerView resultRv;
    @BindView(R.id.result_ll)
    LinearLayout resultLl;
    //位置联想
    @BindView(R.id.szwz_result_rv)
    RecyclerView szwzResultRv;
    @BindView(R.id.szwz_result_ll)
    LinearLayout szwzResultLl;

    /**
     * assetList backs the adapter, and assetIdList holds the same assets' ids in the same order;
     * both are changed together and each id appears once.
     */
    private List<AllocationDetailBean.DataBean.AssetsListBean> assetList = new ArrayList<>();
    private List<String> assetIdList = new ArrayList<>();
    private ShowAllocationAssetAdapter assetAdapter;

    private String company;//调入公司
    private String areaPosition;//地理位置
    /**
     * Identity type returned by the administrator list; sent as the "type" param.
     */
    private String mAdminType;//调拨后管理员身份
    /**
     * Required before saving; sent as the "userId" param, while the logged-in user goes in
     * createUserId and loginUserId.
     */
    private String mAdminId;//调拨后管理员id
    private String mAdminName;//调拨后管理员

    /**
     * Department suggestions shown in resultRv; replaced on each reply and cleared when one is
     * picked.
     */
    private ArrayList<String> bmResultBean = new ArrayList<>();
    private AssetPositionAdapter bmAdapter;
    /**
     * Last department picked from the suggestions; text equal to it sends no query.
     */
    private String mDepartmentStr;
    /**
     * Position suggestions shown in szwzResultRv, handled like bmResultBean.
     */
    private ArrayList<String> szwzResultBean = new ArrayList<>();
    private AssetPositionAdapter szwzAdapter;
    /**
     * Last position picked from the suggestions; text equal to it sends no query.
     */
    private String mPositionStr;
    /**
     * Loading dialog shown while saving, dismissed in both the success and the error callback.
     */
    private Dialog mShowLoading;

    @Override
    public int getResId() {
        return R.layout.activity_add_allocation_order;
    }

    @Override
    public void initView() {
        mHeadTitle.setTitle("新增调拨单");
        mHeadTitle.setRightName("完成");
        // All validation happens in addAllocationOrder, so a tap with missing fields only shows a
        // toast.
        mHeadTitle.setRightListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                addAllocationOrder();
            }
        });
    }

    @Override
    public void initData() {
        assetAdapter = new ShowAllocationAssetAdapter(R.layout.item_show_asset, assetList);
        // Shows a delete child on each row; its clicks reach the child click listener below.
        assetAdapter.setShowDelButton(true);
        mRecyclerView.setLayoutManager(new LinearLayoutManager(this));
        mRecyclerView.setAdapter(assetAdapter);
        // Any child click removes that row; the same position indexes both lists because they are
        // kept in the same order.
        assetAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                //移除资产
                assetList.remove(position);
                assetIdList.remove(position);
                assetAdapter.notifyDataSetChanged();
            }
        });
        initDepartmentAdapter();
        initPositionAdapter();

        // An empty number (the list screen passes "") asks for nothing.
        String assetNumber = getIntent().getStringExtra(ASSET_NUMBER);
        // Null or blank numbers skip the request, so the list starts empty.
        if (assetNumber != null && assetNumber.trim().length() != 0) {
            // The search reply's data is written back to JSON with fastjson and read again by
            // parseAssets as detail asset beans, so this path and the child screens share one
            // parser and one add routine.
            OkGo.post("http://203.0.113.10:8080/epandian/assetsSearch")
                    .params("saomianNumber", assetNumber)
                    .params("userId", SpUitls.getString(getActivity(), "user_id"))
                    .execute(new StringCallback() {
                        @Override
                        public void onSuccess(String s, Call call, Response response) {
                            AssetListBean assetListBean = new Gson().fromJson(s, AssetListBean.class);
                            // A reply that Gson reads as null, or one without data, adds nothing.
                            if (assetListBean == null || assetListBean.getData() == null) {
                                return;
                            }
                            addAssets(parseAssets(JSON.toJSONString(assetListBean.getData())));
                        }
                    });
        }
    }

    /**
     * Reads a JSON array of assets (the "assetList" the search and QR screens return).
     */
    private AllocationDetailBean.DataBean.AssetsListBean[] parseAssets(String json) {
        // Gson returns null for an empty string; that becomes an empty array, so callers can loop
        // and check length without a null test.
        AllocationDetailBean.DataBean.AssetsListBean[] beans = new Gson().fromJson(json,
                AllocationDetailBean.DataBean.AssetsListBean[].class);
        return beans == null ? new AllocationDetailBean.DataBean.AssetsListBean[0] : beans;
    }

    /**
     * Adds the assets that are not listed yet and returns how many were added.
     */
    private int addAssets(AllocationDetailBean.DataBean.AssetsListBean[] beans) {
        int added = 0;
        for (AllocationDetailBean.DataBean.AssetsListBean bean : beans) {
            // Skips null beans, beans without an id and ids already listed; e.g. with A and B
            // listed, adding A, C, C appends only the first C and returns 1.
            if (bean == null || bean.getId() == null || assetIdList.contains(bean.getId())) {
                continue;
            }
            assetList.add(bean);
            assetIdList.add(bean.getId());
            added++;
        }
        // Notifies even when nothing was added.
        assetAdapter.notifyDataSetChanged();
        // The count lets onActivityResult tell an all-duplicate result from an empty one.
        return added;
    }

    /**
     * Department suggestions: each text change queries the server and fills resultRv; picking an
     * entry fills the field and hides the list.
     */
    private void initDepartmentAdapter() {
        bmAdapter = new AssetPositionAdapter(R.layout.item_vip_name_layout, bmResultBean);
        bmAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // Stored before setText, so the watcher sees equal text and sends no query for the
                // picked name.
                mDepartmentStr = bmResultBean.get(position);
                mDepartment.setText(mDepartmentStr);
                // Moves the cursor to the end of the picked text.
                mDepartment.setSelection(mDepartmentStr.length());
                resultLl.setVisibility(View.GONE);
                bmResultBean.clear();
                bmAdapter.notifyDataSetChanged();
            }
        });
        resultRv.setLayoutManager(new LinearLayoutManager(this));
        resultRv.setAdapter(bmAdapter);
        mDepartment.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                String str = s.toString();
                // Empty text or the just-picked name hides the list instead of querying; every
                // other change sends its own request, and each reply replaces the shown
                // suggestions.
                if (!"".equals(str) && !str.equals(mDepartmentStr)) {
                    String userId = SpUitls.getString(AddAllocationOrderActivity.this, "user_id");
                    OkGo.<TypeBean>post("http://203.0.113.10:8080/epandian/getChildDept")//部门名称查询
                            .params("userId", userId)
                            .params("deptName", str)
                            .execute(new MyBeanCallBack<TypeBean>(TypeBean.class, AddAllocationOrderActivity.this) {
                                @Override
                                public void onSuccess(TypeBean bean) {
                                    // Clears first, so an empty reply leaves no stale entries
                                    // behind the hidden list.
                                    bmResultBean.clear();
                                    if (bean.getData() != null && bean.getData().size() > 0) {
                                        resultLl.setVisibility(View.VISIBLE);
                                        bmResultBean.addAll(bean.getData());
                                    } else {
                                        resultLl.setVisibility(View.GONE);
                                    }
                                    bmAdapter.notifyDataSetChanged();
                                }
                            });
                } else {
                    resultLl.setVisibility(View.GONE);
                }
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });
    }

    /**
     * Position suggestions, the same pattern as initDepartmentAdapter but for mAllocationPosition,
     * using the location query and the szwz views.
     */
    private void initPositionAdapter() {
        szwzAdapter = new AssetPositionAdapter(R.layout.item_vip_name_layout, szwzResultBean);
        szwzAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // Stored before setText so the watcher does not query for the picked position.
                mPositionStr = szwzResultBean.get(position);
                mAllocationPosition.setText(mPositionStr);
                mAllocationPosition.setSelection(mPositionStr.length());
                szwzResultLl.setVisibility(View.GONE);
                szwzResultBean.clear();
                szwzAdapter.notifyDataSetChanged();
            }
        });
        szwzResultRv.setLayoutManager(new LinearLayoutManager(this));
        szwzResultRv.setAdapter(szwzAdapter);
        mAllocationPosition.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                String str = s.toString();
                // Empty text or the just-picked position hides the list instead of querying.
                if (!"".equals(str) && !str.equals(mPositionStr)) {
                    String userId = SpUitls.getString(AddAllocationOrderActivity.this, "user_id");
                    OkGo.<TypeBean>post("http://203.0.113.10:8080/epandian/queryAssetsLocation")//资产位置查询
                            .params("userId", userId)
                            .params("location", str)
                            .execute(new MyBeanCallBack<TypeBean>(TypeBean.class, AddAllocationOrderActivity.this) {
                                @Override
                                public void onSuccess(TypeBean bean) {
                                    // Each reply replaces the previous suggestions.
                                    szwzResultBean.clear();
                                    if (bean.getData() != null && bean.getData().size() > 0) {
                                        szwzResultLl.setVisibility(View.VISIBLE);
                                        szwzResultBean.addAll(bean.getData());
                                    } else {
                                        szwzResultLl.setVisibility(View.GONE);
                                    }
                                    szwzAdapter.notifyDataSetChanged();
                                }
                            });
                } else {
                    szwzResultLl.setVisibility(View.GONE);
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
        // Binds the @BindView fields and the @OnClick handler to this activity's views.
        ButterKnife.bind(this);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A canceled child screen returns no intent, and nothing changes then.
        if (data == null) {
            return;
        }
        // Each child screen answers with its own result code: 10001 for the asset screens, 1001
        // for the area and company pickers, 1005 for the administrator list; other pairs are
        // ignored.
        if ((requestCode == 101 || requestCode == 102) && resultCode == 10001) {
            // 101: search screen, 102: QR screen; both return the chosen assets under "assetList".
            String assetString = data.getStringExtra("assetList");
            // A missing extra leaves the list unchanged.
            if (assetString == null) {
                return;
            }
            AllocationDetailBean.DataBean.AssetsListBean[] beans = parseAssets(assetString);
            // Warns only when the screen returned assets and every one was already listed; e.g.
            // returning A (listed) and B adds B and shows no toast.
            if (beans.length != 0 && addAssets(beans) == 0) {
                ToastView("资产已经存在");
            }
        } else if (requestCode == 104 && resultCode == 1001) {
            //地理位置
            areaPosition = data.getStringExtra("position");
            mAreaPosition.setText(areaPosition);
        } else if (requestCode == 105 && resultCode == 1001) {
            //调入公司
            company = data.getStringExtra("type");
            mCompany.setText(company);
        } else if (requestCode == 106 && resultCode == 1005) {
            //调拨后管理员
            mAdminType = data.getStringExtra("type");
            mAdminId = data.getStringExtra("id");
            mAdminName = data.getStringExtra("name");
            dbhglyTv.setText(mAdminName);
        }
    }

    @OnClick({R.id.mCompany, R.id.mAreaPosition, R.id.dbhgly_rl, R.id.mSearchAsset, R.id.mQrCode, R.id.mAutographBtn})
    public void onViewClicked(View view) {
        Intent intent;
        switch (view.getId()) {
            case R.id.mCompany:
                // Company picker: DisposalTypeActivity opened with type 1004, answering under
                // request 105.
                intent = new Intent(this, DisposalTypeActivity.class);
                intent.putExtra("type", 1004);
                startActivityForResult(intent, 105);
                break;
            case R.id.mAreaPosition:
                startActivityForResult(new Intent(this, AssetPositionActivity.class), 104);
                break;
            case R.id.dbhgly_rl:
                startActivityForResult(new Intent(this, AdminListActivity.class), 106);
                break;
            case R.id.mSearchAsset:
                // The type extra is a String "102" here, while the QR screen gets an int 7.
                intent = new Intent(this, AssetSearchActivity.class);
                intent.putExtra("type", "102");
                startActivityForResult(intent, 101);
                break;
            case R.id.mQrCode:
                intent = new Intent(this, QrCodeActivity.class);
                intent.putExtra("type", 7);
                startActivityForResult(intent, 102);
                break;
            case R.id.mAutographBtn:
                // The order is signed by the receiving administrator on its detail screen.
                break;
        }
    }

    //新增调拨单
    private void addAllocationOrder() {
        // Checks run in form order and stop at the first failure with one toast; nothing is sent
        // until all pass.
        if (company == null || company.length() == 0) {
            ToastView("请选择使用公司");
            return;
        }
        // Department and position are the trimmed typed text; picking a suggestion is optional.
        String department = mDepartment.getText().toString().trim();
        if (department.length() == 0) {
            ToastView("请归属部门");
            return;
        }
        String position = mAllocationPosition.getText().toString().trim();
        if (position.length() == 0) {
            ToastView("请输入调拨位置");
            return;
        }
        if (areaPosition == null || areaPosition.trim().length() == 0) {
            ToastView("请选择地理位置");
            return;
        }
        if (mAdminId == null || mAdminId.length() == 0) {
            ToastView("请选择调拨后管理员");
            return;
        }
        if (assetIdList.size() == 0) {
            ToastView("请添加资产");
            return;
        }
        // Remarks may be empty.
        String remarks = mRemarks.getText().toString().trim();
        String userId = SpUitls.getString(this, "user_id");
        String userName = SpUitls.getString(this, "user_name");
        // Shown just before the request, so every path after it must dismiss it.
        mShowLoading = LoadingView.showLoading(this, "正在保存...");
        // assetsId is the id list joined by Utils.listToStr; createtime is the device's current
        // time.
        OkGo.<ToastBean>post(ConstantUtils.SAVE_ALLOCATION_ORDER)
                .params("assetsId", Utils.listToStr(assetIdList))
                .params("toCompany", company)
                .params("toDepartment", department)
                .params("tolocation", position)
                .params("dllocation", areaPosition)
                .params("toUseName", mAdminName)
                .params("userId", mAdminId)
                .params("type", mAdminType)
                .params("remarks", remarks)
                .params("createtime", TimeUtils.getCurrentTime())
                .params("createUser", userName)
                .params("createUserId", userId)
                .params("loginUserId", userId)
                .execute(new MyBeanCallBack<ToastBean>(ToastBean.class, this) {
                    @Override
                    public void onSuccess(ToastBean bean) {
                        // Dismissed before finish so the dialog does not outlive the screen.
                        LoadingView.dismissLoading(mShowLoading);
                        ToastView("新增调拨单成功！");
                        finish();
                    }

                    @Override
                    public void onError() {
                        // Dismisses the dialog and then lets MyBeanCallBack do its own error
                        // handling.
                        LoadingView.dismissLoading(mShowLoading);
                        super.onError();
                    }
                });
    }
}
