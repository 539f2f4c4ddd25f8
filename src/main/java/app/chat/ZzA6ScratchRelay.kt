package app.chat
object ChatRelayUtils {
    fun normalizeServerUrl(url: String): String = normalizeChatServerUrl(url)
    fun backoffDelayMillis(attempt: Int): Long = chatBackoffDelayMs(attempt)
}
