/*
 * Connects one external ad SDK to the app's AbstractADAdapter contract, covering interstitials,
 * rewarded video, a native banner that fills the banner slot, freely placed native ads and an exit
 * dialog that carries a native ad. Most unit ids are read from TalnenixPropertiesUtils basic
 * config rather than from the unitId arguments. The init methods create SDK objects and keep them
 * in fields; the load, show, listener and destroy methods act on those fields and return quietly
 * when they are null, so each init must run before the matching calls. Interstitial and reward
 * listeners are attached to the current SDK object, while banner and native listeners are kept in
 * fields and read when a callback fires. Ad views are added to and removed from the activity's
 * android.R.id.content frame.
 */
package com.talnenix.upsdkplugin;

import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.text.TextUtils;
import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.talnenix.commonsdk.base.adapter.AbstractADAdapter;
import com.talnenix.commonsdk.base.listener.MyAdListener;
import com.talnenix.commonsdk.base.listener.MyRewardListener;
import com.talnenix.commonsdk.base.utils.CheckUtils;
import com.talnenix.commonsdk.base.utils.CommonUtils;
import com.talnenix.commonsdk.base.utils.TalnenixPropertiesUtils;
import com.talnenix.commonsdk.base.utils.ScreenUtils;
import com.talnenix.upsdkplugin.base.ContansKey;
import com.torvanix.api.AdError;
import com.torvanix.api.TorvaNixSDK;
import com.torvanix.interstitial.api.TorvaNixInterstitial;
import com.torvanix.interstitial.api.TorvaNixInterstitialListener;
import com.torvanix.nativead.api.NativeAd;
import com.torvanix.nativead.api.TorvaNixNative;
import com.torvanix.nativead.api.TorvaNixNativeAdView;
import com.torvanix.nativead.api.TorvaNixNativeEventListener;
import com.torvanix.nativead.api.TorvaNixNativeNetworkListener;
import com.torvanix.nativead.banner.api.TorvaNixNaitveBannerListener;
import com.torvanix.nativead.banner.api.TorvaNixNaitveBannerSize;
import com.torvanix.nativead.banner.api.TorvaNixNativeBannerConfig;
import com.torvanix.nativead.banner.api.TorvaNixNativeBannerView;
import com.torvanix.rewardvideo.api.TorvaNixRewardVideoAd;
import com.torvanix.rewardvideo.api.TorvaNixRewardVideoListener;

import java.util.HashMap;
import java.util.Map;

/**
 * The banner and native paths use mActivity, which initAd sets, so initAd must run before
 * loadBanner, initNative or showNative; otherwise those methods fail and the failure is only
 * printed by their catch blocks.
 */
public class UpSDKADAdapter extends AbstractADAdapter {

    public static final String TAG = "UpSDKADAdapter";
    /**
     * Replaced on every initInterstitial; the previous instance is destroyed first.
     */
    TorvaNixInterstitial mInterstitialAd;
    private TorvaNixRewardVideoAd mRewardVideoAd;
    private TorvaNixNativeBannerView mNativeBannerView;
    /**
     * Height in dp, used when the configured banner height is missing, cannot be parsed or is not
     * above zero.
     */
    private static final float DEF_NATIVE_BANNER_HEIGHT=60;
    /**
     * Set by initAd and overwritten by showExitAd, so later banner and native views attach to the
     * most recent of those activities.
     */
    private Activity mActivity;
    /**
     * Gravity flags from initBanner, combined with CENTER_HORIZONTAL when the banner is laid out.
     */
    private int mNativeBannerPosition;
    private ViewGroup mNativeBannerRootView;
    private TorvaNixNative mTorvaNixNative;
    private MyAdListener mNativeListener;
    /**
     * Set when a native load completes and cleared by destroyNative; isReadyNative returns true
     * exactly when this is non-null.
     */
    private NativeAd mNativeAd;
    private TorvaNixRender mTorvaNixRender;
    private ViewGroup mNativeRootView;
    private TorvaNixNativeAdView mTorvaNixNativeAdView;
    /**
     * Inflated exit dialog; while it is non-null and attached, the next showExitAd call closes the
     * dialog instead of opening a new one.
     */
    private View mExitView;
    private NativeAd mExitNativeAd;
    private ViewGroup mExitNativeRootView;
    /**
     * Target view for the exit ad; the load callback renders into whatever this field holds when
     * the callback runs.
     */
    private TorvaNixNativeAdView mExitNativeAdView;
    private MyAdListener mBannerListener;
    private MyRewardListener mMyRewardAdListener;
    private TorvaNixNative mExitTorvaNixNative;



    /**
     * Stores the activity for later view work and shows the SDK consent prompt only when the SDK
     * reports EU traffic; the appId argument is not read. Any throwable is caught, so a failed
     * init leaves mActivity set and the SDK unprompted without telling the caller.
     */
    @Override
    public void initAd(Activity activity, String appId) {
        try {
            mActivity=activity;
            boolean eUTraffic = TorvaNixSDK.isEUTraffic(activity);
            if (eUTraffic){
                TorvaNixSDK.showGdprAuth(activity);
                Log.e(TAG, "UpSDK 欧盟流量弹窗");
            }
            Log.e(TAG, "UpSDK init");
        } catch (Throwable e) {
            e.printStackTrace();
        }
    }


    /**
     * The unit id comes from config, not from the unitId argument. Because setInterstitialListener
     * binds to the instance, it must be called again after every initInterstitial or the new
     * instance has no listener.
     */
    @Override
    public void initInterstitial(Activity activity, String unitId) {
        String interstitialUnitId = TalnenixPropertiesUtils.getInstance().getBasicConfigValue(ContansKey.UP_AD_INTERS_UNITID);
        Log.e(TAG, "UpSDK initInterstitial interstitialUnitId:" + interstitialUnitId);
        if(mInterstitialAd!=null){
            mInterstitialAd.onDestory();
            mInterstitialAd=null;
        }
        mInterstitialAd = new TorvaNixInterstitial(activity, interstitialUnitId);
    }

    /**
     * Requests an ad on the current instance; before initInterstitial this only logs and returns.
     */
    @Override
    public void loadInterstitial(String unitId) {
        Log.e(TAG, "UpSDK loadInterstitial start");
        if (mInterstitialAd == null) {
            Log.e(TAG, "UpSDK loadInterstitial=null return");
            return;
        }
        mInterstitialAd.load();
        Log.e(TAG, "UpSDK loadInterstitial end");
    }

    /**
     * The activity, direction and unitId arguments are ignored; the SDK object created in
     * initInterstitial handles the display.
     */
    @Override
    public void showInterstitial(Activity activity, int direction, String unitId) {
        Log.e(TAG, "UpSDK showInterstitial start");
        if (mInterstitialAd == null) {
            Log.e(TAG, "UpSDK showInterstitial=null return");
            return;
        }
        mInterstitialAd.show();
        Log.e(TAG, "UpSDK showInterstitial end");
    }

    /**
     * Closing is treated the same as destroying, so the ad is released when it is closed.
     */
    @Override
    public void closeInterstitial() {
        destroyInterstitial();
    }

    /**
     * Releases the SDK object but keeps the field, so a new ad only comes from calling
     * initInterstitial again.
     */
    @Override
    public void destroyInterstitial() {
        Log.e(TAG, "UpSDK destroyInterstitial");
        if (mInterstitialAd != null) mInterstitialAd.onDestory();
    }

    /**
     * Maps each SDK interstitial callback onto MyAdListener. Nothing is attached when
     * mInterstitialAd is null, so a listener passed before initInterstitial is dropped.
     */
    @Override
    public void setInterstitialListener(final MyAdListener myAdListener) {
        if (mInterstitialAd != null) {
            mInterstitialAd.setAdListener(new TorvaNixInterstitialListener() {

                @Override
                public void onInterstitialAdLoaded() {
                    if (myAdListener != null) {
                        myAdListener.onAdLoaded();//插页式广告加载完成
                    }
                    Log.e(TAG, "UpSDK onInterstitialAdLoaded");
                }

                @Override
                public void onInterstitialAdLoadFail(AdError adError) {
                    if (myAdListener != null) {
                        // The error code sent to the caller is always 0; the SDK error detail goes
                        // only to the log.
                        myAdListener.onAdFailedToLoad(0);//插页式广告加载失败
                    }
                    Log.e(TAG, "UpSDK onInterstitialAdLoadFail:" + adError.printStackTrace());
                }

                @Override
                public void onInterstitialAdClicked() {
                    if (myAdListener != null) {
                        myAdListener.onClick("");//广告点击回调
                    }
                    Log.e(TAG, "UpSDK onInterstitialAdClicked");
                }

                @Override
                public void onInterstitialAdShow() {
                    if (myAdListener != null) {
                        myAdListener.onShowSuccess("");//插页式广告显示
                    }
                    Log.e(TAG, "UpSDK onInterstitialAdShow");
                }

                @Override
                public void onInterstitialAdClose() {
                    if (myAdListener != null) {
                        myAdListener.onAdClosed();//插页式广告关闭
                    }
                    Log.e(TAG, "UpSDK onInterstitialAdClose");
                }

                // Video start is only logged and not passed on.
                @Override
                public void onInterstitialAdVideoStart() {
                    Log.e(TAG, "UpSDK onInterstitialAdVideoStart");
                }

                @Override
                public void onInterstitialAdVideoEnd() {
                    // Video end is also reported as a show success, so a video interstitial can
                    // send onShowSuccess twice if the SDK fires both onInterstitialAdShow and this
                    // callback.
                    if (myAdListener != null) {
                        myAdListener.onShowSuccess("");//插页式广告显示
                    }
                    Log.e(TAG, "UpSDK onInterstitialAdVideoEnd");
                }

                @Override
                public void onInterstitialAdVideoError(AdError adError) {
                    if (myAdListener != null) {
                        myAdListener.onShowFailed("");//插页式广告播放失败
                    }
                    Log.e(TAG, "UpSDK onInterstitialAdVideoError:" + adError.getDesc());
                }
            });
        }
    }

    /**
     * Only records the gravity; the view is built in loadBanner, and the activity and unitId
     * arguments are not used.
     */
    @Override
    public void initBanner(Activity activity, String unitId, int position) {
        mNativeBannerPosition = position;
    }

    /**
     * Builds a new banner view on every call: it removes the old one, reads the unit id and height
     * from config, adds a hidden view to the content frame, attaches the listener and starts the
     * load. The view stays hidden until showBanner runs.
     */
    @Override
    public void loadBanner(Activity activity, int direction, String unitId, String postionId) {

        try {
            Log.e(TAG, "UPSDK nativeBanner loadNativeBanner start");
            mNativeBannerRootView = mActivity.getWindow().getDecorView().findViewById(android.R.id.content);
            // Removing the previous view first keeps repeated loads from stacking several banners
            // in the content frame.
            if (mNativeBannerView != null && mNativeBannerRootView != null) {
                if (mNativeBannerView.getParent() != null) {
                    mNativeBannerRootView.removeView(mNativeBannerView);
                }
                mNativeBannerView=null;
            }
            String nativeBannerUnitId = TalnenixPropertiesUtils.getInstance().getBasicConfigValue(ContansKey.UP_AD_BANNER_UNITID);
            String value =  TalnenixPropertiesUtils.getInstance().getBasicConfigValue(ContansKey.UP_AD_NATIVE_BANNER_HEIGHT);
            // For example, a config value of "50" gives 50 dp; "0" or "-3" keeps 60; "abc" throws
            // NumberFormatException, which is caught here, and 60 is kept.
            float nativeBannerHeight=DEF_NATIVE_BANNER_HEIGHT;
            try {
                if (value!=null&&!TextUtils.isEmpty(value)) {
                    if(Float.parseFloat(value)>0){
                        nativeBannerHeight=Float.parseFloat(value);
                    }
                }
            }catch (Throwable xe){
                xe.printStackTrace();
            }

            Log.e(TAG, "UPSDK nativeBanner loadNativeBanner unitid:"+nativeBannerUnitId +" nativeBannerHeight:"+nativeBannerHeight);
            mNativeBannerView = new TorvaNixNativeBannerView(mActivity);
            mNativeBannerView.setUnitId(nativeBannerUnitId);
            // The view starts GONE, so a load that completes does not show it; showBanner makes it
            // visible.
            mNativeBannerView.setVisibility(View.GONE);
            TorvaNixNativeBannerConfig config = new TorvaNixNativeBannerConfig();
            config.bannerSize = TorvaNixNaitveBannerSize.BANNER_SIZE_AUTO;
            config.isCtaBtnShow = true;
            config.ctaBgColor = Color.BLACK;
            config.ctaColor = Color.GREEN;
            config.titleColor = Color.WHITE;
            mNativeBannerView.setBannerConfig(config);
            // The view is 320 dp wide and nativeBannerHeight dp high; at density 2.0 the defaults
            // become 640 by 120 px.
            FrameLayout.LayoutParams layoutParams = new FrameLayout.LayoutParams(dip2px(mActivity,320), dip2px(mActivity,nativeBannerHeight));
            // For example, a position of Gravity.BOTTOM places the banner at the bottom centre of
            // the content frame.
            layoutParams.gravity=mNativeBannerPosition|Gravity.CENTER_HORIZONTAL;
            mNativeBannerRootView.addView(mNativeBannerView,layoutParams);
            mNativeBannerView.setAdListener(new TorvaNixNaitveBannerListener() {
                @Override
                public void onAdLoaded() {
                    try {
                        Log.e(TAG, "UPSDK nativeBanner onAdLoaded");
                        // The white background is set only after a successful load, so an empty
                        // banner adds no colour.
                        mNativeBannerView.setBackgroundColor(Color.WHITE);
                        if (mBannerListener != null) {
                            mBannerListener.onAdLoaded();//广告加载完成
                        }
                    }catch (Throwable th){
                        th.printStackTrace();
                    }
                }

                @Override
                public void onAdError(String errorMsg) {
                    Log.e(TAG, "UPSDK nativeBanner onAdError:"+errorMsg);
                    if (mBannerListener != null) {
                        mBannerListener.onAdFailedToLoad(0);//广告加载失败
                    }
                }

                @Override
                public void onAdClick() {
                    Log.e(TAG, "UPSDK nativeBanner onAdClick");
                    if (mBannerListener != null) {
                        mBannerListener.onClick("");//广告点击
                    }
                }

                @Override
                public void onAdClose() {
                    Log.e(TAG, "UPSDK nativeBanner onAdClose");
                    if (mBannerListener != null) {
                        mBannerListener.onAdClosed();//广告关闭
                    }
                }

                @Override
                public void onAdShow() {
                    Log.e(TAG, "UPSDK nativeBanner onAdShow");
                    if (mBannerListener != null) {
                        mBannerListener.onShowSuccess("");//广告展示
                    }
                }

                // Auto refresh results are only logged, and the caller is not notified.
                @Override
                public void onAutoRefresh() {
                    Log.e(TAG, "UPSDK nativeBanner onAutoRefresh");
                }

                @Override
                public void onAutoRefreshFail(String errorMsg) {
                    Log.e(TAG, "UPSDK nativeBanner onAutoRefreshFail:"+errorMsg);
                }
            });
            // The listener is attached before loadAd, so the load result reaches mBannerListener;
            // the listener is read when the callback fires, so setBannerListener can also come
            // after this call.
            mNativeBannerView.loadAd(null);

            Log.e(TAG, "UPSDK nativeBanner loadNativeBanner end");
        }catch (Throwable th){
            th.printStackTrace();
        }
    }

    /**
     * Changes only visibility; if loadBanner has not run, nothing happens.
     */
    @Override
    public void showBanner() {
        try {
            Log.e(TAG, "UPSDK nativeBanner showNativeBanner start");
            if(mNativeBannerView!=null) {
                mNativeBannerView.setVisibility(View.VISIBLE);
                Log.e(TAG, "UPSDK nativeBanner showNativeBanner end");
            }
        }catch (Throwable th){
            th.printStackTrace();
        }
    }

    /**
     * Hides the view but keeps it attached and loaded, so showBanner can display it again without
     * reloading.
     */
    @Override
    public void hideBanner(Activity activity) {
        try {
            Log.e(TAG, "UPSDK nativeBanner hideNativeBanner start");
            if(mNativeBannerView!=null) {
                mNativeBannerView.setVisibility(View.GONE);
                Log.e(TAG, "UPSDK nativeBanner hideNativeBanner end");
            }
        }catch (Throwable th){
            th.printStackTrace();
        }

    }

    /**
     * Hides the view, then detaches it and clears the field only when it is attached and the root
     * is known; otherwise the hidden view stays in the field and the next loadBanner removes it.
     */
    @Override
    public void destroyBanner() {
        try {
            Log.e(TAG, "UpSDK nativeBanner destroyNativeBanner start");
            if(mNativeBannerView!=null) {
                mNativeBannerView.setVisibility(View.GONE);
                if (mNativeBannerView.getParent() != null&&mNativeBannerRootView!=null) {
                    mNativeBannerRootView.removeView(mNativeBannerView);
                    mNativeBannerView=null;
                    Log.e(TAG, "UpSDK nativeBanner destroyNativeBanner end");
                }
            }
        }catch (Throwable th){
            th.printStackTrace();
        }
    }

    /**
     * Stored and read when each banner callback fires, so it applies to banners loaded before or
     * after this call.
     */
    @Override
    public void setBannerListener(MyAdListener myAdListener) {
        mBannerListener = myAdListener;
    }




    /**
     * Same pattern as initInterstitial: the unit id comes from config, the old instance is
     * destroyed, and setRewardListener must be called again for the new object.
     */
    @Override
    public void initReward(Activity activity, String unitId) {
        String rewardUnitId = TalnenixPropertiesUtils.getInstance().getBasicConfigValue(ContansKey.UP_AD_REWARD_UNITID);
        Log.e(TAG, "UpSDK initReward rewardUnitId:" + rewardUnitId);
        if(mRewardVideoAd!=null) {
            mRewardVideoAd.onDestory();
            mRewardVideoAd=null;
        }
        mRewardVideoAd = new TorvaNixRewardVideoAd(activity, rewardUnitId);

    }

    /**
     * None of the arguments is used; the load acts only on the instance created by initReward.
     */
    @Override
    public void loadReward(Activity activity, int direction, String appId, String unitId) {
        Log.e(TAG, "UpSDK loadReward start");
        if(mRewardVideoAd==null){
            Log.e(TAG, "UpSDK mRewardVideoAd=null return");
            return;
        }
        mRewardVideoAd.load();
    }

    /**
     * The activity and unitId arguments are ignored; nothing happens before initReward.
     */
    @Override
    public void showReward(Activity activity, String unitId) {
        Log.e(TAG, "UpSDK showReward start");
        if(mRewardVideoAd==null){
            Log.e(TAG, "UpSDK mRewardVideoAd=null return");
            return;
        }
        mRewardVideoAd.show();
        Log.e(TAG, "UpSDK showReward end");
    }

    /**
     * Releases the SDK object but keeps the field, so isReady still asks the released object until
     * initReward replaces it.
     */
    public void destroyReward() {
        Log.e(TAG, "UpSDK destroyReward");
        if (mRewardVideoAd != null) mRewardVideoAd.onDestory();
    }

    /**
     * Maps SDK reward callbacks onto MyRewardListener. Like the interstitial version, it attaches
     * nothing when initReward has not run.
     */
    @Override
    public void setRewardListener(final MyRewardListener myAdListener) {
        if (mRewardVideoAd != null) {
            mRewardVideoAd.setAdListener(new TorvaNixRewardVideoListener() {
                @Override
                public void onRewardedVideoAdLoaded() {
                    Log.e(TAG, "UpSDK onRewardedVideoAdLoaded" );
                    if (myAdListener != null) {
                        myAdListener.onRewardedReadyAd();//激励视频广告缓存完成
                    }
                }

                @Override
                public void onRewardedVideoAdFailed(AdError adError) {
                    // Load failures reach the caller with an empty message; the SDK error is only
                    // logged.
                    Log.e(TAG, "UpSDK onRewardedVideoAdFailed error:" + adError.printStackTrace());
                    if (myAdListener != null) {
                        myAdListener.onRewardedVideoAdFailedToLoad("");//激励视频广告缓存失败
                    }
                }

                @Override
                public void onRewardedVideoAdPlayStart() {
                    Log.e(TAG, "UpSDK onRewardedVideoAdPlayStart");
                    if (myAdListener != null) {
                        myAdListener.onRewardedVideoStarted();//激励广告开始播放
                    }
                }

                @Override
                public void onRewardedVideoAdPlayEnd() {
                    Log.e(TAG, "UpSDK onRewardedVideoAdPlayEnd");
                }

                // A playback failure is reported as an open failure followed by a close, so the
                // caller's close handling runs on both the failure path and the normal path.
                @Override
                public void onRewardedVideoAdPlayFailed(AdError adError) {
                    Log.e(TAG, "UpSDK onRewardedVideoAdPlayFailed error:" + adError.printStackTrace());
                    if (myAdListener != null) {
                        myAdListener.onRewardedVideoAdOpenFailed();//激励广告播放失败
                    }
                    if (myAdListener != null) {
                        myAdListener.onRewardedVideoAdClosed();//激励广告关闭
                    }
                }

                // On close, the caller gets onRewarded with "1" or "0", then
                // onRewardedVideoAdClosed, then onRewardedVideoCompleted. Completed fires even
                // when isRewarded is false.
                @Override
                public void onRewardedVideoAdClosed(boolean isRewarded) {
                    Log.e(TAG, "UpSDK onRewardedVideoAdClosed reward:"+isRewarded);
                    if (myAdListener != null) {
                        if (isRewarded) {
                            myAdListener.onRewarded(REWARD_SUCCESS,"");//激励广告奖励结果
                        } else {
                            myAdListener.onRewarded(REWARD_FAILURE,"");//激励广告奖励结果
                        }
                    }
                    if (myAdListener != null) {
                        myAdListener.onRewardedVideoAdClosed();//激励广告关闭
                    }
                    if (myAdListener != null) {
                        myAdListener.onRewardedVideoCompleted();//激励广告播放完成
                    }
                }

                @Override
                public void onRewardedVideoAdPlayClicked() {
                    Log.e(TAG, "UpSDK onRewardedVideoAdPlayClicked");
                    if (myAdListener != null) {
                        myAdListener.onRewardedVideoClickAd();//激励广告点击
                    }
                }
            });
        }
    }

    /**
     * The unitId argument is ignored and only rewarded video is checked; before initReward the
     * result is false.
     */
    @Override
    public boolean isReady(String unitId) {
        Log.e(TAG, "UPSDK isReady start mRewardVideoAd!=null"+(mRewardVideoAd!=null));
        if(mRewardVideoAd!=null){
            boolean ready = mRewardVideoAd.isAdReady();
            Log.e(TAG, "UPSDK isReady:"+ready);
            return ready;
        }
        return false;
    }


    /**
     * Releases the interstitial and reward objects, but only the reward field is cleared; banner,
     * native and exit views are left as they are.
     */
    @Override
    public void onDestory() {
        if(mInterstitialAd!=null){
            mInterstitialAd.onDestory();
        }
        if(mRewardVideoAd!=null) {
            mRewardVideoAd.onDestory();
            mRewardVideoAd=null;
        }
    }

    /**
     * The native banner methods do nothing; the banner methods above already use a native banner
     * view.
     */
    @Override
    public void initNativeBanner(Activity activity, String unitId, int position) {

    }

    @Override
    public void loadNativeBanner(Activity activity, int direction, String unitId, String postionId) {

    }

    @Override
    public void showNativeBanner() {

    }

    @Override
    public void hideNativeBanner(Activity activity) {

    }

    @Override
    public void destroyNativeBanner() {

    }

    @Override
    public void setNativeBannerListener(MyAdListener myAdListener) {

    }

    /**
     * Builds the native loader with mActivity and a unit id from config; loadNative starts the
     * request. The load callback notifies mNativeListener before it reads the ad, so a caller that
     * calls isReadyNative or showNative from inside onAdLoaded still sees the previous mNativeAd.
     */
    @Override
    public void initNative(Activity activity, String unitId) {
        try {
            String nativeUnitId = TalnenixPropertiesUtils.getInstance().getBasicConfigValue(ContansKey.UP_AD_NATIVE_UNITID);
            Log.e(TAG, "UPSDK initNative start unitid:" + nativeUnitId);
            mTorvaNixNative = new TorvaNixNative(mActivity, nativeUnitId, new TorvaNixNativeNetworkListener() {
                public void onNativeAdLoaded() {
                    try {
                        Log.e(TAG, "UPSDK onNativeAdLoaded");
                        if(mNativeListener!=null){
                            mNativeListener.onAdLoaded();//广告获取成功
                        }
                        // getNativeAd can return null; in that case no event listener is attached
                        // and mNativeAd is left null.
                        mNativeAd = mTorvaNixNative.getNativeAd();
                        if (mNativeAd == null) {
                            Log.e(TAG, "UPSDK mNativeAd is null this placement no cache! return");
                            return;
                        } else {
                            // Only impressions and clicks are passed to the caller; the video
                            // events below are only logged.
                            mNativeAd.setNativeEventListener(new TorvaNixNativeEventListener() {

                                @Override
                                public void onAdImpressed(TorvaNixNativeAdView view) {
                                    Log.e(TAG, "UPSDK showNative onAdImpressed");
                                    if(mNativeListener!=null){
                                        mNativeListener.onShowSuccess("");//广告展示成功
                                    }

                                }

                                @Override
                                public void onAdClicked(TorvaNixNativeAdView view) {
                                    Log.e(TAG, "UPSDK showNative onAdClicked");
                                    if(mNativeListener!=null){
                                        mNativeListener.onClick("");//广告点击
                                    }
                                }

                                @Override
                                public void onAdVideoStart(TorvaNixNativeAdView view) {
                                    Log.e(TAG, "UPSDK showNative onAdVideoStart");
                                }

                                @Override
                                public void onAdVideoEnd(TorvaNixNativeAdView view) {
                                    Log.e(TAG, "UPSDK showNative onAdVideoEnd");
                                }

                                public void onAdVideoProgress(TorvaNixNativeAdView view, int progress) {
                                    Log.e(TAG, "UPSDK showNative onAdVideoProgress");
                                }
                            });

                        }
                    }catch (Throwable th){
                        th.printStackTrace();
                    }

                }


                public void onNativeAdLoadFail(AdError adError) {
                    Log.e(TAG, "UPSDK onNativeAdLoadFail:" + adError.printStackTrace());

                    if(mNativeListener!=null){
                        mNativeListener.onAdFailedToLoad(0);//广告获取失败
                    }
                }
            });

            // The extra settings are passed only when the named class can be found, so builds
            // without it skip them; a failure here is caught on its own and does not stop
            // initNative.
            try{
                boolean gdtExists = CheckUtils.checkClassExist("com.torvanix.network.gdt.GDTTorvaNixConst");
                if(gdtExists){
                    Map<String, Object> localMap = new HashMap<>();
                    localMap.put("gdtadtype", "3");//GDT原生广告类型
                    localMap.put("gdtad_width", -1);//广告位宽
                    localMap.put("gdtad_height", -1);//广告位高
                    mTorvaNixNative.setLocalExtra(localMap);
                }
            }catch (Throwable th){
                th.printStackTrace();
            }

            Log.e(TAG, "UPSDK initNative end");
        }catch (Throwable th){
            th.printStackTrace();
        }
    }

    /**
     * Starts a native request; it does nothing if initNative never ran or threw before creating
     * the loader.
     */
    @Override
    public void loadNative(String unitId) {
        Log.e(TAG, "UPSDK loadNative");
        if(mTorvaNixNative!=null){
            mTorvaNixNative.makeAdRequest(null);
            Log.e(TAG, "UPSDK loadNative end");
        }
    }

    /**
     * Places a freshly rendered native view at the given pixel margins and size inside the content
     * frame, first dropping any previous view. It needs a loaded mNativeAd; otherwise it returns
     * without adding anything.
     */
    @Override
    public void showNative(float left, float top, float width, float height) {
        try {
            Log.e(TAG, "UPSDK showNative start left:"+left+" top:"+top+" width:"+width+" height:"+height);
            mNativeRootView = mActivity.getWindow().getDecorView().findViewById(android.R.id.content);

            // Detaching the old view keeps repeated showNative calls from stacking several ad
            // views.
            if (mNativeRootView != null && mTorvaNixNativeAdView != null) {
                if (mTorvaNixNativeAdView.getParent() != null) {
                    mNativeRootView.removeView(mTorvaNixNativeAdView);
                }
                mTorvaNixNativeAdView=null;
            }
            // The new view is created before the null check, so when no ad is held it is kept in
            // the field but never attached.
            mTorvaNixNativeAdView = new TorvaNixNativeAdView(mActivity);
            if (mNativeAd == null) {
                Log.e(TAG, "UPSDK showNative return nativeAd is null");
                return;
            }else {
                int screenWidth = ScreenUtils.getScreenWidth(mActivity);
                int screenAllHeight = ScreenUtils.getScreenAllHeight(mActivity);

                // The arguments are absolute pixel values, truncated to int, e.g. 300.7 becomes
                // 300. They are not fractions of the screen.
                int adWidth = (int) width;
                int adHeight = (int) height;
                int toppx=(int) top;
                int leftpx=(int) left;

                Log.e(TAG, "UPSDK initNative adWidth:"+adWidth+"  adHeight:"+adHeight+"  screenWidth:"+screenWidth+"  screenAllHeight:"+screenAllHeight+"  topMargin:"+toppx+"  leftMargin:"+leftpx);

                // The renderer receives the same pixel size as the layout params, so the rendered
                // content matches the frame it is placed in.
                mTorvaNixRender = new TorvaNixRender(mActivity, adWidth, adHeight);
                mNativeAd.renderAdView(mTorvaNixNativeAdView, mTorvaNixRender);
                // prepare runs after renderAdView on the same view, so it registers the view that
                // was just filled.
                mNativeAd.prepare(mTorvaNixNativeAdView);
                FrameLayout.LayoutParams layoutParams = new FrameLayout.LayoutParams(adWidth, adHeight);
                // Margins are measured from the top-left of the content frame; for example, left
                // 10.5 and top 200.9 give a leftMargin of 10 and a topMargin of 200.
                layoutParams.leftMargin =  leftpx;
                layoutParams.topMargin = toppx;
                mNativeRootView.addView(mTorvaNixNativeAdView, layoutParams);
                Log.e(TAG, "UPSDK showNative success");
            }
        }catch (Throwable th){
            th.printStackTrace();
        }
    }

    /**
     * Uses INVISIBLE, so the view keeps its space and stays attached; nothing here makes it
     * visible again, and showNative builds a new view instead.
     */
    @Override
    public void hideNative() {
        try {
            Log.e(TAG, "UPSDK hideNative start");
            if (mTorvaNixNativeAdView != null) {
                mTorvaNixNativeAdView.setVisibility(View.INVISIBLE);
                Log.e(TAG, "UPSDK hideNative end");
            }
        }catch (Throwable th){
            th.printStackTrace();
        }
    }

    /**
     * Reports only whether a loaded ad is held, including one already shown; destroyNative is what
     * resets it.
     */
    @Override
    public boolean isReadyNative() {
       try {
           Log.e(TAG, "UPSDK isReadyNative start");
           if (mNativeAd != null) {
               Log.e(TAG, "UPSDK isReadyNative end true");
               return true;
           }
       }catch (Throwable th){
           th.printStackTrace();
       }
        Log.e(TAG, "UPSDK isReadyNative end false");
        return false;
    }

    /**
     * Detaches the view and releases the ad, so another loadNative must complete before showNative
     * can display anything.
     */
    @Override
    public void destroyNative() {
        try {
            Log.e(TAG, "UPSDK destroyNative start");
            if (mTorvaNixNativeAdView != null) {
                mTorvaNixNativeAdView.setVisibility(View.GONE);
                if (mTorvaNixNativeAdView.getParent() != null&&mNativeRootView!=null) {
                    mNativeRootView.removeView(mTorvaNixNativeAdView);
                }
                mTorvaNixNativeAdView=null;
                Log.e(TAG, "UPSDK destroyNative end");
            }
            if(mNativeAd!=null){
                mNativeAd.destory();
                mNativeAd=null;
            }
        }catch (Throwable th){
            th.printStackTrace();
        }

    }

    /**
     * Stored and read when each native callback fires, so it works whether it is set before or
     * after initNative.
     */
    @Override
    public void setNativeListener(MyAdListener myAdListener) {
        Log.e(TAG, "UPSDK setNativeListener");
        mNativeListener=myAdListener;
    }

    /**
     * Reward result strings that onRewardedVideoAdClosed passes to onRewarded.
     */
    private static final String REWARD_SUCCESS = "1";
    private static final String REWARD_FAILURE = "0";


    /**
     * Toggles the exit dialog. If the dialog is attached, it removes the dialog and releases its
     * ad; otherwise it requests a native ad, inflates exit_layout over the content frame and wires
     * the exit and continue buttons.
     */
    public void showExitAd(final Activity activity) {
        try {
            // This branch covers a second call while the dialog is shown, for example from a back
            // press, and closes the dialog.
            if(mExitView!=null&&mExitView.getParent()!=null&&mExitNativeRootView!=null){
                mExitNativeRootView.removeView(mExitView);
                mExitView=null;
                if(mExitNativeAd!=null){
                    mExitNativeAd.destory();
                }
                Log.e(TAG, "当前在显示退出窗口,按返回键退出窗口");
            }else {
                mActivity=activity;

                String exitUnitId = TalnenixPropertiesUtils.getInstance().getBasicConfigValue(ContansKey.UP_AD_EXIT_UNITID);
                String appId = TalnenixPropertiesUtils.getInstance().getBasicConfigValue(ContansKey.UP_AD_APPID);
                Log.e(TAG, "UPSDK showExitAd start unitid:"+exitUnitId +"  appId:"+appId );

                // When either config id is empty, it returns before any request or view is made,
                // so no dialog appears; appId is read only for this check and the log.
                if (TextUtils.isEmpty(exitUnitId)||TextUtils.isEmpty(appId)) {
                    Log.e(TAG, "UPSDK showExitAd id为空 return");
                    return;
                }
                // The callback renders into mExitNativeAdView, which is assigned only after
                // makeAdRequest below, so it depends on the callback running after this method has
                // finished.
                mExitTorvaNixNative = new TorvaNixNative(activity, exitUnitId, new TorvaNixNativeNetworkListener() {
                    public void onNativeAdLoaded() {
                        try {
                            Log.e(TAG, "UPSDK showExitAd onNativeAdLoaded");
                            mExitNativeAd = mExitTorvaNixNative.getNativeAd();
                            if (mExitNativeAd == null) {
                                Log.e(TAG, "UPSDK showExitAd nativeAd is null return");
                                return;
                            } else {
                                ExitTorvaNixRender exitTorvaNixRender = new ExitTorvaNixRender(activity);
                                mExitNativeAd.renderAdView(mExitNativeAdView, exitTorvaNixRender);
                                mExitNativeAd.prepare(mExitNativeAdView);

                                Log.e(TAG, "UPSDK showExitAd show success");
                            }
                        }catch (Throwable th){
                            th.printStackTrace();
                        }

                    }

                    public void onNativeAdLoadFail(AdError adError) {
                        Log.e(TAG, "UPSDK showExitAd onNativeAdLoadFail:" + adError.printStackTrace());
                    }

                });

                // Unlike initNative, setLocalExtra is always called here, with an empty map when
                // the class is missing.
                Map<String, Object> extraMap = new HashMap<>();
                try {
                    boolean gdtExists = CheckUtils.checkClassExist("com.torvanix.network.gdt.GDTTorvaNixConst");
                    Log.e(TAG, "UPSDK showExitAd gdtExists:"+gdtExists);
                    if(gdtExists){
                        extraMap.put("gdtadtype", "3");//GDT原生广告类型
                        extraMap.put("gdtad_width", -1);//广告位宽
                        extraMap.put("gdtad_height", -1);//广告位高
                    }
                }catch (Throwable th){
                    th.printStackTrace();
                }

                mExitTorvaNixNative.setLocalExtra(extraMap);
                mExitTorvaNixNative.makeAdRequest(null);
                mExitNativeAdView = new TorvaNixNativeAdView(activity);

                mExitNativeRootView = activity.getWindow().getDecorView().findViewById(android.R.id.content);

                // Drops any stale exit view that is still referenced before a new one is inflated.
                if (mExitNativeRootView != null && mExitView != null) {
                    if (mExitView.getParent() != null) {
                        mExitNativeRootView.removeView(mExitView);
                    }
                    mExitView= null;
                }

                //view 展示
                mExitView = View.inflate(activity, R.layout.exit_layout, null);

                FrameLayout flAdContent = mExitView.findViewById(R.id.fl_content);
                TextView tvGameName = mExitView.findViewById(R.id.tv_gameName);

                String appName = CommonUtils.getAppName(activity);
                Log.e(TAG, "UPSDK showExitAd appName:"+appName);
                if(appName!=null&&!TextUtils.isEmpty(appName)){
                    tvGameName.setText(appName);
                }

                // The ad area is 30% of the screen height, for example 600 px on a 2000 px screen;
                // when that is zero or less it falls back to 250 dp, which is 750 px at density 3.
                int adContentHeight = (int) (ScreenUtils.getScreenHeight(activity)*0.3);
                Log.e(TAG, "UPSDK showExitAd adContentHeight:"+adContentHeight);
                if(adContentHeight<=0){
                    adContentHeight=dip2px(activity,250);
                    Log.e(TAG, "UPSDK showExitAd adContentHeight <=0 取默认值:"+adContentHeight);
                }
                // The native ad view fills the content frame.
                flAdContent.addView(mExitNativeAdView, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
                // The cast requires fl_content's parent in exit_layout to be a LinearLayout.
                LinearLayout.LayoutParams lpContent = (LinearLayout.LayoutParams) flAdContent.getLayoutParams();
                lpContent.height = adContentHeight;
                lpContent.width = ViewGroup.LayoutParams.MATCH_PARENT;
                flAdContent.setLayoutParams(lpContent);

                TextView tvExit = mExitView.findViewById(R.id.tv_exit);
                // Exit removes the dialog and releases its ad before finishing the activity.
                tvExit.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        Log.e(TAG, "exit======");
                        destroyExitView();
                        activity.finish();
                    }
                });

                // Continue only removes the dialog and releases its ad; the activity keeps
                // running.
                TextView tvContinue = mExitView.findViewById(R.id.tv_continue);
                tvContinue.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        Log.e(TAG, "continue======");
                        destroyExitView();
                    }
                });
                // The dialog covers the whole content frame, above any banner or native views
                // added earlier.
                mExitNativeRootView.addView(mExitView, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
                Log.e(TAG, "UPSDK showExitAd end");
            }
        }catch (Throwable th){
            th.printStackTrace();
        }

    }

    /**
     * Removes the dialog only when it is attached and its root is known, and releases the exit ad
     * whenever one is held; mExitNativeAd itself is not cleared.
     */
    public  void destroyExitView() {
        try {
            Log.e(TAG, "UPSDK destroyExitView start");
            if(mExitView!=null&&mExitView.getParent()!=null&&mExitNativeRootView!=null){
                mExitNativeRootView.removeView(mExitView);
                mExitView=null;
                Log.e(TAG, "UPSDK destroyExitView end");
            }
            if(mExitNativeAd!=null){
                mExitNativeAd.destory();
            }
        }catch (Throwable th){
            th.printStackTrace();
        }

    }
    /**
     * Converts dp to pixels using display density, rounding by adding 0.5 before truncation; for
     * example, 60 dp at density 2.625 gives 157.5 plus 0.5, which is 158 px.
     */
    public static int dip2px(Context context, float dpValue) {
        final float scale = context.getResources().getDisplayMetrics().density;
        return (int)(dpValue * scale + 0.5f);
    }

}
