package com.backend.social.nativeapp

import androidx.compose.runtime.MutableState
import kotlinx.coroutines.CoroutineScope

/**
 * ImageFromBytes's LaunchedEffect block: [loadAvatar] of [bytes] into [holder]. The trailing
 * continuation of the compiled call is unused.
 */
class AvatarLoader2(
    private val bytes: ByteArray,
    private val holder: MutableState<NativeDecodedImage?>,
    continuation: Any?,
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) = loadAvatar(bytes, holder)
}
