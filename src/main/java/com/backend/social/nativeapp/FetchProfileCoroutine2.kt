/*
 * Wraps a snackbar host state and a user id as a suspending block a coroutine scope can launch.
 * Invoking it hands both values to P.M2_2.b.
 */
package com.backend.social.nativeapp

import androidx.compose.material3.SnackbarHostState
import kotlinx.coroutines.CoroutineScope

class FetchProfileCoroutine2(
    val repository: SnackbarHostState,
    val userId: String,
) : suspend (CoroutineScope) -> Unit {
    /** The compiled form MultiCaseLambda calls, with its unused continuation slot. */
    @Suppress("UNUSED_PARAMETER")
    constructor(repository: SnackbarHostState, userId: String, completion: kotlin.coroutines.Continuation<*>?) : this(repository, userId)

    /**
     * The scope argument is not read.
     */
    override suspend fun invoke(scope: CoroutineScope) {
        P.M2_2.b(repository, userId)
    }
}
