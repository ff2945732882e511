/*
 * Reads this app's own versionCode from the package manager and returns 0 when the package info
 * for its own name cannot be found.
 */
package com.miratix.www.utils;

import android.content.Context;
import android.content.pm.PackageManager;

/**
 * 获取当前应用版本号
 */
public class APKVersionCodeUtils {

    /**
     * 当前应用的versionCode, 读取失败时返回0
     */
    public static int getVersionCode(Context context) {
        try {
            return context.getPackageManager().getPackageInfo(context.getPackageName(), 0).versionCode;
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
            return 0;
        }
    }
}
