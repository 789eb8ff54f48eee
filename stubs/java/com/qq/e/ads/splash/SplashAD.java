// Stand-in for GDT's splash ad (com.qq.e.ads.splash.SplashAD): no ad service is reachable, so it reports
// onNoAD to the listener from a worker thread, as a network reply would.
package com.qq.e.ads.splash;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;

import com.qq.e.comm.util.AdError;

public class SplashAD {
    public SplashAD(Activity activity, ViewGroup container, View skipView, String appId, String posId,
                    SplashADListener listener, int fetchDelay) {
        new Thread(() -> listener.onNoAD(new AdError())).start();
    }
}
