package app.font

import androidx.compose.ui.text.font.FontWeight

/** `FontWeight.Companion`; [heading] is Bold, as the same heading Text elsewhere passes `S0.t_2.l`. See [S0.t_2]. */
object TextWeights {
    @JvmField val heading: FontWeight = S0.t_2.l
}
