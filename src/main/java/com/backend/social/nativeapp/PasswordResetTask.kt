/*
 * Resets the account password, then signs in again and stores the outcome in resultState. The
 * outcome is either a two-factor challenge or a ready state that holds the fetched contacts.
 * errorState and loadingState bracket the whole attempt for whatever observes them.
 */
package com.backend.social.nativeapp

import androidx.compose.runtime.MutableState
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

// Rôle : Réinitialise le mot de passe puis reconnecte le compte.
class PasswordResetTask(
    private val api: BackendClient,
    private val accountId: String,
    private val newPassword: String,
    private val token: String,
    private val errorState: MutableState<String?>,
    private val loadingState: MutableState<Boolean>,
    private val resultState: MutableState<Any?>,
) {
    @Suppress("UNCHECKED_CAST")
    suspend fun run() {
        // The old error is cleared before loading starts, so a retry does not show a stale
        // message.
        errorState.value = null
        loadingState.value = true
        try {
            // The reset block runs on Dispatchers.IO and must finish before the login. If it
            // throws, the login is skipped and the catch below handles the error.
            withContext(Dispatchers.IO, ResetPasswordCoroutine(null, api, accountId, newPassword, token) as suspend CoroutineScope.() -> Unit)
            val response = withContext(Dispatchers.IO) { api.loginSession(accountId, token) }
            // When two-factor is required, the username and tfaToken are kept so that the next
            // step can finish the sign-in.
            if (response.requiresTwoFactor) {
                resultState.value = TwoFactorCredentials(response.username, response.tfaToken)
            } else {
                resultState.value = ReadyState(api.fetchContacts())
            }
        } catch (error: CancellationException) {
            // Cancellation is rethrown so that it spreads normally instead of turning into an
            // error message.
            throw error
        } catch (error: Exception) {
            errorState.value = error.message ?: "Réinitialisation impossible"
        } finally {
            // This runs on success, on failure and on cancellation.
            loadingState.value = false
        }
    }
}
