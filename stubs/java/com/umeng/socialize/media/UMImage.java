// Stand-in for Umeng social's share image (com.umeng.socialize.media.UMImage): an image URL or resource id.
package com.umeng.socialize.media;

import android.content.Context;

public class UMImage {
    private final Object image;

    public UMImage(Context context, String url) { image = url; }

    public UMImage(Context context, int resId) { image = resId; }
}
