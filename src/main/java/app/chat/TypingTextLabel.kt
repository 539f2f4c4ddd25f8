/*
 * Lays out the typing line as one padded row, centering its children vertically so the dots and
 * the smaller caption share a midline.
 */
package app.chat

import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.backend.social.nativeapp.NativeColors

/** The typing line's content: the animated dots, then [text] in muted small type. */
@Composable
fun TypingTextLabel(text: String) {
  Row(
    modifier = Modifier.padding(horizontal = 16.dp, vertical = 4.dp),
    verticalAlignment = Alignment.CenterVertically,
  ) {
    TypingDots()
    // A fixed 8 dp gap separates the dots from the caption, whatever the caption's length.
    Spacer(Modifier.width(8.dp))
    Text(text, color = NativeColors.textMuted, fontSize = 12.sp)
  }
}
