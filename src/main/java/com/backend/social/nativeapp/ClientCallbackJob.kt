package com.backend.social.nativeapp

import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

/**
 * ActionDispatcher2 kind 4, the main shell's logout (SettingsScreens.groupList passes it as
 * onLogout): POST /logout through LogoutJob off the main thread, then [onDone]. If the request
 * fails the local session is cleared anyway, so the user is never left logged in after asking to
 * log out. [onDone] runs in the caller's scope (the composition's, on the main thread).
 */
class ClientCallbackJob(
    private val onDone: () -> Unit,
    private val client: BackendClient,
) {
    suspend fun run() {
        try {
            withContext(Dispatchers.IO) { LogoutJob(client)(this) }
        } catch (e: CancellationException) {
            throw e
        } catch (e: Exception) {
            client.clearSession()
        }
        onDone()
    }
}
