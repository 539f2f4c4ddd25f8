/*
 * Immutable record of one translated text, its source, whether it is still loading, and whether
 * the original is shown.
 */
package com.backend.social.nativeapp

internal data class NativeTranslationEntry(
    val text: String,
    val source: String,
    val loading: Boolean,
    val showOriginal: Boolean,
)
