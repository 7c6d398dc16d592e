// Stand-in for the ad mediation SDK (the maker's own, not served): a rewarded video. Shown, it plays to its end
// and closes rewarded; a show with nothing ready fails as a play failure.
package com.torvanix.rewardvideo.api;

import android.content.Context;

import com.torvanix.api.AdError;
import com.torvanix.api.TorvaNixBaseAd;

public class TorvaNixRewardVideoAd extends TorvaNixBaseAd {
    private TorvaNixRewardVideoListener listener;

    public TorvaNixRewardVideoAd(Context context, String unitId) {
        super(context, unitId);
    }

    public void setAdListener(TorvaNixRewardVideoListener listener) {
        this.listener = listener;
    }

    @Override
    protected void onFilled() {
        if (listener != null) listener.onRewardedVideoAdLoaded();
    }

    @Override
    protected void onLoadFail(AdError error) {
        if (listener != null) listener.onRewardedVideoAdFailed(error);
    }

    @Override
    protected void onShowFail(AdError error) {
        if (listener != null) listener.onRewardedVideoAdPlayFailed(error);
    }

    @Override
    protected void onPlay() {
        if (listener != null) {
            listener.onRewardedVideoAdPlayStart();
            listener.onRewardedVideoAdPlayEnd();
            listener.onRewardedVideoAdClosed(true);
        }
    }
}
