/*
 * Builds a filter form for searching assets and posts the chosen filters to the assetsSearch
 * endpoint. initData fills each spinner with a placeholder at index 0, followed by fixed or
 * server-loaded entries, and each spinner listener copies the picked entry into a field. The date
 * pickers, the department screen and the two text boxes supply the remaining filters. searchAsset
 * sends all of these at once. It then either returns the raw JSON to the caller (type "101") or
 * opens AssetSearchResultActivity, whose reply onActivityResult relays back with code 10001 before
 * closing.
 */
package com.miratix.www.activity;

import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.Spinner;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.bigkoo.pickerview.builder.TimePickerBuilder;
import com.bigkoo.pickerview.listener.OnTimeSelectListener;
import com.miratix.www.R;
import com.miratix.www.model.ChildUseTypeBean;
import com.miratix.www.model.TypeBean;
import com.miratix.www.utils.SpUitls;
import com.miratix.www.utils.Utils;
import com.miratix.www.utils.httpUtil.MyBeanCallBack;
import com.miratix.www.view.HeadTitleLinearView;
import com.miratix.www.view.LoadingView;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.callback.StringCallback;
import com.lzy.okgo.request.PostRequest;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;

import okhttp3.Call;
import okhttp3.Response;

/**
 * 资产列表搜索界面
 */

public class AssetSearchActivity extends BaseActivity {
    /**
     * These view fields are filled by ButterKnife.bind in onCreate through
     * AssetSearchActivity_ViewBinding, which also routes clicks on four of them to onViewClicked.
     */
    @BindView(R.id.mHeadView)
    HeadTitleLinearView mHeadView;
    @BindView(R.id.begin_date_tv)
    TextView beginDateTv;
    @BindView(R.id.end_date_tv)
    TextView endDateTv;
    @BindView(R.id.mCompanySpinner)
    Spinner mCompanySpinner;
    @BindView(R.id.mDeptTxt)
    TextView mDeptTxt;
    @BindView(R.id.mPeopleSpinner)
    Spinner mPeopleSpinner;
    @BindView(R.id.mAdminSpinner)
    Spinner mAdminSpinner;
    @BindView(R.id.mUseStateSpinner)
    Spinner mUseStateSpinner;
    @BindView(R.id.mDisposalSpinner)
    Spinner mDisposalSpinner;
    @BindView(R.id.mGetMethodSpinner)
    Spinner mGetMethodSpinner;
    @BindView(R.id.mFilterContent)
    LinearLayout mFilterContent;
    /**
     * 所属单位
     */
    List<String> companyList = new ArrayList<>();
    /**
     * Wraps companyList directly, so entries appended to the list appear only after
     * notifyDataSetChanged, which getTypeInfo calls.
     */
    private ArrayAdapter<String> companyAdapter;
    /**
     * The selected unit name, sent as useCompany; it stays null until a non-placeholder entry is
     * chosen.
     */
    private String company;

    /**
     * Department names returned by UserDeptSelectedActivity under request 110. The list is empty
     * at first and is replaced as a whole, not merged, on each result.
     */
    ArrayList<String> deptList = new ArrayList<>();

    /**
     * 资管人
     */
    List<String> adminList = new ArrayList<>();
    private ArrayAdapter<String> adminAdapter;
    /**
     * The selected entry from adminList, sent as adminCode; null until one is chosen.
     */
    private String admin;
    @BindView(R.id.mSearch)
    TextView mSearch;
    @BindView(R.id.mAssetName)
    EditText mAssetName;
    @BindView(R.id.mCreatePeopleSpinner)
    Spinner mCreatePeopleSpinner;
    @BindView(R.id.cz_rl)
    RelativeLayout czRl;
    @BindView(R.id.mAssetNumber)
    EditText mAssetNumber;

    /**
     * Holds only the placeholder and the name stored under user_name, so the creator filter can
     * only be that user.
     */
    List<String> createPeopleList = new ArrayList<>();
    private ArrayAdapter<String> createPeopleAdapter;
    /**
     * Sent as createUser; null until the second entry is picked.
     */
    private String createPeople;

    /**
     * Copied from the TYPE extra in initData. The value "101" shows czRl and makes a successful
     * search hand its JSON back to the caller instead of opening the result screen.
     */
    private String type;
    public static final String TYPE = "type";//页面类型 普通查询 101盘点后查询

    //接口地址
    private static final String BASE_URL = "http://203.0.113.1:8080/epandian/";

    /**
     * 使用人和使用部门
     */
    List<String> peopleList = new ArrayList<>();
    private ArrayAdapter<String> peopleAdapter;
    /**
     * Sent as useName; null until a non-placeholder entry is chosen.
     */
    private String people;
    /**
     * 使用状态
     */
    List<String> useStateList = new ArrayList<>();
    private ArrayAdapter<String> useStateAdapter;

    /**
     * Holds the label text itself, not its index; for example, position 2 stores
     * useStateList.get(2). It is sent as useState.
     */
    private String useState;
    /**
     * 处置状态
     */
    List<String> disposalList = new ArrayList<>();
    private ArrayAdapter<String> disposalAdapter;
    /**
     * Chosen label from disposalList, sent as disposalState.
     */
    private String disposal;
    /**
     * 获取方式
     */
    List<String> getMethodList = new ArrayList<>();
    private ArrayAdapter<String> getMethodAdapter;
    /**
     * Chosen label from getMethodList, sent as obtainMode.
     */
    private String getMethod;


    @Override
    public void initView() {
        mHeadView.setTitle("资产列表搜索");
    }

    @Override
    public void initData() {
        Intent intent = getIntent();
        type = intent.getStringExtra(TYPE);
        // Only the "101" page type shows the czRl row; any other value hides it.
        if (type.equals("101")) {
            czRl.setVisibility(View.VISIBLE);
        } else {
            czRl.setVisibility(View.GONE);
        }
        // Position 0 of every spinner list is the placeholder, and every listener below skips
        // position 0. Choosing the placeholder therefore leaves the matching field at its earlier
        // value, which is null at first.
        createPeopleList.add("请选择");
        String username = SpUitls.getString(this, "user_name");
        createPeopleList.add(username);
        createPeopleAdapter = new ArrayAdapter<>(this, R.layout.support_simple_spinner_dropdown_item, createPeopleList);
        mCreatePeopleSpinner.setAdapter(createPeopleAdapter);
        mCreatePeopleSpinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> adapterView, View view, int i, long l) {
                // Spinner also reports its initial selection at position 0, and this check skips
                // it.
                if (i != 0) {
                    createPeople = createPeopleList.get(i);
                }
            }

            @Override
            public void onNothingSelected(AdapterView<?> adapterView) {

            }
        });

        // Starts with only the placeholder; getTypeInfo appends the server's units after it.
        companyList.add("请选择");
        companyAdapter = new ArrayAdapter<>(this, R.layout.support_simple_spinner_dropdown_item, companyList);
        mCompanySpinner.setAdapter(companyAdapter);
        mCompanySpinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> adapterView, View view, int i, long l) {
                if (i != 0) {
                    company = companyList.get(i);
                }
            }

            @Override
            public void onNothingSelected(AdapterView<?> adapterView) {

            }
        });
        // Filled the same way as companyList, by the getChildAdmin branch of getTypeInfo.
        adminList.add("请选择");
        adminAdapter = new ArrayAdapter<>(this, R.layout.support_simple_spinner_dropdown_item, adminList);
        mAdminSpinner.setAdapter(adminAdapter);
        mAdminSpinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> adapterView, View view, int i, long l) {
                if (i != 0) {
                    admin = adminList.get(i);
                }
            }

            @Override
            public void onNothingSelected(AdapterView<?> adapterView) {

            }
        });

        // getZUserType puts the placeholder back when it replaces the list contents.
        peopleList.add("请选择");
        peopleAdapter = new ArrayAdapter<>(this, R.layout.support_simple_spinner_dropdown_item, peopleList);
        mPeopleSpinner.setAdapter(peopleAdapter);
        mPeopleSpinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> adapterView, View view, int i, long l) {
                if (i != 0) {
                    people = peopleList.get(i);
                }
            }

            @Override
            public void onNothingSelected(AdapterView<?> adapterView) {

            }
        });

        // Fixed labels; whichever label is chosen is sent verbatim in the search request.
        useStateList.add("请选择");
        useStateList.add("正常");
        useStateList.add("损坏");
        useStateList.add("报废");
        useStateList.add("其他");
        useStateAdapter = new ArrayAdapter<>(this,
                R.layout.support_simple_spinner_dropdown_item, useStateList);
        mUseStateSpinner.setAdapter(useStateAdapter);
        mUseStateSpinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> adapterView, View view, int i, long l) {
                if (i != 0) {
                    useState = useStateList.get(i);
                }
            }

            @Override
            public void onNothingSelected(AdapterView<?> adapterView) {

            }
        });
        // Fixed labels for the disposal filter, following the placeholder.
        disposalList.add("请选择");
        disposalList.add("已处置");
        disposalList.add("未处置");

        disposalAdapter = new ArrayAdapter<>(this,
                R.layout.support_simple_spinner_dropdown_item, disposalList);
        mDisposalSpinner.setAdapter(disposalAdapter);
        mDisposalSpinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> adapterView, View view, int i, long l) {
                if (i != 0) {
                    disposal = disposalList.get(i);
                }
            }

            @Override
            public void onNothingSelected(AdapterView<?> adapterView) {

            }
        });
        // Fixed labels for the acquisition filter, following the placeholder.
        getMethodList.add("请选择");
        getMethodList.add("购置");
        getMethodList.add("租赁");
        getMethodList.add("盘盈");
        getMethodList.add("其他");

        getMethodAdapter = new ArrayAdapter<>(this,
                R.layout.support_simple_spinner_dropdown_item, getMethodList);
        mGetMethodSpinner.setAdapter(getMethodAdapter);
        mGetMethodSpinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> adapterView, View view, int i, long l) {
                if (i != 0) {
                    getMethod = getMethodList.get(i);
                }
            }

            @Override
            public void onNothingSelected(AdapterView<?> adapterView) {

            }
        });

        //查询所属单位
        getTypeInfo(BASE_URL + "getChildGs");
        //查询资管人
        getTypeInfo(BASE_URL + "getChildAdmin");
        //查询使用人
        getZUserType();
    }

    @Override
    public int getResId() {
        return R.layout.activity_asset_search;
    }

    /**
     * Holds the dialog shown while searchAsset's request is running. Each branch of the success
     * callback, and the error callback, dismisses it.
     */
    private Dialog mShowLoading;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Binds the @BindView fields and attaches the click listeners declared by @OnClick.
        ButterKnife.bind(this);
    }

    /**
     * @param requestCode 请求码
     * @param resultCode  返回参数
     * @param data        传递参数
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        //查询结果
        if (requestCode == 101) {//普通
            // Request 101 comes from searchAsset opening AssetSearchResultActivity. This screen
            // closes afterwards in every case, but relays assetList with result 10001 only when
            // data came back.
            if (data != null) {
                String assetList = data.getStringExtra("assetList");
                Intent intent2 = new Intent();
                intent2.putExtra("assetList", assetList);
                //返回主界面
                setResult(10001, intent2);
            }
            //关闭当前界面
            finish();
        }
        // Request 110 comes from the department picker in onViewClicked. The returned list
        // replaces deptList and the label shows its size; for example, three departments show a
        // count of 3.
        if (requestCode == 110) {
            if (data != null) {
                deptList = data.getStringArrayListExtra("deptList");
                mDeptTxt.setText("你共选择" + deptList.size() + "个部门   >");
            }
        }
    }

    /**
     * 查询所属单位和资管人信息
     *
     * @param url
     */
    private void getTypeInfo(final String url) {
        // Both callers post the stored user_id; only the url decides which list receives the
        // reply.
        String userId = SpUitls.getString(this, "user_id");
        PostRequest request = OkGo.post(url)
                .params("userId", userId);

        request.execute(new MyBeanCallBack<TypeBean>(TypeBean.class, this) {
            @Override
            public void onSuccess(TypeBean bean) {
                // The case labels are the same constant expressions initData passes in, so a url
                // other than these two changes nothing. Entries are appended after what the list
                // already holds, unlike getZUserType, which clears the list first.
                switch (url) {
                    case BASE_URL + "getChildGs":
                        companyList.addAll(bean.getData());
                        companyAdapter.notifyDataSetChanged();
                        break;
                    case BASE_URL + "getChildAdmin":
                        adminList.addAll(bean.getData());
                        adminAdapter.notifyDataSetChanged();
                        break;
                }
            }
        });
    }

    /**
     * Loads the use-person entries into peopleList. Because the list is cleared before refilling,
     * repeating the call does not duplicate entries.
     */
    private void getZUserType() {
        String userId = SpUitls.getString(this, "user_id");
        // Like getTypeInfo, the server's entries follow the "请选择" placeholder, whose index 0 the
        // listener ignores.
        PostRequest request = OkGo.post(BASE_URL + "getChildUse")
                .params("userId", userId);

        request.execute(new MyBeanCallBack<ChildUseTypeBean>(ChildUseTypeBean.class, this) {
            @Override
            public void onSuccess(ChildUseTypeBean bean) {
                peopleList.clear();
                peopleList.add("请选择");
                peopleList.addAll(bean.getData());
                peopleAdapter.notifyDataSetChanged();
            }
        });
    }

    @OnClick({R.id.begin_date_tv, R.id.end_date_tv, R.id.mSearch, R.id.mDeptTxt})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.begin_date_tv:
                setFinishTimeDigLog(beginDateTv);
                break;
            case R.id.end_date_tv:
                setFinishTimeDigLog(endDateTv);
                break;
            case R.id.mSearch:
                searchAsset();
                break;
            case R.id.mDeptTxt:
                // Request code 110 is the one onActivityResult matches to read back deptList.
                Intent deptIntent = new Intent(this, UserDeptSelectedActivity.class);
                startActivityForResult(deptIntent, 110);
                break;
        }
    }

    /**
     * 查询资产
     */
    private void searchAsset() {
        // A name made only of spaces counts as empty and is sent as null. Otherwise the untrimmed
        // text is sent, so " pump " keeps its spaces.
        String assetName = null;
        if (mAssetName.getText().toString().trim().length() != 0) {
            assetName = mAssetName.getText().toString();
        }
        String assetNumber = null;
        if (mAssetNumber.getText().toString().trim().length() != 0) {
            assetNumber = mAssetNumber.getText().toString();
        }
        /**
         * 调用查询接口
         */
        mShowLoading = LoadingView.showLoading(this, "正在搜索...");
        // Every filter is read when Search is tapped: the spinner fields, the picked dates, the
        // typed text and deptList formatted by Utils.listToStr. Filters that were never set are
        // still passed, with null values.
        PostRequest request = OkGo.post(BASE_URL + "assetsSearch").
                params("userId", SpUitls.getString(getActivity(), "user_id")).
                params("assetsName", assetName).params("createUser", createPeople).
                params("startDt", mBeginDate).
                params("endDt", mEndDate).
                params("useCompany", company).
                params("useDepartment", Utils.listToStr(deptList)).
                params("useName", people).
                params("useState", useState).
                params("disposalState", disposal).
                params("obtainMode", getMethod).
                params("adminCode", admin).
                params("assetsNum", assetNumber);
        request.execute(new StringCallback() {

            @Override
            public void onSuccess(String s, Call call, Response response) {
                if (s != null) {
                    JSONObject jsonObject = JSON.parseObject(s);
                    int code = jsonObject.getInteger("code");
                    // Code 1 is the only value treated as success; any other code shows the
                    // server's msg text in a toast.
                    if (code == 1) {
                        LoadingView.dismissLoading(mShowLoading);
                        // For type "101", the raw JSON goes back under "result" with code 10001.
                        // Otherwise AssetSearchResultActivity receives it, and its reply returns
                        // through request 101 in onActivityResult.
                        if ("101".equals(type)) {//盘点后查询
                            Intent intent = new Intent();
                            intent.putExtra("result", s);
                            setResult(10001, intent);
                            finish();
                        } else {
                            Intent intent = new Intent(AssetSearchActivity.this, AssetSearchResultActivity.class);
                            intent.putExtra("result", s);
                            startActivityForResult(intent, 101);
                        }
                    } else {
                        LoadingView.dismissLoading(mShowLoading);
                        Toast.makeText(AssetSearchActivity.this, jsonObject.getString("msg"), Toast.LENGTH_SHORT).show();
                    }
                } else {
                    LoadingView.dismissLoading(mShowLoading);
                    Toast.makeText(AssetSearchActivity.this, "网络请求错误", Toast.LENGTH_SHORT).show();
                }
            }

            @Override
            public void onError(Call call, Response response, Exception e) {
                LoadingView.dismissLoading(mShowLoading);
                Toast.makeText(AssetSearchActivity.this, "网络请求错误", Toast.LENGTH_SHORT).show();
            }
        });
    }

    /**
     * Dates picked in setFinishTimeDigLog, formatted as yyyy-MM-dd. They stay null until picked
     * and are sent as startDt and endDt.
     */
    private String mBeginDate;
    private String mEndDate;

    /**
     * 打开时间选择
     */
    private void setFinishTimeDigLog(final TextView view) {
        hideSoftKeyBoard();
        Calendar selectedDate = Calendar.getInstance();//系统当前时间
        Calendar startDate = Calendar.getInstance();
        // Subtracting 60 from the day field relies on the lenient Calendar rolling into earlier
        // months. For example, on day 10 the field becomes -50 and resolves to a day about two
        // months back.
        startDate.set(Calendar.DATE, startDate.get(Calendar.DATE) - 60);
        TimePickerBuilder timePickerView = new TimePickerBuilder(this,
                new OnTimeSelectListener() {
                    @Override
                    public void onTimeSelect(Date date, View v) {
                        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd");
                        // The listener is tied to the view that opened the picker, and its id
                        // chooses which date field and label to update. Both callers pass one of
                        // these two ids.
                        switch (view.getId()) {
                            case R.id.begin_date_tv:
                                mBeginDate = sdf.format(date);
                                beginDateTv.setText(mBeginDate);
                                break;
                            case R.id.end_date_tv:
                                mEndDate = sdf.format(date);
                                endDateTv.setText(mEndDate);
                                break;
                        }
                    }
                });
        timePickerView.setSubmitColor(getResources().getColor(R.color.color_main));//确定按钮文字颜色
        timePickerView.setCancelColor(getResources().getColor(R.color.color_main));//取消按钮文字颜色
        // The picker opens on the earliest allowed day and lets the user choose only within the
        // last 60 days up to the current time.
        timePickerView.setDate(startDate);
        timePickerView.setRangDate(startDate, selectedDate);
        timePickerView.build().show();

    }
}
