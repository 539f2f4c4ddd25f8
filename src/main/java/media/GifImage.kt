package media

import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier

/**
 * A GIF from [url] (a catalog entry's url or previewUrl): downloaded once through
 * ByteArrayLruCache.GifDownloader and drawn by app.auth.GifPicker, animated when [animated].
 */
@Composable
fun GifImage(url: String, modifier: Modifier, animated: Boolean = true) {
    app.auth.GifPicker(url, modifier, animated)
}
