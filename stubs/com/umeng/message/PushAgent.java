// Stand-in for Umeng push (served only as an Android archive that needs a device and Umeng's
// servers). Registration answers on the main looper: it succeeds with a new device token once
// UMConfigure has an app key and push secret, and fails otherwise. A message that arrives is
// handed to the handler the app set.
package com.umeng.message;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;

import com.umeng.commonsdk.UMConfigure;

import java.util.UUID;

public class PushAgent {
    private static PushAgent instance;
    private String resourcePackageName;
    private UmengMessageHandler messageHandler;
    private UmengNotificationClickHandler notificationClickHandler;

    public static synchronized PushAgent getInstance(Context context) {
        if (instance == null) {
            instance = new PushAgent();
        }
        return instance;
    }

    public void setResourcePackageName(String packageName) {
        resourcePackageName = packageName;
    }

    public void register(final IUmengRegisterCallback callback) {
        new Handler(Looper.getMainLooper()).post(() -> {
            if (TextUtils.isEmpty(UMConfigure.appKey) || TextUtils.isEmpty(UMConfigure.pushSecret)) {
                callback.onFailure("-1", "appkey or message secret is empty");
            } else {
                callback.onSuccess(UUID.randomUUID().toString().replace("-", ""));
            }
        });
    }

    public void setMessageHandler(UmengMessageHandler handler) {
        messageHandler = handler;
    }

    public UmengMessageHandler getMessageHandler() {
        return messageHandler;
    }

    /**
     * Kept but never called here, so taps reach no handler; Umeng calls it.
     */
    public void setNotificationClickHandler(UmengNotificationClickHandler handler) {
        notificationClickHandler = handler;
    }
}
