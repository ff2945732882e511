package com.miratix.www.activity;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;

import com.baidu.location.LocationClientOption;
import com.miratix.www.R;
import com.miratix.www.app.BaseApplication;

/**
 * Splash screen. It starts location updates, then after 3000 ms opens LoginActivity and finishes
 * itself; left before then, it opens nothing.
 */
public class AdvertisingActivity extends BaseActivity {


    private Handler mHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            // Splash delay elapsed: go on to the login screen
            if (msg.what == 101) {
                Intent intent = new Intent(AdvertisingActivity.this, LoginActivity.class);
                AdvertisingActivity.this.startActivity(intent);
                AdvertisingActivity.this.finish();
            }
            super.handleMessage(msg);
        }
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public int getResId() {
        return R.layout.activity_advertising;
    }

    @Override
    public void initView() {

    }

    @Override
    public void initData() {
        initLocation();
        mHandler.sendEmptyMessageDelayed(101, 3000);
    }

    /**
     * Created when the activity is constructed, so it exists before initLocation() configures it.
     */
    LocationClientOption option = new LocationClientOption();
    private void initLocation() {
        option.setIsNeedLocationPoiList(true);
        BaseApplication.getApplication().mLocationClient.setLocOption(option);
        BaseApplication.getApplication().mLocationClient.start();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Left with Back before the delay: the login screen is not opened
        mHandler.removeMessages(101);
    }
}
