/*
 * Loads image bytes into imageState. A data:image/ URL goes straight to LoadTitleSuspend. Any
 * other URL is replaced by the result of ResolveImageSourceCoroutine, which is built from api and
 * token. Both network steps run on Dispatchers.IO, and the state is written only after both
 * finish.
 */
package com.backend.social.nativeapp

import androidx.compose.runtime.MutableState
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class LoadImageBytesCoroutine(
    private val url: String,
    private val api: NativeApi?,
    private val token: String,
    private val imageState: MutableState<ByteArray?>,
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        // Inline data URLs are decoded directly; anything else is resolved through the API first
        val requestPath = if (url.startsWith("data:image/")) {
            url
        } else {
            // imageData is null when api is null or when resolution throws, because runCatching
            // swallows the exception. In those cases "" is passed on as the path.
            val imageData = if (api == null) null else runCatching {
                withContext(Dispatchers.IO, ResolveImageSourceCoroutine(api, token))
            }.getOrNull()
            imageData ?: ""
        }
        val bytes = withContext(
            context = Dispatchers.IO,
            block = LoadTitleSuspend(requestPath, null) as suspend CoroutineScope.() -> ByteArray?
        )
        // The result is written even when it is null, so a failed load sets the state to null.
        imageState.value = bytes
    }
}
