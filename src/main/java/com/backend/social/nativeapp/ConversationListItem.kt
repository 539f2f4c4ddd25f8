/*
 * Adds one clickable row per conversation entry to a lazy list, and each entry is either a direct
 * contact or a group. The same type check runs twice. On click, it sends a Contact to onSelect and
 * a Group to onSelectGroup. When drawing, it picks the leading avatar. After a 10.dp gap, the row
 * shows the entry title on one line and cuts it with an ellipsis when it is too long.
 */
package com.backend.social.nativeapp

import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.foundation.lazy.itemsIndexed
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Icon
import androidx.compose.material3.Text
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import app.auth.NativeIcons
import app.auth.UserAvatar
import java.util.ArrayList

fun LazyListScope.conversationItems(
    items: ArrayList<ConversationEntry>,
    onSelect: (Contact) -> Unit,
    onSelectGroup: (Group) -> Unit,
    api: BackendClient,
) {
    // The index is ignored and no key is given, so rows are identified by position in the list as
    // passed in.
    itemsIndexed(items) { _, item ->
        Row(
            modifier = Modifier
                .fillMaxWidth()
                .clip(RoundedCornerShape(12.dp))
                .clickable {
                    // There is no else branch, so a click on an entry of any other type does
                    // nothing.
                    when (item) {
                        is Contact -> onSelect(item)
                        is Group -> onSelectGroup(item)
                    }
                }
                .padding(horizontal = 8.dp, vertical = 8.dp),
            verticalAlignment = Alignment.CenterVertically,
        ) {
            // A contact gets a UserAvatar of diameter 36 built from its username and the shared
            // client. A group gets a 36.dp circle with a 20.dp person icon, so both kinds take the
            // same width in the row.
            when (item) {
                is Contact -> UserAvatar(
                    avatarUrl = "",
                    username = item.username,
                    diameter = 36,
                    client = api,
                )
                is Group -> Box(
                    modifier = Modifier
                        .size(36.dp)
                        .clip(CircleShape)
                        .background(GBColors.avatarBackground),
                    contentAlignment = Alignment.Center,
                ) {
                    Icon(
                        NativeIcons.person(),
                        contentDescription = null,
                        modifier = Modifier.size(20.dp),
                        tint = GBColors.paletteRed1,
                    )
                }
            }
            Spacer(Modifier.width(10.dp))
            Text(
                item.title,
                color = GBColors.textPrimary,
                fontWeight = FontWeight.Medium,
                maxLines = 1,
                overflow = TextOverflow.Ellipsis,
            )
        }
    }
}
