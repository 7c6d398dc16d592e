// Stand-in for the ad mediation SDK (the maker's own, not served): an interstitial. Shown, it opens and then
// closes as the player dismisses it; a show with nothing ready fails as a video error.
package com.torvanix.interstitial.api;

import android.content.Context;

import com.torvanix.api.AdError;
import com.torvanix.api.TorvaNixBaseAd;

public class TorvaNixInterstitial extends TorvaNixBaseAd {
    private TorvaNixInterstitialListener listener;

    public TorvaNixInterstitial(Context context, String unitId) {
        super(context, unitId);
    }

    public void setAdListener(TorvaNixInterstitialListener listener) {
        this.listener = listener;
    }

    @Override
    protected void onFilled() {
        if (listener != null) listener.onInterstitialAdLoaded();
    }

    @Override
    protected void onLoadFail(AdError error) {
        if (listener != null) listener.onInterstitialAdLoadFail(error);
    }

    @Override
    protected void onShowFail(AdError error) {
        if (listener != null) listener.onInterstitialAdVideoError(error);
    }

    @Override
    protected void onPlay() {
        if (listener != null) {
            listener.onInterstitialAdShow();
            listener.onInterstitialAdClose();
        }
    }
}
