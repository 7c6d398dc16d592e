// Stand-in for Bugly's upgrade module: with no Bugly server here, a check reports what it would
// ask for (app id, channel) under the tag "Beta" and finds no newer version.
package com.tencent.bugly.beta;

import android.text.TextUtils;
import android.util.Log;

import com.tencent.bugly.Bugly;

public class Beta {
    public static boolean autoCheckUpgrade = true;

    public static void checkUpgrade() {
        if (TextUtils.isEmpty(Bugly.appId)) {
            Log.e("Beta", "checkUpgrade: Bugly is not initialized");
            return;
        }
        Log.i("Beta", "checkUpgrade appId:" + Bugly.appId + " channel:" + Bugly.strategy.getAppChannel() + ": no newer version");
    }
}
