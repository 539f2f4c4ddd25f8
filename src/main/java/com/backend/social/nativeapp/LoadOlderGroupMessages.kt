package com.backend.social.nativeapp

/**
 * Fetches using the stored history cursor, which may be null.
 */
private suspend fun loadOlderGroupMessages(
    api: NativeApi,
    groupId: String,
    nextHistoryCursor: androidx.compose.runtime.MutableState<String?>
) = api.fetchMatchAsync(groupId, nextHistoryCursor.value)
