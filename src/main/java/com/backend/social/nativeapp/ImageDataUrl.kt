package com.backend.social.nativeapp

import android.content.Context
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.net.Uri
import android.util.Base64
import java.io.ByteArrayOutputStream

/**
 * Reads the picked image and encodes it as the data URL POST /update-avatar ([avatar]) or
 * POST /update-profile-banner take. A GIF avatar is sent as it is, so it stays animated; any other
 * image is scaled down to at most 512 px (avatar) or 1600 px (banner) on its longer side and sent
 * as JPEG. Throws with a user-facing message when the image cannot be read or stays too large
 * (5 MB for an avatar, 2 MB for a banner). Blocking: callers run it on the IO dispatcher.
 */
fun loadImageDataUrl(context: Context, uri: Uri, avatar: Boolean): String {
    val bytes = context.contentResolver.openInputStream(uri)?.use { it.readBytes() }
        ?: throw NativeAppException("Impossible de lire cette image")
    val maxBytes = if (avatar) 5 * 1024 * 1024 else 2 * 1024 * 1024
    val mimeType = context.contentResolver.getType(uri).orEmpty()
    if (avatar && mimeType == "image/gif") {
        if (bytes.size > maxBytes) throw NativeAppException("Image trop lourde")
        return "data:image/gif;base64," + Base64.encodeToString(bytes, Base64.NO_WRAP)
    }
    val source = BitmapFactory.decodeByteArray(bytes, 0, bytes.size)
        ?: throw NativeAppException("Impossible de lire cette image")
    val maxSide = if (avatar) 512 else 1600
    val scale = minOf(1f, maxSide.toFloat() / maxOf(source.width, source.height))
    val bitmap = if (scale < 1f) {
        Bitmap.createScaledBitmap(source, (source.width * scale).toInt().coerceAtLeast(1), (source.height * scale).toInt().coerceAtLeast(1), true)
    } else {
        source
    }
    val encoded = ByteArrayOutputStream().use { output ->
        bitmap.compress(Bitmap.CompressFormat.JPEG, 85, output)
        output.toByteArray()
    }
    if (encoded.size > maxBytes) throw NativeAppException("Image trop lourde")
    return "data:image/jpeg;base64," + Base64.encodeToString(encoded, Base64.NO_WRAP)
}
