/*
 * Runs the forgotten-password screen: the user enters a phone number, asks for an SMS code, then
 * types the code and a new password. The code is checked through SMSSDK with country code 86, and
 * only then is the new password posted to the server. SMSSDK results arrive in eventHandler, which
 * copies them into a Message for handler, so they are handled on the thread that created the
 * activity. A confirmed code leads to goForGetPwd, whose successful reply opens LoginActivity and
 * closes this screen. initData registers the callback, and onDestroy unregisters it.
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

import com.miratix.www.R;
import com.miratix.www.model.RegisterBean;
import com.miratix.www.statice.ConstantUtils;
import com.miratix.www.utils.BeanCallback;
import com.miratix.www.utils.TimeCount;
import com.miratix.www.view.HeadTitleLinearView;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.request.PostRequest;

import okhttp3.Call;
import okhttp3.Response;

import org.json.JSONObject;

public class ForGetActivity extends BaseActivity {


    @BindView(R.id.mHeadTitle)
    HeadTitleLinearView mHeadTitle;
    @BindView(R.id.mUserPhone)
    EditText mUserPhone;
    @BindView(R.id.mUserCode)
    EditText mUserCode;
    @BindView(R.id.mSendCode)
    TextView mSendCode;
    @BindView(R.id.mUserpwd)
    EditText mUserpwd;
    @BindView(R.id.mRegisterButton)
    TextView mRegisterButton;
    /**
     * Countdown tied to mSendCode, created in initData with 60000 ms in total and 1000 ms per tick
     * (60 ticks); sendCode starts it and onStop cancels it.
     */
    private TimeCount mTimeCount;

    /**
     * Packs the SMSSDK event into arg1, the result into arg2 and the payload into obj; handler
     * reads them back from the same slots.
     */
    EventHandler eventHandler = new EventHandler() {
        @Override
        public void afterEvent(int event, int result, Object data) {

            Message message = new Message();
            message.arg1 = event;
            message.arg2 = result;
            message.obj = data;
            handler.sendMessage(message);

        }
    };

    Handler handler = new Handler() {
        public void handleMessage(android.os.Message msg) {
            Object data = msg.obj;
            if (msg.what == -1 || msg.what == -2) {
                return;
            }
            int event = msg.arg1;
            int result = msg.arg2;
            // Only a completed code check triggers the password request; a completed code request
            // just shows a toast.
            if (event == SMSSDK.EVENT_SUBMIT_VERIFICATION_CODE && result == SMSSDK.RESULT_COMPLETE) {
                //验证码正确
                goForGetPwd();
            } else if (event == SMSSDK.EVENT_GET_VERIFICATION_CODE && result == SMSSDK.RESULT_COMPLETE) {
                // 获取验证码成功
                ToastView("验证码发送成功！");
            } else {
                ((Throwable) data).printStackTrace();
            }

            // On error the payload is a Throwable whose message is read as JSON. A message like
            // {"status":1,"detail":"x"} shows x and returns. A missing status (optInt gives 0), an
            // empty detail or an unparseable message falls through to the generic toast, which is
            // chosen by event.
            if (result == SMSSDK.RESULT_ERROR) {
                try {
                    ((Throwable) data).printStackTrace();
                    //错误描述以json类型存在
                    JSONObject obj = new JSONObject(((Throwable) data).getMessage());
                    String des = obj.optString("detail");
                    int status = obj.optInt("status");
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
    public int getResId() {
        return R.layout.activity_for_get;
    }

    @Override
    public void initView() {
        mHeadTitle.setTitle("忘记密码");
    }

    @Override
    public void initData() {
        // Must run before sendCode or the submit button, or their outcomes never reach handler.
        SMSSDK.registerEventHandler(eventHandler); //注册短信回调
        mTimeCount = new TimeCount(60000L, 1000L, mSendCode, this);
    }

    /**
     * Posts the trimmed phone number as usercode and the new password, with userType fixed at "1".
     * It is reached only after SMSSDK has confirmed the code, so the code itself is not sent.
     */
    private void goForGetPwd() {
        String usercode = mUserPhone.getText().toString().trim();
        String password = mUserpwd.getText().toString().trim();

        PostRequest registerBeanPostRequest = OkGo.<RegisterBean>post(ConstantUtils.RETRIEVE_PASSWORD)
                .params("usercode", usercode)
                .params("password", password)
                .params("userType", "1");

        registerBeanPostRequest.execute(new BeanCallback<RegisterBean>(RegisterBean.class) {
            @Override
            public void onSuccess(RegisterBean bean, Call call, Response response) {
                // Code 1 shows the server message, returns to login and finishes this screen; any
                // other code only shows the message.
                if(bean.getCode()==1){
                    ToastView(bean.getMsg());
                    Intent intent = new Intent(ForGetActivity.this, LoginActivity.class);
                    startActivity(intent);
                    finish();
                }else{
                    ToastView(bean.getMsg());
                }
            }
        });
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }


    @OnClick({R.id.mRegisterButton, R.id.mSendCode})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.mSendCode:
                sendCode();
                break;
            case R.id.mRegisterButton:
                String phone = mUserPhone.getText().toString().trim();
                String password = mUserpwd.getText().toString().trim();
                String code = mUserCode.getText().toString().trim();
                // All three fields must be non-empty after trimming. The code is then submitted,
                // and its outcome comes back through eventHandler rather than here.
                if (phone.equals("") || code.equals("") || password.equals("")) {
                    ToastView("手机号、验证码、密码不能为空！");
                } else {
                    SMSSDK.submitVerificationCode("86", phone, code);
                }
                break;
        }
    }

    /**
     * Starts the countdown, then requests a code for the trimmed phone number under country code
     * 86; the result arrives in handler.
     */
    private void sendCode() {
        mTimeCount.start();
        SMSSDK.getVerificationCode("86", mUserPhone.getText().toString().trim());
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Unregistered on destroy so SMSSDK stops delivering events to this activity.
        SMSSDK.unregisterEventHandler(eventHandler); //注销短信回调
    }

    @Override
    protected void onStop() {
        // The null check covers onStop running before initData has created the countdown.
        if (mTimeCount != null) {
            mTimeCount.cancel();
        }

        super.onStop();
    }
}
