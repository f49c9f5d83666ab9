// Stand-in for the unserved ysydhc notification library: posts a service's one progress notification (a custom view, or a title, text and bar), updated in place.
package com.ysydhc.notificationlib;

import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.app.Service;
import android.content.Context;
import android.os.Build;
import android.widget.RemoteViews;

import androidx.core.app.NotificationCompat;

public class NotificationUtils {
    private static final String CHANNEL_ID = "download";
    private final int notificationId;

    /** Each owning service has its own notification, which every call updates. */
    public NotificationUtils(Context context, Service owner) {
        notificationId = owner.getClass().getName().hashCode();
    }

    public void showNotification(Context context, String title, String content, int icon, RemoteViews view) {
        notify(context, builder(context, title, content, icon).setCustomContentView(view));
    }

    public void showProgressNotification(Context context, String title, String content, int icon, int max,
                                         int progress, PendingIntent contentIntent) {
        notify(context, builder(context, title, content, icon)
                .setProgress(max, progress, false)
                .setContentIntent(contentIntent));
    }

    private NotificationCompat.Builder builder(Context context, String title, String content, int icon) {
        return new NotificationCompat.Builder(context, CHANNEL_ID)
                .setSmallIcon(icon)
                .setContentTitle(title)
                .setContentText(content)
                .setOnlyAlertOnce(true);
    }

    private void notify(Context context, NotificationCompat.Builder builder) {
        NotificationManager manager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            manager.createNotificationChannel(new NotificationChannel(CHANNEL_ID, CHANNEL_ID,
                    NotificationManager.IMPORTANCE_LOW));
        }
        manager.notify(notificationId, builder.build());
    }
}
