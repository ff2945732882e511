/*
 * Shows a phone-binding screen with phone and code inputs. Its two buttons only navigate: the
 * send-code button opens QrCodeActivity and the register button opens HomeActivity, and neither
 * reads the fields.
 */
package com.miratix.www.activity;

import android.Manifest;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.miratix.www.R;
import com.miratix.www.view.HeadTitleLinearView;
import com.luck.picture.lib.PictureSelector;
import com.luck.picture.lib.config.PictureMimeType;

public class BindPhoneActivity extends BaseActivity {



    @BindView(R.id.mHeadTitle)
    HeadTitleLinearView mMHeadTitle;
    @BindView(R.id.mUserPhone)
    EditText mMUserPhone;
    @BindView(R.id.mUserCode)
    EditText mMUserCode;
    @BindView(R.id.mSendCode)
    TextView mMSendCode;
    @BindView(R.id.mRegisterButton)
    TextView mMRegisterButton;
    private static String[] PERMISSION_AUDIO = {
            Manifest.permission.RECORD_AUDIO,
    };

    @Override
    public int getResId() {
        return R.layout.activity_bind_phone;
    }



    @Override
    public void initView() {
        mMHeadTitle.setTitle("绑定手机号码");
    }

    @Override
    public void initData() {

    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }



    /**
     * Neither branch finishes this activity, so it stays on the back stack under the screen it
     * opens.
     */
    @OnClick({R.id.mSendCode, R.id.mRegisterButton})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.mSendCode:
                Intent intent = new Intent(this, QrCodeActivity.class);
                startActivity(intent);
                break;
            case R.id.mRegisterButton:
                Intent intent1 = new Intent(this, HomeActivity.class);
                startActivity(intent1);
                break;
        }
    }

    private static final int GET_RECODE_AUDIO = 1;
    private void test() {


        // Opens the camera to record a video of up to 15 seconds; the result is delivered to
        // onActivityResult under request code 188.
        PictureSelector.create(this)
                .openCamera(PictureMimeType.ofVideo())//录像
                .recordVideoSecond(15)
                .forResult(188);//结果回调onActivityResult
    }
}
