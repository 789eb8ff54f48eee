/*
 * Shows a full-screen ad inside the activity's container and closes the activity when the ad
 * reports success or after six seconds, whichever comes first. The ad library calls back with the
 * view to add, and a Timer provides the fallback close.
 */
package com.fenravia.reader.ui.advertisement;

import android.view.View;

import com.fenravia.reader.base.BasePresenter;
import com.fenravia.reader.callback.AdCallback;
import com.fenravia.reader.util.AdUtil;
import com.luomi.lm.ad.ADType;

import java.util.Timer;
import java.util.TimerTask;

public class AdverPresenter implements BasePresenter {
    private AdverActivity mAdverActivity;
    public AdverPresenter(AdverActivity mAdverActivity) {
        this.mAdverActivity=mAdverActivity;
    }

    @Override
    public void start() {
        AdUtil.ADCreater(mAdverActivity, ADType.FULL_SCREEN, mAdverActivity.getLlAd(), true, true, new AdCallback() {
            @Override
            public void onError(String errorMessage) {

            }

            @Override
            public void onClick(String clickMessage) {

            }

            @Override
            public void OnSuccess(String successMessage) {
                // A successful ad closes the ad screen at once.
                mAdverActivity.finish();
            }

            @Override
            public void OnLoadAd(View adView) {
                // The loaded ad view goes into the same container that was passed to ADCreater.
                mAdverActivity.getLlAd().addView(adView);
            }
        });
        Timer timer = new Timer();
        // The fallback fires 6000 ms after start on the Timer's own thread. The isFinishing check
        // skips a second finish when the ad has already closed the screen.
        timer.schedule(new TimerTask() {
            @Override
            public void run() {
                if (!mAdverActivity.isFinishing()) {
                    mAdverActivity.finish();
                }
            }
        }, 6 * 1000);
    }
}
