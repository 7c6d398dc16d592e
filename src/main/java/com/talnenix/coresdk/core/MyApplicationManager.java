/*
 * Starts, at app launch, the optional plugin adapters found in the build. For each known pairing,
 * onCreate checks through CheckUtils that a marker class exists. onMyCreate then loads the adapter
 * class by name, builds it with its no-argument constructor and reflectively calls its
 * onMyCreate(Application). Because onMyCreate returns false in every case, none of the early
 * returns in onCreate is taken, and each adapter whose marker class is found is started in the
 * listed order.
 */
package com.talnenix.coresdk.core;

import android.app.Application;

import com.talnenix.commonsdk.base.utils.CheckUtils;

import java.lang.reflect.Method;

public class MyApplicationManager {

    /**
     * Overwritten by each onMyCreate call that gets past loading, so they refer to the adapter
     * most recently started.
     */
    private Class mAdapterCLZ;
    private Object mAdapterObject;

    private MyApplicationManager() {

    }

    /**
     * The JVM initialises the holder class on first access, so the instance is created lazily and
     * only once, even under concurrent calls.
     */
    public static MyApplicationManager getInstance() {
        return StaticClassHold.instance;
    }

    private static class StaticClassHold {
        public static MyApplicationManager instance = new MyApplicationManager();
    }


    /**
     * The adapter needs a public no-argument constructor and must itself declare a public
     * onMyCreate(Application), since getDeclaredMethod ignores inherited methods. Any failure,
     * including a missing class or an exception thrown inside the adapter, is caught and printed,
     * so the remaining checks in onCreate still run.
     */
    private boolean onMyCreate(String clz, Application application) {
        try {
            mAdapterCLZ = Class.forName(clz);

            mAdapterObject = mAdapterCLZ.newInstance();

            Method method = mAdapterCLZ.getDeclaredMethod("onMyCreate", Application.class);
            method.invoke(mAdapterObject, application);

        } catch (Throwable e) {
            e.printStackTrace();
        }
        return false;
    }

    public void onCreate(Application application) {

        /**
         * 百度
         */
        if (CheckUtils.checkClassExist("com.talnenix.baiduplugin.BaiduApplication")) {
            if (onMyCreate("com.talnenix.baiduplugin.BaiduApplication", application)) {
                return;
            }
        }

        /**
         * vivo 登录
         */
        if (CheckUtils.checkClassExist("com.vivo.unionsdk.open.VivoUnionSDK")) {
            // Here the marker is a class of the external SDK rather than the adapter itself, as
            // also below. If the SDK is present but the adapter class is not, forName fails and
            // only a stack trace is printed.
            if (onMyCreate("com.talnenix.vivoplugin.ViVoLoginAdpter", application)) {
                return;
            }
        }

        /**
         * oppo 广告
         */
        if (CheckUtils.checkClassExist("com.talnenix.oppoadplugin.OppoAdAdapter")) {
            if (onMyCreate("com.talnenix.oppoadplugin.OppoAdAdapter", application)) {
                return;
            }
        }

        /**
         * jinli 登录
         */
        if (CheckUtils.checkClassExist("com.gionee.game.offlinesdk.floatwindow.AppInfo")) {
            if (onMyCreate("com.talnenix.jinliplugin.JinliLoginAdapter", application)) {
                return;
            }
        }

        /**
         * xiaomi pay login
         */
        if (CheckUtils.checkClassExist("com.talnenix.miplugin.payandlogin.MiApplication")) {
            if (onMyCreate("com.talnenix.miplugin.payandlogin.MiApplication", application)) {
                return;
            }
        }
        /**
         * tt
         */
        if (CheckUtils.checkClassExist("com.ss.union.game.sdk.SsGameApi")) {
            if (onMyCreate("com.talnenix.ttplugin.ToutiaoLoginAdapter", application)) {
                return;
            }
        }
        /**
         * mi ad
         */
        if (CheckUtils.checkClassExist("com.miui.zeus.mimo.sdk.ad.AdWorkerFactory")) {
            if (onMyCreate("com.talnenix.miadplugin.MiAdApplication", application)) {
                return;
            }
        }

        /**
         * meitu
         */
        if (CheckUtils.checkClassExist("com.meitu.library.gamecenter.MTOnlineGameSDK")) {
            if (onMyCreate("com.talnenix.meituplugin.MeituApplication", application)) {
                return;
            }
        }


        /**
         * wifi
         */
        if (CheckUtils.checkClassExist("com.wifi.openapi.WKConfig")) {
            if (onMyCreate("com.talnenix.wifiplugin.WifiApplication", application)) {
                return;
            }
        }


        /**
         * vivo ad
         */
        if (CheckUtils.checkClassExist("com.vivo.mobilead.banner.VivoBannerAd")) {
            if (onMyCreate("com.talnenix.vivoadplugin.VIVOAdApplication", application)) {
                return;
            }
        }
        /**
         * upsdk ad
         */
        if (CheckUtils.checkClassExist("com.torvanix.api.TorvaNixSDK")) {
            // The adapter started here is UpSDKAdApplication, which reads its app id and key from
            // the properties file.
            if (onMyCreate("com.talnenix.upsdkplugin.UpSDKAdApplication", application)) {
                return;
            }
        }
    }
}
