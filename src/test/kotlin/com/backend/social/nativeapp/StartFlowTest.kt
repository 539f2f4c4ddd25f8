package com.backend.social.nativeapp

import androidx.compose.runtime.mutableStateOf
import androidx.test.core.app.ApplicationProvider
import kotlinx.coroutines.coroutineScope
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import stubs.backend.BackendStandIn

@RunWith(RobolectricTestRunner::class)
class StartFlowTest {
    @get:Rule
    val standIns = StandInsRule()
    private val backend get() = standIns.backend
    private val client by lazy { BackendClient(ApplicationProvider.getApplicationContext()) }

    @Test
    fun storedSessionLoadsTheBootstrapAndARevokedOneSignsOut() = runBlocking {
        backend.addAccount("carol", "password1")
        client.loginSession("carol", "password1")
        val state = mutableStateOf<LoadState>(LoadState.Loading)
        fetchStateCoroutine(client, state)
        assertEquals("carol", (state.value as ReadyState).bootstrap.profile.username)

        // the server forgets every session of the account; the refresh cookie is refused too
        client.request("POST", "/logout", "{}")
        client.saveCookies(arrayListOf("session=stale", "refresh=stale"))
        fetchStateCoroutine(client, state)
        assertEquals(LoadState.Connected, state.value)
        assertTrue(client.getSessionCookies().isEmpty())
    }

    @Test
    fun twoFactorCodeStepKeepsTheCredentialsUntilTheCodeIsRight() = runBlocking {
        val secret = "JBSWY3DPEHPK3PXP"
        backend.addAccount("dave", "password1", totpSecret = secret)
        val login = client.loginSession("dave", "password1")
        val credentials = TwoFactorCredentials(login.username, login.tfaToken)
        val error = mutableStateOf<String?>(null)
        val state = mutableStateOf<LoadState?>(credentials)

        submitTwoFactorCode(client, credentials, "123456", error, state)
        assertEquals("Code invalide", error.value)
        assertEquals(credentials, state.value)

        submitTwoFactorCode(client, credentials, BackendStandIn.totp(secret), error, state)
        assertNull(error.value)
        assertEquals("dave", (state.value as ReadyState).bootstrap.profile.username)
    }

    @Test
    fun backupCodeResetsThePasswordOnceAndSignsIn() = runBlocking {
        backend.addAccount("erin", "old-password", backupCodes = setOf("ABCD-1234"))
        val error = mutableStateOf<String?>(null)
        val loading = mutableStateOf(false)
        val result = mutableStateOf<Any?>(null)

        PasswordResetTask(client, "erin", "ABCD-1234", "new-password", error, loading, result).run()
        assertNull(error.value)
        assertFalse(loading.value)
        assertEquals("erin", (result.value as ReadyState).bootstrap.profile.username)

        PasswordResetTask(client, "erin", "ABCD-1234", "another-one", error, loading, result).run()
        assertEquals("Code de secours invalide", error.value)
    }

    @Test
    fun registrationNeedsSixteenYearsThenSignsTheNewAccountInAndLogoutEndsTheSession() = runBlocking {
        val error = mutableStateOf<String?>(null)
        val loading = mutableStateOf(false)
        val result = mutableStateOf<Any?>(null)
        val register = { username: String, birthDate: String ->
            runBlocking {
                coroutineScope {
                    RegistrationAction(this, client, ApplicationProvider.getApplicationContext(), error, loading, mutableStateOf(false), result)(username, birthDate, "password1")
                }
            }
        }
        register("young", java.time.LocalDate.now().minusYears(15).toString())
        assertEquals("Tu dois avoir au moins 16 ans", error.value)
        assertNull(result.value)

        register("frank", "2000-05-01")
        assertNull(error.value)
        assertEquals("frank", (result.value as ReadyState).bootstrap.profile.username)

        LogoutJob(client)(this)
        assertTrue(client.getSessionCookies().isEmpty())
        val state = mutableStateOf<LoadState>(LoadState.Loading)
        fetchStateCoroutine(client, state)
        assertEquals(LoadState.Connected, state.value)
    }
}
