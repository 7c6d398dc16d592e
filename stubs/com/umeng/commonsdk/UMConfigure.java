// Stand-in for Umeng's common SDK (served only as an Android archive that needs a device and
// Umeng's servers): keeps the app key, channel and push secret the app starts it with.
package com.umeng.commonsdk;

import android.content.Context;
import android.util.Log;

public class UMConfigure {
    public static final int DEVICE_TYPE_PHONE = 1;
    public static String appKey;
    public static String channel;
    public static String pushSecret;
    private static boolean logEnabled;

    public static void init(Context context, String appKey, String channel, int deviceType, String pushSecret) {
        UMConfigure.appKey = appKey;
        UMConfigure.channel = channel;
        UMConfigure.pushSecret = pushSecret;
        Log.i("UMConfigure", "init appKey:" + appKey + " channel:" + channel + " push:" + !android.text.TextUtils.isEmpty(pushSecret));
    }

    public static void setLogEnabled(boolean enabled) {
        // Only stored here, and nothing reads it; Umeng turns on its SDK logging.
        logEnabled = enabled;
    }
}
