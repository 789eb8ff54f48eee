/*
 * Picks server base addresses from APPCONST.BASE_URLS: a random one of the first three for API
 * calls, always the third for images.
 */
package com.fenravia.reader.util;

import com.fenravia.reader.common.APPCONST;

/**
 * 获取服务器接口地址
 */
public class UrlUtil {

    /**
     * 随机选取一个服务器地址
     *
     * @return url
     */
    public static String getCommonUrl() {
        // Math.random() lies in [0,1), so n is 0, 1 or 2, and BASE_URLS needs at least three
        // entries.
        int n = (int) (Math.random() * 3);
        return APPCONST.BASE_URLS[n];
    }

    /**
     * 获取图片服务器地址
     *
     * @return url
     */
    public static String getImageUrl() {
        return APPCONST.BASE_URLS[2];
    }

}
