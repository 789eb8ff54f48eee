// Stand-in for the Luomi ad SDK's native ad (com.luomi.lm.ad.Advertisement); the stand-in agent never delivers one.
package com.luomi.lm.ad;

public class Advertisement {
    private String imgurl, wenzi;

    public String getImgurl() { return imgurl; }

    public String getWenzi() { return wenzi; }
}
