// Stand-in for Umeng social's entry point (com.umeng.socialize.UMShareAPI). A platform counts as installed
// when the PackageManager knows its app; sign-in reads the user from that installed app (its uid and label).
package com.umeng.socialize;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;

import com.umeng.socialize.bean.SHARE_MEDIA;

import java.util.HashMap;
import java.util.Map;

public class UMShareAPI {
    /** The action code reported to UMAuthListener for a user-info request. */
    private static final int ACTION_GET_INFO = 2;
    private static final UMShareAPI INSTANCE = new UMShareAPI();

    public static UMShareAPI get(Context context) { return INSTANCE; }

    public boolean isInstall(Activity activity, SHARE_MEDIA platform) {
        try {
            activity.getPackageManager().getPackageInfo(platform.getPackageName(), 0);
            return true;
        } catch (PackageManager.NameNotFoundException e) {
            return false;
        }
    }

    public void getPlatformInfo(Activity activity, SHARE_MEDIA platform, UMAuthListener listener) {
        listener.onStart(platform);
        PackageManager pm = activity.getPackageManager();
        ApplicationInfo info;
        try {
            info = pm.getApplicationInfo(platform.getPackageName(), 0);
        } catch (PackageManager.NameNotFoundException e) {
            listener.onError(platform, ACTION_GET_INFO, new Exception(platform + " app not installed"));
            return;
        }
        Map<String, String> data = new HashMap<>();
        // Here uid is the installed app's Android uid and screen_name its label; Umeng fills these
        // from the user's account on the platform.
        data.put("uid", String.valueOf(info.uid));
        data.put("screen_name", String.valueOf(pm.getApplicationLabel(info)));
        data.put("profile_image_url", "");
        listener.onComplete(platform, ACTION_GET_INFO, data);
    }

    public void setShareConfig(UMShareConfig config) { }

    public void onActivityResult(int requestCode, int resultCode, Intent data) { }

    public void release() { }
}
