// Stand-in for the Luomi ad SDK's ad type codes (com.luomi.lm.ad.ADType).
package com.luomi.lm.ad;

public class ADType {
    public static final int FULL_SCREEN = 1;
    public static final int MESSAGE_SMALL_IMG = 2;
    public static final int hongbaoAd = 3;
}
