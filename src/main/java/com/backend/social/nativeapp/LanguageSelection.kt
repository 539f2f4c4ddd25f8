package com.backend.social.nativeapp

/**
 * Holds the language list together with its onChange value.
 */
class LanguageVisibilitySelection(
    val languages: List<String>,
    val onChange: kotlinx.coroutines.CancellableContinuation<*>
)

/**
 * A download request for missing translation models (TranslateMessage): the language codes to
 * download, and the deferred the dialog completes with the user's answer (true = download).
 */
data class LanguageSelection(
    val languages: List<String>,
    val confirmation: kotlinx.coroutines.CompletableDeferred<Boolean>
)
