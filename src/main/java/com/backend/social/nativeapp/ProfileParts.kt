package com.backend.social.nativeapp

import android.content.ClipData
import android.content.ClipboardManager
import android.content.Context
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.size
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.outlined.Close
import androidx.compose.material.icons.outlined.Share
import androidx.compose.material3.Icon
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import app.auth.ImageFromBytes
import app.auth.UserAvatar

/*
 * Pieces of the public profile card (ProfileContentLambda) under the names it gives them.
 */

/** Shown online only when the user also makes the presence visible (online && presence_visible). */
val NativePublicProfile.isOnline: Boolean get() = online

/** The founder number; the card shows its badge only when positive. */
val NativePublicProfile.level: Int get() = founderNumber

val NativePublicProfile.statusMessage: String get() = status

/** The name the now-playing line is fetched for: the profile's username. */
val NativePublicProfile.fullName: String get() = username

/** Image decoded from bytes ([ImageFromBytes]). */
@Composable
fun ByteArrayImage(bytes: ByteArray, modifier: Modifier, animated: Boolean) = ImageFromBytes(bytes, modifier, animated)

/** The founder badge of number [level], [size] dp wide. */
@Composable
fun CountBadge(level: Int, size: Int) = FounderBadge(level, size)

/** The line under the name: what [username] is playing on Last.fm ([NowPlayingBadge]). */
@Composable
fun ProfileSubtitle(api: BackendClient, username: String) = NowPlayingBadge(api, username)

/** The card's 100 dp avatar: the profile's avatar, else the one loaded for [username]. */
class AvatarContentLambda(
    private val profile: NativePublicProfile?,
    private val username: String,
    private val client: BackendClient,
    private val kind: Int,
) {
    @Composable
    operator fun invoke() {
        UserAvatar(profile?.avatar.orEmpty(), username, 100, client)
    }
}

/** The main button's label: kind 1 of [ActionButtonContent] ("Modifier le profil" / "Envoyer un message"). */
class ActionButtonLabel(private val kind: Int, private val editable: Boolean) {
    @Composable
    operator fun invoke() {
        Row { ActionButtonContent(kind, editable)(this) }
    }
}

/** Copies [username] to the clipboard and marks it copied ([pendingState]). */
class ProfileActionLambda(
    private val context: Context,
    private val username: String,
    private val pendingState: MutableState<Boolean>,
    private val kind: Int,
) : () -> Unit {
    override fun invoke() {
        val clipboard = context.getSystemService(Context.CLIPBOARD_SERVICE) as ClipboardManager
        clipboard.setPrimaryClip(ClipData.newPlainText("username", username))
        pendingState.value = true
    }
}

/** The profile card's composable slots: the close button's icon and the share button's content. */
object ProfileComposables {
    val topButtonIcon: @Composable () -> Unit = {
        Icon(Icons.Outlined.Close, localizedString("profile_close", "Fermer"), tint = Color.White)
    }
    val shareButtonContent: @Composable () -> Unit = {
        Box(Modifier.fillMaxSize(), contentAlignment = Alignment.Center) {
            Row(horizontalArrangement = Arrangement.spacedBy(7.dp), verticalAlignment = Alignment.CenterVertically) {
                Icon(Icons.Outlined.Share, null, Modifier.size(17.dp), tint = Color.White)
                Text(localizedString("profile_share", "Partager le profil"), color = Color.White, fontSize = 13.sp, fontWeight = FontWeight.SemiBold)
            }
        }
    }
}
