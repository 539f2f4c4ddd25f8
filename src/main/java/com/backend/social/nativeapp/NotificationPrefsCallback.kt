package com.backend.social.nativeapp

/**
 * Each of these adapters fixes the preference key passed to onChanged, so a toggle only has to
 * supply the new value.
 */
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

/**
 * Same pattern for the notifications key, whose value is a NotificationSetting rather than a
 * Boolean.
 */
private class NotificationSettingCallback(
    private val onChanged: (String, NotificationSetting) -> Unit,
) : (NotificationSetting) -> Unit {
    override fun invoke(value: NotificationSetting) {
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
