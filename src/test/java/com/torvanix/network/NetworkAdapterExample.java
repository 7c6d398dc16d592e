/*
 * Runs each Facebook and IronSource interstitial and rewarded-video adapter once, the way the
 * mediation SDK would, and prints what happens so it can be read. It asserts nothing, so it fails
 * only if an adapter throws. run makes one activity, then each helper builds a server map from
 * key/value pairs and loads with a printing listener proxy. The show helper then idles the main
 * looper, prints readiness, shows and idles again, and the adapter is cleaned last. All output
 * goes to standard out in call order.
 */
package com.torvanix.network;

import android.app.Activity;
import android.os.Looper;

import com.torvanix.api.AdError;
import com.torvanix.interstitial.unitgroup.api.CustomInterstitialAdapter;
import com.torvanix.interstitial.unitgroup.api.CustomInterstitialListener;
import com.torvanix.network.facebook.FacebookTorvaNixInterstitialAdapter;
import com.torvanix.network.facebook.FacebookTorvaNixRewardedVideoAdapter;
import com.torvanix.network.facebook.FacebookTorvaNixRewardedVideoSetting;
import com.torvanix.network.ironsource.IronsourceTorvaNixInterstitialAdapter;
import com.torvanix.network.ironsource.IronsourceTorvaNixRewardedVideoAdapter;
import com.torvanix.rewardvideo.unitgroup.api.CustomRewardVideoAdapter;
import com.torvanix.rewardvideo.unitgroup.api.CustomRewardVideoListener;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.lang.reflect.Proxy;
import java.util.HashMap;
import java.util.Map;

import static org.robolectric.Shadows.shadowOf;

/**
 * The example: plays the mediation SDK's part for the four network adapters. Each gets its
 * server map, loads, shows, and each callback it makes is printed.
 * Run: mvn -B test -Dtest=NetworkAdapterExample -Dsurefire.failIfNoSpecifiedTests=false
 */
@RunWith(RobolectricTestRunner.class)
public class NetworkAdapterExample {
    private Activity activity;

    @Test
    public void run() {
        // One activity serves every adapter; it is created, started and resumed before the first
        // load.
        activity = Robolectric.buildActivity(Activity.class).setup().get();
        interstitial(new FacebookTorvaNixInterstitialAdapter(), "unit_id", "fb_inter_unit");
        // Same unit as before but with a payload, so the Facebook adapter takes its bid-loading
        // path.
        interstitial(new FacebookTorvaNixInterstitialAdapter(), "unit_id", "fb_inter_unit", "payload", "bid-payload");
        interstitial(new IronsourceTorvaNixInterstitialAdapter(), "app_key", "is_app_key", "placement_name", "DefaultInterstitial");
        // The double-brace subclass sets the adapter's field n before loading. Being anonymous,
        // its simple name is empty, which is why rewarded prints the superclass name.
        rewarded(new FacebookTorvaNixRewardedVideoAdapter() {{ n = "player-1"; }}, "unit_id", "fb_reward_unit");
        rewarded(new IronsourceTorvaNixRewardedVideoAdapter() {{ n = "player-1"; }}, "app_key", "is_app_key", "placement_name", "DefaultRewardedVideo");
    }

    private <T> T print(Class<T> type) {
        // The proxy implements whichever listener interface is given. Every call prints the method
        // name, plus the error's printStackTrace text if the last argument is an AdError or
        // "rewarded=" if it is a Boolean. Returning null fits void callbacks.
        return type.cast(Proxy.newProxyInstance(type.getClassLoader(), new Class<?>[]{type}, (proxy, method, args) -> {
            Object last = args[args.length - 1];
            System.out.println("  " + method.getName() + (last instanceof AdError ? " " + ((AdError) last).printStackTrace()
                    : last instanceof Boolean ? " rewarded=" + last : ""));
            return null;
        }));
    }

    private Map<String, Object> serverMap(String adapter, String... keysAndValues) {
        Map<String, Object> map = new HashMap<>();
        // Reads the arguments two at a time, so ("unit_id", "fb_inter_unit", "payload",
        // "bid-payload") gives {unit_id=fb_inter_unit, payload=bid-payload}. An odd count would
        // throw ArrayIndexOutOfBoundsException on the last key.
        for (int i = 0; i < keysAndValues.length; i += 2) map.put(keysAndValues[i], keysAndValues[i + 1]);
        System.out.println(adapter + " server map " + map);
        return map;
    }

    private void interstitial(CustomInterstitialAdapter adapter, String... keysAndValues) {
        // The third argument is passed as null, and a fresh printing listener is made for each
        // adapter.
        adapter.loadInterstitialAd(activity, serverMap(adapter.getClass().getSimpleName(), keysAndValues), null,
                print(CustomInterstitialListener.class));
        show(adapter::isAdReady, adapter::show);
        adapter.clean();
    }

    private void rewarded(CustomRewardVideoAdapter adapter, String... keysAndValues) {
        adapter.loadRewardVideoAd(activity, serverMap(adapter.getClass().getSuperclass().getSimpleName(), keysAndValues),
                new FacebookTorvaNixRewardedVideoSetting("100 coins"), print(CustomRewardVideoListener.class));
        show(adapter::isAdReady, adapter::show);
        adapter.clean();
    }

    private void show(java.util.function.BooleanSupplier ready, Runnable show) {
        // The first idle delivers load callbacks posted to the main looper before readiness is
        // read. The second delivers the callbacks that show posts.
        shadowOf(Looper.getMainLooper()).idle();
        System.out.println("  ready=" + ready.getAsBoolean() + ", show");
        show.run();
        shadowOf(Looper.getMainLooper()).idle();
    }
}
