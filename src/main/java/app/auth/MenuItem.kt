@file:JvmMultifileClass
@file:JvmName("ChatComponentsKt")

package app.auth

import androidx.compose.material3.DropdownMenuItem
import androidx.compose.material3.Icon
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.vector.ImageVector

/**
 * One entry of a context menu: the icon and the label, both in [color].
 */
@Composable
fun MenuItem(label: String, color: Color, icon: ImageVector, onClick: () -> Unit) {
    DropdownMenuItem(
        text = { Text(label, color = color) },
        onClick = onClick,
        leadingIcon = { Icon(icon, contentDescription = null, tint = color) },
    )
}

/** The decompiled call shape: (label, packed colour, onClick, icon, composer, changed). */
fun MenuItem(label: String, color: Long, onClick: () -> Unit, icon: ImageVector, composer: Composer, changed: Int) {
    P.n3.compose(composer) { MenuItem(label, P.n3.color(color), icon, onClick) }
}
