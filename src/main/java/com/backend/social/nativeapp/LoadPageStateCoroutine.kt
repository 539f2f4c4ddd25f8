/*
 * Runs block and stores its map in pageState, or on failure stores the error message, or
 * fallbackMessage when that is null, in errorState; neither state is cleared on the other path.
 */
package com.backend.social.nativeapp

import androidx.compose.runtime.MutableState
import kotlinx.coroutines.CoroutineScope

private suspend fun <T : Map<*, *>> CoroutineScope.loadPageState(
    block: suspend () -> T,
    pageState: MutableState<T?>,
    fallbackMessage: String,
    errorState: MutableState<String?>
) {
    runCatching { block() }
        .onSuccess { loaded -> pageState.value = loaded }
        .onFailure { error -> errorState.value = error.message ?: fallbackMessage }
}
