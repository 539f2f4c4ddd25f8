/*
 * Runs a DeletePrivateMessageTask and sends the callback either a fixed French success text or the
 * failure's message, with a French fallback.
 */
package com.backend.social.nativeapp

import app.auth.runCatchingSuspend

suspend fun reportPrivateMessage(apiClient: BackendClient, message: NativePrivateMessage, callback: (String) -> Unit) {
    runCatchingSuspend(DeletePrivateMessageTask(apiClient, message)
    ).onSuccess {
        callback("Signalement envoyé à la modération.")
    }.onFailure {
        callback.invoke(it.message ?: "Signalement impossible")
    }
}
