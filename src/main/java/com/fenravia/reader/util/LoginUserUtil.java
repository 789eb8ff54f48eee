/*
 * Keeps the signed-in user's profile as string entries in the private "userInfo" preferences file.
 * The same file also holds the "isFirst" first-launch flag. saveInfo writes the profile fields,
 * getInfo rebuilds a LoginUser from them, and isLogin counts a non-empty "UID" as signed in.
 * deleteInfo blanks the profile keys and leaves "isFirst" alone, while logoutUser clears the whole
 * file, so afterwards getFirstEntry reports a first launch again.
 */
package com.fenravia.reader.util;

import android.app.Activity;
import android.content.Context;
import android.content.SharedPreferences;

import com.fenravia.reader.entity.LoginUser;

public class LoginUserUtil {

    // 存储用户信息
    public static void saveInfo(Context mContext, LoginUser user) {
        // All nine keys go through one editor and one apply, so they are committed together; apply
        // updates the in-memory values at once and writes to disk in the background.
        SharedPreferences sp = mContext.getSharedPreferences("userInfo", Activity.MODE_PRIVATE);
        SharedPreferences.Editor editor = sp.edit();
        editor.putString("UID", user.getUID());
        editor.putString("userName", user.getUserName());
        editor.putString("iconUrl", user.getIconUrl());
        editor.putString("media", user.getMedia());
        editor.putString("userid", user.getUserid());
        editor.putString("isvip", user.getIsvip());
        editor.putString("vipstart", user.getVipstart());
        editor.putString("vipend", user.getVipend());
        editor.putString("integral", user.getIntegral());
        editor.apply();
    }

    // 获取用户信息
    public static LoginUser getInfo(Context mContext) {
        // Keys that are absent come back as empty strings, so when nothing was saved the caller
        // gets a LoginUser with "" fields.
        LoginUser user = new LoginUser();
        SharedPreferences sp = mContext.getSharedPreferences("userInfo", Activity.MODE_PRIVATE);
        user.setUID(sp.getString("UID", ""));
        user.setUserName(sp.getString("userName", ""));
        user.setIconUrl(sp.getString("iconUrl", ""));
        user.setMedia(sp.getString("media", ""));
        user.setUserid(sp.getString("userid", ""));
        user.setIsvip(sp.getString("isvip", ""));
        user.setVipstart(sp.getString("vipstart", ""));
        user.setVipend(sp.getString("vipend", ""));
        user.setIntegral(sp.getString("integral", ""));
        return user;
    }

    // 判断用户是否已登录
    public static boolean isLogin(Context mContext) {
        SharedPreferences sp = mContext.getSharedPreferences("userInfo", Activity.MODE_PRIVATE);
        // Only "UID" decides the result; after deleteInfo or logoutUser it reads "", so this
        // returns false.
        return !sp.getString("UID", "").equals("");
    }

    /**
     * 删除用户信息
     */
    public static void deleteInfo(Context mContext) {
        SharedPreferences sp = mContext.getSharedPreferences("userInfo", Activity.MODE_PRIVATE);
        SharedPreferences.Editor editor = sp.edit();
        // Keys are overwritten with "" rather than removed, which getInfo and isLogin treat the
        // same as a missing key; "isFirst" is not touched.
        editor.putString("UID", "");
        editor.putString("userName", "");
        editor.putString("iconUrl", "");
        editor.putString("media", "");
        editor.putString("userid", "");
        editor.putString("isvip", "");
        editor.putString("vipstart", "");
        editor.putString("vipend", "");
        editor.putString("integral", "");
        editor.apply();
    }

    // 获取用户头像Url
    public static String getUserIcon(Context mContext) {
        SharedPreferences sp = mContext.getSharedPreferences("userInfo", Activity.MODE_PRIVATE);
        return sp.getString("iconUrl", "");
    }

    // 判断是否为首次进入本APP
    public static String getFirstEntry(Context mContext) {
        SharedPreferences sp = mContext.getSharedPreferences("userInfo", Activity.MODE_PRIVATE);
        // Returns the string "1" by default until setFirstEntry stores "0".
        return sp.getString("isFirst", "1");
    }

    // 设置首次进入本APP标识
    public static void setFirstEntry(Context mContext) {
        SharedPreferences sp = mContext.getSharedPreferences("userInfo", Activity.MODE_PRIVATE);
        SharedPreferences.Editor editor = sp.edit();
        editor.putString("isFirst", "0");
        editor.apply();
    }

    // 退出登录
    public static void logoutUser(Context mContext) {
        SharedPreferences sp = mContext.getSharedPreferences("userInfo", Activity.MODE_PRIVATE);
        SharedPreferences.Editor editor = sp.edit();
        // clear drops every key in the file, including "isFirst", not only the profile fields.
        editor.clear();
        editor.apply();
    }
}
