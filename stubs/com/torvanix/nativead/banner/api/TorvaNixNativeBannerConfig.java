// Stand-in for the ad mediation SDK (the maker's own, not served): how a native banner draws its ad.
package com.torvanix.nativead.banner.api;

import android.graphics.Color;

public class TorvaNixNativeBannerConfig {
    public TorvaNixNaitveBannerSize bannerSize = TorvaNixNaitveBannerSize.BANNER_SIZE_AUTO;
    public boolean isCtaBtnShow = true;
    public int ctaBgColor = Color.BLUE;
    public int ctaColor = Color.WHITE;
    public int titleColor = Color.WHITE;
}
