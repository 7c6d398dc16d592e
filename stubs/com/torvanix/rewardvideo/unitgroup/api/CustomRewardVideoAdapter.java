// Stand-in for the ad mediation SDK (the maker's own, not served): the base of a network's rewarded video
// adapter. The SDK fills n with the player's user id before it loads.
package com.torvanix.rewardvideo.unitgroup.api;

import android.app.Activity;

import com.torvanix.api.TorvaNixMediationSetting;

import java.util.Map;

public abstract class CustomRewardVideoAdapter {
    protected String n = "";

    public abstract void loadRewardVideoAd(Activity activity, Map<String, Object> serverExtra, TorvaNixMediationSetting mediationSetting, CustomRewardVideoListener listener);

    public abstract boolean isAdReady();

    public abstract void show();

    public abstract void clean();

    public abstract void onResume(Activity activity);

    public abstract void onPause(Activity activity);

    public abstract String getSDKVersion();
}
