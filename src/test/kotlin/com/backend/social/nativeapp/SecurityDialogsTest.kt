/*
 * Tests the security dialogs on a tablet-wide screen. Alice signs in through the form and opens
 * Sécurité. Results are checked two ways: by waiting for texts on screen, and by separate HTTP
 * logins and profile fetches against backend.url, whose status codes show what the server now
 * accepts. Two-factor codes come from BackendStandIn.totp, using the key read off the screen; a
 * code for ten minutes earlier serves as the wrong one. The helpers chain in order: signIn, then
 * openSecurity, with signOut and resetWithBackupCode used between logins.
 */
package com.backend.social.nativeapp

import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.test.SemanticsMatcher
import androidx.compose.ui.test.hasAnySibling
import androidx.compose.ui.test.hasClickAction
import androidx.compose.ui.test.hasSetTextAction
import androidx.compose.ui.test.hasText
import androidx.compose.ui.test.junit4.createEmptyComposeRule
import androidx.compose.ui.test.onFirst
import androidx.compose.ui.test.onNodeWithContentDescription
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import androidx.compose.ui.test.performImeAction
import androidx.compose.ui.test.performScrollTo
import androidx.compose.ui.test.performSemanticsAction
import androidx.compose.ui.test.performTextInput
import androidx.compose.ui.test.performTextReplacement
import androidx.test.core.app.ActivityScenario
import okhttp3.MediaType.Companion.toMediaType
import okhttp3.OkHttpClient
import okhttp3.Request
import okhttp3.RequestBody.Companion.toRequestBody
import org.json.JSONObject
import org.junit.Assert.assertEquals
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import stubs.backend.BackendStandIn

/**
 * Settings II, the security dialogs (password, 2FA, devices) through MainActivity, gear → Sécurité.
 * The screen is tablet-wide: below sw600dp an AlertDialog is narrower than its text field's minimum
 * width and Compose never gets idle under Robolectric (see GroupChatTest).
 */
@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "w600dp-h960dp")
class SecurityDialogsTest {
    @get:Rule(order = 0)
    val standIns = StandInsRule()

    @get:Rule(order = 1)
    val compose = createEmptyComposeRule()

    /**
     * This client acts as another device. It keeps no cookies, so every session it opens is passed
     * around by hand.
     */
    private val http = OkHttpClient()

    /** Every text on screen, dialogs included, in drawing order. */
    private fun texts() = compose.onAllNodes(SemanticsMatcher.keyIsDefined(SemanticsProperties.Text), useUnmergedTree = true)
        .fetchSemanticsNodes().flatMap { node -> node.config[SemanticsProperties.Text].map { it.text } }

    /**
     * Only waits for the form and submits it with the IME action; callers must wait for whatever
     * screen comes next.
     */
    private fun signIn() {
        compose.waitForNode("Email")
        compose.onNodeWithText("Email").performTextInput("alice")
        compose.onNodeWithText("Password").performTextInput("password1")
        compose.onNodeWithText("Password").performImeAction()
    }

    /** alice signs in and opens the security page of the settings. */
    private fun signInAndOpenSecurity() {
        // The account must exist before the form is submitted.
        standIns.backend.addAccount("alice", "password1")
        signIn()
        openSecurity()
    }

    /**
     * openSettings waits for the main shell first, so this works after any sign-in that lands
     * there.
     */
    private fun openSecurity() {
        compose.openSettings()
        compose.open("Sécurité")
        compose.waitFor("Modifier le mot de passe")
    }

    /** Back from the security page to the settings, then the sign-out row. */
    private fun signOut() {
        // The back arrow is tapped only while the security page is still showing; from the
        // settings root no back step is needed.
        if (compose.shows("Modifier le mot de passe")) compose.onNodeWithContentDescription("Retour").performClick()
        // the row sits at the screen's bottom edge, where no touch reaches it under Robolectric
        compose.waitFor("Se déconnecter")
        // The semantics OnClick action runs the click handler without injecting a touch, after
        // scrolling the row into view.
        compose.onAllNodes(hasText("Se déconnecter")).onFirst().performScrollTo().performSemanticsAction(SemanticsActions.OnClick)
    }

    /** The login form's "Forgot password?": alice's [backup] code and password2 as the new password. */
    private fun resetWithBackupCode(backup: String) {
        compose.waitFor("Forgot password?")
        compose.click("Forgot password?")
        // Replacement clears whatever the Email field already holds before typing alice.
        compose.field("Email").performTextReplacement("alice")
        compose.field("Code de secours").performTextInput(backup)
        compose.field("Nouveau mot de passe").performTextInput("password2")
        compose.field("Confirm").performTextInput("password2")
        // The IME action on the confirmation field submits the reset.
        compose.field("Confirm").performImeAction()
    }

    /**
     * The agent string sets the User-Agent header. The devices list names sessions from it: "PC
     * Windows" for the Windows agent, and "Appareil inconnu" for the default okhttp agent.
     */
    private fun login(password: String, agent: String = "okhttp") = http.newCall(
        Request.Builder().url("${System.getProperty("backend.url")}/login").header("User-Agent", agent)
            .post(JSONObject().put("username", "alice").put("password", password).toString().toRequestBody("application/json".toMediaType()))
            .build(),
    ).execute()

    @Test
    fun theNewPasswordReplacesTheOldOneAndAWrongCurrentPasswordIsRefused() {
        ActivityScenario.launch(MainActivity::class.java).use {
            signInAndOpenSecurity()
            // The first attempt uses a wrong current password, so the dialog's refusal is checked
            // before the real change.
            compose.click("Modifier le mot de passe")
            compose.field("Mot de passe actuel").performTextInput("wrong-password")
            compose.field("Nouveau mot de passe").performTextInput("password2")
            compose.field("Confirmer le mot de passe").performTextInput("password2")
            compose.click("Confirmer")
            compose.waitFor("Mot de passe actuel incorrect")
            compose.field("Mot de passe actuel").performTextReplacement("password1")
            compose.click("Confirmer")
            compose.waitFor("Mot de passe modifi")
            // After the change, the old password is refused with 401 and the new one accepted with
            // 200.
            assertEquals(401, login("password1").code)
            assertEquals(200, login("password2").code)
        }
    }

    @Test
    fun twoFactorIsSetUpWithTheShownKeyThenAskedAtLoginABackupCodeWorksOnceAndItDisables() {
        ActivityScenario.launch(MainActivity::class.java).use {
            // The account object is kept so the stored TOTP secret can be checked directly.
            val alice = standIns.backend.addAccount("alice", "password1")
            signIn()
            openSecurity()
            compose.click("Configurer la 2FA")
            compose.field("Mot de passe").performTextInput("password1")
            compose.click("Continuer")
            compose.waitFor("Clé manuelle")
            // The key is the text drawn right after the "Clé manuelle" label, relying on texts()
            // returning drawing order.
            val key = texts().let { it[it.indexOf("Clé manuelle") + 1] }
            // The code is computed for 600,000 ms, that is ten minutes, in the past, which the
            // test expects to be refused.
            compose.field("Code à 6 chiffres").performTextInput(BackendStandIn.totp(key, System.currentTimeMillis() - 600_000))
            compose.click("Activer")
            compose.waitFor("Code invalide") // a wrong code is refused and 2FA stays off
            // The refused activation must leave no secret stored on the account.
            assertEquals(null, alice.totpSecret)
            compose.field("Code à 6 chiffres").performTextReplacement(BackendStandIn.totp(key))
            compose.click("Activer")
            compose.waitFor("Codes de secours")
            // The first text after the line starting "Conserve ces codes" is taken as one backup
            // code.
            val backup = texts().let { all -> all[all.indexOfFirst { it.startsWith("Conserve ces codes") } + 1] }
            compose.click("Copier les codes")
            // Once the codes dialog is closed, the page offers "Désactiver la 2FA", showing that
            // 2FA is now on.
            compose.waitFor("Désactiver la 2FA")
            signOut()
            resetWithBackupCode(backup) // the backup code resets the password at login, which then asks for the code
            compose.waitFor("Vérification en deux étapes")
            // The reset signs alice in, but the second step still needs a current TOTP code.
            compose.field("Code").performTextInput(BackendStandIn.totp(key))
            compose.click("Confirm") // the start's screens are translated to the device's English
            // After confirming, the app is on the main shell, so the settings must be opened again
            // to sign out.
            compose.openSettings()
            signOut()
            resetWithBackupCode(backup) // a second time it is refused
            compose.waitFor("Code de secours invalide")
            // Leaves the refused reset for the plain login form.
            compose.click("Log in")
            compose.field("Email").performTextReplacement("alice")
            compose.field("Password").performTextReplacement("password2") // the form keeps the backup code in it
            compose.field("Password").performImeAction()
            compose.waitFor("Vérification en deux étapes")
            compose.field("Code").performTextInput(BackendStandIn.totp(key))
            compose.click("Confirm")
            // Signed in again with password2 and the TOTP code; the security page is reopened to
            // disable 2FA.
            openSecurity()

            compose.click("Désactiver la 2FA")
            compose.field("Mot de passe").performTextInput("password2")
            // A ten-minute-old code must be refused by the disable dialog as well.
            compose.field("Code 2FA").performTextInput(BackendStandIn.totp(key, System.currentTimeMillis() - 600_000))
            compose.click("Confirmer")
            compose.waitFor("Code invalide")
            compose.field("Code 2FA").performTextReplacement(BackendStandIn.totp(key))
            compose.click("Confirmer")
            // "Configurer la 2FA" showing again means 2FA is off.
            compose.waitFor("Configurer la 2FA")
            // A plain login now succeeds with an empty "twoFAMethod", so no second step is asked
            // for.
            login("password2").use { assertEquals(200 to "", it.code to JSONObject(it.body!!.string()).optString("twoFAMethod")) }
        }
    }

    @Test
    fun theDevicesListShowsBothLoginsAndRevokingOneEndsIt() {
        ActivityScenario.launch(MainActivity::class.java).use {
            signInAndOpenSecurity()
            // A second session with a Windows agent; its cookie is kept to prove later that it was
            // revoked.
            val second = login("password1", agent = "Mozilla/5.0 (Windows NT 10.0; Win64; x64)").headers("Set-Cookie").joinToString("; ") { it.substringBefore(';') }
            compose.click("Gérer les sessions actives")
            compose.waitFor("PC Windows")
            compose.waitFor("Actuel") // this app's own session (its agent names no platform)
            // Sorting makes the check independent of card order. The app's own session appears as
            // "Appareil inconnu · Actuel".
            assertEquals(listOf("Appareil inconnu · Actuel", "PC Windows"), texts().filter { it == "PC Windows" || it.endsWith("Actuel") }.sorted())
            // only the other device's card has the revoke button
            val revoke = hasClickAction() and hasAnySibling(hasText("PC Windows"))
            // The wait continues until exactly one clickable node sits beside "PC Windows",
            // because onNode fails when more than one node matches.
            compose.waitUntil(10_000) { compose.onAllNodes(revoke).fetchSemanticsNodes().size == 1 }
            compose.onNode(revoke).performClick()
            compose.field("Mot de passe").performTextInput("password1")
            compose.click("Confirmer")
            compose.waitUntil(10_000) { compose.shows("Actuel") && !compose.shows("PC Windows") }
            // The revoked session's cookie is now refused.
            val profile = http.newCall(Request.Builder().url("${System.getProperty("backend.url")}/get-profile").header("Cookie", second).build()).execute()
            assertEquals(401, profile.code)
        }
    }

    @Test
    fun loggingOutEverywhereEndsTheOtherSessionAndThisOne() {
        ActivityScenario.launch(MainActivity::class.java).use {
            signInAndOpenSecurity()
            // A second session with the default agent, used to check that logging out everywhere
            // ends it too.
            val second = login("password1").headers("Set-Cookie").joinToString("; ") { it.substringBefore(';') }
            compose.click("Gérer les sessions actives")
            compose.open("Déconnecter tous les appareils")
            compose.field("Mot de passe").performTextInput("password1")
            compose.click("Confirmer")
            // The app's own session ends as well, so it returns to the login form.
            compose.waitForNode("Email") // back at the login form
            val profile = http.newCall(Request.Builder().url("${System.getProperty("backend.url")}/get-profile").header("Cookie", second).build()).execute()
            assertEquals(401, profile.code)
        }
    }
}
