/*
 * Draws the single-line search box and joins it to the ChatComponentsKt JVM class with the other
 * chat helpers. The text is hoisted: the field shows [query] and only reports edits through
 * [onQueryChange]. Typing therefore changes nothing on screen unless the caller writes the new
 * value back into [query].
 */
@file:JvmMultifileClass
@file:JvmName("ChatComponentsKt")

package app.auth

import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Close
import androidx.compose.material.icons.filled.Search
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.OutlinedTextField
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import com.backend.social.nativeapp.NativeColors
import com.backend.social.nativeapp.translateWithFallback

/**
 * The one-line search box of the user and conversation searches: [query] with a search icon;
 * while [showClear] is set, a clear button calls [onClear].
 */
@Composable
fun SearchField(
    query: String,
    onQueryChange: (String) -> Unit,
    enabled: Boolean,
    showClear: Boolean,
    onClear: () -> Unit,
) {
    // While [enabled] is false the field can't be focused or edited.
    OutlinedTextField(
        value = query,
        onValueChange = onQueryChange,
        modifier = Modifier.fillMaxWidth(),
        enabled = enabled,
        singleLine = true,
        shape = RoundedCornerShape(14.dp),
        placeholder = { Text(translateWithFallback("search_placeholder", "Rechercher…"), color = NativeColors.textMuted) },
        leadingIcon = { Icon(Icons.Filled.Search, contentDescription = null, tint = NativeColors.textSecondary) },
        trailingIcon = if (showClear) {
            {
                // Only calls [onClear]; emptying [query] is left to the caller.
                IconButton(onClick = onClear) {
                    Icon(Icons.Filled.Close, contentDescription = null, tint = NativeColors.textSecondary)
                }
            }
        } else {
            // With [showClear] false no trailing content is passed, so no clear button is drawn.
            null
        },
    )
}
