/*
 * Reads and writes string and int settings in one private SharedPreferences file through a single
 * shared instance; each call looks the file up again from the application context.
 */
package com.fenravia.reader.util;

import android.content.Context;
import android.content.SharedPreferences;

import com.fenravia.reader.application.MyApplication;

/**
 * 应用设置（SharedPreferences 文件 "setting"）
 */
public class SharedPreUtils {
    private static final String SHARED_NAME = "setting";
    private static final SharedPreUtils sInstance = new SharedPreUtils();

    public static SharedPreUtils getInstance() {
        return sInstance;
    }

    private SharedPreferences sp() {
        return MyApplication.getmContext().getSharedPreferences(SHARED_NAME, Context.MODE_PRIVATE);
    }

    /** 没有该键时返回 null */
    public String getString(String key) {
        return sp().getString(key, null);
    }

    public void putString(String key, String value) {
        // apply writes to disk asynchronously, so the call returns before the value is saved,
        // though later reads already see it.
        sp().edit().putString(key, value).apply();
    }

    public int getInt(String key, int def) {
        return sp().getInt(key, def);
    }

    public void putInt(String key, int value) {
        sp().edit().putInt(key, value).apply();
    }
}
