/*
 * Holds one decoded image as a Movie, an animated Drawable or a Bitmap. Each form is null unless
 * it is set.
 */
package com.backend.social.nativeapp

import android.graphics.Bitmap
import android.graphics.Movie
import android.graphics.drawable.Drawable

data class NativeDecodedImage(
    val movie: Movie? = null,
    val animatedDrawable: Drawable? = null,
    val bitmap: Bitmap? = null,
)
