package assets

import androidx.compose.ui.graphics.vector.ImageVector

typealias CopyIcon = icons.CopyIcon
typealias CopiedIcon = icons.CopiedIcon

/** Cache of the pause icon (voice player), built by the screen on first use. */
object PauseIcon {
    @JvmField var icon: ImageVector? = null
}

/** Cache of the crossed-out eye (password field), built by the screen on first use. */
object VisibilityOffIcon {
    @JvmField var icon: ImageVector? = null
}
