// Stand-in for the ad mediation SDK (the maker's own, not served): what a network's rewarded video adapter reports.
package com.torvanix.rewardvideo.unitgroup.api;

import com.torvanix.api.AdError;

public interface CustomRewardVideoListener {
    void onRewardedVideoAdLoaded(CustomRewardVideoAdapter adapter);

    void onRewardedVideoAdFailed(CustomRewardVideoAdapter adapter, AdError adError);

    void onRewardedVideoAdPlayStart(CustomRewardVideoAdapter adapter);

    void onRewardedVideoAdPlayEnd(CustomRewardVideoAdapter adapter);

    void onRewardedVideoAdPlayFailed(CustomRewardVideoAdapter adapter, AdError adError);

    void onRewardedVideoAdClosed(CustomRewardVideoAdapter adapter, boolean isRewarded);

    void onRewardedVideoAdPlayClicked(CustomRewardVideoAdapter adapter);
}
