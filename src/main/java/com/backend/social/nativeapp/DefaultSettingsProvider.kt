/*
 * Supplies an initial setting value picked by selector. 0 increments the shared counter, 1 through
 * 14 each pass a fixed default (empty string, ChatFilter.All, false or "social") to T.d_2.L, and
 * any other selector yields a language code.
 */
package com.backend.social.nativeapp

import java.util.Locale

internal class DefaultSettingsProvider(
    private val selector: Int,
) : () -> Any? {
    override fun invoke(): Any? {
        return when (selector) {
            // The block's value is Unit, so selector 0 serves only to bump
            // DefaultStates.counterState by one on each call.
            0 -> { DefaultStates.counterState.intValue = DefaultStates.counterState.intValue + 1 }
            1 -> T.d_2.L("", T.S_2.j)
            2 -> T.d_2.L(ChatFilter.All, T.S_2.j)
            3 -> T.d_2.L(false, T.S_2.j)
            4 -> T.d_2.L(false, T.S_2.j)
            5 -> T.d_2.L(false, T.S_2.j)
            6 -> T.d_2.L("", T.S_2.j)
            // The only non-empty string default, unlike the empty strings at selectors 1, 6, 8 and
            // 10 to 14.
            7 -> T.d_2.L("social", T.S_2.j)
            8 -> T.d_2.L("", T.S_2.j)
            9 -> T.d_2.L(false, T.S_2.j)
            10 -> T.d_2.L("", T.S_2.j)
            11 -> T.d_2.L("", T.S_2.j)
            12 -> T.d_2.L("", T.S_2.j)
            13 -> T.d_2.L("", T.S_2.j)
            14 -> T.d_2.L("", T.S_2.j)
            // Device language if supported, French otherwise.
            else -> Locale.getDefault().language.lowercase().takeIf { Translations.SUPPORTED_LANGUAGES.contains(it) }
                ?: "fr"
        }
    }
}
