// Stand-in for the ad mediation SDK (the maker's own, not served): native banner sizes.
package com.torvanix.nativead.banner.api;

public enum TorvaNixNaitveBannerSize {
    BANNER_SIZE_AUTO
}
