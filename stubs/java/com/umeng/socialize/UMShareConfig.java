// Stand-in for Umeng social's share settings (com.umeng.socialize.UMShareConfig); the stand-in sign-in
// needs no separate authorisation step, so the flag is ignored.
package com.umeng.socialize;

public class UMShareConfig {
    public void isNeedAuthOnGetUserInfo(boolean needAuth) { }
}
