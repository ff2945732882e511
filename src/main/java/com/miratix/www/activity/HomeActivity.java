/*
 * Runs the app's main screen: a pager of three fragments (home, message, mine) driven by three tab
 * layouts, plus an update check started in initData. initData fills mFragments, hands them to
 * MyAdapter and registers this activity as the page listener. Tab clicks in onViewClicked move the
 * pager, and onPageSelected moves the highlight, both through tabSelected, so the highlighted tab
 * follows the page whichever way it changed. getAPPUpted posts the installed version code and
 * turns the JSON reply into an UpdateAppBean inside the library callback, using the shared mGson.
 */
package com.miratix.www.activity;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.util.Log;
import android.view.View;
import android.widget.LinearLayout;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.apkfuns.logutils.LogUtils;
import com.google.gson.Gson;
import com.miratix.www.R;
import com.miratix.www.fragment.HomeFragment;
import com.miratix.www.fragment.MessageFragment;
import com.miratix.www.fragment.MyFragment;
import com.miratix.www.model.APPUptedBean;
import com.miratix.www.utils.APKVersionCodeUtils;
import com.miratix.www.utils.UpdateAppHttpUtil;
import com.miratix.www.view.NoScrollViewPager;
import com.vector.update_app.UpdateAppBean;
import com.vector.update_app.UpdateAppManager;
import com.vector.update_app.UpdateCallback;

import java.util.ArrayList;
import java.util.HashMap;

public class HomeActivity extends BaseActivity implements ViewPager.OnPageChangeListener, View.OnClickListener {

    @BindView(R.id.mViewPager)
    NoScrollViewPager mMViewPager;
    @BindView(R.id.ll_home)
    LinearLayout mLlHome;
    @BindView(R.id.ll_message)
    LinearLayout mLlMessage;
    @BindView(R.id.ll_mine)
    LinearLayout mLlMine;
    @BindView(R.id.ll)
    LinearLayout mLl;
    /**
     * Pages in tab order: index 0 home, 1 message, 2 mine; onViewClicked and onPageSelected use
     * the same indices, so reordering here means changing both switches.
     */
    private ArrayList<Fragment> mFragments;
    private Gson mGson;

    @Override
    public int getResId() {
        return R.layout.activity_home;
    }

    @Override
    public void initView() {
        setSwipeBackEnable(false);
    }

    @Override
    public void initData() {
        getAPPUpted();
        // Must run before setAdapter, because MyAdapter reads mFragments directly and getCount
        // would otherwise dereference a null list.
        initFragment();
        mMViewPager.setAdapter(new MyAdapter(getSupportFragmentManager()));
        // A limit of 4 exceeds the page count of 3, so the pager keeps every fragment alive while
        // switching tabs instead of destroying distant ones.
        mMViewPager.setOffscreenPageLimit(4);
        // The pager starts on item 0 and the listener is added afterwards, so no onPageSelected
        // arrives for the first page; the home tab is highlighted by hand.
        mLlHome.setSelected(true);
        mMViewPager.addOnPageChangeListener(this);

        // An absent extra gives 0; only exactly 1 shows the toast asking the user to complete
        // their profile in the personal centre.
        int type = getIntent().getIntExtra("type", 0);
        if (type == 1) {
            ToastView("请前往个人中心设置资料");
        }
    }

    private void initFragment() {
        mFragments = new ArrayList<>();
        HomeFragment fragment1 = new HomeFragment();
        MessageFragment fragment2 = new MessageFragment();
        MyFragment fragment3 = new MyFragment();
        mFragments.add(fragment1);
        mFragments.add(fragment2);
        mFragments.add(fragment3);
    }

    private void getAPPUpted() {
        HashMap<String, String> params = new HashMap<>();
        int versionCode = APKVersionCodeUtils.getVersionCode(this);
        Log.e("tag", "--------------版本名称---->" + versionCode);
        // Sent as a decimal string, e.g. version code 12 becomes "12".
        params.put("version", versionCode + "");
        mGson = new Gson();
        new UpdateAppManager.Builder()
                .setActivity(this)
                .setHttpManager(new UpdateAppHttpUtil())
                .setUpdateUrl("http://203.0.113.10:8080/epandian/upgrade")
                .setPost(true)
                .setParams(params)
                .dismissNotificationProgress()
                .build()
                .checkNewApp(new UpdateCallback(){
                    @Override
                    protected UpdateAppBean parseJson(String json) {
                        LogUtils.e("-------更新信息-->" + json);
                        UpdateAppBean updateAppBean = new UpdateAppBean();

                        APPUptedBean appUptedBean = mGson.fromJson(json, APPUptedBean.class);

                        APPUptedBean.DataBean data = appUptedBean.getData();

                        if(data != null) {
                            // Only the exact string "1" forces the update; "0", "true" or any
                            // other text gives false.
                            boolean forceUpdate = data.getForceUpdate().equals("1");

                            updateAppBean
                                    //是否更新
                                    .setUpdate("Yes")
                                    //新版本号
                                    .setNewVersion(data.getVersion() + "")
                                    //下载地址
                                    .setApkFileUrl(data.getUpdateUrl())
                                    //更新内容
                                    .setUpdateLog(data.getUpdateExplain())
                                    //是否强制更新
                                    .setConstraint(forceUpdate);
                        }

                        return updateAppBean;
                    }

                    // The before and after hooks only log and change no state.
                    @Override
                    public void onBefore() {
                        LogUtils.e("-------更新信息-->错误");
                    }

                    @Override
                    public void onAfter() {
                        LogUtils.e("-------更新信息-->错误2");
                    }
                });
    }

    /**
     * Clears all three tabs before selecting the target, so exactly one stays highlighted.
     */
    private void tabSelected(LinearLayout target) {
        mLlHome.setSelected(false);
        mLlMessage.setSelected(false);
        mLlMine.setSelected(false);
        target.setSelected(true);
    }

    @Override
    public void onPageScrollStateChanged(int state) {

    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ButterKnife.bind(this);
    }

    @Override
    public void onClick(View v) {

    }

    /**
     * Indices must match the mFragments order. When the item changes, the pager also fires
     * onPageSelected, which calls tabSelected with the same tab; the repeat leaves the same state.
     */
    @OnClick({R.id.ll_home, R.id.ll_message, R.id.ll_mine})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.ll_home:
                mMViewPager.setCurrentItem(0);
                tabSelected(mLlHome);
                break;
            case R.id.ll_message:
                mMViewPager.setCurrentItem(1);
                tabSelected(mLlMessage);
                break;
            case R.id.ll_mine:
                mMViewPager.setCurrentItem(2);
                tabSelected(mLlMine);
                break;
        }
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

    }

    /**
     * Keeps the highlight in step with any page change, not only tab clicks; positions other than
     * 0 to 2 are ignored.
     */
    @Override
    public void onPageSelected(int position) {
        switch (position) {
            case 0:
                tabSelected(mLlHome);
                break;
            case 1:
                tabSelected(mLlMessage);
                break;
            case 2:
                tabSelected(mLlMine);
                break;
        }
    }

    /**
     * Serves pages straight from mFragments, so it works only after initFragment has filled the
     * list.
     */
    private class MyAdapter extends FragmentPagerAdapter {

        MyAdapter(FragmentManager supportFragmentManager) {
            super(supportFragmentManager);
        }

        @Override
        public Fragment getItem(int position) {
            return mFragments.get(position);
        }

        @Override
        public int getCount() {
            return mFragments.size();
        }
    }
}
