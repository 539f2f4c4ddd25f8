/*
 * Replaces the text of the first message in the shared list whose serverMessageId matches, keeping
 * its other fields.
 */
package com.backend.social.nativeapp

import kotlinx.coroutines.CoroutineScope

class NativeMessageUpdateLambda(
    val messages: MutableList<NativePrivateMessage>,
    val text: String,
    val serverMessageId: String
) : suspend (CoroutineScope) -> Unit {

     override suspend fun invoke(scope: CoroutineScope): Unit {
        val indexToUpdate = messages.indexOfFirst { it.serverMessageId == serverMessageId }
        // When nothing matches, the list stays unchanged.
        if (indexToUpdate >= 0) {
            messages[indexToUpdate] = messages[indexToUpdate].copy(text = text)
        }
    }
}
