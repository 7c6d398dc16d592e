// Stand-in for the ironSource SDK (not served in any registry here): its integration check, which logs what it finds.
package com.ironsource.mediationsdk.integration;

import android.app.Activity;
import android.util.Log;

public class IntegrationHelper {
    public static void validateIntegration(Activity activity) {
        Log.i("IronSource", "validateIntegration " + activity.getClass().getName() + ": ironSource stand-in");
    }
}
