package com.elroren.smartstatusbar.notification;

import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.support.v4.app.NotificationCompat;

import com.elroren.smartstatusbar.R;
import com.elroren.smartstatusbar.Receiver.ReceiverNotice;
import com.elroren.smartstatusbar.prefs.PreferenceHelper;

/**
 * The app's notification: says whether the status bar is on, and its one action asks
 * ReceiverNotice to toggle it.
 */
public class NotificationHelper {

    // Also the id of SmartStatusBarService's foreground notification
    public static final int NOTIFICATION_ID = 1;

    // Holds the last notification shown, for startForeground
    public NotificationCompat.Builder builder;

    private Context context;

    public NotificationHelper(Context context) {
        this.context = context;
    }

    /**
     * Posts the notification for the saved "toggle_start" state.
     */
    public void show() {
        boolean on = new PreferenceHelper(context).getBoolean(PreferenceHelper.prefsName, "toggle_start");

        Intent toggleIntent = new Intent(context, ReceiverNotice.class);
        toggleIntent.putExtra("Start", true);
        PendingIntent toggle = PendingIntent.getBroadcast(context, 0, toggleIntent,
                PendingIntent.FLAG_UPDATE_CURRENT);

        // A new builder each time, so the action is not added twice
        builder = new NotificationCompat.Builder(context);
        builder.setSmallIcon(R.drawable.ic_notice_small);
        builder.setContentTitle(context.getString(on ? R.string.notice_on : R.string.notice_off));
        builder.addAction(R.drawable.ic_notice_small,
                context.getString(on ? R.string.notice_turnOff : R.string.notice_turnOn), toggle);

        NotificationManager notificationManager =
                (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
        notificationManager.notify(NOTIFICATION_ID, builder.build());
    }

    /**
     * Removes the notification.
     */
    public void cancel() {
        NotificationManager notificationManager =
                (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
        notificationManager.cancel(NOTIFICATION_ID);
    }
}
