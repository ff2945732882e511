/*
 * Collects asset-search filters for one inventory and posts them to the server's asset query, then
 * opens the result screen on success. initData gives each spinner a prompt entry at index 0 and a
 * listener that copies the chosen text into a field, or null for the prompt. It also fires three
 * requests that fill the company, admin and user choices when they arrive. Dates come from a
 * picker limited to the last 60 days, and departments come back from a separate selection screen
 * under request code 110. searchAsset reads every filter field at the moment Search is tapped and
 * passes unset ones to params as null.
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
import com.bigkoo.pickerview.view.TimePickerView;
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

public class InventorySearchActivity extends BaseActivity {

    /**
     * Intent extra key for the inventory id; initData reads it and searchAsset sends it as
     * checkOrderId.
     */
    public static final String INVENTORY_ID = "inventory_id";
    public static final String TYPE = "type";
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
    @BindView(R.id.mSearch)
    TextView mSearch;
    @BindView(R.id.mAssetName)
    EditText mAssetName;
    @BindView(R.id.mCreatePeopleSpinner)
    Spinner mCreatePeopleSpinner;
    @BindView(R.id.mAssetnumver)
    EditText mAssetnumver;
    private Dialog mShowLoading;
    /**
     * Chosen filter values. Each one stays null until a real entry is picked and goes back to null
     * when its spinner returns to the prompt at position 0.
     */
    private String createPeople;
    private String mBeginDate;
    private String mEndDate;
    private String useState;
    private String disposal;
    private String getMethod;
    private String admin;
    private String people;
    /**
     * Backing lists for the spinners, with the prompt at index 0 so a spinner position equals the
     * list index. The adapters wrap these same list objects, so changing a list and calling
     * notifyDataSetChanged refreshes the spinner.
     */
    List<String> companyList = new ArrayList<>();
    /**
     * Starts empty and is replaced whole by onActivityResult; searchAsset joins it with
     * Utils.listToStr for the useDepartment param.
     */
    ArrayList<String> deptList = new ArrayList<>();
    List<String> adminList = new ArrayList<>();
    List<String> peopleList = new ArrayList<>();
    List<String> useStateList = new ArrayList<>();
    List<String> disposalList = new ArrayList<>();
    List<String> getMethodList = new ArrayList<>();
    List<String> createPeopleList = new ArrayList<>();
    /**
     * Adapters are kept in fields so the network callbacks can notify them after appending
     * entries.
     */
    private ArrayAdapter<String> peopleAdapter;
    private ArrayAdapter<String> adminAdapter;
    private ArrayAdapter<String> useStateAdapter;
    private ArrayAdapter<String> disposalAdapter;
    private ArrayAdapter<String> getMethodAdapter;
    private String company;
    private ArrayAdapter<String> companyAdapter;
    private ArrayAdapter<String> deptAdapter;;
    private String type;

    private String inventoryId;

    private ArrayAdapter<String> createPeopleAdapter;

    @Override
    public void initView() {
        mHeadView.setTitle("筛选盘点资产");
    }

    @Override
    public void initData() {
        inventoryId = getIntent().getStringExtra(INVENTORY_ID);
        // The creator choices are only the prompt and the stored user name, so the creator filter
        // can be either unset or the current user.
        createPeopleList.add("请选择");

        //添加了自身
        String userName = SpUitls.getString(this, "user_name");
        createPeopleList.add(userName);

        //创建 adapter
        createPeopleAdapter = new ArrayAdapter<String>(this,R.layout.support_simple_spinner_dropdown_item,createPeopleList);
        mCreatePeopleSpinner.setAdapter(createPeopleAdapter);
        //设置监听
        mCreatePeopleSpinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                // Position 0 is the prompt, so choosing it clears the filter instead of storing
                // the prompt text.
                if(position != 0){
                    createPeople = createPeopleList.get(position);
                } else {
                    createPeople = null;
                }
            }
            @Override
            public void onNothingSelected(AdapterView<?> parent) {

            }
        });

        // Holds only the prompt until getTypeInfo appends the server's company entries.
        companyList.add("请选择");
        companyAdapter = new ArrayAdapter<String>(this, R.layout.support_simple_spinner_dropdown_item, companyList);
        mCompanySpinner.setAdapter(companyAdapter);
        mCompanySpinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                if (position != 0) {
                    company = companyList.get(position);
                } else {
                    company = null;
                }
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {

            }
        });
        adminList.add("请选择");
        adminAdapter = new ArrayAdapter<String>(this, R.layout.support_simple_spinner_dropdown_item, adminList);
        mAdminSpinner.setAdapter(adminAdapter);
        mAdminSpinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                if (position != 0) {
                    admin = adminList.get(position);
                } else {
                    admin = null;
                }
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {

            }
        });

        peopleList.add("请选择");
        peopleAdapter = new ArrayAdapter<String>(this, R.layout.support_simple_spinner_dropdown_item, peopleList);
        mPeopleSpinner.setAdapter(peopleAdapter);
        mPeopleSpinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                if (position != 0) {
                    people = peopleList.get(position);
                } else {
                    people = null;
                }
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {

            }
        });

        // Fixed local choices; the displayed text itself is what searchAsset sends as useState.
        useStateList.add("请选择");
        useStateList.add("正常");
        useStateList.add("损坏");
        useStateList.add("报废");
        useStateList.add("其他");
        useStateAdapter = new ArrayAdapter<String>(this, R.layout.support_simple_spinner_dropdown_item, useStateList);
        mUseStateSpinner.setAdapter(useStateAdapter);
        mUseStateSpinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                if (position != 0) {
                    useState = useStateList.get(position);
                } else {
                    useState = null;
                }
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {

            }
        });

        // The chosen text is sent as disposalState.
        disposalList.add("请选择");
        disposalList.add("退租");
        disposalList.add("报废清理");
        disposalList.add("盘亏处理");
        disposalList.add("转让出售");
        disposalList.add("毁损清理");
        disposalList.add("捐赠");
        disposalList.add("其他");
        disposalAdapter = new ArrayAdapter<String>(this, R.layout.support_simple_spinner_dropdown_item, disposalList);
        mDisposalSpinner.setAdapter(disposalAdapter);
        mDisposalSpinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                if (position != 0) {
                    disposal = disposalList.get(position);
                } else {
                    disposal = null;
                }
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {

            }
        });

        // The chosen text is sent as obtainMode.
        getMethodList.add("请选择");
        getMethodList.add("购置");
        getMethodList.add("租赁");
        getMethodList.add("盘盈");
        getMethodList.add("其他");
        getMethodAdapter = new ArrayAdapter<String>(this, R.layout.support_simple_spinner_dropdown_item, getMethodList);
        mGetMethodSpinner.setAdapter(getMethodAdapter);
        mGetMethodSpinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                if (position != 0) {
                    getMethod = getMethodList.get(position);
                } else {
                    getMethod = null;
                }
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {

            }
        });

        // The three requests run independently and may finish in any order; each callback changes
        // only its own list and adapter.
        getTypeInfo("http://203.0.113.1:8080/epandian/getChildGs");
        getTypeInfo("http://203.0.113.1:8080/epandian/getChildAdmin");
        getZUserType();
    }

    /**
     * Fills the people spinner from the server. onSuccess clears the list and re-adds the prompt
     * before appending, so index 0 stays the prompt no matter how often this runs.
     */
    private void getZUserType() {
        String userId = SpUitls.getString(this, "user_id");
        PostRequest request = OkGo.post("http://203.0.113.1:8080/epandian/getChildUse")
                .params("userId", userId);
        request.execute(new MyBeanCallBack<ChildUseTypeBean>(ChildUseTypeBean.class,this) {
            @Override
            public void onSuccess(ChildUseTypeBean bean) {
                peopleList.clear();
                peopleList.add("请选择");
                peopleList.addAll(bean.getData());
                peopleAdapter.notifyDataSetChanged();
            }
        });
    }

    /**
     * The url is both the request target and the key that decides which list gets the response.
     * The entries are appended after the existing prompt without clearing, so each call adds its
     * entries again.
     */
    private void getTypeInfo(final String url) {
        String userId = SpUitls.getString(this, "user_id");
        PostRequest request = OkGo.post(url)
                .params("userId", userId);
        request.execute(new MyBeanCallBack<TypeBean>(TypeBean.class, this) {
            @Override
            public void onSuccess(TypeBean bean) {
                // The cases must match the exact strings passed in from initData; a url matching
                // neither case leaves every list unchanged.
                switch (url) {
                    case "http://203.0.113.1:8080/epandian/getChildGs":
                        companyList.addAll(bean.getData());
                        companyAdapter.notifyDataSetChanged();
                        break;
                    case "http://203.0.113.1:8080/epandian/getChildAdmin":
                        adminList.addAll(bean.getData());
                        adminAdapter.notifyDataSetChanged();
                        break;
                }
            }
        });
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Fills the @BindView fields and hooks up the @OnClick handler; the bound views are null
        // until this runs.
        ButterKnife.bind(InventorySearchActivity.this);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A child screen that closes without returning data leaves the previous department
        // selection as it was.
        if (data == null)
            return;

        // 110 is the request code used when the department screen is opened in onViewClicked.
        if (requestCode == 110) {//部门选择返回
            deptList = data.getStringArrayListExtra("deptList");
            // The label shows only a count; for example, three returned departments give a count
            // of 3 followed by an arrow.
            mDeptTxt.setText("你共选择" + deptList.size() + "个部门" + "   >");
        }

    }

    @OnClick({R.id.mDeptTxt, R.id.begin_date_tv, R.id.end_date_tv, R.id.mSearch})
    public void onViewClicked(View view) {
        // One handler serves the four ids listed in @OnClick and dispatches on the id of the
        // clicked view.
        switch (view.getId()) {
            case R.id.mDeptTxt:
                startActivityForResult(new Intent(InventorySearchActivity.this, UserDeptSelectedActivity.class), 110);
                break;
            case R.id.begin_date_tv:
                setFinishTimeDigLog(beginDateTv);
                break;
            case R.id.end_date_tv:
                setFinishTimeDigLog(endDateTv);
                break;
            case R.id.mSearch:
                searchAsset();
                break;
        }
    }

    /**
     * Opens a date picker whose range runs from 60 days ago up to now, with the oldest day
     * selected at first. The passed view decides whether the begin or the end date is set.
     */
    private void setFinishTimeDigLog(final TextView view) {

        // Hides the keyboard so it does not cover the picker.
        hideSoftKeyBoard();

        Calendar selectedDate = Calendar.getInstance();
        Calendar startDate = Calendar.getInstance();

        int beforeDay = 60;
        // Calendar is lenient, so a negative day rolls back into earlier months; for example, day
        // 15 minus 60 gives -45, which normalizes to a day about two months back.
        startDate.set(Calendar.DATE, startDate.get(Calendar.DATE) - beforeDay);

        TimePickerView timePickerView = new TimePickerBuilder(this, new OnTimeSelectListener() {
            @Override
            public void onTimeSelect(Date date, View v) {
                SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd");
                // The date is stored as a yyyy-MM-dd string both in the field that searchAsset
                // sends and in the matching label.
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
        }).setSubmitColor(getResources().getColor(R.color.color_main))
                .setCancelColor(getResources().getColor(R.color.color_main))
                .setDate(startDate)
                .setRangDate(startDate, selectedDate)
                .build();

        timePickerView.show();
    }

    private void searchAsset() {
        // Blank or whitespace-only input becomes null, so no name filter is sent. Non-blank input
        // is sent untrimmed, so "  pc " is sent with its spaces.
        String assetName = mAssetName.getText().toString().trim().length() != 0 ? mAssetName.getText().toString() : null;
        String assetNum = mAssetnumver.getText().toString().trim().length() != 0 ? mAssetnumver.getText().toString() : null;

        // The loading dialog is shown before the request, and every callback branch below
        // dismisses it.
        mShowLoading = LoadingView.showLoading(InventorySearchActivity.this, "正在搜索...");
        PostRequest request = OkGo.post("http://203.0.113.1:8080/epandian/queryCheckOrderAssets")
                .params("checkOrderId",inventoryId)
                .params("assetsName",assetName)
                .params("assetsNum",assetNum)
                .params("createUser",createPeople)
                .params("startDt",mBeginDate)
                .params("endDt",mEndDate)
                .params("useCompany",company)
                .params("useDepartment",Utils.listToStr(deptList))
                .params("useName",people)
                .params("useState",useState)
                .params("disposalState",disposal)
                .params("obtainMode",getMethod)
                .params("adminCode",admin);
        request.execute(new StringCallback() {
            @Override
            public void onSuccess(String result, Call call, Response response) {

                // A response code of 1 counts as success. The raw JSON string and the inventory id
                // go to the result screen, and this screen closes itself.
                if (result != null) {
                    JSONObject jsonObject = JSON.parseObject(result);
                    if (jsonObject.getInteger("code") == 1) {
                        LoadingView.dismissLoading(mShowLoading);
                        Intent intent = new Intent(InventorySearchActivity.this, InventorySearchResultActivity.class);
                        intent.putExtra("result", result);
                        intent.putExtra("id", inventoryId);
                        startActivityForResult(intent, 101);
                        finish();
                    } else {
                        LoadingView.dismissLoading(mShowLoading);
                        Toast.makeText(InventorySearchActivity.this, jsonObject.getString("msg"), Toast.LENGTH_SHORT).show();
                    }
                } else {
                    LoadingView.dismissLoading(mShowLoading);
                    Toast.makeText(InventorySearchActivity.this, "网络请求错误", Toast.LENGTH_SHORT).show();
                }
            }

            // Transport failures get the same dismiss-and-toast handling as a null body.
            @Override
            public void onError(Call call, Response response, Exception e) {
                LoadingView.dismissLoading(mShowLoading);
                Toast.makeText(InventorySearchActivity.this, "网络请求错误", Toast.LENGTH_SHORT).show();
            }
        });
    }

    @Override
    public int getResId() {
        // Layout for this screen, supplied to BaseActivity through the getResId override.
        return R.layout.activity_inventory_search;
    }


}
