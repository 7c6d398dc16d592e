/*
 * Forwards ad requests for banners, interstitials, rewarded ads, native ads and native banners to
 * one adapter object, picked at runtime from a fixed list of class names and driven only through
 * reflection. init must run first: it probes which candidate classes are present, instantiates one
 * and calls its initAd. Every later call looks up a method of the same name on that adapter's
 * class and invokes it, and does nothing while no adapter exists. Nearly all work goes through
 * runOnUiThread, so calls made one after another from one thread reach the adapter in that order.
 * The two readiness queries post their check, sleep 150 ms and then return a field that the UI
 * task writes, while mActivity decides whether init has to rebuild the adapter.
 */
package com.talnenix.coresdk.core;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;
import android.view.Gravity;

import com.talnenix.commonsdk.base.listener.MyAdListener;
import com.talnenix.commonsdk.base.listener.MyRewardListener;
import com.talnenix.commonsdk.base.utils.TalnenixPropertiesUtils;
import com.talnenix.commonsdk.base.utils.CheckUtils;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.util.concurrent.locks.ReentrantLock;

public class AdManager {
    private String TAG = "AdManager";

    /**
     * Class of the current adapter, used by every forwarding method. getDeclaredMethod finds only
     * methods declared on this class itself, not inherited ones. The lookup also needs the exact
     * parameter list, with int and float as primitives rather than boxed types.
     */
    private Class mAdapterCLZ;


    /**
     * The adapter instance that receives all calls. It is null until initAdapterInstance builds
     * one, and every forwarding task checks it together with mAdapterCLZ and skips its call while
     * either is null.
     */
    private Object mADAdapterObject;


    /**
     * Written on the UI thread by the task isReady posts and read by the calling thread after its
     * sleep. It keeps its last value when a check is skipped or throws, so it is false until a
     * check succeeds.
     */
    private boolean isReady = false;//注意线程安全

    /**
     * Plays the same role for isReadyNative: its UI-thread task writes the value and the caller
     * returns it.
     */
    private boolean mIsReadyNative = false;

    /**
     * Static, and in this class it is taken and released only inside the isReady task on the UI
     * thread, around the reflective call and the write to isReady.
     */
    private static ReentrantLock lock = new ReentrantLock();

    /**
     * Last activity passed to a public method; its only reader is initAdapterInstance, which
     * rebuilds the adapter when a different activity arrives. Most methods set it before posting,
     * the native ones inside the UI task, and setNativeBannerListener and setNativeListener not at
     * all.
     */
    private Activity mActivity;

    /**
     * Private, so the only instance is the one the holder class creates.
     */
    private AdManager() {
        Log.e(TAG, "AdManager 创建admanager");
    }

    /**
     * Holder idiom: the JVM initializes this nested class on the first getInstance call, and class
     * initialization runs once, so exactly one AdManager is created.
     */
    private static class StaticClassHold {
        public static AdManager instance = new AdManager();
    }

    public static AdManager getInstance() {
        return StaticClassHold.instance;
    }

    /**
     * Builds a new adapter only when none exists or a non-null activity differs from mActivity;
     * otherwise it leaves the current adapter in place. It returns false only when a reflective
     * step or initAd throws; the exception is printed, and fields assigned before the throw keep
     * their new values.
     */
    private boolean initAdapterInstance(String adapterClassName, Activity activity, String appId) {
        boolean result = false;
        try {


            Log.e(TAG, "activity != null:" + (activity != null) + "  activity != mActivity:" + (activity != mActivity) + "  mADAdapterObject == null:" + (mADAdapterObject == null) + "  adapterClassName:" + adapterClassName);
            if (mADAdapterObject == null || ((activity != null) && (activity != mActivity))) {
                //上下文改变时重新初始化属性并创建adapter
                TalnenixPropertiesUtils.getInstance().initProperties(activity);
                // The class, the initAd(Activity, String) lookup and the new instance are made in
                // that order, and then initAd gets the activity and appId. newInstance needs an
                // accessible no-argument constructor on the adapter class.
                mAdapterCLZ = Class.forName(adapterClassName);
                Method m1 = mAdapterCLZ.getDeclaredMethod("initAd", Activity.class, String.class);
                mADAdapterObject = mAdapterCLZ.newInstance();
                m1.invoke(mADAdapterObject, activity, appId);
                Log.e(TAG, "initAdapterInstance adapterClassName:" + adapterClassName);
            }
            // Also reached when no rebuild was needed, so true means an adapter is in place, not
            // that a new one was just created.
            result = true;
        } catch (Throwable e) {
            e.printStackTrace();
        }
        return result;
    }

    /**
     * Every forwarding call is dropped while no adapter exists, so init has to come first. Probing
     * runs on the UI thread in the fixed order below. If activity differs from mActivity, each
     * present candidate is rebuilt in turn and the last present one stays. If it equals mActivity
     * and no adapter exists yet, the first present one is kept and later ones are skipped.
     */
    public void init(final Activity activity, final String appId) {
        Log.e(TAG, "===init" + appId);
        activity.runOnUiThread(new Runnable() {
            @Override
            public void run() {

                // Each block repeats one step for one candidate: check that the class is present,
                // then let initAdapterInstance decide whether to build it. The log only records a
                // true result. Example: on a first init with an unseen activity and only the
                // second and third classes present, the second is built and then the third
                // replaces it, because mActivity does not change until the end of this task.
                boolean isExist = CheckUtils.checkClassExist("com.talnenix.biliplugin.adapter.BiliAdAdapter");

                if (isExist) {
                    if (initAdapterInstance("com.talnenix.biliplugin.adapter.BiliAdAdapter", activity, appId)) {
                        Log.e(TAG, "=============初始化bili sdk");
                    }
                }

                isExist = CheckUtils.checkClassExist("com.talnenix.taptapplugin.adapter.TapAdAdapter");

                if (isExist) {
                    if (initAdapterInstance("com.talnenix.taptapplugin.adapter.TapAdAdapter", activity, appId)) {
                        Log.e(TAG, "=============初始化taptap sdk");
                    }
                }

                isExist = CheckUtils.checkClassExist("com.talnenix.aliplugin.adapter.AliADAdapter");

                if (isExist) {
                    if (initAdapterInstance("com.talnenix.aliplugin.adapter.AliADAdapter", activity, appId)) {
                        Log.e(TAG, "=============初始化ali sdk");
                    }
                }

                isExist = CheckUtils.checkClassExist("com.talnenix.a4399plugin.a4399ADAdapter");

                if (isExist) {
                    if (initAdapterInstance("com.talnenix.a4399plugin.a4399ADAdapter", activity, appId)) {
                        Log.e(TAG, "=============初始化4399 sdk");
                    }
                }

                isExist = CheckUtils.checkClassExist("com.talnenix.yybadplugin.YYBADAdapter");

                if (isExist) {
                    if (initAdapterInstance("com.talnenix.yybadplugin.YYBADAdapter", activity, appId)) {
                        Log.e(TAG, "=============初始化yyb sdk");
                    }
                }

                isExist = CheckUtils.checkClassExist("com.talnenix.oppoadplugin.OppoAdAdapter");

                if (isExist) {
                    if (initAdapterInstance("com.talnenix.oppoadplugin.OppoAdAdapter", activity, appId)) {
                        Log.e(TAG, "=============初始化oppo sdk");
                    }
                }

                isExist = CheckUtils.checkClassExist("com.talnenix.miadplugin.MiADAdapter");

                if (isExist) {
                    if (initAdapterInstance("com.talnenix.miadplugin.MiADAdapter", activity, appId)) {
                        Log.e(TAG, "=============初始化mi sdk");
                    }
                }

                isExist = CheckUtils.checkClassExist("com.talnenix.mzadplugin.MZADAdapter");

                if (isExist) {
                    if (initAdapterInstance("com.talnenix.mzadplugin.MZADAdapter", activity, appId)) {
                        Log.e(TAG, "=============初始化mz sdk");
                    }
                }

                isExist = CheckUtils.checkClassExist("com.talnenix.vivoadplugin.VIVOADAdapter");

                if (isExist) {
                    if (initAdapterInstance("com.talnenix.vivoadplugin.VIVOADAdapter", activity, appId)) {
                        Log.e(TAG, "=============初始化vivo sdk");
                    }
                }


                isExist = CheckUtils.checkClassExist("com.talnenix.vivoadplugin.VIVOADAdapter");

                if (isExist) {
                    if (initAdapterInstance("com.talnenix.vivoadplugin.VIVOADAdapter", activity, appId)) {
                        Log.e(TAG, "=============初始化vivo sdk");
                    }
                }


                isExist = CheckUtils.checkClassExist("com.talnenix.upsdkplugin.UpSDKADAdapter");

                if (isExist) {
                    if (initAdapterInstance("com.talnenix.upsdkplugin.UpSDKADAdapter", activity, appId)) {
                        Log.e(TAG, "=============初始化uparpu sdk");
                    }
                }
                // Set only after every candidate has been tried, which keeps the activity
                // comparison true for all of them during a first init. A later init with this same
                // activity and an existing adapter rebuilds nothing.
                mActivity = activity;

            }
        });
    }

    /**
     * position 1 maps to Gravity.TOP and any other value to Gravity.BOTTOM; for example, 0 or 2
     * give BOTTOM. The adapter's initBanner(Activity, String, int) receives that gravity constant,
     * not the raw position.
     */
    public void initBanner(final Activity activity, final String unitId, final int position) {
        Log.e(TAG, "===initBanner" + unitId);
        // Written on the calling thread before the task is posted, so an init task still queued on
        // the UI thread may already compare against this activity when it runs.
        mActivity = activity;
        activity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                try {

                    if (mADAdapterObject != null && mAdapterCLZ != null) {
                        Method m1 = mAdapterCLZ.getDeclaredMethod("initBanner", Activity.class, String.class, int.class);

                        int gravityPosition;
                        if (position == 1) {
                            gravityPosition = Gravity.TOP;
                        } else {
                            gravityPosition = Gravity.BOTTOM;
                        }

                        // Exceptions thrown inside the adapter arrive as
                        // InvocationTargetException. Like a missing method, they are only printed,
                        // and the caller gets no signal.
                        m1.invoke(mADAdapterObject, activity, unitId, gravityPosition);
                    }
                } catch (Throwable e) {
                    e.printStackTrace();
                }

            }
        });


    }

    /**
     * Forwards activity and unitId to the adapter's initInterstitial(Activity, String). Like the
     * other forwarders, it returns at once: runOnUiThread runs the task right away on the UI
     * thread, otherwise it queues it.
     */
    public void initInterstitial(final Activity activity, final String unitId) {
        this.mActivity = activity;
        Log.e(TAG, "===initInterstitial" + unitId);
        activity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                try {

                    if (mAdapterCLZ != null && mADAdapterObject != null) {
                        Method m1 = mAdapterCLZ.getDeclaredMethod("initInterstitial", Activity.class, String.class);
                        m1.invoke(mADAdapterObject, activity, unitId);
                    }
                } catch (Throwable e) {
                    e.printStackTrace();
                }
            }
        });
    }

    /**
     * Same shape as initInterstitial, targeting initReward(Activity, String).
     */
    public void initReward(final Activity activity, final String unitId) {
        this.mActivity = activity;
        Log.e(TAG, "===initReward" + unitId);
        activity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                try {
                    if (mAdapterCLZ != null && mADAdapterObject != null) {
                        Method m1 = mAdapterCLZ.getDeclaredMethod("initReward", Activity.class, String.class);
                        m1.invoke(mADAdapterObject, activity, unitId);
                    }
                } catch (Throwable e) {
                    e.printStackTrace();
                }
            }
        });
    }

    /**
     * Passes direction, unitId and postion in that order to loadBanner(Activity, int, String,
     * String). The two Strings are matched by position only, so if a caller swaps them, nothing
     * here detects it.
     */
    public void loadBanner(final Activity activity, final int direction, final String unitId, final String postion) {
        this.mActivity = activity;
        Log.e(TAG, "===loadBanner" + unitId);
        activity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                try {

                    if (mAdapterCLZ != null && mADAdapterObject != null) {
                        Method m1 = mAdapterCLZ.getDeclaredMethod("loadBanner", Activity.class, int.class, String.class, String.class);
                        m1.invoke(mADAdapterObject, activity, direction, unitId, postion);
                    }
                } catch (Throwable e) {
                    e.printStackTrace();
                }

            }
        });
    }


    /**
     * Only unitId reaches the adapter, because its loadInterstitial takes a single String;
     * activity is used just for the UI thread and mActivity.
     */
    public void loadInterstitial(final Activity activity, final String unitId) {
        this.mActivity = activity;
        Log.e(TAG, "===loadInterstitial");
        activity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                try {

                    if (mAdapterCLZ != null && mADAdapterObject != null) {
                        Method m1 = mAdapterCLZ.getDeclaredMethod("loadInterstitial", String.class);
                        m1.invoke(mADAdapterObject, unitId);
                    }
                } catch (Throwable e) {
                    e.printStackTrace();
                }
            }
        });
    }

    /**
     * appId and unitId are both Strings, passed in that order to loadReward(Activity, int, String,
     * String), so their meaning rests on order alone.
     */
    public void loadReward(final Activity activity, final int direction, final String appId, final String unitId) {
        this.mActivity = activity;
        Log.e(TAG, "===loadReward unitid:" + unitId);
        activity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                try {
                    if (mAdapterCLZ != null && mADAdapterObject != null) {
                        Method m1 = mAdapterCLZ.getDeclaredMethod("loadReward", Activity.class, int.class, String.class, String.class);
                        m1.invoke(mADAdapterObject, activity, direction, appId, unitId);
                    }
                } catch (Throwable e) {
                    e.printStackTrace();
                }
            }
        });
    }


    /**
     * Calls the adapter's no-argument closeInterstitial, or does nothing when no adapter exists.
     */
    public void closeInterstitial(final Activity activity) {
        this.mActivity = activity;
        Log.e(TAG, "===closeInterstitial");
        activity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                try {

                    if (mAdapterCLZ != null && mADAdapterObject != null) {
                        Method m1 = mAdapterCLZ.getDeclaredMethod("closeInterstitial");
                        m1.invoke(mADAdapterObject);
                    }
                } catch (Throwable e) {
                    e.printStackTrace();
                }
            }
        });
    }


    /**
     * The adapter reference is not cleared here, so later interstitial calls still go to the same
     * adapter object.
     */
    public void destroyInterstitial(final Activity activity) {
        this.mActivity = activity;
        Log.e(TAG, "===destroyInterstitial");
        activity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                try {

                    if (mAdapterCLZ != null && mADAdapterObject != null) {
                        Method m1 = mAdapterCLZ.getDeclaredMethod("destroyInterstitial");
                        m1.invoke(mADAdapterObject);
                    }
                } catch (Throwable e) {
                    e.printStackTrace();
                }
            }
        });
    }


    /**
     * Forwards direction and unitId to showInterstitial(Activity, int, String).
     */
    public void showInterstitial(final Activity activity, final int direction, final String unitId) {
        this.mActivity = activity;
        Log.e(TAG, "===showInterstitial:" + unitId);
        activity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                try {

                    if (mAdapterCLZ != null && mADAdapterObject != null) {
                        Method m1 = mAdapterCLZ.getDeclaredMethod("showInterstitial", Activity.class, int.class, String.class);
                        m1.invoke(mADAdapterObject, activity, direction, unitId);
                    }
                } catch (Throwable e) {
                    e.printStackTrace();
                }
            }
        });
    }

    public void showBanner(final Activity activity) {
        this.mActivity = activity;
        Log.e(TAG, "===showBanner");
        activity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                try {

                    if (mAdapterCLZ != null && mADAdapterObject != null) {
                        Method m1 = mAdapterCLZ.getDeclaredMethod("showBanner");
                        m1.invoke(mADAdapterObject);
                    }
                    // Logged even when no adapter exists, so this line does not show that a banner
                    // call was made.
                    Log.e(TAG, "===showAndroidBanner:");
                } catch (Throwable e) {
                    e.printStackTrace();
                }
            }
        });
    }

    /**
     * Unlike showBanner, the adapter's hideBanner takes the activity as its one argument.
     */
    public void hideBanner(final Activity activity) {
        this.mActivity = activity;
        Log.e(TAG, "====hideBanner");
        activity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                try {

                    if (mAdapterCLZ != null && mADAdapterObject != null) {
                        Method m1 = mAdapterCLZ.getDeclaredMethod("hideBanner", Activity.class);
                        m1.invoke(mADAdapterObject, activity);
                    }
                } catch (Throwable e) {
                    e.printStackTrace();
                }
            }
        });
    }


    /**
     * Bound to the main looper when the singleton is created; only showReward uses it, to delay
     * the show.
     */
    Handler handler = new Handler(Looper.getMainLooper());

    /**
     * destroyBanner has no arguments, and the manager keeps its adapter reference afterwards.
     */
    public void destroyBanner(final Activity activity) {
        this.mActivity = activity;
        Log.e(TAG, "====destroyBanner");
        activity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                try {


                    if (mAdapterCLZ != null && mADAdapterObject != null) {

                        Method m1 = mAdapterCLZ.getDeclaredMethod("destroyBanner");
                        m1.invoke(mADAdapterObject);
                    }
                } catch (Throwable e) {
                    e.printStackTrace();
                }
            }
        });
    }

    /**
     * Shows a rewarded ad in two hops: a UI-thread task checks that an adapter exists, then
     * schedules the real call 500 ms later on the main looper.
     */
    public void showReward(final Activity activity, final String unitId) {

        this.mActivity = activity;
        Log.e(TAG, "====showReward unitid:" + unitId);
        activity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                try {


                    if (mAdapterCLZ != null && mADAdapterObject != null) {
                        //延迟500ms后再展示
                        handler.postDelayed(new Runnable() {
                            @Override
                            public void run() {
                                try {
                                    final Method m1 = mAdapterCLZ.getDeclaredMethod("showReward", Activity.class, String.class);
                                    m1.invoke(mADAdapterObject, activity, unitId);
                                } catch (IllegalAccessException e) {
                                    e.printStackTrace();
                                } catch (InvocationTargetException e) {
                                    e.printStackTrace();
                                } catch (NoSuchMethodException e) {
                                    e.printStackTrace();
                                }
                            }
                        }, 500);
                    }
                } catch (Throwable e) {
                    e.printStackTrace();
                }
            }
        });
    }

    /**
     * Gets a readiness value by posting the check and sleeping 150 ms, not by waiting for a
     * result. Called on the UI thread, the task runs at once, so the value is fresh and the sleep
     * then blocks that thread. Called from another thread, the value is current only if the task
     * finished within 150 ms; otherwise it is whatever an earlier check stored.
     */
    public boolean isReady(final Activity activity, final String unitId) {
        try {
            this.mActivity = activity;
            Log.e(TAG, "====isReady unitid:" + unitId);
            activity.runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    try {

                        lock.lock();


                        if (mAdapterCLZ != null && mADAdapterObject != null) {
                            Method m1 = mAdapterCLZ.getDeclaredMethod("isReady", String.class);
                            // The cast unboxes the returned Object; a null or non-Boolean result
                            // throws and is caught, which leaves isReady unchanged.
                            isReady = (boolean) m1.invoke(mADAdapterObject, unitId);
                            Log.e(TAG, "admanager isReady isAndroidReady:" + isReady);
                        }
                    } catch (Throwable e) {
                        e.printStackTrace();
                        Log.e(TAG, "admanager isReady 异常");
                    } finally {
                        // In finally, so the lock taken at the top of the try is released on every
                        // path, on the same UI thread.
                        lock.unlock();
                    }
                }
            });
            Log.e(TAG, "admanager isReady isAndroidReady: end");
            // An InterruptedException from this sleep is caught below, and the method then returns
            // the field's current value at once.
            Thread.sleep(150);
        } catch (Throwable t) {
            t.printStackTrace();
        }
        return isReady;
    }

    /**
     * destroyReward takes no arguments, and the adapter reference stays set afterwards.
     */
    public void destroyReward(final Activity activity) {
        this.mActivity = activity;
        Log.e(TAG, "====destroyReward");
        activity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                try {

                    if (mAdapterCLZ != null && mADAdapterObject != null) {
                        Method m1 = mAdapterCLZ.getDeclaredMethod("destroyReward");
                        m1.invoke(mADAdapterObject);
                    }
                } catch (Throwable e) {
                    e.printStackTrace();
                }
            }
        });
    }

    /**
     * From here on, the native methods set mActivity inside the UI task rather than before posting
     * it; the adapter's initNative takes (Activity, String).
     */
    public void initNative(final Activity activity, final String unitId) {
        Log.e(TAG, "initNative start unitId:" + unitId);
        activity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                try {

                    mActivity = activity;
                    if (mADAdapterObject != null && mAdapterCLZ != null) {
                        Method m1 = mAdapterCLZ.getDeclaredMethod("initNative", Activity.class, String.class);
                        m1.invoke(mADAdapterObject, activity, unitId);
                    }
                } catch (Throwable e) {
                    e.printStackTrace();
                }
            }
        });
    }

    /**
     * Only the unit id is passed, to the adapter's loadNative(String).
     */
    public void loadNative(final Activity activity, final String unitId) {
        Log.e(TAG, "loadNative start:" + unitId);
        activity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                try {

                    mActivity = activity;
                    if (mADAdapterObject != null && mAdapterCLZ != null) {
                        Method m1 = mAdapterCLZ.getDeclaredMethod("loadNative", String.class);
                        m1.invoke(mADAdapterObject, unitId);
                    }
                } catch (Throwable e) {
                    e.printStackTrace();
                }
            }
        });
    }

    /**
     * The four pixel values are passed through unchanged as floats, so the adapter's showNative
     * must declare primitive float parameters.
     */
    public void showNative(final Activity activity, final float left, final float top, final float width, final float height) {
        // left, top, width and height reach the adapter in that order, with no scaling or
        // conversion here.
        Log.e(TAG, "AdManager showNative start");
        activity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                try {
                    mActivity = activity;
                    if (mADAdapterObject != null && mAdapterCLZ != null) {
                        Method m1 = mAdapterCLZ.getDeclaredMethod("showNative", float.class, float.class, float.class, float.class);
                        m1.invoke(mADAdapterObject, left, top, width, height);
                    }
                } catch (Throwable e) {
                    e.printStackTrace();
                }
            }
        });
    }

    /**
     * Calls the adapter's no-argument hideNative.
     */
    public void hideNative(final Activity activity) {
        Log.e(TAG, "AdManager hideNative start");
        activity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                try {
                    mActivity = activity;
                    if (mADAdapterObject != null && mAdapterCLZ != null) {
                        Method m1 = mAdapterCLZ.getDeclaredMethod("hideNative");
                        m1.invoke(mADAdapterObject);
                    }
                } catch (Throwable e) {
                    e.printStackTrace();
                }
            }
        });
    }

    /**
     * Same post-and-sleep scheme as isReady, but without the lock. The returned value keeps its
     * old state, false at first, when no adapter exists or the call throws.
     */
    public boolean isReadyNative(final Activity activity) {
        try {

            Log.e(TAG, "AdManager isReadyNative start");
            activity.runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    try {
                        mActivity = activity;
                        if (mADAdapterObject != null && mAdapterCLZ != null) {
                            Method m1 = mAdapterCLZ.getDeclaredMethod("isReadyNative");
                            mIsReadyNative = (boolean) m1.invoke(mADAdapterObject);
                        }
                    } catch (Throwable e) {
                        e.printStackTrace();
                    }
                }
            });
            Thread.sleep(150);
        } catch (Throwable t) {
            t.printStackTrace();
        }
        return mIsReadyNative;
    }

    /**
     * Calls the adapter's no-argument destroyNative; the adapter itself stays in place.
     */
    public void destroyNative(final Activity activity) {
        Log.e(TAG, "AdManager destroyNative start");
        activity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                try {
                    mActivity = activity;
                    if (mADAdapterObject != null && mAdapterCLZ != null) {
                        Method m1 = mAdapterCLZ.getDeclaredMethod("destroyNative");
                        m1.invoke(mADAdapterObject);
                    }
                } catch (Throwable e) {
                    e.printStackTrace();
                }
            }
        });
    }

    /**
     * Same position mapping as initBanner: 1 gives Gravity.TOP and anything else Gravity.BOTTOM,
     * which is what initNativeBanner(Activity, String, int) receives.
     */
    public void initNativeBanner(final Activity activity, final String unitId, final int position) {
        Log.e(TAG, "AdManager initNativeBanner start");
        activity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                try {

                    mActivity = activity;
                    if (mADAdapterObject != null && mAdapterCLZ != null) {
                        Method m1 = mAdapterCLZ.getDeclaredMethod("initNativeBanner", Activity.class, String.class, int.class);
                        int gravityPosition;
                        if (position == 1) {
                            gravityPosition = Gravity.TOP;
                        } else {
                            gravityPosition = Gravity.BOTTOM;
                        }

                        m1.invoke(mADAdapterObject, activity, unitId, gravityPosition);
                        // Logged only when the reflective call returned normally.
                        Log.e(TAG, "===initNativeBanner end");
                    }
                } catch (Throwable e) {
                    e.printStackTrace();
                }
            }
        });
    }

    /**
     * Mirrors loadBanner, using the same (Activity, int, String, String) order for
     * loadNativeBanner.
     */
    public void loadNativeBanner(final Activity activity, final int direction, final String unitId, final String postion) {
        Log.e(TAG, "AdManager loadNativeBanner start");
        activity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                try {
                    mActivity = activity;
                    if (mAdapterCLZ != null && mADAdapterObject != null) {
                        Method m1 = mAdapterCLZ.getDeclaredMethod("loadNativeBanner", Activity.class, int.class, String.class, String.class);
                        m1.invoke(mADAdapterObject, activity, direction, unitId, postion);
                        Log.e(TAG, "===loadNativeBanner end");
                    }
                } catch (Throwable e) {
                    e.printStackTrace();
                }

            }
        });
    }

    public void showNativeBanner(final Activity activity) {
        Log.e(TAG, "AdManager showNativeBanner start");
        activity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                try {
                    mActivity = activity;
                    if (mAdapterCLZ != null && mADAdapterObject != null) {
                        Method m1 = mAdapterCLZ.getDeclaredMethod("showNativeBanner");
                        m1.invoke(mADAdapterObject);
                    }
                    // Written after the if, so it also appears when no adapter exists.
                    Log.e(TAG, "AdManager showNativeBanner end");
                } catch (Throwable e) {
                    e.printStackTrace();
                }
            }
        });
    }

    /**
     * Like hideBanner, the adapter's hideNativeBanner takes the activity.
     */
    public void hideNativeBanner(final Activity activity) {
        Log.e(TAG, "AdManager hideNativeBanner start");
        activity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                try {
                    mActivity = activity;
                    if (mAdapterCLZ != null && mADAdapterObject != null) {
                        Method m1 = mAdapterCLZ.getDeclaredMethod("hideNativeBanner", Activity.class);
                        m1.invoke(mADAdapterObject, activity);
                        Log.e(TAG, "AdManager hideNativeBanner end");
                    }
                } catch (Throwable e) {
                    e.printStackTrace();
                }
            }
        });
    }

    /**
     * Unlike the other native-banner methods, this one sets mActivity before posting the task.
     */
    public void destroyNativeBanner(final Activity activity) {
        this.mActivity = activity;
        Log.e(TAG, "AdManager destroyNativeBanner start");
        activity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                try {
                    if (mAdapterCLZ != null && mADAdapterObject != null) {
                        Method m1 = mAdapterCLZ.getDeclaredMethod("destroyNativeBanner");
                        m1.invoke(mADAdapterObject);
                        Log.e(TAG, "AdManager destroyNativeBanner end");
                    }
                } catch (Throwable e) {
                    e.printStackTrace();
                }
            }
        });
    }


    /**
     * The listener goes to the adapter that is current when this task runs, and the manager keeps
     * no copy. If init later builds a new adapter, the listener must be set again. mActivity is
     * not updated here.
     */
    public void  setNativeBannerListener(final Activity activity, final MyAdListener myAdListener) {
        Log.e(TAG, "AdManager setNativeBannerListener start");
        activity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                try {
                    if (mAdapterCLZ != null && mADAdapterObject != null) {
                        Method m1 = mAdapterCLZ.getDeclaredMethod("setNativeBannerListener", MyAdListener.class);
                        m1.invoke(mADAdapterObject, myAdListener);
                        Log.e(TAG, "AdManager setNativeBannerListener end");
                    }
                } catch (Throwable e) {
                    e.printStackTrace();
                }
            }
        });
    }

    /**
     * Same delivery as setNativeBannerListener, targeting setNativeListener(MyAdListener);
     * mActivity is not updated here either.
     */
    public void setNativeListener(final Activity activity, final MyAdListener myAdListener) {
        Log.e(TAG, "AdManager setNativeListener start");
        activity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                try {

                    if (mAdapterCLZ != null && mADAdapterObject != null) {
                        Method m1 = mAdapterCLZ.getDeclaredMethod("setNativeListener", MyAdListener.class);
                        m1.invoke(mADAdapterObject, myAdListener);
                    }
                } catch (Throwable e) {
                    e.printStackTrace();
                }
            }
        });
    }

    /**
     * The reflective work happens in setInterBannerListener on the UI thread, so it runs after any
     * init task queued earlier from the same thread.
     */
    public void setBannerListener(final Activity activity, final MyAdListener myBannerAdListener) {
        this.mActivity = activity;
        Log.e(TAG, "AdManager setBannerListener");
        activity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                setInterBannerListener(myBannerAdListener);
            }
        });
    }


    /**
     * Called only from setBannerListener's UI task. A missing adapter skips the call, and a
     * missing method or a failure inside the adapter is only printed.
     */
    private void setInterBannerListener(MyAdListener myBannerAdListener) {
        try {

            if (mAdapterCLZ != null && mADAdapterObject != null) {
                Method m1 = mAdapterCLZ.getDeclaredMethod("setBannerListener", MyAdListener.class);
                m1.invoke(mADAdapterObject, myBannerAdListener);
            }
        } catch (Throwable e) {
            e.printStackTrace();
        }
    }


    /**
     * Same pattern as setBannerListener: mActivity is set now and the listener is delivered from
     * the UI thread.
     */
    public void setInterstitialListener(final Activity activity, final MyAdListener myInterstitialAdListener) {
        Log.e(TAG, "AdManager setInterstitialListener");
        this.mActivity = activity;
        activity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                setInterInterstitialListener(myInterstitialAdListener);
            }
        });
    }

    private void setInterInterstitialListener(MyAdListener myInterstitialAdListener) {
        try {
            // Logs both fields before the check, so it shows null when the listener arrives before
            // init has built an adapter.
            Log.e("ad manager adapter ", " 反射 参数判断前" + mAdapterCLZ + "\n-" + mADAdapterObject + "\n-");

            if (mAdapterCLZ != null && mADAdapterObject != null) {
                Method m1 = mAdapterCLZ.getDeclaredMethod("setInterstitialListener", MyAdListener.class);
                m1.invoke(mADAdapterObject, myInterstitialAdListener);
                Log.e("ad manager adapter ", " 反射 完成后");
            }
        } catch (Throwable e) {
            e.printStackTrace();
        }

    }


    /**
     * Same pattern for rewarded ads; the adapter's method must declare MyRewardListener exactly,
     * not a supertype.
     */
    public void setRewardListener(final Activity activity, final MyRewardListener myRewardListener) {
        Log.e(TAG, "====setRewardListener");
        this.mActivity = activity;
        activity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                setInterRewardListener(myRewardListener);
            }
        });
    }

    /**
     * Like the other listener helpers, it passes the listener to the current adapter only, so a
     * rebuilt adapter needs it set again.
     */
    private void setInterRewardListener(MyRewardListener myRewardListener) {
        try {
            if (mAdapterCLZ != null && mADAdapterObject != null) {
                Method m1 = mAdapterCLZ.getDeclaredMethod("setRewardListener", MyRewardListener.class);
                m1.invoke(mADAdapterObject, myRewardListener);
            }
        } catch (Throwable e) {
            e.printStackTrace();
        }
    }
}
