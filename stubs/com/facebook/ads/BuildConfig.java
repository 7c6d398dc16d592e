// Stand-in for Facebook Audience Network (served only as an Android archive that loads its code on a device and needs its servers): its version.
package com.facebook.ads;

public final class BuildConfig {
    public static final String VERSION_NAME = "stand-in";
}
