package com.talnenix.commonsdk.base.utils;

import android.content.Context;
import android.util.Log;

import java.io.InputStream;
import java.io.InputStreamReader;
import java.util.Properties;

/**
 * The game's settings, read from {@link #CONFIG_FILE} in the app's assets.
 */
public class TalnenixPropertiesUtils {
    private static final String TAG = "TalnenixProperties";
    public static final String CONFIG_FILE = "talnenix_config.properties";

    private static final TalnenixPropertiesUtils instance = new TalnenixPropertiesUtils();

    /**
     * Empty until initProperties succeeds, so before then every key reads as null.
     */
    private Properties mProperties = new Properties();

    private TalnenixPropertiesUtils() {
    }

    public static TalnenixPropertiesUtils getInstance() {
        return instance;
    }

    /**
     * Loads the settings again; a null context or a file that can't be read keeps what was loaded.
     */
    public void initProperties(Context context) {
        if (context == null) {
            return;
        }
        try (InputStream in = context.getAssets().open(CONFIG_FILE)) {
            Properties properties = new Properties();
            // Reading through a UTF-8 reader keeps non-ASCII values as written; Properties.load of
            // a bare stream would read ISO-8859-1.
            properties.load(new InputStreamReader(in, "UTF-8"));
            // Replaced only after a complete load, so a failed read leaves the earlier settings
            // whole.
            mProperties = properties;
        } catch (Throwable e) {
            Log.e(TAG, "initProperties failed: " + e);
        }
    }

    /**
     * The value of the key, or null when the settings don't hold it.
     */
    public String getBasicConfigValue(String key) {
        return mProperties.getProperty(key);
    }
}
