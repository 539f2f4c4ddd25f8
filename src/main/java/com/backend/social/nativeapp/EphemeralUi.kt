/*
 * Renders the disappearing-message controls for a conversation. There are three pieces: a notice
 * strip shown only while a duration is set, a compact pill showing the current duration as a short
 * tag, and a bottom sheet listing every entry of durations as radio rows. A duration is an Int of
 * seconds matched exactly against the values in durations. label turns it into the long text used
 * by the strip and the sheet, while the pill keeps its own short texts. None of these composables
 * holds state: the current duration comes in as a parameter and every tap goes out through
 * onClick, onSelect or onDismiss, so the caller must pass the new value back for the display to
 * change.
 */
@file:JvmName("EphemeralUi")

package com.backend.social.nativeapp

import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.AutoDelete
import androidx.compose.material.icons.filled.RadioButtonChecked
import androidx.compose.material.icons.filled.RadioButtonUnchecked
import androidx.compose.material.icons.filled.Visibility
import androidx.compose.material.icons.filled.VisibilityOff
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.Icon
import androidx.compose.material3.ModalBottomSheet
import androidx.compose.material3.Text
import androidx.compose.material3.rememberModalBottomSheetState
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.RectangleShape
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp

/**
 * Choices offered by the sheet, in seconds and in display order: 0 is off, then 86400 (24 h),
 * 604800 (7 days) and 2592000 (30 days). label and the pill's when both match these exact values,
 * so a value added here without a branch in each falls to their else cases.
 */
val durations = listOf(0, 86400, 604800, 2592000)

@Composable
fun ephemeralNotice(duration: Int, onClick: () -> Unit) {
    // Nothing is drawn for 0 or a negative duration, so the strip appears only while messages
    // expire.
    if (duration <= 0) return
    Row(
        Modifier
            .fillMaxWidth()
            .padding(bottom = 8.dp)
            .clip(RoundedCornerShape(12f.dp))
            .background(AppColors.paletteBlue4)
            .clickable(onClick = onClick)
            .padding(horizontal = 12f.dp, vertical = 8f.dp),
        verticalAlignment = Alignment.CenterVertically,
        horizontalArrangement = Arrangement.Center
    ) {
        Icon(Icons.Default.AutoDelete, null, tint = AppColors.paletteRed1, modifier = Modifier.size(15.dp))
        Spacer(Modifier.width(6.dp))
        // The text joins the prefix and label's long form in lower case; for example, 604800 gives
        // the prefix followed by "7 jours". A positive value outside durations falls to label's
        // off text in lower case.
        Text(stringResource("ephemeral_strip", "Les nouveaux messages disparaissent après") + " " + label(duration).lowercase(), color = AppColors.paletteAmber3, fontSize = 12.sp)
    }
}

@Composable
fun ephemeralRow(duration: Int, onClick: () -> Unit) {
    // active drives the background, the outline, the horizontal padding and whether the short tag
    // is shown.
    val active = duration > 0
    // When active, the pill gets a filled background, a red outline at 55% alpha and horizontal
    // padding of 10 instead of 12. When inactive, only the icon is shown.
    Row(
        Modifier
            .clip(CircleShape)
            .background(if (active) AppColors.paletteGray1 else Color.Transparent, RectangleShape)
            .then(if (active) Modifier.border(1.dp, AppColors.paletteRed1.copy(alpha = 0.55f), CircleShape) else Modifier)
            .clickable(onClick = onClick)
            .padding(horizontal = if (active) 10f.dp else 12f.dp, vertical = 8f.dp),
        verticalAlignment = Alignment.CenterVertically
    ) {
        Icon(Icons.Default.AutoDelete, stringResource("ephemeral_title", "Messages éphémères"), tint = if (active) AppColors.paletteRed1 else AppColors.paletteAmber3, modifier = Modifier.size(20.dp))
        if (active) {
            Spacer(Modifier.width(5.dp))
            // A positive duration that is not in durations yields an empty tag, though the spacer
            // before it is still added.
            Text(
                when (duration) {
                    86400 -> stringResource("ephemeral_short_24h", "24 h")
                    604800 -> stringResource("ephemeral_short_7d", "7 j")
                    2592000 -> stringResource("ephemeral_short_30d", "30 j")
                    else -> ""
                },
                color = AppColors.paletteYellow1,
                fontSize = 12.sp,
                fontWeight = FontWeight.Medium
            )
        }
    }
}

// metaCard: the sheet as its restart lambda (ActionLambda3 variant 0) calls it from Java.
@JvmName("metaCard")
@OptIn(ExperimentalMaterial3Api::class)
@Composable
fun contactEphemeralSheet(contact: String, duration: Int, visible: Boolean, onDismiss: () -> Unit, onSelect: (Int) -> Unit) {
    // skipPartiallyExpanded opens the sheet fully instead of stopping half way. Picking a row or
    // dismissing only calls back, and the sheet stays shown for as long as the caller keeps
    // composing it.
    ModalBottomSheet(
        onDismissRequest = onDismiss,
        sheetState = rememberModalBottomSheetState(skipPartiallyExpanded = true),
        containerColor = Color(0xFF16161B)
    ) {
        Column(Modifier.fillMaxWidth().padding(16f.dp)) {
            Text("Messages éphémères", color = AppColors.Text, fontSize = 18f.sp, fontWeight = FontWeight.Bold)
            Text(
                "Choisis la durée de disparition des messages pour cette conversation.",
                color = AppColors.paletteGray5,
                fontSize = 13f.sp,
                modifier = Modifier.padding(top = 2f.dp, bottom = 12f.dp)
            )
            // One row for each entry in durations. The row equal to the current duration gets the
            // amber border and a checked radio icon. Tapping any row, even the one already
            // selected, calls onSelect with that row's value.
            durations.forEach { value ->
                Row(
                    Modifier
                        .fillMaxWidth()
                        .padding(vertical = 4f.dp)
                        .clip(RoundedCornerShape(12f.dp))
                        .background(AppColors.Surface)
                        .border(1.dp, if (duration == value) AppColors.paletteAmber3 else Color.Transparent, RoundedCornerShape(12f.dp))
                        .clickable { onSelect(value) }
                        .padding(12f.dp),
                    verticalAlignment = Alignment.CenterVertically
                ) {
                    Icon(if (duration == value) Icons.Default.RadioButtonChecked else Icons.Default.RadioButtonUnchecked, null, tint = if (duration == value) AppColors.paletteAmber3 else AppColors.paletteGray5, modifier = Modifier.size(20.dp))
                    Spacer(Modifier.width(10.dp))
                    Text(label(value), color = AppColors.Text, fontSize = 15f.sp)
                }
            }
            Row(Modifier.fillMaxWidth().padding(top = 8f.dp), verticalAlignment = Alignment.CenterVertically) {
                // visible only switches the icon between open and crossed-out eye; the sentence
                // next to it does not depend on it.
                Icon(if (visible) Icons.Default.Visibility else Icons.Default.VisibilityOff, null, tint = AppColors.paletteGray5, modifier = Modifier.size(16.dp))
                Spacer(Modifier.width(6.dp))
                Text("$contact verra la même durée.", color = AppColors.paletteGray5, fontSize = 12f.sp)
            }
        }
    }
}

@Composable
fun label(duration: Int): String = when (duration) {
    86400 -> stringResource("ephemeral_option_24h", "24 heures")
    604800 -> stringResource("ephemeral_option_7d", "7 jours")
    2592000 -> stringResource("ephemeral_option_30d", "30 jours")
    else -> stringResource("ephemeral_option_off", "Désactivés")
}
