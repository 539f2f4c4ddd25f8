package com.backend.social.nativeapp

/** Tests on a message's text. A GIF is sent as the markup [[gif:<id>]] in place of text. */
object MessageTextUtils {
    private val GIF_MARKUP = Regex("^\\[\\[gif:[a-z0-9-]{1,48}]]$", RegexOption.IGNORE_CASE)

    fun isGifMarkup(text: String): Boolean = GIF_MARKUP.matches(text.trim())

    /** Text that stands for media rather than words (the search's voice+GIF filter). */
    fun isMediaText(text: String): Boolean = isGifMarkup(text)

    /** Text that is a payload, not words to copy, translate or edit. */
    fun isNonTextPayload(text: String): Boolean = isGifMarkup(text)
}

/** The reply preview's name for the same test: a replied-to GIF shows as "GIF". */
fun isGifUrl(text: String): Boolean = MessageTextUtils.isGifMarkup(text)

/** The text of a message bubble: a GIF tag drawn as the GIF, else white on my accent bubble, the primary text colour on the peer's. */
@androidx.compose.runtime.Composable
fun MessageTextUtils(text: String, isOwnBubble: Boolean) {
    if (isGifMarkup(text)) GifMessage(text, isOwnBubble) else androidx.compose.material3.Text(
        text,
        color = if (isOwnBubble) androidx.compose.ui.graphics.Color.White else NativeColors.textPrimary,
        fontSize = androidx.compose.ui.unit.TextUnit(15f, androidx.compose.ui.unit.TextUnitType.Sp),
    )
}
