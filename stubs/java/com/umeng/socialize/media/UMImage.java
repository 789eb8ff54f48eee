// Stand-in for Umeng social's share image (com.umeng.socialize.media.UMImage): an image URL or resource id;
// the stand-in share sends text only, so the image is not kept.
package com.umeng.socialize.media;

import android.content.Context;

public class UMImage {
    public UMImage(Context context, String url) { }

    public UMImage(Context context, int resId) { }
}
