/*
 * Each test adds accounts to the backend of StandInsRule, launches MainActivity on a fixed screen
 * size, signs in through the login form, and then drives one trigger: a sent message,
 * accelerometer events, the JVM default time zone, or a second launch. Effects that depend on time
 * are checked with the compose main clock paused and advanced by hand, then set running again so
 * the closing waits can move forward.
 */
package com.backend.social.nativeapp

import android.content.Context
import android.hardware.Sensor
import android.hardware.SensorManager
import androidx.compose.ui.test.hasText
import androidx.compose.ui.test.junit4.createEmptyComposeRule
import androidx.compose.ui.test.onNodeWithContentDescription
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import androidx.compose.ui.test.performImeAction
import androidx.compose.ui.test.performTextInput
import androidx.test.core.app.ActivityScenario
import androidx.test.core.app.ApplicationProvider
import java.util.Calendar
import java.util.SimpleTimeZone
import java.util.TimeZone
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.shadows.SensorEventBuilder
import org.robolectric.shadows.ShadowSensor

/** The easter eggs of the shell (shake: bubble game; 05:55: the late-night line), the self-mention effect and the review prompt of the start. */
@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "w411dp-h891dp")
class EasterEggsTest {
    /**
     * Order 0 makes this the outer rule, so it starts before the compose rule and finishes after
     * it.
     */
    @get:Rule(order = 0)
    val standIns = StandInsRule()

    @get:Rule(order = 1)
    val compose = createEmptyComposeRule()

    /**
     * Matches on a substring across all nodes. Unlike onNodeWithText, it does not throw when
     * several nodes match or none do; it just answers true or false.
     */
    private fun shown(text: String) = compose.onAllNodes(hasText(text, substring = true)).fetchSemanticsNodes().isNotEmpty()

    private fun signInToTheShell() {
        compose.onNodeWithText("Email").performTextInput("alice")
        compose.onNodeWithText("Password").performTextInput("password1")
        // The IME action on the password field submits the form, so no button press is needed.
        compose.onNodeWithText("Password").performImeAction()
        compose.waitUntil(10_000) { shown("Chat général") }
    }

    @Test
    fun aMessageNamingItsOwnSenderPlaysTheSelfMentionEffect() {
        standIns.backend.addAccount("alice", "password1")
        standIns.backend.addAccount("bob", "password2")
        val bob = RoomPeer("bob", "password2")
        // Waiting for the peer's relayed copy ensures the server has handled the post before the
        // app is launched and loads the room.
        bob.say("native-1", "Salut Alice")
        bob.next("receive_public_message")
        ActivityScenario.launch(MainActivity::class.java).use {
            signInToTheShell()
            // the room's history has arrived, so its socket is open
            compose.waitUntil(10_000) { shown("Salut Alice") }
            compose.waitForNode("Écris quelque chose")
            // The message names its own sender after @, which is the condition for the mention
            // notice.
            compose.onNodeWithText("Écris quelque chose").performTextInput("coucou @alice")
            compose.waitForDescribed("Envoyer le message")
            compose.onNodeWithContentDescription("Envoyer le message").performClick()
            compose.mainClock.autoAdvance = false
            // With the clock paused, the notice is checked exactly 1.2 s after the send.
            compose.mainClock.advanceTimeBy(1_200)
            assertTrue(shown("Vous avez été mentionné"))
            compose.mainClock.autoAdvance = true
        }
        // The peer's socket is closed only after the activity scenario has closed.
        bob.close()
    }

    @Test
    fun threeShakesOpenTheBubbleGameWhichPlaysARoundAndOffersRejouer() {
        standIns.backend.addAccount("alice", "password1")
        val sensors = ApplicationProvider.getApplicationContext<Context>().getSystemService(Context.SENSOR_SERVICE) as SensorManager
        // The accelerometer is added to the shadow SensorManager so that the app can find it and
        // register a listener, which the wait below detects.
        val accelerometer = ShadowSensor.newInstance(Sensor.TYPE_ACCELEROMETER)
        shadowOf(sensors).addSensor(accelerometer)
        ActivityScenario.launch(MainActivity::class.java).use {
            signInToTheShell()
            // Events sent before a listener registers reach no one, so the test waits for the
            // listener first.
            compose.waitUntil(10_000) { shadowOf(sensors).listeners.isNotEmpty() }
            // two shakes and a reading under 2.5 g do not open it; the third shake does
            val shake = floatArrayOf(0f, 0f, 3f * SensorManager.GRAVITY_EARTH)
            val weak = floatArrayOf(0f, 0f, 2f * SensorManager.GRAVITY_EARTH)
            // The weak reading comes last, so the assertion below shows it was not counted as a
            // third shake.
            for (values in listOf(shake, shake, weak)) {
                shadowOf(sensors).sendSensorEventToListeners(SensorEventBuilder.newBuilder(accelerometer, values).build())
            }
            compose.waitForIdle()
            assertTrue(!shown("Attrape les bulles"))
            // A third real shake opens the game even after the weak reading, so that reading did
            // not reset the shake count.
            shadowOf(sensors).sendSensorEventToListeners(SensorEventBuilder.newBuilder(accelerometer, shake).build())
            compose.waitUntil(10_000) { shown("Attrape les bulles") && shown("Jouer") }

            compose.mainClock.autoAdvance = false
            // The round starts while the clock is paused, so the 5 s advance below is the only
            // time that passes.
            compose.onNodeWithText("Jouer").performClick()
            compose.mainClock.advanceTimeBy(5_000)
            // Both labels are accepted after 5 s, allowing one second of rounding in the
            // countdown.
            assertTrue(shown("15 s") || shown("16 s"))
            // A further 16 s, 21 s in all, ends the round. The end screen is then awaited with the
            // clock running again.
            compose.mainClock.advanceTimeBy(16_000)
            compose.mainClock.autoAdvance = true
            compose.waitUntil(10_000) { shown("Temps écoulé") && shown("Rejouer") }
        }
    }

    @Test
    fun atFiveFiftyFiveTheLateNightLineShows() {
        standIns.backend.addAccount("alice", "password1")
        val zone = TimeZone.getDefault()
        // a zone in which it is 05:55:05 now
        val utc = Calendar.getInstance(TimeZone.getTimeZone("UTC"))
        // Milliseconds since UTC midnight. For example, at 14:30:00 UTC this is 52 200 000.
        val sinceMidnight = ((utc.get(Calendar.HOUR_OF_DAY) * 60 + utc.get(Calendar.MINUTE)) * 60 + utc.get(Calendar.SECOND)) * 1000
        // The offset is the target time of day minus the current UTC time, which makes local time
        // 05:55:05. With the example above, the offset is 21 305 000 − 52 200 000 = −30 895 000
        // ms, that is −8 h 34 min 55 s.
        TimeZone.setDefault(SimpleTimeZone((5 * 3600 + 55 * 60 + 5) * 1000 - sinceMidnight, "test"))
        try {
            ActivityScenario.launch(MainActivity::class.java).use {
                signInToTheShell()
                compose.waitUntil(10_000) { shown("5 h 55. Le monde dort encore") }
            }
        } finally {
            // The default zone is shared by the whole JVM, so it is restored even when the test
            // fails. Otherwise later tests would run at the shifted time.
            TimeZone.setDefault(zone)
        }
    }

    @Test
    fun theReviewPromptRunsItsFailurePathFromTheStartAndTheShellStillOpens() {
        standIns.backend.addAccount("alice", "password1")
        // The first launch only signs in and closes, which leaves a stored session for the second
        // launch.
        ActivityScenario.launch(MainActivity::class.java).use { signInToTheShell() }
        // signed out at that start: the ping fails, nothing is acknowledged
        assertTrue(standIns.backend.social.ratingAnswered.isEmpty())
        // Reset between the two launches so that the second one is started again from the
        // beginning.
        auth.started = false
        ActivityScenario.launch(MainActivity::class.java).use {
            // with the stored session: eligible, Play's review flow fails here, the answer is saved as "later"
            compose.waitUntil(20_000) { !shown("Email") && shown("Chat général") }
            // until the acknowledgement reaches the stand-in; the flow resumes on the main thread after
            // each request, so the wait lets that thread run (waitForIdle), as the waits on the screen do
            compose.waitUntil(20_000) { compose.waitForIdle(); "alice" in standIns.backend.social.ratingAnswered }
        }
    }
}
