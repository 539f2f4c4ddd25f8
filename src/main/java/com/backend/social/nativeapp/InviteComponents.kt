/*
 * Builds the founder-badge invite UI in Compose: a gold palette, a canvas badge, a clickable
 * invite row and the invite dialog, plus helpers that build a text Paint and a scaled Size.
 * InviteSection only reports taps through onClick. InviteDialog holds the invite-link state and
 * starts LoadDataCoroutine2 to fill it. It then hands that state and its resolved labels to
 * InviteDialogContent inside a Dialog. The JvmName annotations set the names Java callers see: the
 * file class is InviteComponents and FounderBadge becomes Badge.
 */
@file:JvmName("InviteComponents")

package com.backend.social.nativeapp

import android.graphics.Paint
import android.graphics.Typeface
import androidx.compose.foundation.Canvas
import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Icon
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.geometry.Size
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.toArgb
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.compose.ui.window.Dialog

/**
 * FounderGold at 30% alpha draws the invite row border, and FounderGoldLight tints its icon.
 */
val FounderCream = Color(0xFFFFF1C4)
val FounderGold = Color(0xFFE8B85A)
val FounderGoldDark = Color(0xFFB8832A)
val FounderGoldLight = Color(0xFFF3D27F)

@Composable
@JvmName("Badge")
fun FounderBadge(
    number: Int,
    size: Dp,
    modifier: Modifier = Modifier,
) {
    // The canvas is a square of the given size, and drawFounderBadge draws number into it.
    Canvas(modifier = modifier.size(size)) {
        drawFounderBadge(number)
    }
}

@Composable
fun InviteSection(
    onClick: () -> Unit,
) {
    val shape = RoundedCornerShape(18.dp)
    // Modifier order matters: clip comes before background and clickable, so both the fill and the
    // touch area follow the rounded shape. The outer top padding sits outside the tap area, and
    // the inner 16/12 dp padding sits inside it.
    Row(
        modifier = Modifier
            .fillMaxWidth()
            .padding(top = 8.dp)
            .clip(shape)
            .background(surfaceColor)
            .border(1.dp, FounderGold.copy(alpha = 0.3f), shape)
            .clickable(onClick = onClick)
            .padding(horizontal = 16.dp, vertical = 12.dp),
        verticalAlignment = Alignment.CenterVertically,
    ) {
        Box(
            modifier = Modifier
                .size(42.dp)
                .clip(CircleShape)
                .background(Color(0xFF2B2211)),
            contentAlignment = Alignment.Center,
        ) {
            Icon(
                founderBadgePainter(),
                contentDescription = null,
                modifier = Modifier.size(22.dp),
                tint = FounderGoldLight,
            )
        }
        Spacer(Modifier.width(12.dp))
        // The text column takes whatever width remains after the 42 dp icon circle and the 12 dp
        // spacer.
        Column(modifier = Modifier.weight(1f)) {
            Text(
                LocalStrings.text("invite_title", "Invite tes potes"),
                color = textColor,
                fontSize = 15.sp,
                fontWeight = FontWeight.SemiBold,
            )
            Text(
                LocalStrings.text("invite_subtitle", "Gagne la médaille Fondateur"),
                color = mutedColor,
                fontSize = 12.sp,
            )
        }
    }
}

@Composable
fun InviteDialog(
    client: BackendClient,
    onDismiss: () -> Unit,
    onError: (String) -> Unit,
    enabled: Boolean = false,
) {
    val context = LocalContext.current
    val haptic = rememberHaptics()
    // The link state starts as null and survives recomposition. The dialog content shows whatever
    // the loader later writes into it.
    val inviteLink = remember { mutableStateOf<Any?>(null) }
    val shareText = LocalStrings.text("invite_share_text", "Viens discuter avec moi sur Backend Social \uD83D\uDC4B")
    val shareLabel = LocalStrings.text("invite_share", "Partager mon lien")
    val copiedLabel = LocalStrings.text("invite_copied", "Lien copié")

    // Loads the invite link into inviteLink whenever the client changes.
    LaunchedEffect(client) {
        // The cast is unchecked, so it always succeeds at runtime, and the state can still hold
        // null until the loader writes to it. The loader is invoked with this effect's scope and
        // is restarted when client changes.
        @Suppress("UNCHECKED_CAST")
        LoadDataCoroutine2(client, inviteLink as MutableState<FounderStatus>, enabled, onError, onDismiss)(this)
    }

    // Dismissing the dialog from outside calls the same onDismiss that the loader receives.
    Dialog(onDismissRequest = onDismiss) {
        InviteDialogContent(
            enabled,
            haptic,
            shareText,
            context,
            shareLabel,
            onError,
            copiedLabel,
            onDismiss,
            inviteLink,
        )
    }
}

/**
 * Centered, anti-aliased text paint; the text size is scaled by [textSizeFactor].
 */
fun createTextPaint(
    textSizeFactor: Float,
    baseSize: Float,
    color: Color,
    letterSpacing: Float,
    weight: Int,
): Paint {
    val paint = Paint(Paint.ANTI_ALIAS_FLAG)
    // Example: a baseSize of 12 with a factor of 2 gives a text size of 24.
    paint.textSize = baseSize * textSizeFactor
    paint.color = color.toArgb()
    paint.textAlign = Paint.Align.CENTER
    paint.letterSpacing = letterSpacing
    // Weights of 600 and above use the bold default typeface; 500 or below use the regular one.
    paint.typeface = if (weight >= 600) Typeface.DEFAULT_BOLD else Typeface.DEFAULT
    return paint
}

/**
 * Both sides use the same scale: a scale of 2 turns 10 by 4 into 20 by 8.
 */
fun scaledSize(scale: Float, width: Float, height: Float): Size = Size(width * scale, height * scale)
