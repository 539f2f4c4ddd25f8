// Stand-in for ML Kit (com.google.mlkit), not part of the app: ML Kit is not served by the registries, so
// stubs/mlkit holds only the classes and members the app calls, with the plainest real behaviour.
package com.google.mlkit.nl.languageid

import com.google.android.gms.tasks.Task
import com.google.android.gms.tasks.Tasks
import java.io.Closeable
import java.util.Locale

/**
 * Names the language of a text with a plain heuristic, no model: the script of most letters decides
 * (Cyrillic, Arabic, kana, Han, Hangul, ...); Latin text goes to the language with the most of its
 * common words and letters, English when none stands out. Text without letters answers "und".
 */
class LanguageIdentifier internal constructor() : Closeable {
    @Volatile
    private var closed = false

    fun identifyLanguage(text: String): Task<String> =
        if (closed) Tasks.forException(IllegalStateException("LanguageIdentifier is closed"))
        else Tasks.forResult(identify(text))

    override fun close() {
        closed = true
    }

    private fun identify(text: String): String {
        val scripts = text.filter { it.isLetter() }.groupingBy { Character.UnicodeScript.of(it.code) }.eachCount()
        val script = scripts.maxByOrNull { it.value }?.key ?: return UNDETERMINED
        return when (script) {
            Character.UnicodeScript.LATIN -> latin(text.lowercase(Locale.ROOT))
            Character.UnicodeScript.CYRILLIC -> if (text.any { it in "іїєґІЇЄҐ" }) "uk" else "ru"
            Character.UnicodeScript.ARABIC -> if (text.any { it in "پچژگی" }) "fa" else "ar"
            // Han with any kana is Japanese
            Character.UnicodeScript.HIRAGANA, Character.UnicodeScript.KATAKANA -> "ja"
            Character.UnicodeScript.HAN ->
                if (Character.UnicodeScript.HIRAGANA in scripts || Character.UnicodeScript.KATAKANA in scripts) "ja" else "zh"
            Character.UnicodeScript.HANGUL -> "ko"
            Character.UnicodeScript.THAI -> "th"
            Character.UnicodeScript.DEVANAGARI -> "hi"
            Character.UnicodeScript.GREEK -> "el"
            Character.UnicodeScript.HEBREW -> "he"
            else -> UNDETERMINED
        }
    }

    private fun latin(text: String): String {
        val words = text.split(Regex("[^\\p{L}']+")).filter { it.isNotEmpty() }
        val scores = LATIN.mapValues { (_, hints) ->
            words.count { it in hints.words } * 2 + text.count { it in hints.letters } * 3
        }
        val best = scores.maxByOrNull { it.value }
        return if (best == null || best.value == 0) "en" else best.key
    }

    private class Hints(val words: Set<String>, val letters: String)

    private companion object {
        const val UNDETERMINED = "und"

        val LATIN = linkedMapOf(
            "en" to Hints(setOf("the", "and", "is", "you", "are", "what", "this", "that", "with", "have", "hello", "thanks"), ""),
            "fr" to Hints(setOf("le", "la", "les", "est", "et", "je", "tu", "vous", "une", "des", "pas", "bonjour", "merci", "oui"), "çèêœ"),
            "es" to Hints(setOf("el", "los", "las", "es", "y", "que", "una", "por", "gracias", "hola", "pero", "muy"), "ñ¿¡"),
            "de" to Hints(setOf("der", "die", "das", "und", "ist", "ich", "nicht", "ein", "eine", "danke", "hallo", "du"), "ßäöü"),
            "it" to Hints(setOf("il", "di", "che", "è", "non", "sono", "una", "grazie", "ciao", "per", "gli"), "ì"),
            "pt" to Hints(setOf("o", "os", "que", "não", "uma", "obrigado", "obrigada", "olá", "você", "com"), "ãõ"),
            "nl" to Hints(setOf("de", "het", "een", "en", "is", "niet", "ik", "je", "dank", "hallo", "van"), ""),
            "tr" to Hints(setOf("ve", "bir", "bu", "ne", "merhaba", "teşekkürler", "evet", "değil"), "ğış"),
            "pl" to Hints(setOf("i", "nie", "jest", "to", "się", "że", "dziękuję", "cześć", "tak"), "łąęśźżń"),
            "ro" to Hints(setOf("și", "este", "nu", "un", "o", "mulțumesc", "bună", "da"), "ășțâî"),
            "id" to Hints(setOf("dan", "yang", "ini", "itu", "tidak", "saya", "terima", "kasih", "apa"), ""),
            "vi" to Hints(setOf("và", "là", "không", "tôi", "bạn", "cảm", "ơn", "xin", "chào"), "ơưđạảấầẩẫậắằẳẵặẹẻẽếềểễệỉịọỏốồổỗộớờởỡợụủứừửữựỳỵỷỹ"),
        )
    }
}
