/*
 * Reports the version name of the bundled Facebook ads SDK.
 */
package com.torvanix.network.facebook;

public class FacebookTorvaNixConst {

    public static String getNetworkVersion() {
        return com.facebook.ads.BuildConfig.VERSION_NAME;
    }
}
