// Stand-in for the ironSource SDK (not served in any registry here): its one global entry point. Each call is
// logged under the tag "IronSource". Answers come later on the main looper. init with an app key
// starts the ad units named; a started rewarded video unit then has a video available. An
// interstitial load fills once its unit is started and fails before. A ready ad shows once; after
// a rewarded video closes, the next one becomes available.
package com.ironsource.mediationsdk;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.util.Log;

import com.ironsource.mediationsdk.logger.IronSourceError;
import com.ironsource.mediationsdk.model.Placement;
import com.ironsource.mediationsdk.sdk.InterstitialListener;
import com.ironsource.mediationsdk.sdk.RewardedVideoListener;

import java.util.EnumSet;

/**
 * Fakes the SDK's global state in static fields, with no network behind it: init marks the named
 * units started and, for rewarded video, posts availability at once, whereas the real SDK reports
 * availability only after a network has loaded a video. The consent, user id and lifecycle calls
 * only log here, while the real SDK acts on them.
 */
public class IronSource {
    private static final String TAG = "IronSource";

    public enum AD_UNIT { REWARDED_VIDEO, INTERSTITIAL }

    private static final EnumSet<AD_UNIT> started = EnumSet.noneOf(AD_UNIT.class);
    private static InterstitialListener interstitialListener;
    private static RewardedVideoListener rewardedVideoListener;
    private static boolean interstitialReady;
    private static boolean rewardedVideoAvailable;

    private static void post(Runnable runnable) {
        new Handler(Looper.getMainLooper()).post(runnable);
    }

    public static void init(Activity activity, String appKey, AD_UNIT... adUnits) {
        Log.i(TAG, "init appKey:" + appKey);
        if (TextUtils.isEmpty(appKey)) {
            Log.e(TAG, "init failed: app key is empty");
            return;
        }
        for (AD_UNIT adUnit : adUnits) {
            started.add(adUnit);
            if (adUnit == AD_UNIT.REWARDED_VIDEO) {
                post(() -> setRewardedVideoAvailable(true));
            }
        }
    }

    public static void setConsent(boolean consent) {
        Log.i(TAG, "setConsent " + consent);
    }

    public static void setUserId(String userId) {
        Log.i(TAG, "setUserId " + userId);
    }

    public static void setDynamicUserId(String userId) {
        Log.i(TAG, "setDynamicUserId " + userId);
    }

    public static void onResume(Activity activity) {
        Log.i(TAG, "onResume " + activity.getClass().getName());
    }

    public static void onPause(Activity activity) {
        Log.i(TAG, "onPause " + activity.getClass().getName());
    }

    public static void setInterstitialListener(InterstitialListener listener) {
        interstitialListener = listener;
    }

    public static void loadInterstitial() {
        post(() -> {
            interstitialReady = started.contains(AD_UNIT.INTERSTITIAL);
            if (interstitialListener == null) return;
            if (interstitialReady) {
                interstitialListener.onInterstitialAdReady();
            } else {
                interstitialListener.onInterstitialAdLoadFailed(new IronSourceError(510, "interstitial is not initialized"));
            }
        });
    }

    public static boolean isInterstitialReady() {
        return interstitialReady;
    }

    public static void showInterstitial(String placementName) {
        Log.i(TAG, "showInterstitial " + placementName);
        if (!interstitialReady) {
            if (interstitialListener != null) interstitialListener.onInterstitialAdShowFailed(new IronSourceError(509, "no interstitial is ready"));
            return;
        }
        interstitialReady = false;
        post(() -> {
            if (interstitialListener == null) return;
            interstitialListener.onInterstitialAdOpened();
            interstitialListener.onInterstitialAdShowSucceeded();
            interstitialListener.onInterstitialAdClosed();
        });
    }

    public static void setRewardedVideoListener(RewardedVideoListener listener) {
        rewardedVideoListener = listener;
    }

    private static void setRewardedVideoAvailable(boolean available) {
        rewardedVideoAvailable = available;
        if (rewardedVideoListener != null) rewardedVideoListener.onRewardedVideoAvailabilityChanged(available);
    }

    public static boolean isRewardedVideoAvailable() {
        return rewardedVideoAvailable;
    }

    /**
     * Fires the whole open-to-close callback sequence in one main-looper task with no ad on
     * screen, where the real SDK spreads these over actual playback.
     */
    public static void showRewardedVideo(final String placementName) {
        Log.i(TAG, "showRewardedVideo " + placementName);
        if (!rewardedVideoAvailable) {
            if (rewardedVideoListener != null) rewardedVideoListener.onRewardedVideoAdShowFailed(new IronSourceError(509, "no video is available"));
            return;
        }
        setRewardedVideoAvailable(false);
        post(() -> {
            if (rewardedVideoListener == null) return;
            rewardedVideoListener.onRewardedVideoAdOpened();
            rewardedVideoListener.onRewardedVideoAdStarted();
            rewardedVideoListener.onRewardedVideoAdEnded();
            rewardedVideoListener.onRewardedVideoAdRewarded(new Placement(placementName));
            rewardedVideoListener.onRewardedVideoAdClosed();
            post(() -> setRewardedVideoAvailable(true));
        });
    }

    public static void clearRewardedVideoServerParameters() {
        Log.i(TAG, "clearRewardedVideoServerParameters");
    }
}
