// Stand-in for the ad mediation SDK (the maker's own, not served): what a network's interstitial adapter reports.
package com.torvanix.interstitial.unitgroup.api;

import com.torvanix.api.AdError;

public interface CustomInterstitialListener {
    void onInterstitialAdLoaded(CustomInterstitialAdapter adapter);

    void onInterstitialAdLoadFail(CustomInterstitialAdapter adapter, AdError adError);

    void onInterstitialAdShow(CustomInterstitialAdapter adapter);

    void onInterstitialAdClose(CustomInterstitialAdapter adapter);

    void onInterstitialAdClicked(CustomInterstitialAdapter adapter);
}
