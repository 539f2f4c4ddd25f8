package common

import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.automirrored.outlined.Reply
import androidx.compose.material.icons.outlined.Flag
import androidx.compose.material.icons.outlined.Translate
import androidx.compose.ui.graphics.vector.ImageVector

/** Reply (message menu). */
object ReplyIcon {
    fun vector(): ImageVector = Icons.AutoMirrored.Outlined.Reply
}

/** Report the author (message menu). */
object ReportIcon {
    fun vector(): ImageVector = Icons.Outlined.Flag
}

/** Translate the message (message menu). */
object TranslateIcon {
    fun vector(): ImageVector = Icons.Outlined.Translate
}
