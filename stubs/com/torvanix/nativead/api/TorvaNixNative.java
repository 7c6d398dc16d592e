// Stand-in for the ad mediation SDK (the maker's own, not served): a native ad placement. A request answers
// later on the main looper: it fills unless TorvaNixSDK.checkLoad refuses.
package com.torvanix.nativead.api;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.torvanix.api.AdError;
import com.torvanix.api.TorvaNixSDK;
import com.torvanix.nativead.unitgroup.api.CustomNativeAd;

import java.util.Map;

public class TorvaNixNative {
    private final String unitId;
    private final TorvaNixNativeNetworkListener listener;
    private Map<String, Object> localExtra;
    private NativeAd nativeAd;

    public TorvaNixNative(Context context, String unitId, TorvaNixNativeNetworkListener listener) {
        this.unitId = unitId;
        this.listener = listener;
    }

    public void setLocalExtra(Map<String, Object> localExtra) {
        this.localExtra = localExtra;
    }

    public void makeAdRequest(Map<String, Object> requestExtra) {
        new Handler(Looper.getMainLooper()).post(() -> {
            AdError error = TorvaNixSDK.checkLoad(unitId);
            if (error != null) {
                listener.onNativeAdLoadFail(error);
                return;
            }
            nativeAd = new NativeAd(new CustomNativeAd(unitId));
            listener.onNativeAdLoaded();
        });
    }

    public NativeAd getNativeAd() {
        return nativeAd;
    }
}
