/*
 * Stores the application context in a static field and counts visible activities, so screens can
 * tell when the app goes to the background and when it comes back.
 */
package com.fenravia.reader.application;

import android.app.Application;
import android.content.Context;

/**
 * 应用入口，保存全局 Context
 */
public class MyApplication extends Application {

    private static Context mContext;

    /**
     * 前台可见的界面数，为 0 时应用在后台
     */
    private int startedCount = 0;
    private boolean inBackground = false;

    @Override
    public void onCreate() {
        super.onCreate();
        // Set once at startup, so getmContext returns null if it is called before onCreate has
        // run.
        mContext = getApplicationContext();
    }

    public static Context getmContext() {
        return mContext;
    }

    /**
     * 界面可见时调用
     *
     * @return 应用是否刚从后台回到前台
     */
    public boolean onActivityShown() {
        startedCount++;
        // Reads the flag before clearing it, so only the first screen shown after a real trip to
        // the background gets true: with the flag true the result is true, and the next start
        // gives false.
        boolean back = inBackground;
        inBackground = false;
        return back;
    }

    /**
     * 界面不可见时调用
     *
     * @return 应用是否因此进入后台（关闭最后一个界面、界面因配置变化重建都不算）
     */
    public boolean onActivityHidden(boolean finishingOrRecreating) {
        startedCount--;
        // A stop that drops the count to 0 still gives false when the screen is finishing or being
        // recreated, so closing the last screen or rotating does not count as going to the
        // background.
        inBackground = startedCount == 0 && !finishingOrRecreating;
        return inBackground;
    }
}
