/*
 * Fills a titled screen with the app name and the version name of the installed package.
 */
package com.miratix.www.activity;

import android.content.pm.PackageManager;
import android.widget.TextView;

import com.miratix.www.R;
import com.miratix.www.view.HeadTitleLinearView;

/**
 * 关于我们
 */
public class AboutUsActivity extends BaseActivity {

    @Override
    public int getResId() {
        return R.layout.activity_about_us;
    }

    @Override
    public void initView() {
        HeadTitleLinearView headTitle = findViewById(R.id.mHeadTitle);
        headTitle.setTitle("关于我们");
    }

    @Override
    public void initData() {
        TextView appNameTv = findViewById(R.id.about_app_name_tv);
        TextView versionTv = findViewById(R.id.about_version_tv);
        appNameTv.setText(getString(R.string.app_name));
        // Stays empty if the package lookup fails, so the label then shows only its prefix, "版本号:
        // V".
        String versionName = "";
        try {
            // Flag 0 asks for no optional package details; only versionName is read here.
            versionName = getPackageManager().getPackageInfo(getPackageName(), 0).versionName;
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
        versionTv.setText("版本号: V" + versionName);
    }
}
