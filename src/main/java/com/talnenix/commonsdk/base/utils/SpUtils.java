package com.talnenix.commonsdk.base.utils;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * Values kept in the app's own SharedPreferences.
 */
public class SpUtils {
    private static final String SP_NAME = "talnenix_sp";

    private static SharedPreferences getSp(Context context) {
        return context.getSharedPreferences(SP_NAME, Context.MODE_PRIVATE);
    }

    public static boolean getBooleanValueFromSP(Context context, String key, boolean defValue) {
        return getSp(context).getBoolean(key, defValue);
    }

    /**
     * Stores a Boolean as a boolean, anything else as its text.
     */
    public static void setParam(Context context, String key, Object value) {
        SharedPreferences.Editor editor = getSp(context).edit();
        if (value instanceof Boolean) {
            editor.putBoolean(key, (Boolean) value);
        } else {
            // A null value is stored as the text "null" and a number as its text, so read both
            // back with getString.
            editor.putString(key, String.valueOf(value));
        }
        // apply makes the value visible in memory at once and writes it to disk later.
        editor.apply();
    }
}
