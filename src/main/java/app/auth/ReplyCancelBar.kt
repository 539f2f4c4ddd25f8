/*
 * Draws the strip shown above the composer while a reply is being prepared; the two file
 * annotations put this function into the same JVM class, ChatComponentsKt, as the other chat
 * helpers. It keeps no state: what it shows, and whether it shows at all, is up to the caller. The
 * close tap is passed straight to [onClear].
 */
@file:JvmMultifileClass
@file:JvmName("ChatComponentsKt")

package app.auth

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Close
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.backend.social.nativeapp.AppColors

/**
 * The bar above the composer while a reply is prepared: [label] ("Réponse à …"), the start of the
 * quoted [text], and a close button that cancels the reply ([onClear]).
 */
@Composable
fun ReplyCancelBar(label: String, text: String, onClear: () -> Unit) {
    Row(
        modifier = Modifier.fillMaxWidth().background(AppColors.card).padding(start = 12.dp, top = 6.dp, bottom = 6.dp),
        verticalAlignment = Alignment.CenterVertically,
    ) {
        Box(Modifier.width(3.dp).height(34.dp).background(AppColors.primary, RoundedCornerShape(2.dp)))
        Spacer(Modifier.width(8.dp))
        // The weight gives this column whatever width the bar, spacer and button leave. A long
        // label or quote is then cut with an ellipsis instead of pushing the close button off the
        // row.
        Column(modifier = Modifier.weight(1f)) {
            Text(label, color = AppColors.primary, fontSize = 12.sp, fontWeight = FontWeight.SemiBold, maxLines = 1, overflow = TextOverflow.Ellipsis)
            Text(text, color = AppColors.muted, fontSize = 12.sp, maxLines = 1, overflow = TextOverflow.Ellipsis)
        }
        // Only reports the tap; the caller must drop its reply state to hide the bar.
        IconButton(onClick = onClear) {
            Icon(Icons.Filled.Close, contentDescription = "Annuler la réponse", tint = AppColors.muted)
        }
    }
}
