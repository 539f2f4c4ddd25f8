/*
 * Runs LaunchRequestJob once per call and discards its outcome, whether it is a success or a
 * failure.
 */
package com.backend.social.nativeapp

/**
 * Runs [LaunchRequestJob], ignoring its result.
 */
class SyncCoroutine(
    private val repository: BackendClient,
    private val news: NativeAppNews
) {
    suspend operator fun invoke() {
        runCatchingSuspend { LaunchRequestJob(repository, news)() }
    }
}
