/*
 * Builds and submits an asset-disposal order. The user collects assets from three sources: a
 * scanned number passed in at start, a QR-scan screen, or an asset search screen. The user then
 * picks a disposal type, types an amount and remarks, and taps the header's right button to post
 * the order. assetList backs the RecyclerView adapter and assetIdList holds the matching ids in
 * the same order. Both lists are only appended to, and an asset whose id is already listed is
 * skipped, so each appears once. Child screens run under request codes 101, 102 and 103, and
 * onActivityResult merges their results by code.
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
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.alibaba.fastjson.JSON;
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
import com.lzy.okgo.request.PostRequest;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import okhttp3.Call;
import okhttp3.Response;

public class AddAssetDispositionActivity extends BaseActivity {
    @BindView(R.id.mHeadView)
    HeadTitleLinearView mHeadView;
    @BindView(R.id.mQrCode)
    TextView mQrCode;
    @BindView(R.id.mRecyclerView)
    RecyclerView mRecyclerView;
    @BindView(R.id.mDispositionType)
    TextView mDispositionType;
    @BindView(R.id.mDisposalAMT)
    EditText mDisposalAMT;
    @BindView(R.id.mDisposalRemarks)
    EditText mDisposalRemarks;
    @BindView(R.id.mBottomLinearLayout)
    LinearLayout mBottomLinearLayout;
    @BindView(R.id.mSearchAsset)
    TextView mSearchAsset;
    private AssetAdapter assetAdapter;
    private List<AssetListBean.DataBean> assetList;
    /**
     * Ids of the assetList entries, kept in step with it; on submit they are joined by
     * Utils.listToStr and sent as the assetsId parameter.
     */
    private List<String> assetIdList = new ArrayList<>();
    private Dialog mShowLoading;
    /**
     * Set only by the request-102 result; it stays null until then, and the null blocks
     * submission.
     */
    private String disposalType;

    @Override
    public int getResId() {
        return R.layout.activity_add_asset_disposition;
    }

    @Override
    public void initView() {
        mHeadView.setTitle("资产处置单");
        mHeadView.setRightName("完成");
        // Checks run in order: amount first, then type, and the first failure shows a toast and
        // stops. The amount is only checked for being non-blank, not parsed, so any text is sent
        // as typed; remarks may be empty.
        mHeadView.setRightListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                //添加处置单
                String disposalAmt = mDisposalAMT.getText().toString().trim();
                if (disposalAmt.length() == 0) {
                    ToastView("请输入处置金额");
                    return;
                }
                if (disposalType == null || disposalType.length() == 0) {
                    ToastView("请选择处置类型");
                    return;
                }
                String remarks = mDisposalRemarks.getText().toString().trim();
                addDispositionOrder(disposalAmt, disposalType, remarks);
            }
        });
    }


    @Override
    public void initData() {
        // assetList is created here, not at declaration, so the search callback and
        // onActivityResult depend on initData having run first.
        assetList = new ArrayList<>();
        assetAdapter = new AssetAdapter(R.layout.item_asset, assetList);
        mRecyclerView.setLayoutManager(new LinearLayoutManager(this));
        mRecyclerView.setAdapter(assetAdapter);
        assetAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {

            }
        });
        //二维码编号
        String assetNumber = getIntent().getStringExtra(ASSET_NUMBER);
        // Only when started with an ASSET_NUMBER extra is the number looked up on the server and
        // any matches added; without it the list starts empty.
        if (assetNumber != null) {
            PostRequest postRequest = OkGo.post("http://203.0.113.10:8080/epandian/assetsSearch")
                    .params("saomianNumber", assetNumber)
                    .params("userId", SpUitls.getString(getActivity(), "user_id"));
            postRequest.execute(new StringCallback() {
                @Override
                public void onSuccess(String s, Call call, Response response) {
                    AssetListBean assetListBean = new Gson().fromJson(s, AssetListBean.class);
                    // The data part is turned back into JSON with fastjson and read again by Gson
                    // as a DataBean array, so the server's data must be a JSON array of asset
                    // objects.
                    List<AssetListBean.DataBean> list = Arrays.asList(new Gson().fromJson(JSON.toJSONString(assetListBean.getData()), AssetListBean.DataBean[].class));
                    // The merge compares each incoming asset by id against everything already
                    // listed. For example, with A and B listed and A and C arriving, only C is
                    // appended to both lists. The scan is linear for each item, so the cost grows
                    // with list size times batch size.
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
                    // A full refresh is used because new items can land anywhere after the old end
                    // of the list.
                    assetAdapter.notifyDataSetChanged();
                }
            });
        }
    }


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ButterKnife.bind(this);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Results that carry no Intent are ignored whatever the result code, so the list and type
        // stay as they were.
        if (data == null) return;
        // 101 is the search screen's result: the chosen assets arrive as a JSON array string under
        // assetList and are merged with the same duplicate check.
        if (requestCode == 101) {
            //选择资产回调
            String s = data.getStringExtra("assetList");
            Gson gson = new Gson();
            List<AssetListBean.DataBean> list = Arrays.asList(gson.fromJson(s, AssetListBean.DataBean[].class));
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
            assetAdapter.notifyDataSetChanged();
        } else if (requestCode == 102) {
            //处置类型回调
            disposalType = data.getStringExtra("type");
            mDispositionType.setText(disposalType + " >");
        } else if (requestCode == 103) {
            //二维码编号
            String s = data.getStringExtra("assetList");
            Gson gson = new Gson();
            List<AssetListBean.DataBean> list = Arrays.asList(gson.fromJson(s, AssetListBean.DataBean[].class));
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
            assetAdapter.notifyDataSetChanged();
        }
    }

    //添加处置单
    private void addDispositionOrder(String disposalAMT, String disposalType, String remarks) {
        // This check sits here rather than in the click handler, so it runs only after amount and
        // type have passed.
        if (assetIdList.size() == 0) {
            ToastView("请添加资产");
            return;
        }
        // Operator name and user id are read from SpUitls under the keys user_name and user_id.
        String operator = SpUitls.getString(getActivity(), "user_name");
        String userId = SpUitls.getString(getActivity(), "user_id");
        // The dialog is kept in a field so that both the success and the error callback can
        // dismiss it.
        mShowLoading = LoadingView.showLoading(this, "正在保存...");
        // disposalDate is the current time from TimeUtils at the moment of submission; the user
        // never picks it.
        PostRequest disposalRequest = OkGo.post("http://203.0.113.10:8080/epandian/saveAssetsDisposalList")
                .params("assetsId", Utils.listToStr(assetIdList))
                .params("disposalDate", TimeUtils.getCurrentTime())
                .params("disposalType", disposalType)
                .params("operator", operator)
                .params("disposalAMT", disposalAMT)
                .params("disposalExplain", remarks)
                .params("userId", userId);
        // On success the screen closes. On error the dialog is dismissed and the base callback's
        // error handling runs, leaving the form filled so the user can submit again.
        disposalRequest.execute(new MyBeanCallBack<ToastBean>(ToastBean.class, this) {
            @Override
            public void onSuccess(ToastBean toastBean) {
                LoadingView.dismissLoading(mShowLoading);
                ToastView("新增处置单成功！");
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
     * Intent extra key read in initData; senders must use this constant, since the key string is
     * spelled exactly as shown.
     */
    public static final String ASSET_NUMBER = "asset_nuber";

    /**
     * Each button opens a child screen for a result, and its request code selects the branch in
     * onActivityResult. The type extras (8, 1001, "102") are passed through as they stand.
     */
    @OnClick({R.id.mQrCode, R.id.mDispositionType, R.id.mSearchAsset})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.mQrCode:
                //二维码扫描页面
                Intent intent = new Intent(this, QrCodeActivity.class);
                intent.putExtra("type", 8);
                startActivityForResult(intent, 103);
                break;
            case R.id.mDispositionType:
                Intent mIntent = new Intent(this, DisposalTypeActivity.class);
                mIntent.putExtra("type", 1001);
                startActivityForResult(mIntent, 102);
                break;
            case R.id.mSearchAsset:
                Intent searchIntent = new Intent(this, AssetSearchActivity.class);
                searchIntent.putExtra("type", "102");
                startActivityForResult(searchIntent, 101);
                break;
        }
    }
}
