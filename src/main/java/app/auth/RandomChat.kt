/*
 * Provides the entry button and the searching dialog for a random chat. The button is a full-width
 * gradient card that only forwards its click. The dialog starts searchRandomChat when it enters
 * composition and passes it state holders for the elapsed seconds and the matched flag. When the
 * dialog leaves composition it cancels the search on the backend unless a match was recorded.
 * While shown, it renders RandomChatSearchingScreen with the current second count.
 */
package app.auth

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
import androidx.compose.runtime.DisposableEffect
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.mutableIntStateOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.compose.ui.window.Dialog
import androidx.compose.ui.window.DialogProperties
import com.backend.social.nativeapp.BackendClient
import com.backend.social.nativeapp.ColorPalette
import com.backend.social.nativeapp.RandomChatSearchingScreen
import com.backend.social.nativeapp.cancelRandomChatSearch
import com.backend.social.nativeapp.searchRandomChat
import com.backend.social.nativeapp.translate

/**
 * Clip comes before background and border so the gradient follows the rounded corners. Clickable
 * comes before the inner padding, so the whole card, padding included, responds to taps.
 */
@Composable
fun RandomChatButton(onClick: () -> Unit) {
    // An Int argument gives the corner radius as a percentage of the shape's shorter side, here 18
    // percent.
    val shape = RoundedCornerShape(18)
    Row(
        modifier = Modifier
            .fillMaxWidth()
            .padding(top = 12.dp)
            .clip(shape)
            .background(
                Brush.linearGradient(
                    listOf(ColorPalette.cardGradientStart, ColorPalette.cardGradientEnd)
                )
            )
            .border(1.dp, ColorPalette.accent.copy(alpha = 0.35f), shape)
            .clickable(onClick = onClick)
            .padding(horizontal = 16.dp, vertical = 14.dp),
        verticalAlignment = Alignment.CenterVertically
    ) {
        Box(
            modifier = Modifier
                .size(42.dp)
                .clip(CircleShape)
                .background(ColorPalette.accent),
            contentAlignment = Alignment.Center
        ) {
            // With a null contentDescription the icon is treated as decorative and is not
            // announced.
            Icon(
                imageVector = RandomChatIcon,
                contentDescription = null,
                modifier = Modifier.size(22.dp),
                tint = ColorPalette.textPrimary
            )
        }
        Spacer(Modifier.width(12.dp))
        // weight(1f) gives the text column whatever row width remains after the icon and spacer.
        Column(modifier = Modifier.weight(1f)) {
            Text(
                text = translate("random_chat_title", "Parler à quelqu'un"),
                color = ColorPalette.textPrimary,
                fontSize = 15.sp,
                fontWeight = FontWeight.SemiBold
            )
            Text(
                text = translate("random_chat_subtitle", "Discute avec une personne au hasard, maintenant."),
                color = ColorPalette.textSecondary,
                fontSize = 12.sp
            )
        }
    }
}

/**
 * Dialog whose search runs for as long as it stays in composition; the three callbacks are handed
 * straight to searchRandomChat.
 */
@Composable
fun RandomChatDialog(
    backend: BackendClient,
    onMatched: (String) -> Unit,
    onDismiss: () -> Unit,
    onError: (String) -> Unit
) {
    val vibration = rememberVibrationHelper()
    // Both holders survive recomposition and are passed to searchRandomChat; this composable reads
    // searchSeconds for display and matched on disposal.
    val searchSeconds = remember { mutableIntStateOf(0) }
    val matched = remember { mutableStateOf(false) }

    // Resolved during composition and captured by the effect when it starts, so a running search
    // keeps the text it started with.
    val dmsDisabledMessage = translate(
        "random_chat_dms_disabled",
        "Active les messages privés dans tes réglages pour parler à quelqu'un."
    )

    // Runs the search while the dialog is shown for this backend.
    LaunchedEffect(backend) {
        // Keyed on backend, so a different backend cancels this coroutine and starts a fresh
        // search. Leaving composition cancels it as well.
        searchRandomChat(
            backend = backend,
            vibration = vibration,
            dmsDisabledMessage = dmsDisabledMessage,
            matched = matched,
            searchSeconds = searchSeconds,
            onMatched = onMatched,
            onDismiss = onDismiss,
            onError = onError
        )
    }

    // Keyed on Unit, so the cleanup runs once, when the dialog leaves composition.
    DisposableEffect(Unit) {
        onDispose {
            // Reads matched at disposal time, so a search that already found a match is not
            // cancelled.
            if (!matched.value) backend.cancelRandomChatSearch()
        }
    }

    // With usePlatformDefaultWidth false, the content sizes itself instead of taking the
    // platform's dialog width. A back press or outside tap calls onDismiss.
    Dialog(
        onDismissRequest = onDismiss,
        properties = DialogProperties(usePlatformDefaultWidth = false)
    ) {
        // Reading intValue here subscribes the content to the counter, so each change recomposes
        // the screen.
        RandomChatSearchingScreen(searchSeconds.intValue, onDismiss)
    }
}
