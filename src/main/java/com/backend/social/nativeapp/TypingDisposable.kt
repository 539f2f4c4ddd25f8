/*
 * Effect cleanup that stops the typing indicator first, then closes the group client.
 */
package com.backend.social.nativeapp

internal class TypingDisposable(
    private val typingSender: TypingIndicator,
    private val client: NativeGroupClient
) : androidx.compose.runtime.DisposableEffectResult {
    override fun dispose() {
        typingSender.stopTyping()
        client.close()
    }
}
