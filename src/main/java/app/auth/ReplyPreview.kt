@file:JvmMultifileClass
@file:JvmName("ChatComponentsKt")

package app.auth

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.backend.social.nativeapp.NativeColors

/**
 * The quoted message at the top of a bubble: an accent bar, the quoted author and up to two lines
 * of the quoted text.
 */
@Composable
fun ReplyPreview(sender: String, text: String) {
    Row(
        Modifier
            .padding(bottom = 6.dp)
            .clip(RoundedCornerShape(8.dp))
            .background(NativeColors.surfaceMuted)
            .padding(end = 8.dp),
    ) {
        Box(Modifier.width(3.dp).height(36.dp).background(NativeColors.accent))
        Spacer(Modifier.width(8.dp))
        Column(Modifier.padding(vertical = 4.dp)) {
            Text(sender, color = NativeColors.accent, fontSize = 12.sp, fontWeight = FontWeight.SemiBold, maxLines = 1)
            Text(text, color = NativeColors.textSecondary, fontSize = 12.sp, maxLines = 2, overflow = TextOverflow.Ellipsis)
        }
    }
}

/** The chat filter chips under the name the compiled restart (DispatchLambda kind 3) calls; All keeps its own label. */
@Composable
fun FilterChips(current: com.backend.social.nativeapp.ChatFilter, onFilterChange: ((String) -> Unit)?) =
    com.backend.social.nativeapp.FilterChipsRow(current, null, onFilterChange)
