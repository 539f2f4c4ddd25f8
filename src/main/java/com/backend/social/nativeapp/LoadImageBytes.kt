package com.backend.social.nativeapp

import androidx.compose.runtime.MutableState
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

internal class LoadImageBytes(
    private val imageUrl: String,
    private val loadedState: MutableState<Boolean>,
    private val resultState: MutableState<ByteArray?>
) {
    suspend fun run() {
        // Loaded is reset first and set again after the download, even if the result is null. If
        // the download throws, it stays false.
        loadedState.value = false
        resultState.value = withContext(Dispatchers.IO) {
            ByteArrayLruCache.GifDownloader(imageUrl)
        }
        loadedState.value = true
    }
}
