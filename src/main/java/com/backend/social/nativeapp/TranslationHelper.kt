/*
 * Wraps ML Kit language identification, on-device translation and model download, and records the
 * downloaded language codes in the private "native_preferences" file. sendMessage chains these
 * steps on a main-thread supervisor scope: it detects the source language, stops if that equals
 * the target, downloads any missing model, translates, and passes the text to the callback. The
 * object also holds shared state: the translations holder and the pending download request, which
 * dismissReaderStatus completes and clears.
 */
package com.backend.social.nativeapp

import android.content.Context
import android.os.Build
import com.google.mlkit.common.model.DownloadConditions
import com.google.mlkit.common.model.RemoteModelManager
import com.google.mlkit.nl.languageid.LanguageIdentification
import com.google.mlkit.nl.translate.TranslateRemoteModel
import com.google.mlkit.nl.translate.Translation
import com.google.mlkit.nl.translate.TranslatorOptions
import kotlinx.coroutines.CoroutineExceptionHandler
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.launch
import tasks.awaitTask

object TranslationHelper {
    internal val translations = d0.v_2<String, TranslationEntry>()
    val downloadRequest = T.d_2.L<LanguageSelection?>(null, T.S_2.j)
    /**
     * SupervisorJob keeps one failed launch from cancelling the others; Dispatchers.Main makes
     * callbacks such as onMessage run on the main thread.
     */
    val scope: CoroutineScope = CoroutineScope(SupervisorJob() + Dispatchers.Main)

    // On-device translation is only offered on 64-bit ARM devices.
    val hasArm64Support: Boolean = "arm64-v8a" in Build.SUPPORTED_ABIS

    @JvmStatic
    suspend fun detectLanguage(text: String): String? {
        val topLanguageId =
            LanguageIdentification
                .getClient()
                .use {
                    // use closes the identifier client once the result arrives, even if the call
                    // throws.
                    awaitTask(it.identifyLanguage(text))
                }
        val languageId = topLanguageId as String
        // ML Kit reports "und" when it cannot identify the language; that and a blank result both
        // become null.
        return if (languageId == "und" || languageId.isBlank()) {
            null
        } else {
            languageId
        }
    }

    @JvmStatic
    suspend fun downloadModel(
        context: Context,
        languageCode: String,
    ) {
        val model = TranslateRemoteModel.Builder(languageCode).build()
        // Uses default download conditions, which carry no Wi-Fi or charging requirement; the
        // preference is written only after awaitTask returns.
        awaitTask(RemoteModelManager.getInstance().download(model, DownloadConditions.Builder().build()))
        setTranslationModelInstalled(context, languageCode, true)
    }

    /**
     * Asks RemoteModelManager whether the model is on the device, independent of the set kept in
     * preferences.
     */
    suspend fun awaitModelTask(languageCode: String): Boolean {
        val model = TranslateRemoteModel.Builder(languageCode).build()
        return awaitTask(RemoteModelManager.getInstance().isModelDownloaded(model))
    }

    @JvmStatic
    suspend fun translateText(
        text: String,
        source: String,
        target: String,
    ): String {
        val opts =
            TranslatorOptions
                .Builder()
                .setSourceLanguage(source)
                .setTargetLanguage(target)
                .build()
        // A new translator is built for every call and closed after translating; both language
        // models must be present, which sendMessage ensures first.
        return Translation.getClient(opts).use { translator ->
            awaitTask(translator.translate(text))
        }
    }

    fun setTranslationModelInstalled(
        context: Context,
        languageCode: String,
        installed: Boolean,
    ) {
        val prefs =
            context.getSharedPreferences(
                "native_preferences",
                Context.MODE_PRIVATE,
            )
        // Copied into a new mutable set because the set returned by getStringSet must not be
        // changed in place; the elvis covers a null return.
        val models =
            (prefs.getStringSet("translation_models", emptySet()) ?: emptySet<String>())
                .toMutableSet()
        if (installed) {
            models.add(languageCode)
        } else {
            models.remove(languageCode)
        }
        // Adding a code already present or removing one that is absent leaves the stored set
        // unchanged; apply writes asynchronously.
        prefs.edit().putStringSet("translation_models", models).apply()
    }

    fun sendMessage(
        context: Context,
        messageId: String,
        text: String,
        target: String,
        onMessage: (String?) -> Unit,
    ) {
        // On devices without arm64-v8a nothing is launched and onMessage is never called.
        if (!hasArm64Support) {
            return
        }
        // Keeps the application context so the coroutine does not hold on to the caller's context.
        val appContext = context.applicationContext
        // The empty handler absorbs any exception from detection, download or translation, so on
        // failure onMessage is simply not called.
        scope.launch(CoroutineExceptionHandler { _, _ -> }) {
            // An undetermined language ends the work without a callback, as does a source equal to
            // the target below.
            val source = detectLanguage(text) ?: return@launch
            if (source == target) {
                return@launch
            }
            // The source and target models are fetched on first use, before translating.
            if (!awaitModelTask(source)) {
                downloadModel(appContext, source)
            }
            if (!awaitModelTask(target)) {
                downloadModel(appContext, target)
            }
            onMessage(translateText(text, source, target))
        }
    }

    /** The translation bar's name for [translations]: one entry per translated message id. */
    internal val bindings get() = translations

    /** The download dialog's name for [downloadRequest]: the models a translation waits for. */
    val readerStatus get() = downloadRequest

    /**
     * The language codes recorded by [setTranslationModelInstalled], sorted, for the settings
     * list of downloaded models.
     */
    fun installedTranslationModels(context: Context): List<String> =
        (context.getSharedPreferences("native_preferences", Context.MODE_PRIVATE)
            .getStringSet("translation_models", emptySet()) ?: emptySet<String>())
            .sorted()

    /**
     * Answers the download dialog: completes the waiting translation with [confirmed] (false when
     * the dialog is dismissed) and closes the dialog if it still shows [status].
     */
    fun dismissReaderStatus(status: LanguageSelection, confirmed: Boolean = false) {
        status.confirmation.complete(confirmed)
        // Compared before clearing, so a dialog that already shows a newer request stays open.
        if (downloadRequest.value == status) {
            downloadRequest.value = null
        }
    }
}

/** Name ChatStateAction uses for this holder (its translations map). */
typealias TranslationStore = TranslationHelper
