package settings

import androidx.compose.runtime.Composer
import androidx.compose.runtime.MutableState
import app.chat.SettingsScreens
import com.backend.social.nativeapp.BackendClient
import com.backend.social.nativeapp.NativeAccount

/**
 * App/chat/SettingsScreens.kt as Java callers name it under this package: the compiled
 * settingsContent and the Boolean state accessors.
 */
object SettingsScreenKt {
    /** Compiled form of app.chat.settingsContent (SettingsScreens.groupList), its arguments in the same order. */
    @JvmStatic
    fun settingsContent(
        client: BackendClient,
        account: NativeAccount,
        section: String,
        actionFeedback: Map<*, *>,
        onActionFeedback: Function2<*, *, *>,
        onSectionChange: Function1<*, *>,
        onAccountChange: Function1<*, *>,
        onRoomChange: Function2<*, *, *>,
        onAvatarSave: Function1<*, *>,
        onBannerSave: Function1<*, *>,
        onBannerRemove: Function0<*>,
        onMediaError: Function1<*, *>,
        onNotice: Function1<*, *>,
        onOpenNotifications: Function0<*>,
        onOpenInfo: Function0<*>,
        onContactSupport: Function0<*>,
        onLanguageChange: Function2<*, *, *>,
        onProfileSave: Function4<*, *, *, *, *>,
        onPrivacyChange: Function2<*, *, *>,
        onLogout: Function0<*>,
        composer: Composer,
        changed: Int,
    ) = SettingsScreens.groupList(
        client, account, section, actionFeedback, onActionFeedback, onSectionChange, onAccountChange, onRoomChange,
        onAvatarSave, onBannerSave, onBannerRemove, onMediaError, onNotice, onOpenNotifications, onOpenInfo,
        onContactSupport, onLanguageChange, onProfileSave, onPrivacyChange, onLogout, composer, changed,
    )

    /** The value of a Boolean state. */
    @JvmStatic
    fun getFlag(state: MutableState<*>): Boolean = SettingsScreens.getFlag(state)

    /** Sets a Boolean state. */
    @JvmStatic
    fun setFlag(state: MutableState<*>, value: Boolean) = SettingsScreens.setFlag(state, value)
}
