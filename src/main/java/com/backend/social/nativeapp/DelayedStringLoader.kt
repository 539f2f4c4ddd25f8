/*
 * Reads a string through LoadStringTask with a 3000 ms cap and returns "" on timeout or a null
 * result.
 */
package com.backend.social.nativeapp

import android.content.Context
import kotlinx.coroutines.withTimeoutOrNull

object DelayedStringLoader {
    /**
     * Accepts 1 to 64 characters drawn only from ASCII letters, digits, underscore, dot and
     * hyphen.
     */
    val usernamePattern: Regex = Regex("^[A-Za-z0-9_.-]{1,64}$")

    suspend fun loadWithDelay(context: Context): String {
        val pref: String? = withTimeoutOrNull(3000L, LoadStringTask(context, null))
        return pref ?: ""
    }
}
