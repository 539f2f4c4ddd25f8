/*
 * Applies an edit confirmed by the server to the local message list. If the edited message was the
 * one selected, it also ends the edit session.
 */
package com.backend.social.nativeapp

import androidx.compose.runtime.MutableState
import app.auth.clearFlag

fun updateMessage(
    messages: MutableList<NativeChatMessage>,
    newId: String,
    serverId: String,
    typingIndicator: TypingIndicator,
    selectedMessage: MutableState<NativeChatMessage?>,
    job: MutableState<Boolean>,
    draft: MutableState<String>,
    editState: MutableState<Boolean?>,
) {
    // Only the first message with this server id is replaced. Its text becomes newId and it is
    // marked edited. If no message matches, the list stays unchanged.
    val index = messages.indexOfFirst { it.serverMessageId == serverId }
    if (index >= 0) {
        messages[index] = messages[index].copy(
            text = newId,
            edited = true,
        )
    }
    // When the selected message matches, the selection, job flag, draft and edit state are all
    // cleared, and typing is stopped so the edit does not stay open.
    if (selectedMessage.value?.serverMessageId == serverId) {
        selectedMessage.value = null
        job.clearFlag()
        draft.value = ""
        editState.value = null
        typingIndicator.stopTyping()
    }
}
