// Stand-in for the ad mediation SDK (the maker's own, not served): rewarded video events.
package com.torvanix.rewardvideo.api;

import com.torvanix.api.AdError;

public interface TorvaNixRewardVideoListener {
    void onRewardedVideoAdLoaded();

    void onRewardedVideoAdFailed(AdError adError);

    void onRewardedVideoAdPlayStart();

    void onRewardedVideoAdPlayEnd();

    void onRewardedVideoAdPlayFailed(AdError adError);

    void onRewardedVideoAdClosed(boolean isRewarded);

    void onRewardedVideoAdPlayClicked();
}
