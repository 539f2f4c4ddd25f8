package com.backend.social.nativeapp

import androidx.compose.foundation.layout.RowScope
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.outlined.Lock
import androidx.compose.material.icons.outlined.Public
import androidx.compose.material3.Icon
import androidx.compose.runtime.Composable
import app.auth.navItem

/** Icons of the two tabs; they take their tint from LocalContentColor, which navItem animates. */
internal object ChannelIcons {
    val generalIcon: @Composable () -> Unit = { Icon(Icons.Outlined.Public, null) }
    val privateIcon: @Composable () -> Unit = { Icon(Icons.Outlined.Lock, null) }
}

/** One tab of ChannelTypeRadioGroup = app.auth.navItem; enabled shows navItem's unread badge. */
@Composable
internal fun RowScope.labeledButton(
    selected: Boolean, label: String, icon: @Composable () -> Unit, onSelect: () -> Unit, enabled: Boolean = false,
) = navItem(selected, label, icon, onSelect, enabled)
