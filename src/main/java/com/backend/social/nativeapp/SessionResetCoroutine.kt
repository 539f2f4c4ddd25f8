package com.backend.social.nativeapp

import android.content.Context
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
            // await() suspends until the task completes, and a failed task throws here, where
            // runCatching swallows it.
            H3.e_2.a()
                .b(N3.b_2::class.java)
                .a(N3.b_2(token))
                .await()
        }
        TranslationHelper.setTranslationModelInstalled(
            context = context,
            currentUserToken = token,
            isInstalled = false
        )
        // Runs only after the flag is reset, including when the removal failed.
        onFinished()
    }
}
