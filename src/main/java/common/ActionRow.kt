package common

import androidx.compose.runtime.Composable
import ui.ReactionPicker

/** The row of quick reactions over a message's popup card: ui.ReactionPicker, the picked emoji handed to [onAction]. */
@Composable
fun ActionRow(onAction: (Any?) -> Unit) = ReactionPicker { onAction(it) }
