/*
 * Broadcast receiver that, each time it fires, posts notification id 1 with a fixed title and
 * text. Tapping the notification opens main, and the notification then dismisses itself.
 */
package mkm.kalemat.crush.ar;

import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.os.Build;

/**
 * The receiver the page schedules two days ahead: it posts notification 1, a reminder to come back
 * and play that opens main.
 */
public class reminder extends BroadcastReceiver {
    public static Class<?> getObject() {
        return reminder.class;
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        NotificationManager manager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
        Notification.Builder builder;
        // From Android 8.0 on, a notification needs a channel; creating the "reminder" channel
        // again on every broadcast does not make a second one.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            manager.createNotificationChannel(new NotificationChannel("reminder", "تذكير", NotificationManager.IMPORTANCE_DEFAULT));
            builder = new Notification.Builder(context, "reminder");
        } else {
            builder = new Notification.Builder(context);
        }
        // FLAG_IMMUTABLE is required for PendingIntents on Android 12 and later. Request code 0
        // makes every broadcast reuse the same PendingIntent.
        builder.setSmallIcon(android.R.drawable.star_on)
                .setContentTitle("كلمات كراش")
                .setContentText("كلمات جديدة بانتظارك، عد والعب!")
                .setAutoCancel(true)
                .setContentIntent(PendingIntent.getActivity(context, 0, new Intent(context, main.class),
                        PendingIntent.FLAG_IMMUTABLE));
        // With the fixed id 1, a new reminder replaces an unread one instead of stacking beside
        // it.
        manager.notify(1, builder.build());
    }
}
