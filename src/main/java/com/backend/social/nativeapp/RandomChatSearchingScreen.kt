/*
 * Shows the card displayed while a random-chat partner is searched for: a spinner, translated
 * hints, an optional waiting count and a cancel button. The public overload takes the queue size
 * as a plain Int, copies it into a remembered IntState and delegates to the private overload,
 * which reads that state. onCancel is passed straight through to the text button.
 */
package com.backend.social.nativeapp

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.material3.Surface
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.IntState
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp

/**
 * Reading queue.intValue here means a change to the count recomposes this card without the caller
 * having to rebuild the state.
 */
@Composable private fun RandomChatSearchingScreen(onCancel: () -> Unit, queue: IntState) {
    Surface(shape = RoundedCornerShape(24.dp), color = ColorPalette.surface) {
        Column(
            modifier = Modifier.fillMaxWidth().padding(24.dp),
            verticalArrangement = Arrangement.spacedBy(10.dp),
            horizontalAlignment = Alignment.CenterHorizontally,
        ) {
            CircularProgressIndicator(modifier = Modifier.size(44.dp), color = ColorPalette.primary, strokeWidth = 3.dp)
            Spacer(Modifier.height(4.dp))
            Text(Translations.translateWithFallback("random_chat_searching", "On te cherche quelqu'un…"), color = ColorPalette.textPrimary, fontSize = 17.sp, fontWeight = FontWeight.Bold, textAlign = TextAlign.Center)
            Text(Translations.translateWithFallback("random_chat_waiting_hint", "Garde l'app ouverte. Tu peux annuler à tout moment."), color = ColorPalette.textMuted, fontSize = 13.sp, textAlign = TextAlign.Center)
            // Shown only when more than one person is queued: 0 or 1 hides the line, while 3 shows
            // "👥 3".
            if(queue.intValue > 1) Text("👥 " + queue.intValue, color = ColorPalette.textSecondary, fontSize = 13.sp)
            Text(Translations.translateWithFallback("random_chat_safety", "Reste respectueux : tu peux bloquer ou signaler à tout moment."), color = ColorPalette.textMuted, fontSize = 11.sp, textAlign = TextAlign.Center)
            TextButton(onClick = onCancel) { Text(Translations.translateWithFallback("random_chat_cancel", "Annuler la recherche")) }
        }
    }
}

/** The searching screen with the queue size as a plain value, as RandomChatDialog passes it. */
@Composable
fun RandomChatSearchingScreen(queue: Int, onCancel: () -> Unit) {
    // remember keeps one state object across recompositions; the initial value counts only on
    // first composition.
    val queueState = androidx.compose.runtime.remember { androidx.compose.runtime.mutableIntStateOf(queue) }
    // Written on every recomposition so a new queue argument reaches the state; without it the
    // card would keep showing the first value.
    queueState.intValue = queue
    RandomChatSearchingScreen(onCancel, queueState)
}
