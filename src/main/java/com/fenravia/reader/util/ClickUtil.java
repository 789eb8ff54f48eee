/*
 * Throttles clicks through one static timestamp that every caller shares.
 */
package com.fenravia.reader.util;

/**
 * 防止重复点击
 */
public class ClickUtil {
    private static final int MIN_DELAY_TIME = 1000;
    /**
     * Static and shared by every caller, so a click accepted on one button blocks clicks on all
     * others for the next second. It starts at 0, so the first call always passes.
     */
    private static long lastClickTime;

    /**
     * 距上次放行的点击已满 1 秒时返回 true（放行并记下时间），否则返回 false。
     */
    public static boolean isFastClick() {
        long now = System.currentTimeMillis();
        // Example: after a click passes at 5000 ms, a click at 5600 gives 600 < 1000 and returns
        // false without moving the timestamp, while a click at 6000 gives 1000 and passes.
        if (now - lastClickTime >= MIN_DELAY_TIME) {
            lastClickTime = now;
            return true;
        }
        return false;
    }
}
