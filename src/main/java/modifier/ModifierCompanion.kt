package modifier

import androidx.compose.ui.Modifier

/** `androidx.compose.ui.Modifier.Companion`, the empty modifier, read as `EMPTY` or `companion`. */
object ModifierCompanion {
    @JvmField val EMPTY: Modifier.Companion = Modifier
    @JvmField val companion: Modifier.Companion = Modifier
}
