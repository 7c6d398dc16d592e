// Stand-in for Unity's UnityPlayer (not served): UnitySendMessage hands a message to a game
// object's method; here the message is logged under the tag "Unity".
package com.unity3d.player;

import android.util.Log;

public class UnityPlayer {
    public static void UnitySendMessage(String gameObject, String method, String message) {
        Log.i("Unity", gameObject + "." + method + "(" + message + ")");
    }
}
