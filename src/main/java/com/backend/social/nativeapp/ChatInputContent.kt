package com.backend.social.nativeapp

import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.Composer
import androidx.compose.runtime.currentComposer
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.compose.foundation.lazy.LazyItemScope

class ChatInputContent(
    private val spamFlagState: MutableState<Boolean>,
    private val subject: String,
    private val hintOrState: Any?,
) {
    // Rôle : Affiche l'indication tant que le champ est vide, puis le champ de saisie.
    @Composable
    fun Content(innerTextField: @Composable () -> Unit) {
        // The hint appears only while subject is blank, and innerTextField is called in both cases
        // so the field stays usable.
        val rateLimit = subject.isBlank()
        if (rateLimit) {
            // While spamFlagState is set, the anti-spam text replaces the normal hint and is drawn
            // in red at 12sp instead of amber at 15sp.
            val hintText = if (spamFlagState.value) {
                Translations.translateOrDefault("mobile_chat_anti_spam_hint", "Doucement 🙂 Un message à la fois, on a le temps.")
            } else {
                Translations.translate(hintOrState as String)
            }
            // maxLines = 1 keeps a long hint on a single line.
            Text(
                text = hintText,
                color = if (spamFlagState.value) NativeColors.paletteRed1 else NativeColors.paletteAmber3,
                fontSize = (if (spamFlagState.value) 12 else 15).sp,
                maxLines = 1,
            )
        }
        innerTextField()
    }

    // Rôle : Affiche un indicateur de chargement ou le bouton d'action.
    @Composable
    fun androidx.compose.foundation.lazy.LazyItemScope.Item(socket: PublicTypingState) {
        Box(Modifier.fillMaxWidth().padding(vertical = 8.dp), contentAlignment = Alignment.Center) {
            // While spamFlagState is set, the spinner replaces the button, so the action cannot be
            // triggered again.
            if (spamFlagState.value) {
                CircularProgressIndicator(Modifier.size(20.dp), color = NativeColors.paletteRed1, strokeWidth = 2.dp)
            } else {
                TextButton(onClick = { ActionDispatcher2(socket, spamFlagState, hintOrState as MutableState<Any?>, 7).invoke() }) {
                    ComposableLambdaCache.LoadOlderButtonLambda(this, currentComposer, 0)
                }
            }
        }
    }
}

/**
 * The room list's load-older row as the list adds it above the messages: [ChatInputContent.Item]
 * for [socket], over the room's paging states (loading, cursor); a plain function, as the list's
 * item lambda invokes it.
 */
@Suppress("UNCHECKED_CAST")
fun ChatInputContent(socket: PublicTypingState, loading: MutableState<*>, cursor: MutableState<*>): (LazyItemScope, Composer, Int) -> Unit = { scope, composer, _ ->
    P.n3.compose(composer) { with(ChatInputContent(loading as MutableState<Boolean>, "", cursor)) { scope.Item(socket) } }
}
