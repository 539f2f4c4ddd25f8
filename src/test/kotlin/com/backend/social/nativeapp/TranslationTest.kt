/*
 * Runs TranslateMessage directly against the shared TranslationHelper state, collecting the
 * messages it reports. It answers the model download prompt raised through downloadRequest. The
 * steps of the single test depend on each other: a declined download, then an accepted one that
 * records the en and fr models in native_preferences, then calls that need no prompt because those
 * models are recorded.
 */
package com.backend.social.nativeapp

import android.content.Context
import androidx.test.core.app.ApplicationProvider
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import kotlinx.coroutines.runBlocking
import kotlinx.coroutines.withTimeout
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class TranslationTest {
    private val context = ApplicationProvider.getApplicationContext<Context>()

    /**
     * Returns the texts passed to the message callback; answer null means no download prompt is
     * expected.
     */
    private suspend fun translate(id: String, text: String, answer: Boolean?): List<String> = coroutineScopeMessages { messages ->
        val job = launch { TranslateMessage(id, text, "fr", { messages += it }, context)() }
        if (answer != null) {
            // Polls every 10 ms for the prompt and fails with a timeout after 5 s.
            withTimeout(5_000) { while (TranslationHelper.downloadRequest.value == null) delay(10) }
            val request = TranslationHelper.downloadRequest.value!!
            // Cleared so the next call does not see this request.
            TranslationHelper.downloadRequest.value = null
            assertEquals(listOf("en", "fr"), request.languages)
            // Completing the confirmation lets the waiting translation carry on.
            request.confirmation.complete(answer)
        }
        job.join()
    }

    private suspend fun coroutineScopeMessages(block: suspend kotlinx.coroutines.CoroutineScope.(MutableList<String>) -> Unit): List<String> {
        val messages = mutableListOf<String>()
        // coroutineScope returns only after every launched child has finished, so the list is
        // complete.
        kotlinx.coroutines.coroutineScope { block(messages) }
        return messages
    }

    @Test
    fun translationAsksForTheMissingModelsOnceAndThenTranslatesIntoTheInterfaceLanguage() = runBlocking {
        // Declining the download drops the pending entry and says nothing.
        assertEquals(emptyList<String>(), translate("m1", "Hello, how are you today?", answer = false))
        assertNull(TranslationHelper.translations["m1"])

        // Accepting downloads both models, records them and stores the translation.
        assertEquals(emptyList<String>(), translate("m1", "Hello, how are you today?", answer = true))
        val entry = TranslationHelper.translations["m1"]!!
        assertEquals("[en→fr] Hello, how are you today?", entry.text)
        assertEquals("en", entry.source)
        val installed = context.getSharedPreferences("native_preferences", Context.MODE_PRIVATE).getStringSet("translation_models", null)
        assertEquals(setOf("en", "fr"), installed)

        // Models now on the device are not asked for again; a French message needs no translation.
        assertEquals(emptyList<String>(), translate("m2", "The weather is nice today", answer = null))
        assertEquals("[en→fr] The weather is nice today", TranslationHelper.translations["m2"]!!.text)
        // A French message yields a single notice and stores nothing.
        val same = translate("m3", "Bonjour, comment vas-tu aujourd'hui ?", answer = null)
        assertTrue(same.single().contains("déjà dans ta langue"))
        assertNull(TranslationHelper.translations["m3"])
    }
}
