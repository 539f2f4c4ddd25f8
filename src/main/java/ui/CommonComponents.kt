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
