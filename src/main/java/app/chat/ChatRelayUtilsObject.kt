package app.chat

import okhttp3.Response

/** The relay helpers of ChatRelayUtils.kt under the names the chat sockets call them by. */
object ChatRelayUtils {
    fun normalizeServerUrl(baseUrl: String): String = normalizeChatServerUrl(baseUrl)

    fun backoffDelayMillis(attempt: Int): Long = chatBackoffDelayMs(attempt)

    fun chatErrorMessage(rawError: String?, chatError: Response?): String = app.chat.chatErrorMessage(rawError, chatError)
}
