/*
 * Drives BackendClient under Robolectric against the backend provided by StandInsRule. It checks
 * that a password sign-in stores session cookies, that a two-factor account gets no cookie until a
 * valid code is sent with the token from the password step, and how saveCookies merges a second
 * batch into the first.
 */
package com.backend.social.nativeapp

import androidx.test.core.app.ApplicationProvider
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import stubs.backend.BackendStandIn

@RunWith(RobolectricTestRunner::class)
class BackendClientTest {
    @get:Rule
    val standIns = StandInsRule()
    private val backend get() = standIns.backend
    private val client by lazy { BackendClient(ApplicationProvider.getApplicationContext()) }

    /**
     * Runs the call and returns the message of the exception it threw, first asserting that it is
     * a NativeAppException. Returns null when the call succeeds.
     */
    private fun failure(block: suspend () -> Unit): String? =
        runCatching { runBlocking { block() } }.exceptionOrNull()?.also { assertTrue(it is NativeAppException) }?.message

    @Test
    fun signInStoresTheSessionCookiesAndLoadsTheBootstrap() = runBlocking {
        backend.addAccount("alice", "password1")
        assertEquals("Identifiants incorrects", failure { client.loginSession("alice", "wrong") })
        assertTrue(client.getSessionCookies().isEmpty())

        // A username with surrounding spaces still signs in to the account registered without
        // them.
        assertFalse(client.loginSession(" alice ", "password1").requiresTwoFactor)
        assertTrue(client.getSessionCookies().contains("session="))
        val bootstrap = client.fetchContacts()
        assertEquals("alice", bootstrap.profile.username)
        assertEquals("alice", client.fetchUserProfile().username)
    }

    @Test
    fun twoFactorLoginNeedsTheCurrentCode() = runBlocking {
        val secret = "JBFHX9CSUMMI2IFV"
        backend.addAccount("bob", "password1", totpSecret = secret)
        val login = client.loginSession("bob", "password1")
        assertTrue(login.requiresTwoFactor)
        // After the password step of a two-factor account, no session cookie is stored yet. Only
        // loginTwoFactor with that step's token completes the session.
        assertTrue(client.getSessionCookies().isEmpty())
        assertEquals("Code invalide", failure { client.loginTwoFactor("bob", "000000", login.tfaToken) })

        // BackendStandIn.totp derives the current code from the same secret the account was
        // created with.
        client.loginTwoFactor("bob", BackendStandIn.totp(secret), login.tfaToken)
        assertEquals("bob", client.fetchContacts().profile.username)
    }

    @Test
    fun cookiesMergeInFirstSeenOrderAndAnEmptyValueRemovesOne() {
        // Trace: the first call stores a=1 and b=2. The second empties b, which removes it,
        // appends c=3 and overwrites a in its first place, giving "a=4; c=3". Attributes such as
        // Path are not kept.
        client.saveCookies(arrayListOf("a=1; Path=/", "b=2"))
        client.saveCookies(arrayListOf("b=; Path=/", "c=3", "a=4"))
        assertEquals("a=4; c=3", client.getSessionCookies())
    }
}
