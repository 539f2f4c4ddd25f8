package com.backend.social.nativeapp

import kotlinx.coroutines.CoroutineScope
import androidx.compose.material3.SnackbarHostState

class NativeSuspendRequestLambda(val repository: SnackbarHostState, val key: String) : suspend (CoroutineScope) -> Unit {

    /**
     * The given scope is ignored; only key reaches the repository.
     */
    override suspend fun invoke(scope: CoroutineScope)
    {
        (repository.showSnackbar(key))

    }

}
