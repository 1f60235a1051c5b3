package com.elroren.smartstatusbar.FloatingApps.ScreenShot;

import android.app.Notification;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;

import com.elroren.smartstatusbar.R;

import java.io.File;

public class ScreenShotNotifier {

    Context context;
    String path="";
    Bitmap bitmap;

    public ScreenShotNotifier(Context context,String path) {
        this.context = context;
        this.path = path;
    }

    public void showNotification(){
        try{
            // A fixed id of 0 means each new screenshot notification replaces the previous one
            // instead of stacking.
            int NOTIFICATION_ID = 0;
            Intent deleteIntent = new Intent(context,DialogDelete.class);
            deleteIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            deleteIntent.putExtra("path", path);
            // The request code is the current time cast to int (its low 32 bits). With an equal
            // code and an equal intent, the system would return the existing PendingIntent and
            // keep its old extras, so a later screenshot's Delete could target the earlier path.
            PendingIntent deletePendingIntent = PendingIntent.getActivity(context,(int)System.currentTimeMillis(),deleteIntent,0);
            Intent editIntent = new Intent(Intent.ACTION_EDIT);
            editIntent.setDataAndType(Uri.parse("file://" + path), "image/*");
            editIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            PendingIntent editPendingIntent = PendingIntent.getActivity(context,(int)System.currentTimeMillis(),editIntent, 0);

            Intent intent = new Intent(Intent.ACTION_VIEW);
            intent.setDataAndType(Uri.parse("file://" + path), "image/*");
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            PendingIntent viewPendingIntent = PendingIntent.getActivity(context,(int)System.currentTimeMillis(), intent, 0);

            Intent shareIntent = new Intent(Intent.ACTION_SEND);
            shareIntent.setType("image/*");
            shareIntent.putExtra(Intent.EXTRA_TEXT,"Screen Shot");
            shareIntent.putExtra(Intent.EXTRA_STREAM,Uri.fromFile(new File(path)));
            PendingIntent sharePendingIntent = PendingIntent.getActivity(context,(int)System.currentTimeMillis(),shareIntent, 0);
            // One decoded bitmap serves as both the large icon and the big picture; it is null if
            // the file cannot be decoded.
            bitmap = BitmapFactory.decodeFile(path);
            // Auto-cancel removes the notification when the user taps its body.
            Notification notification  = new Notification.Builder(context)
                    .setContentTitle(context.getResources().getString(R.string.tv_screenShotCapture))
                    .setLargeIcon(bitmap)
                    .setStyle(new Notification.BigPictureStyle()
                            .bigPicture(bitmap))
                    .setContentText("Click to show")
                    .setSmallIcon(R.drawable.ic_notice_screen_shot_show)
                    .setContentIntent(viewPendingIntent)
                    .setAutoCancel(true)

                    .addAction(R.drawable.ic_notice_del,"Delete", deletePendingIntent)
                    .addAction(R.drawable.ic_notice_edit,"Edit", editPendingIntent)
                    .addAction(R.drawable.ic_notice_share,"Share", sharePendingIntent)
                    .build();
            NotificationManager notificationManager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);

            notificationManager.notify(NOTIFICATION_ID, notification);
        }catch (Exception e){}
    }
}
