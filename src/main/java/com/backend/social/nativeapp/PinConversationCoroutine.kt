/*
 * Toggles the pin on one conversation through the backend. On success it vibrates, reports a
 * French message, and updates and re-sorts the shared conversation list. On failure it vibrates
 * long and reports the error message, or a French default if the error has none.
 */
package com.backend.social.nativeapp

import androidx.compose.runtime.MutableState

internal class PinConversationCoroutine(
    private val api: BackendClient,
    private val conversationId: String,
    private val controller: HapticsController,
    private val onResult: (String) -> Unit,
    private val conversations: MutableState<List<NativeConversation>>,
) : suspend () -> Unit {
    override suspend fun invoke() {
        val result = runCatchingSuspend { api.pinConversation(conversationId) }
        if (result.isSuccess) {
            // Only a result equal to true counts as pinned, so false or null is treated as
            // unpinned.
            val pinned = result.getOrNull() == true
            controller.vibrateClick()
            onResult(if (pinned) "Discussion épinglée." else "Discussion désépinglée.")
            conversations.value =
                conversations.value
                    .map {
                        // Contacts are matched ignoring case, and every matching entry takes the
                        // new pinned flag.
                        if (it.contact.equals(conversationId, ignoreCase = true)) {
                            it.copy(pinned = pinned)
                        } else {
                            it
                        }
                    }.sortedWith(SortComparator(0))
        }
        // This block runs only when the call failed, so exactly one of the two paths reports a
        // result.
        result.exceptionOrNull()?.also { throwable ->
            controller.vibrateLong()
            onResult(throwable.message ?: "Action impossible sur cette discussion.")
        }
    }
}
