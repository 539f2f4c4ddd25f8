package text

import androidx.compose.ui.text.font.FontWeight

/** `FontWeight.Companion` (despite the name: MessageContextMenu passes [medium] as a Text fontWeight); see [S0.t_2]. */
object ThemeColors {
    @JvmField val medium: FontWeight = S0.t_2.j
}
