/*
 * Binds a fixed preference key to a shared two-argument change handler, so each switch can take a
 * one-argument callback. PrivacyToggleCallback picks one of these once, at construction, and
 * forwards every value to it.
 */
package com.backend.social.nativeapp

private class NotificationPrefsCallback(
    private val onChanged: (String, Boolean) -> Unit,
) : (Boolean) -> Unit {
    override fun invoke(value: Boolean) {
        onChanged("dms", value)
    }
}

private class NotificationPrefsCallback2(
    private val onChanged: (String, Boolean) -> Unit,
) : (Boolean) -> Unit {
    override fun invoke(value: Boolean) {
        onChanged("invites", value)
    }
}

private class NotificationPrefsCallback3(
    private val onChanged: (String, Boolean) -> Unit,
) : (Boolean) -> Unit {
    override fun invoke(value: Boolean) {
        onChanged("search", value)
    }
}

private class NotificationPrefsCallback4(
    private val onChanged: (String, Boolean) -> Unit,
) : (Boolean) -> Unit {
    override fun invoke(value: Boolean) {
        onChanged("online", value)
    }
}

private class NotificationSettingCallback(
    private val onChanged: (String, NotificationSetting) -> Unit,
) : (NotificationSetting) -> Unit {
    override fun invoke(value: NotificationSetting) {
        // Passes the chosen NotificationSetting under the notifications key, rather than a
        // Boolean.
        onChanged("notifications", value)
    }
}

private class NotificationPrefsCallback5(
    private val onChanged: (String, Boolean) -> Unit,
) : (Boolean) -> Unit {
    override fun invoke(value: Boolean) {
        onChanged("chat_activity", value)
    }
}

/**
 * SocialScreenLambda's privacy switch callback: the [index]-th of the four callbacks above (0 dms,
 * 1 invites, 2 search, 3 online), each handing its key and the new value to [onChanged].
 */
class PrivacyToggleCallback(onChanged: Function2<*, *, *>, index: Int) : (Boolean) -> Unit {
    @Suppress("UNCHECKED_CAST")
    private val target: (Boolean) -> Unit = (onChanged as (String, Boolean) -> Unit).let {
        // Any index other than 0, 1 or 2, including a negative one, selects the online callback.
        when (index) {
            0 -> NotificationPrefsCallback(it)
            1 -> NotificationPrefsCallback2(it)
            2 -> NotificationPrefsCallback3(it)
            else -> NotificationPrefsCallback4(it)
        }
    }

    override fun invoke(value: Boolean) = target(value)
}
