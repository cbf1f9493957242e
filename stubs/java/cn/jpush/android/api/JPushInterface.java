// Stand-in for the JPush SDK's JPushInterface. This build has no push service: init only marks the
// interface as started, no notifications are ever shown, and alias calls go nowhere.
package cn.jpush.android.api;

import android.content.Context;

public class JPushInterface {
    private static boolean started;

    public static void setDebugMode(boolean debug) {
    }

    public static void init(Context context) {
        started = true;
    }

    /** Push counts as stopped until init has run. */
    public static boolean isPushStopped(Context context) {
        return !started;
    }

    /** This stand-in posts no notifications, so there are none to clear. */
    public static void clearAllNotifications(Context context) {
    }

    public static void setAlias(Context context, int sequence, String alias) {
    }

    public static void deleteAlias(Context context, int sequence) {
    }
}
