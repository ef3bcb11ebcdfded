// Stand-in for the Umeng common SDK's UMConfigure (analytics set-up). No analytics service here: it only
// keeps the log switch, which MobclickAgent reads.
package com.umeng.commonsdk;

import android.content.Context;

public class UMConfigure {
    public static final int DEVICE_TYPE_PHONE = 1;

    private static boolean sLog;

    public static void setLogEnabled(boolean enabled) {
        sLog = enabled;
    }

    public static boolean isDebugLog() {
        return sLog;
    }

    /** pushSecret is only for the push service; null without it. */
    public static void init(Context context, int deviceType, String pushSecret) {
    }
}
