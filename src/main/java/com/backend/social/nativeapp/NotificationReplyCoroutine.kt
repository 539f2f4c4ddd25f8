/*
 * Sends a notification reply within 12 seconds, then appends the text to the notification. On
 * failure it appends null instead and posts a failure toast on the main thread.
 */
package com.backend.social.nativeapp

import android.content.BroadcastReceiver
import android.content.Context
import android.os.Handler
import android.os.Looper
import app.auth.NotificationHelper
import kotlinx.coroutines.withTimeoutOrNull

suspend fun notificationReplyCoroutine(context: Context, peerId: String, replyText: String, pendingResult: BroadcastReceiver.PendingResult, receiver: NativeNotificationReplyReceiver) {
    try {
        val success = withTimeoutOrNull(12_000L, SendNotificationReplyTask(receiver, context, peerId, replyText))
        // A timeout gives null, so only an explicit true counts as sent.
        if (success == true) {
            NotificationHelper.appendReply(context, peerId, replyText)
        } else {
            NotificationHelper.appendReply(context, peerId, null)
            Handler(Looper.getMainLooper()).post(ReplyFailureToast(context))
        }
    } finally {
        // Runs in finally so the pending result finishes even if sending throws.
        pendingResult.finish()
    }
}
