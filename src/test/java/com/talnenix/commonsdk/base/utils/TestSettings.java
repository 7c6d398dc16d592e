package com.talnenix.commonsdk.base.utils;

import java.lang.reflect.Field;
import java.util.Properties;

/**
 * Lets a test give the game's settings its own value; the next initProperties reloads the file.
 */
public class TestSettings {
    public static void set(String key, String value) throws Exception {
        // Writes into the singleton's loaded Properties, so every later read in this process sees
        // the value.
        Field field = TalnenixPropertiesUtils.class.getDeclaredField("mProperties");
        field.setAccessible(true);
        ((Properties) field.get(TalnenixPropertiesUtils.getInstance())).setProperty(key, value);
    }
}
