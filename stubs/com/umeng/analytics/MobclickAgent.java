// Stand-in for Umeng analytics (served only as an Android archive that needs a device and Umeng's
// servers): each page and session event is logged under the tag "MobclickAgent" instead of sent.
package com.umeng.analytics;

import android.content.Context;
import android.util.Log;

public class MobclickAgent {
    private static final String TAG = "MobclickAgent";
    private static boolean activityDurationTrack = true;

    /**
     * Only shows in onResume's log here; Umeng stops automatic activity tracking.
     */
    public static void openActivityDurationTrack(boolean track) {
        activityDurationTrack = track;
    }

    public static void onPageStart(String page) {
        Log.i(TAG, "onPageStart " + page);
    }

    public static void onPageEnd(String page) {
        Log.i(TAG, "onPageEnd " + page);
    }

    public static void onResume(Context context) {
        Log.i(TAG, "onResume " + context.getClass().getName() + " activityDurationTrack:" + activityDurationTrack);
    }

    public static void onPause(Context context) {
        Log.i(TAG, "onPause " + context.getClass().getName());
    }
}
