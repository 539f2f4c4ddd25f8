/*
 * Removes the persisted cookies and blanks the auth token, both on the IO dispatcher.
 */
package com.backend.social.nativeapp

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

internal suspend fun BackendClient.clearSessionCoroutine() {
    withContext(Dispatchers.IO) {
        CookieStore.clearPersistentCookies(context)
        authToken = ""
    }
}
