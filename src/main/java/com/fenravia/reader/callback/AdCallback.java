/*
 * Receives the result of an ad load: an error, a click, a success message or the ad view.
 */
package com.fenravia.reader.callback;

import android.view.View;

/**
 * 广告结果回调
 */
public interface AdCallback {

    void onError(String errorMessage);

    void onClick(String clickMessage);

    void OnSuccess(String successMessage);

    void OnLoadAd(View adView);
}
