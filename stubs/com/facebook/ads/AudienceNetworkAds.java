// Stand-in for Facebook Audience Network (served only as an Android archive that loads its code on a device and needs its servers): its start.
package com.facebook.ads;

import android.content.Context;

public class AudienceNetworkAds {
    static boolean initialized;

    public static void initialize(Context context) {
        initialized = true;
    }
}
