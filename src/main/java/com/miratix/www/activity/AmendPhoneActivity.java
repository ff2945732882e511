/*
 * Changes the user's bound phone number after an SMS code check. The get-code button starts a
 * 60-second countdown and requests a code, and the verify button submits the entered code. SMSSDK
 * reports both results through eventHandler, which forwards them as a Message to handler. A
 * successful submit calls goRegister, which posts the user id, new phone and password and closes
 * the screen when the request succeeds. eventHandler is registered in initData and unregistered in
 * onDestroy.
 */
package com.miratix.www.activity;

import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import cn.smssdk.EventHandler;
import cn.smssdk.SMSSDK;

import com.google.gson.Gson;
import com.miratix.www.R;
import com.miratix.www.model.ToastBean;
import com.miratix.www.statice.ConstantUtils;
import com.miratix.www.utils.SpUitls;
import com.miratix.www.utils.TimeCount;
import com.miratix.www.utils.httpUtil.MyBeanCallBack;
import com.miratix.www.view.HeadTitleLinearView;
import com.lzy.okgo.OkGo;

import org.json.JSONObject;

public class AmendPhoneActivity extends BaseActivity {

    @BindView(R.id.mHeadTitle)
    HeadTitleLinearView mMHeadTitle;
    @BindView(R.id.mPhone)
    EditText mMPhone;
    @BindView(R.id.mCode)
    EditText mMCode;
    @BindView(R.id.mNewLoginPwd)
    EditText mMNewLoginPwd;
    @BindView(R.id.mPasswd)
    LinearLayout mMPasswd;
    @BindView(R.id.mGetCode)
    TextView mMGetCode;
    @BindView(R.id.mVerification)
    TextView mMVerification;

    private Gson gson;
    private TimeCount mTimeCount;
    private String mPhone;
    private String mPwd;

    @Override
    public int getResId() {
        return R.layout.activity_amend_phone;
    }

    @Override
    public void initView() {
        mMHeadTitle.setTitle("修改绑定手机号");
    }

    @Override
    public void initData() {
        gson = new Gson();
        SMSSDK.registerEventHandler(eventHandler);
        // Countdown of 60000 ms that ticks every 1000 ms and drives the get-code button.
        mTimeCount = new TimeCount(60000, 1000, mMGetCode, this);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @OnClick({R.id.mGetCode, R.id.mVerification})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.mGetCode:
                sendCode();
                break;
            case R.id.mVerification:
                mPhone = mMPhone.getText().toString().trim();
                String code = mMCode.getText().toString().trim();
                mPwd = mMNewLoginPwd.getText().toString().trim();
                // Values are trimmed before the check, so input made only of spaces counts as
                // empty.
                if (mPhone.equals("") || code.equals("") || mPwd.equals("")) {
                    ToastView("手机号、验证码、密码不能为空！");
                    return;
                }
                // The outcome arrives later through eventHandler rather than as a return value.
                SMSSDK.submitVerificationCode("86", mPhone, code);
                break;
        }
    }

    /*发送验证码*/
    private void sendCode() {
        // The countdown starts before the code is requested, whatever the phone field holds.
        mTimeCount.start();
        SMSSDK.getVerificationCode("86", mMPhone.getText().toString().trim());
    }

    /**
     * Packs event, result and data into a Message and passes it to handler, whose handleMessage
     * does all the toasts and the follow-up request.
     */
    EventHandler eventHandler = new EventHandler() {
        @Override
        public void afterEvent(int event, int result, Object data) {
            Message msg = new Message();
            msg.arg1 = event;
            msg.arg2 = result;
            msg.obj = data;
            handler.sendMessage(msg);
        }
    };

    Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            if (msg.what != -1 && msg.what != -2) {
                int event = msg.arg1;
                int result = msg.arg2;
                Object data = msg.obj;
                if (event == SMSSDK.EVENT_SUBMIT_VERIFICATION_CODE) {
                    // only change the phone once the code was accepted
                    if (result != SMSSDK.RESULT_ERROR) {
                        goRegister();
                    }
                } else if (event == SMSSDK.EVENT_GET_VERIFICATION_CODE && result != SMSSDK.RESULT_ERROR) {
                    ToastView("验证码发送成功！");
                } else {
                    ((Throwable) data).printStackTrace();
                }
                // On error, data is treated as a Throwable whose message is JSON. A positive
                // status with a non-empty detail shows that detail. Otherwise, or if parsing
                // throws, a generic failure toast is shown, chosen by whether the event was
                // get-code or submit.
                if (result == SMSSDK.RESULT_ERROR) {
                    try {
                        ((Throwable) data).printStackTrace();
                        Throwable throwable = (Throwable) data;

                        JSONObject object = new JSONObject(throwable.getMessage());
                        String des = object.optString("detail");
                        int status = object.optInt("status");
                        if (status > 0 && !TextUtils.isEmpty(des)) {
                            ToastView(des);
                            return;
                        }
                    } catch (Exception e) {
                    }
                    ToastView(event == SMSSDK.EVENT_GET_VERIFICATION_CODE ? "验证码发送失败" : "验证码验证失败");
                }
            }
        }
    };

    /*提交修改后的手机号*/
    private void goRegister() {
        String userId = SpUitls.getString(this, "user_id");
        // Sends the phone and password captured when verify was tapped, not the fields' current
        // contents.
        OkGo.<ToastBean>post(ConstantUtils.AMEAND_PHONE)
                .params("id", userId)
                .params("telephone", mPhone)
                .params("password", mPwd)
                .execute(new MyBeanCallBack<ToastBean>(ToastBean.class, this) {
                    @Override
                    public void onSuccess(ToastBean bean) {
                        ToastView("修改成功");
                        finish();
                    }
                });
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        SMSSDK.unregisterEventHandler(eventHandler);
    }

}
