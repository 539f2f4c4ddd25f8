/*
 * Scrolls a chat list to the message with the given server id, marks it highlighted and toggles a
 * blink flag, then clears both and calls onFinished; a null or unknown id returns at once, without
 * calling onFinished.
 */
package com.backend.social.nativeapp

import androidx.compose.foundation.lazy.LazyListState
import androidx.compose.runtime.MutableState
import kotlinx.coroutines.delay

internal class HighlightMessageAnimation(
    private val serverMessageId: String?,
    private val listState: LazyListState,
    private val onFinished: () -> Unit,
    private val messages: List<NativePrivateMessage>,
    private val highlightedMessageId: MutableState<String?>,
    private val blinkState: MutableState<Boolean>
) {
    suspend fun run() {
        val index = serverMessageId?.let { id ->
            messages.indexOfFirst { it.serverMessageId == id }
        } ?: -1
        if (index < 0) return
        listState.animateScrollToItem(index + 1)
        highlightedMessageId.value = serverMessageId
        // Eight steps of 260 ms, with the flag true on steps 0, 2, 4 and 6, give four blinks over
        // about 2080 ms.
        repeat(8) { step ->
            blinkState.value = step % 2 == 0
            delay(260)
        }
        blinkState.value = false
        highlightedMessageId.value = null
        onFinished.invoke()
    }
}
