package com.backend.social.nativeapp

import kotlin.coroutines.Continuation
import kotlinx.coroutines.CoroutineScope

class LogoutJob(
    private val client: BackendClient,
) : suspend (CoroutineScope) -> Unit {
    /** The compiled call shape IoDataLoader builds it with (IoLoadBlock): a null completion last. */
    constructor(client: BackendClient, @Suppress("UNUSED_PARAMETER") completion: Continuation<*>?) : this(client)

    override suspend fun invoke(scope: CoroutineScope) {
        // A failed push-token update does not stop the logout.
        try {
            // The device's push token is withdrawn from the backend (DELETE /api/mobile/push-tokens).
            // A thrown error here is swallowed, so the logout request is still sent.
            UnregisterPushToken(client.getPushToken(), client)
        } catch (e: Throwable) { }

        val response = client.request("POST", "/logout", "{}")
        // The response is stored before the session is cleared; if the request throws, the session
        // stays.
        client.setResponse(response)
        client.clearSession()
    }
}
