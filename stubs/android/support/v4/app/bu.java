// Stand-in for the support library's shrunk NotificationCompat.Builder (no registry here serves it):
// called members only, each handed to Notification.Builder.
package android.support.v4.app;

import android.app.Notification;
import android.app.PendingIntent;
import android.content.Context;

public class bu {

    private final Notification.Builder builder;

    public bu(Context context) {
        builder = new Notification.Builder(context);
    }

    /** Priority. */
    public bu b(int priority) {
        builder.setPriority(priority);
        return this;
    }

    /** Small icon. */
    public bu a(int iconId) {
        builder.setSmallIcon(iconId);
        return this;
    }

    /** Content intent. */
    public bu a(PendingIntent intent) {
        builder.setContentIntent(intent);
        return this;
    }

    /** Title. */
    public bu a(CharSequence title) {
        builder.setContentTitle(title);
        return this;
    }

    /** Text. */
    public bu b(CharSequence text) {
        builder.setContentText(text);
        return this;
    }

    /** Builds the notification. */
    public Notification a() {
        return builder.build();
    }
}
