/*
 * Posts an empty JSON body to /refresh while holding the client's shared syncLock and returns true
 * only for a 2xx status. The finally block releases the lock even when the request throws.
 */
package com.backend.social.nativeapp

import kotlinx.coroutines.sync.Mutex

class RefreshSession(
    private val client: BackendClient,
) {
    suspend operator fun invoke(): Boolean {
        val syncLock: Mutex = client.syncLock
        syncLock.lock()
        
        try {
            val postRequest = client.sendRequest("POST", "/refresh", "{}")
            val statusCode = postRequest.code
            return statusCode in 200..299
        } finally {
            syncLock.unlock()
        }
    }
}
