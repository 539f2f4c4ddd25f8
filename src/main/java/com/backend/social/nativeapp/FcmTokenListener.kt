/*
 * Handles the result of an FCM token request. When the request succeeds with a non-blank token, it
 * launches registration of that token through PushTokenRegistrar in the given coroutine scope. A
 * failed request or an empty token is only logged under the NativePush tag.
 */
package com.backend.social.nativeapp

import android.util.Log
import com.google.android.gms.tasks.OnCompleteListener
import com.google.android.gms.tasks.Task
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

class FcmTokenListener(
    val `$host`: CoroutineScope,
    val `$scope`: ApiClient,
) : OnCompleteListener<String> {

    override fun onComplete(task: Task<String>) {
        if (!task.isSuccessful) {
            Log.w("NativePush", "FCM token unavailable", task.exception)
            return
        }
        // A null result is treated as empty and is rejected by the blank check below.
        val token = task.result ?: ""
        if (token.isBlank()) {
            Log.w("NativePush", "FCM token empty")
            return
        }
        `$host`.launch { PushTokenRegistrar(`$scope`, token).register() }
    }
}
