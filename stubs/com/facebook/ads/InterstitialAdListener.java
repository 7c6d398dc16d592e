// Stand-in for Facebook Audience Network (served only as an Android archive that loads its code on a device and needs its servers): interstitial events.
package com.facebook.ads;

public interface InterstitialAdListener {
    void onError(Ad ad, AdError error);

    void onAdLoaded(Ad ad);

    void onAdClicked(Ad ad);

    void onLoggingImpression(Ad ad);

    void onInterstitialDisplayed(Ad ad);

    void onInterstitialDismissed(Ad ad);
}
