package com.backend.social.nativeapp

/**
 * Holds the language list together with its onChange value.
 */
class LanguageVisibilitySelection(
    val languages: List<String>,
    val onChange: kotlinx.coroutines.CancellableContinuation<*>
)
