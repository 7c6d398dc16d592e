// Stand-in for the ad mediation SDK (the maker's own, not served): the view a native ad is rendered into.
package com.torvanix.nativead.api;

import android.content.Context;
import android.widget.FrameLayout;

public class TorvaNixNativeAdView extends FrameLayout {
    public TorvaNixNativeAdView(Context context) {
        super(context);
    }
}
