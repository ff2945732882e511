/*
 * Registers a user by phone number after SMS verification, then logs the new account in. Tapping
 * send starts a 60-second countdown on the send button and requests a code; tapping register
 * checks the inputs and submits the code to SMSSDK. SMSSDK reports both steps through
 * eventHandler, which forwards them to handler. A successful submission triggers goRegister, whose
 * success calls Login, which stores the user type and id and opens the home screen. The SMS
 * handler is registered in initData and unregistered in onDestroy.
 */
package com.miratix.www.activity;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import cn.smssdk.EventHandler;
import cn.smssdk.SMSSDK;

import com.google.gson.Gson;
import com.miratix.www.R;
import com.miratix.www.model.LoginBean;
import com.miratix.www.model.RegisterBean;
import com.miratix.www.statice.ConstantUtils;
import com.miratix.www.utils.BeanCallback;
import com.miratix.www.utils.SpUitls;
import com.miratix.www.utils.TimeCount;
import com.miratix.www.utils.httpUtil.MyBeanCallBack;
import com.miratix.www.view.HeadTitleLinearView;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.request.PostRequest;

import okhttp3.Call;
import okhttp3.Response;

import org.json.JSONObject;

public class RegisterActivity extends BaseActivity {

    @BindView(R.id.mHeadTitle)
    HeadTitleLinearView mMHeadTitle;
    @BindView(R.id.mUserPhone)
    EditText mUserPhone;
    @BindView(R.id.mUserCode)
    EditText mUserCode;
    @BindView(R.id.mUserpwd)
    EditText mUserpwd;
    @BindView(R.id.mReUserpwd)
    EditText mReUserpwd;
    @BindView(R.id.mRegisterButton)
    TextView mRegisterButton;
    @BindView(R.id.mSendCode)
    TextView mSendCode;
    private TimeCount mTimeCount;
    private Gson gson;

    /**
     * afterEvent packs event, result and data into a Message for handler, so the UI work runs on
     * the handler's thread rather than the SDK's calling thread.
     */
    EventHandler eventHandler = new EventHandler() {
        public void afterEvent(int event, int result, Object data) {
            Message msg = new Message();
            msg.arg1 = event;
            msg.arg2 = result;
            msg.obj = data;
            handler.sendMessage(msg);
        }
    };

    /**
     * Created while the activity is constructed, this Handler uses the main looper, so its toasts
     * and the register call run on the UI thread.
     */
    Handler handler = new Handler() {
        public void handleMessage(Message msg) {
            // Messages built in afterEvent leave what at 0, so this check never stops them.
            if (msg.what == -1 || msg.what == -2) {
                return;
            }
            int event = msg.arg1;
            int result = msg.arg2;
            Object data = msg.obj;
            if (event == SMSSDK.EVENT_SUBMIT_VERIFICATION_CODE && result != SMSSDK.RESULT_ERROR) {
                goRegister();
            } else if (event == SMSSDK.EVENT_GET_VERIFICATION_CODE && result != SMSSDK.RESULT_ERROR) {
                ToastView("验证码发送成功！");
            } else {
                ((Throwable) data).printStackTrace();
            }

            // On error the throwable's message is parsed as JSON. A positive status with a
            // non-empty detail shows that detail; otherwise, including parse failures, the event
            // picks a generic send-failed or verify-failed toast.
            if (result == SMSSDK.RESULT_ERROR) {
                try {
                    Throwable throwable = (Throwable) data;
                    throwable.printStackTrace();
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
    };

    @Override
    public void initView() {
        mMHeadTitle.setTitle("注册");
    }

    @Override
    public void initData() {
        gson = new Gson();
        SMSSDK.registerEventHandler(eventHandler);
        // 60000 ms total with 1000 ms ticks: the countdown drives mSendCode for one minute.
        mTimeCount = new TimeCount(60000, 1000, mSendCode,RegisterActivity.this);
    }

    @Override
    public int getResId() {
        return R.layout.activity_rigster;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }


    @OnClick({R.id.mRegisterButton, R.id.mSendCode})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.mRegisterButton:
                // Inputs are trimmed before comparing, so "abc " and "abc" count as matching. The
                // mismatch check runs first, so two empty passwords pass it and are caught by the
                // empty check below.
                String userphone = mUserPhone.getText().toString().trim();
                String userpwd = mUserpwd.getText().toString().trim();
                String reUserpwd = mReUserpwd.getText().toString().trim();
                if (!reUserpwd.equals(userpwd)) {
                    ToastView("两次输入的密码不一致");
                    return;
                }
                String userCode = mUserCode.getText().toString().trim();
                if (userphone.equals("") || userCode.equals("") || userpwd.equals("")) {
                    ToastView("手机号、验证码、密码不能为空！");
                } else {

                    // This only verifies the code with the country code fixed at 86; registration
                    // happens later in handler when the SDK reports success.
                    SMSSDK.submitVerificationCode("86", userphone, userCode);

                }
                break;
            case R.id.mSendCode:
                sendCode();
                break;
        }
    }

    private void goRegister() {

        // Phone and password are read again here, so any edits made after submitting the code are
        // what get registered.
        String userphone = mUserPhone.getText().toString().trim();
        String userpwd = mUserpwd.getText().toString().trim();
        OkGo.<String>post(ConstantUtils.REGISTER)
                .params("usercode", userphone)
                .params("password", userpwd)
                .execute(new BeanCallback<RegisterBean>(RegisterBean.class) {
                    @Override
                    public void onSuccess(RegisterBean registerBean, Call call, Response response) {
                        if (registerBean.getCode() == 1){
                            Login(userphone,userpwd,1);
                        } else {
                                ToastView(registerBean.getMsg());
                        }
                    }
                });

    }

    private void Login(String phone,String pwd,int type) {
        // The user type is saved before the login request, so it is stored even if login fails.
        SpUitls.setString(RegisterActivity.this,"user_type", String.valueOf(type));
        OkGo.<String>post("http://203.0.113.1:8080/epandian/api/appLogin")
                .params("usercode",phone)
                .params("password",pwd)
                .params("userType",type)
                .execute(new MyBeanCallBack<LoginBean>(LoginBean.class,this) {
                    @Override
                    public void onSuccess( LoginBean bean) {

                        // The returned user id is stored for later requests, such as the asset
                        // searches that read user_id.
                        SpUitls.setString(RegisterActivity.this,"user_id", bean.getData().getId());
                        Intent intent = new Intent(RegisterActivity.this, HomeActivity.class);
                        intent.putExtra("type", 1);
                        startActivity(intent);
                        finish();
                    }

                    @Override
                    public void onError() {
                        super.onError();

                    }
                });
    }


    private void sendCode() {
        // The countdown starts before the request, whether or not the phone field is empty.
        mTimeCount.start();
        SMSSDK.getVerificationCode("86", mUserPhone.getText().toString().trim());
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Unregistering stops SMSSDK from delivering events to this destroyed activity.
        SMSSDK.unregisterEventHandler(eventHandler);
    }

    @Override
    protected void onStop() {
        // mTimeCount is null until initData has run; cancelling here stops the countdown whenever
        // the screen is stopped.
        if (mTimeCount != null) {
            mTimeCount.cancel();
        }
        super.onStop();
    }
}
