// Stand-in for Facebook Audience Network (served only as an Android archive that loads its code on a device and needs its servers): what its interstitial and rewarded video
// share. A load answers later on the main looper, logged under the tag "AudienceNetwork" as plain
// or from a bid; it fails before AudienceNetworkAds.initialize, for an empty placement id, or for
// an empty bid payload. A loaded ad shows once.
package com.facebook.ads;

import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.util.Log;

abstract class FullScreenAd implements Ad {
    final String placementId;
    private boolean loaded;

    FullScreenAd(String placementId) {
        this.placementId = placementId;
    }

    public void loadAd() {
        load(false, null);
    }

    public void loadAdFromBid(String bidPayload) {
        load(true, bidPayload);
    }

    private void load(boolean bid, String bidPayload) {
        Log.i("AudienceNetwork", getClass().getSimpleName() + " load " + placementId + (bid ? " from bid" : " plain"));
        // No server is asked: the load fills whenever these checks pass, where the real SDK may
        // find no fill.
        new Handler(Looper.getMainLooper()).post(() -> {
            AdError error = null;
            if (!AudienceNetworkAds.initialized) {
                error = new AdError(2002, "Audience Network is not initialized");
            } else if (TextUtils.isEmpty(placementId)) {
                error = new AdError(1002, "placement id is empty");
            } else if (bid && TextUtils.isEmpty(bidPayload)) {
                error = new AdError(1002, "bid payload is empty");
            }
            loaded = error == null;
            if (loaded) {
                onLoaded();
            } else {
                onError(error);
            }
        });
    }

    public boolean isAdLoaded() {
        return loaded;
    }

    public boolean show() {
        if (!loaded) {
            return false;
        }
        loaded = false;
        new Handler(Looper.getMainLooper()).post(this::onPlay);
        return true;
    }

    public void destroy() {
        loaded = false;
        Log.i("AudienceNetwork", getClass().getSimpleName() + " " + placementId + " destroyed");
    }

    abstract void onLoaded();

    abstract void onError(AdError error);

    abstract void onPlay();
}
