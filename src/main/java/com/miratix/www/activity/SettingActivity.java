/*
 * Settings screen with three rows: one opens ForGetActivity to change the password, one opens
 * AmendPhoneActivity to change the phone number, and the exit row returns to LoginActivity. The
 * layout comes from getResId and initView sets the header title.
 */
package com.miratix.www.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.miratix.www.R;
import com.miratix.www.app.BaseApplication;
import com.miratix.www.view.HeadTitleLinearView;

/**
 * 系统设置
 */
public class SettingActivity extends BaseActivity {
    @BindView(R.id.mHeadTitle)
    HeadTitleLinearView mMHeadTitle;
    @BindView(R.id.user_pwd_rl)
    RelativeLayout mUserPwdRl;
    @BindView(R.id.user_phone_rl)
    RelativeLayout mUserPhoneRl;
    @BindView(R.id.setting_exit_tv)
    TextView mSettingExitTv;

    @Override
    public int getResId() {
        return R.layout.activity_setting;
    }

    @Override
    public void initView() {
        mMHeadTitle.setTitle("设置");
    }

    @Override
    public void initData() {

    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @OnClick({R.id.user_phone_rl, R.id.user_pwd_rl, R.id.setting_exit_tv})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            //修改密码
            case R.id.user_pwd_rl:
                startActivity(new Intent(this, ForGetActivity.class));
                break;
            //修改手机号
            case R.id.user_phone_rl:
                startActivity(new Intent(this, AmendPhoneActivity.class));
                break;
            //退出
            case R.id.setting_exit_tv:
                // The login screen is started before clearActivityList runs and this activity
                // finishes.
                startActivity(new Intent(this, LoginActivity.class));
                BaseApplication.getApplication().clearActivityList();
                finish();
                break;
        }
    }
}
