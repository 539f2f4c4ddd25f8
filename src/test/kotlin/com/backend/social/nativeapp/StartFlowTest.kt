/*
 * Covers getting in: stored sessions and their revocation, the two-factor code step, password
 * reset by backup code, registration with its sixteen-year limit, and a taken user name. UI tests
 * launch MainActivity and use small helpers that wait for a node, scroll it into view and type or
 * click. Other tests call BackendClient, fetchStateCoroutine, PasswordResetTask and LogoutJob
 * directly inside runBlocking. A BackendClient built from the application context sees the session
 * the activity stored, which lets a test check sign-in and logout without the UI. The birth date
 * is set through the date picker, reached by its year menu and next-month button.
 */
package com.backend.social.nativeapp

import androidx.compose.runtime.mutableStateOf
import androidx.compose.ui.test.assertIsNotEnabled
import androidx.compose.ui.test.hasSetTextAction
import androidx.compose.ui.test.hasText
import androidx.compose.ui.test.junit4.ComposeTestRule
import androidx.compose.ui.test.junit4.createEmptyComposeRule
import androidx.compose.ui.test.onAllNodesWithText
import androidx.compose.ui.test.onNodeWithContentDescription
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import androidx.compose.ui.test.performImeAction
import androidx.compose.ui.test.performScrollTo
import androidx.compose.ui.test.performTextClearance
import androidx.compose.ui.test.performTextInput
import androidx.test.core.app.ActivityScenario
import androidx.test.core.app.ApplicationProvider
import java.time.LocalDate
import java.time.format.DateTimeFormatter
import java.util.Locale
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import stubs.backend.BackendStandIn

// A phone's window, so the date picker dialog fits.
@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "w411dp-h891dp")
class StartFlowTest {
    @get:Rule
    val compose = createEmptyComposeRule()

    @get:Rule
    val standIns = StandInsRule()
    private val backend get() = standIns.backend
    /**
     * Lazy, so it is built inside a test after the rules have set up the application.
     */
    private val client by lazy { BackendClient(ApplicationProvider.getApplicationContext()) }

    /**
     * Exact text match unless substring is set.
     */
    private fun shown(text: String, substring: Boolean = false) =
        compose.onAllNodesWithText(text, substring).fetchSemanticsNodes().isNotEmpty()

    private fun waitFor(text: String) = compose.waitUntil(10_000) { shown(text) }

    /**
     * Matches only editable nodes that carry the label, so the same text shown as plain text
     * elsewhere is not picked.
     */
    private fun field(label: String) = compose.onNode(hasSetTextAction() and hasText(label))

    /** Types into a field of the auth form (scrolled into view) or, [inForm] false, of the code step. */
    private fun type(label: String, value: String, inForm: Boolean = true) {
        // Waits until the field exists, since the form or code step may still be appearing.
        compose.waitUntil(10_000) { compose.onAllNodes(hasSetTextAction() and hasText(label)).fetchSemanticsNodes().isNotEmpty() }
        if (inForm) field(label).performScrollTo()
        // Clearing before input replaces an earlier value instead of appending to it, which the
        // code step needs when a second code is typed.
        field(label).performTextClearance()
        field(label).performTextInput(value)
    }

    private fun press(text: String, inForm: Boolean = false) {
        waitFor(text)
        if (inForm) compose.onNodeWithText(text).performScrollTo()
        // onNodeWithText expects a single match, so the text must be unique on screen when
        // pressed.
        compose.onNodeWithText(text).performClick()
    }

    /** The day cell of the date picker, whose text is the full date ("Sunday, December 1, 2005"). */
    private fun day(date: LocalDate) = hasText(date.format(DateTimeFormatter.ofPattern("MMMM d, yyyy", Locale.US)), substring = true)

    /** Opens the birth-date field's picker on its displayed month and goes to [date]'s month: year menu, year, month. */
    private fun showDay(shown: LocalDate, date: LocalDate) {
        press("Date de naissance", inForm = true)
        // A different year is reached through the year menu: first the month-year header, then the
        // year entry.
        if (date.year != shown.year) {
            val monthYear = shown.format(DateTimeFormatter.ofPattern("MMMM yyyy", Locale.US))
            compose.waitUntil(10_000) { compose.onAllNodes(hasText(monthYear)).fetchSemanticsNodes().isNotEmpty() }
            // The header's content description carries the same month-year text that was waited
            // for.
            compose.onNodeWithContentDescription(monthYear).performClick()
            compose.waitUntil(10_000) { shown("Navigate to year ${date.year}") }
            compose.onNodeWithText("Navigate to year ${date.year}").performClick()
        }
        // Only one next-month step is taken, so [date]'s month must equal [shown]'s or be the one
        // after. For example, on the last day of a month, sixteen years back plus one day falls on
        // the first of the next month and needs exactly this click.
        if (date.monthValue != shown.monthValue) {
            compose.onNodeWithContentDescription("Change to next month").performClick()
        }
        // Only waits for the day cell, so callers decide whether to select it or assert on it.
        compose.waitUntil(10_000) { compose.onAllNodes(day(date)).fetchSemanticsNodes().isNotEmpty() }
    }

    /** Picks [date] in the birth-date picker (see [showDay]) and confirms it. */
    private fun pickBirthDate(shown: LocalDate, date: LocalDate) {
        showDay(shown, date)
        compose.onNode(day(date)).performClick()
        press("OK")
        // The field then shows the date in the ISO form that LocalDate.toString gives.
        waitFor(date.toString())
    }

    /** The register tab of the auth form, filled as a user does, the birth date picked in the date picker. */
    private fun fillRegistration(username: String, password: String) {
        // Switches the auth form to its register tab first.
        press("Sign up")
        type("Email", "$username@example.com")
        type("Username", username)
        type("Password", password)
        type("Confirm", password)
    }

    private fun signIn(username: String, password: String) {
        // The Email field takes the user name here.
        type("Email", username)
        type("Password", password)
        // The IME action on the password field submits the form.
        field("Password").performImeAction()
    }

    @Test
    fun storedSessionLoadsTheBootstrapAndARevokedOneSignsOut() = runBlocking {
        backend.addAccount("carol", "password1")
        // Signs in through the client, storing the session that the load then uses.
        client.loginSession("carol", "password1")
        val state = mutableStateOf<LoadState>(LoadState.Loading)
        // With a valid session, the load ends in a ReadyState carrying carol's profile.
        fetchStateCoroutine(client, state)
        assertEquals("carol", (state.value as ReadyState).bootstrap.profile.username)

        // the server forgets every session of the account; the refresh cookie is refused too
        client.request("POST", "/logout", "{}")
        // Puts refused session and refresh cookies back, so the next load must find both rejected.
        client.saveCookies(arrayListOf("session=stale", "refresh=stale"))
        fetchStateCoroutine(client, state)
        // A rejected session and refresh end in Connected with an empty cookie store.
        assertEquals(LoadState.Connected, state.value)
        assertTrue(client.getSessionCookies().isEmpty())
    }

    @Test
    fun aWrongTwoFactorCodeIsRefusedOnTheCodeStepAndTheRightOneLetsIn() {
        val secret = "JBFHX9CSUMMI2IFV"
        backend.addAccount("dave", "password1", totpSecret = secret)
        val now = System.currentTimeMillis()
        // Codes for the previous, current and next 30-second steps, so a step edge cannot make the
        // chosen wrong code valid.
        val valid = (-1..1).map { BackendStandIn.totp(secret, now + it * 30_000L) }
        // Four candidates against at most three valid codes, so first always finds one outside
        // them.
        val wrong = (0..3).map { "00000$it" }.first { it !in valid }
        ActivityScenario.launch(MainActivity::class.java).use {
            signIn("dave", "password1")
            // inForm false: the code field is typed into without scrolling.
            type("Code", wrong, inForm = false)
            press("Confirm")
            waitFor("Code invalide")
            // the step keeps its credentials: the right code signs in
            type("Code", BackendStandIn.totp(secret), inForm = false)
            // Typing a new code must clear the error before confirming.
            compose.waitUntil(10_000) { !shown("Code invalide") }
            press("Confirm")
            // Success means the code step is gone and either the onboarding or the shell is shown.
            compose.waitUntil(10_000) { !shown("Confirm") && (shown("Passer") || shown("Chat général")) }
        }
        // A separate BackendClient sees the session the activity stored.
        assertTrue(client.getSessionCookies().isNotEmpty())
    }

    @Test
    fun backupCodeResetsThePasswordOnceAndSignsIn() = runBlocking {
        backend.addAccount("erin", "old-password", backupCodes = setOf("ABCD-1234"))
        val error = mutableStateOf<String?>(null)
        val loading = mutableStateOf(false)
        val result = mutableStateOf<Any?>(null)

        // run updates the three states: no error, loading back to false, and a ReadyState for erin
        // as result.
        PasswordResetTask(client, "erin", "ABCD-1234", "new-password", error, loading, result).run()
        assertNull(error.value)
        assertFalse(loading.value)
        assertEquals("erin", (result.value as ReadyState).bootstrap.profile.username)

        // The same code is refused a second time, so a backup code works only once.
        PasswordResetTask(client, "erin", "ABCD-1234", "another-one", error, loading, result).run()
        assertEquals("Code de secours invalide", error.value)
    }

    @Test
    fun registrationNeedsSixteenYearsThenSignsTheNewAccountInAndLogoutEndsTheSession() {
        // The date the picker is expected to open on, passed to showDay as [shown].
        val opensOn = LocalDate.now().minusYears(21)
        // One day short of sixteen years: the latest date the picker must refuse.
        val tooYoung = LocalDate.now().minusYears(16).plusDays(1)
        ActivityScenario.launch(MainActivity::class.java).use {
            fillRegistration("frank", "password1")
            // the picker offers no day under sixteen years
            showDay(opensOn, tooYoung)
            compose.onNode(day(tooYoung)).assertIsNotEnabled()
            // Cancel closes the picker without setting a date.
            press("Annuler")

            // an adult's date goes through
            val adult = tooYoung.minusYears(1).withDayOfMonth(1)
            // adult is a year before tooYoung, moved to the first of its month. It is past sixteen
            // and stays in tooYoung's month, which showDay can reach.
            pickBirthDate(opensOn, adult)
            press("Créer mon compte natif", inForm = true)
            // the new account gets the onboarding, then the welcome invite over the shell
            waitFor("Passer")
            press("Passer")
            waitFor("Invite tes potes")
            press("Plus tard")
            waitFor("Chat général")
        }
        // the next start with the stored session opens the shell alone
        ActivityScenario.launch(MainActivity::class.java).use {
            // A second launch uses the stored session: the shell appears with no onboarding,
            // invite or sign-in form.
            compose.waitUntil(10_000) { shown("Chat général") }
            assertFalse(shown("Passer") || shown("Invite tes potes") || shown("Email"))
        }
        // The backend holds the account created through the form.
        assertEquals("frank", backend.account("frank")?.username)
        runBlocking {
            val state = mutableStateOf<LoadState>(LoadState.Loading)
            fetchStateCoroutine(client, state)
            assertEquals("frank", (state.value as ReadyState).bootstrap.profile.username)

            // LogoutJob is invoked with the runBlocking scope; afterwards the cookie store is
            // empty and a load falls back to Connected.
            LogoutJob(client)(this)
            assertTrue(client.getSessionCookies().isEmpty())
            fetchStateCoroutine(client, state)
            assertEquals(LoadState.Connected, state.value)
        }
    }

    @Test
    fun aTakenUserNameIsRefusedWithTheServersMessage() {
        backend.addAccount("grace", "password1")
        ActivityScenario.launch(MainActivity::class.java).use {
            fillRegistration("grace", "password2")
            val opensOn = LocalDate.now().minusYears(21)
            // The first of the opening month needs no navigation in showDay.
            pickBirthDate(opensOn, opensOn.withDayOfMonth(1))
            press("Créer mon compte natif", inForm = true)
            waitFor("Ce nom d'utilisateur est déjà pris")
        }
        // The refused registration leaves the existing account's password as it was.
        assertEquals("password1", backend.account("grace")?.password)
    }
}

/**
 * A new user's way in for the other areas' tests: the register tab filled, the birth date the
 * picker opens on (21 years back) taken with OK, the account created; the onboarding shows.
 */
fun ComposeTestRule.registerThroughTheForm(name: String, password: String) {
    // Needs the auth form already on screen, since it clicks Sign up without waiting.
    onNodeWithText("Sign up").performClick()
    // The fields start empty here, so text is typed without clearing.
    for ((label, value) in listOf("Email" to "$name@example.com", "Username" to name, "Password" to password, "Confirm" to password)) {
        onNode(hasSetTextAction() and hasText(label)).performScrollTo().performTextInput(value)
    }
    onNodeWithText("Date de naissance").performScrollTo().performClick()
    waitUntil(10_000) { onAllNodesWithText("OK").fetchSemanticsNodes().isNotEmpty() }
    // OK takes whatever date the picker opens on; no day is chosen.
    onNodeWithText("OK").performClick()
    onNodeWithText("Créer mon compte natif").performScrollTo().performClick()
    // Returns once the onboarding's Passer is shown.
    waitUntil(10_000) { onAllNodesWithText("Passer").fetchSemanticsNodes().isNotEmpty() }
}
