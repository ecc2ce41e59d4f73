/*
 * Turns a broadcast carrying an "alert" text into a status-bar notification. The notification
 * shows the app's label as its title and the text as its body, and opens the app's launch activity
 * when tapped. onReceive pulls out the text, and showNotification builds and posts the
 * notification, caching the NotificationManager on first use. Every notification uses the same
 * fixed id, so a new alert replaces any one still shown instead of stacking beside it.
 */
package net.mitalix.babykon.service;

import android.app.Notification;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.media.RingtoneManager;
import android.net.Uri;
import android.support.v4.app.NotificationCompat;
import android.util.Log;


public class GCMPushBroadCast extends BroadcastReceiver {

    /**
     * Used both as the notification id and as the PendingIntent request code, so reposting with it
     * updates the existing entry.
     */
    protected static int notificationId = 341;
    protected static int requestCode = 365;
    /**
     * Fetched lazily from the first Context passed in and kept for later calls on the same
     * receiver instance.
     */
    protected NotificationManager notificationManager = null;


    public void showNotification(Context context,
                                 String bodyText,
                                 boolean isSoundEnabled) {
        if (notificationManager == null) {
            notificationManager = (NotificationManager) context
                    .getSystemService(Context.NOTIFICATION_SERVICE);
        }

        // Any failure while building or posting is caught and printed, so the receiver returns
        // normally and no notification appears.
        try {
            String appLabel = (String) context.getPackageManager().getApplicationLabel(context.getApplicationInfo());
            String packageName = context.getApplicationInfo().packageName;

            Uri soundUri = RingtoneManager.getDefaultUri(RingtoneManager.TYPE_NOTIFICATION);

            // Auto-cancel removes the notification once the user taps it, and the default
            // notification sound is attached on every call.
            NotificationCompat.Builder builder = new NotificationCompat.Builder(context)
                    .setSmallIcon(context.getApplicationInfo().icon)
                    .setSound(soundUri)
                    .setWhen(System.currentTimeMillis())
                    .setAutoCancel(true);


            Intent notificationIntent = context.getPackageManager()
                    .getLaunchIntentForPackage(packageName);
            // FLAG_UPDATE_CURRENT reuses a matching pending intent for this request code and
            // refreshes it with the current launch intent.
            PendingIntent contentIntent = PendingIntent.getActivity(context,
                    notificationId, notificationIntent,
                    PendingIntent.FLAG_UPDATE_CURRENT);
            builder.setContentTitle(appLabel);
            builder.setTicker(bodyText);
            builder.setContentText(bodyText);
            builder.setContentIntent(contentIntent);
            Notification notification = builder.build();


            notificationManager.notify(notificationId, notification);
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    @Override
    public void onReceive(Context context, Intent intent) {
        Log.i("info", "gcmpush onreceive");

        // This is null when the broadcast has no "alert" extra, and the value is passed on
        // unchecked.
        String message = intent.getStringExtra("alert");

        showNotification(context, message, true);
    }


}
