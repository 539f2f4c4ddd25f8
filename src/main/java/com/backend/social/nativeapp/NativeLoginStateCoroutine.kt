/*
 * Loads the session at start and ignores failures; a non-null message sets the loading state to
 * true and becomes the error text.
 */
package com.backend.social.nativeapp

import androidx.compose.runtime.MutableState
import auth.runCatchingSuspend

private suspend fun runNativeLoginState(api: NativeApi, loadingState: MutableState<Boolean>, errorState: MutableState<String?>) {
    val message = runCatchingSuspend { api.loadSessionOnStart() }.getOrNull() ?: return
    loadingState.value = true
    errorState.value = message
}
