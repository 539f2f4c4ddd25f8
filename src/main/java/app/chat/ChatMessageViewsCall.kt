package app.chat

import androidx.compose.runtime.Composable

/** The bubble's name for the translation bar under a message ([TranslationBar]). */
@Composable
fun ChatMessageViews(messageId: String) = TranslationBar(messageId)
