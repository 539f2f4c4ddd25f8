package com.backend.social.nativeapp

import android.content.Context
import kotlin.coroutines.Continuation
import kotlinx.coroutines.CoroutineScope

/**
 * The referral code a registration sends: the one kept in native_preferences under "referral",
 * or null when none was kept.
 */
internal class LoadStringTask(
    private val context: Context,
    @Suppress("UNUSED_PARAMETER") completion: Continuation<*>?,
) : suspend (CoroutineScope) -> String? {
    override suspend fun invoke(scope: CoroutineScope): String? =
        context.getSharedPreferences("native_preferences", Context.MODE_PRIVATE).getString("referral", null)
}
