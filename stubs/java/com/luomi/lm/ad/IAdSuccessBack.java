// Stand-in for the Luomi ad SDK's view-ad callback (com.luomi.lm.ad.IAdSuccessBack).
package com.luomi.lm.ad;

import android.view.View;

public interface IAdSuccessBack {
    void onError(String message);

    void onClick(String message);

    void OnSuccess(String message);

    void OnLoadAd(View view);
}
