/*
 * Renders a button's label as one Compose Text, with the case chosen by an integer kind. Each case
 * reads the shared MutableState and picks between a busy or alternate label and a default one.
 * Most cases look the label up through Translations.translateWithFallback, which is given a key
 * and a fallback string. ButtonLabel wraps the renderer as a Function3 so it can be passed as
 * RowScope content: its invoke takes the Composer and runs the renderer inside P.n3.compose.
 */
package com.backend.social.nativeapp

import androidx.compose.foundation.layout.RowScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.ui.unit.sp
import app.auth.readToggle
import app.chat.SettingsScreens

/**
 * kind is fixed when the object is built, so an instance always draws the same case. Only
 * buttonState changes what it shows when it recomposes.
 */
private class ButtonLabelRenderer(
    private val kind: Int,
    private val buttonState: MutableState<Any?>
) {
    @Composable
    operator fun invoke(scope: RowScope) {
        // Any kind outside 0 to 4, negative values included, falls through to the else case.
        when (kind) {
            0 -> {
                val label =
                    if (buttonState.value == "over") {
                        Translations.translateWithFallback("easter_game_again", "Rejouer")
                    } else {
                        Translations.translateWithFallback("easter_game_start", "Jouer")
                    }
                androidx.compose.material3.Text(text = label, fontWeight = S0.t_2.l)
            }

            1 -> {
                androidx.compose.material3.Text(
                    text = if (buttonState.value as Boolean) "\u2212" else "+",
                    color = NativeColors.paletteRed1,
                    fontSize = 20.sp,
                    fontWeight = S0.t_2.l
                )
            }

            2 -> {
                val label =
                    if (readToggle(buttonState)) {
                        Translations.translateWithFallback("mobile_sending", "Envoi\u2026")
                    } else {
                        Translations.translateWithFallback("report_user_action", "Signaler")
                    }
                androidx.compose.material3.Text(text = label, color = NativeColors.paletteBrown1)
            }

            3 -> {
                val label =
                    if (buttonState.value == "avatar") {
                        Translations.translateWithFallback("mobile_preparing", "Pr\u00e9paration\u2026")
                    } else {
                        Translations.translateWithFallback("change_pwd_btn", "Modifier")
                    }
                androidx.compose.material3.Text(text = label, color = NativeColors.paletteRed1)
            }

            4 -> {
                val label =
                    if (buttonState.value == "banner") {
                        Translations.translateWithFallback("mobile_preparing", "Pr\u00e9paration\u2026")
                    } else {
                        Translations.translateWithFallback("change_pwd_btn", "Modifier")
                    }
                androidx.compose.material3.Text(text = label, color = NativeColors.paletteRed1)
            }

            else -> {
                val label =
                    if (SettingsScreens.getFlag(buttonState)) {
                        Translations.translateWithFallback("mobile_saving", "Enregistrement\u2026")
                    } else {
                        Translations.translateWithFallback("mobile_activate", "Activer")
                    }
                androidx.compose.material3.Text(text = label, color = NativeColors.paletteRed1)
            }
        }
    }
}

// compose: the label lambda as EasterGameContent builds it, ButtonLabel(state, kind), handed to
// rememberComposableLambda as a RowScope content.
internal class ButtonLabel(buttonState: MutableState<Any?>, kind: Int) : Function3<RowScope, androidx.compose.runtime.Composer, Int, Unit> {
    /**
     * The renderer is built once for each ButtonLabel, with the same kind and state it will use on
     * every call.
     */
    private val renderer = ButtonLabelRenderer(kind, buttonState)

    /**
     * Only the scope reaches the renderer. The changed flags are not passed on.
     */
    override fun invoke(scope: RowScope, composer: androidx.compose.runtime.Composer, changed: Int) =
        P.n3.compose(composer) { renderer(scope) }
}
