// Stand-in for the Luomi ad SDK's agent (com.luomi.lm.ad.DRAgent): no ad service is reachable, so every
// request answers "no ad" from a worker thread, as a network reply would.
package com.luomi.lm.ad;

import android.content.Context;

public class DRAgent {
    private static final DRAgent INSTANCE = new DRAgent();

    public static DRAgent getInstance() { return INSTANCE; }

    public void init(Context context, String key, boolean debug) { }

    public void getOpenView(Context context, int type, boolean isTest, IAdSuccessBack back) {
        new Thread(() -> back.onError("no ad")).start();
    }

    public void getOpenNativeAd(Context context, int type, IAdNativeSuccessBack back) {
        new Thread(() -> back.onFailed("no ad")).start();
    }

    public void uploadShow(Context context, Advertisement ad) { }

    public void uploadShowCLick(Context context, Advertisement ad) { }
}
