/*
 * Scans a QR or bar code with the camera and acts on the decoded text according to an integer mode
 * passed in the starting intent. initData reads the mode, an optional JSON payload and an id, then
 * starts camera preview and spotting with this activity as the scan delegate. onScanQRCodeSuccess
 * then does one of three things: it matches the code against assets in the payload, hands the code
 * back to the caller as an activity result, or posts it to the asset search service and opens or
 * returns what is found. Several no-match paths start spotting again so the user can retry, and
 * the camera is stopped in onDestroy.
 */
package com.miratix.www.activity;

import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import cn.bingoogolapple.qrcode.core.QRCodeView;
import cn.bingoogolapple.qrcode.zxing.ZXingView;

import com.alibaba.fastjson.JSON;
import com.apkfuns.logutils.LogUtils;
import com.google.gson.Gson;
import com.miratix.www.R;
import com.miratix.www.model.AssetListBean;
import com.miratix.www.model.InventoryInfoBean;
import com.miratix.www.utils.SpUitls;
import com.miratix.www.view.HeadTitleLinearView;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.callback.StringCallback;
import com.lzy.okgo.request.PostRequest;

import java.util.List;

import okhttp3.Call;
import okhttp3.Response;

public class QrCodeActivity extends BaseActivity implements QRCodeView.Delegate {
    @BindView(R.id.mHeadView)
    HeadTitleLinearView mHeadView;
    @BindView(R.id.zxingview)
    ZXingView mZxingview;
    private int mType;
    /**
     * Intent extra keys: TYPE picks the branch in onScanQRCodeSuccess, DATA carries the inventory
     * JSON used by mode 1, and ID is forwarded to the inventory record screen.
     */
    public static final String TYPE = "type";
    public static final String DATA = "data";
    public static final String ID = "id";
    private String mData;
    private Gson mGson;
    private String mId;
    private Dialog dialog;

    @Override
    public void initView() {
        mHeadView.setTitle("扫一扫");
        mGson = new Gson();

    }

    @Override
    public void initData() {
        Intent intent = getIntent();
        mData = intent.getStringExtra(DATA);
        // A missing TYPE extra gives 0, which falls to the default branch, so any scan is ignored.
        mType = intent.getIntExtra(TYPE, 0);
        mId = intent.getStringExtra(ID);
        // The delegate is set before spotting starts so the first decoded result reaches
        // onScanQRCodeSuccess; the camera starts before the scan box is shown and spotting begins.
        mZxingview.setDelegate(this);
        mZxingview.startCamera();
        mZxingview.showScanRect();
        mZxingview.startSpot();


    }

    @Override
    public int getResId() {
        return R.layout.activity_qr_code;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Views are bound after the base onCreate returns.
        ButterKnife.bind(this);
    }

    @Override
    protected void onDestroy() {
        // Releases the camera before the base teardown.
        mZxingview.stopCamera();
        super.onDestroy();
    }

    @Override
    public void onScanQRCodeSuccess(String result) {

        // Example for mode 1: with three assets and a code matching none, the no-match toast
        // appears only when i reaches 2, and then spotting restarts. If the list is empty the loop
        // never runs, so no toast is shown and spotting is not restarted.
        switch (mType) {
            default:
                break;
            case 1://盘点
                InventoryInfoBean bean = mGson.fromJson(mData, InventoryInfoBean.class);
                List<InventoryInfoBean.DataBean.AssetsListBean> assetsList = bean.getData().getAssetsList();

                for (int i = 0; i < assetsList.size(); i++) {
                    String assetsNum = assetsList.get(i).getAssetsNum();
                    String deviceNumber = assetsList.get(i).getDeviceNumber();
                    // The non-short-circuit | evaluates both equals calls; a code matches if it
                    // equals either the asset number or the device number of the current asset.
                    if (result.equals(assetsNum) | result.equals(deviceNumber)) {
                        InventoryInfoBean.DataBean.AssetsListBean assetsListBean = assetsList.get(i);
                        // The matched asset is written back to JSON and passed on with the
                        // inventory id and the payload's sign flag. The break leaves the loop, so
                        // only the first match is used.
                        String json = mGson.toJson(assetsListBean);
                        Intent intent = new Intent(QrCodeActivity.this, InventoryRecordActivity.class);
                        intent.putExtra("id", mId);
                        intent.putExtra("is_sign", bean.getData().getIsSign());
                        intent.putExtra("jsonData", json);
                        startActivity(intent);
                        finish();
                        break;
                    } else {
                        if (i == assetsList.size() - 1) {
                            ToastView("无匹配资产");
                            mZxingview.startSpot();
                        }
                    }
                }
                break;
            case 2:

                // Modes 2, 4 and 5 return the raw code to the caller under "code" with result code
                // 101, reusing the starting intent as the result data.
                Intent outIntent = getIntent();
                outIntent.putExtra("code", result);
                setResult(101, outIntent);
                finish();
                break;
            case 3:
                // Mode 3 searches for the code as the stored user. A response code of 1 opens the
                // detail screen for the first asset returned; any other code asks whether to add a
                // new asset.
                OkGo.<String>post("http://203.0.113.1:8080/epandian/assetsSearch")
                        .params("userId", SpUitls.getString(getActivity(), "user_id"))
                        .params("saomianNumber", result)
                        .execute(new StringCallback() {
                            @Override
                            public void onSuccess(String body, Call call, Response response) {
                                Gson gson = new Gson();

                                AssetListBean assetListBean = gson.fromJson(body, AssetListBean.class);
                                int code = assetListBean.getCode();
                                if (code == 1) {//成功 跳转到资产详情
                                    List<AssetListBean.DataBean> data = assetListBean.getData();
                                    Intent intent = new Intent(QrCodeActivity.this, AssetDetailActivity.class);
                                    intent.putExtra("id", data.get(0).getId());
                                    startActivity(intent);
                                    finish();
                                } else {//失败未找到资产 提示  是否前往新增
                                    showReplyDiglog();

                                }
                            }
                        });

                break;
            case 4:
            case 5:

                Intent intent = getIntent();
                intent.putExtra("code", result);
                setResult(101, intent);
                finish();
                break;
            // Modes 6 to 8 all hand the code to getSerachData.
            case 6:
                getSerachData(result);
                break;
            case 7:
                getSerachData(result);
                break;
            case 8:
                getSerachData(result);
                break;
        }
    }

    /***
     * 扫码直接搜索
     * @param result
     */
    private void getSerachData(String result) {

        // Posts the scanned code with the stored user id. On success it shows a toast, turns the
        // returned asset list into a JSON string and returns it under "assetList" with result code
        // 10001, without checking the response code.
        OkGo.<String>post("http://203.0.113.1:8080/epandian/assetsSearch")
                .params("saomianNumber", result)
                .params("userId", SpUitls.getString(getActivity(), "user_id"))
                .execute(new StringCallback() {
                    @Override
                    public void onSuccess(String body, Call call, Response response) {

                        ToastView("扫码成功");
                        Gson gson = new Gson();
                        AssetListBean assetListBean = gson.fromJson(body, AssetListBean.class);
                        List<AssetListBean.DataBean> data = assetListBean.getData();

                        Intent intent = getIntent();
                        intent.putExtra("assetList", JSON.toJSONString(data));
                        LogUtils.e(JSON.toJSONString(data));
                        setResult(10001, intent);
                        finish();
                    }
                });
    }

    /**
     * Camera errors and brightness changes are ignored.
     */
    @Override
    public void onScanQRCodeOpenCameraError() {

    }

    @Override
    public void onCameraAmbientBrightnessChanged(boolean isDark) {

    }

    /**
     * Builds and shows the not-found dialog for mode 3; the inflated layout's input field is
     * hidden and its message text is shown instead.
     */
    public void showReplyDiglog() {
        dialog = new Dialog(this, R.style.DialogStyle);
        LayoutInflater inflater = LayoutInflater.from(this);
        View view = inflater.inflate(R.layout.dialog_toast_layout, null);
        final TextView tvTitle = view.findViewById(R.id.mTipTitle);
        tvTitle.setText("温馨提示");
        EditText wenTv = view.findViewById(R.id.info);
        TextView toastTv = view.findViewById(R.id.tosat_tv);
        wenTv.setVisibility(View.GONE);
        toastTv.setVisibility(View.VISIBLE);
        toastTv.setText("未找到资产,是否前往新增?");
        TextView btn_no = view.findViewById(R.id.btn_no);
        btn_no.setText("取消");
        btn_no.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // Cancelling resumes spotting so another code can be scanned.
                dialog.dismiss();
                mZxingview.startSpot();
            }
        });
        TextView btn_ok = view.findViewById(R.id.btn_ok);
        btn_ok.setText("确定");
        btn_ok.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Confirming opens the add-asset screen and closes both this activity and the
                // dialog.
                startActivity(new Intent(QrCodeActivity.this, AddAssetActivity.class));
                QrCodeActivity.this.finish();
                dialog.dismiss();

            }
        });
        dialog.setContentView(view);
        Window dialogWindow = dialog.getWindow();
        // Without a window the method returns and the dialog is never shown.
        if (dialogWindow == null) {
            return;
        }
        dialogWindow.setGravity(Gravity.CENTER);

        dialog.show();
    }
}
