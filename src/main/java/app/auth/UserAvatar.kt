package app.auth

import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.backend.social.nativeapp.AvatarLoader
import com.backend.social.nativeapp.BackendClient
import com.backend.social.nativeapp.NativeColors

/**
 * Round avatar of diameter dp: the data:image URI avatarUrl, or when it is blank and a client is
 * given the one AvatarLoader fetches for username (GET /get-user-avatar/{username}); without an
 * image, the first letter of username. overlay is drawn on top; onClick makes it clickable.
 */
@Composable
fun UserAvatar(
    avatarUrl: String,
    username: String,
    diameter: Int,
    client: BackendClient? = null,
    overlay: (@Composable () -> Unit)? = null,
    onClick: (() -> Unit)? = null,
) {
    val avatar = remember(avatarUrl, username) { mutableStateOf(avatarUrl.takeIf { it.isNotBlank() }) }
    if (avatarUrl.isBlank() && client != null) {
        LaunchedEffect(client, username) {
            runCatchingSuspend { AvatarLoader(client, username).load() }.onSuccess { avatar.value = it }
        }
    }
    val bytes = remember(avatar.value) { avatar.value?.let(::decodeDataUri) }
    Box(
        modifier = Modifier
            .size(diameter.dp)
            .clip(CircleShape)
            .background(NativeColors.surface)
            .then(if (onClick != null) Modifier.clickable(onClick = onClick) else Modifier),
        contentAlignment = Alignment.Center
    ) {
        if (bytes != null) {
            ImageFromBytes(bytes, Modifier.fillMaxSize())
        } else {
            Text(username.take(1).uppercase(), color = Color.White, fontSize = (diameter * 0.42f).sp, fontWeight = FontWeight.Bold)
        }
        overlay?.invoke()
    }
}
