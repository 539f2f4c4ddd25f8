package com.backend.social.nativeapp

import androidx.compose.runtime.MutableState

/** The public chat socket under the name NativeUiCallbacks gives it (sendChatGif). */
internal typealias NativeChatClient = NativeChatSocket

/**
 * The group chat's GIF pick, as sendChatGif does it for the public chat: the picker closes, the
 * GIF goes out as "[[gif:<id>]]" with the reply target's id, and the reply target is cleared only
 * when the send succeeds; otherwise a long vibration and a message. The reply target is the group
 * conversation's NativeGroupMessage, or the NativeChatMessage onGroupInput names.
 */
@Suppress("UNCHECKED_CAST")
fun submitGroupInput(
    groupClient: NativeGroupClient, vibration: NativeUiState, onFeedback: (String) -> Unit,
    pickerVisible: MutableState<Boolean>, replyToMessage: MutableState<*>,
    gifId: String,
) {
    pickerVisible.value = false
    val replyId = when (val target = replyToMessage.value) {
        is NativeGroupMessage -> target.serverMessageId
        is NativeChatMessage -> target.serverMessageId
        else -> ""
    }
    if (groupClient.send("[[gif:$gifId]]", replyId)) (replyToMessage as MutableState<Any?>).value = null
    else { vibration.vibrateLong(); onFeedback("Le GIF n'a pas été envoyé : le groupe n'est pas connecté.") }
}

/** The private chat's send under the name NativeUiCallbacks calls it (true when the frame was queued). */
fun ChatSocketClient.sendMessage(text: String, replyToId: String?): Boolean = sendPrivateMessage(text, replyToId)
