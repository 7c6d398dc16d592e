/*
 * Passes messages from the Java side to a named Unity game object without a compile-time Unity
 * dependency. Catching Throwable also covers errors thrown inside the invoked call.
 */
package com.talnenix.adobebridge.utils;

import android.util.Log;

import java.lang.reflect.Method;

public class AdobePluginUtils {
    private static final String TAG = "AdobePluginUtils";

    /**
     * Calls UnityPlayer.UnitySendMessage by reflection; without Unity the message is only logged.
     */
    public static void sendMessageToUnity(String gameObject, String method, String message) {
        try {
            Class<?> unityPlayer = Class.forName("com.unity3d.player.UnityPlayer");
            Method send = unityPlayer.getMethod("UnitySendMessage", String.class, String.class, String.class);
            // UnitySendMessage is static, so invoke gets null as the receiver.
            send.invoke(null, gameObject, method, message);
        } catch (Throwable e) {
            Log.e(TAG, "Unity is absent, " + gameObject + "." + method + "(" + message + ") not sent: " + e);
        }
    }
}
