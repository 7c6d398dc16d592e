// Stand-in for Facebook Audience Network (served only as an Android archive that loads its code on a device and needs its servers): rewarded video events.
package com.facebook.ads;

public interface RewardedVideoAdListener {
    void onError(Ad ad, AdError error);

    void onAdLoaded(Ad ad);

    void onAdClicked(Ad ad);

    void onLoggingImpression(Ad ad);

    void onRewardedVideoCompleted();

    void onRewardedVideoClosed();
}
