package com.talnenix.coresdk.core;

import android.app.Activity;

import com.talnenix.coresdk.utils.YLog;

/**
 * The session data report. No collector SDK is in this build, so each session event is logged
 * with the activity and the player's uid.
 */
public class DataManager {
    private static final DataManager instance = new DataManager();

    private Activity mActivity;
    /**
     * Empty until init, so any event logged before init shows an empty uid.
     */
    private String mUid = "";

    private DataManager() {
    }

    public static DataManager getInstance() {
        return instance;
    }

    public void init(Activity activity, String uid) {
        mActivity = activity;
        mUid = uid;
        // init is itself reported as the first session event.
        report("init", activity);
    }

    public void onResume(Activity activity) {
        report("onResume", activity);
    }

    public void onPause(Activity activity) {
        report("onPause", activity);
    }

    public void onStop(Activity activity) {
        report("onStop", activity);
    }

    public void onDestory(Activity activity) {
        report("onDestory", activity);
    }

    private void report(String event, Activity activity) {
        if (activity != null) {
            // A null activity keeps the last one reported, so the log still names an activity.
            mActivity = activity;
        }
        YLog.e("DataManager " + event + " activity:" + mActivity + " uid:" + mUid);
    }
}
