package com.backend.social.nativeapp

import kotlinx.coroutines.CoroutineScope

class NativeSuspendRequestLambda(val repository: P.M2_2, val key: String) : suspend (CoroutineScope) -> Unit {

    /**
     * The given scope is ignored; only key reaches the repository.
     */
    override suspend fun invoke(scope: CoroutineScope)
    {
        (repository.b(key))

    }

}
