/*
 * Suspends until the client returns its voice list, then hands it back untyped.
 */
package com.backend.social.nativeapp

class LoadFromRepository(private val repository: BackendClient) {
    suspend fun run(): Any {
        return repository.fetchVoiceList()
    }
}
