/*
 * Renders the body of a sheet for choosing how long new messages in a discussion last. It shows a
 * header with an icon, a localized heading and the given title, then an explanation, one row for
 * each entry of EphemeralDurationSeconds, and a closing note. The composable keeps no state of its
 * own. The caller supplies the current duration and a busy flag, and receives picks through
 * onSelect. The check mark moves only when the caller passes a new currentSeconds.
 */
package com.backend.social.nativeapp

import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.navigationBarsPadding
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Icon
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp

/**
 * Declared on ColumnScope so it can be placed straight into a column. currentSeconds is compared
 * for equality with each duration, so a value that is not in the list leaves every row enabled and
 * unchecked.
 */
@Composable
fun ColumnScope.EphemeralSheetContent(
    title: String,
    currentSeconds: Int,
    busy: Boolean,
    onSelect: (Int) -> Unit,
) {
    // The navigation-bar padding keeps the bottom note clear of the system bar. The two padding
    // calls add 20dp on each side and 20dp at the bottom.
    Column(
        modifier =
            Modifier
                .fillMaxWidth()
                .navigationBarsPadding()
                .padding(horizontal = 20.dp)
                .padding(bottom = 20.dp),
    ) {
        Row(verticalAlignment = Alignment.CenterVertically) {
            // A 44dp circular badge in the accent container colour, with the 24dp icon centred in
            // it.
            Box(
                modifier =
                    Modifier
                        .size(44.dp)
                        .clip(CircleShape)
                        .background(ColorPalette.accentContainer),
                contentAlignment = Alignment.Center,
            ) {
                Icon(
                    ephemeralIcon(),
                    contentDescription = null,
                    modifier = Modifier.size(24.dp),
                    tint = ColorPalette.accent,
                )
            }
            Spacer(Modifier.width(12.dp))
            Column {
                Text(
                    text = localizedString("ephemeral_title", "Messages éphémères"),
                    color = ColorPalette.textPrimary,
                    fontSize = 18.sp,
                    fontWeight = FontWeight.SemiBold,
                )
                Text(
                    text = title,
                    color = ColorPalette.textSecondary,
                    fontSize = 13.sp,
                )
            }
        }
        Spacer(Modifier.height(14.dp))
        Text(
            text = localizedString(
                "ephemeral_explain",
                "Les nouveaux messages de cette discussion sont supprimés pour vous deux une fois la durée écoulée. Le réglage s’applique aux deux personnes.",
            ),
            color = ColorPalette.textSecondary,
            fontSize = 14.sp,
            lineHeight = 19.sp,
        )
        Spacer(Modifier.height(16.dp))
        // One selectable row per duration; the current one is marked and cannot be picked again.
        Column(
            modifier =
                Modifier
                    .clip(RoundedCornerShape(16.dp))
                    .background(ColorPalette.surface),
        ) {
            // The index is used only to draw a separator before every row except the first, so n
            // durations give n-1 separators.
            EphemeralDurationSeconds.forEachIndexed { index, seconds ->
                if (index > 0) MessageMenuSeparator()
                val isCurrent = seconds == currentSeconds
                // While busy is true, no row responds to taps. Otherwise every row except the
                // current one is clickable. For example, with currentSeconds equal to 3600, the
                // 3600 row stays inert.
                val enabled = !busy && !isCurrent
                Row(
                    modifier =
                        Modifier
                            .fillMaxWidth()
                            .clickable(enabled = enabled) { onSelect(seconds) }
                            .padding(horizontal = 16.dp, vertical = 14.dp),
                    verticalAlignment = Alignment.CenterVertically,
                ) {
                    // weight(1f) lets the label take the remaining width, which pushes the check
                    // icon to the right edge. Labels that are not current are drawn at 86% opacity
                    // and normal weight.
                    Text(
                        text = ephemeralDurationLabel(seconds),
                        modifier = Modifier.weight(1f),
                        color =
                            if (isCurrent) ColorPalette.textPrimary
                            else ColorPalette.textPrimary.copy(alpha = 0.86f),
                        fontSize = 15.sp,
                        fontWeight = if (isCurrent) FontWeight.SemiBold else FontWeight.Normal,
                    )
                    // The check appears only on a row equal to currentSeconds, so at most one row
                    // shows it unless the duration list repeats a value.
                    if (isCurrent) {
                        Icon(
                            checkIcon(),
                            contentDescription = null,
                            modifier = Modifier.size(20.dp),
                            tint = ColorPalette.accent,
                        )
                    }
                }
            }
        }
        Spacer(Modifier.height(12.dp))
        // The closing note is smaller than the explanation and drawn at 80% of the secondary
        // colour's opacity.
        Text(
            text = localizedString(
                "ephemeral_not_retroactive",
                "Les messages déjà envoyés ne sont pas concernés. L’autre personne peut toujours faire une capture d’écran.",
            ),
            color = ColorPalette.textSecondary.copy(alpha = 0.8f),
            fontSize = 12.sp,
            lineHeight = 16.sp,
        )
    }
}
