/*
 * Saves and reads strings in one private SharedPreferences file named by SP_NAME, so every key
 * shares that single file.
 */
package com.miratix.www.utils;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * SharedPreferences工具类, 所有数据保存在"config"文件中
 */
public class SpUitls {

    private static final String SP_NAME = "config";

    private static SharedPreferences getSp(Context context) {
        return context.getSharedPreferences(SP_NAME, Context.MODE_PRIVATE);
    }

    /**
     * 保存字符串
     */
    public static void setString(Context context, String key, String value) {
        // apply() updates the in-memory copy at once and writes to disk in the background, so a
        // getString right after sees the new value.
        getSp(context).edit().putString(key, value).apply();
    }

    /**
     * 读取字符串, 没有保存过的key返回""(不返回null)
     */
    public static String getString(Context context, String key) {
        String value = getSp(context).getString(key, "");
        return value == null ? "" : value;
    }
}
