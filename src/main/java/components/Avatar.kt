/*
 * Draws the account avatar through UserAvatar and, when asked, adds a circular online dot as its
 * overlay.
 */
package components

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.unit.dp
import app.auth.UserAvatar
import com.backend.social.nativeapp.ColorPalette

/** The account's avatar ([UserAvatar]) with the online dot when [showOnline] is set. */
@Composable
fun Avatar(avatarUrl: String, username: String, diameter: Int, showOnline: Boolean) {
    // The dot is a fifth of the avatar's diameter, by integer division: a 42 dp avatar gives an 8
    // dp dot.
    UserAvatar(
        avatarUrl = avatarUrl,
        username = username,
        diameter = diameter,
        overlay = if (showOnline) {
            { Box(Modifier.size((diameter / 5).dp).clip(CircleShape).background(ColorPalette.onlineDot)) }
        } else {
            null
        },
    )
}
