package com.backend.social.nativeapp

import android.app.Application
import androidx.compose.runtime.mutableStateOf
import androidx.test.core.app.ApplicationProvider
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/** The private conversation's message actions where the UI cannot reach them: a delete that cannot go out. */
@RunWith(RobolectricTestRunner::class)
class PrivateMessageActionsTest {
    @get:Rule
    val standIns = StandInsRule()

    private val app = ApplicationProvider.getApplicationContext<Application>()

    @Test
    fun aDeleteWithoutAConnectionIsReportedAndClosesTheMenu() {
        val socket = ChatSocketClient(BackendClient(app))
        val message = NativePrivateMessage("alice", "Oui !", "native-a1", 0L)
        val menu = mutableStateOf<Any?>(message)
        val notices = mutableListOf<String>()
        PrivateMessageAction(socket, message, VibrationHelper(app), { notices += it }, menu)()
        assertEquals(listOf("Suppression impossible : reconnecte-toi puis réessaie."), notices)
        assertNull(menu.value)
    }
}
