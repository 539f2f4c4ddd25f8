package com.backend.social.nativeapp

import androidx.compose.runtime.MutableState
import common.parseDeepLink

class MessageItemClickHandler(
    private val selectedIds: MutableState<Set<String>>,
    private val editingState: MutableState<Boolean>,
    private val replyState: MutableState<String?>,
    private val pinState: MutableState<String?>,
    private val menuState: MutableState<Boolean>,
    private val scrollState: MutableState<Int>,
    private val inputState: MutableState<String>,
    private val focusState: MutableState<Boolean>,
) : (Any?) -> Unit {

    /**
     * The item must be a NativeNotification; null or any other type throws. Its target URL and
     * reference id go to parseDeepLink together with every chat state.
     */
    override fun invoke(item: Any?) {
        parseDeepLink(
            selectedIds,
            editingState,
            replyState,
            pinState,
            menuState,
            scrollState,
            inputState,
            focusState,
            (item as NativeNotification).targetUrl,
            item.referenceId,
        )
    }
}
