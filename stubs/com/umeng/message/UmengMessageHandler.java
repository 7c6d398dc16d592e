// Stand-in for Umeng push: turns a pushed message into a notification and posts it.
package com.umeng.message;

import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;

import com.umeng.message.entity.UMessage;

public class UmengMessageHandler {
    private static int nextId = 1;

    public Notification getNotification(Context context, UMessage msg) {
        // Gives null, so nothing is posted; Umeng builds a default notification.
        return null;
    }

    /** What the push service does with a message that arrives. */
    public void dealWithNotificationMessage(Context context, UMessage msg) {
        Notification notification = getNotification(context, msg);
        if (notification != null) {
            NotificationManager manager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
            manager.notify(nextId++, notification);
        }
    }
}
