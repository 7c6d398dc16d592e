/*
 * Exposes ad functions to an AIR native extension by mapping function-name strings to handlers
 * that forward to the AdobeAdManager singleton, and reports ad lifecycle back to ActionScript as
 * asynchronous status events. getFunctions builds the name-to-handler map. Each handler takes the
 * Activity from the calling context (null when the context is null) and calls the manager, mostly
 * with empty unit ids. The start or init handlers for reward video, interstitial, banner and
 * native also register a listener whose callbacks turn manager events into integer codes sent
 * through sendMessage. The ready checks and hasAD return a boolean FREObject, and every other
 * handler returns null.
 */
package com.talnenix.aneLibrary;

import android.app.Activity;
import android.text.TextUtils;
import android.util.Log;

import com.adobe.fre.FREContext;
import com.adobe.fre.FREFunction;
import com.adobe.fre.FREObject;
import com.adobe.fre.FREWrongThreadException;
import com.talnenix.adobebridge.AdobeAdManager;
import com.talnenix.commonsdk.base.listener.MyAdListener;
import com.talnenix.commonsdk.base.listener.MyRewardListener;
import com.talnenix.commonsdk.base.utils.TalnenixPropertiesUtils;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

public class ANEContext extends FREContext {
    private static final int BANNER_BOTTOM_34 = 34;
    /**
     * Banner placement values passed to initBanner: the align handler turns an incoming
     * BANNER_TOP_10 into BANNER_GRAVITY_TOP and any other number into BANNER_GRAVITY_BOTTOM.
     */
    private static final int BANNER_GRAVITY_BOTTOM = 0;
    private static final int BANNER_GRAVITY_TOP = 1;
    private static final int BANNER_TOP_10 = 10;
    public static final String TAG = "ANEContext";

    /**
     * getFunctions registers each handler under one of these names, and ActionScript calls the
     * extension by the exact string, so changing a value changes what callers must ask for.
     */
    public static String INIT = "sdkInitWithAppId";

    public static String VIDEO_START = "startVideoWithUnitId";

    public static String VIDEO_LOAD = "loadVideoWithUnitId";

    public static String VIDEO_ISREADY = "isReadyVideo";

    public static String VIDEO_SHOW = "showVideo";

    public static String INTERSTITIAL_START = "startInterstitialWithUnitId";

    public static String INTERSTITIAL_LOAD = "loadInterstitial";

    public static String INTERSTITIAL_ISREADY = "isReadyInterstitialWithUnitId";

    public static String INTERSTITIAL_SHOW = "showInterstitialWithUnitId";

    public static String BANNER_START = "startBannerWithUnitId";

    public static String BANNER_SETALIGN = "setBannerAlignWithOffset";

    public static String BANNER_SHOW = "showBannerWithUnitId";

    public static String BANNER_HIDE = "hideBannerWithUnitId";

    public static String BANNER_ISREADY = "isReadyBannerWithUnitId";

    public static String BANNER_REMOVE = "removeBannerWithUnitId";

    public static String HAS_AD = "hasAD";

    public static String USE_AD = "useAd";

    public static String NATIVE_INIT = "initNative";

    public static String NATIVE_SHOW = "showNative";

    public static String NATIVE_HIDE = "hideNative";

    public static String NATIVE_ISREADY = "isReadyNative";

    /**
     * Integer codes that sendMessage places under KEY_WHAT; each listener callback picks the code
     * that ActionScript then switches on.
     */
    public static int AdmobInterstitialClose = 0;

    public static int AdmobInterstitialShow = 1;

    public static int AdmobInterstitialShowFail = 2;

    public static int AdmobInterstitialDidLoad = 3;

    public static int AdmobInterstitialLoadFail = 4;

    public static int AdmobInterstitialClick = 5;

    public static int AdmobVideoClose = 6;

    public static int AdmobVideoCilck = 7;

    public static int AdmobVideoShow = 8;

    public static int AdmobVideoShowFail = 9;

    public static int AdmobVideoDidLoad = 9;

    public static int AdmobVideoLoadFail = 10;

    public static int AdmobVideoRewardSuccess = 11;

    public static int AdmobVideoRewardFail = 12;

    public static int AdmobBannerDidShow = 13;

    public static int AdmobBannerClose = 14;

    public static int AdmobBannerDidLoad = 15;

    public static int AdmobBannerLoadFail = 16;

    public static int AdmobNativeLoaded = 17;

    public static int AdmobNativeLoadFail = 18;

    public static int AdmobNativeShowSuccess = 19;

    public static int AdmobNativeClick = 20;

    /**
     * Name of the JSON field that carries the event code in every status message.
     */
    public static String KEY_WHAT = "what";

    public static String KEY_PARAMST = "params";

    public static String KEY_REWARD_NAMET = "name";

    public static String KEY_REWARD_TYPET = "typeId";

    public static String KEY_REWARD_VALUET = "value";

    /**
     * 发送消息
     *
     * @param what
     */
    private void sendMessage(int what) {
        // Builds a one-field JSON object and dispatches it. For AdmobBannerDidLoad, ActionScript
        // receives a status event whose code is "typeId" (the value of KEY_REWARD_TYPET) and whose
        // level is the text {"what":15}. If put throws, the error is only logged and the event
        // still goes out, possibly as "{}".
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put(KEY_WHAT, what);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        // Asynchronous dispatch queues the event to the runtime and returns at once, so listener
        // callbacks are not held up waiting for ActionScript to handle it.
        this.dispatchStatusEventAsync(KEY_REWARD_TYPET, jsonObject.toString());
    }


    /**
     * banner 广告监听
     *
     * @param activity
     */
    private void setBannerListener(Activity activity) {
        // Each call registers a new listener. Only load failure, load, close and show success send
        // codes; the other callbacks do nothing.
        AdobeAdManager.getInstance().setBannerListener(activity, new MyAdListener() {
            @Override
            public void onRequestAd() {
            }

            @Override
            public void onAdFailedToLoad(int errorCode) {
                // errorCode is not forwarded, so ActionScript learns only that the banner failed
                // to load, not why.
                Log.i(TAG, "AdmobBannerLoadFail");
                sendMessage(AdmobBannerLoadFail);
            }

            @Override
            public void onReadyAd() {
            }

            @Override
            public void onAdLoaded() {
                Log.i(TAG, "AdmobBannerDidLoad");
                sendMessage(AdmobBannerDidLoad);
            }

            @Override
            public void onAdOpened() {

            }

            @Override
            public void onAdLeftApplication() {
            }

            @Override
            public void onAdClosed() {
                Log.i(TAG, "AdmobBannerClose");
                sendMessage(AdmobBannerClose);
            }

            @Override
            public void onShowSuccess(String msg) {
                // The msg text is dropped, and only the show code reaches ActionScript.
                Log.i(TAG, "AdmobBannerDidShow");
                sendMessage(AdmobBannerDidShow);
            }

            @Override
            public void onShowFailed(String msg) {

            }

            @Override
            public void onClick(String msg) {

            }
        });
    }

    /**
     * 插屏 广告监听
     *
     * @param activity
     */
    private void setInterstitialListener(Activity activity) {
        //插屏监听
        AdobeAdManager.getInstance().setInterstitialListener(activity, new MyAdListener() {
            // Interstitial events cover load failure, load, close, show, show failure and click.
            // The request, ready, opened and left-application callbacks stay silent.
            @Override
            public void onRequestAd() {

            }

            @Override
            public void onAdFailedToLoad(int errorCode) {
                Log.i(TAG, "AdmobInterstitialLoadFail");
                sendMessage(AdmobInterstitialLoadFail);
            }

            @Override
            public void onReadyAd() {

            }

            @Override
            public void onAdLoaded() {
                Log.i(TAG, "AdmobInterstitialDidLoad");
                sendMessage(AdmobInterstitialDidLoad);
            }

            @Override
            public void onAdOpened() {

            }

            @Override
            public void onAdLeftApplication() {

            }

            @Override
            public void onAdClosed() {
                Log.i(TAG, "AdmobInterstitialClose");
                sendMessage(AdmobInterstitialClose);
            }

            @Override
            public void onShowSuccess(String msg) {
                Log.i(TAG, "AdmobInterstitialShow");
                sendMessage(AdmobInterstitialShow);
            }

            @Override
            public void onShowFailed(String msg) {
                Log.i(TAG, "AdmobInterstitialShowFail");
                sendMessage(AdmobInterstitialShowFail);
            }

            @Override
            public void onClick(String msg) {
                Log.i(TAG, "AdmobInterstitialClick");
                sendMessage(AdmobInterstitialClick);
            }
        });
    }

    /**
     * 视频  广告监听
     *
     * @param activity
     */
    private void setRewardListener(Activity activity) {
        // The reward callback sends AdmobVideoRewardSuccess when name is "1" (rewarded) and
        // AdmobVideoRewardFail otherwise; name and value themselves are not passed on.
        AdobeAdManager.getInstance().setRewardListener(activity, new MyRewardListener() {
            @Override
            public void onRewarded(String name, String value) {
                Log.i(TAG, "AdmobVideoReward " + name);
                sendMessage("1".equals(name) ? AdmobVideoRewardSuccess : AdmobVideoRewardFail);
            }

            @Override
            public void onRewardedVideoAdLeftApplication() {

            }

            @Override
            public void onRewardedVideoAdClosed() {
                Log.i(TAG, "AdmobVideoClose");
                sendMessage(AdmobVideoClose);
            }

            // The string error code is only implied by the log tag and is not passed on to
            // ActionScript.
            @Override
            public void onRewardedVideoAdFailedToLoad(String errorCode) {
                Log.i(TAG, "AdmobVideoLoadFail");
                sendMessage(AdmobVideoLoadFail);
            }

            @Override
            public void onRewardedVideoCampaignLoaded() {
                Log.i(TAG, "AdmobVideoDidLoad");
                sendMessage(AdmobVideoDidLoad);
            }

            @Override
            public void onRewardedVideoAdOpened() {
                Log.i(TAG, "AdmobVideoShow");
                sendMessage(AdmobVideoShow);
            }

            // Open failure, start, completion and ready send nothing, so these states produce no
            // event on the ActionScript side.
            @Override
            public void onRewardedVideoAdOpenFailed() {

            }

            @Override
            public void onRewardedVideoStarted() {

            }

            @Override
            public void onRewardedVideoCompleted() {

            }

            @Override
            public void onRewardedVideoClickAd() {
                Log.i(TAG, "AdmobVideoCilck");
                sendMessage(AdmobVideoCilck);
            }

            @Override
            public void onRewardedReadyAd() {

            }
        });
    }

    /**
     * native  广告监听
     * @param activity
     */
    private void setNativeListener(Activity activity) {
        // Every native callback writes a log line, but only load failure, load, show success and
        // click send codes. A failed show is logged only.
        AdobeAdManager.getInstance().setNativeListener(activity, new MyAdListener() {
            @Override
            public void onRequestAd() {
                Log.i(TAG, "setNativeListener onRequestAd");
            }

            @Override
            public void onAdFailedToLoad(int errorCode) {
                Log.i(TAG, "setNativeListener onAdFailedToLoad");
                sendMessage(AdmobNativeLoadFail);
            }

            @Override
            public void onReadyAd() {
                Log.i(TAG, "setNativeListener onReadyAd");
            }

            @Override
            public void onAdLoaded() {
                Log.i(TAG, "setNativeListener onAdLoaded");
                sendMessage(AdmobNativeLoaded);
            }

            @Override
            public void onAdOpened() {
                Log.i(TAG, "setNativeListener onAdOpened");
            }

            @Override
            public void onAdLeftApplication() {
                Log.i(TAG, "setNativeListener onAdLeftApplication");
            }

            @Override
            public void onAdClosed() {
                Log.i(TAG, "setNativeListener onAdClosed");
            }

            @Override
            public void onShowSuccess(String msg) {
                Log.i(TAG, "setNativeListener onShowSuccess");
                sendMessage(AdmobNativeShowSuccess);
            }

            @Override
            public void onShowFailed(String msg) {
                Log.i(TAG, "setNativeListener onShowFailed");
            }

            @Override
            public void onClick(String msg) {
                Log.i(TAG, "setNativeListener onClick");
                sendMessage(AdmobNativeClick);
            }
        });
    }

    /**
     * 初始化
     * @param appId
     * @param activity
     */
    private void init(String appId, Activity activity) {
        // appId is passed straight through, and the one caller in this class always supplies an
        // empty string.
        AdobeAdManager.getInstance().init(appId, activity);
    }

    /**
     * 插件方法实现
     * @return
     */
    @Override
    public Map<String, FREFunction> getFunctions() {
        // A new map and new handler objects are built on each call. The handlers share no fields;
        // what they have in common is the AdobeAdManager singleton and this context, on which
        // sendMessage dispatches.
        Map<String, FREFunction> functions = new HashMap<String, FREFunction>();

        //初始化
        functions.put(INIT, new FREFunction() {

            @Override
            public FREObject call(FREContext context, FREObject[] args) {
                // Shared pattern: a null context leaves activity null, and that null is handed to
                // the manager unchanged. The ActionScript arguments are not read here.
                Activity activity = null;
                if (context != null) {
                    activity = context.getActivity();
                }
                init("", activity);
                return null;
            }
        });
        //初始化视频
        functions.put(VIDEO_START, new FREFunction() {
            @Override
            public FREObject call(FREContext context, FREObject[] args) {
                Activity activity = null;
                if (context != null) {
                    activity = context.getActivity();
                }
                // initReward runs before the listener is attached. Loading is left to a separate
                // VIDEO_LOAD call, and each VIDEO_START attaches another listener.
                AdobeAdManager.getInstance().initReward(activity, "");
                setRewardListener(activity);
                return null;
            }
        });
        //加载视频
        functions.put(VIDEO_LOAD, new FREFunction() {

            @Override
            public FREObject call(FREContext context, FREObject[] args) {
                Activity activity = null;
                if (context != null) {
                    activity = context.getActivity();
                }
                // Passes 0 and two empty strings. Nothing from ActionScript affects which video is
                // loaded.
                AdobeAdManager.getInstance().loadReward(activity, 0, "", "");
                return null;
            }
        });

        //判断视频是否加载完成
        functions.put(VIDEO_ISREADY, new FREFunction() {

            @Override
            public FREObject call(FREContext context, FREObject[] args) {
                Activity activity = null;
                if (context != null) {
                    activity = context.getActivity();
                }
                FREObject fre = null;
                try {
                    // Readiness is asked of the manager with an empty unit id. If
                    // FREObject.newObject throws FREWrongThreadException, which happens when it is
                    // called off the runtime thread, the error is logged and null is returned
                    // instead of a boolean.
                    boolean ready = AdobeAdManager.getInstance().isReady(activity, "");
                    fre=FREObject.newObject(ready);
                } catch (FREWrongThreadException e) {
                    e.printStackTrace();
                }

                return fre;
            }
        });
        //显示视频
        functions.put(VIDEO_SHOW, new FREFunction() {

            @Override
            public FREObject call(FREContext context, FREObject[] args) {
                Activity activity = null;
                if (context != null) {
                    activity = context.getActivity();
                }
                AdobeAdManager.getInstance().showReward(activity, "");
                return null;
            }
        });
        //初始化插屏
        functions.put(INTERSTITIAL_START, new FREFunction() {

            @Override
            public FREObject call(FREContext context, FREObject[] args) {
                Activity activity = null;
                if (context != null) {
                    activity = context.getActivity();
                }
                // Initialises, attaches the listener, then loads at once, so the listener is in
                // place before the load can report DidLoad or LoadFail. Callers need not call
                // INTERSTITIAL_LOAD after starting.
                AdobeAdManager.getInstance().initInterstitial(activity, "");
                setInterstitialListener(activity);
                AdobeAdManager.getInstance().loadInterstitial(activity, "");
                return null;
            }
        });
        //加载插屏
        functions.put(INTERSTITIAL_LOAD, new FREFunction() {

            @Override
            public FREObject call(FREContext context, FREObject[] args) {
                Activity activity = null;
                if (context != null) {
                    activity = context.getActivity();
                }
                // Reloads using the same empty unit id. Events reach ActionScript only if
                // INTERSTITIAL_START has already attached a listener.
                AdobeAdManager.getInstance().loadInterstitial(activity, "");
                return null;
            }
        });
        //判断插屏是否加载完成
        functions.put(INTERSTITIAL_ISREADY, new FREFunction() {

            @Override
            public FREObject call(FREContext context, FREObject[] args) {
                FREObject fre = null;
                try {
                    // Answers true on every call without asking the manager. Null is returned only
                    // if the FREObject cannot be created.
                    fre = FREObject.newObject(true);
                } catch (FREWrongThreadException e) {
                    e.printStackTrace();
                }
                return fre;
            }
        });
        //显示插屏
        functions.put(INTERSTITIAL_SHOW, new FREFunction() {

            @Override
            public FREObject call(FREContext context, FREObject[] args) {
                Activity activity = null;
                if (context != null) {
                    activity = context.getActivity();
                }
                // The 0 and empty id are fixed, and the handler ignores any arguments ActionScript
                // passes.
                AdobeAdManager.getInstance().showInterstitial(activity, 0, "");
                return null;
            }
        });
        //加载Banner
        functions.put(BANNER_START, new FREFunction() {

            @Override
            public FREObject call(FREContext context, FREObject[] args) {
                Activity activity = null;
                if (context != null) {
                    activity = context.getActivity();
                }
                // The listener is attached before loadBanner, so the load's outcome has a
                // receiver. The banner's initBanner call, which carries its position, is made by
                // the BANNER_SETALIGN handler and not here.
                setBannerListener(activity);
                AdobeAdManager.getInstance().loadBanner(activity, 0, "", "");
                return null;
            }
        });
        //判断Banner是否加载完成
        functions.put(BANNER_ISREADY, new FREFunction() {

            @Override
            public FREObject call(FREContext context, FREObject[] args) {
                FREObject fre = null;
                try {
                    // Like the interstitial check, this answers true on every call without asking
                    // the manager.
                    fre=FREObject.newObject(true);
                } catch (FREWrongThreadException e) {
                    e.printStackTrace();
                }
                return fre;
            }
        });
        //显示Banner
        functions.put(BANNER_SHOW, new FREFunction() {

            @Override
            public FREObject call(FREContext context, FREObject[] args) {
                Activity activity = null;
                if (context != null) {
                    activity = context.getActivity();
                }
                AdobeAdManager.getInstance().showBanner(activity);
                return null;
            }
        });
        //设置bannner对齐方式
        functions.put(BANNER_SETALIGN, new FREFunction() {

            @Override
            public FREObject call(FREContext context, FREObject[] args) {
                // Unlike the other handlers, this one uses context and args without null or length
                // checks. A null context, a missing first argument or a value that cannot be read
                // as int throws, the catch absorbs it, and initBanner is skipped.
                try {
                    Log.e(TAG, "ANEContext BANNER_SETALIGN start");
                    Activity activity = context.getActivity();
                    int position = args[0].getAsInt();
                    Log.e(TAG, "ANEContext BANNER_SETALIGN 转换前position:"+position);
                    // Example: an incoming 10 becomes 1 (top). An incoming 34, 0 or any other
                    // number becomes 0 (bottom).
                    if (position == BANNER_TOP_10) {
                        position = BANNER_GRAVITY_TOP;
                    } else {
                        position = BANNER_GRAVITY_BOTTOM;
                    }
                    Log.e(TAG, "ANEContext BANNER_SETALIGN 转换后 position:"+position);
                    // initBanner is called only here in this class, so the banner is set up with
                    // the chosen gravity and an empty unit id each time the alignment is set.
                    AdobeAdManager.getInstance().initBanner(activity, "", position);
                    Log.e(TAG, "ANEContext BANNER_SETALIGN end");
                } catch (Throwable e) {
                    e.printStackTrace();
                }
                return null;
            }
        });
        //隐藏Banner
        functions.put(BANNER_HIDE, new FREFunction() {

            @Override
            public FREObject call(FREContext context, FREObject[] args) {
                Activity activity = null;
                if (context != null) {
                    activity = context.getActivity();
                }
                // A null activity is passed through when the context is null. Hiding reports
                // nothing back unless the banner listener sends a close.
                AdobeAdManager.getInstance().hideBanner(activity);
                return null;
            }
        });
        //移除Banner
        functions.put(BANNER_REMOVE, new FREFunction() {

            @Override
            public FREObject call(FREContext context, FREObject[] args) {
                Activity activity = null;
                if (context != null) {
                    activity = context.getActivity();
                }
                // Removal calls destroyBanner, not hideBanner, so the two ActionScript calls reach
                // different manager methods.
                AdobeAdManager.getInstance().destroyBanner(activity);
                return null;
            }
        });

        //hasAd
        functions.put(HAS_AD, new FREFunction() {

            @Override
            public FREObject call(FREContext context, FREObject[] args) {
                Activity activity = null;
                if (context != null) {
                    activity = context.getActivity();
                }

                // The properties are initialised with the activity on every call, before the
                // USE_AD key is read, so each hasAD query reads the configuration afresh.
                TalnenixPropertiesUtils.getInstance().initProperties(activity);
                String useAd = TalnenixPropertiesUtils.getInstance().getBasicConfigValue(USE_AD);
                Log.i(TAG, "TalnenixPropertiesUtils useAd = " + useAd);
                // A missing or empty value is treated as "false", so an unset configuration
                // reports no ads.
                if(useAd == null || useAd.equals("")){
                    useAd = "false";
                }
                FREObject fre = null;
                try {
                    // Boolean.valueOf returns true only for "true" in any letter case. For
                    // example, "TRUE" gives true, while "yes" or "1" gives false.
                    boolean ready = Boolean.valueOf(useAd);
                    fre = FREObject.newObject(ready);
                } catch (FREWrongThreadException e) {
                    e.printStackTrace();
                }
                return fre;
            }
        });

        //初始化加载native
        functions.put(NATIVE_INIT, new FREFunction() {
            @Override
            public FREObject call(FREContext context, FREObject[] args) {
                try {
                    Log.e(TAG, "ANEContext NATIVE_INIT");
                    Activity activity = null;
                    if (context != null) {
                        activity = context.getActivity();
                    }
                    Log.e(TAG, "ANEContext NATIVE_INIT");
                    // The order is init, listener, then load, so load results reach the listener.
                    // Any Throwable along the way is logged, and the handler still returns null.
                    AdobeAdManager.getInstance().initNaitve(activity);
                    setNativeListener(activity);
                    AdobeAdManager.getInstance().loadNative(activity, "");
                } catch (Throwable e) {
                    e.printStackTrace();
                }
                return null;
            }
        });

        //显示native
        functions.put(NATIVE_SHOW, new FREFunction() {

            @Override
            public FREObject call(FREContext context, FREObject[] args) {
                try {
                    Log.e(TAG, "ANEContext NATIVE_SHOW start");
                    Activity activity = null;
                    if (context != null) {
                        activity = context.getActivity();
                    }

                    // Four string arguments are expected in the order left, top, width, height.
                    // Empty or unparsable text becomes 0. Fewer than four arguments throws, the
                    // catch absorbs it, and nothing is shown.
                    float left = strParseFloat(args[0].getAsString());
                    float top = strParseFloat(args[1].getAsString());
                    float width = strParseFloat(args[2].getAsString());
                    float height = strParseFloat(args[3].getAsString());
                    Log.e(TAG, "ANEContext NATIVE_INIT left:"+left+"  top:"+top+"  width:"+width+"  height:"+height);
                    // The four floats go to showNative as received, with no unit or density
                    // conversion in this class.
                    AdobeAdManager.getInstance().showNative(activity,left,top,width,height);
                } catch (Throwable e) {
                    e.printStackTrace();
                }
                return null;
            }
        });

        //关闭native
        functions.put(NATIVE_HIDE, new FREFunction() {

            @Override
            public FREObject call(FREContext context, FREObject[] args) {
                try {
                    Log.e(TAG, "ANEContextBANNER_SETALIGN NATIVE_HIDE start");
                    Activity activity = null;
                    if (context != null) {
                        activity = context.getActivity();
                    }
                    // A null context passes a null activity to hideNative. Any exception is logged
                    // and absorbed.
                    AdobeAdManager.getInstance().hideNative(activity);
                } catch (Throwable e) {
                    e.printStackTrace();
                }
                return null;
            }
        });

        //native是否加载完成
        functions.put(NATIVE_ISREADY, new FREFunction() {

            @Override
            public FREObject call(FREContext context, FREObject[] args) {
                FREObject fre = null;
                try {
                    Log.e(TAG, "ANEContext NATIVE_ISREADY start");
                    Activity activity = null;
                    if (context != null) {
                        activity = context.getActivity();
                    }
                    // Any Throwable, from the manager or from creating the FREObject, leaves fre
                    // null, so ActionScript then gets null rather than false.
                    boolean ready = AdobeAdManager.getInstance().isReadyNative(activity);
                    fre=FREObject.newObject(ready);
                    Log.e(TAG, "ANEContext NATIVE_ISREADY end :"+fre );
                } catch (Throwable e) {
                    e.printStackTrace();
                }
                return fre;
            }
        });


        return functions;
    }

    /**
     * 插件销毁
     */
    @Override
    public void dispose() {

    }

    private float strParseFloat(String val) {
        // Returns 0 for null, empty or unparsable text and logs the parse error. For example,
        // "12.5" gives 12.5 and "abc" gives 0, but "NaN" parses to NaN rather than 0.
        float value = 0;
        try {
            if (val != null && !TextUtils.isEmpty(val)) {
                value = Float.parseFloat(val);
            }
        } catch (Throwable e) {
            e.printStackTrace();
        }
        return value;
    }

}
