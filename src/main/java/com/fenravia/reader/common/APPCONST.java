/*
 * Holds app-wide constants and some shared values: the server base addresses, download addresses
 * built from them, the chapter cache directory, the id of the bookshelf notification and the share
 * platform codes. The cache path is read from external storage when the class first loads.
 * exitTime is a shared mutable field, not a constant, and every screen that reads it sees the same
 * value.
 */
package com.fenravia.reader.common;

import android.os.Environment;

/**
 * 全局常量：服务器地址、缓存目录、分享平台与广告编号。
 */
public class APPCONST {

    /** 服务器地址（三个入口，均指向本机 127.0.0.1 上的服务） */
    public static final String[] BASE_URLS = {
            "http://127.0.0.1:8765/",
            "http://127.0.0.1:8765/",
            "http://127.0.0.1:8765/"
    };

    /** APP下载页 */
    public static final String method_download_info = BASE_URLS[0] + "app/download.htm";
    /** APP下载二维码图片 */
    public static final String method_download_qrcode = BASE_URLS[2] + "app/qrcode.png";

    /** 某一版本的安装包地址 */
    public static String method_downloadApp(int versionCode) {
        // Built on each call from the first base address; for example, version 12 gives the base
        // address followed by app/apk/12.apk.
        return BASE_URLS[0] + "app/apk/" + versionCode + ".apk";
    }

    /** 章节缓存目录，以分隔符结尾 */
    public static final String BOOK_CACHE_PATH = Environment.getExternalStorageDirectory().getAbsolutePath()
            + "/XXSW/book_cache/";

    /** 书架更新通知的编号 */
    public static final int SERVICE_BOOKCASE = 1;

    /** 分享平台 */
    public static final int UmengSocializeQq = 1;
    public static final int UmengSocializeQzone = 2;
    public static final int UmengSocializeWechat = 3;
    public static final int UmengSocializeWxcircle = 4;
    public static final int UmengSocializeMore = 5;

    /** 上次按返回键的时间，两次间隔2秒内退出 */
    public static long exitTime = 0;

    /** 广告编号 */
    public static final String AD_LUOMI_KEY = "";
    public static final String AD_GD_APPID = "";
    public static final String AD_GD_SPLASHID = "";
}
