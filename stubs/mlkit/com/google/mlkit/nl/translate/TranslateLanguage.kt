// Stand-in for ML Kit (com.google.mlkit), not part of the app: ML Kit is not served by the registries, so
// stubs/mlkit holds only the classes and members the app calls, with the plainest real behaviour.
package com.google.mlkit.nl.translate

import java.util.Locale

/** The languages translation offers, as language codes. */
object TranslateLanguage {
    private val codes = setOf(
        "af", "ar", "be", "bg", "bn", "ca", "cs", "cy", "da", "de", "el", "en", "eo", "es", "et", "fa",
        "fi", "fr", "ga", "gl", "gu", "he", "hi", "hr", "ht", "hu", "id", "is", "it", "ja", "ka", "kn",
        "ko", "lt", "lv", "mk", "mr", "ms", "mt", "nl", "no", "pl", "pt", "ro", "ru", "sk", "sl", "sq",
        "sv", "sw", "ta", "te", "th", "tl", "tr", "uk", "ur", "vi", "zh",
    )

    /** The code of the tag's language ("pt-BR" -> "pt"), or null when translation does not offer it. */
    @JvmStatic
    fun fromLanguageTag(languageTag: String): String? =
        languageTag.substringBefore('-').substringBefore('_').lowercase(Locale.ROOT).takeIf { it in codes }
}
