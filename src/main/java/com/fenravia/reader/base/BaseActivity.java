/*
 * Base class for every screen: it registers with ActivityManage while it is alive and reports
 * start and stop to MyApplication, which decides whether the app just came back or just left. On
 * return it opens the full-screen ad screen. On leaving it shows a toast unless the screen asked
 * to skip it.
 */
package com.fenravia.reader.base;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;

import com.fenravia.reader.ActivityManage;
import com.fenravia.reader.application.MyApplication;
import com.fenravia.reader.ui.advertisement.AdverActivity;
import com.fenravia.reader.util.TextHelper;

/**
 * 所有界面的基类：登记到 ActivityManage，随应用前后台切换提示或展示全屏广告
 */
public class BaseActivity extends AppCompatActivity {

    /**
     * 防劫持提示开关：为 true 时离开前台不提示（如打开安装包）
     */
    private boolean disallowAntiHijacking = false;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ActivityManage.addActivity(this);
    }

    @Override
    protected void onStart() {
        super.onStart();
        // The cast throws ClassCastException unless the app's Application is MyApplication. On
        // return the skip flag is also reset, so a request to skip lasts for one trip only.
        if (((MyApplication) getApplication()).onActivityShown()) {
            //从后台回到前台，展示全屏广告
            disallowAntiHijacking = false;
            startActivity(new Intent(this, AdverActivity.class));
        }
    }

    @Override
    protected void onStop() {
        super.onStop();
        // Finishing or a configuration change is passed in so neither counts as leaving. The toast
        // shows only when the count reached zero and no skip was requested.
        if (((MyApplication) getApplication()).onActivityHidden(isFinishing() || isChangingConfigurations()) && !disallowAntiHijacking) {
            TextHelper.showText("应用已进入后台运行");
        }
    }

    @Override
    protected void onDestroy() {
        ActivityManage.removeActivity(this);
        super.onDestroy();
    }

    /**
     * Set to true before leaving the app on purpose; the next return to the foreground sets it
     * back to false.
     */
    public void setDisallowAntiHijacking(boolean disallowAntiHijacking) {
        this.disallowAntiHijacking = disallowAntiHijacking;
    }
}
