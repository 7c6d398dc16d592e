/*
 * Holds one process-wide flag per ad unit, so IronSource.init runs at most once for interstitials
 * and once for rewarded videos. The methods are synchronized so the check and the set are atomic,
 * and a repeated call with another activity or key does nothing.
 */
package com.torvanix.network.ironsource;

import android.app.Activity;

import com.ironsource.mediationsdk.IronSource;

/**
 * Starts ironSource once for each ad unit, whichever adapter asks first.
 */
public class IronsourceInitManager {
    private static final IronsourceInitManager instance = new IronsourceInitManager();

    private boolean interstitialStarted;
    private boolean rewardedVideoStarted;

    private IronsourceInitManager() {
    }

    public static IronsourceInitManager getInstance() {
        return instance;
    }

    public synchronized void initInterstitialIronsource(Activity activity, String appKey) {
        if (!interstitialStarted) {
            IronSource.init(activity, appKey, IronSource.AD_UNIT.INTERSTITIAL);
            // The flag is set only after init returns, so an init that throws can be retried.
            interstitialStarted = true;
        }
    }

    public synchronized void initIronsource(Activity activity, String appKey) {
        if (!rewardedVideoStarted) {
            IronSource.init(activity, appKey, IronSource.AD_UNIT.REWARDED_VIDEO);
            rewardedVideoStarted = true;
        }
    }
}
