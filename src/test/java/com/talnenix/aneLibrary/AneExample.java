/*
 * A runnable walk-through rather than an assertion test. It replays the app's start and resume
 * through CoreLifeCycleManger in step with the activity controller. It then drives each extension
 * function in the order a game would use them, printing each result, each view's size and place,
 * and every status event. It ends by pressing back through onExit and tapping the exit view of the
 * exit dialog.
 */
package com.talnenix.aneLibrary;

import android.app.Activity;
import android.app.Application;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;

import com.adobe.fre.FREContext;
import com.adobe.fre.FREObject;
import com.talnenix.coresdk.core.CoreLifeCycleManger;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLooper;

import java.time.Duration;

import static org.robolectric.Shadows.shadowOf;

/**
 * The example: plays the game app's and the AIR runtime's part. It forwards the app's lifecycle
 * to CoreLifeCycleManger, creates the extension's context with the activity, calls the
 * functions as ActionScript would, and prints each result and each status event.
 * Run: mvn -B test -Dtest=AneExample -Dsurefire.failIfNoSpecifiedTests=false
 */
@RunWith(org.robolectric.RobolectricTestRunner.class)
public class AneExample {
    private FREContext context;

    @Test
    public void run() throws Exception {
        Application application = RuntimeEnvironment.getApplication();
        CoreLifeCycleManger.getInstance().onCreateApplication(application);
        // The activity is only created here, so onCreate can be forwarded before the activity
        // starts and resumes.
        ActivityController<Activity> controller = Robolectric.buildActivity(Activity.class).create();
        Activity activity = controller.get();
        CoreLifeCycleManger.getInstance().onCreate(activity);
        controller.start().resume().visible();
        CoreLifeCycleManger.getInstance().onResume(activity);

        context = new ANEExtension().createContext("");
        context.setActivity(activity);
        // Status events are printed as they arrive, interleaved with the call results.
        context.setStatusEventListener((code, level) -> System.out.println("  status event " + code + " " + level));

        call("sdkInitWithAppId");
        call("startVideoWithUnitId");
        call("loadVideoWithUnitId");
        call("isReadyVideo");
        call("showVideo");
        call("startInterstitialWithUnitId");
        call("isReadyInterstitialWithUnitId");
        call("showInterstitialWithUnitId");
        // 10 asks for a top-aligned banner.
        call("setBannerAlignWithOffset", FREObject.newObject(10));
        call("startBannerWithUnitId");
        call("showBannerWithUnitId");
        // While the banner is the only view added, it is the content frame's first child.
        describe("banner", ((ViewGroup) activity.findViewById(android.R.id.content)).getChildAt(0));
        call("hideBannerWithUnitId");
        call("removeBannerWithUnitId");
        call("hasAD");
        call("initNative");
        call("isReadyNative");
        call("showNative", FREObject.newObject("40"), FREObject.newObject("300"),
                FREObject.newObject("640"), FREObject.newObject("360"));
        // With the banner removed, the native view is now the first child.
        describe("native ad", ((ViewGroup) activity.findViewById(android.R.id.content)).getChildAt(0));
        call("hideNative");

        System.out.println("back pressed: CoreLifeCycleManger.onExit");
        CoreLifeCycleManger.getInstance().onExit(activity);
        // Runs the posted work so the exit dialog is attached before it is looked up.
        ShadowLooper.idleMainLooper();
        ViewGroup content = activity.findViewById(android.R.id.content);
        // The dialog is the view added last to the content frame.
        describe("exit dialog", content.getChildAt(content.getChildCount() - 1));
        activity.findViewById(com.talnenix.upsdkplugin.R.id.tv_exit).performClick();
        System.out.println("Exit tapped: activity finishing = " + activity.isFinishing());
    }

    private void call(String name, FREObject... args) {
        FREObject result = context.getFunctions().get(name).call(context, args);
        // Prints null when there is no result, and otherwise the result as a boolean.
        System.out.println(name + " -> " + (result == null ? "null" : result.getAsBool()));
        // Idled after printing, so callbacks from this call print below its result.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
    }

    private void describe(String what, View view) {
        // Size and position come from layout, so a view never laid out prints 0x0 at 0,0.
        System.out.println("  " + what + ": " + view.getClass().getSimpleName() + " " + view.getWidth() + "x"
                + view.getHeight() + " at " + view.getLeft() + "," + view.getTop() + " shown=" + view.isShown());
    }
}
