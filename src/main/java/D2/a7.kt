package D2

import androidx.compose.runtime.Composer
import androidx.compose.runtime.MutableState
import app.auth.UserAvatar
import com.backend.social.nativeapp.BackendClient

/**
 * R8 outlines the settings code calls as `D2.a7.x`: [d] sets a Boolean state, [b] is the
 * compiled form of the avatar composable (app.auth.UserAvatar; composer, changed flags and
 * default mask last).
 */
object a7 {
    @JvmStatic
    fun d(state: MutableState<Boolean>, value: Boolean) {
        state.value = value
    }

    /** UserAvatar(avatarUrl, username, diameter = [size] dp, client, onClick); [showOnline] is not drawn by it. */
    @JvmStatic
    fun b(
        avatarUrl: String,
        username: String,
        size: Float,
        showOnline: Boolean,
        client: BackendClient?,
        onClick: (() -> Unit)?,
        composer: Composer,
        changed: Int,
        defaults: Int,
    ) = P.n3.compose(composer) {
        UserAvatar(avatarUrl, username, size.toInt(), client, onClick = onClick)
    }
}
