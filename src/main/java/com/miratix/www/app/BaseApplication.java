/*
 * Holds app-wide state reachable through a static instance: a list of open activities that can all
 * be finished at once, and a location client. The client's listener keeps the latest nearby place
 * names, POI names first and then the address, without repeats.
 */
package com.miratix.www.app;

import android.app.Activity;
import android.app.Application;
import android.text.TextUtils;

import com.baidu.location.BDAbstractLocationListener;
import com.baidu.location.BDLocation;
import com.baidu.location.LocationClient;
import com.baidu.location.Poi;

import java.util.ArrayList;
import java.util.List;

/**
 * 全局Application: 保存打开的Activity, 持有定位客户端并记录最近一次定位到的附近地点
 */
public class BaseApplication extends Application {

    /**
     * Set in onCreate; the getters return null before that.
     */
    private static BaseApplication instance;

    /**
     * 定位客户端, 由启动页设置参数并开始定位
     */
    public LocationClient mLocationClient;

    /**
     * Each activity appears once; addActivity ignores null and repeats.
     */
    private final List<Activity> mActivityList = new ArrayList<>();
    private final List<String> mLocationPositionList = new ArrayList<>();

    @Override
    public void onCreate() {
        super.onCreate();
        instance = this;
        mLocationClient = new LocationClient(this);
        mLocationClient.registerLocationListener(new MyLocationListener());
    }

    public static BaseApplication getApplication() {
        return instance;
    }

    public static BaseApplication getInstance() {
        return instance;
    }

    public void addActivity(Activity activity) {
        if (activity != null && !mActivityList.contains(activity)) {
            mActivityList.add(activity);
        }
    }

    public void removeActivity(Activity activity) {
        mActivityList.remove(activity);
    }

    /**
     * 关闭所有已打开的Activity
     */
    public void clearActivityList() {
        // finish() leads to removeActivity, so work on a copy
        List<Activity> activities = new ArrayList<>(mActivityList);
        mActivityList.clear();
        for (Activity activity : activities) {
            // Skips activities that are already finishing.
            if (!activity.isFinishing()) {
                activity.finish();
            }
        }
    }

    /**
     * 最近一次定位得到的附近地点名称(没有定位结果时为空列表)
     */
    public List<String> getLocationPositionList() {
        // A copy, so callers cannot change the stored list.
        return new ArrayList<>(mLocationPositionList);
    }

    private class MyLocationListener extends BDAbstractLocationListener {
        @Override
        public void onReceiveLocation(BDLocation location) {
            if (location == null) {
                return;
            }
            // E.g. POIs A, A, B and address C give [A, B, C]; the address is skipped if it equals
            // a POI name.
            List<String> names = new ArrayList<>();
            List<Poi> poiList = location.getPoiList();
            if (poiList != null) {
                for (Poi poi : poiList) {
                    String name = poi == null ? null : poi.getName();
                    if (!TextUtils.isEmpty(name) && !names.contains(name)) {
                        names.add(name);
                    }
                }
            }
            String address = location.getAddrStr();
            if (!TextUtils.isEmpty(address) && !names.contains(address)) {
                names.add(address);
            }
            // A result with no names keeps the previous list rather than clearing it.
            if (names.size() > 0) {
                mLocationPositionList.clear();
                mLocationPositionList.addAll(names);
            }
        }
    }
}
