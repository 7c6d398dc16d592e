/*
 * Declares what an ad-network adapter must implement for five ad formats: interstitial, rewarded
 * video, banner, native and native banner, plus one final cleanup call. Each format has init,
 * listener, load and show methods, keyed by a placement ID string, and every format except
 * rewarded video also has a destroy method. Interstitial, banner, native and native banner report
 * events through MyAdListener, while rewarded video has its own MyRewardListener.
 */
package com.talnenix.commonsdk.base.adapter;

import android.app.Activity;

import com.talnenix.commonsdk.base.listener.MyAdListener;
import com.talnenix.commonsdk.base.listener.MyRewardListener;

public abstract class AbstractADAdapter {

    /**
     * 初始化
     *
     * @param activity
     * @param adId     广告ID
     */
    public abstract void initAd(Activity activity, String adId);

    /**
     * 设置插屏广告位ID
     *
     * @param activity
     * @param placement_id 广告位ID
     */
    public abstract void initInterstitial(Activity activity, String placement_id);

    public abstract void setInterstitialListener(MyAdListener interstitialListener);

    /**
     * Loading takes only the placement ID, so the Activity given to initInterstitial is the only
     * one an implementation has before show.
     */
    public abstract void loadInterstitial(String placement_id);

    public abstract void showInterstitial(Activity activity, int orientation, String placement_id);


    /**
     * 设置激励视频广告位ID
     *
     * @param activity
     * @param placement_id 广告位ID
     */
    public abstract void initReward(Activity activity, String placement_id);

    public abstract void setRewardListener(MyRewardListener listener);

    /**
     * The int orientation and the free-form ext string are passed through without a meaning fixed
     * here; their use is left to each implementation.
     */
    public abstract void loadReward(Activity activity, int orientation, String placement_id, String ext);

    /**
     * Unlike isReadyNative, readiness is asked per rewarded placement ID.
     */
    public abstract boolean isReady(String placement_id);

    public abstract void showReward(Activity activity, String placement_id);

    /**
     * 设置banner广告位ID
     *
     * @param activity
     * @param placement_id 广告位ID
     */
    public abstract void initBanner(Activity activity, String placement_id, int bannerType);

    public abstract void setBannerListener(MyAdListener myAdListener);

    public abstract void loadBanner(Activity activity, int orientation, String placement_id, String ext);

    /**
     * Takes no arguments, so an implementation must keep the banner it set up in initBanner or
     * loadBanner.
     */
    public abstract void showBanner();

    public abstract void destroyBanner();

    public abstract void hideBanner(Activity mActivity);


    /**
     * 设置原生广告位ID
     *
     * @param activity
     * @param placement_id 广告位ID
     */
    public abstract void initNative(Activity activity, String placement_id);

    public abstract void setNativeListener(MyAdListener listener);

    public abstract void loadNative(String placement_id);

    /**
     * Native ads are placed by explicit position and size instead of through an Activity or view;
     * the unit of these floats is left to the implementation.
     */
    public abstract void showNative(float x, float y, float width, float height);

    public abstract void destroyNative();

    public abstract void hideNative();

    public abstract boolean isReadyNative();

    public abstract void closeInterstitial();

    public abstract void destroyInterstitial();


    /**
     * 设置原生悬浮广告位ID
     *
     * @param activity
     * @param placement_id 广告位ID
     */
    public abstract void initNativeBanner(Activity activity, String placement_id, int bannerType);

    public abstract void setNativeBannerListener(MyAdListener listener);

    public abstract void loadNativeBanner(Activity activity, int orientation, String placement_id, String ext);

    public abstract void showNativeBanner();

    public abstract void destroyNativeBanner();

    public abstract void hideNativeBanner(Activity mActivity);



    /**
     * 清除资源
     */
    public abstract void onDestory();

}
