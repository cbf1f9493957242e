/*
 * Reports whether the user lets this app post notifications, using the support library's
 * compatibility check.
 */
package com.dravevel.activity.police;

import android.content.Context;
import android.support.v4.app.NotificationManagerCompat;

public class NotificationsUtils {

    public static boolean isNotificationEnabled(Context context) {
        return NotificationManagerCompat.from(context).areNotificationsEnabled();
    }
}
