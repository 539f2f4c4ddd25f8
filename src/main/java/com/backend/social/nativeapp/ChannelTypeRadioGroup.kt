/*
 * Draws a single row with two labeled choices, General and Private, and highlights the one that
 * matches the current ChatVisibility. A tap reports the chosen value through onSelect. The caller
 * owns the selection state and must pass the updated type back for the highlight to move.
 */
package com.backend.social.nativeapp

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp

@Composable
internal fun ChannelTypeRadioGroup(
    type: ChatVisibility,
    onSelect: (ChatVisibility) -> Unit,
    enabled: Boolean,
) {
    // The row fills the width at a fixed 62dp height, with 6dp gaps between the two options.
    Row(
        modifier = Modifier.fillMaxWidth(1f).height(62.dp).padding(5.dp),
        horizontalArrangement = Arrangement.spacedBy(6.dp),
        verticalAlignment = Alignment.CenterVertically,
    ) {
        // Only the Private option gets enabled: it is the unread badge (navItem showBadge), not a gate.
        labeledButton(
            selected = type == ChatVisibility.General,
            label = translate("Général"),
            icon = ChannelIcons.generalIcon,
            onSelect = remember(onSelect) { { onSelect(ChatVisibility.General) } },
        )
        // Only this option receives the caller's enabled flag, while the General call passes none.
        // As with General, the click lambda is remembered with onSelect as its key, so it is
        // rebuilt only when the caller supplies a different onSelect.
        labeledButton(
            selected = type == ChatVisibility.Private,
            label = translate("Privé"),
            icon = ChannelIcons.privateIcon,
            onSelect = remember(onSelect) { { onSelect(ChatVisibility.Private) } },
            enabled = enabled,
        )
    }
}
