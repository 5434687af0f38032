package com.brisatec.torch.flashlight.utils;

import android.app.Notification;
import android.app.PendingIntent;
import android.content.Context;
import android.support.v4.app.bu;

public class NotificationHelper {

    public static Notification buildNotification(Context context,
                                                 int iconId,int bodyTextId,
                                                 int titleId,PendingIntent contentIntent) {
        bu builder = new bu(context);

        Notification notification = builder.b(1)
                .a(iconId)
                .a(contentIntent)
                .b(context.getString(titleId))
                .a(context.getString(bodyTextId))
                .a();
        return notification;
    }
}
