/*
 * Bridges a Unity game and the core SDK's AdManager singleton for banner, interstitial, rewarded
 * and native ads. Each public method first updates the shared field mActivity if it is given a
 * non-null Activity, then forwards its arguments to AdManager with that stored activity. Ad events
 * come back through four wrapper listeners that AdManager holds; each wrapper either calls the
 * game's own Java listener or, for the banner, interstitial and reward formats when no such
 * listener is set, sends a named message to a Unity object. The init methods re-run the core init
 * with an empty app id before their format-specific init, while the load, show, hide and destroy
 * methods call AdManager directly.
 */
package com.talnenix.adobebridge;

import android.app.Activity;
import android.util.Log;

import com.talnenix.adobebridge.utils.AdobePluginUtils;
import com.talnenix.commonsdk.base.listener.MyAdListener;
import com.talnenix.commonsdk.base.listener.MyRewardListener;
import com.talnenix.coresdk.core.AdManager;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Process-wide singleton. Once a caller has supplied an Activity, later calls may pass null and
 * still reach AdManager with the activity stored earlier.
 */
public class AdobeAdManager {
    /**
     * Shared log tag. Every log call in this class uses Log.e, so routine tracing shows up at
     * error level.
     */
    private static String TAG = "AdobeAdManager";
    /**
     * The last non-null Activity passed to any method, shared by all methods and by the reward
     * wrapper's reload. It stays null until a caller supplies one, and until then null is what
     * gets passed on to AdManager.
     */
    private Activity mActivity;
    /**
     * Holder idiom: the JVM initializes this nested class on the first call to getInstance, so the
     * instance is created lazily and exactly once, guarded by class-initialization locking.
     */
    private static class StaticClassHold {
        public static AdobeAdManager instance = new AdobeAdManager();
    }

    public static AdobeAdManager getInstance() {
        return StaticClassHold.instance;
    }
    /**
     * The private constructor makes the holder's field the only way to get an instance.
     */
    private AdobeAdManager() {
    }

    /**
     * Unlike the other methods, this assigns mActivity without a null check, so a direct call with
     * null clears the stored activity. The other methods call it with mActivity itself, which
     * leaves the field unchanged.
     */
    public void init(String appId, Activity activity) {
        Log.e(TAG, "===init-----------" + appId);
        mActivity = activity;
        AdManager.getInstance().init(mActivity, appId);
    }

    /**
     * Refreshes the activity, re-runs the core init with an empty app id, and only then
     * initializes the banner. The unit id and direction are passed through unchanged.
     */
    public void initBanner(Activity activity, String unitId,int direction){
        Log.e(TAG, "init banner");
        if (activity != null){
            mActivity = activity;
        }
        Log.e(TAG, "===initBanner-----------");
        init("", mActivity);
        AdManager.getInstance().initBanner(mActivity, unitId, direction);
    }

    /**
     * Follows the same pattern as initBanner: it keeps the stored activity when given null and
     * runs the core init with an empty app id before AdManager.initInterstitial.
     */
    public void initInterstitial(Activity activity, String unitId){
        if (activity != null){
            mActivity = activity;
        }
        init("", mActivity);
        Log.e(TAG, "===initInterstitial-----------");
        init("", mActivity);
        AdManager.getInstance().initInterstitial(mActivity, unitId);
    }

    /**
     * Rewarded setup: runs the core init with an empty app id, then AdManager.initReward with the
     * caller's unit id.
     */
    public void initReward(Activity activity, String unitId){
        if (activity != null){
            mActivity = activity;
        }
        init("", mActivity);
        Log.e(TAG, "===initReward-----------");
        init("", mActivity);
        AdManager.getInstance().initReward(mActivity, unitId);
    }

    //Native 初始化
    public void initNaitve(Activity activity){
        // Every native-ad method catches Throwable and only prints its stack trace, so errors from
        // the native path never reach the caller. Native init always passes an empty unit id; the
        // real unit id arrives later in loadNative.
        try{
            if (activity != null){
                mActivity = activity;
            }
            init("", mActivity);
            Log.e(TAG, "===initNaitve-----------");
            AdManager.getInstance().initNative(mActivity, "");
        }catch (Throwable t){
            t.printStackTrace();
        }
    }

    //加载Native广告
    public void loadNative(Activity activity, String unitId){
        // Does not run init first; it only refreshes the activity, so native setup must already
        // have been done through initNaitve.
        try{
            Log.e(TAG, "AdobeAdManager loadNative");
            if (activity != null){
                mActivity = activity;
            }
            AdManager.getInstance().loadNative(mActivity, unitId);
        }catch(Throwable t){
            t.printStackTrace();
        }
    }

    /**
     * Note the parameter order: direction comes before unitId here, and postion is forwarded as
     * the fourth argument exactly as received.
     */
    public void loadBanner(Activity activity, int direction, String unitId, String postion){
        if (activity != null){
            mActivity = activity;
        }
        Log.e(TAG, "===loadBanner-----------");
        AdManager.getInstance().loadBanner(mActivity, direction, unitId, postion);
    }

    public void loadInterstitial(Activity activity, String unitId){
        if (activity != null){
            mActivity = activity;
        }
        Log.e(TAG, "===loadInterstitial-----------");
        AdManager.getInstance().loadInterstitial(mActivity, unitId);
    }

    /**
     * Forwards direction, app id and unit id. The reward wrapper's campaign-loaded callback calls
     * this itself with 0, "" and "" to request the next ad.
     */
    public void loadReward(Activity activity, int direction, String appId, String unitId){
        if (activity != null){
            mActivity = activity;
        }
        Log.e(TAG, "===loadReward-----------");
        AdManager.getInstance().loadReward(mActivity, direction, appId, unitId);
    }

    /**
     * Forwards to AdManager.closeInterstitial, which is a separate call from destroyInterstitial
     * below. Neither method adds any logic here beyond refreshing the activity.
     */
    public void closeInterstitial(Activity activity){
        if (activity != null){
            mActivity = activity;
        }
        AdManager.getInstance().closeInterstitial(mActivity);
    }

    public void destroyInterstitial(Activity activity){
        if (activity != null){
            mActivity = activity;
        }
        AdManager.getInstance().destroyInterstitial(mActivity);
    }

    /**
     * The scene id and description are passed to AdManager unchanged; this class does not check or
     * map them.
     */
    public void showInterstitial(Activity activity, int interstitial_ad_scene_id, String interstitial_ad_scene_desc){
        if (activity != null){
            mActivity = activity;
        }
        Log.e(TAG, "===showInterstitial-----------");
        AdManager.getInstance().showInterstitial(mActivity, interstitial_ad_scene_id, interstitial_ad_scene_desc);
    }

    //显示Native
    public void showNative(Activity activity, float left, float top, float width, float height){
        // The native ad's position and size are passed on as the raw floats from the caller, with
        // no unit conversion done here.
        try{
            Log.e(TAG, "===AdobeAdManager showNative-----------");
            if (activity != null){
                mActivity = activity;
            }
            AdManager.getInstance().showNative(mActivity, left, top, width, height);
        }catch(Throwable t){
            t.printStackTrace();
        }
    }

    //隐藏Native
    public void hideNative(Activity activity){
        try{
            Log.e(TAG, "===AdobeAdManager hideNative-----------");
            if (activity != null){
                mActivity = activity;
            }
            AdManager.getInstance().hideNative(mActivity);
        }catch(Throwable t){
            t.printStackTrace();
        }
    }

    public boolean isReadyNative(Activity activity){
        // Starting at false means any Throwable raised by the readiness check makes the method
        // return false instead of throwing.
        boolean bReady = false;
        try{
            Log.e(TAG, "===AdobeAdManager isReadyNative-----------");
            if (activity != null){
                mActivity = activity;
            }
            bReady = AdManager.getInstance().isReadyNative(mActivity);
        }catch (Throwable t){
            t.printStackTrace();
        }
        return bReady;
    }

    /**
     * Shows the banner with the stored activity. Loading is left to loadBanner.
     */
    public void showBanner(Activity activity){
        if (activity != null){
            mActivity = activity;
        }
        AdManager.getInstance().showBanner(mActivity);
    }

    /**
     * Hides the banner but leaves it in place; destroyBanner removes it.
     */
    public void hideBanner(Activity activity){
        if (activity != null){
            mActivity = activity;
        }
        Log.e(TAG, "===hideBanner-----------");
        AdManager.getInstance().hideBanner(mActivity);
    }

    /**
     * Like the other native methods, this catches and prints any Throwable instead of propagating
     * it.
     */
    public void destroyNative(Activity activity){
        try{
            Log.e(TAG, "===AdobeAdManager destroyNative-----------");
            if (activity != null){
                mActivity = activity;
            }
            AdManager.getInstance().destroyNative(mActivity);
        }catch (Throwable t){
            t.printStackTrace();
        }
    }

    public void destroyBanner(Activity activity){
        if (activity != null){
            mActivity = activity;
        }
        AdManager.getInstance().destroyBanner(mActivity);
    }

    /**
     * Shows a rewarded ad for the given unit id. Reward events then arrive through
     * myRewardListener.
     */
    public void showReward(Activity activity, String unitId){
        if (activity != null){
            mActivity = activity;
        }
        Log.e(TAG, "===showReward-----------");
        AdManager.getInstance().showReward(mActivity, unitId);
    }

    /**
     * Asks AdManager whether the ad for this unit id is ready, logs the answer and returns it
     * unchanged. Unlike isReadyNative, exceptions are not caught here.
     */
    public boolean isReady(Activity activity, String unitId){
        if (activity != null){
            mActivity = activity;
        }

        boolean isready = AdManager.getInstance().isReady(mActivity, unitId);
        Log.e(TAG, "===isready-----------" + isready);
        return isready;
    }

    /**
     * Forwards the rewarded-ad teardown to AdManager with the stored activity.
     */
    public void destroyReward(Activity activity){
        if (activity != null){
            mActivity = activity;
        }
        AdManager.getInstance().destroyReward(mActivity);
    }

    /**
     * The game's own banner listener, set by setBannerListener. While it is null, banner events go
     * to Unity as messages instead.
     */
    private MyAdListener gameBannerAdListener;
    /**
     * The single banner callback registered with AdManager. When no game listener is set, each
     * event goes to Unity as a message to the TalneNixAdverManager object with the method name
     * "setBannerListener_<event>"; otherwise only the Java listener gets it, never both.
     */
    private MyAdListener myBannerAdListener = new MyAdListener() {
        @Override
        public void onAdLoaded() {
            if(null == gameBannerAdListener)
                        AdobePluginUtils.sendMessageToUnity("TalneNixAdverManager",
                                "setBannerListener_onAdLoaded", "");
                    else {
                Log.e(TAG, "===banner onAdLoaded-----------");
                gameBannerAdListener.onAdLoaded();
            }
        }

        @Override
        public void onAdFailedToLoad(int errorCode) {
            // The numeric error code is turned into text by concatenation, so error code 3 reaches
            // Unity as the string "3".
            if(null == gameBannerAdListener)
                        AdobePluginUtils.sendMessageToUnity("TalneNixAdverManager",
                                "setBannerListener_onAdFailedToLoad", "" + errorCode);
                    else {
                Log.e(TAG, "===banner onAdFailedToLoad----------- errorCode = " + errorCode);
                gameBannerAdListener.onAdFailedToLoad(errorCode);
            }
        }

        @Override
        public void onAdOpened() {
            if(null == gameBannerAdListener)
                        AdobePluginUtils.sendMessageToUnity("TalneNixAdverManager",
                                "setBannerListener_onAdOpened", "");
                    else {
                Log.e(TAG, "===banner onAdOpened-----------");
                gameBannerAdListener.onAdOpened();
            }
        }

        @Override
        public void onAdLeftApplication() {
            if(null == gameBannerAdListener)
                        AdobePluginUtils.sendMessageToUnity("TalneNixAdverManager",
                                "setBannerListener_onAdLeftApplication", "");
                    else {
                gameBannerAdListener.onAdLeftApplication();
            }
        }

        @Override
        public void onAdClosed() {
            if(null == gameBannerAdListener)
                        AdobePluginUtils.sendMessageToUnity("TalneNixAdverManager",
                                "setBannerListener_onAdClosed", "");
                    else {
                gameBannerAdListener.onAdClosed();
            }
        }

        @Override
        public void onClick(String info) {
            // The click info string is used directly as the Unity message payload, while events
            // without data send an empty string.
            if(null == gameBannerAdListener)
                        AdobePluginUtils.sendMessageToUnity("TalneNixAdverManager",
                                "setBannerListener_onClick", info);
                    else {
                gameBannerAdListener.onClick(info);
            }
        }

        @Override
        public void onRequestAd() {
            if(null == gameBannerAdListener)
                        AdobePluginUtils.sendMessageToUnity("TalneNixAdverManager",
                                "setBannerListener_onRequestAd", "");
                    else {
                gameBannerAdListener.onRequestAd();
            }
        }

        @Override
        public void onReadyAd() {
            if(null == gameBannerAdListener)
                        AdobePluginUtils.sendMessageToUnity("TalneNixAdverManager",
                                "setBannerListener_onReadyAd", "");
                    else {
                gameBannerAdListener.onReadyAd();
            }
        }

        @Override
        public void onShowFailed(String info) {
            if(null == gameBannerAdListener)
                        AdobePluginUtils.sendMessageToUnity("TalneNixAdverManager",
                                "setBannerListener_onShowFailed", info);
                    else {
                gameBannerAdListener.onShowFailed(info);
            }
        }

        @Override
        public void onShowSuccess(String info) {
            if(null == gameBannerAdListener)
                        AdobePluginUtils.sendMessageToUnity("TalneNixAdverManager",
                                "setBannerListener_onShowSuccess", info);
                    else {
                gameBannerAdListener.onShowSuccess(info);
            }
        }

    };

    /**
     * The game's own interstitial listener. While it is null, interstitial events are relayed to
     * Unity.
     */
    private MyAdListener gameInterstitialAdListener;
    /**
     * Registered with AdManager by setInterstitialListener. It routes events exactly like the
     * banner wrapper, but its Unity method names start with "setInterstitialListener_".
     */
    private MyAdListener myInterstitialAdListener = new MyAdListener() {
        @Override
        public void onAdLoaded() {
            if(null == gameInterstitialAdListener)
                        AdobePluginUtils.sendMessageToUnity("TalneNixAdverManager",
                                "setInterstitialListener_onAdLoaded", "");
                    else {
                Log.e(TAG, "===intersitial onAdOpened-----------");
                gameInterstitialAdListener.onAdLoaded();
            }
        }

        @Override
        public void onAdFailedToLoad(int errorCode) {
            // As for the banner, the error code is sent to Unity as decimal text, so -1 becomes
            // "-1".
            if(null == gameInterstitialAdListener)
                        AdobePluginUtils.sendMessageToUnity("TalneNixAdverManager",
                                "setInterstitialListener_onAdFailedToLoad", "" + errorCode);
                    else {
                Log.e(TAG, "===intersitial onAdFailedToLoad----------- errorcode = " + errorCode);
                gameInterstitialAdListener.onAdFailedToLoad(errorCode);
            }
        }

        @Override
        public void onAdOpened() {
            if(null == gameInterstitialAdListener)
                        AdobePluginUtils.sendMessageToUnity("TalneNixAdverManager",
                                "setInterstitialListener_onAdOpened", "");
                    else {
                gameInterstitialAdListener.onAdOpened();
            }
        }

        @Override
        public void onAdLeftApplication() {
            if(null == gameInterstitialAdListener)
                        AdobePluginUtils.sendMessageToUnity("TalneNixAdverManager",
                                "setInterstitialListener_onAdLeftApplication", "");
                    else {
                gameInterstitialAdListener.onAdLeftApplication();
            }
        }

        @Override
        public void onAdClosed() {
            if(null == gameInterstitialAdListener)
                        AdobePluginUtils.sendMessageToUnity("TalneNixAdverManager",
                                "setInterstitialListener_onAdClosed", "");
                    else {
                Log.e(TAG, "===intersitial onAdClosed-----------");
                gameInterstitialAdListener.onAdClosed();
            }
        }

        @Override
        public void onClick(String info) {
            if(null == gameInterstitialAdListener)
                        AdobePluginUtils.sendMessageToUnity("TalneNixAdverManager",
                                "setInterstitialListener_onClick", info);
                    else {
                Log.e(TAG, "===intersitial onClick-----------");
                gameInterstitialAdListener.onClick(info);
            }
        }

        @Override
        public void onRequestAd() {
            if(null == gameInterstitialAdListener)
                        AdobePluginUtils.sendMessageToUnity("TalneNixAdverManager",
                                "setInterstitialListener_onRequestAd", "");
                    else {
                gameInterstitialAdListener.onRequestAd();
            }
        }

        @Override
        public void onReadyAd() {
            if(null == gameInterstitialAdListener)
                        AdobePluginUtils.sendMessageToUnity("TalneNixAdverManager",
                                "setInterstitialListener_onReadyAd", "");
                    else {
                gameInterstitialAdListener.onReadyAd();
            }
        }

        @Override
        public void onShowFailed(String info) {
            // Show-result info strings go to Unity unchanged as the payload.
            if(null == gameInterstitialAdListener)
                        AdobePluginUtils.sendMessageToUnity("TalneNixAdverManager",
                                "setInterstitialListener_onShowFailed", info);
                    else {
                gameInterstitialAdListener.onShowFailed(info);
            }
        }

        @Override
        public void onShowSuccess(String info){
            if(null == gameInterstitialAdListener)
                        AdobePluginUtils.sendMessageToUnity("TalneNixAdverManager",
                                "setInterstitialListener_onShowSuccess", info);
                    else {
                gameInterstitialAdListener.onShowSuccess(info);
            }
        }
    };

    /**
     * The game's own reward listener. While it is null, reward events are relayed to Unity under
     * names starting with "setRewardListener_".
     */
    private MyRewardListener gameRewardListener;
    /**
     * Registered with AdManager by setRewardListener. Every callback checks gameRewardListener on
     * each event, so changing the listener takes effect at the next event.
     */
    private MyRewardListener myRewardListener = new MyRewardListener() {
        @Override
        public void onRewardedVideoAdOpenFailed() {
            if(null == gameRewardListener)
                        AdobePluginUtils.sendMessageToUnity("TalneNixAdverManager",
                                "setRewardListener_onRewardedVideoAdOpenFailed", "");
                    else {
                Log.e(TAG, "=== onRewardedVideoAdOpenFailed-----------");
                gameRewardListener.onRewardedVideoAdOpenFailed();
            }
        }

        @Override
        public void onRewarded(String type, String amount) {
                    // Only this event carries a structured payload to Unity. Type and amount are
                    // packed into a JSON object, so type "coin" with amount "10" is sent as
                    // {"type":"coin","amount":"10"}.
                    if (null == gameRewardListener) {
                        JSONObject jsonObject = new JSONObject();
                        try {
                            jsonObject.put("type", type);
                            jsonObject.put("amount", amount);
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                        AdobePluginUtils.sendMessageToUnity("TalneNixAdverManager",
                                "setRewardListener_onRewarded", jsonObject.toString());
                    } else {
                        Log.e(TAG, "===onRewarded-----------");
                        gameRewardListener.onRewarded(type, amount);
                    }
        }

        @Override
        public void onRewardedVideoAdLeftApplication() {
            if(null == gameRewardListener)
                        AdobePluginUtils.sendMessageToUnity("TalneNixAdverManager",
                                "setRewardListener_onRewardedVideoAdLeftApplication", "");
                    else {
                gameRewardListener.onRewardedVideoAdLeftApplication();
            }
        }

        @Override
        public void onRewardedVideoAdClosed() {
            if(null == gameRewardListener)
                        AdobePluginUtils.sendMessageToUnity("TalneNixAdverManager",
                                "setRewardListener_onRewardedVideoAdClosed", "");
                    else {
                Log.e(TAG, "===onRewardedVideoAdClosed-----------");
                gameRewardListener.onRewardedVideoAdClosed();
            }
        }

        @Override
        public void onRewardedVideoAdFailedToLoad(String code) {
            // The code is already a String, so concatenating it with "" only matters for null: a
            // null code reaches Unity as the text "null".
            if(null == gameRewardListener)
                        AdobePluginUtils.sendMessageToUnity("TalneNixAdverManager",
                                "setRewardListener_onRewardedVideoAdFailedToLoad", "" + code);
                    else {
                Log.e(TAG, "===onRewardedVideoAdFailedToLoad----------- + code " + code);
                gameRewardListener.onRewardedVideoAdFailedToLoad(code);
            }
        }

        @Override
        public void onRewardedVideoCampaignLoaded() {
            // Before any notification, this immediately requests another rewarded load with
            // direction 0 and empty app and unit ids, using the stored activity. It does this
            // whether the event then goes to Unity or to the game listener.
            loadReward(mActivity, 0, "", "");
            // The Unity method name here is "setRewardListener_onRewardedVideoAdLoaded", not the
            // callback's own name, so Unity-side handlers must use that name for this event.
            if(null == gameRewardListener)
                        AdobePluginUtils.sendMessageToUnity("TalneNixAdverManager",
                                "setRewardListener_onRewardedVideoAdLoaded", "");
                    else {
                Log.e(TAG, "===onRewardedVideoCampaignLoaded-----------");
                gameRewardListener.onRewardedVideoCampaignLoaded();
            }
        }

        @Override
        public void onRewardedVideoAdOpened() {
            if(null == gameRewardListener)
                        AdobePluginUtils.sendMessageToUnity("TalneNixAdverManager",
                                "setRewardListener_onRewardedVideoAdOpened", "");
                    else {
                gameRewardListener.onRewardedVideoAdOpened();
            }
        }

        @Override
        public void onRewardedVideoStarted() {
            if(null == gameRewardListener)
                        AdobePluginUtils.sendMessageToUnity("TalneNixAdverManager",
                                "setRewardListener_onRewardedVideoStarted", "");
                    else {
                Log.e(TAG, "===onRewardedVideoStarted-----------");
                gameRewardListener.onRewardedVideoStarted();
            }
        }

        @Override
        public void onRewardedVideoCompleted() {
            if(null == gameRewardListener)
                        AdobePluginUtils.sendMessageToUnity("TalneNixAdverManager",
                                "setRewardListener_onRewardedVideoCompleted", "");
                    else {
                Log.e(TAG, "===onRewardedVideoCompleted-----------");
                gameRewardListener.onRewardedVideoCompleted();
            }
        }

        @Override
        public void onRewardedVideoClickAd() {
            if(null == gameRewardListener)
                        AdobePluginUtils.sendMessageToUnity("TalneNixAdverManager",
                                "setRewardListener_onRewardedVideoClickAd", "");
                    else {
                Log.e(TAG, "===onRewardedVideoClickAd-----------");
                gameRewardListener.onRewardedVideoClickAd();
            }
        }

        @Override
        public void onRewardedReadyAd() {
            if(null == gameRewardListener)
                        AdobePluginUtils.sendMessageToUnity("TalneNixAdverManager",
                                "setRewardListener_onRewardedReadyAd", "");
                    else {
                Log.e(TAG, "===onRewardedReadyAd-----------");
                gameRewardListener.onRewardedReadyAd();
            }
        }
    };


    /**
     * The game's native listener. Unlike the other formats, native events have no Unity fallback,
     * so while this is null they are only logged.
     */
    private MyAdListener gameNativeListener;
    /**
     * Registered with AdManager by setNativeListener. Every callback logs the event and then
     * forwards it only when gameNativeListener is set.
     */
    private MyAdListener myNativeListener = new MyAdListener() {
        @Override
        public void onAdLoaded() {
            Log.e(TAG, "===native onAdOpened-----------");
            if(null != gameNativeListener)            {
                gameNativeListener.onAdLoaded();
            }
        }

        @Override
        public void onAdFailedToLoad(int errorCode) {
            // The error code is included in the log line, so failures stay traceable even when no
            // game listener is set.
            Log.e(TAG, "===native onAdFailedToLoad-----------:" + errorCode);
            if(null != gameNativeListener)            {
                gameNativeListener.onAdFailedToLoad(errorCode);
            }
        }

        @Override
        public void onAdOpened() {
            Log.e(TAG, "===native onAdOpened-----------");
            if(null != gameNativeListener)            {
                gameNativeListener.onAdOpened();
            }
        }

        @Override
        public void onAdLeftApplication() {
            Log.e(TAG, "===native onAdLeftApplication-----------");
            if(null != gameNativeListener)            {
                gameNativeListener.onAdLeftApplication();
            }
        }

        @Override
        public void onAdClosed() {
            Log.e(TAG, "===native onAdClosed-----------");
            if(null != gameNativeListener)            {
                gameNativeListener.onAdClosed();
            }
        }

        @Override
        public void onClick(String reqID) {
            // The request id is logged and forwarded unchanged. The native wrapper never builds a
            // Unity payload from it.
            Log.e(TAG, "===native onClick-----------:" + reqID);
            if(null != gameNativeListener)            {
                gameNativeListener.onClick(reqID);
            }
        }

        @Override
        public void onRequestAd() {
            Log.e(TAG, "===native onRequestAd-----------");
            if(null != gameNativeListener)            {
                gameNativeListener.onRequestAd();
            }
        }

        @Override
        public void onReadyAd() {
            Log.e(TAG, "===native onReadyAd-----------");
            if(null != gameNativeListener)            {
                gameNativeListener.onReadyAd();
            }
        }

        @Override
        public void onShowFailed(String info) {
            Log.e(TAG, "===native onShowFailed-----------:" + info);
            if(null != gameNativeListener)            {
                gameNativeListener.onShowFailed(info);
            }
        }

        @Override
        public void onShowSuccess(String info) {
            Log.e(TAG, "===native onShowSuccess-----------:" + info);
            if(null != gameNativeListener)            {
                gameNativeListener.onShowSuccess(info);
            }
        }
    };


    /**
     * The game listener is stored before registration, and AdManager always receives the wrapper,
     * never the game listener itself. Calling this again with null switches banner events back to
     * Unity messages.
     */
    public void setBannerListener(Activity activity, MyAdListener listener){
        this.gameBannerAdListener = listener;
        if (activity != null){
            mActivity = activity;
        }
        AdManager.getInstance().setBannerListener(mActivity, myBannerAdListener);
    }

    /**
     * Same contract as setBannerListener, but for interstitials: the wrapper
     * myInterstitialAdListener is what AdManager registers.
     */
    public void setInterstitialListener(Activity activity, MyAdListener listener){
        this.gameInterstitialAdListener = listener;
        if (activity != null){
            mActivity = activity;
        }
        AdManager.getInstance().setInterstitialListener(mActivity, myInterstitialAdListener);
    }

    /**
     * Stores the game's reward listener, or null to route events to Unity, then registers
     * myRewardListener with AdManager.
     */
    public void setRewardListener(Activity activity, MyRewardListener listener){
        this.gameRewardListener = listener;
        if (activity != null){
            mActivity = activity;
        }
        AdManager.getInstance().setRewardListener(mActivity, myRewardListener);
    }

    //设置Native广告回调监听
    public void setNativeListener(Activity activity, MyAdListener listener){
        // The game listener field is assigned before the registration call, so it stays set even
        // if registration throws. Any such Throwable is caught and not reported to the caller.
        try{
            Log.e(TAG, "AdobeAdManager setNativeListener");

            this.gameNativeListener = listener;
            if (activity != null){
                mActivity = activity;
            }
            AdManager.getInstance().setNativeListener(mActivity, myNativeListener);
        }catch (Throwable e){
             e.getLocalizedMessage();
        }
    }
}
