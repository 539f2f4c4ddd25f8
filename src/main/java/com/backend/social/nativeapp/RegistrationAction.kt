/*
 * Callback taking username, birth date and password. It builds a RegisterAccountCoroutine from the
 * client, the context and four UI states, then launches its run() in the held scope, so invoke
 * returns before registration finishes.
 */
package com.backend.social.nativeapp

import android.content.Context
import androidx.compose.runtime.MutableState
import kotlinx.coroutines.launch

internal class RegistrationAction(
    private val scope: kotlinx.coroutines.CoroutineScope,
    private val client: BackendClient,
    private val context: Context,
    private val errorState: MutableState<String?>,
    private val loadingState: MutableState<Boolean>,
    private val successState: MutableState<Boolean>,
    private val navigationState: MutableState<Any?>,
) : (String, String, String) -> Unit {
    override fun invoke(username: String, birthDate: String, password: String) {
        val action = RegisterAccountCoroutine(
            client,
            username,
            birthDate,
            password,
            context,
            errorState,
            loadingState,
            successState,
            navigationState,
        )
        // Each call launches a separate coroutine; repeated calls are not merged here.
        scope.launch { action.run() }
    }
}
