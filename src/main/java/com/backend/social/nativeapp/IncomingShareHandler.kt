package com.backend.social.nativeapp

import android.content.Intent
import androidx.compose.runtime.mutableStateOf
import java.util.Locale

internal object IncomingShareHandler {
    val pendingSharedText = mutableStateOf<String?>(null)
    @JvmField val pendingNotificationUrl = mutableStateOf<String?>(null)
    val conversationDrafts = mutableMapOf<String, String>()

    fun consumeIncomingIntent(intent: Intent?) {
        val incoming = intent ?: return
        if (incoming.action == Intent.ACTION_SEND && incoming.type?.startsWith("text/") == true) {
            val subject = incoming.getStringExtra(Intent.EXTRA_SUBJECT).orEmpty().trim()
            val text = incoming.getStringExtra(Intent.EXTRA_TEXT).orEmpty().trim()
            // Empty parts are dropped and an identical subject and text are kept once. "Hi" and
            // "Hi" give "Hi"; "News" and "link" give "News link".
            val combined = listOf(subject, text).filter { it.isNotEmpty() }.distinct().joinToString(" ")
            if (combined.isNotEmpty()) {
                pendingSharedText.value = combined.take(500)
            }
            incoming.action = Intent.ACTION_MAIN
            return
        }
        val url = incoming.getStringExtra("notification_url")?.takeIf(String::isNotBlank)
            ?: incoming.getStringExtra("url")?.takeIf(String::isNotBlank)
        if (url != null) {
            pendingNotificationUrl.value = url.take(512)
            incoming.removeExtra("notification_url")
            incoming.removeExtra("url")
        }
    }

    fun saveDraftForConversation(conversationKey: String) {
        // Keys are lowercased, so "Bob" and "bob" share one draft. The pending text is cleared
        // even when it was null.
        pendingSharedText.value?.let { conversationDrafts[conversationKey.lowercase(Locale.ROOT)] = it }
        pendingSharedText.value = null
    }
}
