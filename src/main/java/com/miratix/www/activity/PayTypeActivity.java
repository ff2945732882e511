/*
 * Lets the user choose Alipay or WeChat for an item whose id and price arrive in the launching
 * intent, and starts an Alipay payment for it. initData shows the price and checks Alipay by
 * default, and onViewClicked keeps the two checked views exclusive while recording the choice in
 * mPayType. Confirming with Alipay selected posts the user id and item id to a signing endpoint.
 * The returned order string goes to the Alipay SDK on a background thread, and the outcome comes
 * back through mHandler on the main thread, where success closes the screen. Confirming with
 * WeChat selected only shows a message.
 */
package com.miratix.www.activity;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v7.widget.AppCompatCheckedTextView;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.OnClick;

import com.alibaba.fastjson.JSONObject;
import com.alipay.sdk.app.PayTask;
import com.miratix.www.R;
import com.miratix.www.model.PayBean;
import com.miratix.www.model.PayResult;
import com.miratix.www.utils.SpUitls;
import com.miratix.www.utils.httpUtil.MyBeanCallBack;
import com.miratix.www.view.HeadTitleLinearView;
import com.lzy.okgo.OkGo;
import com.tencent.mm.opensdk.modelpay.PayReq;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

import java.util.Map;

public class PayTypeActivity extends BaseActivity {
    /**
     * Intent extra keys: ID names the item sent as goodsId, and PRICE is shown as text unchanged.
     */
    public static final String ID = "id";
    public static final String PRICE = "price";
    @BindView(R.id.mHeadView)
    HeadTitleLinearView mMHeadView;
    @BindView(R.id.mTeamBattleMoney)
    TextView mMTeamBattleMoney;
    @BindView(R.id.mTeamBattlePayState)
    TextView mMTeamBattlePayState;
    @BindView(R.id.view_pay_alipay)
    AppCompatCheckedTextView viewPayAlipay;
    @BindView(R.id.view_pay_weichat)
    AppCompatCheckedTextView viewPayWeichat;
    @BindView(R.id.mLine)
    View mMLine;
    @BindView(R.id.mSurePay)
    TextView mMSurePay;
    private IWXAPI mWxapi;
    /**
     * Created during field initialisation on the main thread, so it handles messages on the main
     * looper; this lets the payment thread's result show toasts and call finish safely on the UI
     * thread.
     */
    @SuppressLint("HandlerLeak")
    private Handler mHandler = new Handler() {
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case 100://支付宝充值返回报文
                    // msg.obj is the map returned by payV2 in goAlipay.
                    PayResult payResult = new PayResult((Map<String, String>) msg.obj);
                    String resultInfo = payResult.getResult();
                    String resultStatus = payResult.getResultStatus();
                    // 判断resultStatus 为9000则代表支付成功
                    if (TextUtils.equals(resultStatus, "9000")) {
                        Toast.makeText(PayTypeActivity.this, "支付成功", Toast.LENGTH_SHORT).show();
                        finish();
                    } else {
                        // Status 6001 shows a cancellation message and any other non-success
                        // status shows a failure message; in both cases the screen stays open so
                        // the user can try again.
                        if (TextUtils.equals(resultStatus, "6001")) {
                            ToastView("支付取消");
                        } else {
                            ToastView("支付失败");

                        }
                    }
                    break;
            }
        }
    };
    /**
     * A value of 1 selects Alipay and 2 selects WeChat; it starts at 1 to match the Alipay view
     * that initData checks.
     */
    private int mPayType = 1;
    private String mId;

    @Override
    public void initView() {
        mMHeadView.setTitle("选择支付方式");
    }

    @Override
    public void initData() {
        mId = getIntent().getStringExtra(ID);
        mMTeamBattleMoney.setText(getIntent().getStringExtra(PRICE));
        viewPayAlipay.setChecked(true);
        viewPayWeichat.setChecked(false);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public int getResId() {
        return R.layout.activity_pay_type;
    }


    @OnClick({R.id.view_pay_alipay, R.id.view_pay_weichat, R.id.mSurePay})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.view_pay_alipay:
                // The type is recorded before the early return, so tapping the option that is
                // already checked leaves both the choice and the checked states unchanged.
                mPayType = 1;
                if (viewPayAlipay.isChecked()) {
                    return;
                }
                viewPayAlipay.setChecked(true);
                viewPayWeichat.setChecked(false);
                break;
            case R.id.view_pay_weichat:
                mPayType = 2;
                if (viewPayWeichat.isChecked()) {
                    return;
                }
                viewPayWeichat.setChecked(true);
                viewPayAlipay.setChecked(false);
                break;
            case R.id.mSurePay:
                // Only type 1 reaches the network; any other value just shows a message.
                if (mPayType == 1) {
                    goPay();
                } else {
                    Toast.makeText(this, "请登录www.payportal.example进行支付", Toast.LENGTH_SHORT).show();
                }
                break;
        }
    }

    /**
     * 应用支付
     */

    private void goPay() {
        String userId = SpUitls.getString(this, "user_id");
        // Only the success case is handled here, where the signed order string in the response is
        // passed straight to goAlipay.
        OkGo.<PayBean>post("http://203.0.113.10:8080/epandian/alipaySign")
                .params("userId", userId)
                .params("goodsId", mId)
                .execute(new MyBeanCallBack<PayBean>(PayBean.class, this) {
                    @Override
                    public void onSuccess(PayBean body) {
                        final String data = body.getData().getOrderStr();
                        goAlipay(data);
                    }
                });
    }

    private void goAlipay(final String data) {
        Runnable payRunnable = new Runnable() {

            // payV2 blocks until the Alipay flow ends, so it runs on a new thread. Passing true
            // asks the SDK to show its loading indicator, and the result map is posted with what =
            // 100 so it reaches the matching case in mHandler.
            @Override
            public void run() {
                PayTask alipay = new PayTask(PayTypeActivity.this);
                Map<String, String> result = alipay.payV2(data, true);
                Message msg = new Message();
                msg.what = 100;
                msg.obj = result;
                mHandler.sendMessage(msg);
            }
        };
        Thread payThread = new Thread(payRunnable);
        payThread.start();
    }

    /**
     * 微信充值
     */

    private void goWXPay(String s) {
        final JSONObject json = JSONObject.parseObject(s);
        mWxapi = WXAPIFactory.createWXAPI(this, null);
        mWxapi.registerApp("YOUR_WECHAT_APP_ID");
        Runnable payRunnable = new Runnable() {

            @Override
            public void run() {
                PayReq req = new PayReq();
                req.appId = json.getString("appid");
                req.partnerId = json.getString("partnerid");
                req.prepayId = json.getString("prepayid");
                req.packageValue = json.getString("package");
                req.nonceStr = json.getString("noncestr");
                req.timeStamp = json.getString("timestamp");
                req.sign = json.getString("sign");
                mWxapi.sendReq(req);
            }
        };
        Thread payThread = new Thread(payRunnable);
        payThread.start();
        finish();
    }

}
