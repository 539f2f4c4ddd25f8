/*
 * Static helpers for Android platform calls. They create the fallback, messages and account
 * notification channels with fixed ids, look up the fallback channel, mark a view important for
 * autofill, and enable StrictMode detection of unbuffered I/O.
 */
package com.backend.social.nativeapp;

import android.view.View;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.os.StrictMode;

public abstract class NotificationChannels {
    public static void noop() {
    }

    public static NotificationChannel createFallbackChannel(String str) {
        // Importance 3 is NotificationManager.IMPORTANCE_DEFAULT; the messages and account
        // channels use 4, IMPORTANCE_HIGH.
        return new NotificationChannel("fcm_fallback_notification_channel", str, 3);
    }

    public static NotificationChannel getFallbackChannel(NotificationManager notificationManager) {
        // Returns null when no channel with this id exists.
        return notificationManager.getNotificationChannel("fcm_fallback_notification_channel");
    }

    public static NotificationChannel createMessagesChannel(String str) {
        return new NotificationChannel("backend_social_messages", str, 4);
    }

    public static void markImportantForAutofill(View view) {
        view.setImportantForAutofill(1);
    }

    public static void detectUnbufferedIo(StrictMode.ThreadPolicy.Builder builder) {
        builder.detectUnbufferedIo();
    }

    public static NotificationChannel createAccountChannel(String str) {
        return new NotificationChannel("backend_social_account", str, 4);
    }
}
