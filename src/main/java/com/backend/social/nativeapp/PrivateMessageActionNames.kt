package com.backend.social.nativeapp

import android.content.ClipData
import android.content.ClipboardManager
import android.content.Context
import androidx.compose.runtime.MutableState
import kotlinx.coroutines.launch

// pmsg: the names PrivateMessageAction uses for parts that exist under other names.

/** An entry of the emoji picker: the emoji it puts in front of the recent shortcuts and hands on (PrivateMessageAction 0). */
class EmojiOption(val emoji: String)

/** The picker's click feedback (PrivateMessageAction 0): the short click vibration. */
fun VibrationHelper.click() = vibrateClick()

/** The message menu's tools on one private message (PrivateMessageAction 1). */
object MessageTools {
    /**
     * "Traduire": translates [text] on the device into [language] in the background, keyed by the message
     * id (TranslateMessage, as the general room's menu starts it); its notices go to [onNotice].
     */
    fun handle(context: Context, messageId: String, text: String, language: String, onNotice: (String) -> Unit) {
        TranslationHelper.scope.launch { TranslateMessage(messageId, text, language, onNotice, context)() }
    }
}

/** "Copier" of the message menu (MessageActionsContent): the message's text to the clipboard; the menu closes. */
internal fun ChatModeSelector(context: Context, message: NativePrivateMessage, menu: MutableState<NativePrivateMessage?>): () -> Unit = {
    menu.value = null
    context.getSystemService(ClipboardManager::class.java)?.setPrimaryClip(ClipData.newPlainText("message", message.text))
}
