/*
 * Draws a tappable preview card for the first http(s) link in a message. The URL is found once per
 * message text. A cached preview is read under the cache's lock to seed the state, and
 * loadLinkPreview runs in an effect keyed on the URL to fill the preview and image states. Nothing
 * is drawn until a preview exists, and tapping opens the URL with an ACTION_VIEW intent.
 */
@file:JvmName("LinkPreview")

package com.backend.social.nativeapp

import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import app.auth.ImageFromBytes

/**
 * Matches http or https in any case, followed by 4 to 2000 characters that are not whitespace,
 * angle brackets or quotes.
 */
val URL_REGEX = Regex("https?://[^\\s<>\"']{4,2000}", RegexOption.IGNORE_CASE)

@Composable
fun showLinkPreview(
        api: BackendClient,
        messageText: String,
) {
    // First link in the message, without trailing punctuation
    val url = remember(messageText) {
        // GIF markup never gets a preview, and the null makes the elvis return below end this
        // composable.
        if (messageText.isGifMarkup()) {
            null
        } else {
            URL_REGEX
                    .find(messageText)
                    ?.value
                    ?.trimEnd('.', ',', ';', ':', '!', '?', ')', ']', '\u00bb')
        }
    } ?: return

    val preview = remember(url) {
        // A missing cache entry, or one whose getOrNull gives null, leaves the preview empty until
        // the load fills it.
        val cached = synchronized(MediaCache.previews) { MediaCache.previews[url] }
        mutableStateOf(cached?.getOrNull())
    }
    // Image bytes reset to null for each new URL, so the card can show text before any image
    // arrives.
    val previewBytes = remember(url) { mutableStateOf<ByteArray?>(null) }
    // The effect restarts when the URL changes and cancels the previous load.
    LaunchedEffect(url) {
        loadLinkPreview(api, url, preview, previewBytes)
    }
    // No card at all while the preview is still null.
    val linkPreview = preview.value ?: return
    val context = LocalContext.current
    Column(
            modifier = Modifier
                    .padding(top = 8.dp)
                    .width(280.dp)
                    .clip(RoundedCornerShape(12.dp))
                    .background(PreviewCardColor.copy(alpha = 0.35f))
                    .clickable {
                        // Failures, such as no app handling the URI, are swallowed, so the tap
                        // does nothing instead of crashing.
                        runCatching {
                            context.startActivity(
                                    android.content.Intent(
                                            android.content.Intent.ACTION_VIEW,
                                            android.net.Uri.parse(url)
                                    )
                            )
                        }
                    }
    ) {
        // The image area is drawn only once bytes are present.
        previewBytes.value?.let { image ->
            Box(modifier = Modifier.fillMaxWidth().height(140.dp)) {
                ImageFromBytes(image, Modifier.fillMaxWidth().height(140.dp), false)
            }
        }
        Column(modifier = Modifier.padding(horizontal = 10.dp, vertical = 8.dp)) {
            Text(
                    text = linkPreview.title,
                    color = GreenTextColor,
                    overflow = TextOverflow.Ellipsis,
                    maxLines = 1,
                    style = CaptionTextStyle,
            )
            Text(
                    text = linkPreview.description,
                    color = GrayTextColor,
                    fontWeight = FontWeight.SemiBold,
                    overflow = TextOverflow.Ellipsis,
                    maxLines = 2,
                    style = BodyTextStyle,
            )
            // The summary line is left out when blank.
            if (!linkPreview.summary.isBlank()) {
                Text(
                        text = linkPreview.summary,
                        color = MutedTextColor,
                        overflow = TextOverflow.Ellipsis,
                        maxLines = 2,
                        style = CaptionTextStyle,
                )
            }
        }
    }
}
