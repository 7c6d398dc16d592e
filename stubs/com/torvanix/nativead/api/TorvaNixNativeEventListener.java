// Stand-in for the ad mediation SDK (the maker's own, not served): events of a shown native ad.
package com.torvanix.nativead.api;

public interface TorvaNixNativeEventListener {
    void onAdImpressed(TorvaNixNativeAdView view);

    void onAdClicked(TorvaNixNativeAdView view);

    void onAdVideoStart(TorvaNixNativeAdView view);

    void onAdVideoEnd(TorvaNixNativeAdView view);
}
