/*
 * Logs every message at error level under one shared core-SDK tag.
 */
package com.talnenix.coresdk.utils;

import android.util.Log;

public class YLog {
    public static final String TAG = "TalnenixCore";

    public static void e(String msg) {
        Log.e(TAG, msg);
    }
}
