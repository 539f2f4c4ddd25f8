package com.backend.social.nativeapp

import androidx.compose.runtime.MutableState

/** The public chat socket under the name NativeUiCallbacks gives it (sendChatGif). */
internal typealias NativeChatClient = NativeChatSocket

/**
 * The group chat's GIF pick, as sendChatGif does it for the public chat: the picker closes, the
 * GIF goes out as "[[gif:<id>]]" with the reply target's id, and the reply target is cleared only
 * when the send succeeds; otherwise a long vibration and a message.
 */
fun submitGroupInput(
    groupClient: NativeGroupClient, vibration: NativeUiState, onFeedback: (String) -> Unit,
    pickerVisible: MutableState<Boolean>, replyToMessage: MutableState<NativeChatMessage?>,
    gifId: String,
) {
    pickerVisible.value = false
    if (groupClient.send("[[gif:$gifId]]", replyToMessage.value?.serverMessageId.orEmpty())) replyToMessage.value = null
    else { vibration.vibrateLong(); onFeedback("Le GIF n'a pas été envoyé : le groupe n'est pas connecté.") }
}

/** The private chat's send under the name NativeUiCallbacks calls it (true when the frame was queued). */
fun ChatSocketClient.sendMessage(text: String, replyToId: String?): Boolean = sendPrivateMessage(text, replyToId)
