/*
 * Drives the Facebook and IronSource interstitial and rewarded-video adapters as the mediation SDK
 * calls them: a server map of string pairs in, a load with a recording listener proxy, then show
 * and clean. Callbacks are appended to the shared events list in arrival order. Network-side calls
 * are seen through log lines under the "AudienceNetwork" and "IronSource" tags. Callbacks may be
 * posted to the main looper, so most checks idle it first. Several tests reach the networks'
 * private or static listener fields by reflection to fire clicks and closes directly. One test
 * changes static GDPR settings and restores them in finally.
 */
package com.torvanix.network;

import android.app.Activity;
import android.os.Looper;

import com.ironsource.mediationsdk.IronSource;
import com.ironsource.mediationsdk.sdk.InterstitialListener;
import com.ironsource.mediationsdk.sdk.RewardedVideoListener;
import com.torvanix.api.AdError;
import com.torvanix.api.TorvaNixSDK;
import com.torvanix.interstitial.unitgroup.api.CustomInterstitialAdapter;
import com.torvanix.interstitial.unitgroup.api.CustomInterstitialListener;
import com.torvanix.network.facebook.FacebookTorvaNixInterstitialAdapter;
import com.torvanix.network.facebook.FacebookTorvaNixRewardedVideoAdapter;
import com.torvanix.network.facebook.FacebookTorvaNixRewardedVideoSetting;
import com.torvanix.network.ironsource.IronsourceTorvaNixInterstitialAdapter;
import com.torvanix.network.ironsource.IronsourceTorvaNixRewardedVideoAdapter;
import com.torvanix.rewardvideo.unitgroup.api.CustomRewardVideoAdapter;
import com.torvanix.rewardvideo.unitgroup.api.CustomRewardVideoListener;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLog;

import java.lang.reflect.Field;
import java.lang.reflect.Proxy;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * The four network adapters driven as the mediation SDK drives them: a server map in, load, show.
 */
@RunWith(RobolectricTestRunner.class)
public class NetworkAdaptersTest {
    private Activity activity;
    /**
     * Filled by every listener proxy of the current test. JUnit makes a new test instance per
     * test, so the list starts empty each time.
     */
    private final List<String> events = new ArrayList<>();

    @Before
    public void setUp() {
        // A started and resumed activity, used as the load context unless a test passes null or
        // the application.
        activity = Robolectric.buildActivity(Activity.class).setup().get();
    }

    /** The SDK's listener: records each callback by name, with a failure's text or the reward flag. */
    private <T> T listener(Class<T> type) {
        // Each proxy writes to the same events list, so callbacks from different adapters in one
        // test interleave in the order they happen. With an AdError as the last argument an entry
        // looks like "onInterstitialAdLoadFail code:[ 4001 ]…"; a Boolean gives
        // "onRewardedVideoAdClosed true".
        return type.cast(Proxy.newProxyInstance(type.getClassLoader(), new Class<?>[]{type}, (proxy, method, args) -> {
            Object last = args[args.length - 1];
            events.add(method.getName() + (last instanceof AdError ? " " + ((AdError) last).printStackTrace()
                    : last instanceof Boolean ? " " + last : ""));
            return null;
        }));
    }

    private static Map<String, Object> map(String... keysAndValues) {
        Map<String, Object> map = new HashMap<>();
        // Reads the arguments in pairs: map("app_key", "is_key", "placement_name", "is_place")
        // gives two entries, and map() gives an empty map.
        for (int i = 0; i < keysAndValues.length; i += 2) map.put(keysAndValues[i], keysAndValues[i + 1]);
        return map;
    }

    private static void idle() {
        // Runs every task posted to the main looper so far, which is where the adapters'
        // asynchronous callbacks are delivered.
        shadowOf(Looper.getMainLooper()).idle();
    }

    /**
     * Reads a declared field of the given class, which may be a superclass of owner's type. Pass
     * null as owner for static fields such as IronSource's stored listeners.
     */
    private static Object field(Object owner, Class<?> type, String name) throws Exception {
        Field field = type.getDeclaredField(name);
        field.setAccessible(true);
        return field.get(owner);
    }

    private List<String> logs(String tag) {
        List<String> messages = new ArrayList<>();
        for (ShadowLog.LogItem item : ShadowLog.getLogsForTag(tag)) messages.add(item.msg);
        return messages;
    }

    /**
     * Requires readiness after load, and for interstitials none after show, so one ad can be shown
     * only once per load.
     */
    private void loadAndShow(CustomInterstitialAdapter adapter, Map<String, Object> serverMap) {
        adapter.loadInterstitialAd(activity, serverMap, null, listener(CustomInterstitialListener.class));
        idle();
        assertTrue(adapter.isAdReady());
        adapter.show();
        idle();
        assertFalse(adapter.isAdReady());
    }

    /**
     * Unlike the interstitial variant, this one does not check readiness after show, because some
     * networks reload after the close.
     */
    private void loadAndShow(CustomRewardVideoAdapter adapter, Map<String, Object> serverMap) {
        adapter.loadRewardVideoAd(activity, serverMap, null, listener(CustomRewardVideoListener.class));
        idle();
        assertTrue(adapter.isAdReady());
        adapter.show();
        idle();
    }

    @Test
    public void facebookInterstitialLoadsPlainAndShows() {
        FacebookTorvaNixInterstitialAdapter adapter = new FacebookTorvaNixInterstitialAdapter();
        loadAndShow(adapter, map("unit_id", "fb_inter"));
        // A plain load and show must produce exactly these three callbacks, in this order and with
        // nothing else.
        assertEquals(Arrays.asList("onInterstitialAdLoaded", "onInterstitialAdShow", "onInterstitialAdClose"), events);
        // "plain" marks the load without a payload. The bid path logs "from bid" instead.
        assertTrue(logs("AudienceNetwork").contains("InterstitialAd load fb_inter plain"));
        adapter.clean();
        // clean must destroy the network's ad object.
        assertTrue(logs("AudienceNetwork").contains("InterstitialAd fb_inter destroyed"));
    }

    @Test
    public void facebookRewardedVideoRewardsTheUserOnClose() {
        // n set through the subclass becomes the user id in the network's reward data, and the
        // setting's "coins" becomes its data.
        CustomRewardVideoAdapter adapter = new FacebookTorvaNixRewardedVideoAdapter() {{ n = "player-7"; }};
        adapter.loadRewardVideoAd(activity, map("unit_id", "fb_reward"), new FacebookTorvaNixRewardedVideoSetting("coins"),
                listener(CustomRewardVideoListener.class));
        idle();
        adapter.show();
        idle();
        // The reward flag travels on the close callback: true here, because the stub played the
        // video to its end.
        assertEquals(Arrays.asList("onRewardedVideoAdLoaded", "onRewardedVideoAdPlayStart", "onRewardedVideoAdPlayEnd",
                "onRewardedVideoAdClosed true"), events);
        assertTrue(logs("AudienceNetwork").contains("reward data user:player-7 data:coins"));
    }

    @Test
    public void facebookAdaptersLoadFromABidWhenThePayloadIsGiven() {
        // A "payload" entry switches both Facebook adapters to loading from a bid. No show
        // follows, so only the two loaded callbacks are expected.
        new FacebookTorvaNixInterstitialAdapter().loadInterstitialAd(activity, map("unit_id", "fb_inter", "payload", "bid-1"),
                null, listener(CustomInterstitialListener.class));
        new FacebookTorvaNixRewardedVideoAdapter().loadRewardVideoAd(activity, map("unit_id", "fb_reward", "payload", "bid-2"),
                null, listener(CustomRewardVideoListener.class));
        idle();
        // With no n and a null setting, the reward data has an empty user and empty data.
        assertTrue(logs("AudienceNetwork").containsAll(Arrays.asList("InterstitialAd load fb_inter from bid",
                "RewardedVideoAd load fb_reward from bid", "reward data user: data:")));
        assertEquals(Arrays.asList("onInterstitialAdLoaded", "onRewardedVideoAdLoaded"), events);
    }

    @Test
    public void rewardFlagIsResetAfterEachClose() throws Exception {
        FacebookTorvaNixRewardedVideoAdapter facebook = new FacebookTorvaNixRewardedVideoAdapter();
        // The first close, coming from a full play, reports true.
        loadAndShow(facebook, map("unit_id", "fb_reward"));
        // The Facebook listener is held in the rewarded ad object's "listener" field. Firing its
        // close again without a new reward must report false, which shows the flag is cleared
        // after each close.
        Object video = field(facebook, FacebookTorvaNixRewardedVideoAdapter.class, "rewardedVideoAd");
        Object facebookListener = field(video, video.getClass(), "listener");
        ((com.facebook.ads.RewardedVideoAdListener) facebookListener).onRewardedVideoClosed();

        // IronSource keeps its rewarded listener in a static field of IronSource, so the second
        // close is fired through that field.
        loadAndShow(new IronsourceTorvaNixRewardedVideoAdapter(), map("app_key", "is_key", "placement_name", "is_place"));
        ((RewardedVideoListener) field(null, IronSource.class, "rewardedVideoListener")).onRewardedVideoAdClosed();

        // Only the closes are kept, so the load and play events in between do not affect the order
        // checked.
        List<String> closes = new ArrayList<>(events);
        closes.removeIf(e -> !e.startsWith("onRewardedVideoAdClosed"));
        assertEquals(Arrays.asList("onRewardedVideoAdClosed true", "onRewardedVideoAdClosed false",
                "onRewardedVideoAdClosed true", "onRewardedVideoAdClosed false"), closes);
    }

    @Test
    public void ironSourceInterstitialStartsTheSdkOnceAndShowsOnlyWhenReady() {
        Map<String, Object> serverMap = map("app_key", "is_key", "placement_name", "is_place");
        // The first adapter's load starts the SDK. After idling, a second adapter on the same keys
        // reports loaded straight away, before any idle.
        new IronsourceTorvaNixInterstitialAdapter().loadInterstitialAd(activity, serverMap, null, listener(CustomInterstitialListener.class));
        idle();
        IronsourceTorvaNixInterstitialAdapter adapter = new IronsourceTorvaNixInterstitialAdapter();
        adapter.loadInterstitialAd(activity, serverMap, null, listener(CustomInterstitialListener.class));
        assertEquals(Arrays.asList("onInterstitialAdLoaded", "onInterstitialAdLoaded"), events);
        adapter.show();
        idle();
        // A second show after the ad has closed must do nothing: showInterstitial is logged once,
        // and no second show or close callback arrives.
        adapter.show();
        assertEquals(Arrays.asList("onInterstitialAdLoaded", "onInterstitialAdLoaded", "onInterstitialAdShow", "onInterstitialAdClose"), events);
        List<String> sdk = logs("IronSource");
        // With no GDPR settings changed, the adapter passes consent true to the SDK.
        assertTrue(sdk.contains("setConsent true"));
        assertEquals(1, Collections.frequency(sdk, "showInterstitial is_place"));
        // Starting the SDK for the same app key must happen at most once across both adapters.
        assertTrue(Collections.frequency(sdk, "init appKey:is_key") <= 1);
    }

    @Test
    public void networkClicksReachTheListener() throws Exception {
        FacebookTorvaNixInterstitialAdapter facebookInterstitial = new FacebookTorvaNixInterstitialAdapter();
        facebookInterstitial.loadInterstitialAd(activity, map("unit_id", "fb_inter"), null, listener(CustomInterstitialListener.class));
        FacebookTorvaNixRewardedVideoAdapter facebookVideo = new FacebookTorvaNixRewardedVideoAdapter();
        facebookVideo.loadRewardVideoAd(activity, map("unit_id", "fb_reward"), null, listener(CustomRewardVideoListener.class));
        // Both IronSource adapters register their listeners in IronSource's static fields, so
        // clicks are fired there rather than on an adapter.
        new IronsourceTorvaNixInterstitialAdapter().loadInterstitialAd(activity, map("app_key", "k", "placement_name", "p"), null, listener(CustomInterstitialListener.class));
        new IronsourceTorvaNixRewardedVideoAdapter().loadRewardVideoAd(activity, map("app_key", "k", "placement_name", "p"), null, listener(CustomRewardVideoListener.class));
        // Load events are dropped so the list holds only the click callbacks.
        events.clear();
        // The Facebook interstitial's listener sits in the "listener" field of the adapter's
        // private "ad" object.
        Object ad = field(facebookInterstitial, FacebookTorvaNixInterstitialAdapter.class, "ad");
        ((com.facebook.ads.InterstitialAdListener) field(ad, ad.getClass(), "listener")).onAdClicked(null);
        // Rewarded clicks reach the SDK listener as onRewardedVideoAdPlayClicked.
        Object video = field(facebookVideo, FacebookTorvaNixRewardedVideoAdapter.class, "rewardedVideoAd");
        ((com.facebook.ads.RewardedVideoAdListener) field(video, video.getClass(), "listener")).onAdClicked(null);
        ((InterstitialListener) field(null, IronSource.class, "interstitialListener")).onInterstitialAdClicked();
        ((RewardedVideoListener) field(null, IronSource.class, "rewardedVideoListener")).onRewardedVideoAdClicked(null);
        assertEquals(Arrays.asList("onInterstitialAdClicked", "onRewardedVideoAdPlayClicked", "onInterstitialAdClicked",
                "onRewardedVideoAdPlayClicked"), events);
    }

    @Test
    public void ironSourceRewardedVideoPlaysWithTheUserIdAndRewards() {
        // n is passed to IronSource as the user id before the rewarded video is shown.
        CustomRewardVideoAdapter adapter = new IronsourceTorvaNixRewardedVideoAdapter() {{ n = "player-7"; }};
        loadAndShow(adapter, map("app_key", "is_key", "placement_name", "is_place"));
        // The trailing loaded event after the close means the ad is reported loaded again once it
        // has closed.
        assertEquals(Arrays.asList("onRewardedVideoAdLoaded", "onRewardedVideoAdPlayStart", "onRewardedVideoAdPlayEnd",
                "onRewardedVideoAdClosed true", "onRewardedVideoAdLoaded"), events);
        // The activity's resume and pause must also reach IronSource, with its class name.
        assertTrue(logs("IronSource").containsAll(Arrays.asList("setUserId player-7", "showRewardedVideo is_place",
                "onResume android.app.Activity", "onPause android.app.Activity")));
    }

    @Test
    public void ironSourceConsentFollowsTheNetworkValueOverTheLevel() {
        Map<String, Object> consent = new HashMap<>();
        // The same id, 11, is used for every setNetworkGDPRInfo call. A network-level value of
        // false must win even though the upload level is still 0.
        consent.put("IronsourceTorvaNixConsentKey", false);
        TorvaNixSDK.setNetworkGDPRInfo(activity, 11, consent);
        try {
            new IronsourceTorvaNixInterstitialAdapter().loadInterstitialAd(activity, map("app_key", "is_key", "placement_name", "p"),
                    null, listener(CustomInterstitialListener.class));
            // With the network value cleared, an upload level of 1 must also give consent false.
            TorvaNixSDK.setNetworkGDPRInfo(activity, 11, null);
            TorvaNixSDK.setGDPRUploadDataLevel(activity, 1);
            new IronsourceTorvaNixRewardedVideoAdapter().loadRewardVideoAd(activity, map("app_key", "is_key", "placement_name", "p"),
                    null, listener(CustomRewardVideoListener.class));
        } finally {
            // The GDPR settings are static SDK state, so they are reset even if a load throws,
            // keeping the other tests at consent true.
            TorvaNixSDK.setNetworkGDPRInfo(activity, 11, null);
            TorvaNixSDK.setGDPRUploadDataLevel(activity, 0);
        }
        List<String> consents = logs("IronSource");
        consents.removeIf(l -> !l.startsWith("setConsent"));
        assertEquals(Arrays.asList("setConsent false", "setConsent false"), consents);
    }

    @Test
    public void missingContextServerParamsOrNetworkFailuresFailWith4001() {
        Map<String, Object> empty = new HashMap<>();
        // A null map and an empty map each fail all four adapters, which gives 8 failures.
        for (Map<String, Object> serverMap : Arrays.asList(null, empty)) {
            new FacebookTorvaNixInterstitialAdapter().loadInterstitialAd(activity, serverMap, null, listener(CustomInterstitialListener.class));
            new IronsourceTorvaNixInterstitialAdapter().loadInterstitialAd(activity, serverMap, null, listener(CustomInterstitialListener.class));
            new FacebookTorvaNixRewardedVideoAdapter().loadRewardVideoAd(activity, serverMap, null, listener(CustomRewardVideoListener.class));
            new IronsourceTorvaNixRewardedVideoAdapter().loadRewardVideoAd(activity, serverMap, null, listener(CustomRewardVideoListener.class));
        }
        Map<String, Object> ironSource = map("app_key", "is_key", "placement_name", "p");
        // A null context fails for four adapters, and an Application (not an Activity) fails for
        // the IronSource interstitial, which gives 5 more failures.
        new FacebookTorvaNixInterstitialAdapter().loadInterstitialAd(null, map("unit_id", "u"), null, listener(CustomInterstitialListener.class));
        new IronsourceTorvaNixInterstitialAdapter().loadInterstitialAd(null, ironSource, null, listener(CustomInterstitialListener.class));
        new IronsourceTorvaNixInterstitialAdapter().loadInterstitialAd(RuntimeEnvironment.getApplication(), ironSource, null,
                listener(CustomInterstitialListener.class));
        new FacebookTorvaNixRewardedVideoAdapter().loadRewardVideoAd(null, map("unit_id", "u"), null, listener(CustomRewardVideoListener.class));
        new IronsourceTorvaNixRewardedVideoAdapter().loadRewardVideoAd(null, ironSource, null, listener(CustomRewardVideoListener.class));
        // An empty unit id adds 2 Facebook failures, for 8 + 5 + 2 = 15 in all.
        new FacebookTorvaNixInterstitialAdapter().loadInterstitialAd(activity, map("unit_id", ""), null, listener(CustomInterstitialListener.class));
        new FacebookTorvaNixRewardedVideoAdapter().loadRewardVideoAd(activity, map("unit_id", ""), null, listener(CustomRewardVideoListener.class));
        idle();
        assertEquals(15, events.size());
        // The last event is expected to carry the network's own platformCode 1002 alongside code
        // 4001.
        assertTrue(events.get(14).contains("platformCode:[ 1002 ]"));
        for (String event : events) {
            // Every failure, whichever adapter and cause, must use code 4001 with its adapter's
            // failure callback.
            assertTrue(event, event.matches("on(InterstitialAdLoadFail|RewardedVideoAdFailed) code:\\[ 4001 \\].*"));
        }
        // None of these failures may reach IronSource, so none starts the SDK, sets consent or
        // loads.
        assertTrue(logs("IronSource").isEmpty());
    }
}
