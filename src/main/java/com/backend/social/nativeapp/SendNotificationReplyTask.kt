package com.backend.social.nativeapp

import android.content.Context

/**
 * The reply text goes to the receiver exactly as given.
 */
private suspend fun sendNotificationReplyTask(
    receiver: NativeNotificationReplyReceiver,
    context: Context,
    conversationId: String,
    replyText: String
) = receiver.deliverReply(context, conversationId, replyText)
