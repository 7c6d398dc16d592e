/*
 * Starts the TorvaNix ad SDK. MyApplicationManager builds this class by name and calls
 * onMyCreate(Application) reflectively when TorvaNixSDK is present. The method loads the app's
 * properties, reads the ad app id and key, and passes both to TorvaNixSDK.init, catching and
 * printing any failure.
 */
package com.talnenix.upsdkplugin;

import android.app.Application;
import android.util.Log;

import com.talnenix.commonsdk.base.utils.TalnenixPropertiesUtils;
import com.talnenix.upsdkplugin.base.ContansKey;
import com.torvanix.api.TorvaNixSDK;

public class UpSDKAdApplication {
    public static final String TAG = "UpSDKAdApplication";

    /**
     * 请所有Plugin都在这个方法中初始化相关逻辑【一定要写try和catch】
     */
    public void onMyCreate(Application application) {
        try {
            Log.e(TAG, "UpSDK onMyCreate start");
            // Properties must be loaded before the two lookups below can return values.
            TalnenixPropertiesUtils.getInstance().initProperties(application);
            String appid = TalnenixPropertiesUtils.getInstance().getBasicConfigValue(ContansKey.UP_AD_APPID);
            String appkey = TalnenixPropertiesUtils.getInstance().getBasicConfigValue(ContansKey.UP_AD_APPKEY);
            Log.e(TAG, "UpSDK UpSDKAdApplication onMyCreate appid:" + appid);
            // Only the app id is logged; the key goes to init without being written out.
            TorvaNixSDK.init(application, appid, appkey);
            Log.e(TAG, "UpSDK onMyCreate end+" + TorvaNixSDK.getSDKVersionName());
        } catch (Throwable e) {
            e.printStackTrace();
        }
    }

}
