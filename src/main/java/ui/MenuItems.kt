package ui

import androidx.compose.material3.HorizontalDivider
import androidx.compose.runtime.Composer
import androidx.compose.ui.graphics.vector.ImageVector

/**
 * The conversation menu's entries: [item] is app.auth.MenuItem, [separator] the divider between
 * the everyday and the block/delete entries.
 */
object MenuItems {
    fun item(label: String, color: Long, onClick: () -> Unit, icon: ImageVector, composer: Composer, changed: Int) =
        app.auth.MenuItem(label, color, onClick, icon, composer, changed)

    fun separator(composer: Composer, changed: Int) {
        P.n3.compose(composer) { HorizontalDivider() }
    }
}
