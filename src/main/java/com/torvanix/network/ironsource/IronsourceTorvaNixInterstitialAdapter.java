/*
 * Connects the TorvaNix interstitial mediation contract to the ironSource SDK. loadInterstitialAd
 * checks the context and server params, requires an Activity, and stores the app key and placement
 * name. setUpAndLoad then registers an ironSource listener that forwards ready, load-fail, close,
 * show and click events to the stored CustomInterstitialListener. It also applies GDPR consent,
 * and either reports an ad that is already ready or initializes and loads one. show reads the
 * placementName saved during load, so a load must come first.
 */
package com.torvanix.network.ironsource;

import android.app.Activity;
import android.content.Context;

import com.ironsource.mediationsdk.IronSource;
import com.ironsource.mediationsdk.integration.IntegrationHelper;
import com.ironsource.mediationsdk.logger.IronSourceError;
import com.ironsource.mediationsdk.sdk.InterstitialListener;
import com.torvanix.api.ErrorCode;
import com.torvanix.api.TorvaNixMediationSetting;
import com.torvanix.api.TorvaNixSDK;
import com.torvanix.interstitial.unitgroup.api.CustomInterstitialAdapter;
import com.torvanix.interstitial.unitgroup.api.CustomInterstitialListener;

import java.util.Map;

public class IronsourceTorvaNixInterstitialAdapter extends CustomInterstitialAdapter {
    /**
     * Replaced on each load and read by the SDK callbacks; clean sets it to null, after which
     * those callbacks forward nothing.
     */
    CustomInterstitialListener listener;
    final String  tag = IronsourceTorvaNixInterstitialAdapter.class.getSimpleName();
    /**
     * Empty until a load passes validation; placementName is what show later passes to ironSource.
     */
    String appKey = "";
    String placementName = "";


    @Override
    public void loadInterstitialAd(Context context, Map<String, Object> localMap, TorvaNixMediationSetting serverMap, CustomInterstitialListener customInterstitialListener) {
        listener = customInterstitialListener;
        // The checks run in order: null context, null params, then missing keys. Each one reports
        // code 4001 with its own message and returns before touching the SDK.
        if (context == null) {
            if (listener != null) {
                listener.onInterstitialAdLoadFail(this, ErrorCode.getErrorCode("4001","","activity is null."));
            }
            return;
        }

        if(localMap == null){
            if(listener!=null){
                listener.onInterstitialAdLoadFail(this, ErrorCode.getErrorCode("4001","","This placement's params in server is null!"));
            }
            return;
        }
        // Only the presence of each key is checked, so a key mapped to a non-String value passes
        // here and makes the cast below throw ClassCastException.
        if(!localMap.containsKey("app_key") || !localMap.containsKey("placement_name")){
            if(listener!=null){
                listener.onInterstitialAdLoadFail(this, ErrorCode.getErrorCode("4001","","appid ,unitid or sdkkey is empty."));
            }
            return;
        }

        appKey = (String) localMap.get("app_key");
        placementName = (String) localMap.get("placement_name");

        // Setup needs an Activity, so a plain application Context with valid params fails here
        // instead of loading.
        if (context instanceof Activity) {
            setUpAndLoad((Activity) context);
        } else {
            if (listener != null) {
                listener.onInterstitialAdLoadFail(this, ErrorCode.getErrorCode("4001","","activity must be activity."));
            }
        }
    }
    private void setUpAndLoad(final Activity activity) {
        final Context applicationContext = activity.getApplicationContext();
        IntegrationHelper.validateIntegration(activity);

        // Registered before the load below so the load's outcome reaches this adapter through
        // these callbacks.
        IronSource.setInterstitialListener(new InterstitialListener() {
            @Override
            public void onInterstitialAdReady() {
                if(listener!= null){
                    listener.onInterstitialAdLoaded(IronsourceTorvaNixInterstitialAdapter.this);
                }
            }

            @Override
            public void onInterstitialAdLoadFailed(IronSourceError ironSourceError) {
                if (listener != null) {
                    // The SDK's numeric code is turned into a string under the adapter's fixed
                    // code 4001; for example, SDK code 7 becomes "7".
                    listener.onInterstitialAdLoadFail(IronsourceTorvaNixInterstitialAdapter.this, ErrorCode.getErrorCode("4001", ironSourceError.getErrorCode() + "", ironSourceError.getErrorMessage()));
                }
            }

            @Override
            public void onInterstitialAdOpened() {
            }

            @Override
            public void onInterstitialAdClosed() {
                if (listener != null) {
                    listener.onInterstitialAdClose(IronsourceTorvaNixInterstitialAdapter.this);
                }
            }

            @Override
            public void onInterstitialAdShowSucceeded() {
                if (listener != null) {
                    listener.onInterstitialAdShow(IronsourceTorvaNixInterstitialAdapter.this);
                }
            }

            @Override
            public void onInterstitialAdShowFailed(IronSourceError ironSourceError) {
            }

            @Override
            public void onInterstitialAdClicked() {
                if (listener != null) {
                    listener.onInterstitialAdClicked(IronsourceTorvaNixInterstitialAdapter.this);
                }
            }
        });

        // Data level 0 counts as consent, and any other level as no consent, unless the
        // network-specific map below overrides it.
        boolean consent = TorvaNixSDK.getGDPRDataLevel(applicationContext) == 0;

        // 11 is the network firm id of ironSource
        Map<String, Object> gdprInfo = TorvaNixSDK.getNetworkGDPRInfo(applicationContext, 11);
        boolean TorvaNixGDPRConsentStatus = consent;
        if (gdprInfo != null) {
            // A per-network entry takes precedence over the data-level default; the cast unboxes,
            // so a non-Boolean value would throw.
            if (gdprInfo.containsKey("IronsourceTorvaNixConsentKey")) {
                TorvaNixGDPRConsentStatus = (boolean) gdprInfo.get("IronsourceTorvaNixConsentKey");
            }
        }
        IronSource.setConsent(TorvaNixGDPRConsentStatus);
        // When ironSource already holds a ready interstitial, success is reported at once and no
        // new load is started.
        if (IronSource.isInterstitialReady()) {
            listener.onInterstitialAdLoaded(this);
        }else{
            // Initialization with the stored app key runs before loadInterstitial; the result
            // arrives later through the listener registered above.
            IronsourceInitManager.getInstance().initInterstitialIronsource(activity, appKey);
            IronSource.loadInterstitial();

        }
    }

    @Override
    public void show() {
        // Does nothing when no ad is ready, so the caller receives no show or failure event in
        // that case.
        if(isAdReady()){
            IronSource.showInterstitial(placementName);
        }
    }

    @Override
    public void clean() {
        // The SDK listener stays registered; only the forwarding target is dropped.
        listener = null;
    }

    @Override
    public boolean isAdReady() {
        return IronSource.isInterstitialReady();
    }

    @Override
    public String getSDKVersion() {
        return "";
    }

    @Override
    public void onResume() {

    }

    @Override
    public void onPause() {

    }
}
