// Stand-in for Bugly (served only as an Android archive that needs a device and its servers):
// keeps the app id and strategy it is started with.
package com.tencent.bugly;

import android.content.Context;

public class Bugly {
    public static Context applicationContext;
    public static String appId;
    public static BuglyStrategy strategy;

    /**
     * Only stores these; the real init also starts crash reporting.
     */
    public static void init(Context context, String appId, boolean isDebug, BuglyStrategy strategy) {
        Bugly.applicationContext = context.getApplicationContext();
        Bugly.appId = appId;
        Bugly.strategy = strategy;
    }
}
