/*
 * Unit-tests three chat relay helpers without a network: how a socket failure's text and HTTP
 * response become a user message, how the reconnect delay follows the attempt number, and how a
 * socket URL is reduced to an https origin.
 */
package app.chat

import okhttp3.Protocol
import okhttp3.Request
import okhttp3.Response
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test

class ChatRelayUtilsTest {
    /**
     * Builds a bare response with only a status code and, when given, a Retry-After header, which
     * is all chatErrorMessage reads here.
     */
    private fun response(code: Int, retryAfter: String? = null): Response =
        Response.Builder().request(Request.Builder().url("http://127.0.0.1/socket").build())
            .protocol(Protocol.HTTP_1_1).code(code).message("x")
            .apply { retryAfter?.let { header("Retry-After", it) } }.build()

    @Test
    fun socketFailuresGiveTheMessageOfTheirStatus() {
        assertTrue(chatErrorMessage("boom", response(401)).startsWith("Ta session a expiré"))
        assertTrue(chatErrorMessage(null, response(503, "1")).endsWith("Réessaie dans 1 seconde."))
        assertTrue(chatErrorMessage(null, response(503, "45")).endsWith("Réessaie dans 45 secondes."))
        // a Retry-After outside 1..120 s falls back to the vague hint
        assertTrue(chatErrorMessage(null, response(503, "600")).endsWith("Réessaie dans quelques instants."))
        assertEquals("boom", chatErrorMessage("boom", null))
        assertEquals("Connexion interrompue", chatErrorMessage(" ", response(500)))
    }

    @Test
    fun reconnectDelayGrowsThenStaysAtThirtySeconds() {
        // Worked values: an attempt at or below zero waits 1 s, attempt 3 waits 8 s, and attempts
        // 5 and 9 both wait the 30 s ceiling.
        assertEquals(listOf(1_000L, 1_000L, 8_000L, 30_000L, 30_000L), listOf(-2, 0, 3, 5, 9).map(::chatBackoffDelayMs))
        // The wss scheme becomes https, the surrounding spaces, path and query are dropped, and
        // the port is kept.
        assertEquals("https://chat.example:8443", normalizeChatServerUrl(" wss://chat.example:8443/socket?x=1 "))
    }
}
