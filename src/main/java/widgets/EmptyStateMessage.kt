/*
 * Shows a heading above a shorter explanation, both centred in one padded column. The heading is
 * larger, bold and in the primary text colour, and the explanation is smaller and in the secondary
 * colour.
 */
package widgets

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.backend.social.nativeapp.NativeColors

/** A centred title and description for a list with nothing to show yet (an empty chat). */
@Composable
fun EmptyStateMessage(title: String, description: String) {
    // The 24 dp padding applies on every side. spacedBy adds 6 dp only between the two texts, not
    // before the first or after the last.
    Column(
        modifier = Modifier.padding(24.dp),
        horizontalAlignment = Alignment.CenterHorizontally,
        verticalArrangement = Arrangement.spacedBy(6.dp),
    ) {
        // TextAlign.Center centres the wrapped lines inside each text. The column's horizontal
        // alignment only centres the text boxes themselves.
        Text(
            text = title,
            color = NativeColors.textPrimary,
            fontSize = 17.sp,
            fontWeight = FontWeight.Bold,
            textAlign = TextAlign.Center,
        )
        Text(
            text = description,
            color = NativeColors.textSecondary,
            fontSize = 13.sp,
            textAlign = TextAlign.Center,
        )
    }
}
