/*
 * Records when a contact was last read and cancels that contact's private-chat notification.
 */
package com.backend.social.nativeapp

import android.content.Context
import java.util.Locale
import app.functional.NotificationPoster

internal suspend fun markContactAndDismissNotification(contact: String, context: Context) {
    val normalizedContact = contact.trim()
    // Keys are trimmed and lowercased, so " ABC " and "abc" share one timestamp entry.
    val notificationContact = normalizedContact.lowercase(Locale.ROOT)
    if (!notificationContact.isBlank()) {
        ReadStateStore.prefs?.edit()?.putLong(notificationContact, System.currentTimeMillis())?.apply()
    }
    NotificationPoster(context).cancelNotification("private:$contact")
}
