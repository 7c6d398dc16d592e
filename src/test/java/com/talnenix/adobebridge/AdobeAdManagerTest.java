/*
 * Robolectric tests that drive the AdobeAdManager singleton as game code would, checking the
 * results through listener callbacks, views in the activity's content frame and captured log
 * lines. Each test starts with a fresh activity and initialises the manager again. The main looper
 * is then advanced so that posted and delayed SDK callbacks run before the assertions. Messages
 * meant for Unity and the SDK's own log lines are read back by tag from ShadowLog.
 */
package com.talnenix.adobebridge;

import android.app.Activity;
import android.os.Looper;
import android.view.ViewGroup;

import com.talnenix.commonsdk.base.listener.MyRewardListener;
import com.talnenix.coresdk.core.AdManager;
import com.talnenix.coresdk.core.CoreLifeCycleManger;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLog;

import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * AdobeAdManager's Java API as game code calls it, and AdManager's native-banner calls.
 */
@RunWith(RobolectricTestRunner.class)
public class AdobeAdManagerTest {
    private Activity activity;
    /**
     * The same singleton serves every test, so setUp initialises it again with each new activity.
     */
    private final AdobeAdManager manager = AdobeAdManager.getInstance();

    @Before
    public void setUp() {
        // The application start is replayed first, as the app would do before any activity.
        CoreLifeCycleManger.getInstance().onCreateApplication(RuntimeEnvironment.getApplication());
        activity = Robolectric.buildActivity(Activity.class).setup().get();
        manager.init("", activity);
        idle();
    }

    private void idle() {
        // Runs the main-looper tasks due within the next second, so delayed load and show
        // callbacks complete.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
    }

    private List<String> logs(String tag) {
        List<String> messages = new ArrayList<>();
        // Only the message texts are kept, so assertions compare plain strings.
        for (ShadowLog.LogItem item : ShadowLog.getLogsForTag(tag)) messages.add(item.msg);
        return messages;
    }

    /**
     * The load is idled before the show so the ad is ready when it is shown.
     */
    private void playRewardedVideo(MyRewardListener listener) {
        manager.initReward(activity, "");
        manager.setRewardListener(activity, listener);
        manager.loadReward(activity, 0, "", "");
        idle();
        manager.showReward(activity, "");
        idle();
    }

    @Test
    public void rewardReachesTheGameListener() {
        final List<String> heard = new ArrayList<>();
        playRewardedVideo(new MyRewardListener() {
            public void onRewarded(String name, String value) { heard.add("rewarded " + name); }
            public void onRewardedVideoAdLeftApplication() { }
            public void onRewardedVideoAdClosed() { heard.add("closed"); }
            public void onRewardedVideoAdFailedToLoad(String errorCode) { heard.add("failed"); }
            public void onRewardedVideoCampaignLoaded() { }
            public void onRewardedVideoAdOpened() { }
            public void onRewardedVideoAdOpenFailed() { }
            public void onRewardedVideoStarted() { heard.add("started"); }
            public void onRewardedVideoCompleted() { heard.add("completed"); }
            public void onRewardedVideoClickAd() { }
            public void onRewardedReadyAd() { heard.add("ready"); }
        });
        // These are the expected callbacks in this exact order; a failed load would add "failed"
        // and break the match.
        assertEquals(Arrays.asList("ready", "started", "rewarded 1", "closed", "completed"), heard);
        // With a game listener set, nothing is forwarded to Unity.
        assertTrue(logs("Unity").isEmpty());
    }

    @Test
    public void withoutGameListenersEventsGoToUnity() {
        // With null listeners, each event is expected as a Unity message, logged as
        // object.method(message).
        playRewardedVideo(null);
        manager.initInterstitial(activity, "");
        manager.setInterstitialListener(activity, null);
        manager.loadInterstitial(activity, "");
        idle();
        List<String> unity = logs("Unity");
        // The list itself is the failure message, so a mismatch shows every Unity line; the reward
        // arrives as JSON with type 1 and an empty amount.
        assertTrue(unity.toString(), unity.contains("TalneNixAdverManager.setRewardListener_onRewarded({\"type\":\"1\",\"amount\":\"\"})"));
        assertTrue(unity.contains("TalneNixAdverManager.setRewardListener_onRewardedVideoAdClosed()"));
        assertTrue(unity.contains("TalneNixAdverManager.setInterstitialListener_onAdLoaded()"));
    }

    @Test
    public void closeAndDestroyReachTheAdapter() {
        manager.initInterstitial(activity, "");
        manager.initReward(activity, "");
        manager.initBanner(activity, "", 1);
        manager.loadBanner(activity, 0, "", "");
        manager.initNaitve(activity);
        manager.loadNative(activity, "");
        idle();
        manager.showNative(activity, 0, 0, 300, 200);
        idle();
        ViewGroup content = activity.findViewById(android.R.id.content);
        // Two views are expected here: the banner's and the native ad's.
        assertEquals(2, content.getChildCount());

        manager.closeInterstitial(activity);
        manager.destroyReward(activity);
        manager.destroyBanner(activity);
        manager.destroyNative(activity);
        idle();
        // Each close or destroy must take its view out of the content frame.
        assertEquals(0, content.getChildCount());
        assertFalse(manager.isReadyNative(activity));
        // A show after destroy must not bring the native view back.
        manager.showNative(activity, 0, 0, 300, 200);
        idle();
        assertEquals(0, content.getChildCount());
        List<String> sdk = logs("TorvaNixSDK");
        // The adapter's SDK objects log their destruction together with their unit ids.
        assertTrue(sdk.toString(), sdk.contains("TorvaNixInterstitial demo_inters_unit destroyed"));
        assertTrue(sdk.contains("TorvaNixRewardVideoAd demo_reward_unit destroyed"));
    }

    @Test
    public void nativeBannerCallsReachTheAdapter() {
        AdManager adManager = AdManager.getInstance();
        // Calls AdManager directly, because the native-banner calls are checked there.
        adManager.initNativeBanner(activity, "", 1);
        adManager.setNativeBannerListener(activity, null);
        adManager.loadNativeBanner(activity, 0, "", "");
        adManager.showNativeBanner(activity);
        adManager.hideNativeBanner(activity);
        adManager.destroyNativeBanner(activity);
        idle();
        // containsAll passes only when every listed end line was logged.
        assertTrue(logs("AdManager").containsAll(Arrays.asList("===initNativeBanner end",
                "AdManager setNativeBannerListener end", "===loadNativeBanner end",
                "AdManager hideNativeBanner end", "AdManager destroyNativeBanner end")));
    }
}
