/*
 * Turns incoming push messages into system notifications and re-registers the push token when it
 * changes. Both callbacks do nothing unless the "mobile_push_enabled" preference is on and session
 * cookies exist. Chat pushes whose tag prefix is private, group or public become a MessagingStyle
 * conversation. Its earlier messages are read back from the active notification with the same id,
 * then new lines are appended and the result reposts under that id. Every other push, including
 * any with category "account", gets a plain big-text notification, and channels are created before
 * either kind is posted.
 */
package com.backend.social.nativeapp

import android.Manifest
import android.app.Notification
import android.app.NotificationChannel
import android.app.NotificationManager
import android.app.PendingIntent
import android.content.Context
import android.content.Intent
import android.content.pm.PackageManager
import android.os.Build
import app.auth.NotificationHelper.buildReplyAction
import app.auth.NotificationHelper.createInitialsBitmap
import app.auth.NotificationHelper.notificationIdForTag
import app.auth.NotificationHelper.parseSenderKey
import androidx.core.app.NotificationCompat
import androidx.core.app.NotificationManagerCompat
import androidx.core.app.Person
import androidx.core.content.ContextCompat
import androidx.core.graphics.drawable.IconCompat
import com.google.firebase.messaging.FirebaseMessagingService
import com.google.firebase.messaging.RemoteMessage
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.runBlocking
import org.json.JSONArray
import java.util.Locale

class NativeFirebaseMessagingService : FirebaseMessagingService() {

    // ── Token renewal ─────────────────────────────────────────────────────────

    override fun onNewToken(token: String) {
        val client = BackendClient(applicationContext)
        if (!client.preferences.getBoolean("mobile_push_enabled", false)
            || client.getSessionCookies().isBlank()
        ) return

        // Blocks the callback thread until the sync finishes on the IO dispatcher, and runCatching
        // drops any exception it throws.
        runBlocking(Dispatchers.IO) {
            runCatching { syncPageCoroutine(client, token) }
        }
    }

    // ── Message display ───────────────────────────────────────────────────────

    override fun onMessageReceived(message: RemoteMessage) {
        val client = BackendClient(applicationContext)
        if (!client.preferences.getBoolean("mobile_push_enabled", false)
            || client.getSessionCookies().isBlank()
        ) return

        // Android 13+ requires POST_NOTIFICATIONS to display anything.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU &&
            checkSelfPermission(Manifest.permission.POST_NOTIFICATIONS)
            != PackageManager.PERMISSION_GRANTED
        ) return

        // Prefer data-only title/body; fall back to notification block for compat.
        val title = message.data["title"]
            ?: message.notification?.title
            ?: getString(R.string.share_text_title)

        val body = message.data["body"]
            ?: message.notification?.body
            .orEmpty()
        // A blank body drops the push, even when the data carries chat "lines".
        if (body.isBlank()) return

        createNotificationChannels(this)

        val isAccountPush = message.data["category"].equals("account", ignoreCase = true)
        // Account pushes go to the default-importance channel, and everything else goes to the
        // high-importance message channel.
        val channelId = if (isAccountPush) CHANNEL_ID_ACCOUNT else CHANNEL_ID

        val launchIntent = packageManager.getLaunchIntentForPackage(packageName)
            ?: Intent(this, MainActivity::class.java)
        launchIntent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP or Intent.FLAG_ACTIVITY_SINGLE_TOP)
        val url = message.data["url"]
        launchIntent.putExtra("notification_url", url ?: "")
        // The same tag, in any letter case, always maps to the same PendingIntent slot, so
        // FLAG_UPDATE_CURRENT replaces that slot's extras and the newest URL wins.
        val requestCode = message.data["tag"]?.lowercase(Locale.ROOT)?.hashCode() ?: title.hashCode()
        val pendingIntent = PendingIntent.getActivity(
            this,
            requestCode,
            launchIntent,
            PendingIntent.FLAG_UPDATE_CURRENT or PendingIntent.FLAG_IMMUTABLE
        )

        val tag = message.data["tag"] ?: ""
        val prefix = parseSenderKey(tag).first
        // Only the first element of the parsed tag is used, so an account push never takes the
        // conversation path, even with a chat prefix.
        val isDirectContact = !isAccountPush &&
                prefix in setOf("private", "group", "public")
        val messagingPrefix = "msg"

        // Chat messages (private/group/public) are shown as a conversation whose
        // history is read back from the already active notification.
        if (isDirectContact) {
            val linesJson = message.data["lines"]
            val conversation = message.data["conversation"]

            val language = Locale.getDefault().language
            // A blank system language falls back to "fr" for both the self label and the reply
            // action.
            val lang = if (language.isBlank()) "fr" else language
            val you = MobileStrings.translate(this, lang, "mobile_you", "Vous")
            val manualPerson = Person.Builder().setName(you).build()

            // Expects a JSON array of strings, and blank entries are dropped; malformed JSON gives
            // an empty list, so the body becomes the only line.
            val parsedLines = if (linesJson != null && !linesJson.isBlank()) {
                runCatching {
                    val arr = JSONArray(linesJson)
                    (0 until arr.length()).map { arr.optString(it) }.filter { !it.isBlank() }
                }.getOrDefault(emptyList())
            } else {
                emptyList()
            }
            val lines = if (parsedLines.isEmpty()) listOf(body) else parsedLines

            val isGroup = prefix == "group"
            val notificationId = notificationIdForTag(tag)

            val manager = getSystemService(NotificationManager::class.java)
            var existingStyle: NotificationCompat.MessagingStyle? = null
            if (manager != null) {
                val activeNotification = runCatching {
                    // Notification ids come from the tag, so a repeat push for the same tag finds
                    // the conversation still on screen.
                    manager.activeNotifications.firstOrNull { it.id == notificationId }
                }.getOrNull()
                if (activeNotification != null) {
                    existingStyle = NotificationCompat.MessagingStyle
                        .extractMessagingStyleFromNotification(activeNotification.notification)
                }
            }
            // With nothing to restore, a new style starts with the translated "you" person as the
            // user.
            val style = existingStyle ?: NotificationCompat.MessagingStyle(manualPerson)

            if (isGroup) {
                // A blank or missing conversation name falls back to the push title.
                style.setConversationTitle(if (!conversation.isNullOrBlank()) conversation else title)
                style.setGroupConversation(true)
            }

            // Approximate time to maintain order properly
            val now = System.currentTimeMillis()

            lines.forEachIndexed { idx, lineText ->
                var sender = title
                var textPart = lineText
                if (isGroup) {
                    // Group lines are "sender: text"
                    val colon = lineText.indexOf(": ")
                    // The sender part must be 1 to 40 characters: "Alice: hi" gives colon 5,
                    // sender "Alice" and text "hi", while ": hi" (colon 0) or a line with no ": "
                    // falls to the "…" sender with the whole line as text.
                    if (colon in 1..40) {
                        sender = lineText.substring(0, colon)
                        textPart = lineText.substring(colon + 2)
                    } else {
                        sender = "…"
                        textPart = lineText
                    }
                }

                // The lowercased key makes "Alice" and "alice" count as one person.
                val senderKey = sender.lowercase(Locale.ROOT)
                val avatarBitmap = createInitialsBitmap(sender)
                val avatarIcon = IconCompat.createWithBitmap(avatarBitmap)
                val person = Person.Builder()
                    .setName(sender)
                    .setIcon(avatarIcon)
                    .setKey(senderKey)
                    .build()

                // Offset by index so the lines appear temporally sorted
                val timestamp = now - (lines.size - 1 - idx)
                // With 3 lines, idx 0, 1 and 2 get now-2, now-1 and now, so their order holds even
                // within one millisecond.
                style.addMessage(NotificationCompat.MessagingStyle.Message(textPart, timestamp, person))
            }

            // Keep only last few
            while (style.messages.size > 10) {
                // Removes from the front, so the 10 newest messages survive, counting those
                // carried over from the previous notification.
                style.messages.removeAt(0)
            }

            val builder = NotificationCompat.Builder(this, channelId).apply {
                setSmallIcon(2131165301)
                setStyle(style)
                setCategory("msg")
                // Priority only matters below API 26, where there are no channels.
                setPriority(Notification.PRIORITY_HIGH)
                setAutoCancel(true)
                // Every repost alerts again, so each new chat message sounds even though it
                // updates the existing notification.
                setOnlyAlertOnce(false)
                setColor(0xFFFF3347.toInt())
                setContentIntent(pendingIntent)

                // Group chats show per-sender avatars inside the style, so only one-to-one and
                // public chats get the title's initials as the large icon.
                if (!isGroup) {
                    setLargeIcon(createInitialsBitmap(title))
                }

                // Inline reply for private and group chats.
                if (prefix == "private" || prefix == "group") {
                    // Public chats get no reply action.
                    addAction(buildReplyAction(this@NativeFirebaseMessagingService, tag, lang))
                }
            }

            if (Build.VERSION.SDK_INT >= 33 &&
                ContextCompat.checkSelfPermission(this, "android.permission.POST_NOTIFICATIONS") != 0
            ) {
                return
            }
            // Posting under the same id replaces the earlier notification, which is why its
            // history was copied into the style first.
            NotificationManagerCompat.from(this).notify(notificationId, builder.build())
            return
        }

        // For non-messaging, we use the simple builder (fallback)
        val notification = NotificationCompat.Builder(this, channelId).apply {
            setSmallIcon(2131165301)
            this.setContentTitle(title)
            setContentText(body)
            setStyle(NotificationCompat.BigTextStyle().bigText(body))
            setCategory(
                if (isAccountPush) Notification.CATEGORY_STATUS else messagingPrefix
            )
            setPriority(Notification.PRIORITY_HIGH)
            setAutoCancel(true)
            setContentIntent(pendingIntent)
        }.build()

        NotificationManagerCompat.from(this)
            .notify(message.data["tag"]?.hashCode() ?: body.hashCode(), notification)
    }

    companion object {
        const val CHANNEL_ID = "backend_social_messages"
        const val CHANNEL_ID_ACCOUNT = "backend_social_account"

        fun createNotificationChannels(context: Context) {
            // Channels exist only from API 26, and earlier versions rely on the builder priority.
            if (Build.VERSION.SDK_INT < 26) return
            val manager = context.getSystemService(NotificationManager::class.java) ?: return
            val messages = NotificationChannel(
                CHANNEL_ID,
                context.getString(2131624065),
                NotificationManager.IMPORTANCE_HIGH
            )
            messages.description = context.getString(2131624066)
            // Runs on every push. Re-creating an existing channel id can update its name and
            // description, but not the importance the user may have changed.
            manager.createNotificationChannel(messages)
            val account = NotificationChannel(
                CHANNEL_ID_ACCOUNT,
                context.getString(2131624063),
                NotificationManager.IMPORTANCE_DEFAULT
            )
            account.description = context.getString(2131624064)
            manager.createNotificationChannel(account)
        }
    }
}
