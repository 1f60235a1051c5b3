package android.support.v4.app;

import android.app.Notification;
import android.content.Context;

/**
 * Stand-in for the support library's notification builder as the app's files call it: the real
 * support-v4 NotificationCompat.Builder, whose build() the files call a().
 */
public class NotificationBuilder extends NotificationCompat.Builder {

    public NotificationBuilder(Context context) {
        super(context);
    }

    /** build */
    public Notification a() {
        return build();
    }
}
