package com.talnenix.commonsdk.base.utils;

import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;

public class CommonUtils {

    /**
     * Returns the app's label, not its version despite the local name; yields "" when context is
     * null or the lookup throws.
     */
    public static String getAppName(Context context) {
        String versionName = "";
        if (context == null)
            return versionName;
        try {
            PackageManager packageManager = context.getPackageManager();
            ApplicationInfo applicationInfo = packageManager.getApplicationInfo(
                    CommonUtils.getPackageName(context), 0);
            // The label is cast to String, so a styled CharSequence label throws
            // ClassCastException, is caught here, and "" is returned.
            versionName = (String) packageManager.getApplicationLabel(applicationInfo);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return versionName;
    }
    /**
     * Returns "" if the lookup fails; a null context raises NullPointerException inside the try
     * and is caught, so "" is returned then too.
     */
    public static String getPackageName(Context context) {
        String packageName="";
        try {
            PackageInfo packageInfo = context.getPackageManager().getPackageInfo(context.getPackageName(), 0);
            packageName = packageInfo.packageName;
        } catch (Exception e) {
            e.printStackTrace();
        }
        return packageName;
    }
}
