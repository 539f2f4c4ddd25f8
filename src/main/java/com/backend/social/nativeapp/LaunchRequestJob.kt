/*
 * Marks one news item as seen for the given client, running the call on the IO dispatcher; invoke
 * lets an instance be called like a function.
 */
package com.backend.social.nativeapp

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class LaunchRequestJob(
    private val repository: BackendClient,
    private val request: NativeAppNews
) {
    suspend operator fun invoke() = run()

    suspend fun run() {
        withContext(Dispatchers.IO) {
            markNewsSeen(repository, request.id)
        }
    }
}
