/*
 * Builds a high-priority notification from resource ids, with a small icon, a title, body text and
 * a tap action.
 */
package com.brisatec.torch.flashlight.utils;

import android.app.Notification;
import android.app.PendingIntent;
import android.content.Context;
import android.support.v4.app.NotificationCompat;

public class NotificationHelper {

    public static Notification buildNotification(Context context,
                                                 int iconId,int titleId,
                                                 int textId,PendingIntent contentIntent) {
        // This single-argument Builder takes no channel id, so a channel would have to be set
        // elsewhere on platforms that need one.
        NotificationCompat.Builder builder = new NotificationCompat.Builder(context);

        // The title and text ids are resolved to strings through the context, so an invalid id
        // throws a resource-not-found error here.
        return builder.setPriority(Notification.PRIORITY_HIGH)
                .setSmallIcon(iconId)
                .setContentIntent(contentIntent)
                .setContentText(context.getString(textId))
                .setContentTitle(context.getString(titleId))
                .build();
    }
}
