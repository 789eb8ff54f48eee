// Stand-in for Umeng social's share settings (com.umeng.socialize.UMShareConfig); the stand-in sign-in
// needs no separate authorisation step, so the flag is only kept.
package com.umeng.socialize;

public class UMShareConfig {
    private boolean needAuth;

    public void isNeedAuthOnGetUserInfo(boolean needAuth) { this.needAuth = needAuth; }
}
