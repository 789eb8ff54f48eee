/*
 * Plain data holder for the signed-in user. Every field is a string, including the VIP flag, the
 * VIP start and end and the integral.
 */
package com.fenravia.reader.entity;

/**
 * 登录用户信息
 */
public class LoginUser {
    /**
     * UID and userid are separate fields; nothing here links them or checks that they agree.
     */
    private String UID;
    private String userName;
    private String iconUrl;
    private String media;
    private String userid;
    /**
     * Text, not boolean, so callers have to compare its value instead of testing it directly.
     */
    private String isvip;
    private String vipstart;
    private String vipend;
    /**
     * Kept as text, so any arithmetic on it needs parsing first.
     */
    private String integral;

    public String getUID() {
        return UID;
    }
    public void setUID(String UID) {
        this.UID = UID;
    }
    public String getUserName() {
        return userName;
    }
    public void setUserName(String userName) {
        this.userName = userName;
    }
    public String getIconUrl() {
        return iconUrl;
    }
    public void setIconUrl(String iconUrl) {
        this.iconUrl = iconUrl;
    }
    public String getMedia() {
        return media;
    }
    public void setMedia(String media) {
        this.media = media;
    }
    public String getUserid() {
        return userid;
    }
    public void setUserid(String userid) {
        this.userid = userid;
    }
    public String getIsvip() {
        return isvip;
    }
    public void setIsvip(String isvip) {
        this.isvip = isvip;
    }
    public String getVipstart() {
        return vipstart;
    }
    public void setVipstart(String vipstart) {
        this.vipstart = vipstart;
    }
    public String getVipend() {
        return vipend;
    }
    public void setVipend(String vipend) {
        this.vipend = vipend;
    }
    public String getIntegral() {
        return integral;
    }
    public void setIntegral(String integral) {
        this.integral = integral;
    }
}
