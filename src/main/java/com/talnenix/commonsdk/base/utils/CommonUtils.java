/*
 * Resolves the host app's package name and display label from a Context, catching any lookup error
 * and falling back to an empty string.
 */
package com.talnenix.commonsdk.base.utils;

import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;

public class CommonUtils {

    /**
     * Returns the app's label; yields "" when context is null or the lookup throws.
     */
    public static String getAppName(Context context) {
        String appName = "";
        if (context == null)
            return appName;
        try {
            PackageManager packageManager = context.getPackageManager();
            ApplicationInfo applicationInfo = packageManager.getApplicationInfo(
                    CommonUtils.getPackageName(context), 0);
            // getApplicationLabel returns a CharSequence; if it is not a String, the cast throws,
            // the exception is caught, and "" is returned.
            appName = (String) packageManager.getApplicationLabel(applicationInfo);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return appName;
    }
    /**
     * A null context also ends in "": the NullPointerException from getPackageManager is raised
     * inside the try, caught, and its stack trace is printed.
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
