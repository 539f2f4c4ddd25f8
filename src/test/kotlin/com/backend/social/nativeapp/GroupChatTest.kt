/*
 * Exercises group creation, messaging, paging, invites, leaving and deletion, with one user
 * driving MainActivity and the others as Member objects. Each Member signs in over HTTP, keeps the
 * cookies for its own REST calls and its socket, and queues every socket frame as JSON, so a test
 * can read group messages in order with nextGroupMessage. Tests build groups through createGroup
 * or the app's dialogs, then compare what the app shows with what each Member sees over HTTP or
 * the socket.
 */
package com.backend.social.nativeapp

import androidx.compose.ui.test.hasSetTextAction
import androidx.compose.ui.test.assertIsNotEnabled
import androidx.compose.ui.test.hasAnyDescendant
import androidx.compose.ui.test.hasScrollToIndexAction
import androidx.compose.ui.test.performScrollToIndex
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import androidx.compose.ui.test.hasText
import androidx.compose.ui.test.junit4.createEmptyComposeRule
import androidx.compose.ui.test.onNodeWithContentDescription
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import androidx.compose.ui.test.performImeAction
import androidx.compose.ui.test.performTextClearance
import androidx.compose.ui.test.performTextInput
import androidx.test.core.app.ActivityScenario
import java.util.concurrent.LinkedBlockingQueue
import java.util.concurrent.TimeUnit
import okhttp3.MediaType.Companion.toMediaType
import okhttp3.OkHttpClient
import okhttp3.Request
import okhttp3.RequestBody.Companion.toRequestBody
import okhttp3.WebSocket
import okhttp3.WebSocketListener
import org.json.JSONArray
import org.json.JSONObject
import org.junit.Assert.assertEquals
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/**
 * Groups and group chat: one user in the app, the other members on plain HTTP and sockets of the
 * stand-in. The screen is tablet-wide: under Robolectric a text field in an AlertDialog never lets
 * Compose get idle when the dialog window's preferred width (320dp below sw600dp) is narrower than
 * the field's 280dp minimum plus the dialog's padding.
 */
@RunWith(RobolectricTestRunner::class)
@org.robolectric.annotation.Config(qualifiers = "w600dp-h960dp")
class GroupChatTest {
    /**
     * Outer rule, so the backend exists before the compose rule starts and after it ends.
     */
    @get:Rule(order = 0)
    val standIns = StandInsRule()

    @get:Rule(order = 1)
    val compose = createEmptyComposeRule()

    private val http = OkHttpClient()
    /**
     * A getter, so the property is read at each use rather than once at construction.
     */
    private val url get() = System.getProperty("backend.url")

    /** A member outside the app: signed in over HTTP, with a socket whose frames are queued. */
    private inner class Member(val name: String) {
        // A blocking queue so the test thread can wait for frames that OkHttp's listener thread
        // adds.
        val frames = LinkedBlockingQueue<JSONObject>()
        private val cookies: String
        val socket: WebSocket

        init {
            standIns.backend.addAccount(name, "password-$name")
            val login = http.newCall(
                Request.Builder().url("$url/login")
                    .post(JSONObject().put("username", name).put("password", "password-$name").toString().toRequestBody(JSON))
                    .build(),
            ).execute()
            // Keeps only the name=value part of each Set-Cookie header and joins them with "; ": a
            // header sid=abc; Path=/ contributes sid=abc.
            cookies = login.headers("Set-Cookie").joinToString("; ") { it.substringBefore(';') }
            socket = http.newWebSocket(
                Request.Builder().url("$url/socket").header("Cookie", cookies).build(),
                object : WebSocketListener() {
                    override fun onMessage(webSocket: WebSocket, text: String) {
                        // Every text frame is parsed and queued whatever its type; readers filter
                        // by type.
                        frames.add(JSONObject(text))
                    }
                },
            )
        }

        // A null body sends none, which suits GET and DELETE; OkHttp rejects a POST without a
        // body, so POST callers pass one. The body is read whole and use closes the response.
        fun call(method: String, path: String, body: JSONObject? = null): String =
            http.newCall(Request.Builder().url(url + path).header("Cookie", cookies).method(method, body?.toString()?.toRequestBody(JSON)).build())
                .execute().use { it.body!!.string() }

        // Group names only, in the order the server lists them.
        fun groups(): List<String> = JSONArray(call("GET", "/groups")).let { a -> (0 until a.length()).map { a.getJSONObject(it).getString("name") } }

        // first throws NoSuchElementException when this member has no group of that name.
        fun groupId(groupName: String): String = JSONArray(call("GET", "/groups")).let { a ->
            (0 until a.length()).map { a.getJSONObject(it) }.first { it.getString("name") == groupName }.getString("id")
        }

        // smi is the member's name plus System.nanoTime(), a fresh client message id on each call.
        fun send(groupId: String, text: String) =
            socket.send(JSONObject().put("ty", "group_message").put("gid", groupId).put("tx", text).put("smi", "$name-${System.nanoTime()}").toString())

        // Reads at most 60 messages, formatted as sender: text to match nextGroupMessage's output.
        fun history(groupId: String): List<String> = JSONObject(call("GET", "/groups/$groupId/messages?limit=60")).getJSONArray("messages").let { a ->
            (0 until a.length()).map { a.getJSONObject(it).let { m -> m.getString("sender") + ": " + m.getString("text") } }
        }

        /** The text of the next group message this member receives, or null after [seconds]. */
        fun nextGroupMessage(seconds: Long = 5): String? {
            // Frames of other types are dropped; each poll waits up to [seconds] afresh, so null
            // means no frame at all arrived for that long.
            while (true) {
                val frame = frames.poll(seconds, TimeUnit.SECONDS) ?: return null
                if (frame.optString("type") == "receive_group_message") return frame.optString("sender") + ": " + frame.optString("text")
            }
        }
    }

    private fun shown(text: String) = compose.onAllNodes(hasText(text, substring = true)).fetchSemanticsNodes().isNotEmpty()

    /**
     * Matching through the set-text action finds the text field with this label, not plain text
     * with the same words.
     */
    private fun field(label: String) = compose.onNode(hasSetTextAction() and hasText(label))

    /** [name] (an account made by [Member]) signs in through the app and reaches the shell. */
    private fun signIn(name: String) {
        compose.onNodeWithText("Email").performTextInput(name)
        compose.onNodeWithText("Password").performTextInput("password-$name")
        // The password follows Member's password-name scheme.
        compose.onNodeWithText("Password").performImeAction()
        compose.waitUntil(10_000) { shown("Chat général") }
    }

    /** Opens [group] from the top bar's groups dialog and waits for its socket. */
    private fun openGroup(group: String) {
        compose.waitForDescribed("Groupes")
        compose.onNodeWithContentDescription("Groupes").performClick()
        compose.waitForNode(group)
        compose.onNodeWithText(group).performClick()
        compose.waitUntil(10_000) { shown("Groupe connecté") }
    }

    /**
     * Opens the Options menu and clicks [entry] once it appears.
     */
    private fun menu(entry: String) {
        compose.waitForDescribed("Options")
        compose.onNodeWithContentDescription("Options").performClick()
        compose.waitForNode(entry)
        compose.onNodeWithText(entry).performClick()
    }

    /**
     * The owner is not in the members array; the id comes from the reply's group object.
     */
    private fun createGroup(owner: Member, name: String, vararg members: Member): String =
        JSONObject(owner.call("POST", "/groups", JSONObject().put("name", name).put("members", JSONArray(members.map { it.name }))))
            .getJSONObject("group").getString("id")

    @Test
    fun aliceCreatesAGroupWithBobAndCarolAndAllThreeExchangeMessages() {
        // Only Alice's account and login are needed, so this Member is not kept.
        Member("alice")
        val bob = Member("bob")
        val carol = Member("carol")
        ActivityScenario.launch(MainActivity::class.java).use {
            signIn("alice")
            compose.waitForDescribed("Groupes")
            compose.onNodeWithContentDescription("Groupes").performClick()
            compose.waitUntil(10_000) { shown("Aucun groupe pour le moment.") }
            compose.waitForNode("Créer un groupe")
            compose.onNodeWithText("Créer un groupe").performClick()
            // A group needs a name: the button stays off while the name is empty or blank
            compose.onNodeWithText("Créer").assertIsNotEnabled()
            field("Nom du groupe").performTextInput("   ")
            compose.onNodeWithText("Créer").assertIsNotEnabled()
            field("Nom du groupe").performTextInput("Les amis")
            for (name in listOf("bob", "carol")) {
                field("Rechercher des membres").performTextInput(name)
                // A search result is text equal to name that is not the search field, which also
                // contains name once typed.
                compose.waitUntil(10_000) { compose.onAllNodes(hasText(name) and !hasSetTextAction()).fetchSemanticsNodes().isNotEmpty() }
                compose.onNode(hasText(name) and !hasSetTextAction()).performClick()
                // name × is the chip of a chosen member; clearing the field starts the next search
                // empty.
                compose.waitUntil(10_000) { shown("$name ×") }
                field("Rechercher des membres").performTextClearance()
            }
            compose.onNodeWithText("Créer").performClick()
            // The new group opens, connected to the group socket; the others see it in their list
            compose.waitUntil(10_000) { shown("Groupe connecté") }
            // Bob and Carol read their lists over HTTP, showing the server stored the group with
            // both as members.
            assertEquals(listOf("Les amis"), bob.groups())
            assertEquals(listOf("Les amis"), carol.groups())

            compose.waitForNode(hasSetTextAction() and hasText("Message"))
            field("Message").performTextInput("Bonjour à tous")
            compose.waitForDescribed("Envoyer le message")
            compose.onNodeWithContentDescription("Envoyer le message").performClick()
            // Each call skips non-message frames and waits up to 5 seconds.
            assertEquals("alice: Bonjour à tous", bob.nextGroupMessage())
            assertEquals("alice: Bonjour à tous", carol.nextGroupMessage())

            bob.send(bob.groupId("Les amis"), "Salut Alice")
            compose.waitUntil(10_000) { shown("Salut Alice") }
            assertEquals("bob: Salut Alice", carol.nextGroupMessage())
        }
    }

    @Test
    fun olderMessagesLoadAtTheTopOfTheConversation() {
        val alice = Member("alice")
        val bob = Member("bob")
        val gid = createGroup(bob, "Les amis", alice)
        // 65 messages: the first page holds the newest 60
        for (n in 1..65) {
            bob.send(gid, "msg-%03d".format(n))
            // Waiting for Bob's own copy of each message before the next send keeps the 65 in
            // order and leaves his queue drained. msg-%03d gives msg-001 to msg-065, so the first
            // page holds msg-006 to msg-065.
            bob.nextGroupMessage()
        }
        ActivityScenario.launch(MainActivity::class.java).use {
            signIn("alice")
            openGroup("Les amis")
            compose.waitUntil(10_000) { shown("msg-065") }
            // The conversation list is the scrollable node containing msg-065; scrolling it to
            // index 0 brings the load button into view at the top.
            val list = compose.onNode(hasScrollToIndexAction() and hasAnyDescendant(hasText("msg-065")))
            list.performScrollToIndex(0)
            compose.waitForNode("Charger les messages précédents")
            compose.onNodeWithText("Charger les messages précédents").performClick()
            compose.waitUntil(10_000) { !shown("Charger les messages précédents") }
            // The list is looked up again by msg-0, which every padded text contains, then
            // scrolled to its top, where msg-001 should now be.
            compose.onNode(hasScrollToIndexAction() and hasAnyDescendant(hasText("msg-0", substring = true))).performScrollToIndex(0)
            compose.waitUntil(10_000) { shown("msg-001") }
        }
    }

    @Test
    fun theOwnerInvitesAFourthMember() {
        val alice = Member("alice")
        val dave = Member("dave")
        // Bob and Carol are created inline only to be members; Dave stays outside the group until
        // invited.
        createGroup(alice, "Les amis", Member("bob"), Member("carol"))
        ActivityScenario.launch(MainActivity::class.java).use {
            signIn("alice")
            openGroup("Les amis")
            menu("Inviter des personnes")
            // The invite field takes usernames separated by commas
            compose.waitForNode(hasSetTextAction() and hasText("Pseudos séparés par une virgule"))
            compose.onNode(hasSetTextAction() and hasText("Pseudos séparés par une virgule")).performTextInput("dave")
            compose.waitForNode("Inviter")
            compose.onNodeWithText("Inviter").performClick()
            // Polls Dave's list over HTTP until the invite reaches the server.
            compose.waitUntil(10_000) { dave.groups() == listOf("Les amis") }
        }
    }

    @Test
    fun aMemberWhoLeavesNoLongerReceivesTheGroupsMessages() {
        val alice = Member("alice")
        val bob = Member("bob")
        val carol = Member("carol")
        val gid = createGroup(alice, "Les amis", bob, carol)
        ActivityScenario.launch(MainActivity::class.java).use {
            signIn("carol")
            openGroup("Les amis")
            // A member who does not own the group may leave it, not delete it
            compose.waitForDescribed("Options")
            compose.onNodeWithContentDescription("Options").performClick()
            compose.waitForNode("Quitter le groupe")
            assertFalse(shown("Supprimer le groupe") || shown("Inviter des personnes"))
            compose.onNodeWithText("Quitter le groupe").performClick()
            compose.waitForNode("Confirmer")
            compose.onNodeWithText("Confirmer").performClick()
            // The group screen closes once leaving is confirmed.
            compose.waitUntil(10_000) { !shown("Groupe connecté") }
            assertEquals(emptyList<String>(), carol.groups())
            // Frames queued before leaving are dropped, so the null check below sees only what
            // arrives afterwards.
            carol.frames.clear()
            alice.send(gid, "Carol est partie")
            assertEquals("alice: Carol est partie", bob.nextGroupMessage())
            // null here means two seconds passed with no frame for Carol at all.
            assertNull(carol.nextGroupMessage(2))
        }
    }

    @Test
    fun theOwnerDeletesHerMessagesThenTheGroup() {
        val alice = Member("alice")
        val bob = Member("bob")
        val gid = createGroup(alice, "Les amis", bob)
        // Both messages are stored before the app opens; each send waits for Bob's copy, fixing
        // their order.
        alice.send(gid, "À effacer")
        bob.nextGroupMessage()
        bob.send(gid, "Je reste")
        bob.nextGroupMessage()
        ActivityScenario.launch(MainActivity::class.java).use {
            signIn("alice")
            openGroup("Les amis")
            compose.waitUntil(10_000) { shown("À effacer") && shown("Je reste") }
            // The owner may delete the group, not leave it
            compose.waitForDescribed("Options")
            compose.onNodeWithContentDescription("Options").performClick()
            compose.waitForNode("Supprimer mes messages")
            assertFalse(shown("Quitter le groupe"))
            compose.onNodeWithText("Supprimer mes messages").performClick()
            compose.waitUntil(10_000) { !shown("À effacer") }
            // Bob's view of the history keeps his own message and has lost Alice's.
            assertEquals(listOf("bob: Je reste"), bob.history(gid))

            menu("Supprimer le groupe")
            compose.waitForNode("Confirmer")
            compose.onNodeWithText("Confirmer").performClick()
            compose.waitUntil(10_000) { !shown("Groupe connecté") }
            // Once the owner deletes the group, it is gone from Bob's list too.
            assertEquals(emptyList<String>(), bob.groups())
        }
    }

    @Test
    fun aMessageDeletedByItsSenderKeepsItsPlace() {
        val alice = Member("alice")
        val bob = Member("bob")
        val gid = createGroup(bob, "Les amis", alice)
        ActivityScenario.launch(MainActivity::class.java).use {
            signIn("alice")
            openGroup("Les amis")
            bob.send(gid, "Oups")
            compose.waitUntil(10_000) { shown("Oups") }
            // Oups is the group's only message, so index 0 is it; its serverMsgId names it in the
            // delete frame.
            val id = JSONObject(bob.call("GET", "/groups/$gid/messages?limit=60")).getJSONArray("messages").getJSONObject(0).getString("serverMsgId")
            bob.socket.send(JSONObject().put("ty", "delete_group_message").put("gid", gid).put("smi", id).toString())
            // The message keeps its place as the deleted-message text rather than vanishing from
            // the list.
            compose.waitUntil(10_000) { shown("This message was deleted.") && !shown("Oups") }
        }
    }

    @Test
    fun aMessageToAGroupDeletedMeanwhileIsRefused() {
        val alice = Member("alice")
        val bob = Member("bob")
        val gid = createGroup(bob, "Les amis", alice)
        ActivityScenario.launch(MainActivity::class.java).use {
            signIn("alice")
            openGroup("Les amis")
            // bob deletes the group while alice has it open
            bob.call("DELETE", "/groups/$gid")
            compose.waitForNode(hasSetTextAction() and hasText("Message"))
            field("Message").performTextInput("Il y a quelqu'un ?")
            compose.waitForDescribed("Envoyer le message")
            compose.onNodeWithContentDescription("Envoyer le message").performClick()
            // After the send, the screen tells Alice she is no longer in the group.
            compose.waitUntil(10_000) { shown("Tu ne fais plus partie de ce groupe.") }
        }
    }

    private companion object {
        /**
         * Media type of every JSON request body a Member sends.
         */
        val JSON = "application/json".toMediaType()
    }
}
