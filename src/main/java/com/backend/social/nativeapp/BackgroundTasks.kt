package com.backend.social.nativeapp

import android.content.Context
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob

/**
 * App-wide scope for work that must outlive the screen that started it. SupervisorJob keeps one
 * failed job from cancelling the others.
 */
object BackgroundTasks {
    val scope: CoroutineScope = CoroutineScope(SupervisorJob() + Dispatchers.IO)
}

/**
 * ActionDispatcher2 kind 0: fetches the translation model for [languageCode] (about 30 MB, hence
 * the app-wide scope and the application [context]) unless it is already on the device, then
 * runs [onFinished] so the installed list is read again. A failed download is ignored, like a
 * failed removal in SessionResetCoroutine; [onFinished] runs either way.
 */
class BackgroundTaskJob(
    private val context: Context,
    private val languageCode: String,
    private val onFinished: () -> Unit,
) {
    suspend fun run() {
        try {
            if (!TranslationHelper.awaitModelTask(languageCode)) {
                TranslationHelper.downloadModel(context, languageCode)
            }
        } catch (e: CancellationException) {
            throw e
        } catch (e: Exception) {
        }
        onFinished()
    }
}
