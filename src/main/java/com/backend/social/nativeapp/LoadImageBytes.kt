package com.backend.social.nativeapp

import androidx.compose.runtime.MutableState
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

internal class LoadImageBytes(
    private val imageUrl: String,
    private val loadedState: MutableState<Boolean>,
    private val resultState: MutableState<ByteArray?>
) : suspend (CoroutineScope) -> Unit {
    suspend fun run() {
        // Loaded is reset first and set again after the download, even if the result is null. If
        // the download throws, it stays false.
        loadedState.value = false
        resultState.value = withContext(Dispatchers.IO) {
            ByteArrayLruCache.GifDownloader(imageUrl)
        }
        loadedState.value = true
    }

    /**
     * The compiled call's shape (GifPicker): a null url loads nothing and only marks the load
     * finished; the trailing continuation is unused.
     */
    constructor(imageUrl: String?, loadedState: MutableState<Boolean>, resultState: MutableState<ByteArray?>, continuation: Any?) :
        this(imageUrl.orEmpty(), loadedState, resultState)

    /** Runs [run] as a LaunchedEffect block. */
    override suspend fun invoke(scope: CoroutineScope) = run()
}
