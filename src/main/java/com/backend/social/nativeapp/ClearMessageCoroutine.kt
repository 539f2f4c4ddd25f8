/*
 * Removes list entries that MessageMatcher(serverMessageId, 2) reports as true, keeping those
 * where it gives false or null. If the selected message has that id, it also clears the selection,
 * the typing flag and the draft.
 */
package com.backend.social.nativeapp

import androidx.compose.runtime.MutableState
import app.auth.clearFlag

suspend fun clearMessageCoroutine(list: MutableList<NativeChatMessage>, serverMessageId: String, selectedMessage: MutableState<NativeChatMessage?>, typingState: MutableState<Any?>, draftState: MutableState<String>
) {
    list.removeAll { MessageMatcher(serverMessageId, 2)(it) == true }
    if (selectedMessage.value?.serverMessageId == serverMessageId) {
        selectedMessage.value = null
        typingState.clearFlag()
        draftState.value = ""
    }
}
