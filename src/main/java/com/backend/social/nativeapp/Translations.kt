package com.backend.social.nativeapp

import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.runtime.staticCompositionLocalOf
import androidx.compose.ui.platform.LocalContext

val SUPPORTED_LANGUAGES = setOf("en", "fr", "es", "ru", "pt", "ja", "zh", "ar", "de", "it", "hi", "id", "tr", "ko", "vi", "nl", "pl", "uk", "fa", "th", "ro")
/**
 * Static local, so a language change recomposes the whole subtree below the provider.
 */
val LanguageLocal = staticCompositionLocalOf<String>(DefaultSettingsProvider(15))

@Composable
fun translate(frenchSource: String): String {
    val context = LocalContext.current
    val language = LanguageLocal.current
    // French source text is the lookup key. The result is recomputed only when the context,
    // language or text changes.
    return remember(context, language, frenchSource) { InterfaceTranslations.resolveText(context, language, frenchSource, 0) }
}

@Composable
fun translateWithFallback(key: String, fallback: String): String {
    val context = LocalContext.current
    val language = LanguageLocal.current
    // The fallback is part of the remember key, so a changed fallback is looked up again.
    return remember(context, language, key, fallback) { InterfaceTranslations.translate(context, language, key, fallback) }
}
