/*
 * Logs in either a main account or a sub-account from two separate input forms, and both forms
 * post to the same login endpoint, differing only in userType 1 or 2. onViewClicked dispatches the
 * two login buttons and opens the forgot-password and register screens. Login saves user_type
 * before sending the request, and on success saves user_id, opens HomeActivity and finishes. Only
 * the main-account path shows a loading dialog before calling Login.
 */
package com.miratix.www.activity;

import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.miratix.www.R;
import com.miratix.www.model.LoginBean;
import com.miratix.www.utils.SpUitls;
import com.miratix.www.utils.httpUtil.MyBeanCallBack;
import com.miratix.www.view.CircleImageView;
import com.miratix.www.view.LoadingView;
import com.lzy.okgo.OkGo;

public class LoginActivity extends BaseActivity {


    @BindView(R.id.mLoginButton)
    TextView mMLoginButton;
    @BindView(R.id.mUserPhone)
    EditText mMUserPhone;
    @BindView(R.id.mUserPwd)
    EditText mMUserPwd;
    @BindView(R.id.mForgetPwd)
    TextView mMForgetPwd;
    @BindView(R.id.mRegister)
    TextView mMRegister;
    @BindView(R.id.mzLoginButton)
    TextView mMzLoginButton;
    @BindView(R.id.mzUserPhone)
    EditText mMzUserPhone;
    @BindView(R.id.mzUserPwd)
    EditText mMzUserPwd;
    @BindView(R.id.login_lo_cv)
    CircleImageView mLoginLoCv;
    private Dialog mShowLoading;

    @Override
    public int getResId() {
        return R.layout.activity_login;
    }

    @Override
    public void initView() {

    }

    @Override
    public void initData() {

    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

    }

    /**
     * Forgot-password and register open ForGetActivity and RegisterActivity on top of this screen,
     * leaving it in the back stack.
     */
    @OnClick({R.id.mLoginButton, R.id.mForgetPwd, R.id.mRegister,R.id.mzLoginButton})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.mLoginButton:  //登陆
                userLogin();
                break;
            case R.id.mForgetPwd:    //忘记密码
                Intent intent = new Intent(this,ForGetActivity.class);
                startActivity(intent);
                break;
            case R.id.mRegister:     //注册
                Intent register = new Intent(this,RegisterActivity.class);
                startActivity(register);
                break;
            case R.id.mzLoginButton:    //子账号登陆
                zUserLogin();
                break;
        }
    }

    private void userLogin() {
        String userPhone = mMUserPhone.getText().toString();
        String userPwd = mMUserPwd.getText().toString();
        // An empty account or password field shows a toast and returns before any dialog or
        // request.
        if (userPhone == null | "".equals(userPhone)) {
            ToastView("请输入账号");
            return;
        }
        if (userPwd == null | "".equals(userPwd)) {
            ToastView("请输入账号");
            return;
        }

        mShowLoading = LoadingView.showLoading(this, "正在登录......");
        Login(userPhone, userPwd,1);
    }

    private void zUserLogin() {
        String userPhone = mMzUserPhone.getText().toString();
        String userPwd = mMzUserPwd.getText().toString();
        if (userPhone == null | "".equals(userPhone)) {
            ToastView("请输入账号");
            return;
        }
        if (userPwd == null | "".equals(userPwd)) {
            ToastView("请输入账号");
            return;
        }

        // Sends userType 2 and shows no loading dialog first, unlike userLogin.
        Login(userPhone, userPwd,2);
    }

    private void Login(String usercode, String password, int userType) {
        // user_type is stored before the request, so it is kept even when the login fails.
        SpUitls.setString(this,"user_type",userType+"");
        OkGo.<LoginBean>post("http://203.0.113.10:8080/epandian/api/appLogin")
                .params("usercode", usercode)
                .params("password", password)
                .params("userType", userType)
                .execute(new MyBeanCallBack<LoginBean>(LoginBean.class, this) {
                    @Override
                    public void onSuccess(LoginBean bean) {
                        LoadingView.dismissLoading(mShowLoading);
                        //保存用户ID
                        SpUitls.setString(LoginActivity.this, "user_id", bean.getData().getId());
                        startActivity(new Intent(LoginActivity.this, HomeActivity.class));
                        // Finishing removes the login screen, so Back from HomeActivity does not
                        // return here.
                        finish();

                    }
                    @Override
                    public void onError() {
                        LoadingView.dismissLoading(mShowLoading);
                        super.onError();
                    }
                });
    }



}
