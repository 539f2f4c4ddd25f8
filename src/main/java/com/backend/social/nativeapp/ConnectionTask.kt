/*
 * Runs one connection attempt as a coroutine body and reports through three states: $scope holds
 * an error message, $onResult a busy flag, and resultState the outcome. The connect request runs
 * on Dispatchers.IO. A pending response becomes a PendingState; otherwise the profile is fetched
 * and wrapped in a ConnectedState.
 */
package com.backend.social.nativeapp

import androidx.compose.runtime.MutableState
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class ConnectionTask(
    val apiClient: ApiClient,
    val token: String,
    val credential: String,
    val `$scope`: MutableState<String?>,
    val `$onResult`: MutableState<Boolean>,
    val resultState: MutableState<Any?>,
) : suspend (CoroutineScope) -> Unit {

    override suspend fun invoke(scope: CoroutineScope) {
        // The old error is cleared and the busy flag raised before any I/O, so the UI shows a
        // fresh attempt at once.
        `$scope`.value = null
        `$onResult`.value = true
        try {
            val response = withContext(Dispatchers.IO, ConnectRequest(null, apiClient, token, credential))
            val state = if (response.isPending) {
                PendingState(response.pendingId, response.pendingDetail)
            } else {
                ConnectedState(apiClient.fetchProfile())
            }
            resultState.value = state
        } catch (error: CancellationException) {
            throw error
        } catch (error: Exception) {
            // An exception without a message falls back to a fixed French text.
            val message = error.message ?: "Connexion impossible"
            `$scope`.value = message
        } finally {
            `$onResult`.value = false
        }
    }
}
