package app.auth

import androidx.compose.runtime.Composable
import com.backend.social.nativeapp.ChannelTypeRadioGroup
import com.backend.social.nativeapp.ChatVisibility

/** The General / Private tab row of the main shell; showBadge marks the Private tab (unread). */
@Composable
fun TabBarItems(tab: ChatVisibility, onTab: (ChatVisibility) -> Unit, showBadge: Boolean) =
    ChannelTypeRadioGroup(tab, onTab, showBadge)
