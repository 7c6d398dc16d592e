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
     * Stores the value under its own type: Boolean, Integer, Long, Float, or else its text.
     */
    public static void setParam(Context context, String key, Object value) {
        SharedPreferences.Editor editor = getSp(context).edit();
        if (value instanceof Boolean) {
            editor.putBoolean(key, (Boolean) value);
        } else if (value instanceof Integer) {
            editor.putInt(key, (Integer) value);
        } else if (value instanceof Long) {
            editor.putLong(key, (Long) value);
        } else if (value instanceof Float) {
            editor.putFloat(key, (Float) value);
        } else {
            editor.putString(key, String.valueOf(value));
        }
        editor.apply();
    }
}
