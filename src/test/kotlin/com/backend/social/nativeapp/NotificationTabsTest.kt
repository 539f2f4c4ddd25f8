package com.backend.social.nativeapp

import androidx.compose.ui.test.hasContentDescription
import androidx.compose.ui.test.hasText
import androidx.compose.ui.test.junit4.createEmptyComposeRule
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import androidx.compose.ui.test.performImeAction
import androidx.compose.ui.test.performTextInput
import androidx.test.core.app.ActivityScenario
import okhttp3.MediaType.Companion.toMediaType
import okhttp3.OkHttpClient
import okhttp3.Request
import okhttp3.RequestBody.Companion.toRequestBody
import okhttp3.WebSocket
import okhttp3.WebSocketListener
import org.json.JSONObject
import org.junit.Assert.assertFalse
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

/** The bell's notification centre (ScreenContent's tabs): other users' actions under "Social", the account's under "Compte". */
@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "w411dp-h891dp")
class NotificationTabsTest {
    @get:Rule(order = 0)
    val standIns = StandInsRule()

    @get:Rule(order = 1)
    val compose = createEmptyComposeRule()

    private fun shown(text: String) = compose.onAllNodes(hasText(text, substring = true)).fetchSemanticsNodes().isNotEmpty()

    @Test
    fun bobsMessageIsUnderSocialAndARevokedDeviceUnderCompte() {
        val alice = standIns.backend.addAccount("alice", "password1")
        standIns.backend.addAccount("bob", "password2")
        val http = OkHttpClient()
        val url = System.getProperty("backend.url")
        val login = http.newCall(
            Request.Builder().url("$url/login")
                .post(JSONObject().put("username", "bob").put("password", "password2").toString().toRequestBody("application/json".toMediaType()))
                .build()
        ).execute()
        val cookies = login.headers("Set-Cookie").joinToString("; ") { it.substringBefore(';') }
        val bob: WebSocket = http.newWebSocket(Request.Builder().url("$url/socket").header("Cookie", cookies).build(), object : WebSocketListener() {})
        bob.send(JSONObject().put("ty", "private_message").put("to", "alice").put("tx", "Coucou Alice").toString())
        standIns.backend.social.notify(alice, "device_revoked", "alice", "", "", "/")
        val deadline = System.currentTimeMillis() + 5_000
        while (standIns.backend.social.notifications["alice"].orEmpty().size < 2 && System.currentTimeMillis() < deadline) Thread.sleep(50)
        ActivityScenario.launch(MainActivity::class.java).use {
            compose.onNodeWithText("Email").performTextInput("alice")
            compose.onNodeWithText("Password").performTextInput("password1")
            compose.onNodeWithText("Password").performImeAction()
            compose.waitUntil(10_000) { shown("Passer") }
            compose.onNodeWithText("Passer").performClick()
            compose.waitUntil(10_000) { shown("Plus tard") }
            compose.onNodeWithText("Plus tard").performClick()
            compose.onNode(hasContentDescription("Notifications")).performClick()
            compose.waitUntil(10_000) { shown("bob vous a envoyé un message privé.") }
            assertFalse(shown("Un appareil a été retiré de vos sessions actives."))
            compose.onNodeWithText("Compte").performClick()
            compose.waitUntil(10_000) { shown("Un appareil a été retiré de vos sessions actives.") }
            assertFalse(shown("bob vous a envoyé un message privé."))
        }
        bob.close(1000, null)
    }
}
