/*
 * Drives CoreLifeCycleManger through an application start and an activity's lifecycle under
 * Robolectric and checks the effects through captured log lines, shared preferences, the
 * activity's view tree and posted notifications. setUp clears the singleton by reflection, so each
 * test starts with a fresh manager that has already had onCreateApplication and then onCreate
 * called with a live activity. Tests call further lifecycle methods in the order a game would.
 * Work the manager posts only runs when the main looper is idled, so some assertions idle it
 * first. Log assertions compare exact message text, so changing a logged wording or a configured
 * id breaks them.
 */
package com.talnenix.coresdk.core;

import android.app.Activity;
import android.app.Application;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.talnenix.commonsdk.base.utils.TestSettings;
import com.talnenix.coresdk.R;
import com.talnenix.upsdkplugin.UpSDKADAdapter;
import com.umeng.message.PushAgent;
import com.umeng.message.entity.UMessage;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLog;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * CoreLifeCycleManger as a game's Application and Activity call it.
 */
@RunWith(RobolectricTestRunner.class)
public class CoreLifeCycleMangerTest {
    /**
     * The Robolectric application, shared by the manager, the first_open preference check and the
     * push test.
     */
    private final Application application = RuntimeEnvironment.getApplication();
    private CoreLifeCycleManger manager;
    private ActivityController<Activity> controller;
    private Activity activity;

    @Before
    public void setUp() throws Exception {
        // Setting the static "instance" field to null makes getInstance build a new manager, so
        // singleton state from an earlier test cannot leak into the next.
        Field instance = CoreLifeCycleManger.class.getDeclaredField("instance");
        instance.setAccessible(true);
        instance.set(null, null);
        manager = CoreLifeCycleManger.getInstance();
        // onCreateApplication runs before onCreate, matching an app where Application.onCreate
        // comes before any Activity callback.
        manager.onCreateApplication(application);
        // setup() takes the activity through create, start and resume, so it has a content view
        // that the exit dialog can be added to.
        controller = Robolectric.buildActivity(Activity.class).setup();
        activity = controller.get();
        manager.onCreate(activity);
    }

    /**
     * Collects just the message texts of the captured log entries for one tag, in logged order, so
     * tests can use List.contains for an exact line.
     */
    private List<String> logs(String tag) {
        List<String> messages = new ArrayList<>();
        for (ShadowLog.LogItem item : ShadowLog.getLogsForTag(tag)) messages.add(item.msg);
        return messages;
    }

    /**
     * Prefix match, for lines whose tail varies, such as the one starting with 注册成功.
     */
    private boolean logged(String tag, String start) {
        return logs(tag).stream().anyMatch(m -> m.startsWith(start));
    }

    @Test
    public void appStartStartsTheSdksAndRegistersPush() throws Exception {
        // The SDK init lines appear only after the main looper has run the posted work.
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(logs("TorvaNixSDK").contains("init appId:demo_up_appid"));
        assertTrue(logs("UMConfigure").contains("init appKey:demo_umeng_appkey channel:demo_channel push:true"));
        assertTrue(logged(CoreLifeCycleManger.TAG, "注册成功"));
        // Reads the private adapter field by reflection to check that its runtime type is
        // UpSDKADAdapter.
        Field adapter = CoreLifeCycleManger.class.getDeclaredField("mTorvanixAdapterInstance");
        adapter.setAccessible(true);
        assertTrue(adapter.get(manager) instanceof UpSDKADAdapter);
    }

    @Test
    public void lifecycleReachesAnalyticsLoginDataReportAndUpdateCheck() {
        // Calls the callbacks in the order Android would for one visible session, so each event
        // must reach analytics, login and the data log.
        manager.onStart(activity);
        manager.onResume(activity);
        manager.onPause(activity);
        manager.onStop(activity);
        manager.onDestroy(activity);
        List<String> analytics = logs("MobclickAgent");
        // Passing analytics.toString() as the failure message prints every captured line when the
        // check fails.
        assertTrue(analytics.toString(), analytics.contains("onPageStart main"));
        assertTrue(analytics.contains("onResume android.app.Activity activityDurationTrack:false"));
        assertTrue(analytics.contains("onPause android.app.Activity"));
        assertTrue(analytics.contains("onPageEnd main"));
        assertTrue(logs(CoreLifeCycleManger.TAG).contains("onAccountLogin"));
        // The lines are joined into one string because the uid differs between runs; each check
        // stops at "uid:". For onPause it looks for "DataManager onPause activity:" + activity + "
        // uid:". The event names must match the logged text exactly.
        String data = String.join("\n", logs("TalnenixCore"));
        for (String event : new String[]{"init", "onResume", "onPause", "onStop", "onDestory"}) {
            assertTrue(data, data.contains("DataManager " + event + " activity:" + activity + " uid:"));
        }
        assertTrue(logs("Beta").contains("checkUpgrade appId:demo_bugly_appid channel:demo_channel: no newer version"));
    }

    @Test
    public void crossPromotionIsTriedOnlyAfterTheFirstOpen() {
        // The first onResume must not try cross-promotion, and it must write first_open=false to
        // "talnenix_sp". The default of true in getBoolean makes the check fail if the flag was
        // never written.
        manager.onResume(activity);
        assertFalse(logs(CoreLifeCycleManger.TAG).contains("交叉推广的包不存在"));
        assertFalse(application.getSharedPreferences("talnenix_sp", Context.MODE_PRIVATE).getBoolean("first_open", true));
        // With first_open now false, the second onResume tries cross-promotion and logs that the
        // package is missing.
        manager.onResume(activity);
        assertTrue(logs(CoreLifeCycleManger.TAG).contains("交叉推广的包不存在"));
    }

    @Test
    public void exitDialogShowsTheGameAndItsAdThenContinuesOrExits() {
        // The dialog is expected as the newest (last) child of android.R.id.content.
        ViewGroup content = activity.findViewById(android.R.id.content);
        manager.onExit(activity);
        View dialog = content.getChildAt(content.getChildCount() - 1);
        assertEquals("Talnenix Game", ((TextView) dialog.findViewById(com.talnenix.upsdkplugin.R.id.tv_gameName)).getText().toString());
        // The native ad container is absent right after onExit and present only after the looper
        // runs, so the ad is filled in asynchronously.
        assertNull(dialog.findViewById(com.talnenix.upsdkplugin.R.id.fl_native_ad_content));
        shadowOf(Looper.getMainLooper()).idle();
        assertNotNull(dialog.findViewById(com.talnenix.upsdkplugin.R.id.fl_native_ad_content));

        // Continue removes the dialog from its parent and leaves the activity running.
        dialog.findViewById(com.talnenix.upsdkplugin.R.id.tv_continue).performClick();
        assertNull(dialog.getParent());
        assertFalse(activity.isFinishing());

        // Two calls in a row must leave no child: the second call removes the dialog the first one
        // added.
        manager.onExit(activity);
        manager.onExit(activity);
        assertEquals(0, content.getChildCount());

        // A third call shows the dialog again. Its exit button removes it and finishes the
        // activity.
        manager.onExit(activity);
        content.getChildAt(0).findViewById(com.talnenix.upsdkplugin.R.id.tv_exit).performClick();
        assertEquals(0, content.getChildCount());
        assertTrue(activity.isFinishing());
    }

    @Test
    public void exitWithoutTheDialogSettingFinishesAtOnce() throws Exception {
        // TestSettings overwrites use_jp_exit in the already loaded settings. With "false", onExit
        // finishes the activity at once and adds no view.
        TestSettings.set("use_jp_exit", "false");
        manager.onExit(activity);
        assertTrue(activity.isFinishing());
        assertEquals(0, ((ViewGroup) activity.findViewById(android.R.id.content)).getChildCount());
    }

    @Test
    public void pushedMessageBecomesANotification() {
        UMessage message = new UMessage();
        message.title = "New level";
        message.text = "Play it now";
        // Hands the message straight to the push agent's handler, as an arriving push would.
        PushAgent.getInstance(application).getMessageHandler().dealWithNotificationMessage(application, message);
        NotificationManager notifications = (NotificationManager) application.getSystemService(Context.NOTIFICATION_SERVICE);
        List<Notification> posted = shadowOf(notifications).getAllNotifications();
        assertEquals(1, posted.size());
        Notification notification = posted.get(0);
        assertEquals("New level", notification.extras.getString(Notification.EXTRA_TITLE));
        assertEquals("Play it now", notification.extras.getString(Notification.EXTRA_TEXT));
        // The notification's channel id is the package name, and that channel must exist in the
        // NotificationManager.
        assertEquals(application.getPackageName(), notification.getChannelId());
        assertNotNull(notifications.getNotificationChannel(application.getPackageName()));
        assertEquals(R.drawable.notification_small_transparent, notification.getSmallIcon().getResId());
        assertNotNull(notification.getLargeIcon());
    }
}
