package com.backend.social.nativeapp

import androidx.compose.runtime.DisposableEffectResult
import java.io.File
import kotlinx.coroutines.channels.ProducerScope

// The group socket, voice upload and dispose handlers under the names and argument names their
// callers use.

/** Deletes one of the caller's group messages, by its server id. */
fun NativeGroupClient.deleteMessage(messageId: String): Boolean = deleteMessage(serverMessageId = messageId)

/** Toggles [emoji] on a group message, by its server id. */
fun NativeGroupClient.toggleReaction(messageId: String, emoji: String): Boolean =
    toggleReaction(serverMessageId = messageId, emoji = emoji)

/** Uploads a recorded voice note and returns the stored attachment (SendVoiceMessage). */
fun BackendClient.uploadVoice(file: File, durationMs: Int): NativeVoiceAttachment = uploadVoiceNote(file, durationMs)

/**
 * What runs when a listener-backed effect or flow ends ([kind] 7): a callback flow's channel
 * ([target] a ProducerScope) is closed, a group socket or the general room's socket closed.
 */
class DisposeAction(
    @Suppress("unused") private val tracker: Any?,
    private val kind: Int,
    private val target: Any?,
) : DisposableEffectResult, () -> Unit {
    constructor(kind: Int, target: Any?) : this(null, kind, target)

    override fun dispose() = invoke()

    override fun invoke() {
        when (target) {
            is ProducerScope<*> -> target.channel.close()
            is NativeGroupClient -> target.close()
            is NativeChatSocket -> target.close()
            is AutoCloseable -> target.close()
        }
    }
}

/** Uploads a recorded private voice note ([limit] = its length in ms) and returns the stored attachment. */
class VoiceMetadataLoader(private val file: File, private val limit: Int, private val api: BackendClient) {
    operator fun invoke(): NativeVoiceAttachment = api.uploadVoiceNote(file, limit)
}
