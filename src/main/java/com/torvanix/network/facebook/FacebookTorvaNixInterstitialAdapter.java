/*
 * Connects a mediation layer's interstitial requests to the Facebook Audience Network SDK.
 * loadInterstitialAd checks the context and server parameters, stores the unit id and an optional
 * bid payload, and initializes the SDK. It then calls loadAd, which creates an InterstitialAd and
 * attaches a listener that passes load, error, display, dismiss and click events on to the stored
 * CustomInterstitialListener. isAdReady, show and clean all act on the ad field, so they do
 * nothing useful until a load has created it.
 */
package com.torvanix.network.facebook;

import android.content.Context;
import android.text.TextUtils;

import com.facebook.ads.Ad;
import com.facebook.ads.AdError;
import com.facebook.ads.AudienceNetworkAds;
import com.facebook.ads.InterstitialAd;
import com.facebook.ads.InterstitialAdListener;
import com.torvanix.api.ErrorCode;
import com.torvanix.api.TorvaNixMediationSetting;
import com.torvanix.interstitial.unitgroup.api.CustomInterstitialAdapter;
import com.torvanix.interstitial.unitgroup.api.CustomInterstitialListener;

import java.util.Map;

public class FacebookTorvaNixInterstitialAdapter extends CustomInterstitialAdapter {

    /**
     * The ad built by the most recent loadAd call. It stays null until then, which is why
     * isAdReady, show and clean test it first.
     */
    InterstitialAd ad;

    /**
     * Assigned before any validation so that early failure callbacks for this load reach the
     * caller. The SDK callbacks read it when each event fires.
     */
    CustomInterstitialListener listener;

    String unitId;
    /**
     * Bid response taken from the "payload" extra. When it is present and non-empty, loadAd
     * requests the ad from this bid instead of doing a plain load.
     */
    String bidPayload;

    static final String TAG= FacebookTorvaNixInterstitialAdapter.class.getSimpleName();

    @Override
    public void loadInterstitialAd(final Context context, Map<String, Object> serverExtra, TorvaNixMediationSetting mediationSetting, CustomInterstitialListener customInterstitialListener) {
        listener = customInterstitialListener;

        if (context == null) {
            if (listener != null) {
                listener.onInterstitialAdLoadFail(this, ErrorCode.getErrorCode("4001", "", "activity is null."));
            }
            return;
        }

        if (serverExtra == null) {
            if (listener != null) {
                listener.onInterstitialAdLoadFail(this, ErrorCode.getErrorCode("4001", "", " appid or unitid  is empty."));
            }
            return;
        }

        // Only the presence of the key is checked. The value is cast to String and later passed to
        // the InterstitialAd constructor.
        if(serverExtra.containsKey("unit_id") ){
            unitId = (String) serverExtra.get("unit_id");

        }else{
            if (listener != null) {
                listener.onInterstitialAdLoadFail(this,ErrorCode.getErrorCode("4001", "","  sdkkey is empty."));
            }
            return;
        }

        if (serverExtra.containsKey("payload") ) {
            bidPayload = serverExtra.get("payload").toString();
        }

        // Throwables from initialization are caught and printed so that the load still goes ahead.
        try {
            AudienceNetworkAds.initialize(context.getApplicationContext());
        } catch (Throwable e) {
            e.printStackTrace();
        }

        loadAd(context);

    }


    @Override
    public void onResume() {

    }

    @Override
    public void onPause() {

    }

    @Override
    public boolean isAdReady(){
        // Before any load this reports false; after a load it reports the SDK's own loaded state.
        if(ad!=null){
            return ad.isAdLoaded();
        }else{
            return false;
        }
    }

    @Override
    public void show() {
        if(ad!=null){
            ad.show();
        }
    }


    @Override
    public void clean() {
        if (ad != null) {
            ad.destroy();
        }
    }


    private void loadAd(final Context context) {
        // Built with the caller's context, while SDK initialization used the application context.
        ad = new InterstitialAd(context, unitId);
        InterstitialAdListener interstitialAdListener = new InterstitialAdListener() {
            @Override
            public void onInterstitialDisplayed(Ad ad) {
                if(listener!=null){
                    listener.onInterstitialAdShow(FacebookTorvaNixInterstitialAdapter.this);
                }
            }


            @Override
            public void onInterstitialDismissed(Ad ad) {
                if(listener!=null){
                    listener.onInterstitialAdClose(FacebookTorvaNixInterstitialAdapter.this);
                }
            }


            @Override
            public void onError(Ad ad, AdError error) {
                // Interstitial ad failed to load
                if(listener!=null){
                    // The SDK's numeric code and message are turned into strings and attached to
                    // the adapter's load-failure error.
                    listener.onInterstitialAdLoadFail(FacebookTorvaNixInterstitialAdapter.this, ErrorCode.getErrorCode("4001", ""+ error.getErrorCode(), "" + error.getErrorMessage()));
                }

            }


            @Override
            public void onAdLoaded(Ad ad) {
                // Interstitial ad is loaded and ready to be displayed
                if(listener!=null){
                    listener.onInterstitialAdLoaded(FacebookTorvaNixInterstitialAdapter.this);
                }
            }


            @Override
            public void onAdClicked(Ad ad) {
                if(listener!=null){
                    listener.onInterstitialAdClicked(FacebookTorvaNixInterstitialAdapter.this);
                }
            }


            @Override
            public void onLoggingImpression(Ad ad) {
            }
        };
        ad.setAdListener(interstitialAdListener);

        // A null or empty payload gives a plain waterfall load, and any other payload loads from
        // that bid.
        if(TextUtils.isEmpty(bidPayload)){
            ad.loadAd();
        }else{
            ad.loadAdFromBid(bidPayload);
        }

    }

    @Override
    public String getSDKVersion() {
        return FacebookTorvaNixConst.getNetworkVersion();
    }

}
