/*
 * Turns a picked image into a data URL on the IO dispatcher and hands it to the avatar or cover
 * callback, reporting failures through onError.
 */
package com.backend.social.nativeapp

import android.content.Context
import android.net.Uri
import androidx.compose.runtime.MutableState
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

internal suspend fun prepareImage(
    status: String,
    statusState: MutableState<String>,
    context: Context,
    uri: Uri,
    avatar: Boolean,
    onAvatarReady: (String) -> Unit,
    onCoverReady: (String) -> Unit,
    onError: (String) -> Unit
) {
        // The status shows while loading and is reset to empty after either outcome.
        statusState.value = status
        runCatching {
            withContext(Dispatchers.IO) { loadImageDataUrl(context, uri, avatar) }
        }.onSuccess {
            (if (avatar) onAvatarReady else onCoverReady)(it)
        }.onFailure {
            onError(it.message ?: "Impossible de préparer cette image")
        }
        statusState.value = ""
    }
