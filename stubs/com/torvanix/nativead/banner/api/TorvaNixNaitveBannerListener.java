// Stand-in for the ad mediation SDK (the maker's own, not served): native banner events.
package com.torvanix.nativead.banner.api;

public interface TorvaNixNaitveBannerListener {
    void onAdLoaded();

    void onAdError(String errorMsg);

    void onAdClick();

    void onAdClose();

    void onAdShow();

    void onAutoRefresh();

    void onAutoRefreshFail(String errorMsg);
}
