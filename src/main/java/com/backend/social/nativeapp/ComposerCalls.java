package com.backend.social.nativeapp;

import androidx.compose.runtime.Composer;

/**
 * Calls the @Composable lookups of Translations.kt with a caller's own composer. Java sees them
 * with the Composer and $changed parameters the Compose compiler adds, which Kotlin cannot pass.
 */
final class ComposerCalls {
    private ComposerCalls() {
    }

    static String translate(String frenchSource, Composer composer, int changed) {
        return TranslationsKt.translate(frenchSource, composer, changed);
    }

    static String translateWithFallback(String key, String fallback, Composer composer, int changed) {
        return TranslationsKt.translateWithFallback(key, fallback, composer, changed);
    }
}
