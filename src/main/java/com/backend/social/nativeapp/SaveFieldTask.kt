package com.backend.social.nativeapp

import androidx.compose.runtime.MutableState
import kotlinx.coroutines.CancellationException

/**
 * Saves an edited field: [saving] is set while [save] runs; on success the new value becomes the
 * saved one and [feedback] shows [successMessage], on failure [feedback] shows the error.
 */
class SaveFieldTask(
    private val save: suspend (String) -> Unit,
    private val newValue: String,
    private val successMessage: String,
    private val saving: MutableState<Boolean>,
    private val feedback: MutableState<String>,
    private val savedValue: MutableState<String>,
) : suspend () -> Unit {
    override suspend fun invoke() {
        saving.value = true
        try {
            save(newValue)
            savedValue.value = newValue
            feedback.value = successMessage
        } catch (e: CancellationException) {
            throw e
        } catch (e: Exception) {
            feedback.value = e.message ?: "Enregistrement impossible."
        } finally {
            saving.value = false
        }
    }
}

/** The private chat's composer, reset after each send attempt (ChatActionTask). */
interface ComposerController {
    fun reset()
}
