package com.backend.social.nativeapp

import androidx.compose.foundation.lazy.LazyListState
import androidx.compose.foundation.pager.PagerState
import androidx.compose.material3.SnackbarHostState
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.snapshots.SnapshotStateList
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.CoroutineScope
import kotlin.coroutines.Continuation

// The names ActionRunner's modes use. Only mode 3 (NativeGroupContent2), 6 and 7 have callers;
// the other bodies follow ActionRunner's comments.

/** A shareable link (mode 1 shares the text with it, mode 2 copies it). */
data class ShareLink(val url: String)

/** The panel over the screen; mode 4 passes None to close it after the last page. */
enum class PanelMode { None }

/** Mode 4: the next page of the pager. */
@Suppress("UNUSED_PARAMETER")
class AdvancePageTask(private val pagerState: PagerState, completion: Continuation<*>?) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) = pagerState.animateScrollToPage(pagerState.currentPage + 1)
}

/** Mode 5: scrolls to the last item of the list; the two states are kept for the caller. */
@Suppress("UNUSED_PARAMETER")
class ScrollTask(
    private val listState: LazyListState,
    firstState: MutableState<*>,
    secondState: MutableState<*>,
    private val items: SnapshotStateList<*>,
    completion: Continuation<*>?,
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        if (items.isNotEmpty()) listState.animateScrollToItem(items.lastIndex)
    }
}

/**
 * Mode 3, the notifications' retry: the list is fetched again (GET /get-notifications) and the
 * unread count recomputed from it; a failure leaves both and shows a snackbar.
 */
@Suppress("UNUSED_PARAMETER")
class ApiRequestTask(
    private val errorHandler: SnackbarHostState,
    private val notificationsState: MutableState<*>,
    private val unreadCountState: MutableState<*>,
    completion: Continuation<*>?,
    private val client: ApiClient,
) : suspend (CoroutineScope) -> Unit {
    @Suppress("UNCHECKED_CAST")
    override suspend fun invoke(scope: CoroutineScope) {
        try {
            val notifications = kotlinx.coroutines.withContext(kotlinx.coroutines.Dispatchers.IO) { fetchNotificationsContinuation(client) }
            (notificationsState as MutableState<List<NativeNotification>>).value = notifications
            (unreadCountState as MutableState<Int>).value = notifications.count { !it.read }
        } catch (error: CancellationException) {
            throw error
        } catch (error: Exception) {
            errorHandler.showSnackbar(error.message ?: "Impossible de charger les notifications")
        }
    }
}

/**
 * Mode 8: runs the suspend action with the value; busyState is set meanwhile and errorState gets
 * the failure's message.
 */
@Suppress("UNUSED_PARAMETER")
class SubmitTask(
    private val action: Function2<*, *, *>,
    private val value: String,
    private val busyState: MutableState<*>,
    private val errorState: MutableState<*>,
    completion: Continuation<*>?,
) : suspend (CoroutineScope) -> Unit {
    @Suppress("UNCHECKED_CAST")
    override suspend fun invoke(scope: CoroutineScope) {
        val busy = busyState as MutableState<Boolean>
        val error = errorState as MutableState<String?>
        busy.value = true
        error.value = null
        try {
            (action as suspend (String) -> Unit)(value)
        } catch (exception: CancellationException) {
            throw exception
        } catch (exception: Exception) {
            error.value = exception.message
        } finally {
            busy.value = false
        }
    }
}
