package app.auth

import androidx.compose.foundation.layout.padding
import androidx.compose.material3.HorizontalDivider
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import com.backend.social.nativeapp.NativeColors

/** The thin line between groups of items in a message or chat menu. */
@Composable
fun Separator() {
    HorizontalDivider(Modifier.padding(vertical = 4.dp), thickness = 1.dp, color = NativeColors.divider)
}
