package f0

import androidx.compose.ui.Modifier

/** Obfuscated `androidx.compose.ui.Modifier.Companion`: `a` = the empty `Modifier`. */
object n_2 {
    @JvmField val a: Modifier.Companion = Modifier
}
