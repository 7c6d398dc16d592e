/*
 * Holds only string constants: the property names of the mediation app id and key, one unit id per
 * ad kind (interstitial, rewarded, banner, native, exit) and the native banner height.
 */
package com.talnenix.upsdkplugin.base;

/**
 * Keys of the mediation SDK's settings in the game's settings file.
 */
public class ContansKey {
    public static final String UP_AD_APPID = "up_ad_appid";
    public static final String UP_AD_APPKEY = "up_ad_appkey";
    public static final String UP_AD_INTERS_UNITID = "up_ad_inters_unitid";
    public static final String UP_AD_REWARD_UNITID = "up_ad_reward_unitid";
    public static final String UP_AD_BANNER_UNITID = "up_ad_banner_unitid";
    public static final String UP_AD_NATIVE_BANNER_HEIGHT = "up_ad_native_banner_height";
    public static final String UP_AD_NATIVE_UNITID = "up_ad_native_unitid";
    public static final String UP_AD_EXIT_UNITID = "up_ad_exit_unitid";
}
