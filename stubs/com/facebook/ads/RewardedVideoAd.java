// Stand-in for Facebook Audience Network (served only as an Android archive that loads its code on a device and needs its servers): a rewarded video; shown, it plays to its end
// and closes.
package com.facebook.ads;

import android.content.Context;

public class RewardedVideoAd extends FullScreenAd {
    private RewardedVideoAdListener listener;
    private RewardData rewardData;

    public RewardedVideoAd(Context context, String placementId) {
        super(placementId);
    }

    public void setRewardData(RewardData rewardData) {
        this.rewardData = rewardData;
        android.util.Log.i("AudienceNetwork", "reward data user:" + rewardData.userId + " data:" + rewardData.currency);
    }

    public void setAdListener(RewardedVideoAdListener listener) {
        this.listener = listener;
    }

    @Override
    void onLoaded() {
        if (listener != null) listener.onAdLoaded(this);
    }

    @Override
    void onError(AdError error) {
        if (listener != null) listener.onError(this, error);
    }

    @Override
    void onPlay() {
        if (listener != null) {
            listener.onLoggingImpression(this);
            listener.onRewardedVideoCompleted();
            listener.onRewardedVideoClosed();
        }
    }
}
