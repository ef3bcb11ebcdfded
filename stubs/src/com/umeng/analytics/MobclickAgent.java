// Stand-in for Umeng analytics' MobclickAgent. No analytics service here: events are only written to the
// log when UMConfigure's log is on.
package com.umeng.analytics;

import android.content.Context;
import android.util.Log;

import com.umeng.commonsdk.UMConfigure;

import java.util.Map;

public class MobclickAgent {

    public enum EScenarioType {
        E_UM_NORMAL
    }

    public static void setScenarioType(Context context, EScenarioType type) {
    }

    public static void onEvent(Context context, String eventId) {
        onEvent(context, eventId, null);
    }

    public static void onEvent(Context context, String eventId, Map<String, String> attributes) {
        if (UMConfigure.isDebugLog()) {
            Log.d("MobclickAgent", "event " + eventId + (attributes == null ? "" : " " + attributes));
        }
    }
}
