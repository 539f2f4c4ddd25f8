package com.backend.social.nativeapp

import androidx.compose.material3.SnackbarHostState
import kotlinx.coroutines.CoroutineScope

class FetchProfileCoroutine2(
    val repository: SnackbarHostState,
    val userId: String,
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        // Suspends until P.M2_2.b finishes for repository and userId.
        P.M2_2.b(repository, userId)
    }

    // b1:
    /** MultiCaseLambda kind 5 hands in the (unused) completion of the compiled coroutine class too. */
    constructor(repository: SnackbarHostState, userId: String, completion: kotlin.coroutines.Continuation<*>?) : this(repository, userId)
}
