// Stand-in for the ad mediation SDK (the maker's own, not served): the content of one native ad. The stand-in's
// ads are its own house ads: text naming the unit, no images and no media view.
package com.torvanix.nativead.unitgroup.api;

import android.view.View;

public class CustomNativeAd {
    private final String unitId;

    public CustomNativeAd(String unitId) {
        this.unitId = unitId;
    }

    public View getAdMediaView(Object... args) {
        return null;
    }

    public String getMainImageUrl() {
        return null;
    }

    public String getIconImageUrl() {
        return null;
    }

    public String getTitle() {
        return "TorvaNix house ad";
    }

    public String getDescriptionText() {
        return "Ad unit " + unitId;
    }

    public String getCallToActionText() {
        return "Install";
    }

    public String getAdFrom() {
        return "TorvaNix";
    }
}
