// Stand-in for Facebook Audience Network (served only as an Android archive that loads its code on a device and needs its servers): an interstitial; shown, it is displayed and
// then dismissed by the player.
package com.facebook.ads;

import android.content.Context;

public class InterstitialAd extends FullScreenAd {
    private InterstitialAdListener listener;

    public InterstitialAd(Context context, String placementId) {
        super(placementId);
    }

    public void setAdListener(InterstitialAdListener listener) {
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
            listener.onInterstitialDisplayed(this);
            listener.onLoggingImpression(this);
            listener.onInterstitialDismissed(this);
        }
    }
}
