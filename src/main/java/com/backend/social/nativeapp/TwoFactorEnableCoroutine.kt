/*
 * Enables two-factor authentication with the code held in codeState, then refreshes the profile
 * and reports the outcome through the callbacks. The loading flag is set first and cleared in
 * finally on every exit, including errors and cancellation.
 */
package com.backend.social.nativeapp

import common.runCatchingSuspend
import flags.setFlagState
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import androidx.compose.runtime.MutableState

suspend fun enableTwoFactor(
    chatStore: ConversationStore,
    authResult: AuthResponse,
    onSuccess: (Any?) -> Unit,
    onError: (String) -> Unit,
    loadingState: MutableState<Any?>,
    codeState: MutableState<Any?>,
    profileState: MutableState<Any?>,
    errorState: MutableState<Any?>,
    succeededState: MutableState<Any?>,
) {
    loadingState.setFlagState(true)
    try {
        val code = codeState.value as String
        // Only enable2fa runs on the IO dispatcher; the state writes after it stay on the caller's
        // context.
        withContext(Dispatchers.IO) {
            chatStore.enable2fa(code)
        }
        profileState.value = authResult.profile
        errorState.value = null
        succeededState.value = true

        // If the refresh fails, the success states stay set and onError gets a message saying 2FA
        // is on but the profile was not refreshed.
        val refreshResult = runCatchingSuspend {
            chatStore.loadProfile()
        }

        if (refreshResult.isSuccess) {
            onSuccess.invoke(refreshResult.getOrNull())
        }

        val exceptionOrNull = refreshResult.exceptionOrNull()
        if (exceptionOrNull != null) {
            onError.invoke("2FA activée, mais le profil n’a pas pu être actualisé. Réouvre les paramètres pour vérifier.")
        }
    } catch (exception: CancellationException) {
        throw exception
    } catch (exception: Exception) {
        // Any other failure, from enable2fa or from the codeState cast, goes to onError with its
        // message, or "Code invalide" if it has none.
        onError.invoke(exception.message ?: "Code invalide")
    } finally {
        loadingState.setFlagState(false)
    }
}
