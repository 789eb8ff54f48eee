/*
 * Requests an ad from DRAgent on a background thread and passes each of its four outcomes to the
 * caller's AdCallback. After each outcome it logs an analytics event tagged with the ad type. The
 * agent is initialised with the app key on the calling thread at the start of every call.
 */
package com.fenravia.reader.util;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;

import com.fenravia.reader.callback.AdCallback;
import com.fenravia.reader.common.APPCONST;
import com.luomi.lm.ad.DRAgent;
import com.luomi.lm.ad.IAdSuccessBack;
import com.luomi.lm.ad.LogUtil;
import com.umeng.analytics.MobclickAgent;

import java.util.HashMap;

public class AdUtil {

    public static void ADCreater(final Activity activity, final int type, ViewGroup view_ad, final boolean isTest, final boolean isSplash, final AdCallback callback){
        //调试模式
        LogUtil.setENABLE_LOGCAT(false);
        // Initialisation happens before the thread starts, so it finishes before the request below
        // is issued.
        DRAgent.getInstance().init(activity, APPCONST.AD_LUOMI_KEY, true);

        new Thread(() -> {
            // Only non-splash ads wait 200 ms; splash ads request at once. An interrupt just
            // prints the trace and the request still proceeds.
            if(!isSplash)try{Thread.sleep(200);}catch (InterruptedException e){e.printStackTrace();} //不是广告闪屏延迟广告展示
            // All four event reports share this one map, so every logged event carries the ad
            // type.
            HashMap<String, String> adEvent = new HashMap<>();
            adEvent.put("TYPE", String.valueOf(type));
            DRAgent.getInstance().getOpenView(activity, type, isTest, new IAdSuccessBack() {
                @Override
                public void onError(String s) {
                    // The caller is notified first; the analytics event follows.
                    callback.onError(s);
                    MobclickAgent.onEvent(activity, "1", adEvent);
                }

                @Override
                public void onClick(String s) {
                    callback.onClick(s);
                    MobclickAgent.onEvent(activity, "2", adEvent);
                }

                @Override
                public void OnSuccess(String s) {
                    callback.OnSuccess(s);
                    MobclickAgent.onEvent(activity, "3", adEvent);
                }

                @Override
                public void OnLoadAd(View view) {
                    callback.OnLoadAd(view);
                    MobclickAgent.onEvent(activity, "4", adEvent);
                }
            });
        }).start();
    }
}
