package app.functional

import android.content.Context
import androidx.core.app.NotificationManagerCompat
import app.auth.NotificationHelper

/** Removes the conversation notifications the push service posted (id = the tag's hash, [NotificationHelper.hashTag]). */
class NotificationPoster(private val context: Context) {
    fun cancelNotification(tag: String) {
        NotificationManagerCompat.from(context).cancel(NotificationHelper.hashTag(tag))
    }
}
