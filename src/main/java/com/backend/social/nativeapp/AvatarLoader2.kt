/*
 * Decodes the bytes on Dispatchers.Default, then assigns the result to holder once the coroutine
 * resumes.
 */
package com.backend.social.nativeapp

import androidx.compose.runtime.MutableState
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

suspend fun loadAvatar(bytes: ByteArray, holder: MutableState<NativeDecodedImage?>) { holder.value = withContext(Dispatchers.Default) { decodeImage(bytes) } }
