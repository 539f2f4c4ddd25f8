package app.auth

import android.graphics.Bitmap
import kotlin.math.max

/** Scales the bitmap down so that its longer edge is at most [maxDimension]. */
fun scaleBitmap(bitmap: Bitmap, maxDimension: Int): Bitmap {
    val longEdge = max(bitmap.width, bitmap.height)

    // Bitmaps that already fit are returned unchanged.
    if (longEdge <= maxDimension) return bitmap

    val factor = maxDimension.toFloat() / longEdge.toFloat()
    // Truncation could make a thin edge zero, which createScaledBitmap rejects. Example: 4000×1000
    // with max 1000 gives factor 0.25, so 1000×250.
    val targetWidth = (bitmap.width * factor).toInt().coerceAtLeast(1)
    val targetHeight = (bitmap.height * factor).toInt().coerceAtLeast(1)

    return Bitmap.createScaledBitmap(bitmap, targetWidth, targetHeight, true)
}
