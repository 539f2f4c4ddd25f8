/*
 * Runs one of three chat state actions chosen by kind: 0 loads a draft, 1 takes a stored private
 * draft into a new state holder, and any other kind toggles a stored translation.
 */
package com.backend.social.nativeapp

import androidx.compose.runtime.mutableStateOf

class ChatStateAction(
    private val key: String,
    private val kind: Int,
) : () -> Any? {
    override fun invoke(): Any? =
        when (kind) {
            0 -> loadDraft(key)
            // The key is lowercased, so "Alice" looks up "private:alice"; the draft is removed, so
            // a second call starts from an empty string.
            1 -> mutableStateOf(
                ConversationDrafts.drafts.remove("private:$key".lowercase()) ?: "",
            )
            else -> {
                // Flips the display flag of the stored translation of this message.
                val translations = TranslationStore.translations
                val translation = translations[key]
                if (translation != null) {
                    translations[key] = translation.copy(showOriginal = !translation.showOriginal)
                }
                Unit
            }
        }
}
