package com.backend.social.nativeapp

import kotlinx.coroutines.launch

/**
 * Fetches using the stored history cursor, which may be null.
 */
private suspend fun loadOlderGroupMessages(
    api: NativeApi,
    groupId: String,
    nextHistoryCursor: androidx.compose.runtime.MutableState<String?>
) = fetchGroupMessagePage(groupId, nextHistoryCursor.value, api)

/**
 * Puts the page before [nextHistoryCursor] above [messages] (those already listed are skipped) and
 * moves the cursor and [hasMoreHistory] on; [loadingOlderHistory] is set meanwhile. A failure goes
 * to [onError], or [loadOlderHistoryErrorMessage] when it has no message.
 */
internal fun loadOlderGroupMessages(
    scope: kotlinx.coroutines.CoroutineScope,
    loadingOlderHistory: androidx.compose.runtime.MutableState<Boolean>,
    hasMoreHistory: androidx.compose.runtime.MutableState<Boolean>,
    api: BackendClient,
    groupId: String,
    nextHistoryCursor: androidx.compose.runtime.MutableState<String?>,
    messages: MessageList,
    onError: app.functional.UnaryFunction<String, Unit>,
    loadOlderHistoryErrorMessage: String,
) {
    loadingOlderHistory.value = true
    scope.launch {
        runCatchingSuspend { loadOlderGroupMessages(api, groupId, nextHistoryCursor) }
            .onSuccess { page ->
                messages.addAll(0, page.messages.filter { m -> messages.none { it.serverMessageId == m.serverMessageId } })
                hasMoreHistory.value = page.hasMore
                nextHistoryCursor.value = page.nextCursor.takeIf { it.isNotBlank() }
            }
            .onFailure { onError(it.message ?: loadOlderHistoryErrorMessage) }
        loadingOlderHistory.value = false
    }
}
