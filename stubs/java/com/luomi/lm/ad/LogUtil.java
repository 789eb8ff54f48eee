// Stand-in for the Luomi ad SDK's log switch (com.luomi.lm.ad.LogUtil).
package com.luomi.lm.ad;

public class LogUtil {
    public static void setENABLE_LOGCAT(boolean enable) { }
}
