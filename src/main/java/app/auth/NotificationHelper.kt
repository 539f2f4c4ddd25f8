/*
 * Builds and refreshes conversation notifications that are keyed by a text tag, and draws a letter
 * avatar for a sender. A tag is turned into a notification id by hashTag, and appendReply uses
 * that id to find the posted notification. appendReply then re-posts it with its existing
 * messaging history and a fresh inline reply action from buildReplyAction. That action's broadcast
 * PendingIntent uses the same id as its request code, so each conversation keeps its own reply
 * intent.
 */
package app.auth

import android.Manifest
import android.app.Notification
import android.app.NotificationManager
import android.app.PendingIntent
import android.content.Context
import android.content.Intent
import android.content.pm.PackageManager
import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.graphics.Typeface
import android.os.Build
import android.os.Bundle
import androidx.core.app.NotificationCompat
import androidx.core.app.NotificationManagerCompat
import androidx.core.app.Person
import androidx.core.app.RemoteInput
import androidx.core.content.ContextCompat
import androidx.core.graphics.drawable.IconCompat
import com.backend.social.nativeapp.InterfaceTranslations
import com.backend.social.nativeapp.NativeNotificationReplyReceiver
import com.backend.social.nativeapp.R
import java.util.Locale

object NotificationHelper {
    /**
     * The tag is lowercased before hashing, so "Chat:Bob" and "chat:bob" give the same id.
     */
    fun hashTag(tag: String): Int = tag.lowercase(Locale.ROOT).hashCode()

    /**
     * Splits at the first colon: "Chat:Bob" gives ("chat", "Bob"). A tag with no colon gives two
     * empty strings.
     */
    fun parseSenderKey(tag: String): Pair<String, String> {
        val namespace = tag.substringBefore(':', "").lowercase(Locale.ROOT)
        val sender = tag.substringAfter(':', "")
        return Pair(namespace, sender)
    }

    /**
     * Draws a 128-pixel circle whose colour is picked from the table by the lowercased name's
     * hash. floorMod keeps the index in 0..5 even when the hash is negative.
     */
    fun createInitialsBitmap(name: String): Bitmap {
        val size = 128
        val bitmap = Bitmap.createBitmap(size, size, Bitmap.Config.ARGB_8888)
        val canvas = Canvas(bitmap)
        val circlePaint = Paint(Paint.ANTI_ALIAS_FLAG)
        val colors = intArrayOf(0xFFFF3347.toInt(), 0xFFB51F34.toInt(), 0xFF7B3FE4.toInt(), 0xFF2F80ED.toInt(), 0xFF1FA971.toInt(), 0xFFF2994A.toInt())
        circlePaint.color = colors[Math.floorMod(name.lowercase(Locale.ROOT).hashCode(), colors.size)]
        val radius = size / 2f
        canvas.drawCircle(radius, radius, radius, circlePaint)
        val trimmed = name.trim()
        // A blank or empty name draws "?". Otherwise the first non-space character is uppercased,
        // so "  anna" draws "A".
        val initial = (if (trimmed.isEmpty()) null else trimmed[0])?.uppercaseChar()?.toString() ?: "?"
        val textPaint = Paint(Paint.ANTI_ALIAS_FLAG).apply {
            color = Color.WHITE
            // The letter is 128 × 0.46 = 58.88 pixels tall.
            textSize = size * 0.46f
            typeface = Typeface.create(Typeface.DEFAULT, Typeface.BOLD)
            textAlign = Paint.Align.CENTER
        }
        val metrics = textPaint.descent()
        // Vertically centre the text around the circle's middle
        val baseline = radius - (textPaint.ascent() + metrics) / 2f
        canvas.drawText(initial, radius, baseline, textPaint)
        return bitmap
    }

    /**
     * Returns without doing anything if there is no manager, no active notification with the tag's
     * id, or no messaging style in it. A null replyText re-posts the same history without adding a
     * message.
     */
    fun appendReply(context: Context, backendTag: String, replyText: String?) {
        val notificationId = hashTag(backendTag)
        val manager = context.getSystemService(NotificationManager::class.java) ?: return
        val existing = manager.activeNotifications.firstOrNull { notification -> notification.id == notificationId } ?: return
        val style = NotificationCompat.MessagingStyle.extractMessagingStyleFromNotification(existing.notification) ?: return
        if (replyText != null) {
            // The message is added with no sender.
            style.messages.add(NotificationCompat.MessagingStyle.Message(replyText, System.currentTimeMillis(), null as Person?))
            // Keep only the 25 most recent messages
            if (style.messages.size > 25) style.messages.removeAt(0)
        }
        // Channels exist only from Android O, so older versions fall back to the fixed channel id.
        val channelId = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            NotificationCompat.getChannelId(existing.notification)
        } else null
        // Posting under the same id replaces the old notification. setOnlyAlertOnce keeps that
        // update from sounding again.
        val builder = NotificationCompat.Builder(context, channelId ?: "backend_social_messages")
            .setSmallIcon(R.drawable.ic_stat_socialv2)
            .setStyle(style)
            .setCategory(Notification.CATEGORY_MESSAGE)
            .setAutoCancel(true)
            .setOnlyAlertOnce(true)
            .setColor(0xFFFF3347.toInt())
            .setContentIntent(existing.notification.contentIntent)
            .addAction(buildReplyAction(context, backendTag, Locale.getDefault().language.takeUnless { it.isBlank() } ?: "fr"))
        // From Android 13 the app needs the notification permission to post. Without it the update
        // is dropped.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU &&
            ContextCompat.checkSelfPermission(context, Manifest.permission.POST_NOTIFICATIONS) != PackageManager.PERMISSION_GRANTED
        ) {
            return
        }
        NotificationManagerCompat.from(context).notify(notificationId, builder.build())
    }

    fun buildReplyAction(context: Context, backendTag: String, language: String): NotificationCompat.Action {
        // If no translation is found, the label falls back to "Répondre".
        val replyLabel = InterfaceTranslations.translate(context, language, "ctx_reply_msg", "Répondre")
        val remoteInput = RemoteInput.Builder("backend_reply_text").setLabel(replyLabel).addExtras(Bundle()).build()
        val receiverIntent = Intent(context, NativeNotificationReplyReceiver::class.java).apply {
            setPackage(context.packageName)
            putExtra("backend_notification_tag", backendTag)
        }
        // From Android S a PendingIntent must declare whether it is mutable. FLAG_MUTABLE lets the
        // system add the typed reply under "backend_reply_text". FLAG_UPDATE_CURRENT replaces the
        // extras of an existing intent that has the same request code.
        val flags = PendingIntent.FLAG_UPDATE_CURRENT or if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) PendingIntent.FLAG_MUTABLE else 0
        // Using the tag's hash as the request code keeps one reply intent per conversation, so one
        // conversation's tag does not overwrite another's.
        val pendingIntent = PendingIntent.getBroadcast(context, hashTag(backendTag), receiverIntent, flags)
        return NotificationCompat.Action.Builder(IconCompat.createWithResource(null, "", R.drawable.ic_stat_socialv2), replyLabel, pendingIntent)
            .addRemoteInput(remoteInput)
            .setAllowGeneratedReplies(true)
            .setSemanticAction(NotificationCompat.Action.SEMANTIC_ACTION_REPLY)
            .setShowsUserInterface(false)
            .build()
    }

    /** The notification id of a conversation tag, as the push service posts it ([hashTag]). */
    fun notificationIdForTag(tag: String): Int = hashTag(tag)
}
