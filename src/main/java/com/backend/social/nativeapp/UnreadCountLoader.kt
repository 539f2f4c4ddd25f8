/*
 * Fetches notifications and stores both the list and its unread count. On failure it shows a
 * snackbar with the error message or a French fallback, and it returns the Result.
 */
package com.backend.social.nativeapp

import androidx.compose.material3.SnackbarHostState
import androidx.compose.runtime.MutableState

private suspend fun loadUnreadCount(
    snackbar: SnackbarHostState,
    client: BackendClient,
    listState: MutableState<List<NativeNotification>?>,
    unreadCountState: MutableState<Int>,
) = runCatching {
    client.notifications().content
}.onSuccess { notifications ->
    listState.value = notifications
    unreadCountState.value = notifications.count { !it.isRead }
}.onFailure { error ->
    snackbar.showSnackbar(error.message ?: "Impossible d’actualiser les notifications")
}
