// Stand-in for the ad mediation SDK (the maker's own, not served): a filled native ad. It renders through the
// game's renderer into the ad view; once prepared, the view reports its impression when it is on
// screen and its clicks.
package com.torvanix.nativead.api;

import android.os.Handler;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;

import com.torvanix.nativead.unitgroup.api.CustomNativeAd;

public class NativeAd {
    /** The network type the stand-in's own ads carry. */
    public static final int NETWORK_TYPE = 0;
    private final CustomNativeAd ad;
    private TorvaNixNativeEventListener listener;

    public NativeAd(CustomNativeAd ad) {
        this.ad = ad;
    }

    public void setNativeEventListener(TorvaNixNativeEventListener listener) {
        this.listener = listener;
    }

    public void renderAdView(TorvaNixNativeAdView view, TorvaNixNativeAdRenderer<CustomNativeAd> renderer) {
        View content = renderer.createView(view.getContext(), NETWORK_TYPE);
        renderer.renderAdView(content, ad);
        view.removeAllViews();
        view.addView(content, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
    }

    public void prepare(final TorvaNixNativeAdView view) {
        view.setOnClickListener(v -> {
            if (listener != null) listener.onAdClicked(view);
        });
        new Handler(Looper.getMainLooper()).post(() -> {
            if (listener != null && view.isShown()) listener.onAdImpressed(view);
        });
    }

    public void destory() {
        listener = null;
    }
}
