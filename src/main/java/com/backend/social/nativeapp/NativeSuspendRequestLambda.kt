package com.backend.social.nativeapp

import kotlin.coroutines.Continuation
import kotlinx.coroutines.CoroutineScope
import androidx.compose.material3.SnackbarHostState

class NativeSuspendRequestLambda(val repository: SnackbarHostState, val key: String) : suspend (CoroutineScope) -> Unit {

    /** Java callers hand in the (unused) completion of the compiled coroutine class too. */
    constructor(repository: SnackbarHostState, key: String, completion: Continuation<*>?) : this(repository, key)

    /**
     * The given scope is ignored; only key reaches the repository.
     */
    override suspend fun invoke(scope: CoroutineScope)
    {
        (repository.showSnackbar(key))

    }

}
