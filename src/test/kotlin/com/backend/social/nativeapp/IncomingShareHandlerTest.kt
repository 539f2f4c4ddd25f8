/*
 * Checks how IncomingShareHandler turns an incoming Intent into shared state: a text share becomes
 * pendingSharedText and then a draft for one conversation, and a launch carrying URL extras sets
 * pendingNotificationUrl. The handler's state is global, so it is reset before and after every
 * test.
 */
package com.backend.social.nativeapp

import android.content.Intent
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.After
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class IncomingShareHandlerTest {
    @Before
    @After
    fun clear() {
        IncomingShareHandler.pendingSharedText.value = null
        IncomingShareHandler.pendingNotificationUrl.value = null
        IncomingShareHandler.conversationDrafts.clear()
    }

    @Test
    fun sharedTextIsJoinedOnceAndBecomesTheDraftOfTheChosenConversation() {
        val share = Intent(Intent.ACTION_SEND).setType("text/plain")
            .putExtra(Intent.EXTRA_SUBJECT, " Look ")
            .putExtra(Intent.EXTRA_TEXT, "https://example.org/x")
        IncomingShareHandler.consumeIncomingIntent(share)
        // The subject is trimmed and joined to the text with one space.
        assertEquals("Look https://example.org/x", IncomingShareHandler.pendingSharedText.value)
        // Consuming rewrites the intent's action to ACTION_MAIN, which is why the second consume
        // below finds no share.
        assertEquals(Intent.ACTION_MAIN, share.action)

        // a second consume of the same intent is no share any more
        IncomingShareHandler.pendingSharedText.value = null
        IncomingShareHandler.consumeIncomingIntent(share)
        assertNull(IncomingShareHandler.pendingSharedText.value)

        IncomingShareHandler.consumeIncomingIntent(
            Intent(Intent.ACTION_SEND).setType("text/plain").putExtra(Intent.EXTRA_SUBJECT, "same")
                .putExtra(Intent.EXTRA_TEXT, "same")
        )
        // Equal subject and text are kept once, not joined. Saving stores the draft under the
        // conversation name in lower case and clears the pending text.
        IncomingShareHandler.saveDraftForConversation("Bob")
        assertEquals("same", IncomingShareHandler.conversationDrafts["bob"])
        assertNull(IncomingShareHandler.pendingSharedText.value)
    }

    @Test
    fun notificationUrlWinsOverUrlAndBothExtrasAreRemoved() {
        val open = Intent(Intent.ACTION_MAIN)
            .putExtra("url", "/?contact=ann")
            .putExtra("notification_url", "/?group=7")
        IncomingShareHandler.consumeIncomingIntent(open)
        // With both extras set, notification_url is the one taken, and neither extra stays on the
        // intent afterwards.
        assertEquals("/?group=7", IncomingShareHandler.pendingNotificationUrl.value)
        assertNull(open.getStringExtra("url"))
        assertNull(open.getStringExtra("notification_url"))
    }
}
