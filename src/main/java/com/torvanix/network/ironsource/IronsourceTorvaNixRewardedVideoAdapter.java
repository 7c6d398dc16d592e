/*
 * Connects TorvaNix rewarded-video mediation to the ironSource SDK. loadRewardVideoAd checks the
 * activity and params, keeps a matching server setting, stores the keys and resets the reward
 * flag. setUpAndLoad then registers a RewardedVideoListener, applies consent and user ids, and
 * reports availability or starts initialization. It then resumes the SDK against the activity. The
 * rewarded field carries state between callbacks: the reward callback sets it, and the close
 * callback reports and then clears it. The close callback also pauses the SDK on the same activity
 * that setUpAndLoad resumed.
 */
package com.torvanix.network.ironsource;

import android.app.Activity;
import android.content.Context;

import com.ironsource.mediationsdk.IronSource;
import com.ironsource.mediationsdk.integration.IntegrationHelper;
import com.ironsource.mediationsdk.logger.IronSourceError;
import com.ironsource.mediationsdk.model.Placement;
import com.ironsource.mediationsdk.sdk.RewardedVideoListener;
import com.torvanix.api.ErrorCode;
import com.torvanix.api.TorvaNixMediationSetting;
import com.torvanix.api.TorvaNixSDK;
import com.torvanix.rewardvideo.unitgroup.api.CustomRewardVideoAdapter;
import com.torvanix.rewardvideo.unitgroup.api.CustomRewardVideoListener;

import java.util.Map;

public class IronsourceTorvaNixRewardedVideoAdapter extends CustomRewardVideoAdapter {

    IronsourceTorvaNixRewardedVideoSetting setting;
    CustomRewardVideoListener listener;
    private final String logTag = "IronTorvanixRewardVideo";
    String appKey = "";
    String placementName = "";
    /**
     * Reset at each load and after each close, so a reward from one playback is not carried into
     * the next report.
     */
    boolean rewarded = false;

    public IronsourceTorvaNixRewardedVideoAdapter() {

    }

    @Override
    public void loadRewardVideoAd(Activity activity, Map<String, Object> localMap, TorvaNixMediationSetting serverMap, CustomRewardVideoListener customRewardVideoListener) {
        this.listener =  customRewardVideoListener;
        if (activity == null) {
            if (listener != null) {
                listener.onRewardedVideoAdFailed(this, ErrorCode.getErrorCode("4001","","activity is null."));
            }
            return;
        }

        // A null setting or one of another type leaves the setting field unchanged.
        if (serverMap != null && serverMap instanceof IronsourceTorvaNixRewardedVideoSetting) {
            setting = (IronsourceTorvaNixRewardedVideoSetting) serverMap;
        }

        if(localMap == null){
            if(listener!=null){
                listener.onRewardedVideoAdFailed(this, ErrorCode.getErrorCode("4001","","This placement's params in server is null!"));
            }
            return;
        }
        // Only key presence is checked; a non-String value under either key makes the casts below
        // throw ClassCastException.
        if(!localMap.containsKey("app_key") || !localMap.containsKey("placement_name")){
            if(listener!=null){
                listener.onRewardedVideoAdFailed(this, ErrorCode.getErrorCode("4001","","appid ,unitid or sdkkey is empty."));
            }
            return;
        }

        appKey = (String) localMap.get("app_key");
        placementName = (String) localMap.get("placement_name");
        // Cleared before the listener is registered so that a fresh load starts unrewarded.
        rewarded = false;
        setUpAndLoad(activity);
    }
    private void setUpAndLoad(final Activity activity) {

        final Context applicationContext = activity.getApplicationContext();

        IntegrationHelper.validateIntegration(activity);

        IronSource.setRewardedVideoListener(new RewardedVideoListener() {
            /**
             * Invoked when there is a change in the ad availability status.
             *
             * @param available true when a rewarded video is available
             */
            @Override
            public void onRewardedVideoAvailabilityChanged(boolean available) {
                // Only a change to available is forwarded; a change to unavailable is ignored.
                if (available) {
                    listener.onRewardedVideoAdLoaded(IronsourceTorvaNixRewardedVideoAdapter.this);
                }
            }

            /**
             * Invoked when the user should be rewarded.
             *
             * @param placement the Placement the user completed a video from.
             */
            @Override
            public void onRewardedVideoAdRewarded(Placement placement) {
                // Only records the reward; the platform learns of it when the ad closes.
                rewarded = true;
            }

            /**
             * Invoked when RewardedVideo failed to show
             * @param error - An object which represents the reason of showFailed
             */
            @Override
            public void onRewardedVideoAdShowFailed(IronSourceError error) {
                if (listener != null) {
                    // The SDK code becomes a string under fixed code 4001, and the message gets a
                    // leading space.
                    listener.onRewardedVideoAdPlayFailed(IronsourceTorvaNixRewardedVideoAdapter.this, ErrorCode.getErrorCode("4001",error.getErrorCode() + "", " " + error.getErrorMessage()));
                }
            }

            /**
             * Invoked when the video ad is opened.
             */
            @Override
            public void onRewardedVideoAdOpened() {
                if (listener != null) {
                    listener.onRewardedVideoAdPlayStart(IronsourceTorvaNixRewardedVideoAdapter.this);
                }
            }

            /**
             * Invoked when the video ad is closed, before returning to the application
             */
            @Override
            public void onRewardedVideoAdClosed() {
                // The flag is copied before the reset below so that the close report carries this
                // playback's outcome. For example, a reward granted mid-play reports closed with
                // true, and then rewarded returns to false.
                boolean _rewarded = rewarded;
                if (listener != null) {
                    listener.onRewardedVideoAdPlayEnd(IronsourceTorvaNixRewardedVideoAdapter.this);
                    listener.onRewardedVideoAdClosed(IronsourceTorvaNixRewardedVideoAdapter.this, _rewarded);
                }
                rewarded = false;
                // Pauses the SDK after close, pairing with the onResume at the end of
                // setUpAndLoad. Any throwable is printed and swallowed so that close handling
                // still completes.
                try {
                    if (activity != null) {
                        IronSource.onPause(activity);
                    }
                } catch (Throwable th) {
                    th.printStackTrace();
                }
            }

            /**
             * Invoked when the video ad starts playing
             */
            @Override
            public void onRewardedVideoAdStarted() {
            }

            /**
             * Invoked when the video ad finishes playing.
             */
            @Override
            public void onRewardedVideoAdEnded() {
            }

            /**
             * Invoked when the video ad is clicked.
             *
             * @param placement the Placement the user clicked on video from.
             */
            @Override
            public void onRewardedVideoAdClicked(Placement placement) {
                if (listener != null) {
                    listener.onRewardedVideoAdPlayClicked(IronsourceTorvaNixRewardedVideoAdapter.this);
                }
            }
        });

        // Consent is resolved the same way as for interstitials: data level 0 means consent,
        // unless a network-specific entry below overrides it.
        boolean consent = TorvaNixSDK.getGDPRDataLevel(applicationContext) == 0;

        // 11 is the network firm id of ironSource
        Map<String, Object> gdprInfo = TorvaNixSDK.getNetworkGDPRInfo(applicationContext, 11);
        boolean TorvaNixGDPRConsentStatus = consent;
        if (gdprInfo != null) {
            if (gdprInfo.containsKey("IronsourceTorvaNixConsentKey")) {
                // The cast unboxes, so a non-Boolean value stored under this key would throw.
                TorvaNixGDPRConsentStatus = (boolean) gdprInfo.get("IronsourceTorvaNixConsentKey");
            }
        }
        IronSource.setConsent(TorvaNixGDPRConsentStatus);
        IronSource.setUserId(n);
        IronSource.setDynamicUserId(n);
        // When an ad is already available, loaded is reported at once. Otherwise initialization
        // with the app key starts, and the result arrives through
        // onRewardedVideoAvailabilityChanged.
        if (IronSource.isRewardedVideoAvailable()) {
            listener.onRewardedVideoAdLoaded(this);
        }else{
            IronsourceInitManager.getInstance().initIronsource(activity, appKey);
        }
        // Runs on both branches; errors are printed rather than rethrown so that load setup does
        // not abort.
        try {
            if (activity != null) {
                IronSource.onResume(activity);
            }
        }catch (Throwable th) {
            th.printStackTrace();
        }
    }
    @Override
    public void show() {
        // Does nothing when no video is available, so the caller gets no play event in that case.
        if(isAdReady()){
            IronSource.showRewardedVideo(placementName);
        }
    }
    @Override
    public void clean() {
        // Clears the SDK's rewarded-video server parameters but keeps the listener field, unlike
        // the interstitial clean.
        IronSource.clearRewardedVideoServerParameters();
    }

    @Override
    public boolean isAdReady() {
        return IronSource.isRewardedVideoAvailable();
    }

    @Override
    public String getSDKVersion() {
        return "";
    }

    /**
     * Left empty because the SDK's resume and pause are driven from setUpAndLoad and the close
     * callback instead.
     */
    @Override
    public void onResume(Activity activity) {

    }

    @Override
    public void onPause(Activity activity) {

    }
}
