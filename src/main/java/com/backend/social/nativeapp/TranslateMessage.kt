/*
 * Translates one message into the UI language and tracks its progress in the shared
 * TranslationHelper.translations map, keyed by message id. A pending entry is set first. On
 * success it is replaced by the result and the detected source; on every other exit it is removed.
 * onResult gets a localized notice on failures, but not when the user declines a model download or
 * the coroutine is cancelled. Missing models are requested through
 * TranslationHelper.downloadRequest.
 */
package com.backend.social.nativeapp

import android.content.Context
import com.google.mlkit.nl.translate.TranslateLanguage
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.CompletableDeferred

internal class TranslateMessage(
    private val messageId: String,
    private val text: String,
    private val uiLanguage: String,
    private val onResult: (String) -> Unit,
    private val context: Context
) {
    suspend operator fun invoke() {
        // Pending entry while the translation runs
        TranslationHelper.translations[messageId] = TranslationEntry("", "", true, false)
        try {
            val detected = TranslationHelper.detectLanguage(text)
            // A detected tag that ML Kit cannot map to a supported language gives null and is
            // handled like a failed detection.
            val source = detected?.let { TranslateLanguage.fromLanguageTag(it) }
            if (source == null) {
                TranslationHelper.translations.remove(messageId)
                onResult.invoke(
                    InterfaceTranslations.translate(
                        context, uiLanguage, "translate_unknown_language",
                        "Impossible de reconna\u00eetre la langue de ce message."
                    )
                )
                return
            }
            // A UI language that ML Kit doesn't support falls back to English as the target.
            val target = TranslateLanguage.fromLanguageTag(uiLanguage) ?: "en"
            // Both values are ML Kit language codes, so a detected "fr" with a UI language of "fr"
            // gives the notice and skips translation.
            if (source == target) {
                TranslationHelper.translations.remove(messageId)
                onResult.invoke(
                    InterfaceTranslations.translate(
                        context, uiLanguage, "translate_same_language",
                        "Ce message est d\u00e9j\u00e0 dans ta langue."
                    )
                )
                return
            }
            // Languages whose model still has to be downloaded
            val needed = listOf(source, target).distinct().filter {
                !TranslationHelper.awaitModelTask(it)
            }
            if (needed.isNotEmpty()) {
                val confirmation = CompletableDeferred<Boolean>()
                TranslationHelper.downloadRequest.value = LanguageSelection(needed, confirmation)
                // Suspends until whatever handles downloadRequest completes the deferred; false
                // ends the run silently.
                val confirmed = confirmation.await()
                if (!confirmed) {
                    TranslationHelper.translations.remove(messageId)
                    return
                }
                try {
                    // Downloads run one after another, and the first failure skips the rest and
                    // reports the download notice.
                    for (lang in needed) {
                        TranslationHelper.downloadModel(context, lang)
                    }
                } catch (error: Exception) {
                    TranslationHelper.translations.remove(messageId)
                    onResult.invoke(
                        InterfaceTranslations.translate(
                            context, uiLanguage, "translate_download_failed",
                            "T\u00e9l\u00e9chargement impossible. V\u00e9rifie ta connexion."
                        )
                    )
                    return
                }
            }
            val result = TranslationHelper.translateText(text, source, target)
            TranslationHelper.translations[messageId] = TranslationEntry(result, source, false, false)
        } catch (ce: CancellationException) {
            TranslationHelper.translations.remove(messageId)
            throw ce
        } catch (e: Throwable) {
            TranslationHelper.translations.remove(messageId)
            onResult.invoke(
                InterfaceTranslations.translate(
                    context, uiLanguage, "translate_failed",
                    "La traduction a \u00e9chou\u00e9. R\u00e9essaie plus tard."
                )
            )
        }
    }
}
