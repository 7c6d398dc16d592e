/*
 * Routes Application and Activity lifecycle callbacks into analytics, push, login, data
 * collection, update, ad and cross-promotion libraries that a build may or may not include.
 * onCreateApplication loads configuration, sets up Umeng by reflection and loads the ad adapter by
 * class name. onCreate must then run before onResume and onExit, because it creates the
 * LoginManager they use, along with DataManager and the Bugly upgrade check. Optional libraries
 * are reached by reflection or wrapped in Throwable catches, so a missing class only logs and
 * skips that step. State lives in the single shared instance, plus a static flag that allows the
 * cross-promotion ad once per process.
 */
package com.talnenix.coresdk.core;

import android.app.Activity;
import android.app.Application;
import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;
import android.webkit.WebView;

import com.talnenix.commonsdk.base.listener.MyAccountCallBackListener;
import com.talnenix.commonsdk.base.listener.MyExitListener;
import com.talnenix.commonsdk.base.utils.TalnenixPropertiesUtils;
import com.talnenix.commonsdk.base.utils.SpUtils;
import com.talnenix.coresdk.R;
import com.talnenix.commonsdk.base.utils.CheckUtils;
import com.talnenix.coresdk.utils.DrwableUtils;
import com.talnenix.coresdk.utils.YLog;
import com.tencent.bugly.Bugly;
import com.tencent.bugly.BuglyStrategy;
import com.tencent.bugly.beta.Beta;
import com.umeng.message.IUmengRegisterCallback;
import com.umeng.message.PushAgent;
import com.umeng.message.UmengMessageHandler;
import com.umeng.message.UmengNotificationClickHandler;
import com.umeng.message.entity.UMessage;

import java.lang.reflect.Field;
import java.lang.reflect.Method;

public class CoreLifeCycleManger {
    public static final String BUGLY_APP_ID_KEY = "bugly_appid";
    private static final String RAW_EXIT_KEY = "use_jp_exit";
    /**
     * SharedPreferences flag read with default true, so a fresh install counts as a first open
     * until initCrossAd stores false.
     */
    private static final String SP_FIRST_OPEN = "first_open";
    public static final String TAG = "CoreLifeCycleManger";
    private static CoreLifeCycleManger instance;
    private static String UMENG_CLASS = "com.umeng.analytics.MobclickAgent";
    /**
     * These are config keys, not values; each is looked up through
     * TalnenixPropertiesUtils.getBasicConfigValue.
     */
    public static String UMENG_APPKEY = "umeng_appkey";
    public static String UMENG_CHANNEL = "umeng_channel";
    public static String UMENG_MSG_SCERET = "umeng_msg_secret";
    /**
     * Static, so once initCross succeeds it is not called again until the process restarts; it
     * stays true while the cross library is missing.
     */
    private static boolean sIsShowCross = true;
    private DataManager dataManager;
    private LoginManager loginManager;
    /**
     * Set by initTorvanixAdapter. If forName succeeds but newInstance fails, the class is set
     * while the instance stays null, which is why onExit checks both.
     */
    private Class<?> mTorvanixAdapterClazz;
    private Object mTorvanixAdapterInstance;
    /**
     * MobclickAgent class, loaded on first use by whichever lifecycle callback needs it first,
     * then reused.
     */
    private Class umengClickClass;
    /**
     * Prevents onResume from starting login more than once; set after the first attempt or when
     * onAccountLogin reports success.
     */
    private boolean isLogin = false;
    /**
     * Bound to the main looper because the delayed WebView in onPause must be created on the UI
     * thread.
     */
    Handler mHandler = new Handler(Looper.getMainLooper());

    private CoreLifeCycleManger() {
    }

    public static CoreLifeCycleManger getInstance() {
        if (instance == null)
            instance = new CoreLifeCycleManger();
        return instance;
    }


    /**
     * Application's attachBaseContext()回调函数
     *
     * @param base
     */
    public void attachBaseContextApplication(Application app, Context base) {
        YLog.e("CoreLifeCycleManger-attachBaseContextApplication");
    }

    /**
     * Must run first: it loads the properties that the Umeng keys, onExit and checkAutoUpdate
     * read. One try covers Umeng setup and adapter loading, so any Umeng failure also skips
     * initTorvanixAdapter; onExit later retries that load.
     */
    public void onCreateApplication(Application application) {
        YLog.e("CoreLifeCycleManger-onCreateApplication");
        // 开始初始化配置参数
        TalnenixPropertiesUtils.getInstance().initProperties(application);
        // 重置小米配置的参数
        resetMiAdapterParameter();

        try {
            MyApplicationManager.getInstance().onCreate(application);
            //初始化umeng
            String umeng_key = TalnenixPropertiesUtils.getInstance().getBasicConfigValue(UMENG_APPKEY);
            String umeng_channel = TalnenixPropertiesUtils.getInstance().getBasicConfigValue(UMENG_CHANNEL);
            String umeng_msg_secret = TalnenixPropertiesUtils.getInstance().getBasicConfigValue(UMENG_MSG_SCERET);
            Log.i(TAG, "umeng_key = " + umeng_key + "  umeng_channel = " +
                    umeng_channel);

            Class umConfigureClass = Class.forName("com.umeng.commonsdk.UMConfigure");
            Field deviceTypeField = umConfigureClass.getField("DEVICE_TYPE_PHONE");
            // Field.get ignores its argument for static fields, so passing the class object reads
            // the constant.
            int deviceType = (int) deviceTypeField.get(umConfigureClass);
            // With the push library present, the message secret is passed and push is registered
            // after UMConfigure.init; without it, an empty secret is passed.
            if (hasAddUmengPush()) {
                Log.e(TAG, "添加了push包");
                Method initMethod = umConfigureClass.getMethod("init", Context.class, String.class, String.class, int.class, String.class);
                initMethod.invoke(null, application, umeng_key, umeng_channel, deviceType, umeng_msg_secret);
                initUmengPush(application);
            } else {
                Log.e(TAG, "没有添加push包");
                Method initMethod = umConfigureClass.getMethod("init", Context.class, String.class, String.class, int.class, String.class);
                initMethod.invoke(null, application, umeng_key, umeng_channel, deviceType, "");
            }

            // Turns library logging on in every build and switches off automatic activity duration
            // tracking, leaving page timing to the onPageStart and onPageEnd calls in onCreate and
            // onDestroy.
            Method method = umConfigureClass.getMethod("setLogEnabled", boolean.class);
            method.invoke(null, true);
            Class<?> mMobclickAgent = Class.forName(UMENG_CLASS);
            Method openMethod = mMobclickAgent.getMethod("openActivityDurationTrack", boolean.class);
            openMethod.invoke(null, false);
            // 初始化Adapter
            initTorvanixAdapter();
        } catch (Throwable t) {
            t.printStackTrace();
        }
    }

    /**
     * Creates the adapter through its no-arg constructor. On failure only a stack trace is
     * printed, and the fields keep whatever they held before.
     */
    private void initTorvanixAdapter() {
        try {
            Log.e(TAG, "initTorvanixAdapter start ");
            mTorvanixAdapterClazz = Class.forName("com.talnenix.upsdkplugin.UpSDKADAdapter");
            mTorvanixAdapterInstance = mTorvanixAdapterClazz.newInstance();
            Log.e(TAG, "initTorvanixAdapter end ");
        } catch (Throwable t) {
            t.printStackTrace();
        }
    }

    private void initUmengPush(Application application) {

        try {
            Log.e(TAG, "initUmengPush start:" + application.getPackageName());
            // Probes for PushAgent first; when the push library is absent, the throw lands in this
            // catch, which only logs.
            Class.forName("com.umeng.message.PushAgent");
            PushAgent mPushAgent = PushAgent.getInstance(application);
            mPushAgent.setResourcePackageName(application.getPackageName());
            //注册推送服务 每次调用register都会回调
            mPushAgent.register(new IUmengRegisterCallback() {

                @Override
                public void onSuccess(String deviceToken) {
                    //注册成功会返回device token
                    Log.e(TAG, "注册成功：deviceToken：-------->  " + deviceToken);

                }

                @Override
                public void onFailure(String s, String s1) {
                    Log.e(TAG, "注册失败：-------->  " + "s:" + s + ",s1:" + s1);
                }
            });
            UmengMessageHandler messageHandler = new UmengMessageHandler() {

                // Builds the notification here instead of leaving it to the library; returns null
                // if building throws. From Android O on, a low-importance channel whose ID and
                // name are the package name is created first, because notifications there need a
                // channel ID.
                public Notification getNotification(Context context, UMessage msg) {
                    Notification build = null;
                    try {
                        Log.e(TAG, "getNotification msg text:" + msg.text + "  title:" + msg.ticker + "  imgurl:" + msg.img + "  msgid:" + msg.builder_id);
                        NotificationManager mNotificationManager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
                        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                            String id = context.getPackageName();
                            NotificationChannel mChannel = new NotificationChannel(id, id, NotificationManager.IMPORTANCE_LOW);
                            mNotificationManager.createNotificationChannel(mChannel);
                            Notification.Builder builder = new Notification.Builder(context)
                                    .setChannelId(id)
                                    .setContentTitle(msg.title)
                                    .setContentText(msg.text)
                                    .setLargeIcon(DrwableUtils.getApplicationBitmap(context))
                                    .setSmallIcon(R.drawable.notification_small_transparent);
                            build = builder.build();
                        } else {
                            Notification.Builder builder = new Notification.Builder(context)
                                    .setContentTitle(msg.title)
                                    .setContentText(msg.text)
                                    .setSmallIcon(R.drawable.notification_small_transparent)
                                    .setLargeIcon(DrwableUtils.getApplicationBitmap(context));
                            build = builder.build();
                        }

                    } catch (Throwable t) {
                        t.printStackTrace();
                    }
                    return build;
                }
            };
            // Custom click actions are only logged; no activity is opened.
            UmengNotificationClickHandler notificationClickHandler = new UmengNotificationClickHandler() {

                @Override
                public void dealWithCustomAction(Context context, UMessage msg) {
                    Log.e(TAG, "dealWithCustomAction");
                }
            };

            mPushAgent.setMessageHandler(messageHandler);
            mPushAgent.setNotificationClickHandler(notificationClickHandler);
        } catch (Throwable e) {
            Log.e(TAG, "没有集成友盟push包");
        }
    }

    /**
     * Its result decides whether UMConfigure.init gets the message secret and whether push is
     * registered.
     */
    public boolean hasAddUmengPush() {
        return CheckUtils.checkClassExist("com.umeng.message.PushAgent");
    }

    /**
     * Unity activity的onPause生命周期回调函数
     *
     * @param activity
     */
    public void onPause(final Activity activity) {
        YLog.e("CoreLifeCycleManger-onPause ");
        try {
            try {
                // After 500 ms a throwaway WebView resumes timers and is destroyed; WebView timers
                // are global to the process, so this undoes a pause made by other code.
                mHandler.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        WebView webview = new WebView(activity);
                        webview.resumeTimers();
                        webview.destroy();
                    }
                }, 500);
            } catch (Exception e) {
                e.printStackTrace();
            }
            if (umengClickClass == null)
                umengClickClass = Class.forName(UMENG_CLASS);
            Method method = umengClickClass.getMethod("onPause", Context.class);
            method.invoke(null, activity);
        } catch (Throwable e) {
            e.printStackTrace();
        }
        if (dataManager != null)
            dataManager.onPause(activity);
    }

    /**
     * Unity activity的onStart生命周期回调函数
     *
     * @param activity
     */
    public void onStart(Activity activity) {
        YLog.e("CoreLifeCycleManger-onStart");
    }

    /**
     * Unityt activity的onResume生命周期回调函数
     *
     * @param activity
     */
    public void onResume(Activity activity) {
        YLog.e("CoreLifeCycleManger-onResume");
        try {
            if (umengClickClass == null)
                umengClickClass = Class.forName(UMENG_CLASS);
            Method method = umengClickClass.getMethod("onResume", Context.class);
            method.invoke(null, activity);
            if (!isLogin) {
                loginManager.login(null);
                isLogin = true;
            }
        } catch (Throwable e) {
            e.printStackTrace();
        }
        if (dataManager != null)
            dataManager.onResume(activity);
        //初始化交叉推广广告
        initCrossAd(activity);
    }


    /**
     * unity activity的onCrate生命周期回调函数
     *
     * @param activity
     */
    public void onCreate(final Activity activity) {
        YLog.e("CoreLifeCycleManger-onCreate" + activity.getClass().getName());
        try {
            if (umengClickClass == null)
                umengClickClass = Class.forName(UMENG_CLASS);
            Method method = umengClickClass.getMethod("onPageStart", String.class);
            method.invoke(null, "main");
        } catch (Throwable e) {
            e.printStackTrace();
        }
        loginManager = LoginManager.getInstance();
        loginManager.init("", activity, null, null);
        if (!CheckUtils.checkClassExist("com.bsgamesdk.android.dc.DataCollect")) {
            dataManager = DataManager.getInstance();
            dataManager.init(activity, "");
        }
        loginManager.setAccountListener(new MyAccountCallBackListener() {
            @Override
            public void onAccountInvalid() {
                Log.i(TAG, "onAccountInvalid");
            }

            @Override
            public void onAccountLoginCancel() {
                Log.i(TAG, "onAccountLoginCancel");
                // A cancelled login immediately starts another login request.
                loginManager.login(null);
            }

            @Override
            public void onAccountLogin() {
                Log.i(TAG, "onAccountLogin");
                isLogin = true;
                if (CheckUtils.checkClassExist("com.bsgamesdk.android.dc.DataCollect")) {
                    dataManager = DataManager.getInstance();
                    try {
                        // A missing uid gives an empty string, which is still passed to init.
                        String id = activity.getSharedPreferences("bili", 0).getString("uid", "");
                        Log.i(TAG, "unityactivity datamanager init uid = " + id);
                        dataManager.init(activity, id);
                    } catch (Throwable e) {
                        e.printStackTrace();
                    }
                }
            }
        });
        // Runs on every onCreate, so Bugly is initialized and a check requested each time the
        // activity is created.
        checkAutoUpdate(activity);

    }

    /**
     * unity activity的onRestart生命周期回调函数
     *
     * @param activity
     */
    public void onRestart(Activity activity) {
        YLog.e("CoreLifeCycleManger-onRestart");

    }


    /**
     * unity activity的onStop生命周期回调函数
     *
     * @param activity
     */
    public void onStop(Activity activity) {
        YLog.e("CoreLifeCycleManger-onStop");
        if (dataManager != null)
            dataManager.onStop(activity);

    }


    /**
     * unity activity的onDestroy回调函数
     *
     * @param activity
     */
    public void onDestroy(Activity activity) {
        // Ends the "main" page opened in onCreate, then forwards to DataManager if one exists.
        YLog.e("CoreLifeCycleManger-onDestroy");
        try {
            if (umengClickClass == null)
                umengClickClass = Class.forName(UMENG_CLASS);
            Method method = umengClickClass.getMethod("onPageEnd", String.class);
            method.invoke(null, "main");
        } catch (Throwable e) {
            e.printStackTrace();
        }
        if (dataManager != null)
            dataManager.onDestory(activity);
    }


    /**
     * Unity Activity onActivityResult回调函数
     *
     * @param activity
     * @param requestCode
     * @param resultCode
     * @param data
     */
    public void onActivityResult(Activity activity, int requestCode, int resultCode, Intent data) {
        YLog.e("CoreLifeCycleManger-onActivityResult");
    }

    /**
     * Unity Activity onNewIntent回调函数
     *
     * @param activity
     * @param intent
     */
    public void onNewIntent(Activity activity, Intent intent) {
        YLog.e("CoreLifeCycleManger-onNewIntent");
    }

    /**
     * Unity Activity的Activity.onRequestPermissionsResult回调
     *
     * @param activity
     * @param requestCode
     * @param permissions
     * @param grantResults
     */
    public void onRequestPermissionsResult(Activity activity, int requestCode, String[] permissions, int[] grantResults) {
        YLog.e("CoreLifeCycleManger-onRequestPermissionsResult");
    }

    /**
     * 点击退出的回调
     * <p>
     * use_jp_exit = true  ->  联运sdk的退出
     * use_jp_exit = false -> 单机sdk的退出
     * use_jp_exit 没有配置 -> 单机sdk的退出
     *
     * @param activity
     */
    public void onExit(final Activity activity) {
        try {
            String exitType = TalnenixPropertiesUtils.getInstance().getBasicConfigValue(RAW_EXIT_KEY);
            Log.e(TAG, "CoreLifeCycleManger onExit:" + exitType);
            if ("true".equals(exitType)) {
                Log.e(TAG, "CoreLifeCycleManger 执行showExitAd");
                // Retries the load when either the class or the instance is missing.
                if (mTorvanixAdapterClazz == null || mTorvanixAdapterInstance == null) {
                    Log.e(TAG, "CoreLifeCycleManger mTorvanixAdapterClazz is null 重新初始化");
                    initTorvanixAdapter();
                }
                // If initTorvanixAdapter still fails, the class stays null, and the
                // NullPointerException here is caught below and logged.
                Method method = mTorvanixAdapterClazz.getDeclaredMethod("showExitAd",Activity.class);
                // getDeclaredMethod finds showExitAd only when the adapter class declares it
                // itself, not when it inherits it.
                method.invoke(mTorvanixAdapterInstance, activity);
            } else {
                Log.e(TAG, "CoreLifeCycleManger 执行单机sdk的exit");
                // loginManager is null if onCreate never ran; the resulting exception is caught
                // and nothing happens.
                loginManager.exit(new MyExitListener() {
                    @Override
                    public void onExit() {
                        if (activity != null) {
                            YLog.e(TAG + " onExit finish");
                            activity.finish();
                        }
                    }
                });
            }
        } catch (Throwable t) {
            t.printStackTrace();
        }

    }

    /**
     * 重置小米sdk的参数
     */
    private void resetMiAdapterParameter() {
        try {
            Class miAdapterClazz = Class.forName("com.talnenix.miadplugin.MiADAdapter");
            if(miAdapterClazz!=null){
                Method method = miAdapterClazz.getMethod("setBannerHasLoad",boolean.class);
                method.invoke(miAdapterClazz,false);
                method = miAdapterClazz.getMethod("setBannerHasShow",boolean.class);
                method.invoke(miAdapterClazz,false);
                method = miAdapterClazz.getMethod("setBannerHasHide",boolean.class);
                method.invoke(miAdapterClazz,false);
            }
        } catch (Throwable e) {
            Log.e(TAG,"没有集成小米广告sdk");
        }
    }

    /**
     * Turns off automatic upgrade checks before init, then requests one check explicitly, using
     * the channel stored under the Umeng channel key and the configured Bugly app ID. A missing
     * library lands in the catch.
     */
    private void checkAutoUpdate(Context context) {

        try {
            Log.e(TAG, "CoreLifeCycleManger checkAutoUpdate 检查自动更新 start");
            Class.forName("com.tencent.bugly.Bugly");

            Beta.autoCheckUpgrade = false;
            // 设置bugly渠道号
            BuglyStrategy buglyStrategy = new BuglyStrategy();
            String channel = TalnenixPropertiesUtils.getInstance().getBasicConfigValue(UMENG_CHANNEL);
            buglyStrategy.setAppChannel(channel);
            String buglyAppid = TalnenixPropertiesUtils.getInstance().getBasicConfigValue(BUGLY_APP_ID_KEY);
            Bugly.init(context, buglyAppid, false, buglyStrategy);
            Beta.checkUpgrade();

            Log.e(TAG, "CoreLifeCycleManger checkAutoUpdate 检查自动更新 end buglyAppid:" + buglyAppid + "  channel:" + channel);
        } catch (Throwable e) {
            Log.e(TAG, "没有集成自动更新");
        }
    }

    /**
     * Example: the first resume after install only stores false; the second calls initCross on a
     * new instance and sets sIsShowCross false; the third and later skip it until restart. If the
     * class is missing, the flag stays true and every later resume repeats the lookup.
     */
    private void initCrossAd(Activity activity) {

        try {
            Log.e(TAG, "initCrossAd :" + sIsShowCross);
            boolean isFirstOpen = SpUtils.getBooleanValueFromSP(activity, SP_FIRST_OPEN, true);
            if (isFirstOpen) {
                // 保存sp数据
                Log.e(TAG, "initCrossAd 第一次打开不显示cross");
                SpUtils.setParam(activity, SP_FIRST_OPEN, false);
            } else {
                if (sIsShowCross) {
                    Class clazz = Class.forName("com.talnenix.crosslib.CrossProAdManager");
                    if (clazz != null) {
                        Method method = clazz.getDeclaredMethod("initCross",Activity.class);
                        Object instance = clazz.newInstance();
                        method.invoke(instance,activity);
                        sIsShowCross = false;
                    }
                }
            }
        } catch (Throwable e) {
            Log.e(TAG, "交叉推广的包不存在");
        }

    }
}
