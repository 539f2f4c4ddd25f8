package x

import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.ui.Modifier

/** `a()` = `Modifier.fillMaxWidth()` (the most likely reading of its one call site, a full-width seek bar). */
object U_2 {
    @JvmStatic
    fun a(): Modifier = Modifier.fillMaxWidth()
}
