// Stand-in for the user's tap on a notification in the system's notification shade, which a run has
// no step for: tapLatest() sends the content intent of the newest notification the app posted.
package standin.push;

import android.app.Notification;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.service.notification.StatusBarNotification;

public final class NotificationShade {
    private NotificationShade() {
    }

    /** Taps the newest notification; returns its text and priority, or "no notification". */
    public static String tapLatest(Context context) throws PendingIntent.CanceledException {
        NotificationManager manager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
        StatusBarNotification latest = null;
        for (StatusBarNotification sbn : manager.getActiveNotifications()) {
            if (latest == null || sbn.getPostTime() >= latest.getPostTime()) {
                latest = sbn;
            }
        }
        if (latest == null) {
            return "no notification";
        }
        Notification n = latest.getNotification();
        n.contentIntent.send();
        return n.extras.getCharSequence(Notification.EXTRA_TEXT) + " (priority " + n.priority + ")";
    }
}
