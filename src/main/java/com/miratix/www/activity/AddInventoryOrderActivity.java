/*
 * Creates an inventory-count order. The user names it, picks a deadline from a date picker, and
 * uses two radio groups to choose a review mode and whether signing is needed. Assets come from a
 * QR-scan or search screen, and the header's right button submits. The radio choices are held in
 * mType and mTypes, each -1 until chosen, and the deadline in mOverTimeStr. putData checks these,
 * the name and the asset list before posting. Both asset screens return under request code 101,
 * and their results are merged into assetList and assetIdList, skipping ids already present.
 */
package com.miratix.www.activity;

import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.bigkoo.pickerview.builder.TimePickerBuilder;
import com.bigkoo.pickerview.listener.OnTimeSelectListener;
import com.bigkoo.pickerview.view.TimePickerView;
import com.google.gson.Gson;
import com.miratix.www.R;
import com.miratix.www.adapter.AssetAdapter;
import com.miratix.www.model.AssetListBean;
import com.miratix.www.model.ToastBean;
import com.miratix.www.utils.SpUitls;
import com.miratix.www.utils.Utils;
import com.miratix.www.utils.httpUtil.MyBeanCallBack;
import com.miratix.www.view.HeadTitleLinearView;
import com.miratix.www.view.LoadingView;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.request.PostRequest;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Calendar;
import java.util.Date;
import java.util.List;

/**
 * 创建盘点单
 */
public class AddInventoryOrderActivity extends BaseActivity {


    @Override
    public int getResId() {
        return R.layout.activity_add_inventory_order;
    }

    @BindView(R.id.mHeadTitle)
    HeadTitleLinearView mHeadTitle;
    @BindView(R.id.invertory_name_et)
    EditText mInvertoryNameEt;
    @BindView(R.id.invertory_over_time_et)
    TextView mInvertoryOverTimeEt;
    @BindView(R.id.invertory_texte_et)
    EditText mInvertoryTexteEt;
    @BindView(R.id.mRecyclerView)
    RecyclerView mRecyclerView;
    private AssetAdapter mAssetAdapter;
    /**
     * Created with the instance, so the list already exists when initAdapter hands it to the
     * adapter and when results are merged.
     */
    private List<AssetListBean.DataBean> assetList = new ArrayList<>();
    /**
     * Ids in the same order as assetList; on submit they are joined by Utils.listToStr and sent as
     * assetsId.
     */
    private List<String> assetIdList = new ArrayList<>();

    @BindView(R.id.mAutographBtn)
    ImageView mMAutographBtn;
    @BindView(R.id.mQrCode)
    TextView mQrCode;
    @BindView(R.id.mSearchAsset)
    TextView mMSearchAsset;
    @BindView(R.id.invertory_type_one_rb)
    RadioButton mInvertoryTypeOneRb;
    @BindView(R.id.invertory_type_all_rb)
    RadioButton mInvertoryTypeAllRb;
    @BindView(R.id.invertory_type_rg)
    RadioGroup mInvertoryTypeRg;

    /**
     * Review mode: 1 for invertory_type_one_rb, 2 for invertory_type_all_rb, and -1 until either
     * is checked.
     */
    private int mType = -1;
    @BindView(R.id.invertory_type_all_rbs)
    RadioButton invertoryTypeAllRbs;
    @BindView(R.id.invertory_type_one_rbs)
    RadioButton invertoryTypeOneRbs;
    @BindView(R.id.invertory_type_rgs)
    RadioGroup invertoryTypeRgs;
    @BindView(R.id.mBottomLinearLayout)
    LinearLayout mMBottomLinearLayout;
    private Dialog mShowLoading;
    /**
     * Signing choice from the second radio group, using the same scheme: 1, 2, or -1 while unset.
     */
    private int mTypes = -1;

    @Override
    public void initView() {
        mHeadTitle.setTitle("新增盘点单");
        mHeadTitle.setRightName("完成");
        mHeadTitle.setRightListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                putData();
            }
        });
        // Only the two known button ids change mType; any other id, such as -1 when the group is
        // cleared, leaves the last value in place.
        mInvertoryTypeRg.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                switch (checkedId) {
                    case R.id.invertory_type_one_rb:
                        mType = 1;
                        break;
                    case R.id.invertory_type_all_rb:
                        mType = 2;
                        break;
                }
            }
        });

        invertoryTypeRgs.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                switch (checkedId) {
                    case R.id.invertory_type_one_rbs:
                        mTypes = 1;
                        break;
                    case R.id.invertory_type_all_rbs:
                        mTypes = 2;
                        break;
                }
            }
        });
    }

    private void putData() {
        // Checks follow the form order and stop at the first gap: name, deadline, review mode,
        // signing, then at least one asset. Remarks are optional and are sent even when empty.
        String invertoryNameContent = mInvertoryNameEt.getText().toString();
        if (invertoryNameContent == null | "".equals(invertoryNameContent)) {
            ToastView("请输入盘点单名称");
            return;
        }

        String invertoryTextContent = mInvertoryTexteEt.getText().toString();
        if (mOverTimeStr == null | "".equals(mOverTimeStr)) {
            ToastView("请选择盘点单截止日期");
            return;
        }
        if (mType == -1) {
            ToastView("请选择盘点单审核方式");
            return;
        }
        if(mTypes == -1){
            ToastView("请选择是否需要签字");
            return;
        }
        if (assetIdList.size() == 0) {
            ToastView("请添加资产");
            return;
        }
        // The creator is the stored user_name; userId is read separately from SpUitls.
        String name = SpUitls.getString(getActivity(), "user_name");
        mShowLoading = LoadingView.showLoading(this, "正在保存...");
        // mType and mTypes are sent as integers, so the server receives 1 or 2 for checkMode and
        // isSign.
        PostRequest postRequest = OkGo.post("http://203.0.113.10:8080/epandian/saveCheckOrder")
                .params("assetsId", Utils.listToStr(assetIdList))
                .params("checkOrderName", invertoryNameContent)
                .params("checkEndDate", mOverTimeStr)
                .params("checkMode", mType)
                .params("createUser", name)
                .params("isSign", mTypes)
                .params("userId", SpUitls.getString(getActivity(), "user_id"))
                .params("remarks", invertoryTextContent);

        // On success the screen closes. On error the dialog is dismissed and the base callback's
        // error handling runs, leaving the form filled for another try.
        postRequest.execute(new MyBeanCallBack<ToastBean>(ToastBean.class, this) {
            @Override
            public void onSuccess(ToastBean toastBean) {
                LoadingView.dismissLoading(mShowLoading);
                ToastView("新增盘点单成功");
                finish();
            }

            @Override
            public void onError() {
                LoadingView.dismissLoading(mShowLoading);
                super.onError();
            }
        });
    }

    /**
     * Set only by the date picker, as yyyy-MM-dd text (e.g. 2030-03-15). It stays null until a
     * date is picked, and the null blocks putData.
     */
    private String mOverTimeStr;

    private void setTimeDigLog() {
        // The keyboard is hidden first so that it does not sit over the picker dialog.
        hideSoftKeyBoard();//隐藏软件盘

        // The range runs from the current moment to the upper bound set below, so earlier days
        // cannot be chosen. In that bound, month 11 means December, because Calendar months start
        // at 0.
        final Calendar minDate = Calendar.getInstance();
        Calendar selectedDate = Calendar.getInstance();
        selectedDate.set(1, 2, 5);
        final Calendar maxDate = Calendar.getInstance();
        maxDate.set(2099, 11, 30);
        TimePickerView pvTime = new TimePickerBuilder(this, new OnTimeSelectListener() {
            @Override
            public void onTimeSelect(Date date, View v) {
                // The picked Date is formatted in the default locale and time zone, and the same
                // string is both shown and sent.
                SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd");
                mOverTimeStr = sdf.format(date);
                mInvertoryOverTimeEt.setText(mOverTimeStr);
            }
        }).setDate(selectedDate).setRangDate(minDate, maxDate).build();
        pvTime.show();
    }

    @Override
    public void initData() {
        // Only the adapter is set up here; unlike the disposal screen, no extra is read at start,
        // so the list begins empty.
        initAdapter();
    }


    private void initAdapter() {
        mAssetAdapter = new AssetAdapter(R.layout.item_asset, assetList);
        mRecyclerView.setLayoutManager(new LinearLayoutManager(this));
        mRecyclerView.setAdapter(mAssetAdapter);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ButterKnife.bind(this);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (data == null) return;
        // Only 101 is handled, and both the QR screen and the search screen are started with it.
        // Both must therefore return a JSON array string under assetList; other codes are ignored.
        if (requestCode == 101) {
            //选择资产返回
            String s = data.getStringExtra("assetList");
            Gson gson = new Gson();
            List<AssetListBean.DataBean> list = Arrays.asList(gson.fromJson(s, AssetListBean.DataBean[].class));

            // Same merge as the disposal screen: with A listed and A and B returned, only B is
            // appended to both lists.
            for (int i = 0; i < list.size(); i++) {
                boolean had = false;
                for (int j = 0; j < assetList.size(); j++) {
                    //判断资产是否重复
                    if (assetList.get(j).getId().equals(list.get(i).getId())) {
                        had = true;
                        break;
                    }
                }
                if (!had) {
                    assetList.add(list.get(i));
                    assetIdList.add(list.get(i).getId());
                }
            }
            mAssetAdapter.notifyDataSetChanged();
        }
    }

    /**
     * The deadline field is a TextView that acts as a button and opens the date picker.
     */
    @OnClick({R.id.mQrCode, R.id.mSearchAsset, R.id.invertory_over_time_et})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.mQrCode:
                //二维码扫描页面
                startActivityForResult(new Intent(this, QrCodeActivity.class).putExtra("type", 7), 101);
                break;
            case R.id.mSearchAsset:
                //选择资产页面
                Intent intent = new Intent(this, AssetSearchActivity.class);
                intent.putExtra("type", "102");
                startActivityForResult(intent, 101);
                break;
            case R.id.invertory_over_time_et:
                setTimeDigLog();
                break;
        }
    }
}
