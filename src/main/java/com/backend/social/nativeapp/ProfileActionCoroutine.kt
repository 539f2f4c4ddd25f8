/*
 * Suspending action that shows a snackbar with targetId as its message and waits, as showSnackbar
 * does, until that snackbar is dismissed or times out.
 */
package com.backend.social.nativeapp

import androidx.compose.material3.SnackbarHostState
import kotlinx.coroutines.CoroutineScope

class ProfileActionCoroutine(
    val repository: SnackbarHostState,
    val targetId: String,
) : suspend (CoroutineScope) -> Unit {

    override suspend fun invoke(scope: CoroutineScope) {
        repository.showSnackbar(targetId)
    }
}
