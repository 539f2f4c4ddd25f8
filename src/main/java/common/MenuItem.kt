package common

import androidx.compose.runtime.Composer
import androidx.compose.ui.graphics.vector.ImageVector

/** The message menu's name for app.auth.MenuItem (decompiled call shape). */
fun MenuItem(label: String, color: Long, onClick: () -> Unit, icon: ImageVector, composer: Composer, changed: Int) =
    app.auth.MenuItem(label, color, onClick, icon, composer, changed)
