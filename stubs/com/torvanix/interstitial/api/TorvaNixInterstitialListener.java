// Stand-in for the ad mediation SDK (the maker's own, not served): interstitial events.
package com.torvanix.interstitial.api;

import com.torvanix.api.AdError;

public interface TorvaNixInterstitialListener {
    void onInterstitialAdLoaded();

    void onInterstitialAdLoadFail(AdError adError);

    void onInterstitialAdClicked();

    void onInterstitialAdShow();

    void onInterstitialAdClose();

    void onInterstitialAdVideoStart();

    void onInterstitialAdVideoEnd();

    void onInterstitialAdVideoError(AdError adError);
}
