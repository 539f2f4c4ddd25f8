/*
 * Removes the downloaded ML Kit translation model for the language token, marks that language as
 * not installed, then calls onFinished. Each step waits for the one before it.
 */
package com.backend.social.nativeapp

import android.content.Context
import com.google.mlkit.common.model.RemoteModelManager
import com.google.mlkit.nl.translate.TranslateRemoteModel
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.tasks.await

class SessionResetCoroutine(
    private val context: Context,
    private val token: String,
    private val onFinished: LazyValueCompute
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        // A failed removal is ignored; the local flag is reset either way.
        runCatching {
            // await suspends until the deletion task completes, so the flag below is written only
            // after the attempt ends.
            RemoteModelManager.getInstance()
                .deleteDownloadedModel(
                    TranslateRemoteModel.Builder(token).build())
                .await()
        }
        // Written whether the deletion succeeded or failed.
        TranslationHelper.setTranslationModelInstalled(
            context = context,
            languageCode = token,
            installed = false
        )
        // Called last, after the installed flag is already false.
        onFinished()
    }
}
