/*
 * Runs device registration and login as one suspend workflow and reports through Compose state. It
 * clears the status, raises the loading flag, registers the device with a loaded app signature,
 * then logs in on the IO dispatcher. The result is written to errorState as either two-factor
 * credentials or a ready state holding the contacts. Failures other than cancellation become a
 * status message, and the loading flag is cleared on every exit path.
 */
package com.backend.social.nativeapp

import android.content.Context
import androidx.compose.runtime.MutableState
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

internal class RegisterAccountCoroutine(
    private val apiClient: BackendClient,
    private val sessionToken: String,
    private val deviceId: String,
    private val pushToken: String?,
    private val appContext: Context?,
    private val statusState: MutableState<String?>,
    private val loadingState: MutableState<Boolean>,
    private val busyState: MutableState<Boolean>,
    private val errorState: MutableState<Any?>,
) {
    /** Execute the register-account workflow from a suspend context. */
    suspend fun run() {
        statusState.value = null
        loadingState.value = true
        try {
            // appContext is force-unwrapped, so a null context throws here, before registration,
            // and ends up in the generic catch below.
            val appSignature = DelayedStringLoader.loadWithDelay(appContext!!)
            apiClient.registerDevice(sessionToken, deviceId, pushToken, appSignature)
            busyState.value = true
            val login = withContext(Dispatchers.IO) {
                apiClient.loginSession(sessionToken, pushToken)
            }
            errorState.value = if (login.requiresTwoFactor) {
                TwoFactorCredentials(login.username, login.tfaToken)
            } else {
                ReadyState(apiClient.fetchContacts())
            }
        } catch (error: CancellationException) {
            throw error
        } catch (error: Exception) {
            // A fallback text is used when the exception carries no message.
            statusState.value = error.message ?: "Inscription impossible"
        } finally {
            loadingState.value = false
        }
    }
}
