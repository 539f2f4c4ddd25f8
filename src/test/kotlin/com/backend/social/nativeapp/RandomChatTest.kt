package com.backend.social.nativeapp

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
import org.json.JSONArray
import org.json.JSONObject
import org.junit.Assert.assertEquals
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/** Random chat from the "Privé" tab's "Parler à quelqu'un", the other users on plain HTTP sessions. */
@RunWith(RobolectricTestRunner::class)
@org.robolectric.annotation.Config(qualifiers = "w411dp-h891dp")
class RandomChatTest {
    @get:Rule(order = 0)
    val standIns = StandInsRule()

    @get:Rule(order = 1)
    val compose = createEmptyComposeRule()

    /**
     * OkHttpClient keeps no cookies by default, so each helper passes its session's Cookie header
     * explicitly.
     */
    private val http = OkHttpClient()
    private val json = "application/json".toMediaType()

    /**
     * The substring match finds a name even inside a longer label. It reports only the current
     * state without waiting, so callers wrap it in waitUntil.
     */
    private fun shown(text: String) = compose.onAllNodes(hasText(text, substring = true)).fetchSemanticsNodes().isNotEmpty()

    /** Signs [name] in over HTTP; the Cookie header of the session. */
    private fun session(name: String, password: String) = http.newCall(
        Request.Builder().url(System.getProperty("backend.url") + "/login")
            .post(JSONObject().put("username", name).put("password", password).toString().toRequestBody(json)).build(),
    ).execute().headers("Set-Cookie").joinToString("; ") { it.substringBefore(';') }

    /**
     * Sends [body] as JSON, or no body when it is null, as for the GET status call. The reply is
     * parsed as one JSON object, and `use` closes the response afterwards. A missing body fails at
     * the `!!`.
     */
    private fun call(cookies: String, method: String, path: String, body: JSONObject? = null) = http.newCall(
        Request.Builder().url(System.getProperty("backend.url") + path).header("Cookie", cookies)
            .method(method, body?.toString()?.toRequestBody(json)).build(),
    ).execute().use { JSONObject(it.body!!.string()) }

    @Test
    fun twoSearchingUsersAreMatchedIntoOnePrivateChatWhileOneWhoCancelledIsNot() {
        // Three accounts are needed: two searchers to match, plus Carol, who leaves the queue.
        standIns.backend.addAccount("alice", "password1")
        standIns.backend.addAccount("bob", "password2")
        standIns.backend.addAccount("carol", "password3")
        // Each cookie string keeps only the "name=value" part of every Set-Cookie header, with the
        // parts joined by "; ".
        val carol = session("carol", "password3")
        val bob = session("bob", "password2")
        // Carol searches, then cancels: she leaves the queue
        assertEquals("waiting", call(carol, "POST", "/random-chat/join", JSONObject().put("exclude", JSONArray())).optString("status"))
        // The cancel reply is not checked here; the "idle" status read later confirms it.
        call(carol, "POST", "/random-chat/cancel", JSONObject())

        // `use` closes the scenario, and with it the activity, when the block ends, even if an
        // assertion fails.
        ActivityScenario.launch(MainActivity::class.java).use {
            compose.onNodeWithText("Email").performTextInput("alice")
            compose.onNodeWithText("Password").performTextInput("password1")
            // The IME action on the password field submits the login form.
            compose.onNodeWithText("Password").performImeAction()
            compose.waitForNode("Privé")
            compose.onNodeWithText("Privé").performClick()
            compose.waitUntil(10_000) { shown("Parler à quelqu'un") }
            compose.onNodeWithText("Parler à quelqu'un").performClick()

            // Alone in the queue, Alice keeps waiting on the searching screen through the polls
            compose.waitUntil(10_000) { shown("On te cherche quelqu'un") }
            // A real-time pause lets the searching screen keep polling while Alice is alone in the
            // queue. waitForIdle then settles the UI before the check that she is still searching.
            Thread.sleep(4_500)
            compose.waitForIdle()
            assertEquals(true, shown("On te cherche quelqu'un"))

            // Bob searches: both are matched, Alice lands in the private chat with Bob
            val joined = call(bob, "POST", "/random-chat/join", JSONObject().put("exclude", JSONArray()))
            // Comparing pairs checks both fields in one assertion: Bob's join is matched at once
            // and names alice, not the cancelled Carol.
            assertEquals("matched" to "alice", joined.optString("status") to joined.optString("contact"))
            compose.waitUntil(10_000) { !shown("On te cherche quelqu'un") && shown("bob") && shown("Suivant") }
            // Carol stays idle, so the match used only the two users who were searching.
            assertEquals("idle", call(carol, "GET", "/random-chat/status").optString("status"))

            // "Suivant" searches again without Bob, already met: Bob waits, Carol is matched
            compose.onNodeWithText("Suivant").performClick()
            compose.waitUntil(10_000) { shown("On te cherche quelqu'un") }
            // The short pause gives Alice's new search time to reach the backend before Bob joins.
            Thread.sleep(500)
            assertEquals("waiting", call(bob, "POST", "/random-chat/join", JSONObject().put("exclude", JSONArray())).optString("status"))
            // Bob leaves the queue again, so Carol, joining next, can only be paired with Alice.
            call(bob, "POST", "/random-chat/cancel", JSONObject())
            // Carol sends an empty exclude list, and the contact she is matched with must be
            // alice.
            assertEquals("alice", call(carol, "POST", "/random-chat/join", JSONObject().put("exclude", JSONArray())).optString("contact"))
            compose.waitUntil(10_000) { !shown("On te cherche quelqu'un") && shown("carol") }
        }
    }

    @Test
    fun fromTheOnboardingAUserWithPrivateMessagesOffIsToldToTurnThemOn() {
        ActivityScenario.launch(MainActivity::class.java).use {
            // A new account's onboarding: its last page offers random chat as the first thing to do
            compose.registerThroughTheForm("alice", "password1")
            standIns.backend.account("alice")!!.privacy["acceptDms"] = false
            // Three "Suivant" taps lead to the onboarding's last page. The wait before each tap
            // covers the page transition.
            repeat(3) {
                compose.waitForNode("Suivant")
                compose.onNodeWithText("Suivant").performClick()
                compose.waitForIdle()
            }
            compose.waitUntil(10_000) { shown("Parler à quelqu'un") }
            compose.onNodeWithText("Parler à quelqu'un").performClick()
            compose.waitUntil(10_000) { shown("Active les messages privés dans tes réglages") }
            // The prompt replaces the search entirely: the searching screen is never shown.
            assertEquals(false, shown("On te cherche quelqu'un"))
        }
    }
}
