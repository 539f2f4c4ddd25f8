package com.backend.social.nativeapp

import android.content.Context
import android.content.SharedPreferences

/**
 * Last-read times of private conversations: key = contact name trimmed and lowercased, value =
 * epoch millis (written by markContactAndDismissNotification). A conversation counts as unread
 * when its last incoming message is newer than both its read time and "__baseline__".
 * Null until init has run (the main shell calls it on first composition); readers then treat
 * every conversation as read.
 */
object ReadStateStore {
    var preferences: SharedPreferences? = null
        private set

    val prefs: SharedPreferences? get() = preferences

    fun init(context: Context) {
        if (preferences != null) return
        val store = context.getSharedPreferences("native_read_state", Context.MODE_PRIVATE)
        // The first run records "__baseline__" = now, so messages older than the install count as
        // read instead of lighting the unread badge for every old conversation.
        if (!store.contains("__baseline__")) {
            store.edit().putLong("__baseline__", System.currentTimeMillis()).apply()
        }
        preferences = store
    }
}
