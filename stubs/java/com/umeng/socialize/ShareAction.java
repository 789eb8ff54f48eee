// Stand-in for Umeng social's share builder (com.umeng.socialize.ShareAction): hands the link to the
// platform's app with an ACTION_SEND intent addressed to its package.
package com.umeng.socialize;

import android.app.Activity;
import android.content.Intent;

import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.media.UMWeb;

public class ShareAction {
    private final Activity activity;
    private SHARE_MEDIA platform;
    private UMWeb web;
    private UMShareListener listener;

    public ShareAction(Activity activity) { this.activity = activity; }

    public ShareAction setPlatform(SHARE_MEDIA platform) { this.platform = platform; return this; }

    public ShareAction withMedia(UMWeb web) { this.web = web; return this; }

    public ShareAction setCallback(UMShareListener listener) { this.listener = listener; return this; }

    /**
     * Unlike Umeng, which shares through the platform SDK, this stub only starts a text
     * ACTION_SEND intent and calls onResult once it starts.
     */
    public void share() {
        listener.onStart(platform);
        Intent intent = new Intent(Intent.ACTION_SEND).setType("text/plain").setPackage(platform.getPackageName());
        intent.putExtra(Intent.EXTRA_SUBJECT, web.getTitle());
        intent.putExtra(Intent.EXTRA_TEXT, web.getTitle() + "\n" + web.getDescription() + "\n" + web.getUrl());
        try {
            activity.startActivity(intent);
        } catch (RuntimeException e) {
            listener.onError(platform, new Exception("cannot start " + platform.getPackageName() + ": " + e, e));
            return;
        }
        listener.onResult(platform);
    }
}
