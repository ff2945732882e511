/*
 * Lets the owner reset a sub-user's password. The sub-user's code arrives as the "id" extra, is
 * read in initData and is shown on screen. A tap on mSendCode builds a random six-digit password,
 * displays it and posts it to the retrieve-password endpoint. The register button only checks that
 * such a password exists. zPassword links the two clicks and is cleared again when the server
 * rejects the reset.
 */
package com.miratix.www.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.miratix.www.R;
import com.miratix.www.model.RegisterBean;
import com.miratix.www.statice.ConstantUtils;
import com.miratix.www.utils.BeanCallback;
import com.miratix.www.view.HeadTitleLinearView;
import com.lzy.okgo.OkGo;

import java.security.SecureRandom;

import okhttp3.Call;
import okhttp3.Response;

public class SonGetForActivity extends BaseActivity {

    /**
     * Intent extra key read in initData; SubuserListActivity passes the literal "id", which must
     * stay equal to this value.
     */
    public static final String ID = "id";
    @BindView(R.id.mHeadTitle)
    HeadTitleLinearView mHeadTitle;

    @BindView(R.id.mUserCode)
    TextView mUserCode;
    @BindView(R.id.mSendCode)
    TextView mSendCode;
    @BindView(R.id.mRegisterButton)
    TextView mRegisterButton;
    @BindView(R.id.number_tv)
    TextView numberTv;
    /**
     * Set by createPwd before the request goes out, so it stays non-null unless onSuccess receives
     * a code other than 1.
     */
    private String zPassword;
    private String mId;

    @Override
    public void initView() {
        mHeadTitle.setTitle("子用户重置密码");

    }

    @Override
    public void initData() {
        mId = getIntent().getStringExtra(ID);

        numberTv.setText("子账号:" + mId);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

    }

    @Override
    public int getResId() {
        return R.layout.activity_son_get_for;
    }


    @OnClick({R.id.mSendCode, R.id.mRegisterButton})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.mSendCode:
                createPwd();
                break;
            case R.id.mRegisterButton:
                // Stops confirmation before any password was generated, or after a rejected reset
                // has set the password back to null.
                if (zPassword == null) {
                    ToastView("请点击重置密码");
                    return;
                }
                break;
        }
    }


    private void createPwd() {

        SecureRandom random = new SecureRandom();
        StringBuffer sb = new StringBuffer("");//生成6位数字密码
        // Each digit is drawn from 0 to 9 on its own, so leading zeros are possible; for example
        // digits 0,4,2,9,1,7 give "042917", and building a string rather than a number keeps them.
        for (int i = 0; i < 6; i++) {//用循环生成单个数字，并拼凑起来
            int digit = random.nextInt(10);
            sb.append(digit);
        }

        zPassword = sb.toString();
        mUserCode.setText(zPassword);

        OkGo.post(ConstantUtils.RETRIEVE_PASSWORD)
                .params("usercode", mId)
                .params("password", zPassword)
                .params("userType", "2")
                .execute(new BeanCallback<RegisterBean>(RegisterBean.class) {
                    @Override
                    public void onSuccess(RegisterBean bean, Call call, Response response) {

                        if (bean.getCode() == 1) {
                            ToastView(bean.getMsg());
                        } else {
                            ToastView(bean.getMsg());
                            // Clearing both the field and the shown code makes the register button
                            // ask for a new reset.
                            zPassword = null;
                            mUserCode.setText("");

                        }
                    }
                });
    }
}
