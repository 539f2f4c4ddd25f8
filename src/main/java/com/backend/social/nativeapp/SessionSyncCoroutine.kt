package com.backend.social.nativeapp

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

/** Lance la synchronisation du client sur le dispatcher d'entrées-sorties. */
internal class SessionSyncCoroutine(private val host: BackendClient) {
    /**
     * Runs syncSession off the caller's thread and returns its result.
     */
    suspend fun run(): Any? = withContext(Dispatchers.IO) {
        host.syncSession()
    }
}
