package com.backend.social.nativeapp

import android.app.Activity
import android.content.Intent
import android.net.Uri
import androidx.compose.ui.test.assertIsOff
import androidx.compose.ui.test.assertIsOn
import androidx.compose.ui.test.SemanticsNodeInteraction
import androidx.compose.ui.test.hasSetTextAction
import androidx.compose.ui.test.hasText
import androidx.compose.ui.test.isToggleable
import androidx.compose.ui.test.junit4.createEmptyComposeRule
import androidx.compose.ui.test.onFirst
import androidx.compose.ui.test.onNodeWithContentDescription
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import androidx.compose.ui.test.performImeAction
import androidx.compose.ui.test.performScrollTo
import androidx.compose.ui.test.performTextInput
import androidx.compose.ui.test.performTextReplacement
import androidx.test.core.app.ActivityScenario
import java.awt.image.BufferedImage
import java.io.ByteArrayOutputStream
import javax.imageio.ImageIO
import okhttp3.MediaType.Companion.toMediaType
import okhttp3.OkHttpClient
import okhttp3.Request
import okhttp3.RequestBody.Companion.toRequestBody
import org.json.JSONArray
import org.json.JSONObject
import kotlinx.coroutines.runBlocking
import androidx.compose.runtime.mutableStateOf
import androidx.test.core.app.ApplicationProvider
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import stubs.backend.SocialRoutes

/** Settings I: the settings pages of the main shell (home, profile, privacy, language, public room), through MainActivity. */
@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "w411dp-h891dp")
class SettingsTest {
    @get:Rule(order = 0)
    val standIns = StandInsRule()

    @get:Rule(order = 1)
    val compose = createEmptyComposeRule()

    private val backend get() = standIns.backend
    private val http = OkHttpClient()

    /** The switch drawn on the line of [label] (toggleRow: the label, then its switch). */
    private fun switch(label: String): SemanticsNodeInteraction {
        val line = compose.onNode(hasText(label)).fetchSemanticsNode().boundsInRoot
        val switches = compose.onAllNodes(isToggleable())
        return switches[switches.fetchSemanticsNodes().indexOfFirst { it.boundsInRoot.top < line.bottom && it.boundsInRoot.bottom > line.top }]
    }

    /** Bob's HTTP session cookies on the stand-in. */
    private fun bobCookies(): String {
        val login = http.newCall(
            Request.Builder().url("${System.getProperty("backend.url")}/login")
                .post(JSONObject().put("username", "bob").put("password", "password2").toString().toRequestBody("application/json".toMediaType()))
                .build(),
        ).execute()
        return login.headers("Set-Cookie").joinToString("; ") { it.substringBefore(';') }
    }

    private fun bobGets(path: String) = http.newCall(
        Request.Builder().url(System.getProperty("backend.url") + path).header("Cookie", bobCookies()).build(),
    ).execute().body!!.string()

    @Test
    fun theGearOpensTheSettingsOverviewWhoseRowsOpenTheirPagesAndBackReturns() {
        backend.addAccount("alice", "password1")
        ActivityScenario.launch(MainActivity::class.java).use {
            compose.signInAndOpenSettings()
            assertTrue(compose.shows("CONNEXIONS") && compose.shows("PRÉFÉRENCES") && compose.shows("AUTRES") && compose.shows("Se déconnecter"))
            compose.open("Confidentialité")
            compose.waitFor("Visibilité et autorisations")
            compose.onNodeWithContentDescription("Retour").performClick()
            compose.waitFor("COMPTE")
            compose.onNodeWithContentDescription("Retour").performClick()
            compose.waitUntil(10_000) { !compose.shows("COMPTE") && compose.shows("Chat général") }
        }
    }

    @Test
    fun anAvatarPickedThroughTheImagePickerShowsInTheShellAndToAnotherUser() {
        backend.addAccount("alice", "password1")
        backend.addAccount("bob", "password2")
        val png = ByteArrayOutputStream().also { ImageIO.write(BufferedImage(4, 4, BufferedImage.TYPE_INT_RGB), "png", it) }.toByteArray()
        val picked = Uri.parse("content://picker.test/avatar.png")
        ActivityScenario.launch(MainActivity::class.java).use { scenario ->
            compose.signInAndOpenSettings()
            compose.open("Profil")
            compose.waitFor("Photo de profil")
            val letters = compose.onAllNodes(hasText("A"), useUnmergedTree = true).fetchSemanticsNodes().size
            compose.onAllNodes(hasText("Changer")).onFirst().performClick()
            compose.waitForIdle()
            scenario.onActivity { activity ->
                shadowOf(activity.contentResolver).registerInputStream(picked, png.inputStream())
                val request = shadowOf(activity).nextStartedActivityForResult
                assertEquals(Intent.ACTION_GET_CONTENT, request.intent.action)
                shadowOf(activity).receiveResult(request.intent, Activity.RESULT_OK, Intent().setData(picked))
            }
            compose.waitUntil(10_000) { backend.account("alice")!!.avatar.startsWith("data:image/png;base64,") }
            // the shell draws the picture in place of the initial
            compose.waitUntil(10_000) { compose.onAllNodes(hasText("A"), useUnmergedTree = true).fetchSemanticsNodes().size < letters }
        }
        assertEquals(backend.account("alice")!!.avatar, JSONObject(bobGets("/get-user-avatar/alice")).getString("avatar"))
    }

    @Test
    fun displayNameAndBioPersistAcrossARestart() {
        backend.addAccount("alice", "password1")
        ActivityScenario.launch(MainActivity::class.java).use {
            compose.signInAndOpenSettings()
            compose.open("Profil")
            compose.field("Nom affiché").performTextReplacement("Alice Liddell")
            compose.field("Bio").performTextReplacement("Au pays des merveilles")
            compose.onAllNodes(hasText("Enregistrer")).onFirst().performScrollTo().performClick()
            compose.waitUntil(10_000) { backend.account("alice")!!.bio == "Au pays des merveilles" }
            assertEquals("Alice Liddell", backend.account("alice")!!.displayName)
        }
        ActivityScenario.launch(MainActivity::class.java).use {
            compose.openSettings()
            compose.open("Profil")
            compose.waitUntil(10_000) { compose.shows("Alice Liddell") && compose.shows("Au pays des merveilles") }
        }
    }

    @Test
    fun aPrivacySwitchPersistsAndHidesTheUserFromSearch() {
        backend.addAccount("alice", "password1")
        backend.addAccount("bob", "password2")
        assertEquals(1, JSONArray(bobGets("/search-users?q=ali")).length())
        ActivityScenario.launch(MainActivity::class.java).use {
            compose.signInAndOpenSettings()
            compose.open("Confidentialité")
            switch("Me rendre visible dans la recherche").performClick()
            compose.waitUntil(10_000) { backend.account("alice")!!.privacy["allowSearch"] == false }
        }
        assertEquals(0, JSONArray(bobGets("/search-users?q=ali")).length())
        ActivityScenario.launch(MainActivity::class.java).use {
            compose.openSettings()
            compose.open("Confidentialité")
            compose.waitUntil(10_000) { runCatching { switch("Me rendre visible dans la recherche").assertIsOff() }.isSuccess }
            switch("Accepter les messages privés (DM)").assertIsOn()
        }
    }

    @Test
    fun aBlockedUserIsUnblockedFromThePrivacyPage() {
        backend.addAccount("alice", "password1").blocked.add("bob")
        backend.addAccount("bob", "password2")
        ActivityScenario.launch(MainActivity::class.java).use {
            compose.signInAndOpenSettings()
            compose.open("Confidentialité")
            compose.waitFor("bob")
            compose.onNodeWithText("Débloquer").performScrollTo().performClick()
            compose.waitUntil(10_000) { backend.account("alice")!!.blocked.isEmpty() && !compose.shows("Débloquer") }
        }
    }

    @Test
    fun switchingTheLanguageChangesTheInterfaceTexts() {
        backend.addAccount("alice", "password1")
        ActivityScenario.launch(MainActivity::class.java).use {
            compose.signInAndOpenSettings()
            compose.open("Langue")
            compose.waitFor("Langue & Région")
            compose.open("English")
            compose.onNodeWithText("Enregistrer").performScrollTo().performClick()
            compose.waitFor("Language & Region")
            assertEquals("en", backend.account("alice")!!.language)
        }
    }

    @Test
    fun choosingAnotherPublicRoomMovesTheGeneralChatThere() {
        backend.addAccount("alice", "password1")
        backend.social.room("fr").add(SocialRoutes.Message("fr-1", "bob", "Salut le salon français"))
        ActivityScenario.launch(MainActivity::class.java).use {
            compose.signInAndOpenSettings()
            compose.open("Salon public")
            compose.onNode(hasText("Global · Toutes les langues", substring = true)).performClick()
            compose.open("Français FR")
            compose.onNodeWithText("Enregistrer").performClick()
            compose.waitUntil(10_000) { backend.account("alice")!!.room == "fr" }
            compose.onNodeWithContentDescription("Retour").performClick()
            compose.onNodeWithContentDescription("Retour").performClick()
            compose.waitFor("Salut le salon français")
        }
    }

    @Test
    fun thePickedImageIsRefusedWhenItsTypeOrSizeIsNotWhatTheEditorTakes() = runBlocking {
        val context = ApplicationProvider.getApplicationContext<android.content.Context>()
        val gif = "GIF89a".toByteArray() + ByteArray(10)
        val bigPng = byteArrayOf(0x89.toByte(), 0x50, 0x4E, 0x47) + ByteArray(5 * 1024 * 1024)
        fun picked(name: String, bytes: ByteArray) = Uri.parse("content://picker.test/$name").also {
            shadowOf(context.contentResolver).registerInputStream(it, bytes.inputStream())
        }
        val errors = mutableListOf<String>()
        val saved = mutableListOf<String>()
        val uploading = mutableStateOf("")
        suspend fun upload(uri: Uri, banner: Boolean) =
            uploadImage(if (banner) "banner" else "avatar", uploading, context, uri, banner, { saved.add(it) }, { saved.add(it) }, { errors.add(it) })
        upload(picked("note.txt", "hello".toByteArray()), banner = false)
        upload(picked("big.png", bigPng), banner = false)
        upload(picked("anim.gif", gif), banner = true)
        upload(picked("anim2.gif", gif), banner = false)
        assertEquals(
            listOf("Format non pris en charge (JPG, PNG, WebP ou GIF).", "Image trop lourde (5 Mo max).", "Format non pris en charge (JPG, PNG ou WebP)."),
            errors,
        )
        assertEquals(listOf("data:image/gif;base64,"), saved.map { it.substringBefore("base64,") + "base64," })
        assertEquals("", uploading.value)
    }
}
