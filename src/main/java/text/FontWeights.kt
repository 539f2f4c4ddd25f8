package text

import androidx.compose.ui.text.font.FontWeight

/**
 * `FontWeight.Companion` under other names; see [S0.t_2]. [titleWeight] is Bold, as the same
 * title Text elsewhere passes `S0.t_2.l`; [emphasized] (the backup codes in AuthScreenContent) is
 * not recoverable and is taken as Bold too.
 */
object FontWeights {
    @JvmField val titleWeight: FontWeight = S0.t_2.l
    @JvmField val emphasized: FontWeight = S0.t_2.l
}
