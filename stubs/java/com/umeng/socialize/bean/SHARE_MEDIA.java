// Stand-in for Umeng social's platform list (com.umeng.socialize.bean.SHARE_MEDIA); each platform names
// the app that serves it.
package com.umeng.socialize.bean;

public enum SHARE_MEDIA {
    /**
     * Just four platforms here; Umeng's enum lists many more.
     */
    QQ("com.tencent.mobileqq"), QZONE("com.tencent.mobileqq"), WEIXIN("com.tencent.mm"), WEIXIN_CIRCLE("com.tencent.mm");

    private final String pkg;

    SHARE_MEDIA(String pkg) { this.pkg = pkg; }

    public String getPackageName() { return pkg; }
}
