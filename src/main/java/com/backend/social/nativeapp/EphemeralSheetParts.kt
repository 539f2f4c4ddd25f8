package com.backend.social.nativeapp

import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.AutoDelete
import androidx.compose.material.icons.filled.Check
import androidx.compose.material3.HorizontalDivider
import androidx.compose.runtime.Composable
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.vector.ImageVector

/** The sheet's durations in seconds, in option order (EphemeralUi's [durations]). */
val EphemeralDurationSeconds: List<Int>
    get() = durations

/** The sheet's label of a duration (EphemeralUi's [label]: "24 heures", …, "Désactivés"). */
@Composable
fun ephemeralDurationLabel(seconds: Int): String = label(seconds)

/** The disappearing-messages icon, as on the conversation's strip and button. */
fun ephemeralIcon(): ImageVector = Icons.Default.AutoDelete

/** The mark of the current option. */
fun checkIcon(): ImageVector = Icons.Default.Check

/** Thin line between the rows of a menu or a sheet's option list. */
@Composable
fun MessageMenuSeparator() {
    HorizontalDivider(color = Color.White.copy(alpha = 0.06f))
}
