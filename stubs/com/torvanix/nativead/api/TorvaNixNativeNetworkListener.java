// Stand-in for the ad mediation SDK (the maker's own, not served): the result of a native ad request.
package com.torvanix.nativead.api;

import com.torvanix.api.AdError;

public interface TorvaNixNativeNetworkListener {
    void onNativeAdLoaded();

    void onNativeAdLoadFail(AdError adError);
}
