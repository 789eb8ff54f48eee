// Stand-in for the Luomi ad SDK's native-ad callback (com.luomi.lm.ad.IAdNativeSuccessBack).
package com.luomi.lm.ad;

public interface IAdNativeSuccessBack {
    void onSuccess(Advertisement advertisement);

    void onFailed(String fail);
}
