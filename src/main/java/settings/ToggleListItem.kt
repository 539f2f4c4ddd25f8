package settings

import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.material3.Switch
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.sp

/**
 * A settings row: [label] (already translated) and a switch showing [value]. The switch only shows
 * [value]; [onToggle] receives the new value and must update it for the change to show.
 */
@Composable
fun ToggleListItem(label: String, value: Boolean, onToggle: (Boolean) -> Any?) {
    Row(
        modifier = Modifier.fillMaxWidth(),
        verticalAlignment = Alignment.CenterVertically,
    ) {
        Text(
            text = label,
            modifier = Modifier.weight(1f),
            color = Color.White,
            fontSize = 14.sp,
        )
        Switch(checked = value, onCheckedChange = { onToggle(it) })
    }
}
