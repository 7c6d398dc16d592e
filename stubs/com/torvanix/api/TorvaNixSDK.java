// Stand-in for the ad mediation SDK (the maker's own, not served): its entry point. It keeps the app id and
// key it was started with, the GDPR level and per-network consent the game set, and tells EU
// traffic by the device's country.
package com.torvanix.api;

import android.app.Activity;
import android.content.Context;
import android.text.TextUtils;
import android.util.Log;

import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class TorvaNixSDK {
    private static final String TAG = "TorvaNixSDK";
    private static final List<String> EEA = Arrays.asList("AT", "BE", "BG", "HR", "CY", "CZ", "DK",
            "EE", "FI", "FR", "DE", "GR", "HU", "IE", "IT", "LV", "LT", "LU", "MT", "NL", "PL", "PT",
            "RO", "SK", "SI", "ES", "SE", "IS", "LI", "NO");
    private static String appId;
    private static String appKey;
    private static int gdprDataLevel = 0;
    private static final Map<Integer, Map<String, Object>> networkGDPRInfo = new HashMap<>();

    public static void init(Context context, String appId, String appKey) {
        TorvaNixSDK.appId = appId;
        TorvaNixSDK.appKey = appKey;
        Log.i(TAG, "init appId:" + appId);
    }

    public static String getSDKVersionName() {
        return "stand-in";
    }

    public static boolean isEUTraffic(Context context) {
        return EEA.contains(context.getResources().getConfiguration().getLocales().get(0).getCountry());
    }

    public static void showGdprAuth(Activity activity) {
        Log.i(TAG, "showGdprAuth: the consent page would show here");
    }

    /** 0: the user consents to personalised ads. */
    public static int getGDPRDataLevel(Context context) {
        return gdprDataLevel;
    }

    public static void setGDPRUploadDataLevel(Context context, int level) {
        gdprDataLevel = level;
    }

    public static Map<String, Object> getNetworkGDPRInfo(Context context, int networkFirmId) {
        return networkGDPRInfo.get(networkFirmId);
    }

    public static void setNetworkGDPRInfo(Context context, int networkFirmId, Map<String, Object> info) {
        networkGDPRInfo.put(networkFirmId, info);
    }

    /** Why a load of this unit must fail, or null when it may fill. */
    public static AdError checkLoad(String unitId) {
        if (TextUtils.isEmpty(appId) || TextUtils.isEmpty(appKey)) {
            return ErrorCode.getErrorCode("2001", "", "SDK not initialized: app id or key is empty");
        }
        if (TextUtils.isEmpty(unitId)) {
            return ErrorCode.getErrorCode("3001", "", "unit id is empty");
        }
        return null;
    }
}
