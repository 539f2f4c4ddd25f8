/*
 * Runs a DeleteMessagesRequest for one conversation on the IO dispatcher, then hands the scope and
 * state holders to startSyncIfIdle.
 */
package com.backend.social.nativeapp

import androidx.compose.runtime.MutableState
import app.auth.startSyncIfIdle
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import kotlinx.coroutines.CoroutineScope

suspend fun refreshStatesCoroutine(apiClient: BackendClient, conversationId: String, callback: CoroutineScope, first: MutableState<Any?>?, second: MutableState<Any?>?, third: (Any?) -> Unit, fourth: MutableState<Any?>?, fifth: MutableState<Any?>?, sixth: MutableState<Any?>
) {
    // withContext suspends until the request finishes, so the sync check starts only afterwards,
    // and an exception here skips it entirely.
    withContext(Dispatchers.IO) { DeleteMessagesRequest(apiClient, conversationId).run() }
    startSyncIfIdle(callback, first, apiClient, second, third, fourth, fifth, sixth)
}
