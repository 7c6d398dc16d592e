// Stand-in for the ad mediation SDK (the maker's own, not served): the game's renderer of a native ad.
package com.torvanix.nativead.api;

import android.content.Context;
import android.view.View;

public interface TorvaNixNativeAdRenderer<T> {
    View createView(Context context, int networkType);

    void renderAdView(View view, T ad);
}
