/*
 * Turns image data into Compose UI. decodeDataUri reads a base64 "data:image/" URI into bytes.
 * GifPicker shows a picture once its byte state is filled, or a short label while it is empty.
 * ImageFromBytes decodes bytes into a NativeDecodedImage state. It then draws one of three forms:
 * an animated Drawable through an AndroidView, a Movie frame by frame on a Canvas, or a still
 * bitmap. contentScale maps the scale constant that ImageFromBytes uses to the matching
 * ImageView.ScaleType.
 */
@file:JvmName("ImageKt")

package app.auth

import android.graphics.Movie
import android.graphics.drawable.Drawable
import android.util.Base64
import android.widget.ImageView
import androidx.compose.foundation.Canvas
import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Box
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.DisposableEffect
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.mutableLongStateOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.asImageBitmap
import androidx.compose.ui.unit.sp
import androidx.compose.ui.viewinterop.AndroidView
import com.backend.social.nativeapp.AnimatableDrawableEffect
import com.backend.social.nativeapp.AvatarLoader2
import com.backend.social.nativeapp.DispatchingLambda
import com.backend.social.nativeapp.LoadImageBytes
import com.backend.social.nativeapp.MultiCaseLambda
import com.backend.social.nativeapp.NativeChatLambda
import com.backend.social.nativeapp.NativeColors
import com.backend.social.nativeapp.NativeDecodedImage
import com.backend.social.nativeapp.RetryLoop
import com.backend.social.nativeapp.Translations

/**
 * Gives null for any input that is not a case-sensitive "data:image/" URI. It also gives null when
 * the payload is empty or blank, longer than 16 * 1024 * 1024 = 16777216 characters, or cannot be
 * decoded.
 */
internal fun decodeDataUri(value: String): ByteArray? {
    val decoded = if (value.startsWith("data:image/", false)) {
        // Everything after the first "base64,", so "data:image/png;base64,AAAA" yields "AAAA". A
        // URI without that marker yields "", which the blank check below rejects.
        val base64 = value.substringAfter("base64,", "")

        if (base64.isBlank() || base64.length > 16 * 1024 * 1024) {
            null
        } else {
            // Any Throwable from Base64.decode, such as malformed padding or characters, is caught
            // as a value and mapped to null instead of escaping to the caller.
            val decodingResult = try {
                Base64.decode(base64, 0)
            } catch (e: Throwable) {
                e
            }

            if (decodingResult is Throwable) {
                null
            } else {
                decodingResult as? ByteArray
            }
        }
    } else {
        null
    }

    return decoded
}

@Composable
internal fun GifPicker(url: String?, modifier: Modifier, animated: Boolean = true) {
    // Both states are keyed on url, so a new url clears the old bytes and error flag before the
    // new load starts.
    val holder = remember(url) { mutableStateOf(null as ByteArray?) }
    val errorState = remember(url) { mutableStateOf(false) }

    // The effect restarts whenever url changes and is handed the error and byte states that decide
    // which branch below is shown.
    LaunchedEffect(url, LoadImageBytes(url, errorState, holder, null))

    if (holder.value != null) {
        val bytes = holder.value
        ImageFromBytes(
            bytes = bytes!!,
            modifier = modifier,
            animated = animated
        )
    } else {
        Box(modifier = modifier, contentAlignment = f0.b_2.i) {
            // While no bytes are held, the label shows the "unavailable" text once errorState is
            // set, and the title text otherwise.
            val text = if (errorState.value) {
                Translations.translateWithFallback("mobile_gif_unavailable", "GIF indisponible")
            } else {
                Translations.translateWithFallback("gif_picker_title", "GIFs")
            }

            Text(
                text = text,
                color = NativeColors.paletteAmber3,
                fontSize = 12.sp,
                fontWeight = S0.t_2.l
            )
        }
    }
}

@Composable
internal fun ImageFromBytes(bytes: ByteArray, modifier: Modifier, animated: Boolean = true) {
    // remember compares a ByteArray key by reference, so a new array with equal contents still
    // resets the decoded state and restarts decoding.
    val decodedImage = remember(bytes) { mutableStateOf(null as NativeDecodedImage?) }

    LaunchedEffect(bytes, AvatarLoader2(bytes, decodedImage, null))

    val movieSource = decodedImage.value
    val movie: Movie? = movieSource?.movie
    val drawableSource = decodedImage.value
    val drawable: Drawable? = drawableSource?.animatedDrawable

    // The animated drawable wins first. A Movie is used only when its duration, width and height
    // are all positive. Otherwise the bitmap is used, and with none of these nothing is drawn.
    if (drawable != null) {
        val animatableCallback = remember(drawable, animated) {
            AnimatableDrawableEffect(drawable, animated)
        }

        // Keyed on drawable and animated, so toggling animated disposes the previous effect and
        // runs a new one for the same drawable.
        DisposableEffect(drawable, animated, animatableCallback)

        // Has no keys, so the same factory is kept for the whole life of this call site.
        val nativeChatLambda = remember {
            NativeChatLambda(3)
        }

        val dispatchingLambda = remember(drawable) {
            DispatchingLambda(0, drawable)
        }

        AndroidView(
            factory = nativeChatLambda,
            modifier = modifier,
            update = dispatchingLambda
        )
    } else if (movie != null && movie.duration() > 0 && movie.width() > 0 && movie.height() > 0) {
        // The frame clock starts at 0 and resets for each new Movie.
        val mutableFrame = remember(movie) {
            mutableLongStateOf(0L)
        }

        // Restarts when either movie or animated changes, and is given the frame state that the
        // Canvas lambda below reads.
        LaunchedEffect(movie, animated, RetryLoop(animated, mutableFrame, null))

        val multiCaseLambda = remember(movie, mutableFrame) {
            MultiCaseLambda(movie, 1, mutableFrame)
        }

        Canvas(
            modifier = modifier,
            onDraw = multiCaseLambda
        )
    } else {
        val bitmapSource = decodedImage.value
        val bitmap = bitmapSource?.bitmap

        if (bitmap != null) {
            Image(
                bitmap = bitmap.asImageBitmap(),
                contentDescription = null,
                modifier = modifier,
                contentScale = C0.i.a
            )
        }
    }
}

/**
 * Checks the same constant passed as contentScale above. Two of the listed values map to
 * FIT_CENTER, one maps to FIT_XY, and every other value falls back to CENTER_CROP.
 */
internal fun contentScale(): ImageView.ScaleType {
    val scaleType = when (C0.i.a) {
        C0.i.b, C0.i.c -> ImageView.ScaleType.FIT_CENTER
        C0.i.d -> ImageView.ScaleType.FIT_XY
        else -> ImageView.ScaleType.CENTER_CROP
    }

    return scaleType
}
