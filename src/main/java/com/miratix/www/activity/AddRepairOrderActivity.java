/*
 * Collects the assets for a new repair order, together with the damage description, cost, remarks
 * and repair state, and posts them to the server's save endpoint. Assets arrive by three paths. An
 * asset number passed in the starting intent triggers a search request in initData, while the
 * asset-search and QR-code screens return JSON lists through onActivityResult. Each path merges
 * into assetList for display and assetIdList for submission, skipping ids already present, so the
 * two lists grow in step. The header's right button validates the form and calls addRepairOrder,
 * which closes the screen once the save succeeds.
 */
package com.miratix.www.activity;

import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RadioGroup;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.alibaba.fastjson.JSON;
import com.bigkoo.pickerview.builder.TimePickerBuilder;
import com.bigkoo.pickerview.listener.OnTimeSelectListener;
import com.bigkoo.pickerview.view.TimePickerView;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.google.gson.Gson;
import com.miratix.www.R;
import com.miratix.www.adapter.AssetAdapter;
import com.miratix.www.model.AssetListBean;
import com.miratix.www.model.ToastBean;
import com.miratix.www.utils.SpUitls;
import com.miratix.www.utils.TimeUtils;
import com.miratix.www.utils.Utils;
import com.miratix.www.utils.httpUtil.MyBeanCallBack;
import com.miratix.www.view.HeadTitleLinearView;
import com.miratix.www.view.LoadingView;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.callback.StringCallback;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Calendar;
import java.util.Date;
import java.util.List;

import okhttp3.Call;
import okhttp3.Response;

public class AddRepairOrderActivity extends BaseActivity implements RadioGroup.OnCheckedChangeListener {
    @BindView(R.id.mHeadTitle)
    HeadTitleLinearView mHeadTitle;
    //传入的资产编号
    public final static String ASSET_NUMBER = "asset_nuber";

    private Dialog mShowLoading;

    /**
     * Sent unchanged as the repairState parameter; it stays 1 unless the radio group selects the
     * repaired option.
     */
    private int repairState = 1;//维修状态 1：待维修，0：已维修

    @BindView(R.id.mQrCode)
    TextView mQrCode;
    @BindView(R.id.mSearchAsset)
    TextView mSearchAsset;

    //资产列表
    @BindView(R.id.mRecyclerView)
    RecyclerView mRecyclerView;
    /**
     * Backs the list shown in mRecyclerView; entries are only ever appended, and each index lines
     * up with the id at the same index in assetIdList.
     */
    private AssetAdapter assetAdapter;
    private List<AssetListBean.DataBean> assetList;

    //损坏情况
    @BindView(R.id.mDamageExplain)
    EditText mDamageExplain;
    //维修费用
    @BindView(R.id.mRepairAMT)
    EditText mRepairAMT;
    //维修状态
    @BindView(R.id.mRepairState)
    RadioGroup mRepairState;

    @BindView(R.id.mRemarks)
    EditText mRemarks;

    @BindView(R.id.mBottomLinearLayout)
    LinearLayout mBottomLinearLayout;

    //预计完工时间
    @BindView(R.id.mFinishDateTxt)
    TextView mFinishDateTxt;

    /**
     * Ids of the assetList entries in the same order; joined by Utils.listToStr into the assetsId
     * parameter and checked for emptiness before saving.
     */
    private  List<String> assetIdList=new ArrayList<>();

    @Override
    public void initView() {
        //点击提交维修单按钮
        mHeadTitle.setTitle("新增维修单");
        mHeadTitle.setRightName("完成");
        // Checks the state first, then requires a damage description; cost and remarks may be
        // blank and are sent as empty strings, and the asset check comes later in addRepairOrder.
        mHeadTitle.setRightListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if(repairState==-1){
                    ToastView("请选择维修状态");
                    return;
                }
                // Trimming makes a whitespace-only entry such as three spaces count as length 0,
                // so it triggers the same prompt as an empty field.
                String damageExplain = mDamageExplain.getText().toString().trim();
                if(damageExplain.length()==0){
                    ToastView("请填写损坏情况");
                    return;
                }
                String repairAmt =mRepairAMT.getText().toString().trim();
                String remarks =mRemarks.getText().toString().trim();
                addRepairOrder(damageExplain,repairAmt,remarks);
            }
        });
    }

    @Override
    public void initData() {
        // The lists and adapter have to exist before any asset can arrive, since the search
        // callback below and onActivityResult both append to assetList.
        assetList =new ArrayList<>();
        assetAdapter =new AssetAdapter(R.layout.item_asset,assetList);
        mRecyclerView.setLayoutManager(new LinearLayoutManager(this));
        mRecyclerView.setAdapter(assetAdapter);

        assetAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {

            }
        });

        // Radio changes then reach onCheckedChanged, which is the only place repairState changes.
        mRepairState.setOnCheckedChangeListener(this);


        // Without this extra no request is made and the asset list starts empty.
        String asset_nuber = getIntent().getStringExtra(ASSET_NUMBER);
        if(asset_nuber!=null){
            OkGo.post("http://203.0.113.1:8080/epandian/assetsSearch")
                    .params("saomianNumber", asset_nuber)
                    .params("userId", SpUitls.getString(getActivity(), "user_id"))
                    .execute(new StringCallback() {
                        @Override
                        public void onSuccess(String s, Call call, Response response) {
                            Gson gson =new Gson();
                            // Parses with Gson, then re-serializes getData() with fastjson and
                            // parses that text again as a DataBean array, which turns whatever
                            // Gson produced for the data field into typed beans.
                            AssetListBean assetListBean = gson.fromJson(s, AssetListBean.class);
                            List<AssetListBean.DataBean> dataBeanList = Arrays.asList(gson.fromJson(JSON.toJSONString(assetListBean.getData()), AssetListBean.DataBean[].class));
                            // Linear scan per incoming item: with 3 assets listed and 2 arriving,
                            // up to 6 id comparisons. An id repeated inside the same response is
                            // skipped too, because its first copy has been appended by the time
                            // the second is checked.
                            for(int m=0;m<dataBeanList.size();m++){
                                boolean listed=false;
                                for(int i=0;i<assetList.size();i++){
                                    if(assetList.get(i).getId().equals(dataBeanList.get(m).getId())){
                                        listed=true;
                                        break;
                                    }
                                }

                                if(!listed){
                                    assetList.add(dataBeanList.get(m));
                                    assetIdList.add(dataBeanList.get(m).getId());
                                }
                            }

                            // Refreshes once after the whole batch rather than once per added
                            // item.
                            assetAdapter.notifyDataSetChanged();
                        }
                    });

        }
    }



    /**
     * 创建维修单
     */
    private void addRepairOrder(String damageExplain,String repairAmt,String remarks){
        // This runs after the header's own checks, so the prompt to add assets appears only once
        // the state and damage description have passed.
        if(assetIdList.size()==0){
            ToastView("请添加资产");
            return;
        }
        // Applicant name, department and user id are read from SpUitls storage under fixed keys
        // each time an order is saved.
        String userName = SpUitls.getString(getActivity(), "user_name");
        String deptName = SpUitls.getString(getActivity(), "dept_name");
        String userId = SpUitls.getString(getActivity(), "user_id");
    // Kept in a field so both callbacks can dismiss it; each path dismisses the dialog before
    // showing a message or handing on to the superclass.
    mShowLoading = LoadingView.showLoading(this, "正在保存...");
        OkGo.post("http://203.0.113.1:8080/epandian/saveRepairOrder")
                .params("assetsId",Utils.listToStr(assetIdList))
                .params("createtime",TimeUtils.getCurrentTime())
                .params("repairState",repairState)
                .params("damageExplain",damageExplain)
                .params("repairAMT",repairAmt)
                .params("applicant",userName)
                .params("applicantDept",deptName)
                .params("userId",userId)
                .params("remarks",remarks)
                .execute(new MyBeanCallBack<ToastBean>(ToastBean.class,this) {
                    @Override
                    public void onSuccess(ToastBean bean) {
                        LoadingView.dismissLoading(mShowLoading);
                        ToastView("新增维修单成功！");
                        // The screen closes only after a reply parsed into ToastBean; on error the
                        // user stays on the form with the input intact.
                        finish();
                    }

                    @Override
                    public void onError() {
                        LoadingView.dismissLoading(mShowLoading);
                        // Calls MyBeanCallBack's own error handling after the dialog is gone.
                        super.onError();
                    }
                });

    }

    @Override
    public int getResId() {
        return R.layout.activity_add_repair_order;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ButterKnife.bind(this);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A return that carries no intent leaves both lists untouched.
        if(data==null)return;
        // 101 is the request code used for AssetSearchActivity and 102 the one used for
        // QrCodeActivity. Both screens return their selection as a JSON array under the assetList
        // extra, and both results are merged the same way.
        if(requestCode==101){
            String assetString = data.getStringExtra("assetList");
            Gson gson =new Gson();
            List<AssetListBean.DataBean> dataBeanList = Arrays.asList(gson.fromJson(assetString, AssetListBean.DataBean[].class));
            for(int m=0;m<dataBeanList.size();m++){
                boolean listed=false;
                for(int i=0;i<assetList.size();i++){
                    if(assetList.get(i).getId().equals(dataBeanList.get(m).getId())){
                        listed=true;
                        break;
                    }
                }
                if(!listed){
                    assetList.add(dataBeanList.get(m));
                    assetIdList.add(dataBeanList.get(m).getId());

                }

            }

            assetAdapter.notifyDataSetChanged();
        }

        if(requestCode==102){
            String assetString = data.getStringExtra("assetList");
            Gson gson =new Gson();
            List<AssetListBean.DataBean> dataBeanList = Arrays.asList(gson.fromJson(assetString, AssetListBean.DataBean[].class));
            for(int m=0;m<dataBeanList.size();m++){
                boolean listed=false;
                for(int i=0;i<assetList.size();i++){
                    if(assetList.get(i).getId().equals(dataBeanList.get(m).getId())){
                        listed=true;
                        break;
                    }
                }
                if(!listed){
                    assetList.add(dataBeanList.get(m));
                    assetIdList.add(dataBeanList.get(m).getId());
                }

            }

            assetAdapter.notifyDataSetChanged();
        }


    }

    @OnClick({ R.id.mSearchAsset, R.id.mQrCode, 2131296710})
    public void onViewClicked(View view) {
        // Each case starts a child screen with a request code that onActivityResult matches on.
        // The search screen receives its type as the string "102", while the scanner gets the int
        // 6.
        Intent intent;
        switch (view.getId()) {
            case R.id.mQrCode:
                intent = new Intent(this, QrCodeActivity.class);
                intent.putExtra("type", 6);
                startActivityForResult(intent, 102);
                break;
            case R.id.mSearchAsset:
                intent = new Intent(this, AssetSearchActivity.class);
                intent.putExtra("type", "102");
                startActivityForResult(intent, 101);

                break;
            case R.id.mFinishDateTxt:
                setFinishTimeDigLog();
                break;
    }
    }


    /**
     * 设置结束时间dialog
     */
    private void setFinishTimeDigLog(){
        // Both bounds start at the current time. The upper bound is moved 60 days ahead by setting
        // the day of month past the month's end, which the default lenient Calendar carries into
        // later months. For example, 10 March becomes day 70 of March, which rolls over to 9 May.
        Calendar selectedDate = Calendar.getInstance();

        Calendar nextYear = Calendar.getInstance();
        nextYear.set(Calendar.DAY_OF_MONTH,nextYear.get(Calendar.DAY_OF_MONTH)+60);

        //时间选择器
        TimePickerView pvTime = new TimePickerBuilder(this, new OnTimeSelectListener() {
            @Override
            public void onTimeSelect(Date date, View v) {
                //选中事件回调
                mFinishDateTxt.setText(new SimpleDateFormat("yyyy-MM-dd").format(date));
            }
        })
                .setSubmitColor(getResources().getColor(R.color.color_main)) //确定按钮文字颜色
                .setCancelColor(getResources().getColor(R.color.color_main))//取消按钮文字颜色
                .setDate(selectedDate)  //默认显示的日期
                .setRangDate(selectedDate, nextYear) //可供选择的最大、小区间
                .build();

        pvTime.show();
    }


    @Override
    public void onCheckedChanged(RadioGroup radioGroup, int checkID) {
     // Any other checked id leaves repairState unchanged.
     switch (checkID){
         case R.id.mRepaired:
             repairState = 0;
             break;
         case R.id.mRepairing:
             repairState = 1;
             break;
     }
    }
}
