/*
 * Marks the given notifications read on the backend, on the IO dispatcher, then updates the shared
 * notification list and unread count and returns true. Any failure other than cancellation shows a
 * snackbar, returns false and leaves both states unchanged.
 */
package com.backend.social.nativeapp

import androidx.compose.material3.SnackbarHostState
import androidx.compose.runtime.MutableState
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import kotlin.coroutines.Continuation

internal class MarkNotificationsReadAction(
    private val client: BackendClient,
    private val errorHandler: SnackbarHostState,
    private val notificationsState: MutableState<List<NativeNotification>>,
    private val unreadCountState: MutableState<Int>
) : suspend (List<Long>) -> Boolean {
    /** NativeGroupContent2's order: the snackbar, the list, the unread count, no continuation, the client. */
    @Suppress("UNCHECKED_CAST", "UNUSED_PARAMETER")
    constructor(
        errorHandler: SnackbarHostState,
        notificationsState: MutableState<*>,
        unreadCountState: MutableState<*>,
        completion: Continuation<*>?,
        client: BackendClient
    ) : this(client, errorHandler, notificationsState as MutableState<List<NativeNotification>>, unreadCountState as MutableState<Int>)

    override suspend fun invoke(ids: List<Long>): Boolean {
        return try {
            withContext(Dispatchers.IO) { client.markNotificationsRead(ids) }
            // Duplicate ids collapse, and each membership check in the map below is a set lookup.
            val idSet = ids.toSet()
            notificationsState.value = notificationsState.value.map {
                if (it.id in idSet) it.copy(read = true) else it
            }
            // The count is redone over the whole list rather than taken as ids.size, so ids that
            // are already read or absent don't skew it: with 5 unread, marking [1, 1, 9], where 1
            // is unread and 9 is absent, gives 4.
            unreadCountState.value = notificationsState.value.count { !it.read }
            true
        } catch (error: CancellationException) {
            throw error
        } catch (error: Exception) {
            errorHandler.showSnackbar(error.message ?: "Impossible de marquer les notifications comme lues")
            false
        }
    }
}
