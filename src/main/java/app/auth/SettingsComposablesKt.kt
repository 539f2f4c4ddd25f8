package app.auth

import androidx.compose.runtime.Composable

/**
 * a15: the settings composables Kotlin and Java callers reach as `SettingsComposablesKt.x`.
 */
object SettingsComposablesKt {
    /** Round avatar of [size] dp for [username] (a data:image URI in [avatar]); [showOnline] is not drawn here. */
    @JvmStatic
    @Composable
    fun Avatar(username: String, avatar: String, size: Int, showOnline: Boolean) {
        UserAvatar(avatar, username, size)
    }
}
