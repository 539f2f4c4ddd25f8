/*
 * Submits a two-factor code: clears the error, shows loading, runs the login on the IO dispatcher,
 * then loads contacts into a ready state. Any failure other than cancellation shows the error text
 * or a fallback and puts the credentials back as the state.
 */
package com.backend.social.nativeapp

import androidx.compose.runtime.MutableState
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

internal suspend fun submitTwoFactorCode(
    apiClient: BackendClient,
    credentials: TwoFactorCredentials,
    code: String,
    errorMessage: MutableState<String?>,
    resultState: MutableState<LoadState?>,
) {
    errorMessage.value = null
    resultState.value = LoadingState
    try {
        withContext(Dispatchers.IO) { apiClient.loginTwoFactor(credentials.username, code, credentials.token) }
        val bootstrap = apiClient.fetchContacts()
        resultState.value = ReadyState(bootstrap)
    } catch (error: NativeAppException) {
        errorMessage.value = error.message ?: "Code invalide"
        resultState.value = credentials
    } catch (error: CancellationException) {
        // Cancellation is rethrown so the coroutine stops, rather than being caught below and
        // shown as a wrong code.
        throw error
    } catch (error: Exception) {
        errorMessage.value = error.message ?: "Code invalide"
        resultState.value = credentials
    }
}
