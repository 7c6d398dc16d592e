/*
 * Robolectric tests that call the extension's functions by name through the FREContext made by
 * ANEExtension, as ActionScript would, with the test activity attached. A status listener records
 * the integer "what" of every status event in arrival order, so each assertion lists all codes
 * seen since setUp. After each call the main looper is advanced so that posted view work and
 * delayed SDK callbacks finish first. Views are then found among the direct children of the
 * content frame, and private adapter state is read by reflection.
 */
package com.talnenix.aneLibrary;

import android.app.Activity;
import android.os.Looper;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.adobe.fre.FREContext;
import com.adobe.fre.FREObject;
import com.talnenix.commonsdk.base.utils.TestSettings;
import com.talnenix.coresdk.core.AdManager;
import com.talnenix.coresdk.core.CoreLifeCycleManger;
import com.talnenix.upsdkplugin.R;
import com.talnenix.upsdkplugin.UpSDKADAdapter;
import com.torvanix.nativead.api.TorvaNixNativeAdView;
import com.torvanix.nativead.banner.api.TorvaNixNativeBannerView;
import com.torvanix.rewardvideo.api.TorvaNixRewardVideoAd;
import com.torvanix.rewardvideo.api.TorvaNixRewardVideoListener;

import org.json.JSONObject;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowLog;

import java.lang.reflect.Field;
import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * The extension's functions as ActionScript calls them, through ANEContext, AdobeAdManager,
 * AdManager and UpSDKADAdapter to the mediation SDK.
 */
@RunWith(RobolectricTestRunner.class)
public class ANEContextTest {
    private Activity activity;
    private FREContext context;
    /**
     * Shared by all calls in one test and never cleared, so the expected lists grow as the test
     * goes on.
     */
    private final List<Integer> events = new ArrayList<>();

    @Before
    public void setUp() {
        CoreLifeCycleManger.getInstance().onCreateApplication(RuntimeEnvironment.getApplication());
        activity = Robolectric.buildActivity(Activity.class).setup().get();
        // createContext ignores its argument, so an empty type is enough.
        context = new ANEExtension().createContext("");
        context.setActivity(activity);
        // Every event must carry the code "typeId" and a JSON level with an int "what"; anything
        // else fails the test with the level as its message.
        context.setStatusEventListener((code, level) -> {
            assertEquals("typeId", code);
            try {
                events.add(new JSONObject(level).getInt("what"));
            } catch (Exception e) {
                throw new AssertionError(level, e);
            }
        });
        // Every test starts after this init call.
        call("sdkInitWithAppId");
    }

    private FREObject call(String name, FREObject... args) {
        // Looks the function up in the context's name map; a name missing from the map gives a
        // NullPointerException.
        FREObject result = context.getFunctions().get(name).call(context, args);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        return result;
    }

    private <T extends View> T inContent(Class<T> type) {
        ViewGroup content = activity.findViewById(android.R.id.content);
        for (int i = 0; i < content.getChildCount(); i++) {
            // Returns the first direct child of that type; nested views are not searched.
            if (type.isInstance(content.getChildAt(i))) return type.cast(content.getChildAt(i));
        }
        return null;
    }

    @Test
    public void initPicksTheMediationAdapter() throws Exception {
        // The adapter field is private, so it is read by reflection.
        assertTrue(field(AdManager.getInstance(), AdManager.class, "mADAdapterObject") instanceof UpSDKADAdapter);
        // Under the default locale no consent prompt is logged.
        assertFalse(ShadowLog.getLogsForTag("TorvaNixSDK").stream().anyMatch(l -> l.msg.startsWith("showGdprAuth")));
    }

    @Test
    @Config(qualifiers = "de-rDE")
    public void initAsksEuTrafficForConsent() {
        assertTrue(ShadowLog.getLogsForTag("TorvaNixSDK").stream().anyMatch(l -> l.msg.startsWith("showGdprAuth")));
    }

    @Test
    public void rewardedVideoLoadsShowsAndRewards() throws Exception {
        call("startVideoWithUnitId");
        // Starting alone does not make the video ready; loading does, and showing uses it up.
        assertFalse(call("isReadyVideo").getAsBool());
        call("loadVideoWithUnitId");
        assertTrue(call("isReadyVideo").getAsBool());
        call("showVideo");
        // Loading adds no status event, while the show path adds two codes, 11 then 6.
        assertEquals(Arrays.asList(11, 6), events);
        assertFalse(call("isReadyVideo").getAsBool());
    }

    @Test
    public void rewardedVideoClosedWithoutRewardSendsRewardFail() throws Exception {
        call("startVideoWithUnitId");
        call("loadVideoWithUnitId");
        Object adapter = field(AdManager.getInstance(), AdManager.class, "mADAdapterObject");
        Object video = field(adapter, UpSDKADAdapter.class, "mRewardVideoAd");
        ((TorvaNixRewardVideoListener) field(video, TorvaNixRewardVideoAd.class, "listener")).onRewardedVideoAdClosed(false);
        // idle runs only the tasks already due, which is enough for the posted callback.
        shadowOf(Looper.getMainLooper()).idle();
        // Compared with the rewarded path, 12 takes the place of 11.
        assertEquals(Arrays.asList(12, 6), events);
    }

    private static Object field(Object owner, Class<?> type, String name) throws Exception {
        Field field = type.getDeclaredField(name);
        // Needed to read private fields declared on the given class itself, not on its subclasses.
        field.setAccessible(true);
        return field.get(owner);
    }

    @Test
    public void interstitialLoadsAndShows() throws Exception {
        call("startInterstitialWithUnitId");
        // Starting the interstitial already loads it, so code 3 arrives without a load call.
        assertEquals(Arrays.asList(3), events);
        assertTrue(call("isReadyInterstitialWithUnitId").getAsBool());
        call("showInterstitialWithUnitId");
        assertEquals(Arrays.asList(3, 1, 0), events);
        call("loadInterstitial");
        assertEquals(Arrays.asList(3, 1, 0, 3), events);
    }

    @Test
    public void bannerAtTopShowsHidesAndCloses() throws Exception {
        // Set before start so the banner's layout picks it up; 10 gives the top alignment asserted
        // below.
        call("setBannerAlignWithOffset", FREObject.newObject(10));
        call("startBannerWithUnitId");
        assertEquals(Arrays.asList(15), events);
        TorvaNixNativeBannerView banner = inContent(TorvaNixNativeBannerView.class);
        assertEquals(Gravity.TOP | Gravity.CENTER_HORIZONTAL, ((FrameLayout.LayoutParams) banner.getLayoutParams()).gravity);
        // The banner is attached hidden at start and is shown only by showBanner.
        assertEquals(View.GONE, banner.getVisibility());
        assertTrue(call("isReadyBannerWithUnitId").getAsBool());

        call("showBannerWithUnitId");
        assertTrue(banner.isShown());
        assertEquals(Arrays.asList(15, 13), events);
        call("hideBannerWithUnitId");
        assertEquals(View.GONE, banner.getVisibility());

        call("showBannerWithUnitId");
        ViewGroup row = (ViewGroup) banner.getChildAt(0);
        // Clicking the last view inside the banner's first child adds code 14.
        row.getChildAt(row.getChildCount() - 1).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(Arrays.asList(15, 13, 13, 14), events);
        call("removeBannerWithUnitId");
        // Removing takes the view out of the content frame.
        assertNull(inContent(TorvaNixNativeBannerView.class));
    }

    @Test
    public void bannerAlignOtherThanTenIsBottomAndMissingArgumentChangesNothing() throws Exception {
        // 34 is not 10, so bottom alignment is expected, and the next call without an argument
        // must leave it in place.
        call("setBannerAlignWithOffset", FREObject.newObject(34));
        call("setBannerAlignWithOffset");
        call("startBannerWithUnitId");
        TorvaNixNativeBannerView banner = inContent(TorvaNixNativeBannerView.class);
        assertEquals(Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, ((FrameLayout.LayoutParams) banner.getLayoutParams()).gravity);
    }

    @Test
    public void hasAdReadsUseAd() throws Exception {
        // hasAD is expected to be true under the test settings.
        assertTrue(call("hasAD").getAsBool());
    }

    @Test
    public void nativeAdRendersAtTheGivenPlaceAndSize() throws Exception {
        call("initNative");
        assertEquals(Arrays.asList(17), events);
        assertTrue(call("isReadyNative").getAsBool());
        call("showNative", FREObject.newObject("40"), FREObject.newObject("300.7"),
                FREObject.newObject("640"), FREObject.newObject("360"));
        assertEquals(Arrays.asList(17, 19), events);
        TorvaNixNativeAdView adView = inContent(TorvaNixNativeAdView.class);
        FrameLayout.LayoutParams params = (FrameLayout.LayoutParams) adView.getLayoutParams();
        assertEquals(Arrays.asList(40, 300, 640, 360), Arrays.asList(params.leftMargin, params.topMargin, params.width, params.height));
        // The house ad's title is bound into the native layout's title view.
        assertEquals("TorvaNix house ad", ((TextView) adView.findViewById(R.id.tv_native_ad_title)).getText().toString());

        adView.performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(Arrays.asList(17, 19, 20), events);
        call("hideNative");
        // Hiding leaves the view in place but INVISIBLE, not GONE.
        assertEquals(View.INVISIBLE, adView.getVisibility());
    }

    @Test
    public void showNativeWithUnparsableTextPlacesAtZero() throws Exception {
        call("initNative");
        // Unparsable x and y text yields margins of 0.
        call("showNative", FREObject.newObject("abc"), FREObject.newObject(""),
                FREObject.newObject("640"), FREObject.newObject("360"));
        FrameLayout.LayoutParams params = (FrameLayout.LayoutParams) inContent(TorvaNixNativeAdView.class).getLayoutParams();
        assertEquals(0, params.leftMargin);
        assertEquals(0, params.topMargin);
    }

    @Test
    public void showNativeWithFewerThanFourArgumentsShowsNothing() throws Exception {
        call("initNative");
        // One argument instead of four adds no view.
        call("showNative", FREObject.newObject("40"));
        assertNull(inContent(TorvaNixNativeAdView.class));
    }

    @Test
    public void failedLoadsReachActionScriptAsTheirFailureCodes() throws Exception {
        for (String key : new String[]{"up_ad_reward_unitid", "up_ad_inters_unitid", "up_ad_banner_unitid", "up_ad_native_unitid"}) {
            // Emptying each unit id makes every load fail.
            TestSettings.set(key, "");
        }
        call("startVideoWithUnitId");
        call("loadVideoWithUnitId");
        call("startInterstitialWithUnitId");
        call("startBannerWithUnitId");
        call("initNative");
        // One failure code per ad kind, in call order: video, interstitial, banner, native.
        assertEquals(Arrays.asList(10, 4, 16, 18), events);
        assertFalse(call("isReadyNative").getAsBool());
    }
}
