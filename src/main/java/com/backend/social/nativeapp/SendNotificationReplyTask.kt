/*
 * Packages a notification reply as a suspending function object that stores the receiver, context,
 * conversation id and reply text until it is invoked.
 */
package com.backend.social.nativeapp

import android.content.Context

private suspend fun sendNotificationReplyTask(
    receiver: NativeNotificationReplyReceiver,
    context: Context,
    conversationId: String,
    replyText: String
) = receiver.deliverReply(context, conversationId, replyText)

/** [sendNotificationReplyTask] as the block [notificationReplyCoroutine] runs under its timeout. */
internal class SendNotificationReplyTask(
    private val receiver: NativeNotificationReplyReceiver,
    private val context: Context,
    private val conversationId: String,
    private val replyText: String,
) : suspend (kotlinx.coroutines.CoroutineScope) -> Boolean {
    // The scope argument is unused; the Boolean comes straight from the receiver's deliverReply.
    override suspend fun invoke(scope: kotlinx.coroutines.CoroutineScope): Boolean =
        sendNotificationReplyTask(receiver, context, conversationId, replyText)
}
