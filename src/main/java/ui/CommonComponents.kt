package ui

import androidx.compose.runtime.Composable
import androidx.compose.ui.graphics.vector.ImageVector
import app.auth.OnboardingChoiceRow

/**
 * A clickable card with an icon, a title and a description; [primary] draws it in the accent
 * colours. Same card as the onboarding choices.
 */
@Composable
fun FeatureCard(icon: ImageVector, title: String, desc: String, primary: Boolean = false, onClick: () -> Unit) =
    OnboardingChoiceRow(icon, title, desc, primary, onClick)

/** The emojis the reaction picker offers, heart first (the double-tap reaction). */
private val pickerReactions = listOf("\u2764\ufe0f", "\ud83d\ude02", "\ud83d\udc4d", "\ud83d\ude2e", "\ud83d\ude22", "\ud83d\udd25")

/** A row of reaction emojis; tapping one hands it to [onPick]. */
@Composable
fun ReactionPicker(onPick: (String) -> Unit) {
    androidx.compose.foundation.layout.Row(
        horizontalArrangement = androidx.compose.foundation.layout.Arrangement.spacedBy(androidx.compose.ui.unit.Dp(4f)),
    ) {
        pickerReactions.forEach { emoji ->
            androidx.compose.material3.TextButton(onClick = { onPick(emoji) }) {
                androidx.compose.material3.Text(emoji, fontSize = androidx.compose.ui.unit.TextUnit(22f, androidx.compose.ui.unit.TextUnitType.Sp))
            }
        }
    }
}
