package unnamed;

import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;

import com.fennerex.offline.MainActivity;

/**
 * Posts a reminder notification that opens the app when tapped.
 */
public abstract class Notifier {
    public static final String CHANNEL_ID = "reminders";
    // Ids 1 to 3 are taken by the service, update-hint and licence notices.
    public static final int NOTIFICATION_ID = 4;

    /**
     * A later reminder replaces the earlier one. Failures are ignored.
     */
    public static void show(Context context, String title, String text) {
        try {
            NotificationManager manager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
            // Creating a channel that already exists is harmless.
            manager.createNotificationChannel(new NotificationChannel(CHANNEL_ID, "Напоминания", NotificationManager.IMPORTANCE_DEFAULT));
            PendingIntent contentIntent = PendingIntent.getActivity(context, 0, new Intent(context, MainActivity.class), PendingIntent.FLAG_IMMUTABLE);
            Notification notification = new Notification.Builder(context, CHANNEL_ID)
                    .setContentTitle(title)
                    .setContentText(text)
                    .setStyle(new Notification.BigTextStyle().bigText(text))
                    .setSmallIcon(android.R.drawable.ic_dialog_info)
                    .setContentIntent(contentIntent)
                    .setAutoCancel(true)
                    .build();
            manager.notify(NOTIFICATION_ID, notification);
        } catch (Exception ignored) {
        }
    }
}
